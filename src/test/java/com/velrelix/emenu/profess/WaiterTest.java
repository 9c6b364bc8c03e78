/*
 * Robolectric tests for the waiter screen, ActivityMainProfess, driven through its tiles and paged
 * fragments against a StandIn server that holds desks, orders and reservations. Each test first
 * opens the desks it needs at the server through ask(), then logs in at the server and locally. It
 * then clicks tiles, picks desks and foods in picker dialogs, and answers the server's alerts with
 * StandIn.answer. Results are checked on screen and also by asking the server again through
 * deskState and ydcp. The helpers find views by their text, because adapters build the tiles,
 * pages and picker items.
 */
package com.velrelix.emenu.profess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrelix.emenu.LoginDialog;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.LoginMode;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.StandIn;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.rest.EmenuCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The waiter screens: the tiles and the pages behind them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WaiterTest {
    private StandIn standIn;
    private ActivityMainProfess activity;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        standIn.installBizData();
        // The licence flag is static, so tearDown turns it off again for the tests that follow.
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
    }

    @After
    public void tearDown() {
        NativeHelper.setLicensedForTest(false);
        standIn.stop();
    }

    /**
     * Builds the screen through setup() and idles, so that work posted during creation has run
     * before the test looks at it.
     */
    private void open() {
        activity = Robolectric.buildActivity(ActivityMainProfess.class).setup().get();
        StandIn.idle();
    }

    /** A waiter logged in on this terminal, at the server too. */
    private void login() {
        // The server is told of the login first, with the device UDID. The local login state is
        // set before the screen opens, so the screen starts logged in instead of showing
        // LoginDialog.
        EmenuCmd.CmdDL dl = new EmenuCmd.CmdDL();
        dl.userid = "1001";
        dl.pwd = "1234";
        dl.udid = NativeHelper.getUDID();
        ask(dl);
        LoginManager.setLoginState(LoginMode.USER, "1001", "张三");
        open();
    }

    private List<String> tileTitles() {
        List<String> titles = new ArrayList<String>();
        // menuItems holds only the tiles the screen chose to show, in display order.
        for (Object item : activity.menuItems) {
            titles.add(((com.velrelix.emenu.exlib.MainMenuItem) item).title);
        }
        return titles;
    }

    /** Clicks the tile with that title, then returns the page it shows. */
    private Fragment tile(String title) {
        // Tiles are spread over the grids of a ViewPager. Each tile view is built from its grid's
        // adapter and matched on its text, and the fragment returned is whatever then sits in
        // profess_layout_page. No match ends the test with an AssertionError.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.menu_pager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            GridView grid = (GridView) pager.getChildAt(p);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View tile = grid.getAdapter().getView(i, null, grid);
                if (((TextView) tile.findViewById(R.id.text)).getText().toString().equals(title)) {
                    tile.performClick();
                    StandIn.idle();
                    return activity.getFragmentManager().findFragmentById(R.id.profess_layout_page);
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Shows the page with that indicator title and returns it; its action button carries the label. */
    private static View page(Fragment fragment, String title, String action) {
        // The page is first selected by its indicator title so that the pager attaches it. It is
        // then found among the attached children by the label on its btn_query button, because
        // neighbouring pages stay attached too.
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (pager.getAdapter().getPageTitle(i).toString().equals(title)) {
                pager.setCurrentItem(i);
                StandIn.idle();
            }
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_query);
            if (button != null && ((Button) button).getText().toString().equals(action)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + title);
    }

    private static View page(Fragment fragment, String title) {
        // For pages whose action button carries the same label as the page title.
        return page(fragment, title, title);
    }

    private DialogFragment topDialog() {
        // Fragments are walked in the order the manager returns them, and the last DialogFragment
        // with a showing dialog is kept as the one on top. Returns null when none is showing.
        DialogFragment top = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                top = (DialogFragment) fragment;
            }
        }
        return top;
    }

    /** Waits until a picker shows and the desk states it asked the server for have arrived. */
    private void waitForPicker() {
        // The second wait passes once the latest dialog is either not a ProgressDialog or no
        // longer showing, so the picker's grid is read only after that progress dialog has gone.
        StandIn.waitUntil("the picker", () -> topDialog() != null);
        StandIn.waitUntil("the picker's data", () -> !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks the grid item whose text contains the label in the picker that is showing. */
    private void pick(int gridId, String label) {
        waitForPicker();
        GridView grid = (GridView) topDialog().getDialog().findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            // Matching uses contains on all the text in the item, so a label such as 大厅1号 also
            // finds an item that shows its code or state beside the name.
            if (text(item).contains(label)) {
                grid.performItemClick(item, i, grid.getAdapter().getItemId(i));
                StandIn.idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    private static String text(View view) {
        // Concatenates the text of every TextView in the tree, depth first. Other leaf views add
        // nothing, so a view without any TextView gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private String ask(EmenuCmd.Cmdbase cmd) {
        // Returns index 1 of the StandIn.ask answer, which holds the reply text. The password test
        // reads index 0 directly, where "0" follows a successful login.
        return standIn.ask(cmd)[1];
    }

    private String deskState(String desk) {
        EmenuCmd.CmdTHKX thkx = new EmenuCmd.CmdTHKX();
        thkx.deskcode = desk;
        return ask(thkx);
    }

    /**
     * Opens the desk for two guests under waiter 1001. When foods are given, it orders each one in
     * a single command; for example, openAtServer("A03", "F001") sends the line
     * A03|F001|1||||0|||1.
     */
    private void openAtServer(String desk, String... foods) {
        EmenuCmd.CmdKT kt = new EmenuCmd.CmdKT();
        kt.deskcode = desk;
        kt.num = "2";
        kt.waiter = "1001";
        ask(kt);
        if (foods.length > 0) {
            EmenuCmd.CmdDC dc = new EmenuCmd.CmdDC();
            dc.deskcode = desk;
            dc.foodlist = new ArrayList<String>();
            for (String food : foods) {
                dc.foodlist.add(desk + "|" + food + "|1||||0|||1");
            }
            ask(dc);
        }
    }

    @Test
    public void onlyTheAllowedTilesShowTheLoginIsAskedAndBackLeavesLoggedOut() {
        // a line whose count is not a number is skipped, and the lines after it still count
        WxConfig.loadConfig("bizcmdlist=kt 1\nyddd x\ngt 1");
        open();
        // Only these six tiles show for that list. Because nobody is logged in yet, the first
        // fragment is a LoginDialog.
        assertEquals(java.util.Arrays.asList("点菜", "开台", "划菜", "资料查看", "系统设置", "返回"), tileTitles());
        assertTrue(activity.getFragmentManager().getFragments().get(0) instanceof LoginDialog);

        // After a local login, the back tile finishes the screen and leaves the waiter logged out.
        LoginManager.setLoginState(LoginMode.USER, "1001", "张三");
        tile("返回");
        assertTrue(activity.isFinishing());
        assertTrue(LoginManager.isLoggedOut());

        // the screen can be entered again and shows its pages
        Robolectric.buildActivity(ActivityMainProfess.class).setup().pause().stop().destroy();
        login();
        assertTrue(tile("开台") instanceof DeskOpenFragment);
    }

    @Test
    public void openADeskAndEachDeskOperation() {
        login();
        Fragment open = tile("开台");
        assertTrue(open instanceof DeskOpenFragment);
        // Pressing OK with no desk chosen only shows a toast. After 大厅1号 is picked and 3 guests
        // are entered, the server answers 开台成功 and reports A01 with 3 guests under waiter 1001.
        open.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择餐台!", ShadowToast.getTextOfLatestToast());
        open.getView().findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        ((EditText) open.getView().findViewById(R.id.text_num)).setText("3");
        open.getView().findViewById(R.id.btn_ok).performClick();
        StandIn.answer("开台成功", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A01").contains("人数3 服务员1001"));
        // the server's refusal is shown: the desk is open already
        open.getView().findViewById(R.id.btn_desksrc).performClick();
        waitForPicker();
        ((android.widget.RadioGroup) topDialog().getDialog().findViewById(R.id.radiogroup_deskfilter)).check(R.id.radio_all);
        pick(R.id.gv_desklist, "大厅1号");
        ((EditText) open.getView().findViewById(R.id.text_num)).setText("3");
        open.getView().findViewById(R.id.btn_ok).performClick();
        StandIn.answer("餐台A01已开台", android.content.DialogInterface.BUTTON_POSITIVE);

        Fragment more = tile("餐台操作");
        // Each desk operation sits on its own page of the 餐台操作 fragment. Changing A01 to A02
        // leaves A01 free at the server.
        View change = page(more, "换台");
        change.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        change.findViewById(R.id.btn_deskdst).performClick();
        pick(R.id.gv_desklist, "大厅2号");
        change.findViewById(R.id.btn_query).performClick();
        StandIn.answer("已由A01换到A02", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A01").endsWith("空闲"));

        // Modifying first refuses an empty desk with a toast, then sets A02 to 6 guests under
        // waiter 1002.
        View modify = page(more, "修改台位");
        modify.findViewById(R.id.btn_query).performClick();
        assertEquals("请选择餐台!", ShadowToast.getTextOfLatestToast());
        modify.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅2号");
        ((EditText) modify.findViewById(R.id.text_num)).setText("6");
        ((EditText) modify.findViewById(R.id.text_waiter)).setText("1002");
        modify.findViewById(R.id.btn_query).performClick();
        StandIn.answer("已修改", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A02").contains("人数6 服务员1002"));

        // A03 is opened with two guests and one food so that it can be merged: the 6 guests at A02
        // plus the 2 from A03 give the 8 asserted after the merge.
        openAtServer("A03", "F001");
        View merge = page(more, "并台");
        merge.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅3号");
        merge.findViewById(R.id.btn_deskdst).performClick();
        pick(R.id.gv_desklist, "大厅2号");
        merge.findViewById(R.id.btn_query).performClick();
        StandIn.answer("已将A03并入A02", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A02").contains("人数8"));

        // Cancelling A02 frees it again at the server.
        View cancel = page(more, "撤台");
        cancel.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅2号");
        cancel.findViewById(R.id.btn_query).performClick();
        StandIn.answer("已撤台", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A02").endsWith("空闲"));

        View arrive = page(more, "预订到达");
        arrive.findViewById(R.id.btn_desksrc).performClick();
        // a reserved desk is free until its guests arrive: the picker shows it
        pick(R.id.gv_desklist, "牡丹厅");
        // Confirming the arrival opens the reserved B01 at the server with 8 guests.
        arrive.findViewById(R.id.btn_query).performClick();
        StandIn.answer("预订已到达", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("B01").contains("人数8"));
    }

    private String ydcp(String desk) {
        EmenuCmd.CmdYDCP ydcp = new EmenuCmd.CmdYDCP();
        ydcp.deskcode = desk;
        return ask(ydcp);
    }

    /** Checks the listed items whose text contains each label in the multi-select that is showing, then OK. */
    private void checkAll(String... labels) {
        // Waits for a showing dialog, then clicks every row whose text contains each label, so one
        // label can check several rows. It confirms with btn_ok and idles.
        StandIn.waitUntil("the list", () -> topDialog() != null);
        android.app.Dialog dialog = topDialog().getDialog();
        ListView list = (ListView) dialog.findViewById(R.id.lv_keyvalue);
        for (String label : labels) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                if (text(item).contains(label)) {
                    list.performItemClick(item, i, i);
                }
            }
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        StandIn.idle();
    }

    private static String result(View page) {
        return ((TextView) page.findViewById(R.id.textview_result)).getText().toString();
    }

    @Test
    public void aDeskQueryOnTheFirstPageShownAnswersOnThatPage() {
        login();
        // Only thkx is allowed here. The 按台号查空闲 page, found by its 查询台号 button, still writes A01's
        // line into its own result view.
        WxConfig.loadConfig("bizcmdlist=thkx 1");
        View desk = page(tile("餐台查询"), "按台号查空闲", "查询台号");
        desk.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        desk.findViewById(R.id.btn_query).performClick();
        StandIn.waitUntil("the desk", () -> result(desk).contains("A01 大厅1号"));
    }

    @Test
    public void serveHurryAndTheQueries() {
        // A01 holds F001, F004 and F008 before login, so the food picker for that desk lists
        // exactly these three; the wait checks for that count of 3.
        openAtServer("A01", "F001", "F004", "F008");
        login();
        Fragment serve = tile("划菜");
        serve.getView().findViewById(R.id.btn_deskcode).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        serve.getView().findViewById(R.id.btn_foodcode).performClick();
        StandIn.waitUntil("the desk's foods", () -> topDialog() != null
                && ((GridView) topDialog().getDialog().findViewById(R.id.gv_foodlist)).getAdapter().getCount() == 3);
        pick(R.id.gv_foodlist, "拍黄瓜");
        serve.getView().findViewById(R.id.btn_ok).performClick();
        // Serving 拍黄瓜 marks it 已上 at 12.00 a portion in the server's list of A01's foods.
        StandIn.answer("已上1个菜品", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(ydcp("A01").contains("'拍黄瓜' 1.00 12.00 份 已上"));

        Fragment hurry = tile("催起菜");
        View food = page(hurry, "菜品催菜", "单菜催菜");
        food.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        food.findViewById(R.id.btn_foodcode).performClick();
        pick(R.id.gv_foodlist, "麻婆豆腐");
        food.findViewById(R.id.btn_query).performClick();
        // Hurrying a single food marks 麻婆豆腐 as 催菜. Hurrying the 热菜 category then hurries two
        // foods, 宫保鸡丁 among them.
        StandIn.answer("已催菜1个菜品", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(ydcp("A01").contains("'麻婆豆腐' 1.00 18.00 份 催菜"));
        View type = page(hurry, "菜类催菜", "按类催菜");
        type.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        type.findViewById(R.id.btn_foodtype).performClick();
        pick(R.id.gv_typelist, "热菜");
        type.findViewById(R.id.btn_query).performClick();
        StandIn.answer("已催菜2个菜品", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(ydcp("A01").contains("'宫保鸡丁' 1.00 28.00 份 催菜"));
        View whole = page(hurry, "整桌催菜", "整桌催菜");
        whole.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        whole.findViewById(R.id.btn_query).performClick();
        // Hurrying the whole desk leaves the served 拍黄瓜 as served and keeps 麻婆豆腐 hurried.
        StandIn.answer("已催菜", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(ydcp("A01").contains("'拍黄瓜' 1.00 12.00 份 已上"));
        assertTrue(ydcp("A01").contains("'麻婆豆腐' 1.00 18.00 份 催菜"));

        Fragment queries = tile("餐台查询");
        View summary = page(queries, "空闲餐台汇总", "查询空闲汇总");
        summary.findViewById(R.id.btn_query).performClick();
        // With A01 open, the idle summary lists the other hall desks A02 to A04, and the category
        // query for 包间 lists B01 and B02.
        StandIn.waitUntil("the idle summary", () -> result(summary).contains("大厅: A02 A03 A04"));
        View category = page(queries, "按类别查空闲", "查询类别空闲");
        category.findViewById(R.id.btn_desktype).performClick();
        pick(R.id.gv_typelist, "包间");
        category.findViewById(R.id.btn_query).performClick();
        StandIn.waitUntil("the idle rooms", () -> result(category).contains("包间: B01 B02"));
        View reservations = page(queries, "全部预订信息", "查询预订汇总");
        reservations.findViewById(R.id.btn_query).performClick();
        StandIn.waitUntil("the reservations", () -> result(reservations).contains("B02 刘女士 19:30 6人"));
        View desk = page(queries, "按台号查空闲", "查询台号");
        desk.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        desk.findViewById(R.id.btn_query).performClick();
        StandIn.waitUntil("the desk", () -> result(desk).contains("A01 大厅1号 已开台"));
        View reserved = page(queries, "按台号查预订", "查询台号预订");
        reserved.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "牡丹厅");
        reserved.findViewById(R.id.btn_query).performClick();
        StandIn.waitUntil("the desk's reservation", () -> result(reserved).contains("B01 陈先生 18:00 8人"));

        Fragment bill = tile("账单查询");
        bill.getView().findViewById(R.id.btn_deskcode).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        bill.getView().findViewById(R.id.btn_query).performClick();
        // The bill adds up A01's three foods: 28.00 + 12.00 + 18.00 = 58.00.
        StandIn.waitUntil("the bill", () -> result(bill.getView()).contains("合计: 58.00"));

        Fragment data = tile("资料查看");
        ViewPager tables = (ViewPager) data.getView().findViewById(R.id.view_pager);
        // The data tile shows seven tables. The food list is found among the attached pages by its
        // FoodInfoAdapter, and it holds 11 rows.
        assertEquals(7, tables.getAdapter().getCount());
        ListView foods = null;
        for (int i = 0; i < tables.getChildCount(); i++) {
            ListView list = (ListView) tables.getChildAt(i).findViewById(R.id.fragment_bizdataview_list);
            if (list.getAdapter() instanceof FoodInfoAdapter) {
                foods = list;
            }
        }
        assertEquals(11, foods.getAdapter().getCount());
        // the desk types and the set meals answer for their last row what it shows
        java.util.Set<Object> headed = new java.util.HashSet<Object>();
        // Pages 3 and 6 are selected in turn so that their lists are attached. headed collects
        // each adapter checked, and its size of 2 proves that both the desk-category check and the
        // set-meal check ran.
        for (int page : new int[] {3, 6}) {
            tables.setCurrentItem(page);
            StandIn.idle();
            for (int i = 0; i < tables.getChildCount(); i++) {
                ListView list = (ListView) tables.getChildAt(i).findViewById(R.id.fragment_bizdataview_list);
                int last = list.getAdapter().getCount() - 1;
                if (list.getAdapter() instanceof DeskCategoryAdapter) {
                    assertSame(com.velrelix.emenu.bizdata.BizDataMgr.roomCategoryList.get(last), list.getItemAtPosition(last));
                    headed.add(list.getAdapter());
                } else if (list.getAdapter() instanceof SetMealDocAdapter) {
                    assertNotNull(list.getItemAtPosition(last));
                    headed.add(list.getAdapter());
                }
            }
        }
        assertEquals(2, headed.size());

        Fragment member = tile("会员");
        // Querying member card M002 shows that member's name and a balance of 50.50 yuan.
        View card = page(member, "会员查询", "查询");
        ((EditText) card.findViewById(R.id.text_card)).setText("M002");
        card.findViewById(R.id.btn_query).performClick();
        StandIn.waitUntil("the balance", () -> result(card).contains("赵六 余额50.50元"));
    }

    @Test
    public void theOtherPagesCheckTheirInputAndAnswer() {
        openAtServer("A01", "F001", "F003", "F004");
        login();
        Fragment other = tile("其他");

        View weigh = page(other, "重量确认", "称重确认");
        weigh.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        weigh.findViewById(R.id.btn_foodcode).performClick();
        pick(R.id.gv_foodlist, "清蒸鲈鱼");
        // The weigh page needs the food's list id, read from the server's line for 清蒸鲈鱼. After the
        // name, fields 0 to 3 are quantity, price, unit and state, as in the lines asserted
        // elsewhere, so index 4 is the id. The entered weight of 1.6 comes back as 1.60斤.
        String seq = ydcp("A01").split("'清蒸鲈鱼' ")[1].split("\n")[0].split(" ")[4];
        ((EditText) weigh.findViewById(R.id.text_listid)).setText(seq);
        ((EditText) weigh.findViewById(R.id.text_weight)).setText("1.6");
        weigh.findViewById(R.id.btn_query).performClick();
        StandIn.answer("称重确认: 1.60斤", android.content.DialogInterface.BUTTON_POSITIVE);

        View soldOut = page(other, "沽清列表", "查询沽清列表");
        soldOut.findViewById(R.id.btn_query).performClick();
        // F009 appears on the sold-out list.
        StandIn.waitUntil("the sold-out list", () -> result(soldOut).contains("F009 '夫妻肺片'"));

        View consumption = page(other, "打消费单", "打印消费单");
        consumption.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        consumption.findViewById(R.id.btn_query).performClick();
        StandIn.answer("消费单已送打印", android.content.DialogInterface.BUTTON_POSITIVE);

        View bill = page(other, "打结帐单", "打印结帐单");
        bill.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        bill.findViewById(R.id.btn_query).performClick();
        StandIn.answer("结帐单已送打印, 应收148.80", android.content.DialogInterface.BUTTON_POSITIVE);

        View gift = page(other, "赠菜", "赠菜");
        // The gift page checks the desk before the quantity. A refused gift leaves 宫保鸡丁 unchanged
        // at 28.00 in state 即起, and the accepted gift sets its price to 0.00 and its state to 赠送.
        gift.findViewById(R.id.btn_query).performClick();
        assertEquals("请先选择台号!", ShadowToast.getTextOfLatestToast());
        gift.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        gift.findViewById(R.id.btn_foodcode).performClick();
        pick(R.id.gv_foodlist, "宫保鸡丁");
        gift.findViewById(R.id.btn_query).performClick();
        assertEquals("请先填写赠送数量!", ShadowToast.getTextOfLatestToast());
        assertTrue(ydcp("A01").contains("'宫保鸡丁' 1.00 28.00 份 即起"));
        ((EditText) gift.findViewById(R.id.text_num)).setText("1");
        gift.findViewById(R.id.btn_query).performClick();
        StandIn.answer("宫保鸡丁已赠送", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(ydcp("A01").contains("'宫保鸡丁' 1.00 0.00 份 赠送"));

        View back = page(other, "退菜", "退菜");
        back.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        back.findViewById(R.id.btn_foodcode).performClick();
        pick(R.id.gv_foodlist, "拍黄瓜");
        ((EditText) back.findViewById(R.id.text_num)).setText("1");
        // A touch-down on the reason field opens the reason multi-select, and checking 上菜太慢 and
        // 点错菜 fills the field. The server's message then ends with a number after 理由:, and 拍黄瓜 is
        // gone from A01.
        back.findViewById(R.id.text_reason).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        checkAll("上菜太慢", "点错菜");
        back.findViewById(R.id.btn_query).performClick();
        StandIn.waitUntil("the refund", () -> StandIn.alert("拍黄瓜已退1.00份") != null);
        assertTrue(String.valueOf(shadowOf(StandIn.alert("拍黄瓜已退")).getMessage()).matches(".*理由: \\d+"));
        StandIn.answer("拍黄瓜已退1.00份", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(!ydcp("A01").contains("拍黄瓜"));
        // the page was reset: a refund with the reason field empty sends no reason
        assertEquals("", ((EditText) back.findViewById(R.id.text_reason)).getText().toString());
        back.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        back.findViewById(R.id.btn_foodcode).performClick();
        pick(R.id.gv_foodlist, "清蒸鲈鱼");
        ((EditText) back.findViewById(R.id.text_num)).setText("1");
        back.findViewById(R.id.btn_query).performClick();
        StandIn.waitUntil("the refund", () -> StandIn.alert("清蒸鲈鱼已退") != null);
        // With the reason field empty, the message ends right after 理由: with nothing following.
        assertTrue(String.valueOf(shadowOf(StandIn.alert("清蒸鲈鱼已退")).getMessage()).endsWith("理由: "));
        StandIn.answer("清蒸鲈鱼已退", android.content.DialogInterface.BUTTON_POSITIVE);

        // Different new and repeated passwords, 4321 and 4322, are refused with a toast before
        // anything is sent. Once they match, the server changes the password, and logging in with
        // 4321 gives status 0.
        View password = page(other, "修改密码", "修改密码");
        ((EditText) password.findViewById(R.id.text_newpwd)).setText("4321");
        ((EditText) password.findViewById(R.id.text_reppwd)).setText("4322");
        password.findViewById(R.id.btn_query).performClick();
        assertEquals("两次密码输入不一致，请重新输入!", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.text_reppwd)).setText("4321");
        password.findViewById(R.id.btn_query).performClick();
        StandIn.answer("密码已修改", android.content.DialogInterface.BUTTON_POSITIVE);
        EmenuCmd.CmdDL dl = new EmenuCmd.CmdDL();
        dl.userid = "1001";
        dl.pwd = "4321";
        assertEquals("0", standIn.ask(dl)[0]);
    }

    @Test
    public void aTemporaryDishWithCookNotes() {
        openAtServer("A02");
        login();
        Fragment temp = tile("临时菜");
        // OK is pressed once before anything is chosen, and the page is idled. The real send then
        // uses 大厅2号, the 自制饮料 temporary food, quantity 2 and two cook notes.
        temp.getView().findViewById(R.id.btn_ok).performClick();
        StandIn.idle();
        temp.getView().findViewById(R.id.btn_deskselect).performClick();
        pick(R.id.gv_desklist, "大厅2号");
        temp.getView().findViewById(R.id.btn_select_tempfood).performClick();
        pick(R.id.gv_tempfoodlist, "自制饮料");
        ((EditText) temp.getView().findViewById(R.id.text_num)).setText("2");
        temp.getView().findViewById(R.id.btn_cookprt_query).performClick();
        // Checking 少盐 and 打包 writes their codes into text_cookprt as 2;4; any trailing semicolon
        // is stripped before comparing. The server then lists T02 自制饮料 with quantity 2.00 at
        // 10.00.
        checkAll("少盐", "打包");
        assertEquals("2;4", ((EditText) temp.getView().findViewById(R.id.text_cookprt)).getText().toString().replaceAll(";$", ""));
        temp.getView().findViewById(R.id.btn_ok).performClick();
        StandIn.answer("临时菜已送单", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(ydcp("A02").contains("T02 '自制饮料' 2.00 10.00"));
    }

    /**
     * Sets the current order's desk and adds each food once, with quantity 1.0 and an empty note,
     * straight into OrderMenuMgr without going through the screen.
     */
    private static void order(String desk, String... foods) {
        com.velrelix.emenu.bizdata.OrderMenuMgr.getCurrentMenu().setDeskCode(desk);
        for (String food : foods) {
            com.velrelix.emenu.bizdata.OrderMenuMgr.getCurrentMenu().putFood(new com.velrelix.emenu.bizdata.OrderMenuMgr.OrderFood(
                    com.velrelix.emenu.bizdata.BizDataMgr.foodInfoMap.get(food), 1.0, ""));
        }
    }

    /** The order page's card at that row, as the grid shows it. */
    private View card(Fragment orders, int row) {
        // The decor view is measured and laid out at 1280×800 on every call. This gives the grid
        // children for its rows, and makes isShown and getLeft reflect the layout after the latest
        // selection.
        GridView grid = (GridView) orders.getView().findViewById(R.id.order_edit_gridview_menulist);
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.getWindow().getDecorView().layout(0, 0, 1280, 800);
        return grid.getChildAt(row);
    }

    /** Clicks the view button of the card at that row, after selecting the card. */
    private void viewOrder(Fragment orders, int row) {
        // The item click selects the card, which shows its view button. The card is fetched again
        // after idling, because the selection changes its layout.
        GridView grid = (GridView) orders.getView().findViewById(R.id.order_edit_gridview_menulist);
        grid.performItemClick(card(orders, row), row, row);
        StandIn.idle();
        card(orders, row).findViewById(R.id.btn_go_vieworder).performClick();
        StandIn.idle();
    }

    @Test
    public void theOrderTileShowsTheCurrentAndHeldOrdersAndOpensOne() {
        login();
        // B02 with F002 is pushed to the held orders, then A03 with F001 and F004 becomes the
        // current order. Row 0 therefore shows the current order and row 1 the held one, each with
        // its food count and with its detail panel hidden.
        order("B02", "F002");
        com.velrelix.emenu.bizdata.OrderMenuMgr.pushCurrentMenu();
        order("A03", "F001", "F004");
        Fragment orders = tile("点菜");
        String[] lines = {"NO.1 当前餐台: (A03)菜数: 2", "NO.2 挂单餐台: (B02)菜数: 1"};
        for (int row = 0; row < 2; row++) {
            View card = card(orders, row);
            assertTrue(card.findViewById(R.id.state).isShown());
            assertTrue(text(card), text(card).startsWith(lines[row]));
            assertTrue(!card.findViewById(R.id.panel).isShown());
        }
        // the held order's view button asks first, since the current order has foods
        viewOrder(orders, 1);
        View selected = card(orders, 1);
        assertTrue(selected.findViewById(R.id.btn_go_vieworder).isShown());
        // Once the card is selected, its detail panel sits to the right of the state column.
        assertTrue(selected.findViewById(R.id.panel).getLeft() >= ((View) selected.findViewById(R.id.state).getParent()).getRight());
        // Declining the prompt keeps A03 current and starts nothing. Accepting it opens
        // MyorderActivity with B02 as the current order and no orders left held.
        StandIn.answer("取单将会清空当前已点选菜品", android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals("A03", com.velrelix.emenu.bizdata.OrderMenuMgr.getCurrentMenu().getDeskCode());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        viewOrder(orders, 1);
        StandIn.answer("取单将会清空当前已点选菜品", android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(com.velrelix.emenu.navigate.MyorderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("B02", com.velrelix.emenu.bizdata.OrderMenuMgr.getCurrentMenu().getDeskCode());
        assertEquals(0, com.velrelix.emenu.bizdata.OrderMenuMgr.getMenuCount());

        // without foods in the current order, the held one is taken at once
        com.velrelix.emenu.bizdata.OrderMenuMgr.pushCurrentMenu();
        orders = tile("点菜");
        viewOrder(orders, 1);
        assertEquals(com.velrelix.emenu.navigate.MyorderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("B02", com.velrelix.emenu.bizdata.OrderMenuMgr.getCurrentMenu().getDeskCode());
    }

    @Test
    public void theSystemSetupTileShowsTheDeviceAndLicence() {
        login();
        android.preference.PreferenceFragment setup = (android.preference.PreferenceFragment) tile("系统设置");
        // The system setup page fills its summaries asynchronously. The test waits until the
        // hardware id equals the device UDID and the licence summary begins with 未授权.
        String udid = NativeHelper.getUDID();
        StandIn.waitUntil("the hardware id", () -> udid.equals(String.valueOf(setup.findPreference("key_hardid").getSummary())));
        StandIn.waitUntil("the licence", () -> String.valueOf(setup.findPreference("key_authorinfo").getSummary()).startsWith("未授权"));
    }
}
