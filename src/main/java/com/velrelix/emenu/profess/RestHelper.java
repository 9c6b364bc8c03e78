/*
 * Sends REST commands for an activity or a dialog and passes each reply to a ResultListener.
 * Unless the helper was built silent, it shows a shared progress dialog and alert dialogs. A
 * request first checks that the owner is still alive and that NativeHelper.isComplexAble allows
 * it, and stores the command so it can be repeated. If Wifi is off, it waits for Wifi; if WxConfig
 * reports no command count, it fetches the configuration before the first command. Static parsers
 * turn quote-aware, space-separated reply lines into maps, lists and member data, and a static
 * food price map supports isFoodGQ.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velrelix.baselib.android.AppContext;
import com.velrelix.baselib.android.net.rest.RestParam;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestClient;
import com.velrelix.baselib.android.net.rest.edjrest.EdjRestRespond;
import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.bizdata.SentFoodRecord;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.DialogHostActivity;
import com.velrelix.emenu.rest.EmenuCmd.CmdGQCX;
import com.velrelix.emenu.rest.EmenuCmd.CmdWXCONFIG;
import com.velrelix.emenu.rest.EmenuCmd.Cmdbase;
import com.velrelix.emenu.util.SystemUiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class RestHelper
{
	Context mContext = null;
	private Activity mActivity = null;
	private Dialog mDialog = null;
	/**
	 * Static, so every helper shares one progress dialog. It is created by the first visible
	 * request, later requests only change its message, and it is set to null when dismissed.
	 */
	static ProgressDialog mDlgProgress = null;
	/**
	 * The last command, method, listener and hint passed to request; reRequest sends them again.
	 */
	RestParam mCmdRest = null;
	int mMethod = 0;
	private String mProgressHint = null;
	ResultListener mResultListener = null;
	/**
	 * When true, no progress or alert dialogs are shown, and the checks that the owner is closing
	 * or hidden are skipped.
	 */
	boolean mSilently = false;
	private int mCmdTimeoutMS = 15000;
	/**
	 * When set, commands go to this URL through executeExt instead of the configured REST URL. The
	 * isComplexAble check and the configuration fetch are also skipped.
	 */
	private String mExtUrl = null;
	
	/**
	 * Uses the activity as context, with the configured command timeout and visible dialogs.
	 */
	public RestHelper( Activity activity )
	{
		this( activity, activity, WxConfig.getBizCmdTimeout(), false );
	}
	
	public RestHelper( Activity activity, Context context, int timeoutMS, boolean silently )
	{
		this( activity, context, timeoutMS, silently, null );
	}
	
	public RestHelper( Activity activity, Context context, int timeoutMS, boolean silently, String extUrl )
	{
		mActivity = activity;
		mContext = context;
		mCmdTimeoutMS = timeoutMS;
		mSilently = silently;
		mExtUrl = extUrl;
	}
	
	
	/**
	 * Uses the dialog's own context, with the configured command timeout and visible dialogs.
	 */
	public RestHelper( Dialog dialog )
	{
		this( dialog, dialog.getContext(), WxConfig.getBizCmdTimeout(), false );
	}
	
	public RestHelper( Dialog dialog, Context context, int timeoutMS, boolean silently )
	{
		this( dialog, context, timeoutMS, silently, null );
	}
	
	public RestHelper( Dialog dialog, Context context, int timeoutMS, boolean silently, String extUrl )
	{
		mDialog = dialog;
		mContext = context;
		mCmdTimeoutMS = timeoutMS;
		mSilently = silently;
		mExtUrl = extUrl;
	}
	
	/**
	 * The fragment's dialog must already exist here, because the chained constructor calls
	 * getContext on it.
	 */
	public RestHelper( DialogFragment dlgFragment )
	{
		this( dlgFragment.getDialog() );
	}

	public RestHelper( DialogFragment dlgFragment, Context context, int timeoutMS, boolean silently )
	{
		this( dlgFragment, context, timeoutMS, silently, null );
	}

	public RestHelper( DialogFragment dlgFragment, Context context, int timeoutMS, boolean silently, String extUrl )
	{
		this( dlgFragment.getDialog(), context, timeoutMS, silently, extUrl );
	}
	
	
	/**
	 * Adds the device UDID and terminal number to the command, then sends it to the configured
	 * REST URL. Both listeners keep this helper and read its current listener when the reply
	 * arrives.
	 */
	void doFactRequest( Cmdbase rest, int method )
	{
		rest.udid = NativeHelper.getUDID();
		rest.termno = NativeHelper.getTermNO();
		EdjRestClient cmdReq = new EdjRestClient( mContext, EmenuConfig.mRestUrl, method, mCmdTimeoutMS );
		cmdReq.execute( rest, new EdjRestResponseListener( this ), new EdjRestErrorListener( this ) );
	}
	
	/**
	 * With no external URL the command must be a Cmdbase, because it is cast. With one, the
	 * progress dialog is shown or updated, and the command goes out through executeExt.
	 */
	final void doRequestDisp( RestParam rest, int method )
	{
		if( mExtUrl == null ) doFactRequest( (Cmdbase)rest, method );
		else
		{
			if( mSilently == false )
			{
				if( mDlgProgress == null )
				{
					mDlgProgress = ProgressDialog.show( mContext, "请稍候...", mProgressHint, true );
					SystemUiHelper.hideStatusBar( mDlgProgress );
				}
				else
				{
					mDlgProgress.setMessage( mProgressHint );
				}
			}
			
			EdjRestClient cmdReq = new EdjRestClient( mContext, mExtUrl, mMethod, mCmdTimeoutMS );
			cmdReq.executeExt( rest, new EdjRestResponseListener( this ), new EdjRestErrorListener( this ) );
		}
	}
	final void doRequest( RestParam rest, int method )
	{
		// Requests from a closing activity or a hidden dialog are dropped unless the helper is
		// silent.
		if( mActivity != null && mActivity.isFinishing() && !mSilently ) return;
		if( mDialog != null && !mDialog.isShowing() && !mSilently ) return;
		
		if( mSilently == false )
		{
			if( mDlgProgress == null )
			{
				mDlgProgress = ProgressDialog.show( mContext, "请稍候...", mProgressHint, true );
				SystemUiHelper.hideStatusBar( mDlgProgress );
			}
			else
			{
				mDlgProgress.setMessage( mProgressHint );
			}
		}

		// Sends at once when an external URL is set or WxConfig reports a positive command count.
		// Otherwise the configuration request below goes first, with method 0 and a 10000 ms
		// timeout.
		if( mExtUrl != null || WxConfig.getBizCmdCount() > 0 ) 
		{
			doRequestDisp( rest, method );
		}
		else
		{
			// request the configuration first; the listeners get the pending command
			EdjRestClient cmdReq = new EdjRestClient( mContext, EmenuConfig.mRestUrl, 0, 10000 );
			
			cmdReq.execute(new CmdWXCONFIG(), new RestSuccessListener(this, rest, method),
					new RestErrorListener(this));
		}
	}

	public boolean isSilently()
	{
		return mSilently;
	}

	/**
	 * Repeats the last request with its stored listener, hint and method; does nothing if no
	 * request has been stored yet.
	 */
	public void reRequest()
	{
		if( mCmdRest != null )
		{
			request( mCmdRest, mResultListener, mProgressHint, mMethod );
		}
	}
	
	public void request( RestParam rest, ResultListener listener, String progressHint )
	{
		request( rest, listener, progressHint, 0 );
	}
		
	public void request( RestParam rest, ResultListener listener, String progressHint, int method )
	{
		// The same drop rule as doRequest, applied before anything is stored or shown.
		if( mActivity != null && mActivity.isFinishing() && !mSilently ) return;
		if( mDialog != null && !mDialog.isShowing() && !mSilently ) return;

		if( mActivity != null )
		{
			MiniUtil.hideKeyboard( mActivity );
		}
		else if( mDialog != null )
		{
			MiniUtil.hideKeyboard( mDialog );
		}
		
		// A false isComplexAble stops the request before anything is stored, with a notice unless
		// silent; an external URL skips this check.
		if( NativeHelper.isComplexAble() == false && mExtUrl == null )
		{
			if( mSilently == false )
			{
				show( mContext, "当前授权模式不允许使用该功能! 如有需要请联系系统提供商!" );
			}
			return;
		}
		
		// Stored before the Wifi check, so reRequest can repeat this call even when it went
		// through the Wifi wait.
		mCmdRest = rest;
		mMethod = method;
		mResultListener = listener;
		mProgressHint = progressHint;
		
		// Without Wifi, the progress dialog shows a Wifi message, Wifi is switched on, and a
		// WifiWaitRunnable thread starts with a RestRetryHandler for this helper; the command is
		// not sent from here.
		if( MiniUtil.networkWifiConnected() == false )
		{
			if( mSilently == false )
			{
				if( mDlgProgress == null )
				{
					mDlgProgress = ProgressDialog.show( mContext, "请稍候...", "正在尝试打开Wifi网络连接...", true );
					SystemUiHelper.hideStatusBar( mDlgProgress );
				}
				else
				{
					mDlgProgress.setMessage( "正在尝试打开Wifi网络连接..." );
				}
			}

			MiniUtil.networkWiFiEnable( true );
			(new Thread( new WifiWaitRunnable( this, new RestRetryHandler( this ) ) )).start();
		}
		else
		{		
			doRequest( rest, mMethod );
		}
	}
	
	/**
	 * Maps food code to FoodPriceItem; isFoodGQ reads it while holding a lock on the map itself.
	 */
	static final HashMap mFoodGqlbHashMap = new HashMap();
	/**
	 * Sends CmdGQCX silently with a 5000 ms timeout and no activity, so no dialogs or owner checks
	 * apply; the reply goes to a FoodGqlbResultListener.
	 */
	public static void doRefreshGqlb()
	{
		RestHelper rh = new RestHelper( (Activity)null, AppContext.getContext(), 5000, true );
		rh.request( new CmdGQCX(), new FoodGqlbResultListener(), "" );
	}
	
	/**
	 * True only when the code has an entry whose stored price is strictly below the given price.
	 * For example, a stored 18.0 with price 20.0 gives true, and a stored 20.0 gives false.
	 */
	public static boolean isFoodGQ( String foodCode, double price )
	{
		FoodPriceItem fpi = null;
		synchronized( mFoodGqlbHashMap ) { fpi = (FoodPriceItem)mFoodGqlbHashMap.get( foodCode ); }
		
		return fpi!=null && fpi.price < (price);
	}
	
	public static void showToast( Activity activity, String message )
	{
		showToast( activity, message, Gravity.CENTER, 0, 0 );
	}
	
	// the position arguments are not applied
	public static void showToast( Activity activity, String message, int gravity, int xOffset, int yOffset )
	{
		Toast.makeText( activity, message, Toast.LENGTH_SHORT ).show();
	}
	
	/**
	 * Parses lines of "code count [label]" into CookPrtItem values keyed by code. The reply needs
	 * a line break and at least two lines. A line with fewer than two parts ends parsing with
	 * success only if it is the last line; anywhere else it fails, as does a count that is not an
	 * integer. On failure destMap keeps the entries already parsed.
	 */
	public static boolean CmdResultCTCXParse( String res, HashMap destMap )
	{
		boolean okay = false;
		destMap.clear();
		
		String lineSplit = null;
		// CRLF is checked before LF, so a CRLF reply is not split in a way that leaves a carriage
		// return at the end of each line.
		if( res.contains( "\r\n" ) ) { lineSplit = "\r\n"; }
		else if( res.contains( "\n" ) ) { lineSplit = "\n"; }
		else
		{
			return false;
		}
		
		String[] lines = res.split( lineSplit );
		if( lines.length < 2 ) return false;

		for( int i = 0; i < lines.length; i++ )
		{
			String line = lines[ i ];
			// Splits on single spaces with no quote handling, so a label cannot contain spaces.
			String[] parts = line.split( " " );
			
			if( parts.length >= 2 )
			{
				CookPrtItem dpi = new CookPrtItem();
				dpi.code = parts[ 0 ];
				if( parts.length >= 3 )
				{
					dpi.label = parts[ 2 ];
				}
				else
				{
					dpi.label = "";
				}
				
				try
				{
					dpi.count = Integer.valueOf( parts[ 1 ] );
				}
				catch( NumberFormatException e2 )
				{
					return false;
				}
				
				destMap.put( dpi.code, dpi );
			}
			else if( i == (lines.length - 1) )
			{
				break;
			}
			else
			{
				return false;
			}
		}
		
		okay = true;
		
		return okay;
	}

	/**
	 * A blank reply is a success with an empty map. A non-blank reply with no line break fails,
	 * even if it is one valid line. Lines with three or more parts give code, name and price, and
	 * shorter lines are skipped. A price that does not parse clears the map and fails.
	 */
	public static boolean CmdResultGQCXParse( String res, HashMap destMap )
	{
		boolean okay = false;
		destMap.clear();
		
		if( res.trim().length() <= 0 )
		{
			// 无过期菜品信息
			okay = true;
			return okay;
		}
		
		String lineSplit = null;
		if( res.contains( "\r\n" ) ) { lineSplit = "\r\n"; }
		else if( res.contains( "\n" ) ) { lineSplit = "\n"; }
		else
		{
			return false;
		}
		
		String[] lines = res.split( lineSplit );
		if( lines.length <= 0 ) return okay;

		ArrayList partsArray = new ArrayList();
		for( String line : lines )
		{
			partsArray.clear();
			
			// A single quote toggles inStr, and spaces inside quotes do not split; the quotes stay
			// in the parts. For example, 01 'Fried rice' 12.5 gives 01, 'Fried rice' and 12.5,
			// while two spaces in a row outside quotes give an empty part.
			int pos1 = 0; boolean inStr = false;
			for( int pos2 = 0; pos2 < line.length(); pos2++ )
			{
				char ch = line.charAt( pos2 );
				if( ch == '\'' )
				{
					if( inStr == false ) inStr = true;
					else inStr = false;
				}
				else if( ch == ' ' && inStr == false )
				{
					partsArray.add( line.substring( pos1, pos2 ) );
					pos1 = pos2 + 1;
				}
			}
			
			// Adds the text after the last split; a line that ends in a space adds nothing more.
			if( pos1 < line.length() )
			{
				partsArray.add( line.substring( pos1, line.length() ) );
			}
			
			if( partsArray.size() >= 3 )
			{
				String foodCode = (String)partsArray.get( 0 );
				String foodName = (String)partsArray.get( 1 );
				Double price = 0.0;
				
				try
				{
					price = Double.valueOf( (String)partsArray.get(2) );
				}
				catch( NumberFormatException e )
				{
					destMap.clear();
					return false;
				}
				
				FoodPriceItem fpi = new FoodPriceItem();
				fpi.code = foodCode;
				fpi.name = foodName;
				fpi.price = price;
				destMap.put( foodCode, fpi );
			}
		}
		
		okay = true;
		
		return okay;
	}

	/**
	 * Parses one reply of money then info with the same quote-aware split, and removes the quotes
	 * from info. For example, 35.5 'Gold card' gives 35.5 and Gold card. A blank reply, fewer than
	 * two parts or a bad number returns false, leaving money at 0 and info empty.
	 */
	public static boolean CmdResultHYCXParse( String res, MemberInfo mbrInfo )
	{
		mbrInfo.money = 0.0;
		mbrInfo.info = "";
		
		if( res.trim().length() <= 0 )
		{
			// 无会员卡信息
			return false;
		}
		
		boolean okay = false;
		
		ArrayList partsArray = new ArrayList();
		
		int pos1 = 0; boolean inStr = false;
		for( int pos2 = 0; pos2 < res.length(); pos2++ )
		{
			char ch = res.charAt( pos2 );
			if( ch == '\'' )
			{
				if( inStr == false ) inStr = true;
				else inStr = false;
			}
			else if( ch == ' ' && inStr == false )
			{
				partsArray.add( res.substring( pos1, pos2 ) );
				pos1 = pos2 + 1;
			}
		}
		
		if( pos1 < res.length() )
		{
			partsArray.add( res.substring( pos1, res.length() ) );
		}
		
		if( partsArray.size() >= 2 )
		{
			Double money = 0.0;
			
			try
			{
				money = Double.valueOf( (String)partsArray.get(0) );
			}
			catch( NumberFormatException e )
			{
				return false;
			}
			
			mbrInfo.money = money;
			mbrInfo.info = ((String)partsArray.get( 1 )).replace( "'", "" );

			okay = true;
		}
		
		return okay;
	}
	
	/**
	 * Resets amtState and destList, then reads each line. A line with exactly two parts is rate
	 * then amount, and six or more parts make a sent food record. Lines with one or three to five
	 * parts are ignored. A blank reply is a success, and a non-blank reply without a line break
	 * fails.
	 */
	public static boolean CmdResultYDCPParse( String res, ArrayList destList, AmountState amtState )
	{
		if( amtState != null )
		{
			amtState.rate = 0.0;
			amtState.amount = 0.0;
			amtState.selected = false;
		}
		destList.clear();
		
		if( res.trim().length() <= 0 )
		{
			// 无点菜信息
			return true;
		}
		
		String lineSplit = null;
		if( res.contains( "\r\n" ) ) { lineSplit = "\r\n"; }
		else if( res.contains( "\n" ) ) { lineSplit = "\n"; }
		else
		{
			return false;
		}
		
		String[] lines = res.split( lineSplit );
		if( lines.length <= 0 ) return false;

		ArrayList partsArray = new ArrayList();
		for( String line : lines )
		{
			partsArray.clear();
			
			int pos1 = 0; boolean inStr = false;
			for( int pos2 = 0; pos2 < line.length(); pos2++ )
			{
				char ch = line.charAt( pos2 );
				if( ch == '\'' )
				{
					if( inStr == false ) inStr = true;
					else inStr = false;
				}
				else if( ch == ' ' && inStr == false )
				{
					partsArray.add( line.substring( pos1, pos2 ) );
					pos1 = pos2 + 1;
				}
			}
			
			if( pos1 < line.length() )
			{
				partsArray.add( line.substring( pos1, line.length() ) );
			}
			
			if( partsArray.size() == 2 )
			{
				if( amtState != null )
				{
					try
					{
						// Both numbers are parsed before rate and selected are set, so a bad value
						// leaves the earlier state in place and the line is ignored.
						double rate = Double.valueOf( (String)partsArray.get( 0 ) );
						amtState.amount = Double.valueOf( (String)partsArray.get( 1 ) );
						amtState.rate = rate;
						amtState.selected = true;
					}
					catch( NumberFormatException e )
					{
						
					}
				}
			}
			else if( partsArray.size() >= 6 )
			{
				SentFoodRecord sfi = new SentFoodRecord();
				sfi.foodCode = (String)partsArray.get( 0 );
				sfi.foodName = (String)partsArray.get( 1 );
				try
				{
					// A bad quantity or price throws away every record parsed so far and fails.
					sfi.num = Double.valueOf( (String)partsArray.get( 2 ) );
					sfi.price = Double.valueOf( (String)partsArray.get( 3 ) );
				}
				catch( NumberFormatException e2 )
				{
					destList.clear();
					return false;
				}
				sfi.unit = (String)partsArray.get( 4 );
				sfi.makeNote = (String)partsArray.get( 5 );
				// The seventh part, when present, is seqId, which otherwise defaults to empty.
				// Quotes are removed from it and from the name, but not from the unit or the note.
				if( partsArray.size() >= 7 )
				{
					sfi.seqId = (String)partsArray.get( 6 );
				}
				
				if( sfi.seqId == null ) sfi.seqId = "";
				sfi.foodName = sfi.foodName.replace( "'", "" );
				sfi.seqId = sfi.seqId.replace( "'", "" );
				
				// When the food is in BizDataMgr.foodInfoMap, tcCode takes its sImgFile.
				FoodInfoRecord fir = BizDataMgr.foodInfoMap.get( sfi.foodCode );
				if( fir != null )
				{
					sfi.tcCode = fir.sImgFile;
				}
				
				destList.add( sfi );
			}
		}
		
		return true;
	}
	
	/**
	 * Sets the shared dialog to null only when it was showing; one that exists but is hidden stays
	 * referenced.
	 */
	public static void dismissProgressDialog()
	{
		if( mDlgProgress != null && mDlgProgress.isShowing() )
		{
			mDlgProgress.dismiss();
			mDlgProgress = null;
		}
	}
	
	/**
	 * Shows an information alert, then registers it with the owner when the owner is a
	 * DialogHostActivity. The owner is the activity itself or, for a dialog, its owner activity.
	 */
	public void show( Context context, String message )
	{
		Dialog dlg = DialogUtil.showAlertDialog( context, "提示", message, "确定", R.drawable.icon_blue_information );
		dlg.show();

		Activity owner = null;
		if( mActivity != null )
		{
			owner = mActivity;
		}
		else if( mDialog != null )
		{
			owner = mDialog.getOwnerActivity();
		}
		if( owner != null && owner instanceof DialogHostActivity )
		{
			((DialogHostActivity)owner).registerDialog( dlg, true, true );
		}

		SystemUiHelper.hideStatusBar( dlg );
	}

	/**
	 * The same as show, but with a warning icon.
	 */
	public void showError( Context context, String message )
	{
		Dialog dlg = DialogUtil.showAlertDialog( context, "提示", message, "确定", R.drawable.icon_blue_warning );
		dlg.show();

		Activity owner = null;
		if( mActivity != null )
		{
			owner = mActivity;
		}
		else if( mDialog != null )
		{
			owner = mDialog.getOwnerActivity();
		}
		if( owner != null && owner instanceof DialogHostActivity )
		{
			((DialogHostActivity)owner).registerDialog( dlg, true, true );
		}

		SystemUiHelper.hideStatusBar( dlg );
	}

	/**
	 * The message depends only on the Wifi state; err is used only by the details button. The
	 * cancel, details and retry buttons get listeners that hold this helper, and
	 * setCancelable(false) stops the back key from closing the alert.
	 */
	public void showError( Context context, VolleyError err )
	{
		String message = ""; 
		if( MiniUtil.networkWifiConnected() == false )
		{
			message += ("网络故障!");
			message += (" 请检查Wifi设置确认已经可正常联网!"); 
		}
		else
		{
			message += ("网络故障!");
			message += ( " 请检查网络环境并确认相关服务已正常开启!" );
		}

		AlertDialog dlg = DialogUtil.showAlertDialog( context, "提示", message,
					"取消", "详情", "重试",
		            new DismissDialogClickListener( this ),
		            new NetworkErrorDetailClickListener( this, context, err ),
		            new RetryClickListener( this ), R.drawable.icon_blue_error );
		dlg.setCancelable( false );

		dlg.show();
		
		Activity owner = null;
		if( mActivity != null )
		{
			owner = mActivity;
		}
		else if( mDialog != null )
		{
			owner = mDialog.getOwnerActivity();
		}
		if( owner != null && owner instanceof DialogHostActivity )
		{
			((DialogHostActivity)owner).registerDialog( dlg, true, true );
		}

		SystemUiHelper.hideStatusBar( dlg );
	}
	
	public static class MemberInfo
	{
		public double money;	
		public String info;
	}
	
	/**
	 * Each callback returns whether it handled the event. A false from onResponse lets the shared
	 * progress dialog be closed, and a false from any of the other three lets the helper show its
	 * default alert unless silent.
	 */
	public interface ResultListener
	{
		public boolean onResponse( boolean successOrNot );
		public boolean onSuccessResponse( String info );
		public boolean onErrorResponse( String rawData );
		public boolean onVolleyErrorResponse( VolleyError err );
	}
	
	/**
	 * On a network failure it calls onResponse(false) first and then onVolleyErrorResponse; with
	 * no listener it only closes the progress dialog.
	 */
	static class EdjRestErrorListener implements Response.ErrorListener
	{
		final RestHelper helper;

		EdjRestErrorListener( RestHelper _helper)
		{
			this.helper = _helper;
		}

		@Override
		public void onErrorResponse( VolleyError error )
		{
			if( helper.mResultListener == null )
			{
				if( RestHelper.mDlgProgress != null && RestHelper.mDlgProgress.isShowing() )
				{
					RestHelper.mDlgProgress.dismiss();
					RestHelper.mDlgProgress = null;
				}
			}
			else
			{
				if( helper.mResultListener.onResponse(false) == false )
				{
					if( RestHelper.mDlgProgress != null && RestHelper.mDlgProgress.isShowing() )
					{
						RestHelper.mDlgProgress.dismiss();
						RestHelper.mDlgProgress = null;
					}
				}
				if( helper.mResultListener.onVolleyErrorResponse( error ) == false && !helper.mSilently )
				{
					helper.showError( helper.mContext, error );
				}
			}
		}

	}
	
	/**
	 * A zero error code means success. The message goes to onSuccessResponse or onErrorResponse,
	 * and a false return shows it in an information or warning alert unless silent.
	 */
	static class EdjRestResponseListener implements Response.Listener
	{
		final RestHelper helper;

		EdjRestResponseListener( RestHelper _helper )
		{
			this.helper = _helper;
		}

		public void onResponse( EdjRestRespond response )
		{
			boolean boSuccess = (response.getErrorCode() == 0);
			
			if( helper.mResultListener == null )
			{
				if( RestHelper.mDlgProgress != null && RestHelper.mDlgProgress.isShowing() )
				{
					RestHelper.mDlgProgress.dismiss();
					RestHelper.mDlgProgress = null;
				}
			}
			else
			{
				if( helper.mResultListener.onResponse(boSuccess) == false )
				{
					if( RestHelper.mDlgProgress != null && RestHelper.mDlgProgress.isShowing() )
					{
						RestHelper.mDlgProgress.dismiss();
						RestHelper.mDlgProgress = null;
					}
				}

				if( boSuccess )
				{
					if( helper.mResultListener.onSuccessResponse( response.getMessage() ) == false && !helper.mSilently )
					{
						helper.show( helper.mContext, response.getMessage() );
					}
				}
				else
				{
					if( helper.mResultListener.onErrorResponse( response.getMessage() ) == false && !helper.mSilently )
					{
						helper.showError( helper.mContext, response.getMessage() );
					}
				}
			}
		}

		/**
		 * The raw Response.Listener interface calls this overload, and the cast requires the
		 * client to deliver an EdjRestRespond.
		 */
		@Override
		public void onResponse( Object response )
		{
			onResponse( (EdjRestRespond)response );
		}

	}
}
