/*
 * Builds a ViewPager of operation pages: weight confirm, stock-out list, print bill, print
 * checkout, gift food, refund food and change password. Only pages whose command WxConfig allows
 * are added. Picker listeners store chosen desk and food codes as button tags. Each action method
 * checks those tags and the text fields, shows a toast for the first missing value, and otherwise
 * fills an EmenuCmd and sends it through RestHelper with a ClearInfoResultListener. reset() puts
 * every field back to its empty state.
 */
package com.velrelix.emenu.profess;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.SimpleRecord;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.rest.EmenuCmd;

import java.util.ArrayList;

public class ProfessPagerFragment extends ProfessBaseFragment {

	/**
	 * Pager position of the stock-out page, or -1 when that page is not allowed. It is set in
	 * onCreateView from a counter.
	 */
	int gqlbIndex = -1;
	
	/**
	 * On every page, a desk or food button's tag holds the chosen code, and null means nothing is
	 * chosen yet. reset() restores that null state along with the "点击选取" label.
	 */
	Button zlqrDeskButton = null;
	Button zlqrFoodButton = null;
	private EditText listIdText = null;
	private EditText weightText = null;
	
	Button dxfdDeskButton = null;
	
	Button djzdDeskButton = null;
	
	Button zcDeskButton = null;
	Button zcFoodButton = null;
	private EditText zcNumText = null;
	
	Button tcDeskButton = null;
	Button tcFoodButton = null;
	private EditText tcNumText = null;
	/**
	 * Its tag holds the comma-joined reason keys chosen in the multi-select dialog.
	 */
	EditText tcReasonText = null;
	
	private EditText newPwdText = null;
	private EditText repPwdText = null;
	
	TextView messageText = null;

	@Override
	public final void reset() {
		if (zlqrDeskButton != null) {
			zlqrDeskButton.setTag(null);
			zlqrDeskButton.setText("点击选取");
	    }
		if (zlqrFoodButton != null) {
			zlqrFoodButton.setTag(null);
			zlqrFoodButton.setText("点击选取");
	    }
		
		if (listIdText != null) {
			listIdText.setText("");
		}
		
		if (weightText != null) {
			weightText.setText("");
		}
		
		if (dxfdDeskButton != null) {
			dxfdDeskButton.setTag(null);
			dxfdDeskButton.setText("点击选取");
	    }
		
		if (djzdDeskButton != null) {
			djzdDeskButton.setTag(null);
			djzdDeskButton.setText("点击选取");
	    }
		
		if (zcDeskButton != null) {
			zcDeskButton.setTag(null);
			zcDeskButton.setText("点击选取");
		}
		if (zcFoodButton != null) {
			zcFoodButton.setTag(null);
			zcFoodButton.setText("点击选取");
		}
		if (zcNumText != null) {
			zcNumText.setText("");
		}
		
		if (tcDeskButton != null) {
			tcDeskButton.setTag(null);
			tcDeskButton.setText("点击选取");
		}
		if (tcFoodButton != null) {
			tcFoodButton.setTag(null);
			tcFoodButton.setText("点击选取");
		}
		if (tcNumText != null) {
			tcNumText.setText("");
		}
		if (tcReasonText != null) {
			tcReasonText.setTag(null);
			tcReasonText.setText("");
		}
		
		if (newPwdText != null) {
			newPwdText.setText("");
		}
		if (repPwdText != null) {
			repPwdText.setText("");
		}
		
		if (messageText != null) {
			messageText.setText("");
	    }
	}
	
	/**
	 * Opens a multi-select dialog over BizDataMgr.refundReasonList, allowing at most 2 choices.
	 * The current tag of reasonText goes in as "keylist", and "" is passed when nothing has been
	 * chosen yet. The result goes to a ListEditResultListener bound to reasonText.
	 */
	final void selectReason(EditText reasonText) {
		
		// 创建并登记监听器
	    KeyValueMultiSelectDialog dialog = new KeyValueMultiSelectDialog(
	    		new ListEditResultListener(this, reasonText));
	    // 自定义配置
	    Bundle args = new Bundle();
		args.putString("title",
				getString(R.string.profess_rebate_reason_select_title));
		args.putString("keylist",
				reasonText.getTag() == null ? ""
					: (String) reasonText.getTag());
	    args.putInt("maxcheck", 2);
	    ArrayList<SimpleRecord> dataList = BizDataMgr.refundReasonList;
	    // putParcelableArray takes an array, so the list is copied into one of exactly its size.
	    SimpleRecord[] dataArray = new SimpleRecord[dataList.size()];
	    dataArray = dataList.toArray(dataArray);
	    args.putParcelableArray("datalist", dataArray);
	    dialog.setArguments(args);

	    // 显示
	    dialog.show(getFragmentManager(), "");
	    
	    reasonText.requestFocus();
	}
	
	/**
	 * Hides the keyboard, then checks desk, food and weight in that order, and only the first
	 * missing value gets a toast. The list id (foodseq) is not checked and is sent even when
	 * empty.
	 */
	final void confirmWeight() {
		
		MiniUtil.hideKeyboard(getActivity());
		
		if (zlqrDeskButton.getTag() == null) {
	    	RestHelper.showToast(getActivity(), "请先选择台号!");
	    } else if (zlqrFoodButton.getTag() == null) {
	    	RestHelper.showToast(getActivity(), "请先选择菜品!");
	    } else if (weightText.getText().toString().isEmpty()) {
	    	RestHelper.showToast(getActivity(), "请先填写重量!");
	    } else {
	    	EmenuCmd.CmdZLQR cmd = new EmenuCmd.CmdZLQR();
	    	cmd.deskcode = (String) zlqrDeskButton.getTag();
	    	cmd.foodcode = (String) zlqrFoodButton.getTag();
	    	cmd.foodseq = listIdText.getText().toString();
	    	cmd.weight = weightText.getText().toString();
	    	new RestHelper(getActivity())
	    	.request(cmd, new ClearInfoResultListener(this),
	    			"正在进行菜品重量确认...");
	    }
	}
	
	/**
	 * Has no input checks. It uses the ClearInfoResultListener constructor that takes an extra
	 * byte argument, passing 0.
	 */
	final void queryStockOutList() {
		EmenuCmd.CmdGQLB cmd = new EmenuCmd.CmdGQLB();
		new RestHelper(getActivity())
    	.request(cmd, new ClearInfoResultListener(this, (byte) 0),
    			"正在查询沽清列表...");
	}
	
	/**
	 * Needs only a desk. The same pattern is used in printCheckout for its own desk button.
	 */
	final void printBill() {
		if (dxfdDeskButton.getTag() == null)
	    {
	    	RestHelper.showToast(getActivity(), "请先选择台号!");
	    }
	    else {
	    	EmenuCmd.CmdDXFD cmd = new EmenuCmd.CmdDXFD();
	    	cmd.deskcode = (String) dxfdDeskButton.getTag();
	    	new RestHelper(getActivity())
	    	.request(cmd, new ClearInfoResultListener(this),
	    			"正在请求打印消费单...");
	    }
	}
	
	final void printCheckout() {
		if (djzdDeskButton.getTag() == null)
	    {
	    	RestHelper.showToast(getActivity(), "请先选择台号!");
	    }
	    else {
	    	EmenuCmd.CmdDJZD cmd = new EmenuCmd.CmdDJZD();
	    	cmd.deskcode = (String) djzdDeskButton.getTag();
	    	new RestHelper(getActivity())
	    	.request(cmd, new ClearInfoResultListener(this),
	    			"正在请求打印结帐单...");
	    }
	}
	
	/**
	 * Checks desk, food and quantity in that order. The zs field is always sent as an empty
	 * string.
	 */
	final void giftFood() {
		if (zcDeskButton.getTag() == null)
	    {
	    	RestHelper.showToast(getActivity(), "请先选择台号!");
	    }
	    else if (zcFoodButton.getTag() == null)
	    {
	    	RestHelper.showToast(getActivity(), "请先选择菜品!");
	    }
	    else if (zcNumText.getText().toString().length() <= 0)
	    {
	    	RestHelper.showToast(getActivity(), "请先填写赠送数量!");
	    }
	    else {
	    	EmenuCmd.CmdZC cmd = new EmenuCmd.CmdZC();
	    	cmd.deskcode = (String) zcDeskButton.getTag();
	    	cmd.foodcode = (String) zcFoodButton.getTag();
	    	cmd.num = zcNumText.getText().toString();
	    	cmd.zs = "";
	    	new RestHelper(getActivity())
	    	.request(cmd, new ClearInfoResultListener(this),
	    			"正在进行菜品赠送...");
	    }
	}
	
	/**
	 * Checks desk, food and quantity like giftFood, but also hides the keyboard after each failure
	 * toast.
	 */
	final void refundFood() {
		if (tcDeskButton.getTag() == null)
	    {
	    	RestHelper.showToast(getActivity(), "请先选择台号!");
	    	
	    	MiniUtil.hideKeyboard(getActivity());
	    }
	    else if (tcFoodButton.getTag() == null)
	    {
	    	RestHelper.showToast(getActivity(), "请先选择菜品!");
	    	
	    	MiniUtil.hideKeyboard(getActivity());
	    }
	    else if (tcNumText.getText().toString().length() <= 0)
	    {
	    	RestHelper.showToast(getActivity(), "请先填写退菜数量!");
	    	
	    	MiniUtil.hideKeyboard(getActivity());
	    }
	    else {
	    	EmenuCmd.CmdTC cmd = new EmenuCmd.CmdTC();
	    	cmd.deskcode = (String) tcDeskButton.getTag();
	    	cmd.foodcode = (String) tcFoodButton.getTag();
	    	cmd.num = tcNumText.getText().toString();
	    	cmd.reason = "";
	    	// With no reason chosen the tag is null and the reason stays "". Commas are removed,
	    	// so a tag of "01,03" is sent as "0103".
	    	if (tcReasonText.getTag() != null) {
	    		String reasonStr = (String)tcReasonText.getTag();
	    		cmd.reason = reasonStr.replace(",", "");
	    	}
	    	cmd.unit = "";
	    	new RestHelper(getActivity())
	    	.request(cmd, new ClearInfoResultListener(this),
	    			"正在进行退菜...");  		
	    }
	}
	
	/**
	 * Both fields must be non-empty and equal: "abc" against "abd" gets the mismatch toast. Both
	 * values are sent in the command.
	 */
	final void changePassword() {
		// 校验输入内容合法性
    	String newPwd = newPwdText.getText().toString();
    	String reppwd = repPwdText.getText().toString();
    	if (newPwd.length() <= 0) {
    		RestHelper.showToast(getActivity(), "请先填写新密码!");
    		MiniUtil.hideKeyboard(getActivity());
    	} else if (reppwd.length() <= 0)
    	{
    		RestHelper.showToast(getActivity(), "请先填写重复新密码!");
    		MiniUtil.hideKeyboard(getActivity());
    	} else if (!newPwd.equals(reppwd)) {
    		RestHelper.showToast(getActivity(), "两次密码输入不一致，请重新输入!");
    		MiniUtil.hideKeyboard(getActivity());
    	} else {
    		EmenuCmd.CmdXGMM cmd = new EmenuCmd.CmdXGMM();
    		cmd.pwd = newPwd;
    		cmd.reppwd = reppwd;
    		new RestHelper(getActivity())
        	.request(cmd, new ClearInfoResultListener(this),
        			"正在请求修改密码...");
    	}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.profess_fragment_viewpager, null);
		assert view != null;
		
		// All seven pages are inflated whatever the permissions are, so the view lookups below
		// always find their views even for pages left out of the pager.
		View vpage1 = inflater.inflate(R.layout.profess_fragment_other_page_zlqr, null);
		View vpage2 = inflater.inflate(R.layout.profess_fragment_other_page_gqlb, null);
		View vpage3 = inflater.inflate(R.layout.profess_fragment_other_page_dxfd, null);
		View vpage4 = inflater.inflate(R.layout.profess_fragment_other_page_djzd, null);
		View vpage5 = inflater.inflate(R.layout.profess_fragment_other_page_zc, null);
		View vpage6 = inflater.inflate(R.layout.profess_fragment_other_page_tc, null);
		View vpage7 = inflater.inflate(R.layout.profess_fragment_other_page_xgmm, null);
		
		// page title list and view list
		ArrayList<String> titleList = new ArrayList<String>();
		ArrayList<View> viewList = new ArrayList<View>();
		
		// 根据权限设置配置可见页面
		int c = -1;
		if (WxConfig.isBizCmdAllowed("zlqr")) {
			viewList.add(vpage1);
			titleList.add("重量确认");
			++c;
		}
		if (WxConfig.isBizCmdAllowed("gqlb")) {
			viewList.add(vpage2);
			titleList.add("沽清列表");
			++c;
			gqlbIndex = c;
		}
		if (WxConfig.isBizCmdAllowed("dxfd")) {
			viewList.add(vpage3);
			titleList.add("打消费单");
		}
		if (WxConfig.isBizCmdAllowed("djzd")) {
			viewList.add(vpage4);
			titleList.add("打结帐单");
		}
		if (WxConfig.isBizCmdAllowed("zc")) {
			viewList.add(vpage5);
			titleList.add("赠菜");
		}
		if (WxConfig.isBizCmdAllowed("tc")) {
			viewList.add(vpage6);
			titleList.add("退菜");
		}
		if (WxConfig.isBizCmdAllowed("xgmm")) {
			viewList.add(vpage7);
			titleList.add("修改密码");
		}
		
		ViewPager vPager = (ViewPager) view.findViewById(R.id.view_pager);
		// The order of the additions above sets both the page order and the tab titles, and the
		// two lists stay aligned by index.
		vPager.setAdapter(new TitledViewPagerAdapter(viewList, titleList));

		com.viewpagerindicator.PageIndicator indicator = (com.viewpagerindicator.PageIndicator) view
				.findViewById(R.id.indicator);
		indicator.setViewPager(vPager);
		indicator.setOnPageChangeListener(new ResultPageChangeListener(this, this, viewList));

		zlqrDeskButton = (Button) vpage1.findViewById(R.id.btn_desksrc);
		zlqrFoodButton = (Button) vpage1.findViewById(R.id.btn_foodcode);
		listIdText = (EditText) vpage1.findViewById(R.id.text_listid);
		weightText = (EditText) vpage1.findViewById(R.id.text_weight);
		
		zlqrDeskButton.setOnClickListener(new WeightDeskPickClickListener(this));
		
		zlqrFoodButton.setOnClickListener(new WeightFoodPickClickListener(this));
		
		// The editor-action listeners let the keyboard's action key trigger a page's action,
		// alongside its button.
		weightText.setOnEditorActionListener(new ConfirmWeightEditorListener(this));
		
		View actionBtn = vpage1.findViewById(R.id.btn_query);
		actionBtn.setOnClickListener(new ConfirmWeightClickListener(this));
		
		actionBtn = vpage2.findViewById(R.id.btn_query);
		actionBtn.setOnClickListener(new StockOutQueryClickListener(this));
		
		dxfdDeskButton = (Button) vpage3.findViewById(R.id.btn_desksrc);
		
		dxfdDeskButton.setOnClickListener(new BillDeskPickClickListener(this));
		
		actionBtn = vpage3.findViewById(R.id.btn_query);		
		actionBtn.setOnClickListener(new PrintBillClickListener(this));
		
		djzdDeskButton = (Button) vpage4.findViewById(R.id.btn_desksrc);
		
		djzdDeskButton.setOnClickListener(new CheckoutDeskPickClickListener(this));
		
		actionBtn = vpage4.findViewById(R.id.btn_query);		
		actionBtn.setOnClickListener(new PrintCheckoutClickListener(this));
		
		zcDeskButton = (Button) vpage5.findViewById(R.id.btn_desksrc);
		zcFoodButton = (Button) vpage5.findViewById(R.id.btn_foodcode);
		zcNumText = (EditText) vpage5.findViewById(R.id.text_num);
		
		zcDeskButton.setOnClickListener(new GiftDeskPickClickListener(this));
		
		zcNumText.setOnEditorActionListener(new GiftFoodEditorListener(this));
		
		zcFoodButton.setOnClickListener(new GiftFoodPickClickListener(this));
		
		actionBtn = vpage5.findViewById(R.id.btn_query);		
		actionBtn.setOnClickListener(new GiftFoodClickListener(this));
		
		tcDeskButton = (Button) vpage6.findViewById(R.id.btn_desksrc);
		tcFoodButton = (Button) vpage6.findViewById(R.id.btn_foodcode);
		tcNumText = (EditText) vpage6.findViewById(R.id.text_num);
		tcReasonText = (EditText) vpage6.findViewById(R.id.text_reason);
		
		// TYPE_NULL stops the soft keyboard from opening for this field. Its text is filled
		// through the touch listener set below, not by typing.
		tcReasonText.setInputType(InputType.TYPE_NULL);		// 设置不需要输入
		
		tcDeskButton.setOnClickListener(new RefundDeskPickClickListener(this));
		
		tcFoodButton.setOnClickListener(new RefundFoodPickClickListener(this));
		
		tcNumText.setOnEditorActionListener(new KeyboardSearchEditorListener(this));
		tcReasonText.setOnTouchListener(new SearchTouchListener(this));
		
		actionBtn = vpage6.findViewById(R.id.btn_query);
		actionBtn.setOnClickListener(new RefundFoodClickListener(this));
		
		newPwdText = (EditText) vpage7.findViewById(R.id.text_newpwd);
		repPwdText = (EditText) vpage7.findViewById(R.id.text_reppwd);

		repPwdText.setOnEditorActionListener(new ChangePasswordEditorListener(this));
		
		actionBtn = vpage7.findViewById(R.id.btn_query);
		actionBtn.setOnClickListener(new ChangePasswordClickListener(this));
		
		return view;
	}
}
