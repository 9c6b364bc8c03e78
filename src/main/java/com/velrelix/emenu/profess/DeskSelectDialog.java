/*
 * Shows a dialog for picking a desk. onCreateView builds a type list, a desk grid backed by
 * DeskGridAdapter, status filter radios and a search box, each wired to a listener in this package
 * that calls back into the dialog. If status is supported, a query is posted after view creation,
 * and StatusResultListener routes the reply to applyDeskStatus or showRefreshError, which rewrite
 * each desk's state and refresh the grid. Otherwise every desk is marked unknown and the idle and
 * used radios are disabled. A tapped desk is returned through deliverResult.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.rest.EmenuCmd;
import com.velrelix.emenu.util.SystemUiHelper;

import java.util.HashMap;
import java.util.Iterator;

public class DeskSelectDialog extends BaseDialog {

    public DeskSelectDialog() {
    }

    public DeskSelectDialog(ActivityResultListener owner) {
        super(owner);
    }

    public DeskSelectDialog(Fragment host) {
        super(host);
    }

    // 供同包的监听器返回选择结果
    void deliverResult(Intent intent) {
        // Always reports RESULT_OK; this path carries only a chosen desk.
        sendResult(Activity.RESULT_OK, intent);
    }

    /**
     * The idle and used filters need known states, so they are turned off whenever status cannot
     * be loaded.
     */
    private void disableStatusRadios() {
        View radio_idle = this.filterGroup.findViewById(R.id.radio_idle);
        radio_idle.setEnabled(false);
        View radio_used = this.filterGroup.findViewById(R.id.radio_used);
        radio_used.setEnabled(false);
    }

    /**
     * result true means a reply arrived but could not be parsed; false means the request itself
     * failed. With no attached activity the toast is skipped, but states are still reset.
     */
    void showRefreshError(boolean result) {
        Activity activity = getActivity();
        if (activity != null) {
            if (result)
                Toast.makeText(activity, "桌台状态刷新失败,返回格式不正确...", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "桌台状态刷新失败,请确认已登录并检查网络连接...", Toast.LENGTH_SHORT).show();
        }

        // Every desk becomes unknown (-1), which getView draws as idle or unknown and which both
        // status filters reject.
        Iterator<DeskItem> iter = this.deskAdapter.allItems.iterator();
        while (iter.hasNext()) {
            DeskItem item = iter.next();
            item.state = -1;
        }

        disableStatusRadios();

        this.deskAdapter.notifyDataSetChanged();
    }

    void queryDeskStatus() {
        EmenuCmd.CmdZTCX cmd = new EmenuCmd.CmdZTCX();
        RestHelper helper = new RestHelper(getActivity());
        // StatusResultListener calls applyDeskStatus on success and showRefreshError(false) on
        // either error callback.
        helper.request(cmd, new StatusResultListener(this), "正在查询餐台状态...");
    }

    void applyDeskStatus(String resultJson) {
        HashMap<String, CookPrtItem> itemsList = new HashMap<>();

        // Parsing fills itemsList keyed by desk code; false sends the "wrong format" message.
        if (!RestHelper.CmdResultCTCXParse(resultJson, itemsList)) {
            showRefreshError(true);
        } else {
            Iterator<DeskItem> iter = this.deskAdapter.allItems.iterator();
            while (iter.hasNext()) {
                DeskItem desk_item = iter.next();

                CookPrtItem prt_item = itemsList.get(desk_item.code);
                if (prt_item != null) {
                    // A desk found in the reply is idle when its count is 1 and in use for any
                    // other count, such as 0 or 2; desks missing from the reply become unknown.
                    if (prt_item.count == 1)
                        desk_item.state = 0;
                    else
                        desk_item.state = 1;
                }
                else
                    desk_item.state = -1;
            }

            // The "FilterMode" argument lets the caller open the dialog already filtered; without
            // it all desks stay visible.
            int filterMode = FilterMode.filterAll;
            Bundle args = getArguments();
            if (args != null)
                filterMode = args.getInt("FilterMode", FilterMode.filterAll);

            if (filterMode != FilterMode.filterAll) {
                if (filterMode == FilterMode.filterIdle) {
                    // "@@" accepts every type, so only the state condition applies.
                    this.deskAdapter.filterByType("@@", filterMode);
                    this.filterGroup.check(R.id.radio_idle);
                } else if (filterMode == FilterMode.filterUsed) {
                    this.deskAdapter.filterByType("@@", filterMode);
                    this.filterGroup.check(R.id.radio_used);
                }
            }

            // Needed in filterAll mode too, where no filter call has refreshed the grid with the
            // new states.
            this.deskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void configureWindow(Window window) {
        // A title-removal request must come before the window's content is added, so it is made
        // here.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SystemUiHelper.hideStatusBar(this);
    }

    @Override
    protected Point getDialogSize() {
        Point size = new Point();
        // The dialog covers 90% of the screen width and 80% of its height; for example, 1280x800
        // gives 1152x640.
        size.x = SysInfo.getDisplayMetrics().widthPixels * 9 / 10;
        size.y = SysInfo.getDisplayMetrics().heightPixels * 8 / 10;
        return size;
    }

    private ListView deskTypeList = null;
    DeskGridAdapter deskAdapter = null;
    RadioGroup filterGroup = null;
    SearchView searchView = null;
    DeskSelectTypeAdapter typeAdapter = null;
    /**
     * Read by SearchQueryListener; while it is false, typing in or submitting the search box
     * changes nothing.
     */
    boolean queryEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profess_dlg_deskselect, null);
        assert view != null;

        // 设置事件
        deskTypeList = (ListView)view.findViewById(R.id.lv_desktype);
        this.typeAdapter = new DeskSelectTypeAdapter(this, this.getActivity());
        deskTypeList.setAdapter(typeAdapter);
        deskTypeList.setOnItemClickListener(new ProfessItemClickListener(this));

        // 设置餐台读取
        GridView deskList = (GridView)view.findViewById(R.id.gv_desklist);
        this.deskAdapter = new DeskGridAdapter(this, this.getActivity());
        deskList.setAdapter(deskAdapter);
        deskList.setOnItemClickListener(new DeskItemClickListener(this));
        deskList.setSelector(new ColorDrawable(Color.TRANSPARENT));     // 清除默认选择背景
        // 关闭按钮事件
        Button btn_close = (Button)view.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new CloseClickListener(this));

        // 过滤器设置
        this.filterGroup = (RadioGroup)view.findViewById(R.id.radiogroup_deskfilter);
        this.filterGroup.setOnCheckedChangeListener(new ProfessRadioListener(this));

        // 设置查询框架
        this.searchView = (SearchView)view.findViewById(R.id.search_filter);
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // 发送餐台状态查询请求
        if (NativeHelper.isComplexAble() && WxConfig.isBizCmdAllowed("ztcx")) {
            // The refresh task is posted rather than run directly, so it executes on a later pass
            // of the main loop, after this view has been returned.
            Handler handler = new Handler();
            handler.postDelayed(new ProfessRefreshTask(this), 0);
        } else {
            // Without status support every desk is unknown, the same as after a failed refresh.
            Iterator<DeskItem> iter = this.deskAdapter.allItems.iterator();
            while (iter.hasNext()) {
                DeskItem item = iter.next();
                item.state = -1;
            }

            disableStatusRadios();
        }

        return view;
    }

    /**
     * A search resets the type list to its first row and the radios to "all". The keyword filter
     * starts from all desks and ignores type and state, so these controls then match what is
     * shown.
     */
    void filterDesks(String text) {
        // 清除类别列表
        if (this.deskTypeList.getCount() > 0) {
            this.deskTypeList.setSelection(0);
            this.typeAdapter.selectedPosition = 0;
            this.typeAdapter.notifyDataSetChanged();
        }

        // 清除过滤器
        this.filterGroup.check(R.id.radio_all);

        this.deskAdapter.filterByKeyword(text);
    }
}
