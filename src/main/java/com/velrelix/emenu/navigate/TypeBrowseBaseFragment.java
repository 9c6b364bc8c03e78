/*
 * Base fragment for paging through foods by type. onCreate gets the adapter from the subclass, and
 * onCreateView attaches it to a ViewPager with this fragment as page listener. The selection is
 * kept as position and subIndex together with a type key and food code. restoreSelection turns
 * type and code into a position, onStart scrolls there, and onSaveInstanceState keeps type and
 * code across recreation. Paging into another type is reported to the host activity, which must
 * implement TypeChangeListener.
 */
package com.velrelix.emenu.navigate;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrelix.emenu.R;

public abstract class TypeBrowseBaseFragment extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * Current page index; the buttons on full-screen pages read it to find their food.
     */
    protected int position = 0;
    public ViewPager pager = null;
    protected String code = "";
    protected String type = "";
    protected int subIndex = 0;
    protected Activity activity;
    protected TypeChangeListener listener;
    protected BaseFoodPagerAdapter adapter;
    /**
     * True between onStart and onStop; page selections outside that window only update the label.
     */
    private boolean started = false;

    public TypeBrowseBaseFragment() {
        String tag = "TypeBrowseBaseFragment" + this.getClass().toString();
    }

    public static void setNumberText(TextView view, double number) {
        String text;
        // Fractional counts get two decimals: 1.5 gives 150 % 100 = 50 and prints "1.50", while
        // 2.0 gives 0 and prints "2".
        if (number * 100.0D % 100.0D != 0.0D) {
            text = String.format("%.2f", Double.valueOf(number));
        } else {
            text = Integer.toString((int) number);
        }

        view.setText(text);
    }

    private void restoreSelection() {
        if (!this.code.isEmpty()) {
            // An unknown type and code pair resets the selection to the first page.
            PagePosition found = this.adapter.findPosition(this.type, this.code);
            String message = String.format("setCurSelPagePosition-->getCurrentItem:%d", new Object[]{Integer.valueOf(this.pager.getCurrentItem())});
            if (found == null) {
                this.position = 0;
                this.subIndex = 0;
                String notFound = String.format("getPositionByFoodKey not find,type:%s code:%s", new Object[]{this.type, this.code});
            } else {
                this.position = found.position;
                this.subIndex = found.subPosition;
            }
        }

    }

    private void updatePageLabel(int page) {
        // The label is one-based, so page 0 of 12 shows "1/12".
        String label = String.format("%d/%d", new Object[]{Integer.valueOf(page + 1), Integer.valueOf(this.adapter.getCount())});
        TextView view = (TextView) this.getActivity().findViewById(R.id.text_pagenum);
        if (view != null) {
            view.setText(label);
        }

        String message = "doSetLabPageNum:" + label;
    }

    private void scrollToPage(int page) {
        if (this.pager != null && this.pager.getCurrentItem() != page) {
            this.pager.setCurrentItem(page, false);
        }

    }

    public abstract BaseFoodPagerAdapter createAdapter();

    @Override
    public final void onPageSelected(int page) {
        String selectedMessage = "onPageSelected:" + page + "--" + this.getClass().toString();
        String currentMessage = "getCurrentItem():" + this.pager.getCurrentItem();
        String positionMessage = "iCurPagePostion:" + this.position;
        this.updatePageLabel(page);
        // Only a real change while started moves position and may report a new type; an empty key
        // from the adapter is ignored.
        if (this.position != page && this.started) {
            this.position = page;
            String changedMessage = "iCurPagePostion \u53d8\u5316:" + page;
            String pageType = this.adapter.getTypeAt(page);
            if (!pageType.equals(this.type) && !pageType.isEmpty()) {
                this.type = pageType;
                this.listener.onTypeChanged(this.type);
            }
        }
    }

    @Override
    public final void onPageScrolled(int page, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public final void selectType(String typeKey) {
        // A missing key or a page past the adapter's count is ignored.
        if (this.adapter.keyPositions.containsKey(typeKey)) {
            int page = ((Integer) this.adapter.keyPositions.get(typeKey)).intValue();
            if (page < this.adapter.getCount()) {
                this.position = page;
                this.subIndex = 0;
                this.pager.setCurrentItem(page, false);
            }
        }

    }

    public final void selectFood(String typeKey, String foodCode) {
        if (this.adapter != null) {
            PagePosition found = this.adapter.findPosition(typeKey, foodCode);
            if (found != null) {
                // position is not set here; it follows from onPageSelected, which ViewPager calls
                // when the page actually changes.
                this.scrollToPage(found.position);
                this.onSubIndexChanged(found.subPosition);
            }
        }

    }

    public void onSubIndexChanged(int index) {
    }

    public void refreshItems(boolean all) {
    }

    protected final View getCurrentView() {
        return this.pager != null ? this.pager.findViewWithTag(Integer.valueOf(this.position)) : null;
    }

    /**
     * Only stores the values; they take effect through restoreSelection in onCreateView or onStop
     * and the scroll in onStart.
     */
    public final void setSelection(String type, String code) {
        this.type = type;
        this.code = code;
    }

    public final String getSelectedCode() {
        return this.code;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            this.type = savedInstanceState.getString("SAVE_SEL_TYPE");
            this.code = savedInstanceState.getString("SAVE_SEL_CODE");
            String message = String.format("restore type\uff1a%s code:%s", new Object[]{this.type, this.code});
            this.restoreSelection();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        String message = "onAttach\uff1a" + this.getClass().toString();

        try {
            // A host activity that does not implement TypeChangeListener fails here with a message
            // saying so.
            this.listener = (TypeChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TypeChangeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = this.createAdapter();
        // onAttach runs before onCreate, so the adapter receives the host activity as its context.
        this.adapter.setContext(this.activity);
        String message = "onCreate\uff1a" + this.getClass().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainui_fragment_typebrowse, container, false);
        this.pager = (ViewPager) view.findViewById(R.id.viewpager_typebrowse);
        this.pager.setAdapter(this.adapter);
        this.pager.setOnPageChangeListener(this);
        this.restoreSelection();
        String message = "onCreateView\uff1a" + this.getClass().toString();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.pager = null;
        String message = "onDestroyView\uff1a" + this.getClass().toString();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        String message = "onDetach\uff1a" + this.getClass().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        String message = "onResume\uff1a" + this.getClass().toString();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SAVE_SEL_CODE", this.code);
        outState.putString("SAVE_SEL_TYPE", this.type);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The pager moves before started becomes true, so the resulting onPageSelected updates
        // only the label and reports no type change.
        this.scrollToPage(this.position);
        this.onSubIndexChanged(this.subIndex);
        this.updatePageLabel(this.position);
        this.refreshItems(false);
        this.started = true;
        String message = "onStart\uff1a" + this.getClass().toString();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recomputes position from type and code so the next onStart returns to the selected food.
        this.restoreSelection();
        this.started = false;
        String message = "onStop\uff1a" + this.getClass().toString();
    }
}
