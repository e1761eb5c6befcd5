/* Stand-in for FlycoDialog (com.flyco.dialog): a small working replacement written from the app's calls. */
package com.flyco.dialog.listener;

/**
 * Click callback of one MaterialDialog button.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
