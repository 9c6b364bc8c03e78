/*
 * Builds the desk query screen as a swipeable pager of up to five query pages, keeping only the
 * pages whose command WxConfig allows, and wires each page's buttons to listener classes that call
 * back into the fragment. Picker buttons keep the chosen desk type or desk code in their view tag,
 * and the query methods read that tag to build a REST command. sendQuery passes the command to
 * RestHelper together with a QueryResultListener. Results are written to currentResultView, which
 * DeskQueryPageChangeListener repoints to the visible page's result text on each page switch.
 * reset clears all result texts and picker selections.
 */
package com.velrelix.emenu.profess;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.rest.EmenuCmd.CmdKXHZ;
import com.velrelix.emenu.rest.EmenuCmd.CmdLBKX;
import com.velrelix.emenu.rest.EmenuCmd.CmdTHKX;
import com.velrelix.emenu.rest.EmenuCmd.CmdTHYD;
import com.velrelix.emenu.rest.EmenuCmd.CmdYDHZ;
import com.velrelix.emenu.rest.EmenuCmd.Cmdbase;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐桌查询类
 */
public class DeskQueryFragment extends ProfessBaseFragment {
    private TextView summaryResultView = null;  //空闲餐台汇总信息
    private TextView categoryResultView = null; //按类别查空闲的结果区域
    private TextView deskResultView = null; //按台号查空闲的结果区域
    private TextView reservationResultView = null; //预订信息汇总信息
    private TextView reservedDeskResultView = null; //按台号查预订的结果区域

    /**
     * Picker buttons. Each tag holds the selected type or desk code, or null until something is
     * chosen; the select result listeners write it and the query methods read it.
     */
    Button desktypeButton = null;
    Button deskButton = null;
    Button reservedDeskButton = null;

    /**
     * Result area of the page now shown. QueryResultListener writes every response here when it
     * arrives, so a reply that comes after a page switch lands on the new page.
     */
    TextView currentResultView = null;

    /**
     * Returns every result area to empty and every picker to its unselected placeholder. Each view
     * is null-checked because the fields stay null until onCreateView has run.
     */
    @Override
    public final void reset() {
        if (summaryResultView!=null)
            summaryResultView.setText("");
        if (categoryResultView!=null)
            categoryResultView.setText("");
        if (deskResultView!=null)
            deskResultView.setText("");
        if (reservationResultView!=null)
            reservationResultView.setText("");
        if (reservedDeskResultView!=null)
            reservedDeskResultView.setText("");
        if (desktypeButton!=null) {
            // Clearing the tag makes the matching query method refuse to send until a new choice
            // is made.
            desktypeButton.setTag(null);
            desktypeButton.setText("点击选取");
        }
        if (deskButton!=null) {
            deskButton.setTag(null);
            deskButton.setText("点击选取");
        }
        if (reservedDeskButton!=null) {
            reservedDeskButton.setTag(null);
            reservedDeskButton.setText("点击选取");
        }
    }

    /**
     * queryType (0 summary, 1 category, 2 desk number, 3 all reservations, 4 reserved desk)
     * travels with the listener, so an empty reply can get a message for its query.
     */
    private void sendQuery(Cmdbase cmd, String waitTips, int queryType) {
        // A fresh RestHelper is built from the current activity for each request.
        RestHelper rest = new RestHelper(getActivity());
        rest.request(cmd, new QueryResultListener(this, queryType), waitTips);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All five pages are inflated even when some stay hidden, so the permission checks below
        // never leave the result and button fields unassigned.
        View rootView = inflater.inflate(R.layout.profess_fragment_viewpager, null);
        View kxhzView = inflater.inflate(R.layout.profess_fragment_deskquery_page_kxhz, null);
        View lbkxView = inflater.inflate(R.layout.profess_fragment_deskquery_page_lbkx, null);
        View thkxView = inflater.inflate(R.layout.profess_fragment_deskquery_page_thhz, null);
        View ydhzView = inflater.inflate(R.layout.profess_fragment_deskquery_page_ydhz, null);
        View thydView = inflater.inflate(R.layout.profess_fragment_deskquery_page_thyd, null);
        assert(rootView!=null);
        assert(kxhzView!=null);
        assert(lbkxView!=null);
        assert(thkxView!=null);
        assert(ydhzView!=null);
        assert(thydView!=null);

        //注意：根据权限设置，动态确定显示哪些查询页面
        List <View> pageViews = new ArrayList<View>();
        List <String> pageTitles = new ArrayList<String>();
        // Pages are appended in a fixed order, so a page's pager position depends on which earlier
        // pages are allowed; e.g. with kxhz denied, the category page sits at position 0.
        if (WxConfig.isBizCmdAllowed("kxhz")) {
            pageViews.add(kxhzView);
            pageTitles.add("空闲餐台汇总");
        }
        if (WxConfig.isBizCmdAllowed("lbkx")) {
            pageViews.add(lbkxView);
            pageTitles.add("按类别查空闲");
        }
        if (WxConfig.isBizCmdAllowed("thkx")) {
            pageViews.add(thkxView);
            pageTitles.add("按台号查空闲");
        }
        if (WxConfig.isBizCmdAllowed("ydhz")) {
            pageViews.add(ydhzView);
            pageTitles.add("全部预订信息");
        }
        if (WxConfig.isBizCmdAllowed("thyd")) {
            pageViews.add(thydView);
            pageTitles.add("按台号查预订");
        }

        ViewPager pager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Views and titles are added in pairs, which keeps the two lists index-aligned for the
        // adapter.
        pager.setAdapter(new TitledViewPagerAdapter(pageViews, pageTitles));
        com.viewpagerindicator.PageIndicator indicator = (com.viewpagerindicator.PageIndicator)rootView.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The list the adapter shows is also handed to the page listener, so a selected position
        // maps to the view on screen.
        final List <View> pageViewList = pageViews;
        indicator.setOnPageChangeListener(new DeskQueryPageChangeListener(this, this, pageViewList));

        summaryResultView = (TextView) kxhzView.findViewById(R.id.textview_result);
        categoryResultView = (TextView) lbkxView.findViewById(R.id.textview_result);
        deskResultView = (TextView) thkxView.findViewById(R.id.textview_result);
        reservationResultView = (TextView) ydhzView.findViewById(R.id.textview_result);
        reservedDeskResultView = (TextView) thydView.findViewById(R.id.textview_result);

        // Buttons on hidden pages are still found and wired, so reset and the query methods work
        // whatever is shown.
        desktypeButton = (Button) lbkxView.findViewById(R.id.btn_desktype);
        deskButton = (Button) thkxView.findViewById(R.id.btn_desksrc);
        reservedDeskButton = (Button) thydView.findViewById(R.id.btn_desksrc);
        // Starts on the first page shown and changes only when the indicator reports a page change.
        currentResultView = pageViews.isEmpty() ? summaryResultView : (TextView) pageViews.get(0).findViewById(R.id.textview_result);

        // Each listener only forwards to a method of this fragment, so query and selection logic
        // stays in this class.
        kxhzView.findViewById(R.id.btn_query).setOnClickListener(new SummaryQueryClickListener(this));
        lbkxView.findViewById(R.id.btn_query).setOnClickListener(new CategoryQueryClickListener(this));
        desktypeButton.setOnClickListener(new CategorySelectClickListener(this));
        thkxView.findViewById(R.id.btn_query).setOnClickListener(new DeskNumberQueryClickListener(this));
        deskButton.setOnClickListener(new DeskSelectClickListener(this));
        ydhzView.findViewById(R.id.btn_query).setOnClickListener(new ReservationQueryClickListener(this));
        thydView.findViewById(R.id.btn_query).setOnClickListener(new ReservedDeskQueryClickListener(this));
        reservedDeskButton.setOnClickListener(new ReservedDeskSelectClickListener(this));

        return rootView; //返回根节点
    }

    /**
     * The summary needs no input and is sent as query type 0.
     */
    final void querySummary() {
        sendQuery(new CmdKXHZ(), "正在查询...", 0);
    }

    /**
     * Sends only once a desk type has been picked; otherwise a toast asks the user to choose one
     * first and nothing is sent.
     */
    final void queryCategory() {
        if (desktypeButton!=null&&desktypeButton.getTag()!=null) {
            CmdLBKX cmd = new CmdLBKX();
            cmd.desktype = (String)desktypeButton.getTag(); //临时将ID保存在Tag
            sendQuery(cmd, "正在查询...", 1);
        }
        else
            RestHelper.showToast(getActivity(), "请先选择台类!");
    }

    /**
     * Uses the same guard as queryCategory, but on the idle page's desk button, and sends the
     * chosen desk code as query type 2.
     */
    final void queryDeskNumber() {
        if (deskButton!=null&&deskButton.getTag()!=null) {
            CmdTHKX cmd = new CmdTHKX();
            cmd.deskcode = (String)deskButton.getTag(); //临时将ID保存在Tag
            sendQuery(cmd, "正在查询...", 2);
        }
        else
            RestHelper.showToast(getActivity(), "请先选择台号!");
    }

    /**
     * Listing all reservations needs no selection and is sent as query type 3.
     */
    final void queryReservations() {
        CmdYDHZ cmd = new CmdYDHZ();
        sendQuery(cmd, "正在查询...", 3);
    }

    /**
     * Reads the reservation page's own desk button, which is separate from the idle page's button,
     * and sends query type 4.
     */
    final void queryReservedDesk() {
        if (reservedDeskButton!=null&&reservedDeskButton.getTag()!=null) {
            CmdTHYD cmd = new CmdTHYD();
            cmd.deskcode = (String)reservedDeskButton.getTag(); //临时将ID保存在Tag
            sendQuery(cmd, "正在查询...", 4);
        }
        else
            RestHelper.showToast(getActivity(), "请先选择台号!");
    }

}
