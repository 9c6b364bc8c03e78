/*
 * Keeps the fragment's currentResultView pointing at the result text of the page just selected,
 * then lets the base listener do its own page-change work with the reset fragment.
 */
package com.velrelix.emenu.profess;

import android.view.View;
import android.widget.TextView;

import com.velrelix.emenu.R;

import java.util.List;

/**
 * 餐桌查询页面切换监听事件
 */
final class DeskQueryPageChangeListener extends ProfessPageChangeListener {
    final DeskQueryFragment queryFragment;
    private List <View> pages;

    /**
     * DeskQueryFragment passes itself as both queryFragment and resetFragment.
     */
    DeskQueryPageChangeListener(DeskQueryFragment queryFragment, ProfessBaseFragment resetFragment, List <View> pageList) {
        super(resetFragment);
        this.queryFragment = queryFragment;
        this.pages = pageList;
    }

    @Override
    public final void onPageSelected(int position) {
        // position indexes the same filtered list the pager shows, so it matches the visible page
        // even when some pages are hidden.
        queryFragment.currentResultView = (TextView) pages.get(position).findViewById(R.id.textview_result);
        super.onPageSelected(position); //重要：不要漏掉！
    }

}
