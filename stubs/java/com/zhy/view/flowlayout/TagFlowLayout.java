/* Stand-in for FlowLayout (com.zhy.view.flowlayout): a small working replacement written from the app's calls. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. Each tag sits in a TagView; a tap toggles its selection and then calls
 * the OnTagClickListener. The XML attribute app:max_select (if the app declares that attr) limits the
 * selection: 1 makes a tap move the selection, n > 1 ignores taps past n, -1 (default) has no limit.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxSelect = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attrs != null && maxSelect != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{maxSelect});
            mSelectedMax = a.getInt(0, -1);
            a.recycle();
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnChanged(new Runnable() {
            @Override
            public void run() {
                buildTags();
            }
        });
        buildTags();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        mSelected.clear();
        mSelected.addAll(mTagAdapter.getSelected());
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            // The wrapper takes the tag's own size and margins; the tag fills it.
            tagView.setLayoutParams(tag.getLayoutParams() != null ? tag.getLayoutParams() : generateDefaultLayoutParams());
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagView.setChecked(mSelected.contains(i));
            addView(tagView);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void select(TagView tagView, int position) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            mSelected.remove(position);
        } else if (mSelectedMax == 1 && mSelected.size() == 1) {
            int old = mSelected.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            mSelected.clear();
            tagView.setChecked(true);
            mSelected.add(position);
        } else if (mSelectedMax <= 0 || mSelected.size() < mSelectedMax) {
            tagView.setChecked(true);
            mSelected.add(position);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
