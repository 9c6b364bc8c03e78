/*
 * Pager listener that acts only when a page is selected, resetting the one ProfessBaseFragment it
 * holds; the scroll-progress and scroll-state callbacks do nothing.
 */
package com.velrelix.emenu.profess;

/**
 * 页面切换时清空栏目界面中的表单信息
 */
public class ProfessPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    ProfessBaseFragment fragment;

    public ProfessPageChangeListener(ProfessBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 每次Page页切换时清空界面。
     */
    @Override
    public void onPageSelected(int index) {
        // The constructor accepts null, and in that case page selection is a no-op.
        if (fragment != null) {
            fragment.reset();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
