package com.velrelix.emenu;

/**
 * Default vendor details; AboutDialog reads them through EmenuConfig.oemInfo.
 */
public final class OemInfo {

    public int oemCode = 200;

    public String companyName = "示例餐饮软件";

    public String companyAddr = "1 Example Avenue";

    public String telephone = "000-00000000";

    public String serviceEmail = "service@company.example";

    public String companyWeb = "http://www.company.example";

    public String extraInfo = null;

    public String extraNote = null;

    public boolean customCopyright = false;

}
