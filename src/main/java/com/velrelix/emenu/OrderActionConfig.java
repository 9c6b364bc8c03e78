/*
 * Shared static settings: an action handler that stays null until assigned, and the labels of
 * three order actions.
 */
package com.velrelix.emenu;

import com.velrelix.emenu.exlib.ActionHandler;

public final class OrderActionConfig {
    public static ActionHandler actionHandler = null;
    public static String[] orderActions = {"即起", "叫起", "已上"};
}
