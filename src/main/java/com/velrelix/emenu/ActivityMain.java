/*
 * Ordering screen that offers the food catalogue three ways: action-bar tabs with list, zoom and
 * grid fragments, a radio column of categories, and a search box matching code, name or pinyin.
 * Category changes flow both ways through the radio group and TypeChangeListener. Order edits
 * coming back through addFood and decreaseFood save the current menu and refresh the selected
 * fragment.
 */
package com.velrelix.emenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;
import com.velrelix.emenu.bizdata.SortableItem;
import com.velrelix.emenu.exlib.BaseActivity;
import com.velrelix.emenu.exlib.PinyinHelper;
import com.velrelix.emenu.navigate.FoodListPage;
import com.velrelix.emenu.navigate.FoodTypeBrowseFragment;
import com.velrelix.emenu.navigate.MyorderActivity;
import com.velrelix.emenu.navigate.MyorderPagerFragment;
import com.velrelix.emenu.navigate.TypeBrowseBaseFragment;
import com.velrelix.emenu.navigate.TypeChangeListener;
import com.velrelix.emenu.profess.ActivityMainProfess;
import com.velrelix.emenu.profess.RestHelper;

/**
 * 点菜界面: 标题栏的标签页按列表, 大图或九宫格浏览菜品, 左侧按菜品类别选择, 可按拼音首字母搜索.
 */
public class ActivityMain extends BaseActivity implements TypeChangeListener {
	/**
	 * Fragment tags in tab order. The selected navigation index indexes this array directly, so
	 * its order must match the tabs added in onCreate.
	 */
	static final String[] TAB_TAGS = {"list", "zoom", "grid"};
	private static final int REQUEST_MYORDER = 1;

	String selectedCode = "";
	String currentType = "";
	int currentTabPosition = 0;
	boolean animSwitchEnabled = true;
	boolean rememberSelection = true;
	boolean suppressTypeSelect = false;
	SearchView searchView = null;
	FoodFilterAdapter suggestionAdapter = null;
	HintPopup hintPopup = null;
	View hintAnchor = null;
	private RadioGroup typeGroup = null;

	/**
	 * 搜索框获得焦点时在其下方显示的提示.
	 */
	static final class HintPopup extends PopupWindow {
		HintPopup(View content) {
			// The last argument makes the popup non-focusable, so the search box keeps keyboard
			// focus while the hint is shown.
			super(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
		}

		void show(View anchor) {
			if (!isShowing()) {
				showAsDropDown(anchor);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.main_root).setOnTouchListener(new MainTouchDismissListener(this));
		findViewById(R.id.clientframe_container).setOnTouchListener(new MainTouchKeyboardHider(this));
		findViewById(R.id.btn_main_action).setOnClickListener(new MainActionClickListener(this));

		typeGroup = (RadioGroup) findViewById(R.id.radiogroup_maintype);
		for (SortableItem type : BizDataMgr.foodCategoryList) {
			RadioButton radio = new RadioButton(this);
			radio.setText(type.rawText);
			radio.setTag(type);
			// A unique id is needed because selectFoodType selects by calling check(id). The tag
			// keeps the category for the reverse lookup.
			radio.setId(View.generateViewId());
			typeGroup.addView(radio);
		}
		typeGroup.setOnCheckedChangeListener(new MainTypeCheckedListener(this));

		searchView = (SearchView) findViewById(R.id.search_food);
		hintAnchor = searchView;
		TextView hint = new TextView(this);
		hint.setText("输入菜品拼音首字母查找菜品");
		hint.setBackgroundResource(R.color.dialog_bg);
		hintPopup = new HintPopup(hint);
		// Starts with an empty cursor, because queryFoodCursor returns no rows for empty input.
		suggestionAdapter = new FoodFilterAdapter(this, this, queryFoodCursor(""));
		suggestionAdapter.setFilterQueryProvider(new FoodSearchQueryProvider(this));
		searchView.setSuggestionsAdapter(suggestionAdapter);
		searchView.setOnSuggestionListener(new FoodSuggestionClickListener(this));
		searchView.setOnQueryTextFocusChangeListener(new SearchFocusChangeListener(this));
		searchView.setOnTouchListener(new SearchViewTouchListener(this));

		// 估清菜品列表, 点菜时据此提示
		RestHelper.doRefreshGqlb();

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		String[] titles = {"列表", "大图", "九宫格"};
		Class[] pages = {FoodListPage.class, FoodTypeBrowseFragment.class, MyorderPagerFragment.class};
		for (int i = 0; i < pages.length; i++) {
			actionBar.addTab(actionBar.newTab().setText(titles[i])
					.setTabListener(new MainTabListener(this, this, TAB_TAGS[i], pages[i])));
		}
	}

	/**
	 * 按编码, 名称或拼音首字母查找菜品, 作为搜索框的候选项.
	 */
	static Cursor queryFoodCursor(String input) {
		// CursorAdapter requires the _id column; the other columns hold display text and the food
		// code.
		MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "foodname", "foodprice", "pinyin", "foodcode"});
		String key = input.toLowerCase();
		if (key.length() > 0) {
			int id = 0;
			for (FoodInfoRecord food : BizDataMgr.foodInfoList) {
				String pinyin = PinyinHelper.toPinyin(food.sName);
				// Pinyin and the lower-cased code are matched against the lower-cased key, and the
				// name against the raw input. Input "GB" matches pinyin containing "gb", a name
				// containing "GB", or a code such as "Gb12".
				if (pinyin.contains(key) || food.sName.contains(input) || food.sCode.toLowerCase().contains(key)) {
					// Row ids count matches only, so they run 0, 1, 2 without gaps. A price of
					// 12.5 is formatted as "12.50".
					cursor.addRow(new Object[]{id++, food.sName, String.format("%.2f", food.dbPrice), pinyin, food.sCode});
				}
			}
		}
		return cursor;
	}

	final Fragment getCurrentFragment() {
		int index = getActionBar().getSelectedNavigationIndex();
		// Returns null when no tab is selected (index -1).
		return index < 0 ? null : getFragmentManager().findFragmentByTag(TAB_TAGS[index]);
	}

	private void refreshCurrent() {
		Fragment fragment = getCurrentFragment();
		// Every tab fragment is treated as a TypeBrowseBaseFragment and told to reload its items.
		if (fragment != null) {
			((TypeBrowseBaseFragment) fragment).refreshItems(true);
		}
	}

	final void selectFoodType(String type) {
		for (int i = 0; i < typeGroup.getChildCount(); i++) {
			View radio = typeGroup.getChildAt(i);
			// Matching uses the category's sortKey, not its text. The loop does not stop at a
			// match, so with duplicate keys the last one stays checked.
			if (((SortableItem) radio.getTag()).sortKey.equals(type)) {
				typeGroup.check(radio.getId());
			}
		}
	}

	final void locateFood(String foodCode) {
		Fragment fragment = getCurrentFragment();
		if (fragment != null) {
			((TypeBrowseBaseFragment) fragment).selectFood(currentType, foodCode);
		}
	}

	final void performMainAction() {
		startActivity(new Intent(this, ActivityMainProfess.class));
	}

	@Override
	public void onTypeChanged(String type) {
		// RadioGroup.check notifies its listener synchronously, so MainTypeCheckedListener sees
		// the flag true for the change made here. The flag is cleared right after.
		suppressTypeSelect = true;
		selectFoodType(type);
		suppressTypeSelect = false;
	}

	@Override
	public void addFood(OrderFood food, Activity activity) {
		// A food reported by RestHelper.isFoodGQ is refused with a dialog and never reaches the
		// menu.
		if (RestHelper.isFoodGQ(food.mFoodInfo.sCode, food.mFoodInfo.dbPrice)) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage(food.mFoodInfo.sName + "已估清!")
					.setPositiveButton("确定", new DialogDismissListener(this)).show();
			return;
		}
		OrderMenuMgr.getCurrentMenu().putFood(food);
		OrderMenuMgr.saveMenus();
		refreshCurrent();
	}

	@Override
	public void decreaseFood(String code) {
		OrderMenuMgr.getCurrentMenu().removeFood(code, 1.0);
		OrderMenuMgr.saveMenus();
		refreshCurrent();
	}

	@Override
	public void showZoom(String code) {
		FoodInfoRecord food = BizDataMgr.foodInfoMap.get(code);
		if (food != null) {
			// Unknown codes are ignored. Otherwise the category and code are stored before the tab
			// at index 1, "zoom", is selected, so they are in place when it opens.
			currentType = food.mFoodType.sortKey;
			selectedCode = code;
			rememberSelection = false;
			getActionBar().setSelectedNavigationItem(1);
			rememberSelection = true;
		}
	}

	@Override
	public void onReset() {
		refreshCurrent();
	}

	@Override
	public void onDeskOrderClick() {
		startActivityForResult(new Intent(this, MyorderActivity.class), REQUEST_MYORDER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from MyorderActivity refreshes the current fragment, whatever resultCode
		// says.
		if (requestCode == REQUEST_MYORDER) {
			refreshCurrent();
		}
	}
}
