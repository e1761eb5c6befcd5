/* Stand-in for LDialog (top.limuyang2.ldialog): a small working replacement written from the app's calls. */
package top.limuyang2.ldialog;

import android.support.v4.app.FragmentManager;

import top.limuyang2.ldialog.base.BaseLDialog;
import top.limuyang2.ldialog.base.ViewHandlerListener;

/**
 * The plain dialog: LDialog.Companion.init(fragmentManager), then the chained setters, the view
 * handler and show().
 */
public class LDialog extends BaseLDialog<LDialog> {
    /** Kotlin-style companion, as Java callers reach it. */
    public static final Companion Companion = new Companion();

    public LDialog setViewHandlerListener_2(ViewHandlerListener listener) {
        mViewHandlerListener = listener;
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public LDialog init(FragmentManager fragmentManager) {
            LDialog dialog = new LDialog();
            dialog.mFragmentManager = fragmentManager;
            return dialog;
        }
    }
}
