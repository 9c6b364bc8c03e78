/*
 * Debounces card input on the login page. The first text change while no lookup is pending sets
 * searchPending and schedules a card login after searchDelayMs. Later changes schedule nothing
 * until searchPending is cleared again.
 */
package com.velrelix.emenu;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    
    final LoginPage controller;

    SearchTextWatcher(LoginPage a) {
        this.controller = a;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!controller.searchPending) {
            controller.searchPending = true;
            CardLoginRunnable search = new CardLoginRunnable(controller);
            Handler searchHandler = new Handler();
            searchHandler.postDelayed(search, controller.searchDelayMs);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
