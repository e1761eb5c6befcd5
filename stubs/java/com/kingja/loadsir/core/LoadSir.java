/* Stand-in for LoadSir (com.kingja.loadsir): a small working replacement written from the app's calls. */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the callbacks configured once (beginBuilder()...commit()) and wraps views in LoadLayouts.
 */
public class LoadSir {
    private static LoadSir sDefault = new LoadSir(new Builder());

    private final List<Callback> mCallbacks;
    private final Class<? extends Callback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = builder.mCallbacks;
        mDefaultCallback = builder.mDefaultCallback;
    }

    public static LoadSir getDefault() {
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts a LoadLayout in the target's place (same parent, index and LayoutParams) with the target inside,
     * and shows the default callback. A target without a parent gets a LoadLayout without one. A target
     * registered again (still inside an earlier LoadLayout) leaves that one, and the new layout takes its place.
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        View place = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof LoadLayout) {
            LoadLayout old = (LoadLayout) parent;
            old.showSuccess();
            old.removeView(target);
            place = old;
            parent = (ViewGroup) old.getParent();
        }
        LoadLayout loadLayout = new LoadLayout(target.getContext(), mCallbacks, onReloadListener);
        ViewGroup.LayoutParams lp = place.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(place);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, lp);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.setContent(target);
        if (mDefaultCallback != null) {
            loadLayout.showCallback(mDefaultCallback);
        }
        return new LoadService(loadLayout);
    }

    public static class Builder {
        private final List<Callback> mCallbacks = new ArrayList<>();
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            sDefault = new LoadSir(this);
        }
    }
}
