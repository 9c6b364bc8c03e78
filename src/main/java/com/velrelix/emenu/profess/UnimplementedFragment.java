/*
 * Shows the message given to the constructor in one centred TextView built in code, without a
 * layout file.
 */
package com.velrelix.emenu.profess;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 尚未提供的功能页: 只显示一行提示.
 */
public final class UnimplementedFragment extends ProfessBaseFragment {
    private String message = "";

    /**
     * Android recreates fragments through this no-argument constructor; such a copy shows an empty
     * page, since the message is not kept in arguments.
     */
    public UnimplementedFragment() {
    }

    public UnimplementedFragment(String message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(message);
        return view;
    }
}
