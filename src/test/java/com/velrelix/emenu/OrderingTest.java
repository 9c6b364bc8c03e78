/*
 * Walks through ordering under Robolectric: browsing and searching the menu in ActivityMain,
 * adding and changing foods, the order dialog, set meals, sending to a desk from My order, actions
 * on sent foods, and holding and restoring unsent orders. OrderMenuMgr.getCurrentMenu() is the
 * shared state each test reads back. Tests that need the server switch the licence on and load its
 * config first. StandIn.ask sends commands such as CmdKT, CmdDC and CmdTHKX directly, and
 * StandIn.answer is given a dialog's text and the button to press. Screen work is posted, so most
 * steps are followed by StandIn.idle or StandIn.waitUntil before asserting.
 */
package com.velrelix.emenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrelix.emenu.bizdata.BizDataMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr;
import com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood;
import com.velrelix.emenu.bizdata.SentFoodRecord;
import com.velrelix.emenu.exlib.NumberPicker;
import com.velrelix.emenu.navigate.MyorderActivity;
import com.velrelix.emenu.navigate.TypeBrowseBaseFragment;
import com.velrelix.emenu.rest.EmenuCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.installBizData();
    }

    @After
    public void tearDown() {
        // Licensing is reset after each test so it does not carry into the next one.
        NativeHelper.setLicensedForTest(false);
        standIn.stop();
    }

    private static ActivityMain main() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The idle lets the posted work of the first page run before a test reads the views.
        StandIn.idle();
        return main;
    }

    private static View currentPage(ActivityMain main) {
        TypeBrowseBaseFragment fragment = (TypeBrowseBaseFragment) main.getCurrentFragment();
        // Each pager page is tagged with its position, so the Integer from getCurrentItem finds
        // the page that is on screen.
        return fragment.pager.findViewWithTag(fragment.pager.getCurrentItem());
    }

    @Test
    public void browseByTypeInEachTabAndSearchByInitials() {
        ActivityMain main = main();
        TextView pageNum = (TextView) main.findViewById(R.id.text_pagenum);
        // The label reads current/total: page 1 of 4 in the first tab.
        assertEquals("1/4", pageNum.getText().toString());
        RadioGroup types = (RadioGroup) main.findViewById(R.id.radiogroup_maintype);
        // Picking the third type jumps to its first page, 4 of 4.
        types.check(types.getChildAt(2).getId());
        StandIn.idle();
        assertEquals("4/4", pageNum.getText().toString());
        // After the same type was picked, tab 1 shows page 10 of 12 and tab 2 shows page 4 of 4.
        main.getActionBar().setSelectedNavigationItem(1);
        StandIn.idle();
        assertEquals("10/12", pageNum.getText().toString());
        main.getActionBar().setSelectedNavigationItem(2);
        StandIn.idle();
        assertEquals("4/4", pageNum.getText().toString());

        main.getActionBar().setSelectedNavigationItem(0);
        StandIn.idle();
        // The filter runs asynchronously, so the test waits for the single match on the initials
        // yxrs.
        main.suggestionAdapter.getFilter().filter("yxrs");
        StandIn.waitUntil("the suggestion", () -> main.suggestionAdapter.getCount() == 1);
        // Choosing the suggestion turns the pager to that food's page, 2 of 4.
        new FoodSuggestionClickListener(main).onSuggestionClick(0);
        StandIn.idle();
        assertEquals("2/4", pageNum.getText().toString());
        assertEquals("鱼香肉丝", ((TextView) currentPage(main).findViewById(R.id.mainui_lab_foodpic_name)).getText().toString());
    }

    @Test
    public void theListPagesOrderMinusAndZoomButtons() {
        ActivityMain main = main();
        View page = currentPage(main);
        String name = ((TextView) page.findViewById(R.id.mainui_lab_foodpic_name)).getText().toString();
        page.findViewById(R.id.mainui_foodlist_btnorder).performClick();
        // The second click comes with no time passing and is ignored, so the count stays at 1.
        page.findViewById(R.id.mainui_foodlist_btnorder).performClick();
        StandIn.idle();
        OrderFood food = OrderMenuMgr.getCurrentMenu().getOrderFoodList().get(0);
        assertEquals(name, food.mFoodInfo.sName);
        assertEquals(1.0, food.getNum(), 0);
        // After one second of main looper time, a further click counts again and takes the food to
        // 2.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        page.findViewById(R.id.mainui_foodlist_btnorder).performClick();
        StandIn.idle();
        assertEquals(2.0, food.getNum(), 0);

        page.findViewById(R.id.mainui_foodlist_btn_orderdec).performClick();
        StandIn.idle();
        assertEquals(1.0, food.getNum(), 0);

        // Zoom switches to navigation tab 1 and shows the detail page of the same food.
        page.findViewById(R.id.mainui_foodlist_btnzoom).performClick();
        StandIn.idle();
        assertEquals(1, main.getActionBar().getSelectedNavigationIndex());
        assertEquals(name, ((TextView) currentPage(main).findViewById(R.id.lab_id_foodtitle)).getText().toString());
    }

    @Test
    public void aSoldOutFoodIsRefusedWhenLicensed() throws Exception {
        // Waits until the sold-out data from the server marks F009 at 32.0 before adding it.
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        ActivityMain main = main();
        StandIn.waitUntil("the sold-out list", () -> com.velrelix.emenu.profess.RestHelper.isFoodGQ("F009", 32.0));
        main.addFood(new OrderFood(BizDataMgr.foodInfoMap.get("F009"), 1.0, ""), main);
        // Adding F009 brings up the sold-out alert; after the alert is dismissed, nothing has been
        // added.
        StandIn.answer("夫妻肺片已估清", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, OrderMenuMgr.getCurrentMenu().getOrderFoodList().size());
    }

    @Test
    public void orderAFoodWithItsOptionsDecreaseItAndTheOrderIsSaved() {
        ActivityMain main = main();
        // Opens the zoom page of F002; its order button brings up the confirm dialog, which is
        // registered under the empty tag.
        main.showZoom("F002");
        StandIn.idle();
        View page = currentPage(main);
        page.findViewById(R.id.button_orderfood).performClick();
        StandIn.idle();
        // Quantity 3 and the second put-kind radio are chosen, which later show up as getNum 3 and
        // iPutKind 1.
        android.app.Dialog confirm = ((android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("")).getDialog();
        ((NumberPicker) confirm.findViewById(R.id.np_foodnum)).setValue(3);
        ((RadioGroup) confirm.findViewById(R.id.rgp_putfoodkind)).check(R.id.radio1);
        // getView with a null convertView builds a new row outside the list, yet the check still
        // reaches the order, as the sMakeNote assertion shows.
        ListView notes = (ListView) confirm.findViewById(R.id.listview_make);
        ((android.widget.CheckBox) notes.getAdapter().getView(1, null, notes).findViewById(R.id.chk_foodmake)).setChecked(true);
        confirm.findViewById(R.id.dlg_btn_ok).performClick();
        StandIn.idle();
        OrderFood food = OrderMenuMgr.getCurrentMenu().getOrderFoodList().get(0);
        assertEquals("F002", food.mFoodInfo.sCode);
        assertEquals(3.0, food.getNum(), 0);
        assertEquals(1, food.iPutKind);
        assertTrue(food.sMakeNote.length() > 0);
        // The flag on the page tracks the ordered quantity, here and after the decrease.
        assertEquals("3", ((TextView) page.findViewById(R.id.text_foodnumflag)).getText().toString());

        page.findViewById(R.id.button_dec_orderfood).performClick();
        StandIn.idle();
        assertEquals(2.0, food.getNum(), 0);
        assertEquals("2", ((TextView) page.findViewById(R.id.text_foodnumflag)).getText().toString());

        // a set meal for two brings the contents of two sets
        main.addFood(new OrderFood(BizDataMgr.foodInfoMap.get("F010"), 2.0, ""), main);
        // Only the sets hold F006 here, so a total of 4 for two sets means two F006 per set.
        assertEquals(4.0, OrderMenuMgr.getCurrentMenu().findOrderFood("F006", true).getNum(), 0);

        // Reinitialising and loading the menus back shows the order was saved with its current
        // count of 2.
        OrderMenuMgr.init();
        OrderMenuMgr.loadMenus();
        assertEquals(2.0, OrderMenuMgr.getCurrentMenu().findOrderFood("F002", false).getNum(), 0);
    }

    @Test
    public void theOrderDialogKeepsTheChosenNotesWhenItIsRecreated() {
        // The controller is kept so the activity can be recreated; the dialog is looked up again
        // afterwards because recreate builds a new activity.
        org.robolectric.android.controller.ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        StandIn.idle();
        controller.get().showZoom("F002");
        StandIn.idle();
        currentPage(controller.get()).findViewById(R.id.button_orderfood).performClick();
        StandIn.idle();
        ListView notes = (ListView) ((android.app.DialogFragment) controller.get().getFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.listview_make);
        ((android.widget.CheckBox) notes.getAdapter().getView(1, null, notes).findViewById(R.id.chk_foodmake)).setChecked(true);
        // After recreation, the restored dialog must still have note row 1 checked.
        controller.recreate();
        StandIn.idle();
        ListView again = (ListView) ((android.app.DialogFragment) controller.get().getFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.listview_make);
        assertTrue(((android.widget.CheckBox) again.getAdapter().getView(1, null, again).findViewById(R.id.chk_foodmake)).isChecked());
    }

    private MyorderActivity myOrder() {
        MyorderActivity activity = Robolectric.buildActivity(MyorderActivity.class).setup().get();
        StandIn.idle();
        return activity;
    }

    @Test
    public void sendTheOrderToADeskOpenedFromMyOrder() throws Exception {
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        // Two F001 and one set F010 go into the unsent order of waiter 1001.
        LoginManager.setLoginState(LoginMode.USER, "1001", "张三");
        OrderMenuMgr.getCurrentMenu().putFood(new OrderFood(BizDataMgr.foodInfoMap.get("F001"), 2.0, ""));
        OrderMenuMgr.getCurrentMenu().putFood(new OrderFood(BizDataMgr.foodInfoMap.get("F010"), 1.0, ""));
        MyorderActivity activity = myOrder();
        activity.findViewById(R.id.btn_myorderseltable).performClick();
        StandIn.idle();
        android.app.DialogFragment picker = (android.app.DialogFragment) activity.getFragmentManager().getFragments().get(0);
        // Waits until no progress dialog is showing, so the desk list has its states.
        StandIn.waitUntil("the desk states", () -> !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        GridView desks = (GridView) picker.getDialog().findViewById(R.id.gv_desklist);
        // Clicks the third desk, A03, passing its position as the id as well.
        desks.performItemClick(desks.getAdapter().getView(2, null, desks), 2, 2);
        StandIn.idle();
        // A03 is not open, so an alert asks for the guest count; 5 is chosen and confirmed.
        AlertDialog open = StandIn.alert("尚未开台");
        ((android.widget.NumberPicker) open.findViewById(R.id.np_personnum)).setValue(5);
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("the desk", () -> "A03".equals(OrderMenuMgr.getCurrentMenu().getDeskCode()));
        EmenuCmd.CmdTHKX thkx = new EmenuCmd.CmdTHKX();
        thkx.deskcode = "A03";
        // The desk state on the server now holds the guest count and waiter just used.
        assertTrue(standIn.ask(thkx)[1].contains("人数5 服务员1001"));

        activity.findViewById(R.id.myorer_btn_commit).performClick();
        StandIn.idle();
        StandIn.answer("确定送单到餐台A03", DialogInterface.BUTTON_POSITIVE);
        // the set goes out as its contents; the server charges the set once
        StandIn.waitUntil("the sent foods", () -> OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size() == 5);
        // Once sent, nothing remains in the unsent list.
        assertEquals(0, OrderMenuMgr.getCurrentMenu().getOrderFoodList().size());
        // The set's own sent row keeps its name and a quantity of 1.
        SentFoodRecord sent = OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.get(row("F010"));
        assertEquals("双人套餐", sent.foodName);
        assertEquals(1.0, sent.num, 0);
        // The amount label includes 144.00 once the sent foods are totalled.
        assertTrue(((TextView) activity.findViewById(R.id.myorder_lab_amount)).getText().toString().contains("144.00"));
    }

    /** A desk with three foods sent, and My order opened on it. */
    private MyorderActivity deskWithSentFoods(String desk) throws Exception {
        // Sends CmdKT for the desk with num 2 and waiter 1001, then CmdDC with three food lines.
        EmenuCmd.CmdKT kt = new EmenuCmd.CmdKT();
        kt.deskcode = desk;
        kt.num = "2";
        kt.waiter = "1001";
        standIn.ask(kt);
        EmenuCmd.CmdDC dc = new EmenuCmd.CmdDC();
        dc.deskcode = desk;
        // Each line starts with the desk and food code; the other pipe-separated fields go to the
        // server as written.
        dc.foodlist = Arrays.asList(desk + "|F001|1||||1|||1", desk + "|F004|2||||1|||2", desk + "|F006|3||||1|||3");
        standIn.ask(dc);
        // The menu is pointed at the desk before My order opens, and the test then waits for its
        // three sent rows.
        OrderMenuMgr.getCurrentMenu().setDeskCode(desk);
        MyorderActivity activity = myOrder();
        StandIn.waitUntil("the sent foods", () -> OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size() == 3);
        return activity;
    }

    /** The sent row of a food: the server keeps them in the order the request listed them. */
    private static int row(String code) {
        for (int i = 0; i < OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size(); i++) {
            if (OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.get(i).foodCode.equals(code)) {
                return i;
            }
        }
        // -1 when the food has no sent row; state then fails on get(-1).
        return -1;
    }

    /**
     * Returns the makeNote of the food's sent row, the state text that the tests compare.
     */
    private static String state(String code) {
        return OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.get(row(code)).makeNote;
    }

    private static void select(MyorderActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.myorder_foodlist);
        // The row is a fresh view from the adapter, with its position also used as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        StandIn.idle();
    }

    private static void rowButton(MyorderActivity activity, int position, int buttonId) {
        // Selecting first matters: the later gift menu item acts on the row that rowButton left
        // selected.
        select(activity, position);
        ListView list = (ListView) activity.findViewById(R.id.myorder_foodlist);
        list.getAdapter().getView(position, null, list).findViewById(buttonId).performClick();
        StandIn.idle();
    }

    @Test
    public void sentFoodActionsChangeWhatTheNextQueryShows() throws Exception {
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        LoginManager.setLoginState(LoginMode.USER, "1001", "张三");
        MyorderActivity activity = deskWithSentFoods("A04");

        // Button 1 on F001 asks to mark it served; once confirmed, the next query shows it served.
        rowButton(activity, row("F001"), R.id.myorder_txt_operate1);
        StandIn.answer("确定要划菜 宫保鸡丁", DialogInterface.BUTTON_POSITIVE);
        StandIn.waitUntil("served", () -> "已上".equals(state("F001")));

        // Button 2 on F004 asks to hurry it.
        rowButton(activity, row("F004"), R.id.myorder_txt_operate2);
        StandIn.answer("确定要催菜 拍黄瓜", DialogInterface.BUTTON_POSITIVE);
        StandIn.waitUntil("hurried", () -> "催菜".equals(state("F004")));

        // The gift item acts on F004, still selected from the last rowButton, and its price
        // becomes 0.
        shadowOf(activity).clickMenuItem(R.id.item_myorder_giftfood);
        StandIn.idle();
        StandIn.answer("确定要赠送 拍黄瓜", DialogInterface.BUTTON_POSITIVE);
        StandIn.waitUntil("the gift", () -> "赠送".equals(state("F004")));
        assertEquals(0.0, OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.get(row("F004")).price, 0);

        // The return dialog needs a reason typed into its edit text; after confirming, the row
        // leaves the sent list, taking it from 3 to 2.
        select(activity, row("F006"));
        shadowOf(activity).clickMenuItem(R.id.item_myorder_backfood);
        StandIn.idle();
        AlertDialog back = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        findEdit(back.getWindow().getDecorView()).setText("点错菜");
        back.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil("the return", () -> OrderMenuMgr.getCurrentMenu().mOrderFoodSentList.size() == 2);

        // Hurrying the whole desk leaves F001 served while F004 shows hurried.
        shadowOf(activity).clickMenuItem(R.id.item_myorder_pressallfood);
        StandIn.idle();
        StandIn.answer("整桌催菜", DialogInterface.BUTTON_POSITIVE);
        StandIn.waitUntil("the whole desk hurried", () -> "催菜".equals(state("F004")) && "已上".equals(state("F001")));

        // Cancelling the desk clears the desk code and zeroes the amount and the title counts; the
        // last assertion checks A04's state on the server.
        shadowOf(activity).clickMenuItem(R.id.item_myorder_ct);
        StandIn.idle();
        StandIn.answer("确定要撤销餐台 A04", DialogInterface.BUTTON_POSITIVE);
        StandIn.waitUntil("the desk cancelled", () -> OrderMenuMgr.getCurrentMenu().getDeskCode().isEmpty());
        assertEquals("合计: 0.00", ((TextView) activity.findViewById(R.id.myorder_lab_amount)).getText().toString());
        assertEquals("已点菜品 未送: 0.0 已送: 0.0", activity.getTitle().toString());
        EmenuCmd.CmdTHKX thkx = new EmenuCmd.CmdTHKX();
        thkx.deskcode = "A04";
        assertTrue(standIn.ask(thkx)[1].endsWith("空闲"));
    }

    /**
     * A depth-first search for the first EditText under a view, returning null if there is none.
     */
    private static android.widget.EditText findEdit(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myOrderEditsHoldsAndTakesBackTheUnsentOrder() {
        // No licence is switched on, and the edits below all work on the local unsent order.
        OrderMenuMgr.getCurrentMenu().setDeskCode("A01");
        OrderMenuMgr.getCurrentMenu().putFood(new OrderFood(BizDataMgr.foodInfoMap.get("F001"), 1.0, ""));
        OrderMenuMgr.getCurrentMenu().putFood(new OrderFood(BizDataMgr.foodInfoMap.get("F007"), 2.0, ""));
        MyorderActivity activity = myOrder();

        // Button 1 on an unsent row opens the quantity dialog.
        rowButton(activity, 0, R.id.myorder_txt_operate1);
        android.app.Dialog edit = ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("")).getDialog();
        ((NumberPicker) edit.findViewById(R.id.np_foodnum)).setValue(4);
        edit.findViewById(R.id.dlg_btn_ok).performClick();
        StandIn.idle();
        assertEquals(4.0, OrderMenuMgr.getCurrentMenu().findOrderFood("F001", false).getNum(), 0);
        // Button 2 removes the selected row, leaving one food.
        rowButton(activity, 1, R.id.myorder_txt_operate2);
        assertEquals(1, OrderMenuMgr.getCurrentMenu().getOrderFoodList().size());

        // The waitcook item sets iPutKind to 1 on the unsent food, and nowcook sets it back to 0.
        shadowOf(activity).clickMenuItem(R.id.item_myorder_waitcook);
        StandIn.answer("叫起", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, OrderMenuMgr.getCurrentMenu().getOrderFoodList().get(0).iPutKind);
        shadowOf(activity).clickMenuItem(R.id.item_myorder_nowcook);
        StandIn.answer("即起", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, OrderMenuMgr.getCurrentMenu().getOrderFoodList().get(0).iPutKind);
        OrderMenuMgr.getCurrentMenu().putFood(new OrderFood(BizDataMgr.foodInfoMap.get("F010"), 1.0, ""));

        // Pushing holds the current menu aside: one held menu, an empty current order and zero
        // counts in the title.
        shadowOf(activity).clickMenuItem(R.id.item_myorder_pushordermenu);
        StandIn.idle();
        assertEquals(1, OrderMenuMgr.getMenuCount());
        assertEquals(0, OrderMenuMgr.getCurrentMenu().getOrderFoodList().size());
        assertEquals("已点菜品 未送: 0.0 已送: 0.0", activity.getTitle().toString());
        // Taking the held menu back restores F001 at 4 and removes the held menu; the set F010
        // returns with its detail rows.
        shadowOf(activity).clickMenuItem(R.id.item_myorder_getordermenu);
        StandIn.idle();
        android.app.Dialog held = ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("")).getDialog();
        ListView menus = (ListView) held.findViewById(R.id.lv_menulist);
        menus.performItemClick(menus.getAdapter().getView(0, null, menus), 0, 0);
        menus.getAdapter().getView(0, null, menus).findViewById(R.id.btnPop).performClick();
        StandIn.idle();
        assertEquals(4.0, OrderMenuMgr.getCurrentMenu().findOrderFood("F001", false).getNum(), 0);
        assertEquals(0, OrderMenuMgr.getMenuCount());
        // Index 2 is the first detail row of F010, linked through sTcCode; it scales with the set,
        // so setting the set to 2 doubles it.
        OrderFood detail = OrderMenuMgr.getCurrentMenu().getOrderFoodList().get(2);
        assertEquals("F010", detail.sTcCode);
        double one = detail.getNum();
        OrderMenuMgr.getCurrentMenu().findOrderFood("F010", false).setNum(2.0);
        assertEquals(2 * one, detail.getNum(), 0);

        // After the confirmation is answered, clearing empties the unsent order.
        shadowOf(activity).clickMenuItem(R.id.item_myorder_clean);
        StandIn.answer("", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, OrderMenuMgr.getCurrentMenu().getOrderFoodList().size());
    }

    @Test
    public void unlicensedSendingStopsAtTheLicenceAlertAndTheMemberBalanceComesBackLicensed() throws Exception {
        OrderMenuMgr.getCurrentMenu().setDeskCode("A02");
        OrderMenuMgr.getCurrentMenu().putFood(new OrderFood(BizDataMgr.foodInfoMap.get("F005"), 1.0, ""));
        LoginManager.setLoginState(LoginMode.USER, "1001", "张三");
        MyorderActivity activity = myOrder();
        activity.findViewById(R.id.myorer_btn_commit).performClick();
        StandIn.answer("确定送单到餐台A02", DialogInterface.BUTTON_POSITIVE);
        assertNotNull(StandIn.alert("当前授权模式不允许使用该功能"));
        assertEquals(1, OrderMenuMgr.getCurrentMenu().getOrderFoodList().size());

        // With the licence on, A02 gets a CmdKT with an empty waiter and member M001 logs in by
        // card; the balance label then shows 184.00 once loaded.
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
        EmenuCmd.CmdKT kt = new EmenuCmd.CmdKT();
        kt.deskcode = "A02";
        kt.num = "2";
        kt.waiter = "";
        standIn.ask(kt);
        LoginManager.setLoginState(LoginMode.CARD, "M001", "王五");
        MyorderActivity member = myOrder();
        TextView money = (TextView) member.findViewById(R.id.textview_member_money);
        StandIn.waitUntil("the member balance", () -> money.getText().toString().contains("184.00"));
    }
}
