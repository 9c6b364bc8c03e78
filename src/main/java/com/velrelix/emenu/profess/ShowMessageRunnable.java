/*
 * Runnable that shows the soft keyboard for the fragment's numEdit field when it runs.
 */
package com.velrelix.emenu.profess;

import com.velrelix.baselib.android.utils.MiniUtil;

final class ShowMessageRunnable implements Runnable {
    final DeskOpenFragment owner;

    ShowMessageRunnable(DeskOpenFragment d) {
        this.owner = d;
    }

    @Override
    public final void run() {
        // Does nothing if the fragment is no longer attached to an activity by the time it runs.
        if (owner.getActivity()!=null) { 
            //显示软键盘
            MiniUtil.showKeyboard(owner.getActivity(), owner.numEdit);
        }

    }

}
