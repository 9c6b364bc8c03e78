/*
 * Supplies the result listener that DialogAuthorReq is built with and keeps the click listener
 * that created it; onActivityResult has no body, so any result the dialog sends changes nothing.
 */
package com.velrelix.emenu;

import android.content.Intent;

import com.velrelix.emenu.exlib.ActivityResultListener;

final class AuthorReqResultListener implements ActivityResultListener {

    final AuthorReqClickListener parent;
    AuthorReqResultListener(AuthorReqClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent data) {
    }
}
