/*
 * Plain data holder for a code string, an integer count and a label.
 */
package com.velrelix.emenu.profess;

public final class CookPrtItem {
    public String code;
    public int count;
    public String label;
}
