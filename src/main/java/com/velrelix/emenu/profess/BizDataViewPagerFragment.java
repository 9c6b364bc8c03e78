/*
 * Builds a fragment that shows seven lists of business data as titled, swipeable pages. Each page
 * is inflated from the same list layout, and its ListView gets its own adapter, built with this
 * fragment and its activity. The pages and their titles go into two parallel lists, which feed a
 * TitledViewPagerAdapter, so title i labels page i. A page indicator is bound to the ViewPager,
 * and page-change callbacks are routed through that indicator to a ProfessPageChangeListener.
 */
package com.velrelix.emenu.profess;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velrelix.emenu.R;

import java.util.ArrayList;

public class BizDataViewPagerFragment extends ProfessBaseFragment {

	/**
	 * No work here; each page's list receives its adapter when the view is created below.
	 */
	@Override
	public void loadData() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params come from whatever container
		// the fragment system attaches it to.
		View rootView = inflater.inflate(
				R.layout.profess_fragment_viewpager, null);
		
		//创建页
		View page1 = inflater.inflate(R.layout.profess_fragment_bizdataview_page,null);
		// Every page uses the same layout, so each one has its own ListView under the same id,
		// found later through that page's view.
		View page2 = inflater.inflate(R.layout.profess_fragment_bizdataview_page,null);
		View page3 = inflater.inflate(R.layout.profess_fragment_bizdataview_page,null);
		View page4 = inflater.inflate(R.layout.profess_fragment_bizdataview_page,null);
		View page5 = inflater.inflate(R.layout.profess_fragment_bizdataview_page,null);
		View page6 = inflater.inflate(R.layout.profess_fragment_bizdataview_page,null);
		View page7 = inflater.inflate(R.layout.profess_fragment_bizdataview_page,null);
		
		//视图列表
		ArrayList<View> viewList = new ArrayList<View>();
		// Insertion order sets the page order in the pager and must match the title list below
		// entry for entry.
		viewList.add(page1);
		viewList.add(page2);
		viewList.add(page3);
		viewList.add(page4);
		viewList.add(page5);
		viewList.add(page6);
		viewList.add(page7);
		//标题列表
		ArrayList<String> titleList = new ArrayList<String>();
		// Titles line up by index with the views above: the first title labels page1, the seventh
		// labels page7.
		titleList.add("菜品");
		titleList.add("菜品类别");
		titleList.add("包房");
		titleList.add("包房类别");
		titleList.add("退菜理由");
		titleList.add("客人要求");
		titleList.add("套菜资料");
		//装载菜品视图
		ListView foodinfo = ((ListView)page1.findViewById(R.id.fragment_bizdataview_list));
		// Each adapter gets this fragment and the hosting activity, which only exists once the
		// fragment is attached.
		foodinfo.setAdapter(new FoodInfoAdapter(BizDataViewPagerFragment.this, getActivity()));
		//装载菜品类别视图
		ListView foodcat = ((ListView)page2.findViewById(R.id.fragment_bizdataview_list));
		foodcat.setAdapter(new FoodMainTypeAdapter(BizDataViewPagerFragment.this, getActivity()));
		//装载包房视图
		ListView deskinfo = ((ListView)page3.findViewById(R.id.fragment_bizdataview_list));
		deskinfo.setAdapter(new DeskInfoAdapter(BizDataViewPagerFragment.this, getActivity()));
		//装载包房类别视图
		ListView desktype = ((ListView)page4.findViewById(R.id.fragment_bizdataview_list));
		desktype.setAdapter(new DeskCategoryAdapter(BizDataViewPagerFragment.this, getActivity()));
		//装载退菜理由视图
		ListView rebatereason = ((ListView)page5.findViewById(R.id.fragment_bizdataview_list));
		rebatereason.setAdapter(new RebateReasonAdapter(BizDataViewPagerFragment.this, getActivity()));
		//装载客人要求视图
		ListView custnote = ((ListView)page6.findViewById(R.id.fragment_bizdataview_list));
		custnote.setAdapter(new CustomerNoteAdapter(BizDataViewPagerFragment.this, getActivity()));
		//装载套菜资料列表
		ListView  setmeal= ((ListView)page7.findViewById(R.id.fragment_bizdataview_list));
		setmeal.setAdapter(new SetMealDocAdapter(BizDataViewPagerFragment.this, getActivity()));
		
		// The pager adapter takes both lists together, so adding a page means adding one view and
		// one title at the same index.
		ViewPager vp = (ViewPager) rootView.findViewById(R.id.view_pager);
		vp.setAdapter(new TitledViewPagerAdapter(viewList, titleList));
		
		// The indicator has to be bound to the pager before it can follow and report page changes.
		com.viewpagerindicator.PageIndicator indicator = (com.viewpagerindicator.PageIndicator)rootView.findViewById(R.id.indicator);
		indicator.setViewPager(vp);
		// The page-change listener is set on the indicator, which is bound to the pager just
		// above, rather than on the pager itself.
		indicator.setOnPageChangeListener(new ProfessPageChangeListener(this));
		return rootView;
	}

}
