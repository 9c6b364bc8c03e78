/*
 * Click handler for a grid cell's image: it reads the record FoodGridAdapter tagged on the image
 * and asks the fragment's listener to show that food by code.
 */
package com.velrelix.emenu.navigate;

import android.view.View;

import com.velrelix.emenu.bizdata.BizDataMgr;

final class ZoomClickListener implements View.OnClickListener {
    final MyorderPagerFragment browser;

    private ZoomClickListener(MyorderPagerFragment browser) {
        this.browser = browser;
    }

    ZoomClickListener(MyorderPagerFragment browser, byte unused) {
        this(browser);
    }

    @Override
    public final void onClick(View view) {
        BizDataMgr.FoodInfoRecord record = (BizDataMgr.FoodInfoRecord) view.getTag();
        this.browser.listener.showZoom(record.sCode);
    }
}
