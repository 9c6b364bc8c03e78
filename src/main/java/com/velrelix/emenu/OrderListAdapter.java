/*
 * Feeds MyOrderDialog's list from OrderListItem entries. Each entry's data is a String category
 * header, an OrderMenuMgr.OrderFood or a SentFoodRecord. Every row uses one layout with a header
 * panel and a data panel, and getView shows the panel that fits the data. Header rows are
 * disabled, and the number shown on a food row comes from the item's index, not its list position.
 */
package com.velrelix.emenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.SentFoodRecord;

import java.util.ArrayList;

final class OrderListAdapter extends BaseAdapter {
    final MyOrderDialog outer;
    /**
     * The list is held as given, so changes to it only appear after notifyDataSetChanged.
     */
    private ArrayList<OrderListItem> items;
    private LayoutInflater inflater;

    public OrderListAdapter(MyOrderDialog outer, ArrayList<OrderListItem> items,
                            LayoutInflater inflater) {
        super();
        this.outer = outer;
        this.items = items;
        this.inflater = inflater;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        // Returns the payload, not the OrderListItem wrapper; getView tests this payload's type.
        return items.get(position).data;
    }

    public final long getItemId(int position) {
        // The position serves as the id, so ids move when entries are inserted or removed.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Any row can reuse any view because both panels live in the same layout; the panel
        // visibility is set again on each call.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.dlg_myorder_listdata, null);

        if (getItem(position) instanceof String) {

            setPanelVisibility(true, convertView);
            ((TextView) convertView.findViewById(R.id.text_category))
                    .setText((String) getItem(position));
        } else {

            setPanelVisibility(false, convertView);
            if (getItem(position) instanceof OrderMenuMgr.OrderFood) {
                OrderMenuMgr.OrderFood orderFoodata = (OrderMenuMgr.OrderFood) getItem(position);

                ((TextView) convertView.findViewById(R.id.myorder_text_ordernum))
                        .setText(Integer.toString(getOrderNum(position)));
                ((TextView) convertView.findViewById(R.id.myorder_text_goodsname))
                        .setText(orderFoodata.mFoodInfo.sName);

                ((TextView) convertView.findViewById(R.id.myorder_text_foodnum))
                        .setText(Double.toString(orderFoodata.getNum()));
                ((TextView) convertView.findViewById(R.id.myorder_text_foodunit))
                        .setText(orderFoodata.mFoodInfo.sUnit);
                TextView tvPrice = (TextView) convertView.findViewById(R.id.myorder_text_foodprice);

                // A non-empty sTcCode shows the price as 0.00. Otherwise the food's own price is
                // shown, so a dbPrice of 12.5 shows as 12.50.
                if (orderFoodata.sTcCode != null && !orderFoodata.sTcCode.isEmpty())
                    tvPrice.setText(String.format("%.2f", 0.0));
                else
                    tvPrice.setText(String.format("%.2f", orderFoodata.mFoodInfo.dbPrice));
                ((TextView) convertView.findViewById(R.id.myorder_text_foodmake))
                        .setText(orderFoodata.sMakeNote);
            } else if (getItem(position) instanceof com.velrelix.emenu.bizdata.SentFoodRecord) {
                // Sent records show their seqId in the field that holds the make note for pending
                // food.
                SentFoodRecord orderFoodata = (SentFoodRecord) getItem(position);

                ((TextView) convertView.findViewById(R.id.myorder_text_ordernum))
                        .setText(Integer.toString(getOrderNum(position)));
                ((TextView) convertView.findViewById(R.id.myorder_text_goodsname))
                        .setText(orderFoodata.foodName);
                ((TextView) convertView.findViewById(R.id.myorder_text_foodnum))
                        .setText(Double.toString(orderFoodata.num));
                ((TextView) convertView.findViewById(R.id.myorder_text_foodunit))
                        .setText(orderFoodata.unit);
                ((TextView) convertView.findViewById(R.id.myorder_text_foodprice))
                        .setText(String.format("%.2f", orderFoodata.price));
                ((TextView) convertView.findViewById(R.id.myorder_text_foodmake))
                        .setText(orderFoodata.seqId);
            }
        }

        return convertView;
    }

    /**
     * Always shows exactly one of the two panels: true shows the category header, false shows the
     * food data.
     */
    private static void setPanelVisibility(boolean visibility, View view) {
        if (visibility) {
            ((ViewGroup) view.findViewById(R.id.llayout_lstcategory)).setVisibility(View.VISIBLE);
            ((ViewGroup) view.findViewById(R.id.llayout_lstdata)).setVisibility(View.GONE);
        } else {
            ((ViewGroup) view.findViewById(R.id.llayout_lstcategory)).setVisibility(View.GONE);
            ((ViewGroup) view.findViewById(R.id.llayout_lstdata)).setVisibility(View.VISIBLE);
        }
    }

    private int getOrderNum(int position) {
        return items.get(position).index;
    }

    @Override
    public final boolean isEnabled(int position) {
        // Header rows cannot be selected or clicked.
        if (items.get(position).data instanceof String)
            return false;
        return true;
    }
}
