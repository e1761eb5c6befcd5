/*
 * Stores the attached view in mView and clears it in destroyview; subclass code running after that
 * sees null.
 */
package com.home.myapplication.base;

public class BasePresenter<T extends BaseContract.Baseview> implements BaseContract.Basepresenter<T> {
    /**
     * view引用
     */
    protected T mView;

    /**
     * 绑定view
     */
    @Override
    public void attachview(T mView) {
        this.mView = mView;
    }

    /**解绑*/
    @Override
    public void destroyview() {
        if (mView != null) {
            mView = null;
        }
    }
}
