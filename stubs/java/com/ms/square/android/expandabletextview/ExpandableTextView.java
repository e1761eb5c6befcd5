/* Stand-in for ExpandableTextView (com.ms.square.android.expandabletextview): a small working replacement written from the app's calls. */
package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A LinearLayout holding, from its layout, a TextView with id expandable_text and a toggle with
 * id expand_collapse. Text longer than MAX_COLLAPSED_LINES is shown collapsed with the toggle
 * visible; a tap on the text or the toggle expands or collapses it. Shorter text hides the toggle.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /** 收起时显示的行数 (the layouts carry no attributes) */
    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTv;
    private View mToggle;
    private boolean mCollapsed = true;
    private boolean mRelayout;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTv = findViewById(R.id.expandable_text);
        mToggle = findViewById(R.id.expand_collapse);
        mTv.setEllipsize(TextUtils.TruncateAt.END);
        mTv.setOnClickListener(this);
        mToggle.setOnClickListener(this);
        updateToggle();
    }

    public void setText(CharSequence text) {
        mRelayout = true;
        mTv.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (mToggle.getVisibility() != VISIBLE) {
            return;
        }
        mCollapsed = !mCollapsed;
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        updateToggle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // 先按全文测量, 超过行数才显示开关并按收起状态再测量
        mToggle.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mToggle.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** An image toggle points down when collapsed and up when expanded; a text toggle says so. */
    private void updateToggle() {
        if (mToggle instanceof ImageView) {
            mToggle.setRotation(mCollapsed ? 0 : 180);
        } else if (mToggle instanceof TextView) {
            ((TextView) mToggle).setText(mCollapsed ? "展开" : "收起");
        }
    }
}
