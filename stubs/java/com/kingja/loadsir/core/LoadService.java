/* Stand-in for LoadSir (com.kingja.loadsir): a small working replacement written from the app's calls. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

/**
 * Switches the states of one registered view.
 */
public class LoadService {
    private final LoadLayout mLoadLayout;

    LoadService(LoadLayout loadLayout) {
        mLoadLayout = loadLayout;
    }

    public void showCallback(Class<? extends Callback> callback) {
        mLoadLayout.showCallback(callback);
    }

    public void showSuccess() {
        mLoadLayout.showSuccess();
    }

    /** Runs transport on the callback's page now; the change stays for every later showCallback. */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(mLoadLayout.getContext(), mLoadLayout.viewOf(mLoadLayout.callbackOf(callback)));
        return this;
    }

    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }
}
