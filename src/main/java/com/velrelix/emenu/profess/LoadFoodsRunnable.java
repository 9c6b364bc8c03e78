/*
 * Carries a desk code so that FoodDialog.loadFoods can run later, when the Handler posted from
 * onCreateView runs it.
 */
package com.velrelix.emenu.profess;

final class LoadFoodsRunnable implements Runnable {
    final FoodDialog dialog;
    private String deskCode;

    LoadFoodsRunnable(FoodDialog d, String destDeskCode) {
        deskCode = destDeskCode;
        dialog = d;
    }

    @Override
    public final void run() {
        dialog.loadFoods(deskCode);
    }
}
