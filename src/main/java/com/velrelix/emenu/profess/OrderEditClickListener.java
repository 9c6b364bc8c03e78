/*
 * Handles the close and view-order buttons in the grid of OrderEditFragment, using each button's
 * String tag as the key. An empty tag means the current order, and any other value is the UUID of
 * a held order. Destructive actions go through a confirmation dialog whose listener does the work.
 * viewOrder takes the keyed held order, if any, and opens MyorderActivity.
 */
package com.velrelix.emenu.profess;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velrelix.baselib.android.utils.DialogUtil;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.exlib.DialogHostActivity;
import com.velrelix.emenu.navigate.MyorderActivity;
import com.velrelix.emenu.util.SystemUiHelper;

public final class OrderEditClickListener implements View.OnClickListener
{
    final OrderEditFragment outer;

    public OrderEditClickListener(final OrderEditFragment wouter)
    {
        outer = wouter;
    }

    @Override
    public void onClick(View v)
    {
        // The tag must be a non-null String, since its length is read without a check.
        if (v.getId() == R.id.btn_close) {
            //删除/清空已点菜品
            String itemKey = (String) v.getTag();

            // A tag of "" asks to clear the current order, while a UUID tag asks to delete that
            // held order.
            if (itemKey.length() <= 0) {
                //清除当前已点菜品及相关信息
                final Dialog dlg = DialogUtil.showAlertDialog(outer.getActivity(), "提示", "确定要清除当前已点选菜品及相关信息吗?", "确定",
                        "取消", new ClearOrderConfirmListener(this), null, R.drawable.icon_blue_question);
                dlg.show();

                // The activity must be a DialogHostActivity or the cast throws. A null activity
                // only skips registration.
                final DialogHostActivity ownerActivity = (DialogHostActivity) outer.getActivity();
                if (ownerActivity != null) {
                    ownerActivity.registerDialog(dlg, true, true);
                }

                //防止出现“状态栏”
                SystemUiHelper.hideStatusBar(dlg);
            } else {
                //删除挂单记录
                final Dialog dlg = DialogUtil.showAlertDialog(outer.getActivity(), "提示", "确定要删除该挂单记录吗?", "确定", "取消",
                        new OrderMenuDeleteListener(this, itemKey), null, R.drawable.icon_blue_question);
                dlg.show();

                final DialogHostActivity ownerActivity = (DialogHostActivity) outer.getActivity();
                if (ownerActivity != null) {
                    ownerActivity.registerDialog(dlg, true, true);
                }

                //防止出现“状态栏”
                SystemUiHelper.hideStatusBar(dlg);
            }
        } else if (v.getId() == R.id.btn_go_vieworder) {
            //跳转到已点菜品查看界面; 挂单的按钮带有其UUID, 先取回该挂单 (当前已点菜品将被清空, 先确认)
            String itemKey = (String) v.getTag();
            // Confirmation is needed only when taking a held order would replace dishes already
            // picked. For example, a UUID tag with 3 current dishes asks first, while 0 dishes or
            // an empty tag goes straight to viewOrder.
            if (itemKey.length() > 0 && OrderMenuMgr.getCurrentMenu().getOrderFoodList().size() > 0) {
                final Dialog dlg = DialogUtil.showAlertDialog(outer.getActivity(), "提示",
                        "取单将会清空当前已点选菜品，确定要继续吗?", "确定", "取消",
                        new OrderMenuTakeListener(this, itemKey), null, R.drawable.icon_blue_question);
                dlg.show();
                ((DialogHostActivity) outer.getActivity()).registerDialog(dlg, true, true);
                SystemUiHelper.hideStatusBar(dlg);
            } else {
                viewOrder(itemKey);
            }
        }
    }

    void viewOrder(String itemKey)
    {
        // An empty key opens the current order unchanged. Otherwise the held order is taken first,
        // so the order screen shows it.
        if (itemKey.length() > 0) {
            OrderMenuMgr.takeMenuByUuid(itemKey);
        }
        Intent intent = new Intent();
        intent.setClass(outer.getActivity(), MyorderActivity.class);
        outer.startActivity(intent);
    }
}
