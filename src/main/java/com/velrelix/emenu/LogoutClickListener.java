/*
 * Yes button of the logout confirmation. It builds a logout command that matches the current mode
 * and sends it through a RestHelper bound to the dialog. LogoutResultListener handles the reply
 * and reaches this listener's callback through its owner field.
 */
package com.velrelix.emenu;

import android.app.Dialog;
import android.content.DialogInterface;

import com.velrelix.emenu.profess.RestHelper;
import com.velrelix.emenu.rest.EmenuCmd;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EmenuCmd.Cmdbase cmdbase = null;
        // A card login is logged out with a member-login command. That command carries the card
        // number, which setLoginState stored as the user id, and an empty password.
        if (LoginManager.loginMode == LoginMode.CARD) {

            cmdbase = new EmenuCmd.CmdHYDL();
            cmdbase.udid = NativeHelper.getUDID();
            cmdbase.termno = NativeHelper.getTermNO();
            ((EmenuCmd.CmdHYDL) cmdbase).card = LoginManager.getUserId();
            ((EmenuCmd.CmdHYDL) cmdbase).pwd = "";
        } else {

            // Every other mode, including logged out and admin, uses the user-login command with
            // the current user id.
            cmdbase = new EmenuCmd.CmdDL();
            cmdbase.udid = NativeHelper.getUDID();
            cmdbase.termno = NativeHelper.getTermNO();
            ((EmenuCmd.CmdDL) cmdbase).userid = LoginManager.getUserId();
            ((EmenuCmd.CmdDL) cmdbase).pwd = "";
        }

        // The DialogInterface passed in is cast to Dialog for RestHelper, so this listener must be
        // attached to a Dialog.
        RestHelper restHelper = new RestHelper((Dialog) dialog);
        restHelper.request(cmdbase, new LogoutResultListener(this), "正在注销...");

    }

    final LoginCallback callback;

    LogoutClickListener(LoginCallback callback) {
        this.callback = callback;
    }
}
