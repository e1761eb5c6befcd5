/*
 * LoadSir error state inflating loading_error; unlike the empty state it leaves onReloadEvent as
 * inherited.
 */
package com.home.myapplication.mode.callback;

import com.home.myapplication.R;
import com.kingja.loadsir.callback.Callback;

/**
 * des:错误回调
 */

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loading_error;
    }
}
