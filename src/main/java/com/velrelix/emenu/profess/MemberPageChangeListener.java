package com.velrelix.emenu.profess;

import android.view.View;
import android.widget.TextView;

import com.velrelix.emenu.R;

import java.util.List;

final class MemberPageChangeListener extends ProfessPageChangeListener
{
    final MemberQueryFragment fragment3;
    private List views;

    MemberPageChangeListener(final MemberQueryFragment fragment, final ProfessBaseFragment host, final List pageList)
    {
        super(host);
        fragment3 = fragment;
        views = pageList;
    }

    @Override
    public void onPageSelected(int position)
    {
        // position indexes pageList, which must follow the adapter's page order. resultText is
        // moved before the base handler runs.
        final View rootView = (View) views.get(position);
        fragment3.resultText = (TextView) rootView.findViewById(R.id.textview_result);

        super.onPageSelected(position);
    }
}
