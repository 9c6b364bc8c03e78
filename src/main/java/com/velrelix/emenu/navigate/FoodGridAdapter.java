/*
 * Grid adapter for food cells in MyorderPagerFragment. It holds a list of FoodInfoRecord and
 * builds each cell from a recycled layout showing name, price, ordered count and a
 * background-loaded image. The plus, minus and image clicks go to listeners that report to the
 * fragment. It also tracks a selected index and writes that food's code into the fragment's code
 * field when the selection or the list changes.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.exlib.ImageLoadTask;

import java.util.ArrayList;

final class FoodGridAdapter extends BaseAdapter {
    final MyorderPagerFragment browser;
    /**
     * Raw list of FoodInfoRecord; it is null after clear, and getCount and getItem treat that as
     * empty.
     */
    private ArrayList foods;
    private int layoutId;
    private Context context;
    private int selectedIndex = 0;

    public FoodGridAdapter(MyorderPagerFragment browser, Context context, ArrayList foods) {
        super();
        this.browser = browser;
        this.context = context;
        this.layoutId = R.layout.mainui_griditem_ninebox2;
        this.foods = foods;
    }

    public final int getSelectedPosition() {
        return this.selectedIndex;
    }

    /**
     * Only a real change of index updates the fragment's code and redraws. The index is not
     * range-checked, so it must be below getCount.
     */
    public final void setSelectedPosition(int index) {
        if (index != this.selectedIndex) {
            this.selectedIndex = index;
            this.browser.code = ((BizDataMgr.FoodInfoRecord) this.foods.get(this.selectedIndex)).sCode;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list and selection together; an empty list or an index at or past its size
     * leaves everything unchanged. For example, with 3 foods, index 3 is rejected and index 2
     * selects the last food. Passing notify false leaves the redraw to the caller.
     */
    public final void setFoods(ArrayList list, int index, boolean notify) {
        if (list.size() > 0 && index < list.size()) {
            this.selectedIndex = index;
            this.foods = list;
            this.browser.code = ((BizDataMgr.FoodInfoRecord) this.foods.get(this.selectedIndex)).sCode;
            if (notify) {
                this.notifyDataSetChanged();
            }

        } else {
            String message = String.format("RefreshData list Index OutofBounds:index:%d size:%d", new Object[]{Integer.valueOf(index), Integer.valueOf(list.size())});
        }
    }

    public final void clear() {
        this.foods = null;
        this.selectedIndex = 0;
        this.notifyDataSetChanged();
    }

    public final String getSelectedCode() {
        // Returns an empty string rather than failing when there is no list or it is empty.
        return this.foods != null && this.foods.size() != 0 ? ((BizDataMgr.FoodInfoRecord) this.foods.get(this.selectedIndex)).sCode : "";
    }

    @Override
    public final int getCount() {
        return this.foods == null ? 0 : this.foods.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.foods == null ? null : (BizDataMgr.FoodInfoRecord) this.foods.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FoodGridViewHolder holder;
        // A new cell looks up its views once and stores the holder as its tag, so recycled cells
        // skip findViewById and keep their listeners.
        if (convertView == null) {
            convertView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, parent, false);
            holder = new FoodGridViewHolder(this.browser, (byte) 0);
            holder.nameText = (TextView) convertView.findViewById(R.id.itemText);
            holder.foodImage = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.priceText = (TextView) convertView.findViewById(R.id.itemText_price);
            holder.decreaseText = (TextView) convertView.findViewById(R.id.text_foodnumdec);
            holder.increaseText = (TextView) convertView.findViewById(R.id.text_foodnuminc);
            holder.quantityText = (TextView) convertView.findViewById(R.id.text_foodnum);
            holder.subBar = (ViewGroup) convertView.findViewById(R.id.llayout_subbar);
            // These listeners are made once per inflated cell and find their food through tags at
            // click time, so a recycled cell needs only the tags reset on each bind.
            holder.increaseText.setOnClickListener(new IncreaseClickListener(this.browser, (byte) 0));
            holder.decreaseText.setOnClickListener(new DecreaseClickListener(this.browser, (byte) 0));
            holder.foodImage.setOnClickListener(new ZoomClickListener(this.browser, (byte) 0));
            ViewGroup.LayoutParams params = holder.foodImage.getLayoutParams();
            // Fixes the image height to the fragment's itemHeight; the image load below reads this
            // height back as its target size.
            params.height = this.browser.itemHeight;
            holder.foodImage.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (FoodGridViewHolder) convertView.getTag();
        }

        BizDataMgr.FoodInfoRecord record = (BizDataMgr.FoodInfoRecord) this.foods.get(position);
        if (record != null) {
            // The plus and minus listeners read the record from subBar's tag and the zoom listener
            // reads it from the image's tag, so both tags must be refreshed on every bind.
            holder.subBar.setTag(record);
            holder.foodImage.setTag(record);
            holder.nameText.setText(record.sName);
            holder.priceText.setText(record.dbPrice + "/" + record.sUnit);
            // The count and the minus button show only once some quantity is ordered.
            if (record.dbSaveNum > 0.0D) {
                holder.quantityText.setVisibility(View.VISIBLE);
                TypeBrowseBaseFragment.setNumberText(holder.quantityText, record.dbSaveNum);
                holder.decreaseText.setVisibility(View.VISIBLE);
            } else {
                holder.quantityText.setVisibility(View.GONE);
                holder.decreaseText.setVisibility(View.GONE);
            }

            if (record.sImgFile != null && !record.sImgFile.isEmpty()) {
                int height = holder.foodImage.getLayoutParams().height;
                String imagePath = EmenuConfig.foodPicDir + record.sImgFile;
                ImageLoadTask task = new ImageLoadTask(holder.foodImage, 0, height, ImageView.ScaleType.FIT_XY);
                task.execute(new String[]{imagePath});
            } else {
                // The placeholder also replaces any picture left over from the food a recycled
                // cell showed before.
                holder.foodImage.setImageResource(R.drawable.ul_no_foodpic);
            }
        }

        convertView.setBackgroundResource(R.drawable.def_ninebox_itemshape);
        return convertView;
    }
}
