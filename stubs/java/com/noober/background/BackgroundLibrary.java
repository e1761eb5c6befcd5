/* Stand-in for BackgroundLibrary (com.noober.background): a small working replacement written from the app's calls. */
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * The library turns bl_* layout attributes into backgrounds through an inflater factory. The
 * layouts here carry no bl_* attributes (backgrounds come from drawables, or from
 * DrawableCreator in code), so there is nothing to translate: inject2 leaves the inflater's own
 * factory (AppCompat's) in place and returns the inflater.
 */
public class BackgroundLibrary {

    public static LayoutInflater inject2(Context context) {
        return LayoutInflater.from(context);
    }
}
