package com.velrelix.emenu;

/**
 * Runs the UDID request off the UI thread. The fragment receives the result.
 */
class Activity_SystemSet$Preferfrm_SystemParams$udidRequester implements Runnable {

    /**
     * father instance.
     */
    final Activity_SystemSet$Preferfrm_SystemParams fragment;

    Activity_SystemSet$Preferfrm_SystemParams$udidRequester(Activity_SystemSet$Preferfrm_SystemParams fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NativeHelper.requestUDID(fragment);
    }
}
