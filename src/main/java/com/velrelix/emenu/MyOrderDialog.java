/*
 * Dialog fragment listing the bound desk's order in two sections. onCreateView fills the items
 * list with a header and the current menu's unsent foods, then posts a CmdYDCP request.
 * onSuccessResponse appends a second header and the parsed sent records, then notifies the
 * adapter. Food rows in each section are numbered from 1, and headers carry index 0.
 */
package com.velrelix.emenu;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.profess.RestHelper;
import com.velrelix.emenu.rest.EmenuCmd;
import com.velrelix.emenu.util.SystemUiHelper;

import java.util.ArrayList;

/**
 * 我的订单: 绑定餐台未送单的菜品, 以及从服务器查询的已送单菜品.
 */
public class MyOrderDialog extends BaseDialog implements RestHelper.ResultListener {
    /**
     * Backing list shared with OrderListAdapter. It is only appended to, and the adapter must be
     * notified after each change.
     */
    private final ArrayList<OrderListItem> items = new ArrayList<OrderListItem>();
    private OrderListAdapter adapter = null;

    @Override
    protected Point getDialogSize() {
        // 90% of width and 80% of height: 1280x800 gives 1152x640.
        return new Point(SysInfo.getDisplayMetrics().widthPixels * 9 / 10, SysInfo.getDisplayMetrics().heightPixels * 8 / 10);
    }

    @Override
    protected void configureWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        SystemUiHelper.hideStatusBar(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_myorder, null);
        items.add(new OrderListItem("未送菜品", 0));
        int index = 0;
        for (OrderMenuMgr.OrderFood food : OrderMenuMgr.getCurrentMenu().getOrderFoodList()) {
            items.add(new OrderListItem(food, ++index));
        }
        adapter = new OrderListAdapter(this, items, inflater);
        ((ListView) view.findViewById(R.id.lv_myorder)).setAdapter(adapter);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 对话框显示之后再查询已送单的菜品
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                EmenuCmd.CmdYDCP cmd = new EmenuCmd.CmdYDCP();
                // The desk code comes from the saved desk binding.
                cmd.deskcode = AppPreferences.getDeskBinded(getActivity());
                new RestHelper(MyOrderDialog.this).request(cmd, MyOrderDialog.this, "正在查询已送菜品...");
            }
        });
        return view;
    }

    @Override
    public boolean onSuccessResponse(String info) {
        ArrayList<SentFoodRecord> sent = new ArrayList<SentFoodRecord>();
        // A reply that fails to parse leaves the list unchanged and returns false.
        if (!RestHelper.CmdResultYDCPParse(info, sent, null)) {
            return false;
        }
        // With two unsent foods and one sent record, the rows are: header 0, foods 1 and 2, header
        // 0, record 1.
        items.add(new OrderListItem("已送菜品", 0));
        int index = 0;
        for (SentFoodRecord record : sent) {
            items.add(new OrderListItem(record, ++index));
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * The remaining callbacks all return false, leaving those outcomes unhandled here.
     */
    @Override
    public boolean onResponse(boolean successOrNot) {
        return false;
    }

    @Override
    public boolean onErrorResponse(String rawData) {
        return false;
    }

    @Override
    public boolean onVolleyErrorResponse(VolleyError err) {
        return false;
    }
}
