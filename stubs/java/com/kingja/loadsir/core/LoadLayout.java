/* Stand-in for LoadSir (com.kingja.loadsir): a small working replacement written from the app's calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the registered view's place and shows either that view (success) or one callback page over it (the
 * view is then INVISIBLE).
 */
public class LoadLayout extends FrameLayout {
    private final List<Callback> mRegistered;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private View mContent;
    private Callback mShown;

    LoadLayout(Context context, List<Callback> registered, Callback.OnReloadListener onReloadListener) {
        super(context);
        mRegistered = registered;
        mOnReloadListener = onReloadListener;
    }

    void setContent(View content) {
        mContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** This layout's own copy of a callback added to LoadSir. */
    Callback callbackOf(Class<? extends Callback> cls) {
        Callback callback = mCallbacks.get(cls);
        if (callback == null) {
            boolean added = false;
            for (Callback registered : mRegistered) {
                added |= registered.getClass() == cls;
            }
            if (!added) {
                throw new IllegalArgumentException(cls.getName() + " was not added to LoadSir");
            }
            try {
                // A fresh instance from the no-arg constructor, so fields set on the registered
                // callback are not carried over; LoadSir itself copies the registered instance by
                // serialising it.
                callback = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(cls.getName() + " needs a public no-arg constructor", e);
            }
            mCallbacks.put(cls, callback);
        }
        return callback;
    }

    View viewOf(Callback callback) {
        return callback.getRootView(getContext(), mOnReloadListener);
    }

    void showCallback(Class<? extends Callback> cls) {
        Callback callback = callbackOf(cls);
        if (callback == mShown) {
            return;
        }
        hideShown();
        View view = viewOf(callback);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContent.setVisibility(View.INVISIBLE);
        mShown = callback;
        callback.onAttach(getContext(), view);
    }

    void showSuccess() {
        hideShown();
        mContent.setVisibility(View.VISIBLE);
    }

    private void hideShown() {
        if (mShown != null) {
            removeView(viewOf(mShown));
            Callback hidden = mShown;
            mShown = null;
            hidden.onDetach();
        }
    }
}
