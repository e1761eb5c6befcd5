/*
 * Supplies the bound-phone layout and binds its back view and title line; every lifecycle hook is
 * empty, so the screen shows the layout unchanged, with no data loading or click handling.
 */
package com.home.myapplication.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.home.myapplication.base.BaseActivtiy;
import com.hwly.cwgpro.R;

public class BoundPhoneActivity extends BaseActivtiy {
    @BindView(R.id.title_back)
    TextView titleBarBack;
    @BindView(com.home.myapplication.R.id.view_title_line)
    View titltBarLine;

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.activity_bound_phone;
    }

    @Override
    protected void initLoadBefore() {

    }
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

}
