/*
 * Ties ReadActivity to its layout. The constructor resolves each id from the root view and throws
 * on any missing or mistyped view. It keeps each clickable view in a private field so that unbind
 * can detach its listener. Every click handler forwards to the single target.onClick, which has to
 * tell the buttons apart by the view it receives. tv_pre, tv_next and tv_toolbar_tousu have no
 * activity field, so they are held only here. The constructor must run on the UI thread before
 * unbind.
 */
package com.home.myapplication.ui.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.home.myapplication.R;

/**
 * Binds ReadActivity's 28 fields and routes its twelve clicks to onClick; unbind reverses every
 * step taken here.
 */
public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  /**
   * Each *View field holds a clicked view so unbind can remove its listener after the activity's
   * fields are nulled.
   */
  private View tvPreView;

  private View tvNextView;

  private View tvWordJianView;

  private View tvWordJiaView;

  private View tvSortView;

  private View tvToolbarView;

  private View ivAddShelfView;

  private View tvBtmMuluView;

  private View tvBtmNightView;

  private View tvBtmBookshelfView;

  private View tvBtmSettingView;

  private View tvToolbarTousuView;

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so one object can be cast to the field type and also get
    // a listener.
    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.rbFangzhen = Utils.findRequiredViewAsType(source, R.id.rb_fangzhen, "field 'rbFangzhen'", RadioButton.class);
    target.rbGundong = Utils.findRequiredViewAsType(source, R.id.rb_gundong, "field 'rbGundong'", RadioButton.class);
    // The description string names both the field and the method. It appears in the exception when
    // the id is missing or castView finds the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_word_jian, "field 'tvWordJian' and method 'onClick'");
    target.tvWordJian = Utils.castView(view, R.id.tv_word_jian, "field 'tvWordJian'", TextView.class);
    tvWordJianView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onClick picks its action from that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_jia, "field 'tvWordJia' and method 'onClick'");
    target.tvWordJia = Utils.castView(view, R.id.tv_word_jia, "field 'tvWordJia'", TextView.class);
    tvWordJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The pageview element must be the reader's own PageView class, or the lookup throws.
    target.pageview = Utils.findRequiredViewAsType(source, R.id.pageview, "field 'pageview'", PageView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.flAdChapter = Utils.findRequiredViewAsType(source, R.id.fl_ad_chapter, "field 'flAdChapter'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar, "field 'tvToolbar' and method 'onClick'");
    // tv_toolbar must be an ImageView or a subclass, despite its prefix, or castView throws.
    target.tvToolbar = Utils.castView(view, R.id.tv_toolbar, "field 'tvToolbar'", ImageView.class);
    tvToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btm_mulu, "field 'tvBtmMulu' and method 'onClick'");
    target.tvBtmMulu = Utils.castView(view, R.id.tv_btm_mulu, "field 'tvBtmMulu'", TextView.class);
    tvBtmMuluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btm_setting, "field 'tvBtmSetting' and method 'onClick'");
    target.tvBtmSetting = Utils.castView(view, R.id.tv_btm_setting, "field 'tvBtmSetting'", TextView.class);
    tvBtmSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity field is tvBtmBookShelf while the holder here is tvBtmBookshelfView; each keeps
    // its own spelling in unbind.
    view = Utils.findRequiredView(source, R.id.tv_btm_bookshelf, "field 'tvBtmBookShelf' and method 'onClick'");
    target.tvBtmBookShelf = Utils.castView(view, R.id.tv_btm_bookshelf, "field 'tvBtmBookShelf'", TextView.class);
    tvBtmBookshelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btm_night, "field 'tvBtmNight' and method 'onClick'");
    target.tvBtmNight = Utils.castView(view, R.id.tv_btm_night, "field 'tvBtmNight'", TextView.class);
    tvBtmNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSettingSkip = Utils.findRequiredViewAsType(source, R.id.ll_setting_skip, "field 'llSettingSkip'", LinearLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", RelativeLayout.class);
    target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.llCatalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'llCatalog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_shelf, "field 'ivAddShelf' and method 'onClick'");
    target.ivAddShelf = Utils.castView(view, R.id.iv_add_shelf, "field 'ivAddShelf'", ImageView.class);
    ivAddShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so any view type in the layout passes.
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", View.class);
    target.rgFanye = Utils.findRequiredViewAsType(source, R.id.rg_fanye, "field 'rgFanye'", RadioGroup.class);
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onClick'");
    tvPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_tousu, "method 'onClick'");
    tvToolbarTousuView = view;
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
    ReadActivity target = this.target;
    // Checked first, so a second unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.rbFangzhen = null;
    target.rbGundong = null;
    target.tvWordJian = null;
    target.tvWordJia = null;
    target.drawerLayout = null;
    target.tvSort = null;
    target.recyclerView = null;
    target.pageview = null;
    target.flAd = null;
    target.rlAd = null;
    target.flAdChapter = null;
    target.tvToolbar = null;
    target.tvBtmMulu = null;
    target.tvBtmSetting = null;
    target.tvBtmBookShelf = null;
    target.tvBtmNight = null;
    target.llSettingSkip = null;
    target.llToolbar = null;
    target.llBtm = null;
    target.llSetting = null;
    target.llCatalog = null;
    target.ivAddShelf = null;
    target.viewBg = null;
    target.rgFanye = null;
    target.rvBg = null;

    // Removing the listener drops the anonymous handler, and with it the view's reference to the
    // activity.
    tvPreView.setOnClickListener(null);
    tvPreView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvWordJianView.setOnClickListener(null);
    tvWordJianView = null;
    tvWordJiaView.setOnClickListener(null);
    tvWordJiaView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvToolbarView.setOnClickListener(null);
    tvToolbarView = null;
    ivAddShelfView.setOnClickListener(null);
    ivAddShelfView = null;
    tvBtmMuluView.setOnClickListener(null);
    tvBtmMuluView = null;
    tvBtmNightView.setOnClickListener(null);
    tvBtmNightView = null;
    tvBtmBookshelfView.setOnClickListener(null);
    tvBtmBookshelfView = null;
    tvBtmSettingView.setOnClickListener(null);
    tvBtmSettingView = null;
    tvToolbarTousuView.setOnClickListener(null);
    tvToolbarTousuView = null;
  }
}
