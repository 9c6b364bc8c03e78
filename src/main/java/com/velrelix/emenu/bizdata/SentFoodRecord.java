/*
 * One already-sent food line; OrderMenu totals its num, and num times price.
 */
package com.velrelix.emenu.bizdata;

public final class SentFoodRecord
{
    public String foodCode;
    public String foodName;
    public double num;
    public String seqId;
    public String tcCode;
    public double price;
    public String unit;
    public String makeNote;
}
