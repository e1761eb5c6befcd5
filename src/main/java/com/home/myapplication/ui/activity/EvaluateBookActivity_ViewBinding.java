/*
 * Connects EvaluateBookActivity's annotated fields and click handler to views in its layout, and
 * later undoes that link. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. The back and save views also get click listeners
 * that forward to the activity's onClick. unbind clears those fields and listeners and may be
 * called only once.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;
import com.willy.ratingbar.ScaleRatingBar;

public class EvaluateBookActivity_ViewBinding implements Unbinder {
  private EvaluateBookActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the save button has no field on the
   * activity.
   */
  private View titleBackView;
  private View saveView;

  @UiThread
  public EvaluateBookActivity_ViewBinding(EvaluateBookActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateBookActivity_ViewBinding(final EvaluateBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
    titleBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a fast double tap on back or save normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoverLabel = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_cover_label, "field 'tvCoverLabel'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.srbStart = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.srb_start, "field 'srbStart'", ScaleRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_score, "field 'tvScore'", TextView.class);
    target.srbStartMax = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.srb_start_max, "field 'srbStartMax'", ScaleRatingBar.class);
    target.tvStartMaxNum = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_start_max_num, "field 'tvStartMaxNum'", TextView.class);
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.btn_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateBookActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTxt = null;
    target.ivCover = null;
    target.tvCoverLabel = null;
    target.tvBookName = null;
    target.srbStart = null;
    target.tvScore = null;
    target.srbStartMax = null;
    target.tvStartMaxNum = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
