/*
 * Form for ordering a temporary dish at a desk. onCreateView inflates the layout, caches the
 * widgets in package-visible fields and wires the listener classes that read them. The Next key
 * moves from food code to name to quantity, then to price and unit when those are enabled, and
 * finally to cook print. Desk, cook print and dish pickers fill the fields through result
 * callbacks. reset clears everything and is called both on page selection and after a successful
 * submit.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.WxConfig;

public class TempFoodFragment extends ProfessBaseFragment {
    /**
     * All fields are null until onCreateView runs, and the listener classes in this package read
     * and write them directly.
     */
    Button deskButton = null;
    EditText foodCodeField = null;
    EditText foodNameField = null;
    EditText quantityField = null;
    EditText unitField = null;
    EditText priceField = null;
    RadioGroup foodKindGroup = null;
    EditText cookPrtField = null;

    // 清空屏幕信息
    @Override
    public final void reset() {
        // Null checks let reset run before the view exists, for example when a page is selected
        // early; clearing the tag makes submit refuse until a desk is chosen again.
        if (deskButton != null) {
            deskButton.setTag(null);
            deskButton.setText("点击选择");
        }
        if (foodCodeField != null)
            foodCodeField.setText("");
        if (foodNameField != null)
            foodNameField.setText("");
        if (quantityField != null)
            quantityField.setText("");
        if (unitField != null)
            unitField.setText("");
        if (priceField != null)
            priceField.setText("");
        if (cookPrtField != null)
            cookPrtField.setText("");
        if (foodKindGroup != null)
            foodKindGroup.check(R.id.radio0);
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        // The request code is ignored, so any OK result is read as a desk choice with deskcode and
        // deskname extras; the view must already exist.
        super.onActivityResult(requestcode, resultcode, data);
        if (resultcode == Activity.RESULT_OK) {
            String deskCode = data.getStringExtra("deskcode");
            deskButton.setText(data.getStringExtra("deskname") + "(" + deskCode + ")");
            deskButton.setTag(deskCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and returned for the framework to attach.
        View v = inflater.inflate(R.layout.profess_fragment_tempfood, null);
        assert v != null;
        v.findViewById(R.id.btn_ok).setOnClickListener(new TempFoodSubmitClickListener(this));
        deskButton = (Button) v.findViewById(R.id.btn_deskselect);
        foodCodeField = (EditText) v.findViewById(R.id.text_foodcode);
        foodNameField = (EditText) v.findViewById(R.id.text_foodname);
        quantityField = (EditText) v.findViewById(R.id.text_num);
        unitField = (EditText) v.findViewById(R.id.text_unit);
        priceField = (EditText) v.findViewById(R.id.text_price);
        foodKindGroup = (RadioGroup) v.findViewById(R.id.rgp_putfoodkind);
        cookPrtField = (EditText) v.findViewById(R.id.text_cookprt);
        // Default kind is radio0, matching reset and submit's fallback "0".
        foodKindGroup.check(R.id.radio0);
        // In demo mode every radio, the price field and the unit field stay visible, and the
        // quantity, price and unit fields get no Next listeners.
        if (!NativeHelper.isDemoMode()) {
            // Becomes true if hang-up or serve-up is enabled; when neither is, radio0 is hidden
            // too, so no kind choice shows, yet radio0 stays checked and submit sends "0".
            boolean isAdvanceCommandCode = false;
            if (!WxConfig.isCmdHungupEnabled()) {
                v.findViewById(R.id.radio1).setVisibility(View.GONE);
            } else {
                isAdvanceCommandCode = true;
            }
            if (!WxConfig.isCmdServeUpEnabled()) {
                v.findViewById(R.id.radio2).setVisibility(View.GONE);
            } else {
                isAdvanceCommandCode = true;
            }
            if (!isAdvanceCommandCode) {
                v.findViewById(R.id.radio0).setVisibility(View.GONE);
            }
            // With temporary prices off, quantity gets no Next listener and the price field is
            // hidden; submit sends an empty price as "0".
            if (!WxConfig.isCmdTempPriceEnabled()) {
                v.findViewById(R.id.textview_price).setVisibility(View.GONE);
                priceField.setVisibility(View.GONE);
            } else {
                quantityField.setOnEditorActionListener(new PriceFocusListener(this));
                priceField.setOnEditorActionListener(new AfterPriceFocusListener(this));
            }
            // AfterPriceFocusListener reads the same flag, so when units are off, Next on price
            // skips straight to cook print.
            if (!WxConfig.isCmdTempUnitEnabled()) {
                v.findViewById(R.id.textview_unit).setVisibility(View.GONE);
                unitField.setVisibility(View.GONE);
            } else {
                unitField.setOnEditorActionListener(new UnitFocusListener(this));
            }
        }
        // Food code and name chaining, the desk and cook print pickers and the dish picker are
        // wired in every mode.
        foodCodeField.setOnEditorActionListener(new FoodCodeFocusListener(this));
        foodNameField.setOnEditorActionListener(new FoodNameFocusListener(this));
        deskButton.setOnClickListener(new TempFoodDeskClickListener(this));
        v.findViewById(R.id.btn_cookprt_query).setOnClickListener(new CookPrtQueryClickListener(this));
        v.findViewById(R.id.btn_select_tempfood).setOnClickListener(new TempFoodSelectClickListener(this));
        return v;
    }
}
