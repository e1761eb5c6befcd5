/*
 * Connects DetailsActivity's view fields to views found by id under a root view, and sends clicks
 * on six of them to the activity's onClick. The constructor resolves every required view, assigns
 * the fields and keeps its own references to the clickable views. unbind reverses this: it nulls
 * the activity's fields and detaches every listener. A second call throws.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hwly.cwgpro.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private DetailsActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, even for those the
   * activity has no field for.
   */
  private View titleBackView;

  private View subscribeView;

  private View bookShelfAddView;

  private View readView;

  private View catalogView;

  private View srbView;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // The window decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup throw, and the quoted text
    // names the field in that error.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleBarTitle'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_back, "field 'titleBarBack'", TextView.class);
    titleBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids from two R classes are mixed here, matching the ids used in the activity's annotations.
    target.rlLoading = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCoverLabel = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_cover_label, "field 'tvCoverLabel'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_bookName, "field 'tvBookName'", TextView.class);
    target.srbStart = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.srb_start, "field 'srbStart'", ScaleRatingBar.class);
    target.tvStartNum = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_start_num, "field 'tvStartNum'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_words, "field 'tvWords'", TextView.class);
    target.srbPingfeStart = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.srb_pingfe_start, "field 'srbPingfeStart'", ScaleRatingBar.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
    target.tvPingFen = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_pingfen, "field 'tvPingFen'", TextView.class);
    target.tvNewChapter = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_new_chapter, "field 'tvNewChapter'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_subscribe, "field 'tvSubscribe' and method 'onClick'");
    target.tvSubscribe = Utils.castView(view, com.home.myapplication.R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_bookshelf_add, "field 'tvBookShelfAdd' and method 'onClick'");
    target.tvBookShelfAdd = Utils.castView(view, com.home.myapplication.R.id.tv_bookshelf_add, "field 'tvBookShelfAdd'", TextView.class);
    bookShelfAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAd = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRvTitle = Utils.findRequiredViewAsType(source, com.home.myapplication.R.id.tv_rv_title, "field 'tvRvTitle'", TextView.class);
    // tv_read, rl_catalog and ll_srb have no activity field; they are only click targets, so only
    // the local reference is kept.
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.tv_read, "method 'onClick'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.rl_catalog, "method 'onClick'");
    catalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.home.myapplication.R.id.ll_srb, "method 'onClick'");
    srbView = view;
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
    DetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind.
    target.titleBarTitle = null;
    target.titleBarBack = null;
    target.rlLoading = null;
    target.ivCover = null;
    target.tvCoverLabel = null;
    target.tvBookName = null;
    target.srbStart = null;
    target.tvStartNum = null;
    target.tvAuthor = null;
    target.tvWords = null;
    target.srbPingfeStart = null;
    target.expandableTextView = null;
    target.tvPingFen = null;
    target.tvNewChapter = null;
    target.tvHours = null;
    target.flowLayout = null;
    target.tvSubscribe = null;
    target.tvBookShelfAdd = null;
    target.rlAd = null;
    target.flAd = null;
    target.recyclerView = null;
    target.tvRvTitle = null;

    // Each listener captures target, so removing it also drops that reference from the view.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    bookShelfAddView.setOnClickListener(null);
    bookShelfAddView = null;
    readView.setOnClickListener(null);
    readView = null;
    catalogView.setOnClickListener(null);
    catalogView = null;
    srbView.setOnClickListener(null);
    srbView = null;
  }
}
