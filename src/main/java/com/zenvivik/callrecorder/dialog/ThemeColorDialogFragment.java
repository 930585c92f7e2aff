/*
 * Provides the concrete theme color chooser by inflating the chooser layout into the base class's
 * layout field and binding its clicks.
 */
package com.zenvivik.callrecorder.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvivik.callrecorder.R;

public class ThemeColorDialogFragment extends BaseDialogFragment {
    public static final String TAG = "ThemeColorDialogFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.item_theme_chooser_dialog, container);
        // Without this bind, no click reaches themeSelect.
        ButterKnife.bind(this, layout);
        return layout;
    }
}
