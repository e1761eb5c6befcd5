/*
 * Looks up DialogForceUpdateView's message TextView and save button in source and assigns the
 * TextView to the dialog's field. It routes save clicks through a debouncing listener to onClick.
 * unbind clears the field and the listener and throws if run twice.
 */
package com.home.myapplication.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.home.myapplication.R;

public class DialogForceUpdateView_ViewBinding implements Unbinder {
    private DialogForceUpdateView target;

    private View tvDialogSaveView;

    @UiThread
    public DialogForceUpdateView_ViewBinding(DialogForceUpdateView target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogForceUpdateView_ViewBinding(final DialogForceUpdateView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if tv_dialog_msg is missing or is not a TextView, so
        // setText in onCreateView is not reached with a null field.
        target.tvDialogMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_msg, "field 'tvDialogMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dialog_save, "method 'onClick'");
        tvDialogSaveView = view;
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
        // The local copy lets this.target be cleared first while the dialog's field is still
        // reached through it.
        DialogForceUpdateView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDialogMsg = null;

        tvDialogSaveView.setOnClickListener(null);
        tvDialogSaveView = null;
    }
}
