/*
 * Splits the food list into pages and shows each page as a grid backed by a FoodGridAdapter. Pages
 * of recommended foods come first under the key "$$", followed by pages for each run of foods
 * sharing a type sortKey. keyPositions maps each key to its first page; findPosition and getTypeAt
 * use it to move between types and pages. The food list is expected to be grouped by sortKey,
 * since every change of key starts a new page.
 */
package com.velrelix.emenu.navigate;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;

import java.util.ArrayList;

final class NineBoxPagerAdapter extends BaseFoodPagerAdapter
{
	final MyorderPagerFragment owner;
	
	/**
	 * While positive, each getItemPosition call consumes one count and forces the page to be
	 * rebuilt.
	 */
	private int ignoreCount = 0;
	protected int recommendPageCount = 0;
	/**
	 * Maps a page index to the ArrayList of foods on that page.
	 */
	private SparseArray pages = new SparseArray();
	private ItemList pageObserver = new ItemList(this);
	private FoodGridAdapter currentAdapter = null;
	
	
	public NineBoxPagerAdapter(MyorderPagerFragment fragment, ArrayList<BizDataMgr.FoodInfoRecord> foodlist)
	{
		super();
		
		owner=fragment;
		buildPages(foodlist);
	}

	
	// Splits the foods into pages: recommended foods first, then a new page run for every food type.
	private int buildPages(ArrayList<BizDataMgr.FoodInfoRecord> foodlist) {
		int count = 0;
		if (foodlist == null) {
			return count;
		}
		
		int pageNo = 0;
		String key = "";
		pages.clear();
		recommendPageCount = 0;		
		if (BizDataMgr.recommendFoodList.size() > 0)
		{
			key = "$$";
			pages.put(pageNo, new ArrayList());
			keyPositions.put(key, pageNo);
			for (BizDataMgr.FoodInfoRecord food : foodlist)
			{
				if (!food.bRecomment)
					continue;
				ArrayList<BizDataMgr.FoodInfoRecord> pagefoods = null;
				// A full page only advances pageNo; the next page's list is created by the next
				// food. Example: with pageSize 12, 13 recommended foods give pages 0 and 1, and
				// exactly 12 give page 0 only.
				if (pages.get(pageNo) != null) {
					pagefoods = (ArrayList<BizDataMgr.FoodInfoRecord>)pages.get(pageNo);
					pagefoods.add(food);
					if (pagefoods.size() >= owner.pageSize) {
						pageNo++;
					}
				} else {
					pagefoods = new ArrayList<BizDataMgr.FoodInfoRecord>();
					pagefoods.add(food);
					pages.put(pageNo, pagefoods);
				}
			}
			// pageNo points at an unused slot when the last page filled exactly, so that slot is
			// not counted.
			if (pages.get(pageNo) == null) {
				recommendPageCount = pageNo;
			} else {
				recommendPageCount = pageNo+1;
			}
		}
		String lastkey = "";
		for (BizDataMgr.FoodInfoRecord food : foodlist)
		{
			key=food.mFoodType.sortKey;			
			ArrayList<BizDataMgr.FoodInfoRecord> pagefoods = null;
			if (!key.equals(lastkey)) {
				lastkey = key;
				// A new key opens a fresh page unless the current slot is still empty, for example
				// right after a page filled exactly.
				if (pages.get(pageNo) != null)
					pageNo++;
				pagefoods = new ArrayList<BizDataMgr.FoodInfoRecord>();
				pagefoods.add(food);
				pages.put(pageNo, pagefoods);
				// The first page seen for a key wins, so a type appearing in two separate runs is
				// found at its first run.
				if (!keyPositions.containsKey(key))
					keyPositions.put(key, pageNo);
			} else {
				if (pages.get(pageNo) != null) {
					pagefoods = (ArrayList<BizDataMgr.FoodInfoRecord>)pages.get(pageNo);
					pagefoods.add(food);
					if (pagefoods.size() >= owner.pageSize) {
						pageNo++;
					}
				} else {
					pagefoods = new ArrayList<BizDataMgr.FoodInfoRecord>();
					pagefoods.add(food);
					pages.put(pageNo, pagefoods);
				}
			}
		}
		String log = "pagecount:"+pages.size();
		
		return pages.size();
	}
	
	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is ViewPager's POSITION_NONE, which makes the pager destroy and recreate the page.
		if (ignoreCount > 0) {
			ignoreCount--;
			// POSITION_NONE
			return -2;
		} else {
			return super.getItemPosition(object);
		}
	}
	
	@Override
	public PagePosition findPosition(String key, String code) {
		PagePosition position = null;
			Integer pageIndex = (Integer)keyPositions.get(key);
			if (pageIndex != null) {
				// The search starts at the key's first page and continues through all later pages,
				// including other types. It returns null when the key is unknown or no food's
				// sCode matches; each sCode must be non-null.
				for (int p=pageIndex;p<pages.size();p++) {
					ArrayList<BizDataMgr.FoodInfoRecord> foods = (ArrayList<BizDataMgr.FoodInfoRecord>)pages.get(p);
					for (int i=0;i<foods.size();i++) {
						BizDataMgr.FoodInfoRecord item = foods.get(i);
						String findCode = item.sCode;
						boolean found = findCode.equals(code);
						if (found) {
							position = new PagePosition(this, p, i);
							break;
						}
					}
					if (position != null)
						break;
				}
			}
		
		return position;
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		String log = String.format("instantiateItem:%d size:%d", position, ((ArrayList)pages.get(position)).size());
		log = "CurThread id:"+Thread.currentThread().getId();
		View view = LayoutInflater.from(this.context).inflate(R.layout.mainui_gridview_ninebox, null);
		GridView gridView = (GridView) view.findViewById(R.id.gridView_nicebox);
		if (owner.columnCount > 0)
			if (gridView.getNumColumns() != owner.columnCount) {
				gridView.setNumColumns(owner.columnCount);
			}
		currentAdapter = (FoodGridAdapter) gridView.getAdapter();
		int subIndex = 0;
		boolean isDefFirst = false;
		// The fragment's current page restores its saved sub-index as the default selection; other
		// pages start at 0.
		if (position == owner.position) {
			subIndex = owner.subIndex;
			isDefFirst = true;
		}
		FoodGridAdapter adapter = currentAdapter;
		// A freshly inflated grid normally has no adapter, so one is created here before setFoods
		// fills it.
		if (adapter == null) {
			currentAdapter = new FoodGridAdapter(owner, context, (ArrayList<BizDataMgr.FoodInfoRecord>)pages.get(position));
			gridView.setAdapter(currentAdapter);
		}
		currentAdapter.setFoods((ArrayList<BizDataMgr.FoodInfoRecord>)pages.get(position), subIndex, isDefFirst);
		log = String.format("pos:%d--setOnItemClick:%s:%s", (position+1), gridView.toString(), gridView.hashCode());
		gridView.setOnItemClickListener(new NineBoxItemClickListener(this));		
		// The tag holds the page index, and MyorderPagerFragment.refreshItems compares it against
		// its position.
		view.setTag(position);
		collection.addView(view);
		gridView.setOnTouchListener(new NineBoxTouchListener(this));
		return view;
	}


	@Override 
	public void destroyItem(ViewGroup container, int position,
			Object object) {			 
		 super.destroyItem(container, position, object);
		 View view = (View) object;
		 GridView gridView = (GridView) view.findViewById(R.id.gridView_nicebox);
		 
		 // Images are dropped from the bound cells and the adapter is cleared, so a destroyed page
		 // keeps no bitmaps.
		 for (int i = 0; i < gridView.getChildCount(); i++) {
			View v = gridView.getChildAt(i);
			FoodGridViewHolder holder = (FoodGridViewHolder) v.getTag();
			holder.foodImage.setImageDrawable(null);
		}
		 
		 ((FoodGridAdapter) gridView.getAdapter()).clear();
	}
	
	@Override
	public String getTypeAt(int position)
	{
		String key="";
		// Pages below recommendPageCount report "$$". Others report the sortKey of their first
		// food, or "" when the page is out of range or empty.
		if (position<recommendPageCount)
			key="$$";
		else
		{
			if ((position<pages.size()) && (pages.get(position)!=null))
			{
				ArrayList<BizDataMgr.FoodInfoRecord> pagefoods=(ArrayList)pages.get(position);
				if ((pagefoods!=null)&&(pagefoods.size()>0))
				{
					BizDataMgr.FoodInfoRecord food=pagefoods.get(0);
					key=food.mFoodType.sortKey;
				}
			}
		}
		return key;
	}


	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		View currentView = this.getCurrentView();
		if (currentView != null) {
			GridView gridView = (GridView) currentView.findViewById(R.id.gridView_nicebox);
			// After each primary-page change, the fragment's code follows the selected food of the
			// page now shown.
			owner.code = ((FoodGridAdapter)gridView.getAdapter()).getSelectedCode();
		}
	}


	@Override
	public BizDataMgr.FoodInfoRecord getFoodAt(int position) {
		BizDataMgr.FoodInfoRecord food = null;
		ArrayList<BizDataMgr.FoodInfoRecord> foods = (ArrayList<BizDataMgr.FoodInfoRecord>)this.pages.get(position);
		// null when no page exists at that index, or the page is empty.
		if (foods != null && !foods.isEmpty())
			food = foods.get(0);
		return food;
	}

}
