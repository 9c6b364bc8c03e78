/*
 * Keeps resultText of MemberQueryFragment pointed at the result view of the page just selected,
 * then lets the base listener handle the change.
 */
package com.velrelix.emenu.profess;

import android.view.View;
import android.widget.TextView;

import com.velrelix.emenu.R;

import java.util.List;

final class MemberPageChangeListener extends ProfessPageChangeListener
{
    final MemberQueryFragment queryFragment;
    private List views;

    MemberPageChangeListener(final MemberQueryFragment queryFragment, final ProfessBaseFragment host, final List pageList)
    {
        super(host);
        this.queryFragment = queryFragment;
        views = pageList;
    }

    @Override
    public void onPageSelected(int position)
    {
        // views is the same list given to the pager adapter, so position indexes it directly.
        // Position 0 is the member query page when it is allowed.
        final View rootView = (View) views.get(position);
        queryFragment.resultText = (TextView) rootView.findViewById(R.id.textview_result);

        super.onPageSelected(position);
    }
}
