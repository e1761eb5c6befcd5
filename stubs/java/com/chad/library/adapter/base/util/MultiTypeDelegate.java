/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): a small working replacement
 * written from the app's calls. */
package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

/**
 * Picks a view type per item and the layout registered for each type.
 */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    /** Used by BaseQuickAdapter. */
    public final int typeOf(T item) {
        return getItemType(item);
    }

    /** Used by BaseQuickAdapter. */
    public final int layoutOf(int type) {
        return mLayouts.get(type);
    }
}
