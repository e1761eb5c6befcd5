/* Stand-in for skin-support (skin.support): a small working replacement written from the app's calls. */
package skin.support.observe;

/**
 * Told when the skin changes.
 */
public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object o);
}
