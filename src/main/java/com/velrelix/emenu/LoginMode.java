package com.velrelix.emenu;

/**
 * Integer codes stored in LoginManager.loginMode and compared with ==.
 */
public final class LoginMode {
    public static int LOGGED_OUT = 0;
    public static int USER = 1;
    public static int CARD = 2;
    public static int ADMIN = 3;
}
