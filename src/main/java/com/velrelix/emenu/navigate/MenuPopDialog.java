/*
 * Pop-up dialog sized to 90% of screen width and 80% of height that shows saved menus in a list
 * and the selected menu's foods in a grid. List clicks and the close and clear buttons go to small
 * listener classes that reach back into this dialog; returnResult passes RESULT_OK and an intent
 * to BaseDialog's sendResult, and refreshMenuList redraws both adapters.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ListView;

import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.util.SystemUiHelper;

/**
 * 菜单列表弹出对话框。
 */
public class MenuPopDialog extends BaseDialog {
	/**
	 * Index of the chosen menu; -1 when none, set to 0 in onCreateView if any menu exists.
	 */
	int selectedIndex = -1;
	PushUuidClickListener pageHelper = new PushUuidClickListener(this);
	
    /**
     * Both adapters stay null until onCreateView runs.
     */
    DeskListAdapter menuAdapter = null;
	OrderFoodListAdapter foodAdapter = null;
    
	public MenuPopDialog() {		
	}

	public MenuPopDialog(ActivityResultListener delegate) {
		super(delegate);
	}

	@Override
	protected final Point getDialogSize() {
        Point p = new Point();
        // Integer math: a 1080-pixel width gives 972 and a 1920-pixel height gives 1536.
        p.x = SysInfo.getDisplayMetrics().widthPixels * 9 / 10;
		p.y = SysInfo.getDisplayMetrics().heightPixels * 8 / 10;
		return p;
	}

	@Override
	protected final void configureWindow(Window window) {
		// Android requires requestFeature before the window content is added.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		SystemUiHelper.hideStatusBar(this); // 隐藏状态栏
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dlg_menu_pop, null);
		
		if (OrderMenuMgr.getMenuCount()> 0) this.selectedIndex = 0;
		
		/**
		 * 初始化菜单列表视图
		 */
		assert view != null;
		ListView lv_desklist = (ListView) view.findViewById(R.id.lv_menulist);
        this.menuAdapter = new DeskListAdapter(this, this.getActivity());
        lv_desklist.setAdapter(this.menuAdapter);
        lv_desklist.setOnItemClickListener(new DeskItemClickListener(this));
        // Single choice mode lets the list keep one menu highlighted.
        lv_desklist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
        /**
		 * 初始化菜品列表视图
		 */
		GridView gv_foodswide = (GridView) view.findViewById(R.id.gv_foodlist);
		this.foodAdapter = new OrderFoodListAdapter(this, AppContext.getContext());
		gv_foodswide.setAdapter(this.foodAdapter);
		
		/**
		 * 初始化按钮
		 */
		View btn_close = view.findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new DialogDismissListener(this));
		View btn_clear = view.findViewById(R.id.btn_clear);
		btn_clear.setOnClickListener(new ClearOrderClickListener(this));
		
		// A transparent selector hides the grid's touch highlight.
		gv_foodswide.setSelector(new ColorDrawable(0));
		
		return view;
	}
	

	// 供取单按钮返回所选挂单
	final void returnResult(Intent intent) {
		sendResult(Activity.RESULT_OK, intent);
	}

	/**
	 * Static and null-checked, so it can be called before the view exists; the menu list is
	 * invalidated while the food grid is only told its data changed.
	 */
	static void refreshMenuList(MenuPopDialog dialog) {
		if (dialog.menuAdapter != null)
			dialog.menuAdapter.notifyDataSetInvalidated();
		if (dialog.foodAdapter != null)
			dialog.foodAdapter.notifyDataSetChanged();
	}
}
