/*
 * Receives the result of a staff-card login and updates the shared login page. On success it
 * clears the card input, records that the last login used a card, and ends the pending lookup. It
 * then opens the main screen or closes the login dialog. On an error it clears the input and shows
 * a message that is hidden again after five seconds. The page's own callback, when set, receives
 * each outcome except cancel and supplies the returned value.
 */
package com.velrelix.emenu;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.android.volley.VolleyError;
import com.velrelix.emenu.exlib.AppPreferences;

final class CardVerifyCallback implements LoginCallback {

    final CardLoginRunnable verifier;

    CardVerifyCallback(CardLoginRunnable v) {
	this.verifier = v;
    }

    @Override
    public void onFinished() {
	if (verifier.loginPage.callback != null) {
	    verifier.loginPage.callback.onFinished();
	}
    }

    @Override
    public boolean onSuccess(String result) {
	boolean handled = true;
	// All success work is skipped when the page has no card id input, including the searchPending
	// reset and the forwarding to the page callback; the method then returns true.
	if (verifier.loginPage.cardIdInput != null) {
	    verifier.loginPage.cardInputView.setText("");
	    // With no live activity, the preference is saved through the login dialog's context
	    // instead.
	    if (verifier.loginPage.activity == null || verifier.loginPage.activity.isFinishing()) {
		AppPreferences.setIsWaiterLastCardLogin(
			verifier.loginPage.dialog.getContext(), true);
	    } else {
		AppPreferences.setIsWaiterLastCardLogin(verifier.loginPage.activity, true);
	    }

	    verifier.loginPage.searchPending = false;

	    // A live activity is replaced by the main screen with a slide-in transition and then
	    // finished; otherwise only the dialog is dismissed.
	    if (verifier.loginPage.activity != null && !verifier.loginPage.activity.isFinishing()) {
		Intent main = new Intent(verifier.loginPage.activity, ActivityMain.class);
		verifier.loginPage.activity.startActivity(main);
		verifier.loginPage.activity.overridePendingTransition(R.anim.push_in_right,
			R.anim.push_out_left);
		verifier.loginPage.activity.finish();
	    } else {
		if (verifier.loginPage.dialog != null) {
		    verifier.loginPage.dialog.dismiss();
		}
	    }
	    if (verifier.loginPage.callback != null) {
		handled = verifier.loginPage.callback.onSuccess(result);
	    }
	}

	return handled;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public boolean onError(String result) {
	if (verifier.loginPage.cardErrorView != null) {
	    if (verifier.loginPage.cardInputView != null) {
		verifier.loginPage.cardInputView.setText("");
	    }
	    verifier.loginPage.cardErrorView.setText("失败，员工卡无效或未激活");
	    verifier.loginPage.cardErrorView.setVisibility(View.VISIBLE);
	    Handler clearError = new Handler();
	    // The new Handler is bound to the calling thread's looper, and it clears the error text
	    // after 5000 ms.
	    clearError.postDelayed(new ClearErrorRunnable(verifier.loginPage), 5000L);
	}

	// Resetting searchPending lets the text watcher schedule another card lookup on the next
	// input.
	verifier.loginPage.searchPending = false;
	if (verifier.loginPage.callback != null) {
	    return verifier.loginPage.callback.onError(result);
	} else {
	    return true;
	}
    }

    @Override
    public boolean onVolleyError(VolleyError err) {
	if (verifier.loginPage.cardErrorView != null) {
	    if (verifier.loginPage.cardInputView != null) {
		verifier.loginPage.cardInputView.setText("");
	    }
	    verifier.loginPage.cardErrorView.setText("网络错误! 请重试或联系管理员检查网络设置");
	    verifier.loginPage.cardErrorView.setVisibility(View.VISIBLE);
	    Handler clearError = new Handler();
	    clearError.postDelayed(new ClearErrorRunnable(verifier.loginPage), 5000L);
	}

	verifier.loginPage.searchPending = false;
	if (verifier.loginPage.callback != null) {
	    return verifier.loginPage.callback.onVolleyError(err);
	} else {
	    return true;
	}
    }

}
