/*
 * Connects DialogNewsWelfareView to its layout. iv_cover is both stored in the ivCover field and
 * given a click listener, while iv_dialog_close only gets a click listener. Both clicks go through
 * debouncing listeners to onClick. unbind clears the field and both listeners and throws if
 * already cleared.
 */
package com.home.myapplication.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.home.myapplication.R;

public class DialogNewsWelfareView_ViewBinding implements Unbinder {
    private DialogNewsWelfareView target;

    private View ivCoverView;
    private View ivDialogCloseView;

    @UiThread
    public DialogNewsWelfareView_ViewBinding(DialogNewsWelfareView target) {
        // Needs the dialog's window to exist. ButterKnife.bind in onCreateView passes the inflated
        // view instead.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogNewsWelfareView_ViewBinding(final DialogNewsWelfareView target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click target. castView throws if the view is
        // not an ImageView, and the description names both uses, so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        ivCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onClick'");
        ivDialogCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogNewsWelfareView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;

        ivCoverView.setOnClickListener(null);
        ivCoverView = null;
        ivDialogCloseView.setOnClickListener(null);
        ivDialogCloseView = null;
    }
}
