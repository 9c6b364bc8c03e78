/*
 * Splits the food list into pager sections. An optional "$$" section of recommended dishes comes
 * first, then one section per food-type sortKey in order of first appearance. Each page it creates
 * holds a food ListView with a FoodListAdapter, order buttons, and a detail area filled through
 * FoodListPage.bindFoodItem. Pages are tagged with their index, which refreshItems relies on. Type
 * keys map to page indexes through keyPositions and sectionMap's insertion order.
 */
package com.velrelix.emenu.navigate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class FoodSectionAdapter extends BaseFoodPagerAdapter {

	final FoodListPage owner;

	/**
	 * Insertion order is page order, since getTypeAt and findPosition count entries while
	 * iterating.
	 */
	private Map sectionMap = new LinkedHashMap();
	private AdapterObserver observer = new AdapterObserver(this);

	/**
	 * For example, with recommendations present and types A, B, A, the result is $$ at page 0, A
	 * at page 1 and B at page 2; both A records go to page 1. Returns the section count.
	 */
	private int buildSections(ArrayList foodList) {
		Iterator<FoodInfoRecord> iterator;
		// Build Section
		sectionMap.clear();
		if (BizDataMgr.recommendFoodList.size() > 0) {
			ArrayList<FoodInfoRecord> list = new ArrayList<FoodInfoRecord>();
			keyPositions.put("$$", 0);
			for (iterator = foodList.iterator(); iterator.hasNext();) {
				FoodInfoRecord curRec = iterator.next();
				if (curRec.bRecomment) {
					list.add(curRec);
				}
			}
			sectionMap.put("$$", list);
		}
		for (iterator = foodList.iterator(); iterator.hasNext();) {
			FoodInfoRecord curitem = iterator.next();
			String appType = curitem.mFoodType.sortKey;
			ArrayList<FoodInfoRecord> list = (ArrayList<com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord>) sectionMap
					.get(appType);
			if (list == null) {
				list = new ArrayList<FoodInfoRecord>();
				list.add(curitem);
				sectionMap.put(appType, list);
				// The key was just inserted, so size minus one is its page index.
				keyPositions.put(appType, sectionMap.size() - 1);
			} else {
				list.add(curitem);
			}
		}

		return sectionMap.size();
	}

	public FoodSectionAdapter(FoodListPage frag, ArrayList foodList) {
		owner = frag;
		this.buildSections(foodList);
	}

	@Override
	public final int getCount() {
		return sectionMap.size();
	}

	@Override
	public final PagePosition findPosition(String appType, String foodCode) {
		Integer idx = (Integer) keyPositions.get(appType);
		if (idx != null) {
			int index = 0;
			ArrayList<FoodInfoRecord> finfoList = null;
			for (Map.Entry<String, ArrayList<FoodInfoRecord>> itor : (Set<Map.Entry<String, ArrayList<FoodInfoRecord>>>) sectionMap
					.entrySet()) {
				if (itor.getKey().equals(appType)) {
					finfoList = itor.getValue();
					break;
				}
				index++;
			}
			if (finfoList != null) {
				int fi = 0;
				for (; fi < finfoList.size(); fi++) {
					FoodInfoRecord f = finfoList.get(fi);
					if (f.sCode.equals(foodCode)) {
						return new PagePosition(this, index, fi);
					}
				}
			}
		}
		return null;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		String tmpStr = null;

		tmpStr = getTypeAt(position);
		boolean isCurrentPage = false;
		int activitySubIdx = 0;

		ArrayList<FoodInfoRecord> list = (ArrayList<com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord>) sectionMap
				.get(tmpStr);

		LayoutInflater inflater = LayoutInflater.from(context);

		View pageroot = inflater.inflate(R.layout.mainui_listview_foodlist, null);

		((Button) pageroot.findViewById(R.id.mainui_foodlist_btnorder))
				.setOnClickListener(new FoodImageClickListener(owner));
		((Button) pageroot.findViewById(R.id.mainui_foodlist_btn_orderdec))
				.setOnClickListener(new FoodRemoveClickListener(owner));
		((Button) pageroot.findViewById(R.id.mainui_foodlist_btnzoom))
				.setOnClickListener(new FoodAddClickListener(owner));

		if (list != null) {
			ListView lvfoodList = (ListView) pageroot.findViewById(R.id.mainui_foodlistview);

			FoodListAdapter lvAdapter = (FoodListAdapter) lvfoodList.getAdapter();
			if (position == owner.position) {
				isCurrentPage = true;
				activitySubIdx = owner.subIndex;
			}
			if (lvAdapter == null) {
				lvAdapter = new FoodListAdapter(owner, list, context);
				lvfoodList.setAdapter(lvAdapter);
			}

			lvAdapter.refreshData(list, activitySubIdx, isCurrentPage);
			// The size check keeps list.get from running on an empty section, where the selection
			// stays 0.
			if (list.size() > 0) {
				FoodInfoRecord item = list.get(lvAdapter.getSelectedIndex());
				owner.bindFoodItem(pageroot, item);
			}
			String strDebug = "instantiateItem:" + position;

			lvfoodList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lvfoodList.setOnItemClickListener(new FoodItemClickListener(this));
			// The index tag lets refreshItems find this page among the pager's children.
			pageroot.setTag(position);
			container.addView(pageroot);

			pageroot.setOnTouchListener(new PageTouchListener(this));
			lvfoodList.setOnTouchListener(new ListTouchListener(this));
		}
		return pageroot;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		View curView = (View) object;
		ListView lv = (ListView) curView.findViewById(R.id.mainui_foodlistview);
		ImageView iv = (ImageView) curView.findViewById(R.id.mainui_foodlist_img);
		iv.setImageDrawable(null);
		FoodListAdapter fa = (FoodListAdapter) lv.getAdapter();
		fa.clearData();
	}

	@Override
	public final String getTypeAt(int position) {
		int index = 0;
		ArrayList<FoodInfoRecord> finfoList;
		for (Map.Entry<String, ArrayList<FoodInfoRecord>> e : (Set<Map.Entry<String, ArrayList<FoodInfoRecord>>>) sectionMap
				.entrySet()) {
			if (index == position) {
				return e.getKey();
			}
			index++;
			finfoList = e.getValue();

			String.format("[%s][%d]", e.getKey(), finfoList.size());
		}
		return "";
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		View rootView = getCurrentView();
		if (rootView == null) {
			return;
		}
		ListView lvFoodList = (ListView) rootView.findViewById(R.id.mainui_foodlistview);
		FoodListAdapter adapter = (FoodListAdapter) lvFoodList.getAdapter();
		owner.code = adapter.getSelectedCode();
	}

	@Override
	public final FoodInfoRecord getFoodAt(int position) {
		String appType = getTypeAt(position);
		ArrayList<FoodInfoRecord> finfoList = (ArrayList<com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord>) sectionMap
				.get(appType);
		if (finfoList == null || finfoList.size() <= 0) {
			return null;
		}
		return finfoList.get(0);
	}
}
