/*
 * Butter Knife binding for BaseCallInfoFragment. The constructor fills the fragment's list and
 * progress-bar fields from the inflated view, and unbind sets them to null so the fragment holds
 * no views once it is unbound.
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

/**
 * Binds the two views of BaseCallInfoFragment. findRequiredViewAsType throws if the layout lacks
 * the id or the view has a different type.
 */
public class BaseCallInfoFragment_ViewBinding<T extends BaseCallInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseCallInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field description is what the exception names if the view is missing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_call_info, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.id_loading_progressbar, "field 'mLoadingProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mLoadingProgressBar = null;

        this.target = null;
    }
}
