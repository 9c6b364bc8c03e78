/*
 * Callback with a single onDone notification that takes no arguments and returns nothing.
 */
package com.velrelix.emenu.bizdata;

public interface DownloadCallback {
    void onDone();
}
