/*
 * Submits the temporary dish form. It reads every field, maps the checked radio to a kind code,
 * strips ';' from an all-digit cook print selection and defaults an empty price to "0". It then
 * validates desk, code, name and quantity in that order, and sends one pipe-joined record in a
 * CmdLSC through a new RestHelper that shows progress text.
 */
package com.velrelix.emenu.profess;

import android.view.View;

import com.velrelix.baselib.android.utils.MiniUtil;
import com.velrelix.emenu.R;
import com.velrelix.emenu.rest.EmenuCmd.CmdLSC;

import java.util.ArrayList;

final class TempFoodSubmitClickListener implements View.OnClickListener {
    final TempFoodFragment fragment;

    TempFoodSubmitClickListener(TempFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // The tag stays null until a desk is chosen, and reset clears it again.
        String deskCode = (String) fragment.deskButton.getTag();
        String foodCode = fragment.foodCodeField.getText().toString();
        String foodName = fragment.foodNameField.getText().toString();
        String quantity = fragment.quantityField.getText().toString();
        String unit = fragment.unitField.getText().toString();
        String price = fragment.priceField.getText().toString();
        // radio1 maps to "1", radio2 to "2", and anything else, including radio0, to "0".
        String foodKind = "0";
        if (fragment.foodKindGroup.getCheckedRadioButtonId() == R.id.radio1) {
            foodKind = "1";
        } else if (fragment.foodKindGroup.getCheckedRadioButtonId() == R.id.radio2) {
            foodKind = "2";
        }
        String cookPrt = fragment.cookPrtField.getText().toString();
        // Only digits and ';' count as numeric, for example "01;03" becomes "0103", while "01;a"
        // is sent unchanged; an empty selection stays numeric and remains "".
        boolean isNumber = true;
        if (cookPrt != null) {
            for (int i = 0; i < cookPrt.length(); i++) {
                char ch = cookPrt.charAt(i);
                if (ch != ';' && !Character.isDigit(ch)) {
                    isNumber = false;
                    break;
                }
            }
        }
        if (isNumber && cookPrt != null) {
            cookPrt = cookPrt.replace(";", "");
        }
        if (price.length() <= 0) {
            price = "0";
        }
        // The first failed check shows a toast and stops; from the food code check onward it also
        // opens the keyboard on the field that failed.
        if (deskCode == null) {
            RestHelper.showToast(fragment.getActivity(), "请先选择餐台!");
        } else if (foodCode.length() <= 0) {
            RestHelper.showToast(fragment.getActivity(), "请先填写菜品编码!");
            MiniUtil.showKeyboard(fragment.getActivity(), fragment.foodCodeField);
        } else if (foodName.length() <= 0) {
            RestHelper.showToast(fragment.getActivity(), "请先填写菜品名称!");
            MiniUtil.showKeyboard(fragment.getActivity(), fragment.foodNameField);
        } else if (quantity.length() <= 0) {
            RestHelper.showToast(fragment.getActivity(), "请先填写点选数量!");
            MiniUtil.showKeyboard(fragment.getActivity(), fragment.quantityField);
        } else {
            CmdLSC lsc = new CmdLSC();
            lsc.foodlist = new ArrayList<String>();
            // For example desk "05", code "101", empty unit, name "Soup", quantity "2", price "0",
            // kind "0" and cook print "0103" give "05|101||Soup|2|0|0|0103".
            lsc.foodlist.add(deskCode + "|" + foodCode + "|" + unit + "|" + foodName + "|" + quantity + "|" + price + "|" + foodKind + "|" + cookPrt);
            RestHelper restHelper = new RestHelper(fragment.getActivity());
            // The response listener resets the form on success, and its false returns let
            // RestHelper show any failure.
            restHelper.request(lsc, new TempFoodSubmitResponseListener(this), "正在发送临时菜点选信息...");
        }
    }
}
