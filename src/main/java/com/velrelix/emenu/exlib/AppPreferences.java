/*
 * Stores and reads app settings in the Android default SharedPreferences through static methods:
 * UI theme, frame id, login remember-me, debug mode, auto-logout flags, display and timing
 * options, bound desk and admin password. Reads go through one lazily cached SharedPreferences.
 * Writes go through one lazily cached Editor, and both are kept in static fields shared by every
 * caller. Most setters stage a value on that shared editor and then commit, so any committing call
 * also persists values that other setters left pending. Several numeric settings are kept as
 * strings and parsed on read, with string defaults used when the key is absent.
 */
package com.velrelix.emenu.exlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.emenu.R;

public final class AppPreferences {
    /**
     * Cached handle created on the first read and reused afterwards, whichever Context later calls
     * pass in.
     */
    private static SharedPreferences preferences = null;
    /**
     * One editor shared by every writer; values put through it stay pending until a commit on this
     * same editor.
     */
    private static SharedPreferences.Editor editor = null;

    /**
     * 当前UI主题
     */
    public static int getTheme(Context cxt) {
        // Falls back to the default app theme style resource id when no theme has been stored.
        return getPreferences(cxt).getInt("theme", R.style.AppTheme_Default);
    }


    /**
     * 读取配置文件key字符串
     *
     * @param cxt  应用程序后台类
     * @param key  配置key
     * @param defualtValue 默认值
     * @return 返回配置key的字符串值
     */
    public static String readString(Context cxt, String key, String defualtValue) {
        return getPreferences(cxt).getString(key, defualtValue);
    }

    /**
     * 桢ID
     */
    public static void setFrameId(Context cxt, int framId) {
        // Commits immediately on the shared editor, so this also flushes any other pending writes.
        getEditor(cxt).putInt("frameid", framId).commit();
    }

    /**
     * 接受作者最后更新时间
     */
    public static void setAuthorLastUpdate(Context cxt, long lastUpdateTime) {
        String key = cxt.getString(R.string.key_author_last_update_dt);
        // Only stages the value; it reaches storage when a later commitPreferences or another
        // committing setter runs.
        getEditor(cxt).putLong(key, lastUpdateTime);
    }

    /**
     * 记住我
     * 登录帐号
     */
    public static void setLoginRememberMeCode(Context cxt, String loginNumber) {
        String key = cxt.getString(R.string.key_login_remember_me_code);
        getEditor(cxt).putString(key, loginNumber);
        // commitPreferences uses the same editor, so the code put above is included in this
        // commit.
        commitPreferences(cxt);
    }

    /**
     * 是否是上次实体卡登录
     */
    public static void setIsWaiterLastCardLogin(Context cxt, boolean isPhysical) {
        String key = cxt.getString(R.string.key_is_waiter_last_card_login);
        writeBoolean(cxt, key, isPhysical);
        commitPreferences(cxt);
    }

    /**
     * 模式选择是否为1
     */
    public static boolean isModeSel() {
        // Uses the global application context from AppContext, so callers need not pass a Context.
        Context cxt = AppContext.getContext();
        // True only when the stored value parses to 1; a missing key reads "0" and an unparsable
        // value gives 0, so both return false.
        return getModeSel(cxt) == 1;
    }


    /**
     * 读取配置文件key boolean值
     *
     * @param cxt  应用程序后台类
     * @param key  配置key
     * @param defualtValue 默认值
     * @return 返回配置key的boolean值
     */
    private static boolean readBoolean(Context cxt, String key, boolean defualtValue) {
        return getPreferences(cxt).getBoolean(key, defualtValue);
    }


    /**
     * 返回桢id
     *
     * @param cxt  应用程序后台类
     * @return 返回桢id
     */
    public static int getFrameId(Context cxt) {
        return getPreferences(cxt).getInt("frameid", 0);
    }


    /**
     * 写入配置文件key boolean值
     *
     * @param cxt  应用程序后台类
     * @param key  配置key
     * @param value 数据值
     */
    private static void writeBoolean(Context cxt, String key, boolean value) {
        getEditor(cxt).putBoolean(key, value);
    }




    /**
     * 登录记住我
     *
     * @param cxt  应用程序后台类
     * @param isRemember 是否记住
     */
    public static void setLoginRememberMe(Context cxt, boolean isRemember) {
        String key = cxt.getString(R.string.key_login_is_remember_me);
        writeBoolean(cxt, key, isRemember);
        commitPreferences(cxt);
    }

    /**
     * 是否是调试模式
     *
     * @param cxt  应用程序后台类
     * @param isDebug 调试模式
     */
    public static void setUserDebugMode(Context cxt, boolean isDebug) {
        String key = cxt.getString(R.string.key_is_user_debug_mode);
        writeBoolean(cxt, key, isDebug);
        commitPreferences(cxt);
    }

    /**
     * 离开就餐界面，自动注销
     */
    public static boolean isAutoLogoutOnLeaveProfess(Context cxt) {
        String key = cxt.getString(R.string.key_autologinout_leave_profess);
        // Defaults to true when the key has never been written.
        return readBoolean(cxt, key, true);
    }

    /**
     * 离开就餐界面，自动注销
     */
    public static boolean isAutoLogoutOnLeaveProfessAlt(Context cxt) {
        // Reads the same key with the same default as isAutoLogoutOnLeaveProfess, so both always
        // return the same value.
        String key = cxt.getString(R.string.key_autologinout_leave_profess);
        return readBoolean(cxt, key, true);
    }

    /**
     * 离开主桌面自动注销
     */
    public static boolean isAutoLogoutOnLeaveMain(Context cxt) {
        String key = cxt.getString(R.string.key_autologinout_leave_main);
        return readBoolean(cxt, key, true);
    }

    /**
     * 显示合计
     */
    public static boolean isSumShown(Context cxt) {
        String key = cxt.getString(R.string.key_show_sum);
        return readBoolean(cxt, key, true);
    }

    /**
     * 分屏模式
     */
    public static int getGridStyle(Context cxt) {
        String key = cxt.getString(R.string.key_gridstyle);
        String def = "1";
        // The value is stored as a string and parsed here: a missing key yields "1" and so 1,
        // while a non-numeric stored value makes Integer.valueOf throw NumberFormatException,
        // which is not caught.
        return Integer.valueOf(readString(cxt, key, def));
    }


    /**
     * 管理员密码
     */
    public static String getAdminPassword(Context cxt) {
        String key = cxt.getString(R.string.key_adminpasswd);
        String def = "<ADMIN_PASSWORD>";
        return readString(cxt, key, def);
    }

    /**
     * 视频播放时间
     */
    public static int getVideoPlayTime(Context cxt) {
        String key = cxt.getString(R.string.key_videoplay_time);
        String def = "2";
        // A missing key gives 2; parsing follows the same rule as getGridStyle.
        return Integer.valueOf(readString(cxt, key, def));
    }

    /**
     * 开始后返键时间
     */
    public static int getBackEnterTime(Context cxt) {
        String key = cxt.getString(R.string.key_backenter_time);
        String def = "2";
        return Integer.valueOf(readString(cxt, key, def));
    }

    /**
     * 切换动画
     */
    public static int getSwitchAnimation(Context cxt) {
        String key = cxt.getString(R.string.key_switchani);
        String def = "0";
        return Integer.valueOf(readString(cxt, key, def));
    }

    /**
     * 接受作者最后更新时间
     */
    public static long getAuthorLastUpdate(Context cxt) {
        // Values staged by setAuthorLastUpdate are not visible here until a commit runs; before
        // any value is stored this returns 0.
        return getPreferences(cxt).getLong(cxt.getString(R.string.key_author_last_update_dt), 0);
    }

    /**
     * 绑定桌
     */
    public static String getDeskBinded(Context cxt) {
        String key = cxt.getString(R.string.key_deskbinded);
        String def = "";
        String deskbinded = readString(cxt, key, def);

        // Treats both an empty value and the def_deskbinded resource text as no bound desk; for
        // example, stored "A3" returns "A3", and stored placeholder text returns "".
        if (deskbinded.length() > 0 && !deskbinded.equals(cxt.getString(R.string.def_deskbinded))) {
            return deskbinded;
        }
        return "";
    }

    /**
     * 是不是上一次实体卡登录
     */
    public static boolean isWaiterLastCardLogin(Context cxt) {
        String key = cxt.getString(R.string.key_is_waiter_last_card_login);
        // Defaults to true when no login has recorded a value yet.
        return readBoolean(cxt, key, true);
    }

    /**
     * 是否记住帐号
     *
     * @param cxt  应用程序后台类
     * @return 是否记住帐号
     */
    public static boolean isLoginRememberMe(Context cxt) {
        String key = cxt.getString(R.string.key_login_is_remember_me);
        return readBoolean(cxt, key, false);
    }

    /**
     * 读取记住帐号
     *
     * @param cxt  应用程序后台类
     * @return 帐号
     */
    public static String getLoginRememberMeCode(Context cxt) {
        String key = cxt.getString(R.string.key_login_remember_me_code);
        return readString(cxt, key, "");
    }

    /**
     * 是否是调试模式
     *
     * @param cxt  应用程序后台类
     * @return 是否是调试模式
     */
    public static boolean isUserDebugMode(Context cxt) {
        String key = cxt.getString(R.string.key_is_user_debug_mode);
        return readBoolean(cxt, key, false);
    }

    /**
     * 确认保存key-value值
     *
     * @param cxt 应用程序后台类
     * @return 是否保存成功
     */
    public static boolean commitPreferences(Context cxt) {
        // Commits every change pending on the shared editor, not only the caller's, and returns
        // false if writing to storage fails.
        return getEditor(cxt).commit();
    }

    /**
     * 获取文件编辑者
     */
    private static SharedPreferences.Editor getEditor(Context cxt) {
        if (editor == null) {
            // Created once from the default preferences of the first Context seen, then reused for
            // all writes.
            editor = PreferenceManager.getDefaultSharedPreferences(cxt).edit();
        }
        return editor;
    }

    /**
     * 获取文件工具
     */
    private static SharedPreferences getPreferences(Context cxt) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(cxt);
        }
        return preferences;
    }

    /**
     * 读取模式选择，无法解析时返回0
     */
    private static int getModeSel(Context cxt) {
        String key = cxt.getString(R.string.key_modesel);
        String def = "0";

        int modesel = 0;
        try {
            // Unlike getGridStyle, a non-numeric value is caught here and leaves modesel at 0.
            modesel = Integer.valueOf(readString(cxt, key, def));
        } catch (NumberFormatException ex) {
        }
        return modesel;
    }

}
