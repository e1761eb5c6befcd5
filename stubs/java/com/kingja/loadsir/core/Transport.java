/* Stand-in for LoadSir (com.kingja.loadsir): a small working replacement written from the app's calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/**
 * Edits a callback's view (see LoadService.setCallBack).
 */
public interface Transport {
    void order(Context context, View view);
}
