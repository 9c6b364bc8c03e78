/*
 * Concrete browser that pages through every food in BizDataMgr.foodInfoList via FoodPagerAdapter.
 * After order changes it redraws the count and minus button on the pages the pager holds.
 * selectedFood keeps the food picked by the order button until the dialog returns.
 */
package com.velrelix.emenu.navigate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;

public class FoodTypeBrowseFragment extends TypeBrowseBaseFragment {
    FoodInfoRecord selectedFood;

    public FoodTypeBrowseFragment() {
    }

    @Override
    public final BaseFoodPagerAdapter createAdapter() {
        return new FoodPagerAdapter(this, BizDataMgr.foodInfoList);
    }

    @Override
    public final void refreshItems(boolean all) {
        for (int i = 0; i < this.pager.getChildCount(); ++i) {
            View child = this.pager.getChildAt(i);
            assert child != null;

            // Page tags are their Integer indices; with all false, only the page at the current
            // position is refreshed.
            if (all || child.getTag().equals(this.position)) {
                FoodInfoRecord record = this.adapter.getFoodAt((Integer) child.getTag());
                TextView numberText = (TextView) child.findViewById(R.id.text_foodnumflag);
                Button decreaseButton = (Button) child.findViewById(R.id.button_dec_orderfood);
                if (record.dbSaveNum > 0.0D) {
                    numberText.setVisibility(View.VISIBLE);
                    setNumberText(numberText, record.dbSaveNum);
                    decreaseButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the space the count and the button take up in the layout.
                    numberText.setVisibility(View.INVISIBLE);
                    decreaseButton.setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
