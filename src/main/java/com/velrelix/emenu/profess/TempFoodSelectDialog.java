/*
 * Dialog for picking one custom dish from a searchable grid. onCreateView inflates the layout,
 * sets a TempFoodAdapter on the GridView and wires the listeners for close, item taps and search
 * text. A tap sends the chosen dish back through returnResult, and BaseDialog's hooks supply the
 * size and the untitled, transparent window.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SearchView;

import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.R;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.util.SystemUiHelper;

public class TempFoodSelectDialog extends BaseDialog {

    // 列表适配器
    TempFoodAdapter adapter = null;

    // 过滤搜索框
    private SearchView searchView = null;

    /**
     * A public no-argument constructor is required for Android to re-create the fragment.
     */
    public TempFoodSelectDialog() {
    }

    public TempFoodSelectDialog(ActivityResultListener dismissListener) {
        super(dismissListener);
    }

    // 供监听器回传选择结果
    static void returnResult(TempFoodSelectDialog dialog, Intent intent) {
        // Lets the item-click listener send an OK result through BaseDialog.sendResult.
        dialog.sendResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected Point getDialogSize() {
        // 根据屏幕大小计算对话框大小
        Point sz = new Point();
        // E.g. a 1280x800 screen gives 1152x640; multiplying first keeps integer division from
        // truncating to 0.
        sz.x = SysInfo.getDisplayMetrics().widthPixels * 9 / 10;
        sz.y = SysInfo.getDisplayMetrics().heightPixels * 8 / 10;
        return sz;
    }

    @Override
    protected void configureWindow(Window dlgView) {
        // 设置最顶层样式
        dlgView.requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the layout's own drawing visible.
        dlgView.setBackgroundDrawable(new ColorDrawable(0));
        // 隐藏状态栏
        SystemUiHelper.hideStatusBar(TempFoodSelectDialog.this);
    }

    /**
     * Valid only after onCreateView has created the adapter.
     */
    void filter(String ke) {
        // 让适配器执行过滤
        adapter.filter(ke);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.profess_dlg_tempfoodselect, null);

        assert (view != null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_tempfoodlist);
        // The adapter is created before the listeners below, which read it through this dialog.
        adapter = new TempFoodAdapter(TempFoodSelectDialog.this, getActivity());
        gridView.setAdapter(adapter);
        // 关闭按钮
        Button closeButton = (Button) view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new TempFoodCloseListener(this));
        // 点击列表项选择自定义菜品
        gridView.setOnItemClickListener(new TempFoodItemClickListener(this));
        // The transparent selector means a pressed or selected cell shows no highlight.
        gridView.setSelector(new ColorDrawable(0));

        // 初始化过滤框
        searchView = (SearchView) view.findViewById(R.id.search_filter);
        // 设置文本改变
        searchView.setOnQueryTextListener(new TempFoodSearchListener(this));

        // 返回视图
        return view;
    }

}
