/*
 * Wires DialogBookShelfDelView's cancel and delete buttons to its onClick and keeps both views so
 * unbind can detach them. The one-argument constructor searches the dialog window's decor view, so
 * the window must exist. ButterKnife.bind in onCreateView uses the two-argument form with the
 * inflated layout instead.
 */
package com.home.myapplication.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.home.myapplication.R;

public class DialogBookShelfDelView_ViewBinding implements Unbinder {
    private DialogBookShelfDelView target;

    private View tvDialogCancelView;
    private View tvDialogDelView;

    @UiThread
    public DialogBookShelfDelView_ViewBinding(DialogBookShelfDelView target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogBookShelfDelView_ViewBinding(final DialogBookShelfDelView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and its message names the
        // method the view was meant for. DebouncingOnClickListener drops rapid repeat taps, so a
        // fast double tap is less likely to reach onClick twice.
        view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onClick'");
        tvDialogCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_del, "method 'onClick'");
        tvDialogDelView = view;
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
        // A second unbind throws instead of passing silently. Clearing target first marks the
        // bindings as gone before the listeners are removed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        tvDialogCancelView.setOnClickListener(null);
        tvDialogCancelView = null;
        tvDialogDelView.setOnClickListener(null);
        tvDialogDelView = null;
    }
}
