/* Stand-in for LDialog (top.limuyang2.ldialog): a small working replacement written from the app's calls. */
package top.limuyang2.ldialog.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds (and caches) views of the dialog's inflated layout.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
