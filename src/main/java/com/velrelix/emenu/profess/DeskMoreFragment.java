/*
 * Builds one pager page per desk command that WxConfig allows. All pages come from one layout,
 * only the widgets that command needs stay visible, and each page is tagged with its command code.
 * A desk button click remembers that button in pickingButton and opens DeskSelectDialog with a
 * filter suited to the command; onActivityResult then stores the picked desk code in that button's
 * tag. The action button checks the page's tags and fields, builds the matching EmenuCmd object
 * and sends it through RestHelper, and a success response clears all pages via reset.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.velrelix.emenu.R;
import com.velrelix.emenu.bizdata.WxConfig;
import com.velrelix.emenu.rest.EmenuCmd;

import java.util.ArrayList;

/**
 * 餐台操作: 换台, 并台, 撤台, 修改台位(人数和服务员), 预订到达或取消; 每个允许的操作一页.
 */
public final class DeskMoreFragment extends ProfessBaseFragment implements View.OnClickListener, RestHelper.ResultListener {
    /**
     * Parallel to TITLES: index i of both arrays is one command, so a new command needs entries at
     * the same index in each.
     */
    private static final String[] COMMANDS = {"ht", "bt", "ct", "xgtt", "yddd"};
    private static final String[] TITLES = {"换台", "并台", "撤台", "修改台位", "预订到达"};
    private final ArrayList<View> pages = new ArrayList<View>();
    /**
     * The desk button whose dialog was opened last; onActivityResult writes only into it, and
     * results that arrive while it is still null are ignored.
     */
    private Button pickingButton = null;

    @Override
    public final void reset() {
        // Clears every page, hidden widgets included; a null tag on a desk button is what send
        // reads as no desk picked.
        for (View page : pages) {
            for (int id : new int[]{R.id.btn_desksrc, R.id.btn_deskdst}) {
                ((Button) page.findViewById(id)).setTag(null);
                ((Button) page.findViewById(id)).setText(id == R.id.btn_desksrc ? "选择餐台" : "选择目标餐台");
            }
            ((EditText) page.findViewById(R.id.text_num)).setText("");
            ((EditText) page.findViewById(R.id.text_waiter)).setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profess_fragment_viewpager, null);
        ArrayList<String> titles = new ArrayList<String>();
        pages.clear();
        for (int i = 0; i < COMMANDS.length; i++) {
            // Disallowed commands get no page, so page positions can differ from array indexes;
            // each page keeps its command in its tag instead.
            if (!WxConfig.isBizCmdAllowed(COMMANDS[i])) {
                continue;
            }
            View page = inflater.inflate(R.layout.profess_fragment_deskmore_page, null);
            String cmd = COMMANDS[i];
            page.setTag(cmd);
            // Only 换台 and 并台 have a target desk; GONE rather than INVISIBLE, so hidden widgets
            // take no space.
            show(page, R.id.btn_deskdst, cmd.equals("ht") || cmd.equals("bt"));
            show(page, R.id.text_num, cmd.equals("xgtt"));
            show(page, R.id.text_waiter, cmd.equals("xgtt"));
            show(page, R.id.rgp_ydtype, cmd.equals("yddd"));
            page.findViewById(R.id.btn_desksrc).setOnClickListener(this);
            page.findViewById(R.id.btn_deskdst).setOnClickListener(this);
            Button action = (Button) page.findViewById(R.id.btn_query);
            action.setText(TITLES[i]);
            action.setOnClickListener(this);
            pages.add(page);
            titles.add(TITLES[i]);
        }
        reset();
        ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager);
        pager.setAdapter(new TitledViewPagerAdapter(pages, titles));
        com.viewpagerindicator.PageIndicator indicator = (com.viewpagerindicator.PageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ProfessPageChangeListener(this));
        return view;
    }

    private static void show(View page, int id, boolean visible) {
        page.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Works only while each button is a direct child of the page root, because that parent is
        // where the command tag is read.
        View page = (View) v.getParent();
        if (v.getId() == R.id.btn_query) {
            send(page, (String) page.getTag());
            return;
        }
        pickingButton = (Button) v;
        // Filter choice: the 换台 target gets filterIdle, a 预订到达 button gets filterAll, and every
        // other desk button, including the 换台 source, gets filterUsed.
        boolean idle = v.getId() == R.id.btn_deskdst && "ht".equals(page.getTag());
        DeskSelectDialog dialog = new DeskSelectDialog(this);
        Bundle args = new Bundle();
        // A reserved desk stays free until its guests arrive, so 预订到达 picks from all desks.
        args.putInt("FilterMode", idle ? FilterMode.filterIdle
                : "yddd".equals(page.getTag()) ? FilterMode.filterAll : FilterMode.filterUsed);
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "desk");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the button untouched; on RESULT_OK the tag gets the bare code
        // and the text shows name and code, e.g. "A1(05)".
        if (resultCode == Activity.RESULT_OK && pickingButton != null) {
            String deskCode = data.getStringExtra("deskcode");
            pickingButton.setTag(deskCode);
            pickingButton.setText(data.getStringExtra("deskname") + "(" + deskCode + ")");
        }
    }

    private void send(View page, String command) {
        String src = (String) page.findViewById(R.id.btn_desksrc).getTag();
        String dst = (String) page.findViewById(R.id.btn_deskdst).getTag();
        String num = ((EditText) page.findViewById(R.id.text_num)).getText().toString().trim();
        String waiter = ((EditText) page.findViewById(R.id.text_waiter)).getText().toString().trim();
        // Checks in this order and shows only the first message: a source desk for every command,
        // a target for 换台 and 并台, a guest count for 修改台位; the waiter may be empty, and the count
        // is not checked to be a number.
        String message = src == null ? "请选择餐台!"
                : (command.equals("ht") || command.equals("bt")) && dst == null ? "请选择目标餐台!"
                : command.equals("xgtt") && num.isEmpty() ? "请输入就餐人数!" : null;
        if (message != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The final else takes every command not matched above, which is yddd since COMMANDS holds
        // no other.
        EmenuCmd.Cmdbase cmd;
        if (command.equals("ht")) {
            EmenuCmd.CmdHT ht = new EmenuCmd.CmdHT();
            ht.desksrc = src;
            ht.deskdst = dst;
            cmd = ht;
        } else if (command.equals("bt")) {
            EmenuCmd.CmdBT bt = new EmenuCmd.CmdBT();
            bt.desksrc = src;
            bt.deskdst = dst;
            cmd = bt;
        } else if (command.equals("ct")) {
            EmenuCmd.CmdCT ct = new EmenuCmd.CmdCT();
            ct.deskcode = src;
            cmd = ct;
        } else if (command.equals("xgtt")) {
            EmenuCmd.CmdXGTT xgtt = new EmenuCmd.CmdXGTT();
            xgtt.deskcode = src;
            xgtt.num = num;
            xgtt.waiter = waiter;
            cmd = xgtt;
        } else {
            EmenuCmd.CmdYDDD yddd = new EmenuCmd.CmdYDDD();
            yddd.deskcode = src;
            // "0" only when the cancel radio is checked; anything else, including no checked
            // button, sends "1".
            yddd.type = ((RadioGroup) page.findViewById(R.id.rgp_ydtype)).getCheckedRadioButtonId() == R.id.radio_cancel ? "0" : "1";
            cmd = yddd;
        }
        new RestHelper(getActivity()).request(cmd, this, "正在处理...");
    }

    @Override
    public boolean onSuccessResponse(String info) {
        // Clears every page after a success, so the next operation starts with no desks picked;
        // all four callbacks return false.
        reset();
        return false;
    }

    @Override
    public boolean onResponse(boolean successOrNot) {
        return false;
    }

    @Override
    public boolean onErrorResponse(String rawData) {
        return false;
    }

    @Override
    public boolean onVolleyErrorResponse(VolleyError err) {
        return false;
    }
}
