package com.velrelix.emenu.profess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
        NativeHelper.setLicensedForTest(true);
        standIn.loadServerConfig();
    }

    @After
    public void tearDown() {
        NativeHelper.setLicensedForTest(false);
        standIn.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(ActivityMainProfess.class).setup().get();
        StandIn.idle();
    }

    private void login() {
        LoginManager.setLoginState(LoginMode.USER, "1001", "张三");
        open();
    }

    private List<String> tileTitles() {
        List<String> titles = new ArrayList<String>();
        for (Object item : activity.menuItems) {
            titles.add(((com.velrelix.emenu.exlib.MenuItem2) item).title);
        }
        return titles;
    }

    /** Clicks the tile with that title, then returns the page it shows. */
    private Fragment tile(String title) {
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
        return page(fragment, title, title);
    }

    private DialogFragment topDialog() {
        DialogFragment top = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                top = (DialogFragment) fragment;
            }
        }
        return top;
    }

    /** Picks the grid item whose text contains the label in the picker that is showing. */
    private void pick(int gridId, String label) {
        StandIn.waitUntil("the picker", () -> topDialog() != null);
        StandIn.waitUntil("the picker's data", () -> !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        GridView grid = (GridView) topDialog().getDialog().findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (text(item).contains(label)) {
                grid.performItemClick(item, i, grid.getAdapter().getItemId(i));
                StandIn.idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    private static String text(View view) {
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
        return standIn.ask(cmd)[1];
    }

    private String deskState(String desk) {
        EmenuCmd.CmdTHKX thkx = new EmenuCmd.CmdTHKX();
        thkx.deskcode = desk;
        return ask(thkx);
    }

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
        WxConfig.loadConfig("bizcmdlist=kt 1\ngt 1");
        open();
        assertEquals(java.util.Arrays.asList("点菜", "开台", "划菜", "资料查看", "系统设置", "返回"), tileTitles());
        assertTrue(activity.getFragmentManager().getFragments().get(0) instanceof LoginDialog);

        LoginManager.setLoginState(LoginMode.USER, "1001", "张三");
        tile("返回");
        assertTrue(activity.isFinishing());
        assertTrue(LoginManager.isLoggedOut());
    }

    @Test
    public void openADeskAndEachDeskOperation() {
        login();
        Fragment open = tile("开台");
        assertTrue(open instanceof DeskOpenFragment);
        open.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择餐台!", ShadowToast.getTextOfLatestToast());
        open.getView().findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        ((EditText) open.getView().findViewById(R.id.text_num)).setText("3");
        open.getView().findViewById(R.id.btn_ok).performClick();
        StandIn.answer("开台成功", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A01").contains("人数3 服务员1001"));

        Fragment more = tile("餐台操作");
        View change = page(more, "换台");
        change.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅1号");
        change.findViewById(R.id.btn_deskdst).performClick();
        pick(R.id.gv_desklist, "大厅2号");
        change.findViewById(R.id.btn_query).performClick();
        StandIn.answer("已由A01换到A02", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A01").endsWith("空闲"));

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

        openAtServer("A03", "F001");
        View merge = page(more, "并台");
        merge.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅3号");
        merge.findViewById(R.id.btn_deskdst).performClick();
        pick(R.id.gv_desklist, "大厅2号");
        merge.findViewById(R.id.btn_query).performClick();
        StandIn.answer("已将A03并入A02", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A02").contains("人数8"));

        View cancel = page(more, "撤台");
        cancel.findViewById(R.id.btn_desksrc).performClick();
        pick(R.id.gv_desklist, "大厅2号");
        cancel.findViewById(R.id.btn_query).performClick();
        StandIn.answer("已撤台", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("A02").endsWith("空闲"));

        View arrive = page(more, "预订到达");
        arrive.findViewById(R.id.btn_desksrc).performClick();
        // the picker shows the desks in use for this page; a reserved desk is free, so pick from all
        StandIn.waitUntil("the picker", () -> topDialog() != null);
        android.widget.RadioGroup filter = (android.widget.RadioGroup) topDialog().getDialog().findViewById(R.id.radiogroup_deskfilter);
        StandIn.waitUntil("the picker's data", () -> !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        filter.check(R.id.radio_all);
        pick(R.id.gv_desklist, "牡丹厅");
        arrive.findViewById(R.id.btn_query).performClick();
        StandIn.answer("预订已到达", android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(deskState("B01").contains("人数8"));
    }
}
