/*
 * LoadSir no-data state that inflates loading_empty and, through onReloadEvent, keeps taps on it
 * from starting a reload.
 */
package com.home.myapplication.mode.callback;

import android.content.Context;
import android.view.View;

import com.home.myapplication.R;
import com.kingja.loadsir.callback.Callback;

/**
 * des:没有数据回调
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loading_empty;
    }

    /**
     * 返回true，拦截点击后的重新加载事件
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
