/*
 * Dialog for picking one food. onCreateView builds a type list backed by FoodTypeAdapter beside a
 * food grid backed by FoodAdapter, and wires the close, type click, food click and search
 * listeners. If the arguments carry a desk code and both feature checks pass, it posts a
 * LoadFoodsRunnable. That runnable requests the foods already sent for the desk, and
 * DeskFoodsListener hands the reply to onFoodsReceived, which narrows the grid to those foods. The
 * picked food is returned through deliverResult with RESULT_OK.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.rest.EmenuCmd;
import com.velrelix.emenu.util.SystemUiHelper;

import java.util.ArrayList;

public class FoodDialog extends BaseDialog {

    private TextView titleView = null;
    private ListView typeList = null;
    SearchView searchView = null;
    FoodTypeAdapter typeAdapter = null;
    FoodAdapter foodAdapter;

    public FoodDialog() {
        super();
    }

    public FoodDialog(ActivityResultListener listener) {
        super(listener);
    }

    // 供同包的监听器回传选择结果
    static void deliverResult(FoodDialog dialog, Intent data) {
        dialog.sendResult(Activity.RESULT_OK, data);
    }

    @Override
    protected final Point getDialogSize() {
        Point size = new Point();
        // The dialog takes 90% of the screen width and 80% of the height; e.g. 1080x1920 gives
        // 972x1536.
        size.x = SysInfo.getDisplayMetrics().widthPixels * 9 / 10;
        size.y = SysInfo.getDisplayMetrics().heightPixels * 8 / 10;

        return size;
    }

    @Override
    protected final void configureWindow(Window window) {
        // requestFeature is only accepted before the window's content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SystemUiHelper.hideStatusBar(this);
    }

    final void filterFoods(String keyword) {
        // A keyword search covers every category, so the highlight returns to row 0, the "所有"
        // entry, to match. This step is skipped when the type list is empty.
        if (typeList.getCount() > 0) {
            // 刷新类型控件选择
            typeList.setSelection(0);
            typeAdapter.selectedPosition = 0;
            // Redraws the type rows so that getView paints the new selectedPosition.
            typeAdapter.notifyDataSetChanged();
        }

        foodAdapter.filterByKeyword(keyword);
    }

    final void onFoodsReceived(String body, String destDeskCode) {
        ArrayList foods = new ArrayList();

        // Parses the reply into foods. A malformed reply shows the format-error toast and leaves
        // the grid unfiltered.
        boolean success = RestHelper.CmdResultYDCPParse(body, foods, null);
        if (!success) {
            showError(true);
        } else {
            if (titleView != null)
                titleView.setText(titleView.getText() + "(台" + destDeskCode + ")");

            // foodAdapter is only assigned in onCreateView, so it is null before the view is
            // created.
            if (foodAdapter != null)
                foodAdapter.setCategoryFilter(foods);
        }
    }

    final void showError(boolean json) {
        // getActivity is null once the dialog is detached; in that case no toast is shown.
        Activity activity = getActivity();
        if (activity != null) {
            // true means the reply arrived but could not be parsed; false covers error replies and
            // network failures.
            if (json)
                Toast.makeText(activity, "已落单菜品列表刷新失败,返回格式不正确...", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "已落单菜品刷新失败,请确认已登录并检查网络连接...", Toast.LENGTH_SHORT).show();
        }
    }

    final void loadFoods(String deskCode) {
        String progress = "正在查询已落单菜品列表...";

        EmenuCmd.CmdYDCP cmdObj = new EmenuCmd.CmdYDCP();

        cmdObj.deskcode = deskCode;

        RestHelper restHelper = new RestHelper(this);
        // DeskFoodsListener keeps deskCode so the title can show it when the reply arrives.
        restHelper.request(cmdObj, new DeskFoodsListener(this, deskCode), progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.profess_dlg_foodselect, null);
        assert (contentView != null);

        titleView = (TextView)contentView.findViewById(R.id.textview_title);
        typeList = (ListView)contentView.findViewById(R.id.lv_foodtypelist);
        // filterFoods reads typeList and typeAdapter, so both must be set here before any search
        // input arrives.
        typeAdapter = new FoodTypeAdapter(this, getActivity());
        typeList.setAdapter(typeAdapter);
        typeList.setOnItemClickListener(new FoodTypeItemClickListener(this));

        GridView foodList = (GridView)contentView.findViewById(R.id.gv_foodlist);
        foodAdapter = new FoodAdapter(this, getActivity());
        foodList.setAdapter(foodAdapter);
        foodList.setOnItemClickListener(new FoodItemClickListener(this));

        foodList.setSelector(new ColorDrawable(Color.TRANSPARENT));

        Button closeButton = (Button)contentView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new FoodCloseListener(this));

        foodList.setOnItemClickListener(new FoodItemClickListener(this));

        foodList.setSelector(new ColorDrawable(Color.TRANSPARENT));

        searchView = (SearchView)contentView.findViewById(R.id.search_filter);
        searchView.setOnQueryTextListener(new FoodQueryListener(this));

        // The sent-food list is loaded only when NativeHelper.isComplexAble is true, the "ydcp"
        // command is allowed, and a non-empty "deskcode" argument is present.
        if (NativeHelper.isComplexAble() && WxConfig.isBizCmdAllowed("ydcp")) {
            String deskCode = "";
            Bundle bundle = getArguments();
            if (bundle != null)
                deskCode = bundle.getString("deskcode", "");
            if (!deskCode.isEmpty()) {
                Handler handler = new Handler();
                // Posting with zero delay runs loadFoods on a later pass of the handler's looper,
                // after onCreateView has returned the view.
                handler.postDelayed(new LoadFoodsRunnable(this, deskCode), 0);
            }
        }

        return contentView;
    }

}
