/*
 * Closes the order confirm dialog by dismissing it, without building a result intent or calling
 * returnResult.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

final class DialogCancelClickListener implements android.view.View.OnClickListener {


    DialogCancelClickListener(FoodOrderConfirmDialog foodorderconfirmdialog) {
        owner=foodorderconfirmdialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
    final FoodOrderConfirmDialog owner;
}
