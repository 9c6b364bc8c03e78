/*
 * Pager adapter over a prebuilt list of views, where each page's key object is the view itself.
 * instantiateItem inserts the view at index 0 of the container and returns the same view, so the
 * identity check in isViewFromObject matches it. destroyItem removes the view by position, and the
 * page count is always the current size of the list passed in, which is stored by reference.
 */
package com.velrelix.emenu.profess;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPagerAdapter<br>
 */
public final class ProfessPagerAdapter extends android.support.v4.view.PagerAdapter {
    final ActivityMainProfess activity;

    private List views = null;

    public ProfessPagerAdapter(ActivityMainProfess activity, List views) {
        this.activity = activity;
        this.views = views;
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
