package com.velrelix.emenu;

/**
 * Refreshes author info in the background when the settings screen opens on Wi-Fi.
 */
class Activity_SystemSet$RunRefreshAuthor implements Runnable {
    /**
     * Host activity reference.
     */
    final Activity_SystemSet activity;
    
    Activity_SystemSet$RunRefreshAuthor(Activity_SystemSet activity) {    
        this.activity = activity;
    }

    @Override
    public void run() {
        NativeHelper.authorRefresh(EmenuConfig.authorConfig);
    }
}
