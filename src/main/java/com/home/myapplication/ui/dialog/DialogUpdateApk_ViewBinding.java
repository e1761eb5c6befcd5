/*
 * Binds DialogUpdateApk's progress text field to the view with id tv_dialog_pro, and clears that
 * field again on unbind.
 */
package com.home.myapplication.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.myapplication.R;

public class DialogUpdateApk_ViewBinding implements Unbinder {
  private DialogUpdateApk target;

  @UiThread
  public DialogUpdateApk_ViewBinding(DialogUpdateApk target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogUpdateApk_ViewBinding(DialogUpdateApk target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView, so a layout change fails here rather
    // than later in setProgress.
    target.tvDialogPro = Utils.findRequiredViewAsType(source, R.id.tv_dialog_pro, "field 'tvDialogPro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be cleared first, and a second unbind throws.
    DialogUpdateApk target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogPro = null;
  }
}
