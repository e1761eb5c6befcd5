/* Stand-in for LDialog (top.limuyang2.ldialog): a small working replacement written from the app's calls. */
package top.limuyang2.ldialog.base;

/**
 * Fills in the dialog's views once its layout has been inflated.
 */
public abstract class ViewHandlerListener {

    public abstract void convertView(ViewHolder holder, BaseLDialog<?> dialog);
}
