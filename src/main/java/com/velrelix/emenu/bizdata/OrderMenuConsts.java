/*
 * Two status integers: idle is 0 and active is 1.
 */
package com.velrelix.emenu.bizdata;

public final class OrderMenuConsts
{
    public static int STATUS_IDLE = 0;
    public static int STATUS_ACTIVE = 1;

}
