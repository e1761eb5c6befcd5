/*
 * Butter Knife binding for WebReadActivity. The constructor looks up each required view by id
 * under the source view and assigns it to the activity's fields, throwing if a view is missing or
 * has the wrong type. tv_sort also gets a debounced click listener that forwards to onClick.
 * unbind clears every field and that listener, and a second call throws.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;

public class WebReadActivity_ViewBinding implements Unbinder {
  private WebReadActivity target;
  /**
   * Kept so unbind can remove the click listener from tv_sort.
   */
  private View sortClickView;

  @UiThread
  public WebReadActivity_ViewBinding(WebReadActivity target) {
    // With no source given, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebReadActivity_ViewBinding(final WebReadActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.llCatalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'llCatalog'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    View view;
    // One lookup serves both the tvSort field and the click binding, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    sortClickView = view;
    // The debouncing listener drops rapid repeat clicks, so each doClick reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llwebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llwebview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebReadActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.drawerLayout = null;
    target.llCatalog = null;
    target.ivCover = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.tvSort = null;
    target.recyclerView = null;
    target.llwebview = null;

    // Removing the listener lets the view drop its reference back to the activity.
    sortClickView.setOnClickListener(null);
    sortClickView = null;
  }
}
