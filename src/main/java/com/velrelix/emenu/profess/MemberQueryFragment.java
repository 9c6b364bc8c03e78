/*
 * Shows a member lookup page, which is in the pager only when WxConfig allows hycx. Both the card
 * field's send action and the query button call queryMember, which sends the entered text as a
 * CmdHYCX request. MemberQueryResultListener writes the reply or error into resultText. resultText
 * starts as the page's result view and is repointed by MemberPageChangeListener on page changes.
 * reset clears only resultView and the card field.
 */
package com.velrelix.emenu.profess;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.rest.EmenuCmd;

import java.util.ArrayList;
import java.util.List;

public class MemberQueryFragment extends ProfessBaseFragment
{
    /**
     * Both views are null until onCreateView runs, which is why reset checks them.
     */
    private TextView resultView = null;
    private EditText cardInput = null;

    /**
     * Package-visible because MemberPageChangeListener sets it and MemberQueryResultListener
     * writes into it.
     */
    TextView resultText = null;

    //重置所有按钮状态
    @Override
    public void reset()
    {
        if (resultView != null) {
            resultView.setText("");
        }

        if (cardInput != null) {
            cardInput.setText("");
        }
    }

    final void queryMember()
    {
        // Only an empty string is refused, so a single space is sent as a card value. On refusal
        // the keyboard is opened on the field.
        if (cardInput == null || cardInput.getText().toString().isEmpty()) {
            RestHelper.showToast(getActivity(), "请先输入卡号或电话号码!");
            MiniUtil.showKeyboard(getActivity(), cardInput);
        } else {
            EmenuCmd.CmdHYCX cmdRec = new EmenuCmd.CmdHYCX();
            cmdRec.card = cardInput.getText().toString();
            cmdRec.pwd = "";

            RestHelper restHelper = new RestHelper(getActivity());
            restHelper.request(cmdRec, new MemberQueryResultListener(this), "正在查询...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.profess_fragment_viewpager, null);
        final View page1 = inflater.inflate(R.layout.profess_fragment_member_page_hycx, null);

        assert rootView != null;
        assert page1 != null;

        List<View> pageList = new ArrayList<View>();
        List<String> titleList = new ArrayList<String>();

        // Without hycx permission the pager has no pages, yet the page's views are still wired
        // below.
        if (WxConfig.isBizCmdAllowed("hycx")) {
            pageList.add(page1);
            titleList.add("会员查询");
        }

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        TitledViewPagerAdapter adapter = new TitledViewPagerAdapter(pageList, titleList);
        viewPager.setAdapter(adapter);

        com.viewpagerindicator.PageIndicator indicator = (com.viewpagerindicator.PageIndicator) rootView.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        indicator.setOnPageChangeListener(new MemberPageChangeListener(this, this, pageList));

        //================================================================================
        // 会员查询
        //================================================================================

        resultView = (TextView) page1.findViewById(R.id.textview_result);
        cardInput = (EditText) page1.findViewById(R.id.text_card);

        assert resultView != null;
        assert cardInput != null;

        // Set here so replies have a target before any page change is reported.
        resultText = resultView;

        View button = page1.findViewById(R.id.btn_query);

        button.setOnClickListener(new MemberQueryClickListener(this));

        // Pressing send on the keyboard takes the same path as the query button.
        cardInput.setOnEditorActionListener(new CardEditorActionListener(this));

        return rootView;
    }
}
