/*
 * Order button on a full-screen page: it stores the food at the fragment's current position as
 * selectedFood. A food already in the current order is added again at once with quantity 1.
 * Otherwise a confirmation dialog opens, and OrderDialogResultListener adds the food when the
 * dialog returns OK.
 */
package com.velrelix.emenu.navigate;

import android.app.FragmentManager;
import android.view.View;

import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;
import com.velrelix.emenu.exlib.ActivityResultListener;

final class ZoomOrderListener implements View.OnClickListener {
    final FoodTypeBrowseFragment browser;

    private ZoomOrderListener(FoodTypeBrowseFragment browser) {
        this.browser = browser;
    }

    ZoomOrderListener(FoodTypeBrowseFragment browser, byte unused) {
        this(browser);
    }

    @Override
    public final void onClick(View view) {
        this.browser.selectedFood = this.browser.adapter.getFoodAt(this.browser.position);
        if (this.browser.selectedFood != null) {
            FoodInfoRecord record = this.browser.selectedFood;
            // A non-null lookup in the current menu means the food is already ordered, so no
            // dialog is shown.
            if (OrderMenuMgr.getCurrentMenu().findOrderFood(record.sCode, false) != null) {
                OrderFood food = new OrderFood(this.browser.selectedFood, 1.0D, "");
                this.browser.listener.addFood(food, this.browser.getActivity());
            } else {
                new OrderFood(this.browser.selectedFood, 1.0D, "");
                ActivityResultListener resultListener = new OrderDialogResultListener(this.browser);
                FoodOrderConfirmDialog dialog = new FoodOrderConfirmDialog(resultListener, this.browser.selectedFood, 1.0D, 0, null, null);
                FragmentManager fragmentManager = this.browser.getFragmentManager();
                // No dialog is shown while the fragment has no fragment manager.
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, "");
                }
            }
        }

    }
}
