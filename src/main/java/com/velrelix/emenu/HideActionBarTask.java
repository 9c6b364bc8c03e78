/*
 * Hides the action bar only when run; getActionBar() must return non-null for this activity by
 * then.
 */
package com.velrelix.emenu;

/**
 * 隐藏actionBar
 */
final class HideActionBarTask implements Runnable {
    final ActivityBrowse activity;

    HideActionBarTask(ActivityBrowse activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getActionBar().hide();
    }
}
