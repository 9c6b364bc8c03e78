/*
 * Mutable holder of a selected flag, a rate and an amount, starting at false and zero.
 */
package com.velrelix.emenu.profess;

public final class AmountState {
    public boolean selected = false;
    public double rate = 0;
    public double amount = 0;
}
