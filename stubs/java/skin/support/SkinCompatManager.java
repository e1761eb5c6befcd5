/* Stand-in for skin-support (skin.support): a small working replacement written from the app's calls. */
package skin.support;

import android.content.Context;
import android.content.res.Resources;

import skin.support.observe.SkinObservable;

/**
 * Keeps the current skin name ("" is the default skin) and tells the skin-aware views when it
 * changes. Only built-in skins exist: under skin "night" a resource named x is replaced by the
 * resource x_night of the same type when the app has one. With init(context) the name is saved and
 * loadSkin() brings it back on the next start.
 */
public class SkinCompatManager extends SkinObservable {
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;
    private static final String PREF_NAME = "skin_support";
    private static final String KEY_SKIN_NAME = "skin_name";

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private Context mAppContext;
    private String mSkinName = "";

    private SkinCompatManager() {
    }

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public static SkinCompatManager init(Context context) {
        INSTANCE.mAppContext = context.getApplicationContext();
        return INSTANCE;
    }

    /** Loads the skin saved by the last loadSkin / restoreDefaultTheme. */
    public void loadSkin() {
        String saved = mAppContext == null ? ""
                : mAppContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_SKIN_NAME, "");
        loadSkin(saved, SKIN_LOADER_STRATEGY_BUILD_IN);
    }

    /** Switches to the built-in skin skinName and refreshes the skin-aware views. */
    public void loadSkin(String skinName, int strategy) {
        mSkinName = skinName == null ? "" : skinName;
        if (mAppContext != null) {
            mAppContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_SKIN_NAME, mSkinName).apply();
        }
        notifyUpdateSkin();
    }

    /** Back to the default skin. */
    public void restoreDefaultTheme() {
        loadSkin("", SKIN_LOADER_STRATEGY_BUILD_IN);
    }

    /**
     * The id of resId's counterpart in the current skin (entry name + "_" + skin name), or resId
     * itself under the default skin or when the app has no such resource.
     */
    public int getSkinResId(Context context, int resId) {
        if (mSkinName.isEmpty() || resId == 0) {
            return resId;
        }
        Resources res = context.getResources();
        int skinId = res.getIdentifier(res.getResourceEntryName(resId) + "_" + mSkinName,
                res.getResourceTypeName(resId), res.getResourcePackageName(resId));
        return skinId != 0 ? skinId : resId;
    }
}
