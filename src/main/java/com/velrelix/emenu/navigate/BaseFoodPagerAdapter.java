/*
 * Base for pager adapters that show food pages to a browsing fragment. Subclasses fill
 * keyPositions and answer findPosition, getFoodAt and getTypeAt, while this class removes page
 * views and tracks the page shown.
 */
package com.velrelix.emenu.navigate;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.velrelix.emenu.bizdata.BizDataMgr;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFoodPagerAdapter extends PagerAdapter {
    /**
     * Maps a type key to the index of that type's first page; it is a raw map, so callers cast the
     * values to Integer.
     */
    public Map keyPositions = new HashMap();
    protected Context context;
    protected View currentView = null;

    public BaseFoodPagerAdapter() {
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    public abstract PagePosition findPosition(String typeKey, String foodCode);

    public abstract BizDataMgr.FoodInfoRecord getFoodAt(int position);

    public abstract String getTypeAt(int position);

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page object returned by instantiateItem is the page View itself, so identity is the
        // test.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        String message = String.format("destroyItem position:%d--class:%s", new Object[]{Integer.valueOf(position), object.getClass().toString()});
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Kept so getCurrentView returns the page the pager last made primary; it is null until
        // the first call.
        this.currentView = (View) object;
    }

    public final View getCurrentView() {
        return this.currentView;
    }
}
