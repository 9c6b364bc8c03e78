/*
 * Lets the user confirm one food order line: a quantity from a number picker, a make note picked
 * from a check list or typed, and a serving kind from a radio group. The constructor or a saved
 * bundle supplies the starting values, and onCreateView builds the views from them. The OK
 * listener reads the views back and returns them through returnResult. The check list, its
 * listener, the text watcher and the input filter share selectedMakeCodes, makeInput and
 * updatingFromCode to keep the checked codes and the note text in step.
 */
package com.velrelix.emenu.navigate;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrelix.baselib.android.uiext.EditTextCleanable;
import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.BizDataMgr.FoodInfoRecord;
import com.velrelix.emenu.bizdata.IdentifiedRecord;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.exlib.NumberPicker;
import com.velrelix.emenu.util.SystemUiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class FoodOrderConfirmDialog extends BaseDialog
{
    /**
     * This form sets only defaults; foodInfo gets a value only from a saved bundle in
     * onCreateView.
     */
    public FoodOrderConfirmDialog()
    {
        foodInfo = null;
        quantity = 1.0D;
        putKind = 0;
        makeMethod = "";
        tcCode = null;
        selectedMakeCodes = new ArrayList();
        numPicker = null;
        makeInput = null;
        makeRadioGroup = null;
        makeAdapter = null;
        updatingFromCode = false;
        relatedMakes = new ArrayList();
    }

    /**
     * kind is the serving kind (0 none, 1 and 2 select radio1 and radio2), note an existing make
     * note, comboCode a combo code that hides the quantity controls when non-empty.
     */
    public FoodOrderConfirmDialog(ActivityResultListener listener, FoodInfoRecord food, double startQuantity, int kind, String note, String comboCode)
    {
        super(listener);
        foodInfo = null;
        quantity = 1.0D;
        putKind = 0;
        makeMethod = "";
        tcCode = null;
        selectedMakeCodes = new ArrayList();
        numPicker = null;
        makeInput = null;
        makeRadioGroup = null;
        makeAdapter = null;
        updatingFromCode = false;
        relatedMakes = new ArrayList();
        // Defaults are set first and then overwritten by the arguments, which become the dialog's
        // starting state.
        foodInfo = food;
        quantity = startQuantity;
        putKind = kind;
        makeMethod = note;
        tcCode = comboCode;
    }

    /**
     * Maps each code to its record in customerRequestMap, keeping list order and skipping codes
     * with no record; empty input gives an empty list.
     */
    private static ArrayList resolveMakeRecords(ArrayList codes)
    {
        ArrayList records = new ArrayList();
        for(int i = 0; i < codes.size(); i++)
        {
            IdentifiedRecord identifiedrecord = BizDataMgr.customerRequestMap.get(codes.get(i));
            if(identifiedrecord != null)
                records.add(identifiedrecord);
        }

        return records;
    }

    /**
     * Lets DialogOkClickListener send the intent with result code -1, the value of
     * Activity.RESULT_OK.
     */
    static void returnResult(FoodOrderConfirmDialog dialog, Intent intent)
    {
        dialog.sendResult(-1, intent);
    }

    @Override
    protected final Point getDialogSize()
    {
        // Asks for 90 percent of the screen in each direction using integer math, so 1280 by 800
        // pixels gives 1152 by 720.
        Point point = new Point();
        point.x = SysInfo.getDisplayMetrics().widthPixels * 9 / 10;
        point.y = SysInfo.getDisplayMetrics().heightPixels * 9 / 10;
        return point;
    }

    @Override
    protected final void configureWindow(Window window)
    {
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before the content is
        // set.
        window.requestFeature(1);
        SystemUiHelper.hideStatusBar(this);
    }

    @Override
    public void onViewStateRestored(Bundle bundle)
    {
        // The note's restored text has just cleared the codes through MakeNoteTextWatcher, so the
        // saved selection is put back here.
        super.onViewStateRestored(bundle);
        if(bundle != null)
        {
            // The list is rebuilt to exactly the saved codes: 01;07 splits into 01 and 07, and an
            // empty string into no codes. The adapter is then told so the check boxes match.
            selectedMakeCodes.clear();
            selectedMakeCodes.addAll(Arrays.asList(TextUtils.split(bundle.getString("checkidlist"), ";")));
            if(makeAdapter != null)
                makeAdapter.notifyDataSetChanged();
        }
    }

    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // On recreation the saved values replace the constructor's, and foodInfo is looked up
        // again by its code in foodInfoMap; the codes are cleared here and put back in
        // onViewStateRestored.
        if(bundle != null)
        {
            selectedMakeCodes.clear();
            foodInfo = BizDataMgr.foodInfoMap.get(bundle.getString("foodcode"));
            quantity = bundle.getDouble("num");
            putKind = bundle.getInt("putkind");
            makeMethod = bundle.getString("makemethod");
            tcCode = bundle.getString("tccode");
        }
        View view = layoutinflater.inflate(R.layout.dlg_orderconfirm, null);
        assert view != null;
        TextView textview = (TextView)view.findViewById(R.id.textview_foodname);
        textview.setText(foodInfo.sName);
        textview = (TextView)view.findViewById(R.id.textview_price);
        // The price shows as price/unit, so 12.5 and 份 give 12.5/份.
        textview.setText((new StringBuilder(String.valueOf(foodInfo.dbPrice + ""))).append("/").append(foodInfo.sUnit).toString());

        ((Button)view.findViewById(R.id.dlg_btn_cancel)).setOnClickListener(new DialogCancelClickListener(this));
        ((Button)view.findViewById(R.id.dlg_btn_ok)).setOnClickListener(new DialogOkClickListener(this));
        makeInput = (EditTextCleanable)view.findViewById(R.id.edit_inputmake);


        InputFilter ainputfilter[] = {
                new MakeNoteInputFilter()
        };
        // TextView also runs filters on setText, so the note set below from makeMethod is held to
        // the same cap as typing.
        makeInput.setFilters(ainputfilter);
        makeInput.setNoFocusCleanable(true);
        makeRadioGroup = (RadioGroup)view.findViewById(R.id.rgp_putfoodkind);
        numPicker = (NumberPicker)view.findViewById(R.id.np_foodnum);
        // Quantity ranges from 1 to 99 and starts at the constructor's value or the restored
        // value.
        numPicker.setMinValue(1.0D);
        numPicker.setMaxValue(99D);
        numPicker.setValue(quantity);

        numPicker.setbtnbackgroundRes(R.drawable.ul_numpicker_btn_bg);
        // In selection mode the value text cannot take focus, so it cannot be typed into.
        if(AppPreferences.isModeSel())
        {
            numPicker.getValueText().setFocusable(false);
            numPicker.getValueText().setFocusableInTouchMode(false);
        }
        // A combo item keeps the picker's space but hides its quantity controls.
        if(tcCode != null && !tcCode.isEmpty())
            numPicker.setNumCtlVisibility(View.INVISIBLE);
        // An existing note shows as names when OrderFood.makeNoteParser accepts it, and those
        // records' codes are checked; otherwise the raw note shows as typed text and nothing is
        // checked.
        if(makeMethod != null && !makeMethod.isEmpty())
        {
            String names = "";
            ArrayList records = new ArrayList();
            if(OrderFood.makeNoteParser(makeMethod, records))
            {
                IdentifiedRecord identifiedrecord;
                // Names are joined with semicolons, so records named 少盐 and 加辣 give 少盐;加辣.
                for(Iterator iterator = records.iterator(); iterator.hasNext(); selectedMakeCodes.add(identifiedrecord.code))
                {
                    identifiedrecord = (IdentifiedRecord)iterator.next();
                    if(!names.isEmpty())
                        names = (new StringBuilder(String.valueOf(names))).append(";").toString();
                    names = (new StringBuilder(String.valueOf(names))).append(identifiedrecord.name).toString();
                }

                updatingFromCode = true;
                makeInput.setText(names);
                updatingFromCode = false;
            } else
            {
                makeInput.setText(makeMethod);
            }

        }
        // The watcher is added only after the initial text is set, so that text does not clear the
        // codes just checked.
        TextWatcher textwatcher = new MakeNoteTextWatcher(this);
        makeInput.addTextChangedListener(textwatcher);
        ListView listview = (ListView)view.findViewById(R.id.listview_make);
        // The food's own notes from vtCookPrint come first and are also kept in relatedMakes for
        // the red labels. Every other customer request is appended after them, skipping any record
        // the list already contains.
        ArrayList makes = resolveMakeRecords(foodInfo.vtCookPrint);
        for(Iterator relatedIterator = makes.iterator(); relatedIterator.hasNext(); relatedMakes.add((IdentifiedRecord)relatedIterator.next()));

        Iterator requestIterator = BizDataMgr.customerRequestList.iterator();
        do
        {
            if(!requestIterator.hasNext())
                break;
            IdentifiedRecord identifiedrecord1 = (IdentifiedRecord)requestIterator.next();
            if(!makes.contains(identifiedrecord1))
                makes.add(identifiedrecord1);
        } while(true);
        makeAdapter = new MakeNoteListAdapter(this, makes, getActivity());
        listview.setAdapter(makeAdapter);
        // A putKind of 0, or any value other than 1 or 2, leaves the group's default button
        // checked.
        if(putKind != 0)
            if(putKind == 1)
                makeRadioGroup.check(R.id.radio1);
            else
            if(putKind == 2)
                makeRadioGroup.check(R.id.radio2);
        // Options for disabled commands are removed, so they take no space.
        if(NativeHelper.isComplexAble())
        {
            // The default option is hidden when neither hang-up nor serve-up is enabled
            boolean optionShown = false;
            // For example, with hang-up enabled and serve-up disabled, radio0 and radio1 stay and
            // radio2 is hidden.
            if(!WxConfig.isCmdHungupEnabled())
            {
                view.findViewById(R.id.radio1).setVisibility(View.GONE);
                optionShown = false;
            } else
            {
                optionShown = true;
            }
            if(!WxConfig.isCmdServeUpEnabled())
            {
                view.findViewById(R.id.radio2).setVisibility(View.GONE);
            } else
            {
                optionShown = true;
            }
            if(!optionShown)
                view.findViewById(R.id.radio0).setVisibility(View.GONE);
        }
        return view;
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        // Saves the starting values and the checked codes, joined by semicolons, under the keys
        // that onCreateView and onViewStateRestored read back.
        bundle.putString("foodcode", foodInfo.sCode);
        bundle.putDouble("num", quantity);
        bundle.putInt("putkind", putKind);
        bundle.putString("makemethod", makeMethod);
        bundle.putString("tccode", tcCode);
        String checkIds = "";
        String code;
        for(Iterator iterator = selectedMakeCodes.iterator(); iterator.hasNext(); checkIds = (new StringBuilder(String.valueOf(checkIds))).append(code).toString())
        {
            code = (String)iterator.next();
            if(!checkIds.isEmpty())
                checkIds = (new StringBuilder(String.valueOf(checkIds))).append(";").toString();
        }

        bundle.putString("checkidlist", checkIds);
        super.onSaveInstanceState(bundle);
    }
    private FoodInfoRecord foodInfo;
    private double quantity;
    private int putKind;

    /**
     * The starting note, parsed in onCreateView and saved unchanged by onSaveInstanceState.
     */
    private String makeMethod;
    private String tcCode;
    /**
     * Codes of the checked make notes, shared by the check list, its listener, the text watcher
     * and the OK listener.
     */
    ArrayList selectedMakeCodes;
    NumberPicker numPicker;
    EditTextCleanable makeInput;
    RadioGroup makeRadioGroup;
    MakeNoteListAdapter makeAdapter;
    /**
     * True while code sets the note text, so MakeNoteTextWatcher does not treat it as typing and
     * clear selectedMakeCodes.
     */
    boolean updatingFromCode;
    /**
     * The food's own make records, which MakeNoteListAdapter marks in red.
     */
    ArrayList relatedMakes;

}
