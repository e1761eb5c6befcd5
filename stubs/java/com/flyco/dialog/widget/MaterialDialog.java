/* Stand-in for FlycoDialog (com.flyco.dialog): a small working replacement written from the app's calls. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Material-style alert: a title, a message and a right-aligned row of buttons, built in code.
 * Button i takes btnText[i], btnTextColor[i] and listener i. A button with a listener only calls
 * it (closing is left to the listener); a button without one dismisses the dialog.
 */
public class MaterialDialog extends BaseDialog<MaterialDialog> {
    private String mTitle = "";
    private String mContent = "";
    private String[] mBtnTexts = {"取消", "确定"};
    private int mBgColor = Color.WHITE;
    private int mTitleTextColor = Color.parseColor("#DE000000");
    private int mContentTextColor = Color.parseColor("#8A000000");
    private int[] mBtnTextColors = {Color.parseColor("#8A000000"), Color.parseColor("#8A000000")};
    private OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[0];

    private LinearLayout mLlContainer;
    private TextView mTvTitle;
    private TextView mTvContent;
    private LinearLayout mLlBtns;

    public MaterialDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public MaterialDialog title(String title) {
        mTitle = title;
        return this;
    }

    public MaterialDialog content(String content) {
        mContent = content;
        return this;
    }

    /**
     * This stub makes one button per text, in any number, and no buttons for an empty array;
     * FlycoDialog's alert dialogs take one to three texts and throw IllegalStateException outside
     * that range.
     */
    public MaterialDialog btnText(String... btnTexts) {
        mBtnTexts = btnTexts;
        return this;
    }

    public MaterialDialog bgColor(int bgColor) {
        mBgColor = bgColor;
        return this;
    }

    public MaterialDialog titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public MaterialDialog contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return this;
    }

    public MaterialDialog btnTextColor(int... btnTextColors) {
        mBtnTextColors = btnTextColors;
        return this;
    }

    /**
     * Unchecked here as well: listeners past the last button are ignored and a missing one leaves
     * its button dismissing the dialog, while the library throws IllegalStateException unless it
     * gets one to three listeners.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mOnBtnClickLs = onBtnClickLs;
    }

    @Override
    public View onCreateView() {
        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(18);
        mTvTitle.setPadding(dp(20), dp(20), dp(20), 0);
        mLlContainer.addView(mTvTitle);

        mTvContent = new TextView(mContext);
        mTvContent.setTextSize(15);
        mTvContent.setPadding(dp(20), dp(15), dp(20), dp(15));
        mLlContainer.addView(mTvContent);

        mLlBtns = new LinearLayout(mContext);
        mLlBtns.setGravity(Gravity.END);
        mLlBtns.setPadding(dp(8), 0, dp(8), dp(8));
        mLlContainer.addView(mLlBtns);
        return mLlContainer;
    }

    @Override
    public void setUiBeforShow() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBgColor);
        bg.setCornerRadius(dp(3));
        mLlContainer.setBackground(bg);

        mTvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);

        mLlBtns.removeAllViews();
        for (int i = 0; i < mBtnTexts.length; i++) {
            final int index = i;
            TextView btn = new TextView(mContext);
            btn.setText(mBtnTexts[i]);
            btn.setTextSize(15);
            btn.setPadding(dp(15), dp(10), dp(15), dp(10));
            if (i < mBtnTextColors.length) {
                btn.setTextColor(mBtnTextColors[i]);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < mOnBtnClickLs.length && mOnBtnClickLs[index] != null) {
                        mOnBtnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mLlBtns.addView(btn);
        }
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
