/*
 * Connects ChapterListActivity's title text, back button, sort button and RecyclerView to its
 * fields by view id, and undoes that connection. The constructor looks each view up under a root
 * view and stores it in the activity's field. Both buttons get a debouncing listener that forwards
 * clicks to the activity's onClick. unbind nulls those fields and listeners, and it may run only
 * once.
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

public class ChapterListActivity_ViewBinding implements Unbinder {
  private ChapterListActivity target;

  private View titleBackView;

  private View titleSignView;

  @UiThread
  public ChapterListActivity_ViewBinding(ChapterListActivity activity) {
    // Uses the window's decor view as the lookup root, so any id in the activity's inflated layout
    // can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChapterListActivity_ViewBinding(final ChapterListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleBarTitle'", TextView.class);
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_back, "field 'titleBarBack'", TextView.class);
    // Kept so that unbind can remove the listener after the activity's field has been nulled.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onClick'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    titleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterListActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarTitle = null;
    target.titleBarBack = null;
    target.titleSign = null;
    target.recyclerView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleSignView.setOnClickListener(null);
    titleSignView = null;
  }
}
