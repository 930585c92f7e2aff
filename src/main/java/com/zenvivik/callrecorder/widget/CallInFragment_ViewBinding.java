/*
 * Looks up CallInFragment's RecyclerView and ProgressBar by id in the inflated view and assigns
 * them to its fields, then clears both fields again in unbind.
 */
package com.zenvivik.callrecorder.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.callrecorder.R;

public class CallInFragment_ViewBinding<T extends CallInFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CallInFragment_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws, naming the field, if the id is absent or
        // the view has another type.
        target.mRvRecording = Utils.findRequiredViewAsType(source, R.id.rv_recording, "field 'mRvRecording'", RecyclerView.class);
        target.mLoadProgress = Utils.findRequiredViewAsType(source, R.id.item_progressbar, "field 'mLoadProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; target is nulled below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvRecording = null;
        target.mLoadProgress = null;

        this.target = null;
    }
}
