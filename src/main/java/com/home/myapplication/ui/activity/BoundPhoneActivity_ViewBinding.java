/*
 * Binds a BoundPhoneActivity's title line and back view to its fields and nulls them in unbind,
 * which throws if it runs a second time. No click listeners are set, so unbind has nothing to
 * detach.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.myapplication.R;

public class BoundPhoneActivity_ViewBinding implements Unbinder {
  private BoundPhoneActivity target;

  @UiThread
  public BoundPhoneActivity_ViewBinding(BoundPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundPhoneActivity_ViewBinding(BoundPhoneActivity target, View source) {
    this.target = target;

    // The field's type is View, so no cast is needed; the lookup still throws if the id is absent.
    target.titltBarLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'titltBarLine'");
    target.titleBarBack = Utils.findRequiredViewAsType(source, com.hwly.cwgpro.R.id.title_back, "field 'titleBarBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundPhoneActivity target = this.target;
    // A null target means that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titltBarLine = null;
    target.titleBarBack = null;
  }
}
