package com.velrelix.emenu;

/**
 * Runs the author refresh off the UI thread. The fragment receives the result as the response
 * target.
 */
class Activity_SystemSet$Preferfrm_SystemParams$authorRequester implements Runnable {

    /**
     * father instance.
     */
    final Activity_SystemSet$Preferfrm_SystemParams fragment;
    
    /**
     * Both values are passed unchanged to NativeHelper.authorShowRefresh.
     */
    private boolean mFileOnly = false;
    private boolean mShowStatus = false;

    Activity_SystemSet$Preferfrm_SystemParams$authorRequester(Activity_SystemSet$Preferfrm_SystemParams fragment, boolean fileOnly, boolean showStatus) {
        this.fragment = fragment;
        mFileOnly = fileOnly;
        mShowStatus = showStatus;
    }

    @Override
    public void run() {
        NativeHelper.authorShowRefresh(fragment, EmenuConfig.authorConfig, mFileOnly, mShowStatus);
    }
}
