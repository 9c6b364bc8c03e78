/*
 * Feeds the order list with one row per food, placing the current menu's unsent foods first and
 * its sent records after them. Both lists are re-read on every call, so counts and the unsent/sent
 * boundary always follow the current menu without caching. One selected row is tracked: getView
 * highlights it and shows its two action texts. Unsent rows are black, enabled, and offer modify
 * and delete actions. Sent rows are gray and disabled, and their two actions are gated by activity
 * flags.
 */
package com.velrelix.emenu.navigate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.OrderActionConfig;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;
import com.velrelix.emenu.bizdata.SentFoodRecord;

final class MyorderListAdapter extends BaseAdapter 
{

	final MyorderActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * -1 means no row is selected; MyorderDataObserver pulls this back into range after data
	 * changes.
	 */
	private int selectedPosition = -1;
	
	public MyorderListAdapter(MyorderActivity owner, Context context)
	{
		super();
		activity=owner;
		inflater = LayoutInflater.from(context);
		// Starts on row 0 whenever the current menu already holds any unsent or sent food.
		if ((OrderMenuMgr.getCurrentMenu().getOrderFoodList().size()+OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size()) > 0)
			selectedPosition = 0;
		else selectedPosition = -1;
	}
	
	public int getSelectedPosition() { return selectedPosition; }
    /**
     * Only stores the index; callers must call notifyDataSetChanged for the highlight to redraw,
     * as MyorderItemClickListener does.
     */
    public void setSelectedPosition(int selectedPosition) 
    {
    	if(selectedPosition != this.selectedPosition)
    		this.selectedPosition = selectedPosition;
    }
	
	// unsent foods come first, followed by the foods already sent
	@Override
	public int getCount() {
		return (OrderMenuMgr.getCurrentMenu().getOrderFoodList().size()+OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size());
	}

	@Override
	public Object getItem(int position) {
		int unsentSize = OrderMenuMgr.getCurrentMenu().getOrderFoodList().size();
		// Returns an OrderFood for unsent rows and a SentFoodRecord otherwise. Example: with 2
		// unsent foods, position 3 maps to sent index 1.
		if (position<unsentSize) return	OrderMenuMgr.getCurrentMenu().getOrderFoodList().get(position);
		else
			return OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.get(position-unsentSize);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so it shifts when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		OrderItemHolder holder;
		View v;
		// Views are inflated once and cached in a holder stored as the view's tag; recycled rows
		// reuse the holder.
		if (convertView == null)
		{
			v = inflater.inflate(R.layout.myorder_listview_item, parent, false);
			holder = new OrderItemHolder(activity);
			holder.orderNumText = (TextView) v.findViewById(R.id.myorder_text_ordernum);
			holder.foodImage = (ImageView) v.findViewById(R.id.myorder_img_foodpic);
			holder.goodsNameText = (TextView) v.findViewById(R.id.myorder_text_goodsname);
			holder.foodNumText = (TextView) v.findViewById(R.id.myorder_text_foodnum);
			holder.foodPriceText = (TextView) v.findViewById(R.id.myorder_text_foodprice);
			holder.foodStateText = (TextView) v.findViewById(R.id.myorder_text_foodstate);
			holder.foodMakeText = (TextView) v.findViewById(R.id.myorder_text_foodmake);
			holder.modifyText = (TextView) v.findViewById(R.id.myorder_txt_operate1);
			holder.deleteText = (TextView) v.findViewById(R.id.myorder_txt_operate2);
			v.setTag(holder);
		}
		else 
		{
			v = convertView;
			holder = (OrderItemHolder) v.getTag();
		}
		
		// Row numbers shown to the user are 1-based.
		holder.orderNumText.setText(Integer.toString(position+1));
		int unsentSize = OrderMenuMgr.getCurrentMenu().getOrderFoodList().size();
		if (position<unsentSize)
		{
			OrderFood food = OrderMenuMgr.getCurrentMenu().getOrderFoodList().get(position);
			holder.goodsNameText.setText(food.mFoodInfo.sName);
			holder.foodNumText.setText(String.format("%.1f", food.getNum()));
			
			// A food carrying a non-empty sTcCode shows a zero price, rendered as "0.0/" plus the
			// unit, because Double.toString receives the int 0 widened to a double.
			if ((food.sTcCode != null)&&!food.sTcCode.isEmpty())
				holder.foodPriceText.setText(Double.toString(0)+"/"+food.mFoodInfo.sUnit);
			else
				holder.foodPriceText.setText(Double.toString(food.mFoodInfo.dbPrice)+"/"+food.mFoodInfo.sUnit);
			// Builds the state from a fixed label, then the action name at index iPutKind of
			// OrderActionConfig.orderActions, so iPutKind must be a valid index there. A further
			// fixed label follows for bIsMainTc foods, or a different one for foods with an
			// sTcCode.
			String state="待送" +"/"+OrderActionConfig.orderActions[food.iPutKind];
			if (food.mFoodInfo.bIsMainTc)
				state +="/"+"套菜";
			else if ((food.sTcCode != null)&&!food.sTcCode.isEmpty())
				state+="/"+"套细";
			holder.foodStateText.setText(state);
				
			holder.foodMakeText.setText(OrderFood.makeNoteToNameStr(food.sMakeNote));

			holder.modifyText.setText(R.string.btn_modify);
			// The tag and listener are set again on every bind, because a recycled view may have
			// held another row or a sent row.
			holder.modifyText.setTag(position);
			holder.modifyText.setOnClickListener(new OrderFoodEditClickListener(activity));
			
			holder.deleteText.setText(R.string.btn_delelte);
			holder.deleteText.setTag(position);
			holder.deleteText.setOnClickListener(new OrderFoodRemoveClickListener(activity));
			
			// Colors, enabled state and visibility are always rewritten, since the recycled view
			// may come from the other kind of row.
			holder.isSent = false;
			int color = activity.getResources().getColor(R.color.clBlack);
			holder.goodsNameText.setTextColor(color);
			holder.foodNumText.setTextColor(color);
			holder.foodPriceText.setTextColor(color);
			holder.foodStateText.setTextColor(color);
			holder.foodMakeText.setTextColor(color);
			
			v.setEnabled(true);
			// In card mode every unsent row shows its actions, but none is highlighted; otherwise
			// only the selected row gets the highlight and the actions.
			if ((position == selectedPosition)||LoginManager.isCardMode())
			{
				if (!LoginManager.isCardMode())
					v.setBackgroundColor(activity.getResources().getColor(R.color.cltuqing));
				holder.modifyText.setVisibility(View.VISIBLE);
				holder.deleteText.setVisibility(View.VISIBLE);
			}
			else 
			{
				v.setBackgroundColor(Color.TRANSPARENT);
				holder.modifyText.setVisibility(View.INVISIBLE);
				holder.deleteText.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			// Sent rows lay out their fields differently: makeNote goes into the state column and
			// seqId into the make column.
			SentFoodRecord foodrec = OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.get(position-unsentSize);
			holder.goodsNameText.setText(foodrec.foodName);
			holder.foodNumText.setText(Double.toString(foodrec.num));
			holder.foodPriceText.setText(Double.toString(foodrec.price)+"/"+foodrec.unit);
			holder.foodStateText.setText(foodrec.makeNote);		
			holder.foodMakeText.setText(foodrec.seqId);
						
			holder.modifyText.setText(R.string.lab_huacai);
			holder.modifyText.setTag(position);
			holder.modifyText.setOnClickListener(new UnsentFoodClickListener(activity));
			
			holder.deleteText.setText(R.string.lab_pressfood);
			holder.deleteText.setTag(position);
			holder.deleteText.setOnClickListener(new SentFoodClickListener(activity));
			
			holder.isSent = true;
			int color = activity.getResources().getColor(R.color.clGray);
			holder.goodsNameText.setTextColor(color);
			holder.foodNumText.setTextColor(color);
			holder.foodPriceText.setTextColor(color);
			holder.foodStateText.setTextColor(color);
			holder.foodMakeText.setTextColor(color);
			
			v.setEnabled(false);
			// Sent rows never show actions in card mode. When selected in other modes, each action
			// appears only if gtEnabled or cpccEnabled respectively is set.
			if ((position == selectedPosition)&&!LoginManager.isCardMode())
			{
				v.setBackgroundColor(activity.getResources().getColor(R.color.cltuqing));
				holder.modifyText.setVisibility(activity.gtEnabled ? View.VISIBLE : View.INVISIBLE);
				holder.deleteText.setVisibility(activity.cpccEnabled ? View.VISIBLE : View.INVISIBLE);
			}
			else 
			{
				// Color value 0 is fully transparent, the same as Color.TRANSPARENT.
				v.setBackgroundColor((0));
				holder.modifyText.setVisibility(View.INVISIBLE);
				holder.deleteText.setVisibility(View.INVISIBLE);
			}
		}
		return v;
	}

}
