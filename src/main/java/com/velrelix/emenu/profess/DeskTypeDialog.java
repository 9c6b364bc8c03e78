/*
 * Dialog for choosing a desk category. onCreateView inflates the layout, fills the grid with a
 * DeskTypeAdapter and wires the close, item click and search listeners, each holding this dialog.
 * Search input reaches the adapter through filterTypes. The chosen category reaches the caller
 * through deliverResult, which sends RESULT_OK with the Intent that DeskTypeItemClickListener
 * builds.
 */
package com.velrelix.emenu.profess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SearchView;

import com.velrelix.baselib.android.utils.SysInfo;
import com.velrelix.emenu.R;
import com.velrelix.emenu.exlib.ActivityResultListener;
import com.velrelix.emenu.exlib.BaseDialog;
import com.velrelix.emenu.util.SystemUiHelper;

public class DeskTypeDialog extends BaseDialog {

    DeskTypeAdapter adapter = null;

    private SearchView searchView = null;

    public DeskTypeDialog() {
        super();
    }

    public DeskTypeDialog(ActivityResultListener listener) {
        super(listener);
    }

    // 供同包的监听器回传选择结果
    static void deliverResult(DeskTypeDialog dialog, Intent data) {
        // Always reports RESULT_OK with whatever Intent the caller built.
        dialog.sendResult(Activity.RESULT_OK, data);
    }

    @Override
    protected final Point getDialogSize() {
        Point size = new Point();
        // The dialog takes 90% of the screen width and 80% of the height; e.g. 1920x1080 gives
        // 1728x864, and because the multiply runs before the divide, results round down.
        size.x = SysInfo.getDisplayMetrics().widthPixels * 9 / 10;
        size.y = SysInfo.getDisplayMetrics().heightPixels * 8 / 10;

        return size;
    }

    @Override
    protected final void configureWindow(Window window) {
        // requestFeature is only accepted before the window's content is added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SystemUiHelper.hideStatusBar(this);

    }

    final void filterTypes(String keyword) {
        // adapter is only created in onCreateView, so this must not run before the view exists.
        adapter.filter(keyword);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.profess_dlg_desktypeselect, null);
        assert (contentView != null);

        GridView gridView = (GridView) contentView.findViewById(R.id.gv_typelist);
        // The adapter takes its items from BizDataMgr at construction; data changed later is not
        // seen until the view is rebuilt.
        adapter = new DeskTypeAdapter(this, getActivity());
        gridView.setAdapter(adapter);

        Button closeButton = (Button) contentView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new DeskTypeCloseListener(this));

        gridView.setOnItemClickListener(new DeskTypeItemClickListener(this));

        // A transparent selector removes the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        searchView = (SearchView) contentView.findViewById(R.id.search_filter);
        searchView.setOnQueryTextListener(new DeskTypeQueryListener(this));

        return contentView;
    }


}
