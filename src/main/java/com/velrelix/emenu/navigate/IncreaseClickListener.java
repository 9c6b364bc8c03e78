/*
 * Click handler for a grid cell's plus button: it wraps the record tagged on the button's parent
 * as an order of quantity 1 with an empty note and hands it to the fragment's listener.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.view.ViewGroup;

import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;

final class IncreaseClickListener implements View.OnClickListener {
    final MyorderPagerFragment browser;

    private IncreaseClickListener(MyorderPagerFragment browser) {
        this.browser = browser;
    }

    IncreaseClickListener(MyorderPagerFragment browser, byte unused) {
        this(browser);
    }

    @Override
    public final void onClick(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        BizDataMgr.FoodInfoRecord record = (BizDataMgr.FoodInfoRecord) parent.getTag();
        OrderFood food = new OrderFood(record, 1.0D, "");
        this.browser.listener.addFood(food, this.browser.getActivity());
    }
}
