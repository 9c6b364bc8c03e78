/*
 * Hosts three pager pages for the zzcc, clcc and cpcc commands, each included only when WxConfig
 * allows that command. Each pick button opens a dialog whose result listener stores the chosen
 * code in the button's tag and a name(code) label in its text. Each query button then calls a
 * submit method, which checks those tags and sends an EmenuCmd request through RestHelper. The
 * tags are the only selection state. reset clears them all, and HurryUpResultListener calls reset
 * after a successful request.
 */
package com.velrelix.emenu.profess;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.rest.EmenuCmd;

import java.util.ArrayList;
import java.util.List;

public class HurryUpFragment extends ProfessBaseFragment
{
    /**
     * These fields are null until onCreateView runs. Each button's tag holds the picked code, and
     * null means nothing is picked.
     */
    Button zzccDeskButton = null;

    Button clccDeskButton = null;
    Button clccTypeButton = null;

    Button cpccDeskButton = null;
    Button cpccFoodButton = null;

    //重置所有按钮状态
    @Override
    public void reset()
    {
        // The null checks let reset run before the view exists. Afterwards every tag is null, so
        // each submit stops at its first check until the user picks again.
        if (zzccDeskButton != null) {
            zzccDeskButton.setTag(null);
            zzccDeskButton.setText("点击选取");
        }

        if (clccDeskButton != null) {
            clccDeskButton.setTag(null);
            clccDeskButton.setText("点击选取");
        }

        if (clccTypeButton != null) {
            clccTypeButton.setTag(null);
            clccTypeButton.setText("点击选取");
        }

        if (cpccDeskButton != null) {
            cpccDeskButton.setTag(null);
            cpccDeskButton.setText("点击选取");
        }

        if (cpccFoodButton != null) {
            cpccFoodButton.setTag(null);
            cpccFoodButton.setText("点击选取");
        }
    }

    /**
     * Requires onCreateView to have run, since zzccDeskButton is read without a null check. A
     * missing desk only shows a toast and sends nothing.
     */
    final void submitZzcc()
    {
        //整桌催菜
        if (zzccDeskButton.getTag() == null) {
            RestHelper.showToast(getActivity(), "请先选择台号!");
            return;
        }

        EmenuCmd.CmdZZCC cmdRec = new EmenuCmd.CmdZZCC();
        cmdRec.deskcode = (String) zzccDeskButton.getTag();

        RestHelper restHelper = new RestHelper(getActivity());
        // On success the result listener resets the picks on all three pages, not only this one.
        restHelper.request(cmdRec, new HurryUpResultListener(this), "正在进行整桌催菜...");
    }

    /**
     * Checks the desk before the food type, so with neither picked only the desk toast appears.
     */
    final void submitClcc()
    {
        //分类催菜
        if (clccDeskButton.getTag() == null) {
            RestHelper.showToast(getActivity(), "请先选择台号!");
            return;
        }

        if (clccTypeButton.getTag() == null) {
            RestHelper.showToast(getActivity(), "请先选择菜类!");
            return;
        }

        EmenuCmd.CmdCLCC cmdRec = new EmenuCmd.CmdCLCC();
        cmdRec.deskcode = (String) clccDeskButton.getTag();
        // typelist carries the single type code that FoodTypePickResultListener stored.
        cmdRec.typelist = (String) clccTypeButton.getTag();

        RestHelper restHelper = new RestHelper(getActivity());
        restHelper.request(cmdRec, new HurryUpResultListener(this), "正在进行菜类催菜...");
    }

    /**
     * Uses the same order of checks as submitClcc, desk first and then food. The request carries
     * both codes taken from the tags.
     */
    final void submitCpcc()
    {
        //菜品催菜
        if (cpccDeskButton.getTag() == null) {
            RestHelper.showToast(getActivity(), "请先选择台号!");
            return;
        }

        if (cpccFoodButton.getTag() == null) {
            RestHelper.showToast(getActivity(), "请先选择菜品!");
            return;
        }

        EmenuCmd.CmdCPCC cmdRec = new EmenuCmd.CmdCPCC();
        cmdRec.deskcode = (String) cpccDeskButton.getTag();
        cmdRec.foodcode = (String) cpccFoodButton.getTag();

        RestHelper restHelper = new RestHelper(getActivity());
        restHelper.request(cmdRec, new HurryUpResultListener(this), "正在进行菜品催菜...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.profess_fragment_viewpager, null);
        assert rootView != null;

        // All three pages are inflated up front, whether or not they are allowed.
        View page1 = inflater.inflate(R.layout.profess_fragment_hurryup_page_zzcc, null);
        View page2 = inflater.inflate(R.layout.profess_fragment_hurryup_page_clcc, null);
        View page3 = inflater.inflate(R.layout.profess_fragment_hurryup_page_cpcc, null);

        List<View> pageList = new ArrayList<View>();
        List<String> titleList = new ArrayList<String>();

        // Pages are added in a fixed order and only when allowed, so positions shift. For example,
        // with only clcc and cpcc allowed, the clcc page is at position 0.
        if (WxConfig.isBizCmdAllowed("zzcc")) {
            pageList.add(page1);
            titleList.add("整桌催菜");
        }

        if (WxConfig.isBizCmdAllowed("clcc")) {
            pageList.add(page2);
            titleList.add("菜类催菜");
        }

        if (WxConfig.isBizCmdAllowed("cpcc")) {
            pageList.add(page3);
            titleList.add("菜品催菜");
        }

        // The adapter pairs pageList and titleList by index, so the two lists must grow together.
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        TitledViewPagerAdapter adapter = new TitledViewPagerAdapter(pageList, titleList);
        viewPager.setAdapter(adapter);

        com.viewpagerindicator.PageIndicator indicator = (com.viewpagerindicator.PageIndicator) rootView.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        indicator.setOnPageChangeListener(new ProfessPageChangeListener(this));

        //================================================================================
        // 整桌催菜
        //================================================================================

        View button;

        // Listeners are wired on all three inflated pages, including any left out of the pager, so
        // the button fields are never null once this method returns.
        zzccDeskButton = (Button) page1.findViewById(R.id.btn_desksrc);
        zzccDeskButton.setOnClickListener(new ZzccDeskPickClickListener(this));

        button = page1.findViewById(R.id.btn_query);
        button.setOnClickListener(new ZzccQueryClickListener(this));

        //================================================================================
        // 菜类催菜
        //================================================================================

        clccDeskButton = (Button) page2.findViewById(R.id.btn_desksrc);
        clccTypeButton = (Button) page2.findViewById(R.id.btn_foodtype);

        clccDeskButton.setOnClickListener(new ClccDeskPickClickListener(this));
        clccTypeButton.setOnClickListener(new FoodTypePickClickListener(this));

        button = page2.findViewById(R.id.btn_query);
        button.setOnClickListener(new ClccQueryClickListener(this));

        //================================================================================
        // 菜品催菜
        //================================================================================

        cpccDeskButton = (Button) page3.findViewById(R.id.btn_desksrc);
        cpccFoodButton = (Button) page3.findViewById(R.id.btn_foodcode);

        cpccDeskButton.setOnClickListener(new CpccDeskPickClickListener(this));
        cpccFoodButton.setOnClickListener(new FoodPickClickListener(this));

        button = page3.findViewById(R.id.btn_query);
        button.setOnClickListener(new CpccQueryClickListener(this));

        return rootView;
    }
}
