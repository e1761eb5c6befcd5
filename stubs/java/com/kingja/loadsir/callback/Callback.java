/* Stand-in for LoadSir (com.kingja.loadsir): a small working replacement written from the app's calls. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state page (loading, empty, error ...). Each LoadLayout holds its own instance, made with the no-arg
 * constructor. A tap on the page calls the reload listener unless onReloadEvent returns true.
 */
public abstract class Callback {
    private View mRootView;

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** Return true to keep a tap from reloading. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The page was shown. */
    public void onAttach(Context context, View view) {
    }

    /** The page was hidden. */
    public void onDetach() {
    }

    /** Used by LoadLayout: the page, inflated on first use. */
    public View getRootView(final Context context, final OnReloadListener listener) {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onReloadEvent(context, mRootView) && listener != null) {
                        listener.onReload(v);
                    }
                }
            });
        }
        return mRootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
