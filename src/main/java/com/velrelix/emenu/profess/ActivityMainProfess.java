/*
 * Builds a landscape main menu of tiles. onCreate fills the shared menuItems list with
 * MainMenuItem entries, adding each one only when its WxConfig.isBizCmdAllowed or NativeHelper
 * condition holds. setupPager then cuts that list into pages of two-column GridViews inside a
 * ViewPager, with one dot indicator per page. resetBackground reads and clears the selected flags
 * on those same items and refreshes each page's adapter. onStart writes the login state into
 * usernameView, so onCreate must look that view up first.
 */
package com.velrelix.emenu.profess;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.LoginDialog;
import com.velrelix.emenu.LoginManager;
import com.velrelix.emenu.LoginMode;
import com.velrelix.emenu.NativeHelper;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.exlib.AppPreferences;
import com.velrelix.emenu.exlib.BaseActivity;
import com.velrelix.emenu.exlib.MainMenuItem;
import com.velrelix.emenu.util.SystemUiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 餐饮专业版主界面.
 */
public class ActivityMainProfess extends BaseActivity {

    /**
     * 菜单项
     */
    List menuItems;
    /**
     * 指示当前banner页数
     */
    ImageView[] pageIndicators = null;
    /**
     * 用户名显示
     */
    TextView usernameView;



    /**
     * 设置指示器
     */
    private void setupIndicators() {
        // setupPager must size pageIndicators first; this loop fills every slot with a new
        // ImageView. Only slot 0 gets the blue dot, which matches the pager opening on its first
        // page, and every other slot is gray.
        ViewGroup indicatorLayout = (ViewGroup) findViewById(R.id.menu_pager_indicator);
        for (int i = 0; i < pageIndicators.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(5, 5, 5, 5);
            pageIndicators[i] = imageView;
            if (i == 0) {
                pageIndicators[i].setBackgroundResource(R.drawable.icon_banner_dot_blue);
            } else {
                pageIndicators[i].setBackgroundResource(R.drawable.icon_banner_dot_gray);
            }
            indicatorLayout.addView(pageIndicators[i]);
        }

    }

    /**
     * The return value is constant. On non-tablets onCreate also requests sensor landscape
     * explicitly.
     */
    @Override
    public final boolean isLandscapeLocked() {
        return true;
    }

    /**
     * 关闭全屏.
     */
    @Override
    public final boolean isFullScreenAllowed() {
        // Full screen stays off here; onCreate hides the status bar itself through SystemUiHelper
        // instead.
        return false;
    }


    @Override
    public void onBackPressed() {
        // The login is dropped only when this preference is set, and that happens before finish.
        if (AppPreferences.isAutoLogoutOnLeaveProfess(this)) {
            LoginManager.logout(false);
        }
        finish();
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * Must run after setContentView and after menuItems is complete, because each page is a fixed
     * slice of the list taken here.
     */
    private void setupPager() {
        int pagePerScreen;
        int limit;
        // This fallback in pixels is used only when the title layout has no LayoutParams;
        // otherwise the layout's declared height replaces it.
        int actionBarHeight = 75;


        ViewPager pager = (ViewPager) findViewById(R.id.menu_pager);


        List pageViews = new ArrayList();

        RelativeLayout layoutTitle = (RelativeLayout) findViewById(R.id.profess_layout_title);
        ViewGroup.LayoutParams params = layoutTitle.getLayoutParams();
        if (params != null) {
            actionBarHeight = params.height;
        }
        // 每页可容纳的菜单项数(两列)
        limit = (SysInfo.getDisplayMetrics().heightPixels - actionBarHeight - SysInfo.dpToPx(55)) * 2 / SysInfo.dpToPx(96);
        // Each tile row takes 96dp, with 55dp held back below the title, and there are two
        // columns per row. For example, at density 1 a height of 800 and a title of 75 give
        // (800 - 75 - 55) * 2 / 96 = 13 tiles per page.
        pagePerScreen = limit;
        // This is ceiling division. With 13 per page, 13 items give 1 + 0 = 1 page and 14 items
        // give 1 + 1 = 2 pages.
        int totalPage = menuItems.size() / pagePerScreen + (menuItems.size() % pagePerScreen > 0 ? 1 : 0);


        // With a single page the dot row is made INVISIBLE, so it still takes its space in the
        // layout.
        if (totalPage <= 1) {
            ((LinearLayout) findViewById(R.id.menu_pager_indicator)).setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < totalPage; i++) {
            String action = "载入第" + i + "页";
            GridView page = new GridView(this);
            // Page i covers from i*pagePerScreen up to, but not including, min(from +
            // pagePerScreen, size). For example, 14 items at 13 per page put only item 13 on page
            // 1.
            int from = i * pagePerScreen;
            int to = from + pagePerScreen;
            if (to > menuItems.size()) {
                to = menuItems.size();
            }

            // subList is a view backed by menuItems, so every page adapter holds the same
            // MainMenuItem objects whose selected flags resetBackground changes.
            List subList = menuItems.subList(from, to);

            MetroTileAdapter adapter = new MetroTileAdapter(this, subList, this);

            page.setAdapter(adapter);

            page.setNumColumns(2);
            pageViews.add(page);

        }
        // The array gets one slot per built page, and setupIndicators fills it straight away.
        pageIndicators = new ImageView[pageViews.size()];
        setupIndicators();
        ProfessPagerAdapter pageViewsAdapter = new ProfessPagerAdapter(this, pageViews);

        pager.setAdapter(pageViewsAdapter);
        pager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }

    /**
     * 磁贴分页显示, 每页有自己的适配器: 换页选择后清除上一页中选中磁贴的高亮.
     */
    private MainMenuItem selectedTile = null;

    /**
     * selectedTile remembers the tile last seen selected. First, that remembered tile is
     * unselected if it is still flagged. Then the last item still flagged becomes the new
     * selectedTile. For example, if A was stored and B has just been flagged, A is cleared and B
     * is stored. Finally every page adapter is told to redraw.
     */
    final void resetBackground() {
        for (Object item : menuItems) {
            MainMenuItem tile = (MainMenuItem) item;
            if (tile.selected && tile == selectedTile) {
                tile.selected = false;
            }
        }
        for (Object item : menuItems) {
            if (((MainMenuItem) item).selected) {
                selectedTile = (MainMenuItem) item;
            }
        }
        // Each child of the pager is treated as one of the GridView pages built in setupPager, so
        // only pages currently attached as children are refreshed.
        ViewGroup pager = (ViewGroup) findViewById(R.id.menu_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ((BaseAdapter) ((GridView) pager.getChildAt(i)).getAdapter()).notifyDataSetChanged();
        }
    }

    AtomicInteger pageCounter = new AtomicInteger(0);
    FrameLayout pageLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        if (!SysInfo.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SystemUiHelper.hideStatusBar(this);

        setContentView(R.layout.activity_profess);
        // The fragment manager is registered here, and onDestroy undoes it with
        // FragmentSwitcher.clearCurrent.
        FragmentSwitcher.setFragmentManager(getFragmentManager());

        // Tiles appear in the order they are added below. Only 资料查看, 系统设置 and 返回 are added
        // unconditionally, so the list always has at least three items.
        menuItems = new ArrayList();
        menuItems.clear();
        if (!NativeHelper.isLocalShowMode()) {
            menuItems.add(new MainMenuItem(R.color.nowpublic, "点菜", R.drawable.ul_icon_pmenu_dc, "点菜", 257));
        }
        if (WxConfig.isBizCmdAllowed("KT")) {
            menuItems.add(new MainMenuItem(R.color.shoppingcart, "开台", R.drawable.ul_icon_pmenu_kt, "开台", 256));
        }
        // Any one of these command codes is enough to add the tile.
        if (   WxConfig.isBizCmdAllowed("ht")
                || WxConfig.isBizCmdAllowed("bt")
                || WxConfig.isBizCmdAllowed("ct")
                || WxConfig.isBizCmdAllowed("xgtt")
                || WxConfig.isBizCmdAllowed("yddd")
                ) {
            menuItems.add(new MainMenuItem(R.color.house, "餐台操作", R.drawable.ul_icon_pmenu_ctcz, "餐台操作", 264));
        }

        if (WxConfig.isBizCmdAllowed("lsc")) {
            menuItems.add(new MainMenuItem(R.color.police, "临时菜", R.drawable.ul_icon_pmenu_lsc, "临时菜", 265));
        }
        if (WxConfig.isBizCmdAllowed("gt")) {
            menuItems.add(new MainMenuItem(R.color.idcard, "划菜", R.drawable.ul_icon_pmenu_hc, "划菜", 258));
        }
        if (   WxConfig.isBizCmdAllowed("zzcc") ||
                WxConfig.isBizCmdAllowed("clcc") ||
                WxConfig.isBizCmdAllowed("cpcc")) {
            menuItems.add(new MainMenuItem(R.color.clean, "催起菜", R.drawable.ul_icon_pmenu_cqc, "催起菜", 259));
        }

        if (WxConfig.isBizCmdAllowed("kxhz") ||
                WxConfig.isBizCmdAllowed("lbkx") ||
                WxConfig.isBizCmdAllowed("thkx") ||
                WxConfig.isBizCmdAllowed("ydhz") ||
                WxConfig.isBizCmdAllowed("thyd")) {
            menuItems.add(new MainMenuItem(R.color.business, "餐台查询", R.drawable.ul_icon_pmenu_ctcx, "餐台查询", 261));
        }
        if (WxConfig.isBizCmdAllowed("zdcx")) {
            menuItems.add(new MainMenuItem(R.color.building, "账单查询", R.drawable.ul_icon_pmenu_zdcx, "账单查询", 262));
        }


        menuItems.add(new MainMenuItem(R.color.traffic, "资料查看", R.drawable.ul_icon_pmenu_zlck, "资料查看", 263));
        if (WxConfig.isBizCmdAllowed("hycx")) {
            menuItems.add(new MainMenuItem(R.color.student, "会员", R.drawable.ul_icon_pmenu_hy, "会员", 267));
        }

        if (WxConfig.isBizCmdAllowed("zlqr") || WxConfig.isBizCmdAllowed("gqlb") || WxConfig.isBizCmdAllowed("dxfd") || WxConfig.isBizCmdAllowed("djzd") || WxConfig.isBizCmdAllowed("zc") || WxConfig.isBizCmdAllowed("tc") || WxConfig.isBizCmdAllowed("xgmm")) {
            menuItems.add(new MainMenuItem(R.color.chat, "其他", R.drawable.ul_icon_pmenu_qt, "其他", 266));
        }

        menuItems.add(new MainMenuItem(R.color.building, "系统设置", R.drawable.ul_icon_pmenu_xtsz, "系统设置", 260));
        menuItems.add(new MainMenuItem(R.color.lightbulb, "返回", R.drawable.ul_icon_pmenu_return, "返回", 356));
        // The tile list is final at this point, so it is paged now.
        setupPager();

        usernameView = (TextView) findViewById(R.id.textview_username);
        // The name and the icon each get their own instance of the same listener type.
        usernameView.setOnClickListener(new LogoutClickListener(this));
        ImageView userIcon = (ImageView) findViewById(R.id.usericon);
        userIcon.setOnClickListener(new LogoutClickListener(this));

        // Local show mode hides the user area; the same mode also skips the 点菜 tile and the login
        // dialog.
        if (NativeHelper.isLocalShowMode()) {
            usernameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
        }

        pageLayout = (FrameLayout) findViewById(R.id.profess_layout_page);

        getWindow().getDecorView().setOnTouchListener(new ActivityMainTouchListener(this));

        // The login dialog appears only outside user, demo and local show modes. ProfessCallback
        // receives its result, and the status bar is hidden again after the dialog is shown.
        if (!LoginManager.isUserMode() && !NativeHelper.isDemoMode() && !NativeHelper.isLocalShowMode()) {
            LoginDialog dlg = new LoginDialog(new ProfessCallback(this));
            dlg.show(getFragmentManager(), "");
            SystemUiHelper.hideStatusBar(dlg);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentSwitcher.clearCurrent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Card login shows a fixed member label. Every other case, including logged-out, shows
        // userId(statusText).
        if (!LoginManager.isLoggedOut()) {
            if (LoginManager.getLoginMode() == LoginMode.CARD) {
                usernameView.setText("会员" + " 已登录");
            } else {

                String fullName = LoginManager.getUserId() + "(" + LoginManager.getStatusText() + ")";
                usernameView.setText(fullName);
            }
        } else {
            String fullName = LoginManager.getUserId() + "(" + LoginManager.getStatusText() + ")";
            usernameView.setText(fullName);
        }


    }

    @Override
    protected void onStop() {
        super.onStop();

    }


}
