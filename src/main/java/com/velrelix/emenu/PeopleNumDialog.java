/*
 * Asks for the number of diners in a dialog that has no title and cannot be cancelled, sized to
 * half the screen each way. A NumberPicker (1 to 99, starting at 4) sits on the only page of a
 * titled ViewPager. The OK and Cancel listeners dismiss the dialog and call the static helpers,
 * which pass the result through sendResult. OK sends -1 with the "num" extra, and Cancel sends 0
 * with null.
 */
package com.velrelix.emenu;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.exlib.NumberPicker;
import com.velrelix.emenu.profess.TitledViewPagerAdapter;

import java.util.ArrayList;

public class PeopleNumDialog extends BaseDialog {

    public PeopleNumDialog() {
        super();
    }

    public PeopleNumDialog(ActivityResultListener listener) {
        super(listener);
    }

    /**
     * Package-private so OkClickListener can read the value; it is null until onCreateView runs.
     */
    NumberPicker numberPicker;

    private Button okButton;
    private Button cancelButton;

    // Let the click listeners deliver a result through the protected setResult.
    static void finishCanceled(PeopleNumDialog dialog) {
        // 0 is the value of Activity.RESULT_CANCELED.
        dialog.sendResult(0, null);
    }

    static void finishOk(PeopleNumDialog dialog, Intent data) {
        // -1 is the value of Activity.RESULT_OK.
        dialog.sendResult(-1, data);
    }

    @Override
    protected final Point getDialogSize() {
        Point size = new Point();

        // Integer math multiplies before dividing, so a 1280x800 display gives a 640x400 dialog.
        size.x = SysInfo.getDisplayMetrics().widthPixels * 5 / 10;
        size.y = SysInfo.getDisplayMetrics().heightPixels * 5 / 10;

        return size;
    }

    @Override
    protected final void configureWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches do not close it, so only OK or Cancel ends the dialog.
        setCancelable(false);//设置是否可以进行取消。
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The outer layout supplies the ViewPager and the indicator; the picker page is inflated
        // separately below.
        View v = inflater.inflate(R.layout.activity_login, null);
        assert (v != null);

        View view = inflater.inflate(R.layout.dlg_people_num_select, null);
        assert (view != null);

        numberPicker = (NumberPicker) view.findViewById(R.id.np_num);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);

        numberPicker.setMaxValue(99.0);
        numberPicker.setMinValue(1.0);
        numberPicker.setValue(4.0);
        numberPicker.setbtnbackgroundRes(R.drawable.ul_numpicker_btn_bg);
        numberPicker.getValueText().setFocusable(false);
        numberPicker.getValueText().setFocusableInTouchMode(false);

        ArrayList<View> viewPagerViews = new ArrayList<View>();
        ArrayList<String> viewPagerTitles = new ArrayList<String>();
        // The views and titles lists run in parallel, one entry each, for the adapter.
        viewPagerViews.add(view);
        viewPagerTitles.add("选择就餐人数");

        ViewPager viewPager = (ViewPager) v.findViewById(R.id.view_pager);
        com.viewpagerindicator.PageIndicator indicator = (com.viewpagerindicator.PageIndicator) v.findViewById(R.id.indicator);

        viewPager.setAdapter(new TitledViewPagerAdapter(viewPagerViews,
                viewPagerTitles));

        // The adapter is set before setViewPager, because the ViewPagerIndicator library requires
        // the pager to have an adapter by then.
        indicator.setViewPager(viewPager);


        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new OkClickListener(this));

        return v;
    }
}
