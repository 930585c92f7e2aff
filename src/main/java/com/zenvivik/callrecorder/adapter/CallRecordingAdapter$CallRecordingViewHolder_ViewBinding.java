/*
 * Binds the four row views of a recording item into a view holder and clears them again. The
 * constructor looks up each id under the given root view and assigns the typed view to the
 * holder's fields. unbind() nulls those fields and drops the target. Calling unbind() a second
 * time throws.
 */
package com.zenvivik.callrecorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.callrecorder.R;

public class CallRecordingAdapter$CallRecordingViewHolder_ViewBinding<T extends CallRecordingAdapter.CallRecordingViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CallRecordingAdapter$CallRecordingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here at construction, with the quoted field
    // name in the error.
    target.callerIcon = Utils.findRequiredViewAsType(source, R.id.iv_caller_icon, "field 'callerIcon'", AppCompatImageView.class);
    target.callerName = Utils.findRequiredViewAsType(source, R.id.tv_caller_name, "field 'callerName'", AppCompatTextView.class);
    target.callerDate = Utils.findRequiredViewAsType(source, R.id.tv_call_date, "field 'callerDate'", AppCompatTextView.class);
    target.callDuration = Utils.findRequiredViewAsType(source, R.id.tv_call_duration, "field 'callDuration'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a repeated call is rejected rather than
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.callerIcon = null;
    target.callerName = null;
    target.callerDate = null;
    target.callDuration = null;

    this.target = null;
  }
}
