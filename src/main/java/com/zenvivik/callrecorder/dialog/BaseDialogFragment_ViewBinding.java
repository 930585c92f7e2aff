/*
 * Connects the eleven clickable views of a BaseDialogFragment layout to its themeSelect method and
 * later disconnects them. The constructor looks up each view under source by id, keeps it in a
 * field and installs a debouncing click listener that forwards the clicked view. unbind detaches
 * every listener, drops the views and the target, and may run only once. Construction must follow
 * inflation of a layout that contains all eleven ids, since a missing one fails the lookup.
 */
package com.zenvivik.callrecorder.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.callrecorder.R;

public class BaseDialogFragment_ViewBinding<T extends BaseDialogFragment> implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Each view field is kept only so unbind can remove its listener and drop the reference.
   */
  private View view2131689660;

  private View view2131689659;

  private View view2131689640;

  private View view2131689642;

  private View view2131689644;

  private View view2131689646;

  private View view2131689648;

  private View view2131689650;

  private View view2131689652;

  private View view2131689654;

  private View view2131689656;

  @UiThread
  public BaseDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'themeSelect'");
    view2131689660 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap reaches themeSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'themeSelect'");
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    // The nine color views are wired the same way, and themeSelect tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.theme_color_0, "method 'themeSelect'");
    view2131689640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_1, "method 'themeSelect'");
    view2131689642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_2, "method 'themeSelect'");
    view2131689644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_3, "method 'themeSelect'");
    view2131689646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_4, "method 'themeSelect'");
    view2131689648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_5, "method 'themeSelect'");
    view2131689650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_6, "method 'themeSelect'");
    view2131689652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_7, "method 'themeSelect'");
    view2131689654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_8, "method 'themeSelect'");
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these listeners are still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Stops a second unbind, whose null fields would otherwise fail on the calls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners stops clicks from reaching the target, and nulling the fields lets
    // the views be released along with the fragment.
    view2131689660.setOnClickListener(null);
    view2131689660 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
    view2131689640.setOnClickListener(null);
    view2131689640 = null;
    view2131689642.setOnClickListener(null);
    view2131689642 = null;
    view2131689644.setOnClickListener(null);
    view2131689644 = null;
    view2131689646.setOnClickListener(null);
    view2131689646 = null;
    view2131689648.setOnClickListener(null);
    view2131689648 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;
    view2131689652.setOnClickListener(null);
    view2131689652 = null;
    view2131689654.setOnClickListener(null);
    view2131689654 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;

    this.target = null;
  }
}
