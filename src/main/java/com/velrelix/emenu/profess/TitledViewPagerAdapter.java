/*
 * Pager adapter over a prebuilt list of views with a parallel list of titles, where each page's
 * key is the view itself. instantiateItem inserts the view at index 0 and returns it, and
 * destroyItem removes it by position. The titles list must hold a CharSequence at every position
 * that has a view; otherwise getPageTitle throws.
 */
package com.velrelix.emenu.profess;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class TitledViewPagerAdapter extends android.support.v4.view.PagerAdapter {
    private List views = null;
    private List titles = null;

    public TitledViewPagerAdapter(List views, List titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The title is looked up by the same position as the view, so the two lists must stay in
        // the same order.
        return (CharSequence) this.titles.get(position);
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup view, int position) {
        view.addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) this.views.get(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
