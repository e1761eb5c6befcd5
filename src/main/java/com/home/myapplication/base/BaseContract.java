/*
 * Pairs a view contract with a presenter contract. The view shows loading, success, empty or error
 * states and supplies a lifecycle transformer, and the presenter attaches and detaches such a
 * view.
 */
package com.home.myapplication.base;

import android.view.View;

import com.kingja.loadsir.core.LoadService;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseContract {

    interface Baseview {
        /**
         * 显示空白布局
         */
        LoadService showLoading(View layout);

        /**
         * 成功布局
         */
        void showSuccess();

        /**
         * 为空布局
         */
        void showEmpty();

        /**
         * 错误布局
         */
        void showError();

        /**
         * 绑定
         */
        <V> LifecycleTransformer<V> bindToLife();
    }

    /**
     * The type bound ties each presenter to the view interface it drives.
     */
    interface Basepresenter<T extends Baseview> {
        /**
         * 绑定
         */
        void attachview(T mView);

        /**
         * 解绑
         */
        void destroyview();
    }
}
