/*
 * Minus button on a full-screen page: it finds the food at the fragment's current position, not at
 * the clicked page, and asks the listener to decrease it; it does nothing if no food is found.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;

final class ZoomDecreaseListener implements View.OnClickListener {
    final FoodTypeBrowseFragment browser;

    private ZoomDecreaseListener(FoodTypeBrowseFragment browser) {
        this.browser = browser;
    }

    ZoomDecreaseListener(FoodTypeBrowseFragment browser, byte unused) {
        this(browser);
    }

    @Override
    public final void onClick(View view) {
        FoodInfoRecord record = this.browser.adapter.getFoodAt(this.browser.position);
        if (record != null) {
            this.browser.listener.decreaseFood(record.sCode);
        }

    }
}
