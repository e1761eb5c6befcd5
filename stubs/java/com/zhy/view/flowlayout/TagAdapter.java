/* Stand-in for FlowLayout (com.zhy.view.flowlayout): a small working replacement written from the app's calls. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives TagFlowLayout one view per item and the positions to show as selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mSelected = new HashSet<>();
    private Runnable mOnChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Marks these positions as selected; the layout showing this adapter is rebuilt. */
    public void setSelectedList(int... positions) {
        mSelected.clear();
        for (int position : positions) {
            mSelected.add(position);
        }
        if (mOnChanged != null) {
            mOnChanged.run();
        }
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    Set<Integer> getSelected() {
        return mSelected;
    }

    void setOnChanged(Runnable onChanged) {
        mOnChanged = onChanged;
    }
}
