/*
 * Holds the service configuration as static settings parsed from a semicolon-separated text of
 * key=value items. loadConfig applies text from the server and saves it to wxconfig.dat in
 * EmenuConfig.cacheDir when it differs from the last saved text. restoreConfigFromFile reapplies
 * that file without rewriting it. The bizcmdlist item fills a map of allowed commands guarded by
 * lock, while the other items set the version, timeouts, wait time, note and feature switches that
 * the static getters read. Keys absent from a text keep their current values.
 */
package com.velrelix.emenu.bizdata;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.NativeHelper;

import java.util.HashMap;

public final class WxConfig {
    /**
     * Used when ver is absent; a non-numeric ver resets it to 200.
     */
    private static int wxVersion = 200;
    /**
     * Maps a command name to whether its count was above zero; it is filled only by
     * parseBizCmdList and read under lock.
     */
    private static HashMap bizCmdMap = new HashMap();
    private static final Object lock = new Object();
    /**
     * Last text saved by loadConfig, used to skip rewriting the cache file when the same text
     * arrives again; restoreConfigFromFile does not update it.
     */
    private static String rawConfig = "";
    /**
     * Milliseconds; timeout_down gives seconds and is raised to at least 15000.
     */
    private static int downloadTimeoutMs = 60000;
    /**
     * Milliseconds; timeout_bizcmd gives seconds and is raised to at least 5000.
     */
    private static int bizCmdTimeoutMs = 15000;

    //是否免收现金额功能
    private static boolean noMoneySendEnabled = false;

    //等待时间功能
    private static boolean prodTimeEnabled = false;
    /**
     * Set by prodtime_min, and back to 20 when that value is not a number.
     */
    private static int prodTimeMin = 20;

    //提示信息功能
    private static boolean noteShown = true;
    private static String noteText = "";

    //其他功能控制
    private static boolean cmdHungupEnabled = true; //挂单业务开关
    private static boolean cmdServeUpEnabled = true; //划菜业务开关
    private static boolean cmdOrderNoteEnabled = true; //点菜备注业务开关
    private static boolean cmdTempPriceEnabled = true; //临时单价点菜开关
    private static boolean cmdTempUnitEnabled = true; //临时计量单位点菜开关
    private static boolean cmdDeskOpenWaiterEnabled = true; //开台选择服务员开关
    private static boolean cmdDeskModifyWaiterEnabled = true; //修改台位服务员开关


    /**
     * 得到微信服务配置的版本号
     *
     * @return the wxVersion
     */
    public static int getWxVersion() {
        return wxVersion;
    }

    /**
     * Applies one configuration text, and a null text changes nothing. caching is true for text
     * read from the cache file, which skips the save step. Items are split on ';' and then on '=',
     * and only items with both a key and a value are used, so a bare 'ver' is skipped.
     */
    private static void applyWxConfig(String cfgText, boolean caching) {
        if (cfgText != null) {
            if (!caching) {
                // The cache file is written only when the text differs from the last saved one.
                if (!rawConfig.equals(cfgText)) {
                    // 配置变化的情况下，将其保存到文件
                    MiniUtil.writeStringToFile(EmenuConfig.cacheDir + "wxconfig.dat", cfgText);
                    rawConfig = cfgText;
                }
            }
            String[] cfgItems = cfgText.split(";");
            for (String cfgItem : cfgItems) {
                // Splitting on every '=' keeps only the part before a second '=': 'note_text=a=b'
                // sets noteText to 'a'. An empty value such as 'note_text=' leaves one part and is
                // skipped.
                String[] keyValue = cfgItem.split("=");
                if (keyValue.length >= 2) {
                    if (keyValue[0].equals("ver")) {
                        try {
                            // Integer.valueOf throws on non-numeric text, and each numeric key
                            // then falls back to its declared default rather than keeping its
                            // previous value.
                            wxVersion = Integer.valueOf(keyValue[1]);
                        } catch (NumberFormatException Ex) {
                            wxVersion = 200;
                        }
                    } else if (keyValue[0].equals("nomoneysend_enable")) {
                        try {
                            // A switch is on only when its number is above zero, so '0' or a
                            // negative value turns it off.
                            noMoneySendEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            noMoneySendEnabled = false;
                        }
                    } else if (keyValue[0].equals("prodtime_enable")) {
                        try {
                            prodTimeEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            prodTimeEnabled = false;
                        }
                    } else if (keyValue[0].equals("prodtime_min")) {
                        try {
                            prodTimeMin = Integer.valueOf(keyValue[1]);
                        } catch (NumberFormatException Ex) {
                            prodTimeMin = 20;
                        }
                    } else if (keyValue[0].equals("note_show")) {
                        try {
                            noteShown = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            noteShown = true;
                        }
                    } else if (keyValue[0].equals("note_text")) {
                        noteText = keyValue[1];
                    } else if (keyValue[0].equals("bizcmdlist")) {
                        // The whole command list travels in one value, so it must contain no ';'
                        // or '='; entries inside it are separated by line breaks.
                        parseBizCmdList(keyValue[1]);
                    } else if (keyValue[0].equals("timeout_down")) {
                        try {
                            // Seconds to milliseconds: '30' gives 30000, while '10' gives 10000
                            // and is raised to the 15000 floor.
                            downloadTimeoutMs = Integer.valueOf(keyValue[1]) * 1000;
                        } catch (NumberFormatException Ex) {
                            downloadTimeoutMs = 60 * 1000;
                        }
                        if (downloadTimeoutMs < 15000) {
                            downloadTimeoutMs = 15000;
                        }
                    } else if (keyValue[0].equals("timeout_bizcmd")) {
                        try {
                            // '20' gives 20000, while '3' gives 3000 and is raised to the 5000
                            // floor.
                            bizCmdTimeoutMs = Integer.valueOf(keyValue[1]) * 1000;
                        } catch (NumberFormatException Ex) {
                            bizCmdTimeoutMs = 15000;
                        }
                        if (bizCmdTimeoutMs < 5000) {
                            bizCmdTimeoutMs = 5000;
                        }
                    } else if (keyValue[0].equals("cmdopt_hungup")) {
                        try {
                            cmdHungupEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            cmdHungupEnabled = true;
                        }
                    } else if (keyValue[0].equals("cmdopt_serveup")) {
                        try {
                            cmdServeUpEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            cmdServeUpEnabled = true;
                        }
                    } else if (keyValue[0].equals("cmdopt_ordernote")) {
                        try {
                            cmdOrderNoteEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            cmdOrderNoteEnabled = true;
                        }
                    } else if (keyValue[0].equals("cmdopt_tempprice")) {
                        try {
                            cmdTempPriceEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            cmdTempPriceEnabled = true;
                        }
                    } else if (keyValue[0].equals("cmdopt_tempunit")) {
                        try {
                            cmdTempUnitEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            cmdTempUnitEnabled = true;
                        }
                    } else if (keyValue[0].equals("cmdopt_deskopenwaiter")) {
                        try {
                            cmdDeskOpenWaiterEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            cmdDeskOpenWaiterEnabled = true;
                        }
                    } else if (keyValue[0].equals("cmdopt_deskmodifywaiter")) {
                        try {
                            cmdDeskModifyWaiterEnabled = Integer.valueOf(keyValue[1]) > 0;
                        } catch (NumberFormatException Ex) {
                            cmdDeskModifyWaiterEnabled = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Demo mode allows every command and local show mode blocks every command, checked in that
     * order; otherwise a command is allowed only when its name maps to true.
     */
    public static boolean isBizCmdAllowed(String cmdKey) {
        if (NativeHelper.isDemoMode()) {
            // 演示模式全部允许
            return true;
        }
        if (NativeHelper.isLocalShowMode()) {
            // 本地演示模式全部禁止
            return false;
        }
        synchronized (lock) {
            Boolean picked = false;
            if (bizCmdMap != null) {
                // cmdKey must be non-null and is lower-cased, while stored names keep their case,
                // so list entries must be lower case to match; an entry 'Hungup 1' is not found by
                // a lookup of 'hungup'.
                picked = (Boolean) bizCmdMap.get(cmdKey.toLowerCase());
            }
            // A name absent from the map gives null, which counts as not allowed.
            return picked != null && picked;
        }
    }

    public static int getBizCmdTimeout() {
        // Already in milliseconds, and at least 5000 when it came from timeout_bizcmd.
        return bizCmdTimeoutMs;
    }

    /**
     * 解析服务端下发的微信服务配置，配置有变化时保存到文件
     */
    public static void loadConfig(String cfgText) {
        applyWxConfig(cfgText, false);
    }

    public static int getBizCmdCount() {
        synchronized (lock) {
            // Counts every listed name, including those whose count was zero or less.
            return bizCmdMap.size();
        }
    }

    /**
     * 初始化可用业务功能允许表
     */
    private static void parseBizCmdList(String cmdListText) {
        // The map is cleared first, so each list replaces the previous one entirely, even when
        // none of its lines parse.
        synchronized (lock) {
            bizCmdMap.clear();
            String[] lines;
            // Splits on CRLF when present and otherwise on LF; a text with no line break is
            // treated as one line.
            if (cmdListText.contains("\r\n")) {
                lines = cmdListText.split("\r\n");
            } else if (cmdListText.contains("\n")) {
                lines = cmdListText.split("\n");
            } else {
                lines = new String[]{cmdListText};
            }
            for (String line : lines) {
                // Each line must be exactly "name count" with a single space and a numeric count.
                // Any other line is ignored.
                String[] items = line.split(" ");
                if (items.length == 2) {
                    try {
                        // A repeated name keeps the value from its last line: 'hungup 1' followed
                        // by 'hungup 0' leaves it disallowed.
                        bizCmdMap.put(items[0], Integer.valueOf(items[1]) > 0);
                    } catch (NumberFormatException Ex) {
                    }
                }
            }
        }
    }

    public static boolean isProdTimeEnabled() {
        return prodTimeEnabled;
    }

    public static int getProdTimeMin() {
        return prodTimeMin;
    }

    public static boolean isNoteShown() {
        return noteShown;
    }

    public static String getNoteText() {
        return noteText;
    }

    public static boolean isCmdHungupEnabled() {
        return cmdHungupEnabled;
    }

    public static boolean isCmdServeUpEnabled() {
        return cmdServeUpEnabled;
    }

    public static boolean isCmdOrderNoteEnabled() {
        return cmdOrderNoteEnabled;
    }

    public static boolean isCmdTempPriceEnabled() {
        return cmdTempPriceEnabled;
    }

    public static boolean isCmdTempUnitEnabled() {
        return cmdTempUnitEnabled;
    }

    public static boolean isCmdDeskOpenWaiterEnabled() {
        return cmdDeskOpenWaiterEnabled;
    }

    public static boolean isCmdDeskModifyWaiterEnabled() {
        return cmdDeskModifyWaiterEnabled;
    }

    public static void restoreConfigFromFile() {
        // A null read leaves every setting as it is; text that is read is applied with caching
        // set, so the file is not rewritten.
        String rawText = MiniUtil.readFileAsString(EmenuConfig.cacheDir + "wxconfig.dat");
        if (rawText != null) {
            applyWxConfig(rawText, true);
        }
    }
}
