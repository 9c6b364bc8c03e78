/*
 * Shows the current order menu as a list of unsent foods followed by foods already sent to the
 * desk, with the order total and, in card mode, the member's remaining money. From here the user
 * sends the order, picks a desk, holds and retrieves menus, logs in or out, and runs desk-level
 * actions from the options menu. The list, the sums and the title all read
 * `OrderMenuMgr.getCurrentMenu()`. Edits go through `refreshSummary`, which saves every menu and
 * sets `orderChanged`, so leaving returns RESULT_OK. Server calls go through `RestHelper` with
 * listener objects that hold this activity and call back into its `handle*` methods. `onCreate`
 * sets the feature flags and read-only mode. `onCreateOptionsMenu` must run before the
 * title-update methods that use the menu items.
 */
package com.velrelix.emenu.navigate;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.emenu.Activity_BuffetEnter;
import com.velrelix.emenu.LoginDialog;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderMenu;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.BaseActivity;
import com.velrelix.emenu.profess.DeskSelectDialog;
import com.velrelix.emenu.profess.FilterMode;
import com.velrelix.emenu.profess.RestHelper;
import com.velrelix.emenu.rest.EmenuCmd.CmdDC;
import com.velrelix.emenu.rest.EmenuCmd.CmdHYCX;
import com.velrelix.emenu.rest.EmenuCmd.CmdYDCP;
import com.velrelix.emenu.util.SystemUiHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyorderActivity extends BaseActivity {

	public static int sTotalCount=0;
	/**
	 * Created in `onCreate` and null before it. It lists unsent foods first and then sent foods,
	 * and it keeps the selected row used by the back-food and gift-food actions.
	 */
	MyorderListAdapter orderAdapter = null;
	/**
	 * These menu items are null until `onCreateOptionsMenu` runs. `updateLoginTitle` and
	 * `updateTableTitle` dereference them without a check, so they throw if called earlier; only
	 * `updateGetMenuTitle` checks for null.
	 */
	private MenuItem getOrderMenuItem = null;
    private MenuItem setTableItem = null;
    private MenuItem loginItem = null;	
    MenuItem giftFoodItem = null;
    /**
     * Set only by `refreshSummary`. It decides whether back, home or the back button returns
     * RESULT_OK or RESULT_CANCELED to the caller.
     */
    private boolean orderChanged = false;
	private TextView amountText = null;
	private TextView memberMoneyText = null;
    private ListView foodListView = null;
 	/**
 	 * These flags start true and are cleared in `onCreate` when WxConfig disallows the matching
 	 * command or the activity is read-only.
 	 */
 	boolean zcEnabled = true;
	boolean cpccEnabled = true;
	boolean gtEnabled = true;
    /**
     * Taken from `AppPreferences.isModeSel()` in `onCreate`. When true it also clears the three
     * flags above and hides the editing menu items.
     */
    private  boolean readOnly = false;
    
	@Override
	public final boolean isOrderEditable() {
		return false;
	}
	
	OrderFood selectedFood = null;
	final void updateLoginTitle(){
		// Requires `loginItem` to be non-null, that is, `onCreateOptionsMenu` has already run.
		if (LoginManager.isUserMode()){
			loginItem.setTitle(R.string.lab_login2);
		}else
			loginItem.setTitle(R.string.lab_login1);
	}
	
	final void updateTableTitle(){
        String strTitle;
        // The desk code must be non-null because `length()` is called on it. With desk code "A01"
        // the title is the numbered label followed by "(A01)"; with an empty code it is the plain
        // label.
        if (OrderMenuMgr.getCurrentMenu().getDeskCode().length() > 0)
        	strTitle = getString(R.string.lab_seltable_num) + "(" + OrderMenuMgr.getCurrentMenu().getDeskCode() + ")";
        else
        	strTitle = getString(R.string.lab_seltable);
		setTableItem.setTitle(strTitle);
	}

	final void updateGetMenuTitle(){
		if (getOrderMenuItem!=null){
			// The held-menu count is appended in brackets, so with 3 held menus the title ends in
			// "(3)".
			String tmpStr = getString(R.string.lab_getordermenu) + "(" + OrderMenuMgr.getMenuCount() + ")"; 
			getOrderMenuItem.setTitle(tmpStr);
		}
	}

	/**
	 * Every call marks the order as changed, so leaving returns RESULT_OK, and persists all menus.
	 * The title's counts follow. The sum is unsent plus sent amount. The member money subtracts
	 * only the unsent amount: with balance 100, unsent 30 and sent 20, it shows 50 and 70.
	 */
	final void refreshSummary(){
		orderAdapter.notifyDataSetChanged();
		if (amountText != null)
			amountText.setText(getString(R.string.lab_myorder_sum, OrderMenuMgr.getCurrentMenu().getAmount()+ OrderMenuMgr.getCurrentMenu().getAmountSent()));
		if (memberMoneyText != null)
			memberMoneyText.setText(getString(R.string.lab_myorder_member_money,LoginManager.getBalance()-OrderMenuMgr.getCurrentMenu().getAmount()));
		updateActivityTitle();
		orderChanged = true;
		OrderMenuMgr.saveMenus();
	}

	final void updateActivityTitle(){
		// The title joins three string resources: the unsent food count from `getSumNum` and the
		// sent count from `getSumNumSent`.
		setTitle(getString(R.string.lab_myorder_title_part1)
				+ getString(R.string.lab_myorder_title_part2, OrderMenuMgr.getCurrentMenu().getSumNum())
				+ getString(R.string.lab_myorder_title_part3, OrderMenuMgr.getCurrentMenu().getSumNumSent()));
	}

	// set the put kind of every ordered food to 0
	static void setAllFoodsNowCook(MyorderActivity activity) {
		// Changes each food in place, then `refreshSummary` redraws the list and saves the menus.
		for (OrderFood food : OrderMenuMgr.getCurrentMenu().getOrderFoodList()) {
			food.iPutKind = 0;
		}
		activity.refreshSummary();
	}

	// set the put kind of every ordered food to 1
	static void setAllFoodsWaitCook(MyorderActivity activity) {
		for (OrderFood food : OrderMenuMgr.getCurrentMenu().getOrderFoodList()) {
			food.iPutKind = 1;
		}
		activity.refreshSummary();
	}

	static void showSendConfirmDialog(MyorderActivity activity) {
		// The message depends on `isModeSel`. When it is false, the prompt names the target desk
		// code. When it is true, the prompt says ordering can continue after this send. Confirming
		// runs `SendOrderClickListener`.
		Dialog dialog = DialogUtil.showAlertDialog(activity, "提示",
				!AppPreferences.isModeSel()
				? "确定送单到餐台" + OrderMenuMgr.getCurrentMenu().getDeskCode() + "吗?"
				: "本次送单后可以继续点餐送单，确定要送单吗? ",
				"确定", "取消", new SendOrderClickListener(activity), null, R.drawable.icon_blue_information);
		dialog.show();
		activity.registerDialog(dialog, true, true);
		// Hides the status bar on the dialog window too, as `onCreate` does for the activity.
		SystemUiHelper.hideStatusBar(dialog);
	}

	// send the ordered foods of the current menu to its desk
	static void sendOrder(MyorderActivity activity) {
		CmdDC cmd = new CmdDC();
		cmd.deskcode = OrderMenuMgr.getCurrentMenu().getDeskCode();
		cmd.ordernote = OrderMenuMgr.getCurrentMenu().sOrderNote;
		// The sequence id is made once per menu from the current time, for example "14:05:09". It
		// is stored on the menu, so a later send of the same menu reuses it.
		if (OrderMenuMgr.getCurrentMenu().sOrderSeqId == null || OrderMenuMgr.getCurrentMenu().sOrderSeqId.length() <= 0)
			OrderMenuMgr.getCurrentMenu().sOrderSeqId = new SimpleDateFormat("HH:mm:ss").format(new Date());
		cmd.seqid = OrderMenuMgr.getCurrentMenu().sOrderSeqId;
		cmd.foodlist = new ArrayList<>();
		// Counts only the lines actually added, starting at 1; a main set food that is skipped
		// does not use up a number.
		int index = 1;
		for (OrderFood food : OrderMenuMgr.getCurrentMenu().getOrderFoodList()) {
			// from server version 202 on, the main food of a set is not sent
			if (WxConfig.getWxVersion() >= 202 && food.mFoodInfo.bIsMainTc)
				continue;
			// A food with no sequence id of its own takes the menu's id; a food that already has
			// one keeps it.
			if (food.sFoodSeqId == null || food.sFoodSeqId.length() <= 0)
				food.sFoodSeqId = cmd.seqid;
			// Each line joins desk code, food code, quantity, send-form note, set code, put kind
			// and food sequence id with "|". Before version 202 the line ends in "||". From 202 on
			// it ends in "|||" plus the index, for example
			// "A01|1001|2|<note>|<set>|0|14:05:09|||1".
			if (WxConfig.getWxVersion() < 202)
				cmd.foodlist.add(cmd.deskcode + "|" + food.mFoodInfo.sCode + "|" + food.getNum() + "|"
						+ OrderFood.makeNoteToSendStr(food.sMakeNote) + "|" + food.sTcCode + "|"
						+ food.iPutKind + "|" + food.sFoodSeqId + "||");
			else
				cmd.foodlist.add(cmd.deskcode + "|" + food.mFoodInfo.sCode + "|" + food.getNum() + "|"
						+ OrderFood.makeNoteToSendStr(food.sMakeNote) + "|" + food.sTcCode + "|"
						+ food.iPutKind + "|" + food.sFoodSeqId + "|||" + String.valueOf(index));
			index++;
		}
		// The reply is handled by `OpenDeskResultListener`.
		new RestHelper(activity).request(cmd, new OpenDeskResultListener(activity), "正在送单...", 1);
	}

	// 送单前确认
	final void refreshOrderList() {
		showSendConfirmDialog(this);
	}

	final void onRefreshConfirmed() {
		setAllFoodsNowCook(this);
	}

	final void onReloadConfirmed() {
		setAllFoodsWaitCook(this);
	}

	// 重新查询已送单的菜品
	final void retryLastRequest() {
		requestYdcpQuery(false);
	}

	// 送单后回到欢迎界面显示上菜倒计时
	final void prepareBuffetEnter() {
		// CLEAR_TOP with SINGLE_TOP reuses an existing `Activity_BuffetEnter` in the task and
		// removes the activities above it instead of stacking a new one. `finish` closes this
		// screen either way.
		startActivity(new Intent(this, Activity_BuffetEnter.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}

	final void showConfirmDialog(){
		// The dialog reports its choice to `OrderResultListener`, which refers back to this
		// activity.
		MenuPopDialog dialog = new MenuPopDialog(new OrderResultListener(this));
		dialog.show(getFragmentManager(), "");
	}
	
	@Override
	public final boolean isBackAllowed() {
		return true;
	}
	
	// parse result of query member info
	final void handleMemberInfoResult(String result){
		RestHelper.MemberInfo memberInfo = new RestHelper.MemberInfo();
		// On a successful parse the balance is stored in `LoginManager` and the remaining money is
		// shown as balance minus unsent amount. A parse failure shows the format-error toast.
		if (RestHelper.CmdResultHYCXParse(result, memberInfo)){
			LoginManager.setBalance(memberInfo.money);
			if (memberMoneyText != null)
				memberMoneyText.setText(getString(R.string.lab_myorder_member_money,LoginManager.getBalance()-OrderMenuMgr.getCurrentMenu().getAmount()));
		}else {
			handleMemberQueryFailure(true);
		}
	}
	
	// parse result of query YDCP info
	final void handleYdcpResult(String result){
		String logMessage = "YDCP result:" + result;
		final OrderMenu orderMenu = OrderMenuMgr.getCurrentMenu();
		if (orderMenu != null) {
			// The sent list is emptied before parsing so the parser fills it fresh. `ydcpMoney` is
			// passed so the parser can fill it as well.
			orderMenu.mOrderFoodSentList.clear();
			if (!(RestHelper.CmdResultYDCPParse(result, orderMenu.mOrderFoodSentList,orderMenu.ydcpMoney))){
				handleYdcpFailure(true);
			} else {
				if (orderAdapter != null){
					orderAdapter.notifyDataSetChanged();
				}
				updateActivityTitle();
				// Redraws the same sums as `refreshSummary` but neither saves the menus nor sets
				// `orderChanged`, so loading sent foods alone does not make leaving return
				// RESULT_OK.
				if (amountText != null) amountText.setText(getString(R.string.lab_myorder_sum, OrderMenuMgr.getCurrentMenu().getAmount()+ OrderMenuMgr.getCurrentMenu().getAmountSent()));
				if (memberMoneyText != null)  memberMoneyText.setText(getString(R.string.lab_myorder_member_money,LoginManager.getBalance()-OrderMenuMgr.getCurrentMenu().getAmount()));
			}
		}
	}
	
	// request query yet send foodlist if desk opened
	final void requestYdcpQuery(boolean afterOpen) {
		// A request is sent only when the device allows complex mode, the ydcp command is allowed
		// and the menu has a desk code. Every other path just dismisses the RestHelper progress
		// dialog.
		if (NativeHelper.isComplexAble() && WxConfig.isBizCmdAllowed("ydcp")) {
			final OrderMenu orderMenu = OrderMenuMgr.getCurrentMenu();
			if (orderMenu != null && orderMenu.getDeskCode() != null && !orderMenu.getDeskCode().isEmpty()) {
				CmdYDCP cmd = new CmdYDCP();
				cmd.deskcode = orderMenu.getDeskCode();
				// `afterOpen` is passed on to `OrderQueryListener` with the reply.
				new RestHelper(this).request(cmd, new OrderQueryListener(this, afterOpen), "正在查询已落单菜品列表...");
			} else {
				RestHelper.dismissProgressDialog();
			}
		} else {
			RestHelper.dismissProgressDialog();
		}
	}
	
	final void handleMemberQueryFailure(boolean isJsonError) {
		// `isJsonError` true means the reply could not be parsed. False gives the message asking
		// to check that the desk is open and the network works.
		if (isJsonError)
			Toast.makeText(this, "会员信息刷新失败,返回格式不正确...", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this, "会员信息刷新失败,请确认餐台已开台并检查网络连接...", Toast.LENGTH_SHORT).show();
	}
	
	final void handleYdcpFailure(boolean isJsonError) {
		// Unlike `handleYdcpResult`, there is no null check on the current menu here.
		final OrderMenu orderMenu = OrderMenuMgr.getCurrentMenu();
		orderMenu.mOrderFoodSentList.clear();
		if (orderMenu.ydcpMoney != null)
			orderMenu.ydcpMoney.selected = false;
		// `refreshSummary` also saves the menus and sets `orderChanged`, so a failed query still
		// makes leaving return RESULT_OK.
		refreshSummary();
		updateActivityTitle();
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		if (isJsonError)
			Toast.makeText(this, "已落单菜品列表刷新失败,返回格式不正确...", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this, "已落单菜品刷新失败,请确认餐台已开台并检查网络连接...", Toast.LENGTH_SHORT).show();
	}

	final void queryMemberBalance() {
		// The balance is queried only in card mode. The card number is the logged-in user id and
		// the password is empty; the reply goes to `OrderErrorListener`.
		if (LoginManager.isCardMode()) {
			if (NativeHelper.isComplexAble()){
				CmdHYCX cmd = new CmdHYCX();
				cmd.card = LoginManager.getUserId();
				cmd.pwd = "";
				new RestHelper(this).request(cmd, new OrderErrorListener(this), "正在查询会员余额信息...");
			} else {
				RestHelper.dismissProgressDialog();
			}
		} else {
			RestHelper.dismissProgressDialog();
		}
	}

	@Override
	public void onBackPressed() {
		// The same result rule is used by the home item and `btn_myorderback_click`.
		if (orderChanged)
			setResult(RESULT_OK);
		else
			setResult(RESULT_CANCELED);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SystemUiHelper.hideStatusBar(this);
		setContentView(R.layout.myorder_activity); 
   		readOnly = AppPreferences.isModeSel();
		if (!WxConfig.isBizCmdAllowed("cpcc") || readOnly)
			cpccEnabled  =false;
		if (!WxConfig.isBizCmdAllowed("zc") || readOnly)
		    zcEnabled = false;
		if (!WxConfig.isBizCmdAllowed("gt") || readOnly)		
		    gtEnabled = false;
		foodListView = (ListView)findViewById(R.id.myorder_foodlist);
		// Single choice lets the adapter track one selected row, which the back-food and gift-food
		// items read.
		foodListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		OrderMenuMgr.getCurrentMenu().getOrderFoodList(); 
        orderAdapter = new MyorderListAdapter(this, this); 
        orderAdapter.registerDataSetObserver(new MyorderDataObserver(this));
        foodListView.setAdapter(orderAdapter);
        foodListView.setOnItemClickListener(new MyorderItemClickListener(this));
		amountText = (TextView)findViewById(R.id.myorder_lab_amount);
		memberMoneyText = (TextView) findViewById(R.id.textview_member_money);
		// show the sum only if enabled or in card mode
		if (AppPreferences.isSumShown(this) || LoginManager.isCardMode()){
			amountText.setText(getString(R.string.lab_myorder_sum, OrderMenuMgr.getCurrentMenu().getAmount()+ OrderMenuMgr.getCurrentMenu().getAmountSent()));
			memberMoneyText.setText(getString(R.string.lab_myorder_member_money,LoginManager.getBalance()-OrderMenuMgr.getCurrentMenu().getAmount()));
		} else{
			amountText.setVisibility(View.GONE);
		}
		if (!LoginManager.isCardMode())
			memberMoneyText.setVisibility(View.GONE);
		// The notes box stays visible only when demo mode or notes are enabled, and the device is
		// in neither card mode nor local show mode. INVISIBLE keeps its space in the layout, and
		// the commit handler still reads its text.
		if (!((NativeHelper.isDemoMode() || WxConfig.isNoteShown()) && !LoginManager.isCardMode() && !NativeHelper.isLocalShowMode()))
			findViewById(R.id.myorder_edt_notes).setVisibility(View.INVISIBLE);
		// In local show mode no order can be committed from this screen.
		if (NativeHelper.isLocalShowMode())
			findViewById(R.id.myorer_btn_commit).setVisibility(View.INVISIBLE);
		updateActivityTitle();

		ActionBar actionBar = this.getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// query the foods already sent for the current desk
		requestYdcpQuery(false);
	}

	public void btn_myorderback_click(View v){
		if (orderChanged)
			setResult(RESULT_OK);
		else
			setResult(RESULT_CANCELED);
		// Unlike `onBackPressed`, this path also logs out when the auto-logout preference is set,
		// whatever the login mode.
		if (AppPreferences.isAutoLogoutOnLeaveProfessAlt(this))
			LoginManager.logout(true);
		finish();
	}
	
	public void btn_myordercommit_click(View v){
		// With no unsent foods only an info dialog appears. Otherwise the notes text is stored as
		// `sOrderNote`, which `sendOrder` later copies into the command, and `RefreshOrderTask`
		// takes over.
		if (OrderMenuMgr.getCurrentMenu().getOrderFoodList().size()<=0){
			Dialog alertDialog = DialogUtil.showAlertDialog(MyorderActivity.this, "提示", 
					"没有点选任何菜品，无需送单!", "确定", R.drawable.icon_blue_information);
			alertDialog.show();
			registerDialog(alertDialog, true, true);
			SystemUiHelper.hideStatusBar(alertDialog);
		} else {
			EditText edt = (EditText)findViewById(R.id.myorder_edt_notes);
			OrderMenuMgr.getCurrentMenu().sOrderNote = edt.getText().toString();
			final RefreshOrderTask refreshOrderTask = new RefreshOrderTask(this);
			refreshOrderTask.execute();
		}
	}
	
	public void btn_myorderseltable_click(View v){
		showTableSelector();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.myorder_menu, menu);
		getOrderMenuItem = menu.findItem(R.id.item_myorder_getordermenu);
        setTableItem = menu.findItem(R.id.item_myorder_settable);
        loginItem = menu.findItem(R.id.item_myorder_login);
        giftFoodItem = menu.findItem(R.id.item_myorder_giftfood);
        // The title updates run only after the item fields above are assigned, because two of them
        // dereference those fields.
        updateLoginTitle();
        updateTableTitle();
	    updateGetMenuTitle();
		// hide the items whose commands are not allowed
		if (!WxConfig.isBizCmdAllowed("zzcc") || readOnly || NativeHelper.isLocalShowMode()) {
			MenuItem item = menu.findItem(R.id.item_myorder_pressallfood);
			if (item != null) item.setVisible(false);
		}
		if (!WxConfig.isBizCmdAllowed("ct") || readOnly || NativeHelper.isLocalShowMode()){
			MenuItem item = menu.findItem(R.id.item_myorder_ct);
			if (item != null)item.setVisible(false);
		}
		// The gift-food item is hidden in every mode here.
		if (giftFoodItem!=null)
			giftFoodItem.setVisible(false);
		// Read-only and local show mode both hide get, push and login. The clean item stays as an
		// action button in local show mode but is hidden in read-only mode.
		if (readOnly || NativeHelper.isLocalShowMode()) {
			if (getOrderMenuItem != null) getOrderMenuItem.setVisible(false);
			if (loginItem != null) loginItem.setVisible(false);
			MenuItem item = menu.findItem(R.id.item_myorder_pushordermenu);
			if (item != null) item.setVisible(false);
			item = menu.findItem(R.id.item_myorder_clean);
			if (item != null){
				if (NativeHelper.isLocalShowMode())
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);					
				else
				    item.setVisible(false);
			}
			// Local show mode also hides desk selection and both cook-timing items.
			if (NativeHelper.isLocalShowMode()) {
				if (setTableItem != null) setTableItem.setVisible(false);
				item = menu.findItem(R.id.item_myorder_nowcook);
				if (item != null) item.setVisible(false);
				item = menu.findItem(R.id.item_myorder_waitcook);
				if (item != null) item.setVisible(false);				
			}

		}
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// This logout runs only in card mode; the back button logs out without that condition.
		if (LoginManager.isCardMode() && AppPreferences.isAutoLogoutOnLeaveProfessAlt(this))
			LoginManager.logout(true);
		super.onDestroy();
	}

	private void showTableSelector() {
		if (!AppPreferences.isModeSel()){
			DeskSelectDialog deskDialog = new DeskSelectDialog(new DeskOpenResultListener(this));
			Bundle b = new Bundle();
			// `filterAll` is used here, while the press-all and ct actions pass `filterUsed`.
			b.putInt("FilterMode", FilterMode.filterAll);
			deskDialog.setArguments(b);
			deskDialog.show(this.getFragmentManager(), "");
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String logoutPrompt;
		String strTitle;
		Dialog alertDialogx;
		switch (item.getItemId()) {
		case android.R.id.home:
			// back menu button clicked, same logic as back button is clicked
			if (orderChanged)
				setResult(RESULT_OK);
			else
				setResult(RESULT_CANCELED);
			finish(); // close this activity and return to the parent
			break;
			
		case R.id.item_myorder_settable:
			showTableSelector();
			break;

		case R.id.item_myorder_login:
			// A logged-out user gets the login dialog. Otherwise a confirm dialog asks before
			// logging out through `MyorderLoadListener`.
			if (LoginManager.isLoggedOut()){
				if (LoginManager.isLoggedOut()){
					LoginDialog loginDialog = new LoginDialog(new MyorderRequestListener(this));
					loginDialog.show(this.getFragmentManager(), "");
					SystemUiHelper.hideStatusBar(loginDialog);
				}
			}
			else{
				LoginManager.showConfirmDialog(this, new MyorderLoadListener(this), "确定要注销当前登录吗?");
			}
			break;
		case R.id.item_myorder_clean:
			strTitle = "提示";
			logoutPrompt = "确定要清空当前未送单菜品吗?";
			alertDialogx = DialogUtil.showAlertDialog(MyorderActivity.this, strTitle, 
					logoutPrompt, "确定", "取消", new ResetOrderClickListener(MyorderActivity.this)
					, null, R.drawable.icon_blue_information);
			alertDialogx.show();
			SystemUiHelper.hideStatusBar(alertDialogx);
			break;
			
		case R.id.item_myorder_getordermenu:
			// This does nothing when no menu is held. If the current menu has foods, the user must
			// first confirm a prompt warning that retrieving will clear them; otherwise the pick
			// dialog opens at once.
			if (OrderMenuMgr.getMenuCount() > 0) {
				if (OrderMenuMgr.getCurrentMenu().getOrderFoodList().size() > 0) {
					Dialog dlg = DialogUtil.showAlertDialog(this, "提示", 
                            "取单将会清空当前已点选菜品，确定要继续吗?", "确定", "取消", new ConfirmClickListener(this), null);
                    dlg.show();
                    registerDialog(dlg, true, true);
                    SystemUiHelper.hideStatusBar(dlg);
				}  else {
					showConfirmDialog();
				}

			}
			break;
		case R.id.item_myorder_pushordermenu:
			if (!AppPreferences.isModeSel()){
				if (OrderMenuMgr.getCurrentMenu().getOrderFoodList().size()<=0){
					Dialog alertDialog = DialogUtil.showAlertDialog(MyorderActivity.this, "提示", 
							"当前没有点选任何菜品，无需挂单!", "确定");
					alertDialog.show();
					registerDialog(alertDialog, true, true);
					SystemUiHelper.hideStatusBar(alertDialog);
				} else {
					// Without a desk code, a desk is chosen first and `DeskSelectResultListener`
					// continues the push. With one, the menu is pushed at once and the held-count
					// title and sums are refreshed.
					if (OrderMenuMgr.getCurrentMenu().getDeskCode().length() <= 0){
		                DeskSelectDialog deskDialog = new DeskSelectDialog(new DeskSelectResultListener(this));
		                deskDialog.show(this.getFragmentManager(), "");
					} else {
						OrderMenuMgr.pushCurrentMenu();
						updateGetMenuTitle();
						refreshSummary();
					}
					updateTableTitle();
				}
			}
			break;
			
		case R.id.item_myorder_nowcook:
    		Dialog alertDialogx2 = DialogUtil.showAlertDialog(MyorderActivity.this, 
    				getString(R.string.dlg_caption_hint), getString(R.string.msg_querynowcook), 
    				getString(R.string.dlg_btn_ok), getString(R.string.dlg_btn_cancel), 
    				new RefreshOnClickListener(MyorderActivity.this), null, R.drawable.icon_blue_information);
    		alertDialogx2.show();
    		registerDialog(alertDialogx2, true, true);
    		SystemUiHelper.hideStatusBar(alertDialogx2);
			break;
			
		case R.id.item_myorder_waitcook:
    		Dialog alertDialogx3 = DialogUtil.showAlertDialog(MyorderActivity.this, 
    				getString(R.string.dlg_caption_hint), getString(R.string.msg_querywaitcook), 
    				getString(R.string.dlg_btn_ok), getString(R.string.dlg_btn_cancel), 
    				new ReloadOnClickListener(MyorderActivity.this), null, R.drawable.icon_blue_information);
    		alertDialogx3.show();
    		registerDialog(alertDialogx3, true, true);
    		SystemUiHelper.hideStatusBar(alertDialogx3);
			break;
		case R.id.item_myorder_pressallfood:
			// do the action of 'press all food'
			final CloseDeskConfirmTask closeDeskConfirmTask = new CloseDeskConfirmTask(this, FilterMode.filterUsed,
					!OrderMenuMgr.getCurrentMenu().getDeskCode().isEmpty());
			closeDeskConfirmTask.execute();
			break;
		case R.id.item_myorder_backfood: {
			// Rows before `mCount` are unsent foods, so both actions run only on a sent-food row.
			// For example, with 3 unsent foods, positions 0 to 2 stop here.
			final int i = orderAdapter.getSelectedPosition();
			final int mCount = OrderMenuMgr.getCurrentMenu().getOrderFoodList().size();
			if (i < mCount || OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size() <= 0)	break;
			// The reason box is handed to the task, which reads what the user types as the return
			// reason.
			final EditText edt = new EditText(this);
			edt.setHint(R.string.hint_backfood_reason);
			final ChangeQuantityTask changeQuantityTask = new ChangeQuantityTask(this, i, mCount, edt);
			changeQuantityTask.execute();
		}
		break;
		case R.id.item_myorder_giftfood: {
			final int i = orderAdapter.getSelectedPosition();
			final int mCount = OrderMenuMgr.getCurrentMenu().getOrderFoodList().size();
			if (i < mCount || OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size() <= 0)	break;
			final CancelFoodTask cancelFoodTask = new CancelFoodTask(this, i, mCount);
			cancelFoodTask.execute();
		}
		break;
		case R.id.item_myorder_ct:
			// Like press-all, this passes `filterUsed` and whether the menu already has a desk
			// code.
			CancelOrderTask cancelOrderTask = new CancelOrderTask(this, FilterMode.filterUsed, 
					!OrderMenuMgr.getCurrentMenu().getDeskCode().isEmpty());
			cancelOrderTask.execute();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}
}
