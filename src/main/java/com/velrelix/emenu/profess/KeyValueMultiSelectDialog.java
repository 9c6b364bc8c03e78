/*
 * Dialog for picking several key/value entries from a list with checkboxes and a search box.
 * onCreateView reads the title, the initial key list, the selection limit and the separators from
 * the arguments before creating the KeyValueAdapter, because the adapter's constructor reads
 * keyList and keySeparator from this dialog. Listeners handle row taps, search text, close and OK,
 * and the OK listener sends the chosen keys and values back through returnResult. Size and window
 * style are supplied through BaseDialog's hooks.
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
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.R;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.util.SystemUiHelper;

public class KeyValueMultiSelectDialog extends BaseDialog {

    /**
     * 初始前选中键列表 ，以 keySeparator分隔
     */
    String keyList = "";

    /**
     * 可选择的最多选中个数，-1表示无限制
     */
    int maxCheck = -1;

    /**
     * 键列表分隔符, 默认为逗号
     */
    String keySeparator = ",";

    /**
     * 键值列表分隔符，默认为逗号
     */
    String valueSeparator = ",";

    // ListView
    private ListView listView = null;
    // ListView 适配器
    KeyValueAdapter adapter = null;
    // 过滤搜索框
    private SearchView searchView = null;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one is needed
     * besides the listener-taking one.
     */
    public KeyValueMultiSelectDialog() {
    }

    public KeyValueMultiSelectDialog(ActivityResultListener dismissListener) {
        super(dismissListener);
    }

    // 供监听器回传选择结果
    static void returnResult(KeyValueMultiSelectDialog dialog, Intent intent) {
        // Lets the listener classes in this package send an OK result through
        // BaseDialog.sendResult.
        dialog.sendResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected Point getDialogSize() {
        // 根据屏幕大小计算对话框大小
        Point sz = new Point();
        // Multiplying before dividing avoids integer truncation; e.g. a width of 1280 gives 640
        // and a height of 800 gives 720, whereas 5 / 10 alone would be 0.
        sz.x = SysInfo.getDisplayMetrics().widthPixels * 5 / 10;
        sz.y = SysInfo.getDisplayMetrics().heightPixels * 9 / 10;
        return sz;
    }

    @Override
    protected void configureWindow(Window dlgView) {
        // 设置最顶层样式
        dlgView.requestFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        dlgView.setBackgroundDrawable(new ColorDrawable(0));
        // 隐藏状态栏
        SystemUiHelper.hideStatusBar(KeyValueMultiSelectDialog.this);
    }

    /**
     * The list scrolls back to the top before the adapter narrows it, so the new results start
     * from their first row.
     */
    void filter(String ke) {

        if (listView.getCount() > 0) {
            listView.setSelection(0);
            adapter.notifyDataSetChanged();
        }

        // 让适配器执行过滤
        adapter.filter(ke);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.profess_dlg_keyvalue_multiselect,
                null);

        // 装载用户数据
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Each value falls back to its default when its key is missing: no initial keys, no
            // limit, and commas as separators.
            keyList = bundle.getString("keylist", "");
            maxCheck = bundle.getInt("maxcheck", -1);
            keySeparator = bundle.getString("keysp", ",");
            valueSeparator = bundle.getString("valsp", ",");
            // 标题
            assert (view != null);
            TextView textView_title = (TextView) view
                    .findViewById(R.id.textview_title);
            textView_title.setText(bundle.getString("title", ""));
        }
        // 装载键值列表
        assert (view != null);
        // The adapter is created only after the arguments are read, since its constructor reads
        // keyList and keySeparator from this dialog.
        listView = (ListView) view.findViewById(R.id.lv_keyvalue);
        adapter = new KeyValueAdapter(KeyValueMultiSelectDialog.this,
                getActivity());
        listView.setAdapter(adapter);
        // The click listener reaches the adapter through this dialog's adapter field, which is set
        // just above.
        listView.setOnItemClickListener(new KeyValueItemClickListener(this));

        // 关闭按钮
        Button closeButton = (Button) view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new KeyValueCloseListener(this));

        // 初始化过滤框
        searchView = (SearchView) view.findViewById(R.id.search_filter);
        // Each change of the search text refilters through filter.
        searchView.setOnQueryTextListener(new KeyValueSearchListener(this));

        // 确定按钮
        View okBtn = view.findViewById(R.id.btn_ok);
        // OK builds the result from every item, visible or not, and closes the dialog.
        okBtn.setOnClickListener(new KeyValueOkListener(this));

        // 返回视图
        return view;
    }

}
