/*
 * Click handler for a grid cell's minus button: it takes the food record tagged on the button's
 * parent and asks the fragment's TypeChangeListener to decrease that food by code.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.view.ViewGroup;

import com.velrelix.emenu.bizdata.BizDataMgr;

final class DecreaseClickListener implements View.OnClickListener {
    final MyorderPagerFragment browser;

    private DecreaseClickListener(MyorderPagerFragment browser) {
        this.browser = browser;
    }

    DecreaseClickListener(MyorderPagerFragment browser, byte unused) {
        this(browser);
    }

    @Override
    public final void onClick(View view) {
        // This relies on the button's direct parent carrying the record, as FoodGridAdapter tags
        // subBar.
        ViewGroup parent = (ViewGroup) view.getParent();
        BizDataMgr.FoodInfoRecord record = (BizDataMgr.FoodInfoRecord) parent.getTag();
        this.browser.listener.decreaseFood(record.sCode);
    }
}
