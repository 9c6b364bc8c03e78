/*
 * Login outcome callback: three boolean results for network error, error reply and success, plus
 * finish and cancel notices.
 */
package com.velrelix.emenu;

import com.android.volley.VolleyError;

/**
 * Boolean results are passed straight back as the listener results.
 */
public interface LoginCallback {
    boolean onVolleyError(VolleyError error);

    boolean onError(String errTitle);

    boolean onSuccess(String errTitle);

    void onFinished();

    void onCancelled();
}
