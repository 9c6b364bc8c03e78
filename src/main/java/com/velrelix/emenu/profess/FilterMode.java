/*
 * Integer codes for the desk state filter: all desks, idle (state 0) only, or used (state 1) only.
 */
package com.velrelix.emenu.profess;

public final class FilterMode {
    public static int filterAll = 0;
    public static int filterIdle = 1;
    public static int filterUsed = 2;
}
