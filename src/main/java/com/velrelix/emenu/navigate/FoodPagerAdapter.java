/*
 * Pager adapter for the full-screen food browser. The constructor flattens the food list into one
 * page per food, with recommended foods first, and records in keyPositions where each type's run
 * of pages starts. instantiateItem builds each page with image, name, price, note and ordered
 * count, and wires its buttons to listeners that act on FoodTypeBrowseFragment's current position.
 * setPrimaryItem writes the current food's code back to the fragment, and getTypeAt maps a page
 * back to its type key.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.emenu.EmenuConfig;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.exlib.ImageLoadTask;

import java.util.ArrayList;
import java.util.Iterator;

public final class FoodPagerAdapter extends BaseFoodPagerAdapter {
    /**
     * True when assertions are disabled for FoodTypeBrowseFragment's class; the null checks in
     * instantiateItem are then skipped.
     */
    private static final boolean assertionsOff;
    public ArrayList foods = new ArrayList();
    final FoodTypeBrowseFragment browser;
    private int recommendCount = 0;
    private ItemList itemList = new ItemList(this);

    public FoodPagerAdapter(FoodTypeBrowseFragment browser, ArrayList list) {
        this.browser = browser;
        this.loadFoods(list);
    }

    /**
     * A food marked bRecomment appears twice: once in the leading recommended block and once again
     * under its own type. The method returns the total page count.
     */
    private int loadFoods(ArrayList list) {
        int i;
        // recommended foods come first, under the "$$" key
        if (BizDataMgr.recommendFoodList.size() > 0) {
            this.keyPositions.put("$$", Integer.valueOf(0));

            for (i = 0; i < list.size(); ++i) {
                FoodInfoRecord record = (FoodInfoRecord) list.get(i);
                if (record.bRecomment) {
                    this.foods.add(record);
                }
            }

            this.recommendCount = this.foods.size();
        }

        String typeKey = "";

        FoodInfoRecord record;
        // A new entry is made whenever the sort key differs from the previous food's, so the list
        // must be grouped by type for each key to cover its whole run. Example: with 2 recommended
        // foods and types A, A, B, the keys map $$ to 0, A to 2 and B to 4.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); this.foods.add(record)) {
            record = (FoodInfoRecord) iterator.next();
            if (!record.mFoodType.sortKey.equals(typeKey)) {
                typeKey = record.mFoodType.sortKey;
                this.keyPositions.put(typeKey, Integer.valueOf(this.foods.size()));
            }
        }

        return this.foods.size();
    }

    @Override
    public final int getCount() {
        return this.foods.size();
    }

    @Override
    public final PagePosition findPosition(String typeKey, String foodCode) {
        // The scan starts at the type's first page and runs on to the end. So a code looked up
        // under $$ finds the recommended copy, and under its own type it finds the later copy.
        Integer start = (Integer) this.keyPositions.get(typeKey);
        if (start != null) {
            for (int i = start.intValue(); i < this.foods.size(); ++i) {
                if (((FoodInfoRecord) this.foods.get(i)).sCode.equals(foodCode)) {
                    // Each page holds one food, so the sub-position is always 0 here.
                    return new PagePosition(this, i, 0);
                }
            }
        }

        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        String className = this.getClass().getName();
        View view = null;
        if (this.foods.size() >= position) {
            view = LayoutInflater.from(this.context).inflate(R.layout.mainui_imageview_zoom, (ViewGroup) null);
            if (!assertionsOff && view == null) {
                throw new AssertionError();
            } else {
                Button returnButton = (Button) view.findViewById(R.id.button_return);
                returnButton.setOnClickListener(new DeskOrderClickListener(this.browser));
                Button button = (Button) view.findViewById(R.id.button_orderfood);
                // The order and minus buttons act on the fragment's current position, not on this
                // page's index.
                button.setOnClickListener(new ZoomOrderListener(this.browser, (byte) 0));
                button = (Button) view.findViewById(R.id.button_dec_orderfood);
                button.setOnClickListener(new ZoomDecreaseListener(this.browser, (byte) 0));
                ImageView imageView = (ImageView) view.findViewById(R.id.imageview_zoom);
                Activity activity = this.browser.getActivity();
                if (!assertionsOff && activity == null) {
                    throw new AssertionError();
                } else {
                    ViewGroup frame = (ViewGroup) activity.findViewById(R.id.clientframe_container);
                    int width = frame.getWidth();
                    int height = frame.getHeight();
                    // Before layout the client frame can measure 0, so the display size is used as
                    // the image bounds instead.
                    if (width == 0 || height == 0) {
                        Point size = new Point(0, 0);
                        this.browser.getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                        width = size.x;
                        height = size.y;
                    }

                    FoodInfoRecord record = (FoodInfoRecord) this.foods.get(position);
                    String imageFile = record.sImgFile;
                    if (imageFile != null && !imageFile.isEmpty()) {
                        String imagePath = EmenuConfig.foodPicDir + record.sImgFile;
                        ImageLoadTask task = new ImageLoadTask(imageView, width, height, ImageView.ScaleType.FIT_XY);
                        task.execute(new String[]{imagePath});
                    } else {
                        imageView.setImageResource(R.drawable.ul_no_foodpic);
                    }

                    TextView titleText = (TextView) view.findViewById(R.id.lab_id_foodtitle);
                    TextView priceText = (TextView) view.findViewById(R.id.lab_zoom_foodprice);
                    titleText.setText(record.sName);
                    // Two decimals: a price of 12.5 with unit "plate" shows "12.50/plate".
                    priceText.setText(String.format("%.2f/%s", record.dbPrice, record.sUnit));
                    TextView summaryText = (TextView) view.findViewById(R.id.text_foodsummary);
                    if (!record.sNote.isEmpty()) {
                        summaryText.setVisibility(View.VISIBLE);
                        summaryText.setText(record.sNote);
                    } else {
                        summaryText.setVisibility(View.INVISIBLE);
                    }

                    TextView numberText = (TextView) view.findViewById(R.id.text_foodnumflag);
                    Button decreaseButton = (Button) view.findViewById(R.id.button_dec_orderfood);
                    if (record.dbSaveNum > 0.0D) {
                        numberText.setVisibility(View.VISIBLE);
                        TypeBrowseBaseFragment.setNumberText(numberText, record.dbSaveNum);
                        decreaseButton.setVisibility(View.VISIBLE);
                    } else {
                        numberText.setVisibility(View.INVISIBLE);
                        decreaseButton.setVisibility(View.INVISIBLE);
                    }

                    container.addView(view);
                    // The Integer index tag lets refreshItems and getCurrentView find this page
                    // among the pager's children.
                    view.setTag(Integer.valueOf(position));
                    imageView.setOnTouchListener(new ZoomTouchListener(this));
                    return view;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        ImageView imageView = (ImageView) ((View) object).findViewById(R.id.imageview_zoom);
        // Clears the image so a destroyed page keeps no drawable.
        imageView.setImageDrawable(null);
    }

    @Override
    public final FoodInfoRecord getFoodAt(int position) {
        return this.foods.size() >= position && this.foods.size() != 0 ? (FoodInfoRecord) this.foods.get(position) : null;
    }

    @Override
    public final String getTypeAt(int position) {
        String typeKey = "";
        // Pages below recommendCount report $$ even though each food also has its own type.
        // Positions past the end give an empty key, which onPageSelected ignores.
        if (position < this.recommendCount) {
            typeKey = "$$";
        } else if (position < this.foods.size()) {
            FoodInfoRecord record = (FoodInfoRecord) this.foods.get(position);
            if (record != null) {
                typeKey = record.mFoodType.sortKey;
            }
        }

        return typeKey;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Uses the fragment's position field, not the position passed in, to pick the food whose
        // code becomes current.
        FoodInfoRecord record = this.getFoodAt(this.browser.position);
        if (record != null) {
            this.browser.code = record.sCode;
        }

    }

    static {
        assertionsOff = !FoodTypeBrowseFragment.class.desiredAssertionStatus();
    }
}
