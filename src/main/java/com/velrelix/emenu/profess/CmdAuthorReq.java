/*
 * Request body for an authorization request, implemented as a RestParam. The constructor fixes app
 * and platform, sets the other four strings to empty, and keeps the DialogAuthorReq it is given.
 */
package com.velrelix.emenu.profess;

import com.velrelix.baselib.android.net.rest.RestParam;

class CmdAuthorReq implements RestParam {
    /**
     * 硬件码.
     */
    public String udid;
    /**
     * 座机号码.
     */
    public String ctel;
    /**
     * 前台受理人员.
     */
    public String cname;
    /**
     * 备注.
     */
    public String cnote;


    public String app;//  emenu
    public String platform; // android
    final DialogAuthorReq owner;

    CmdAuthorReq(DialogAuthorReq owner) {
        this.owner = owner;
        app = "emenu";
        platform = "android";
        udid = "";
        ctel = "";
        cname = "";
        cnote = "";
    }

}
