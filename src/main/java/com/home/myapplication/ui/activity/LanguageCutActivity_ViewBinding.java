/*
 * Ties LanguageCutActivity's title views and list to its layout, and routes back-button clicks to
 * the activity's onClick through a debounced listener. The constructor must finish before the
 * activity uses those fields. unbind nulls them, detaches the listener and throws if called a
 * second time.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;

public class LanguageCutActivity_ViewBinding implements Unbinder {
  private LanguageCutActivity target;

  /**
   * Retained so unbind can remove the click listener from the back view.
   */
  private View titleBackView;

  @UiThread
  public LanguageCutActivity_ViewBinding(LanguageCutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageCutActivity_ViewBinding(final LanguageCutActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, since titleBack is both bound and
    // clickable.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageCutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTxt = null;
    target.recyclerView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
