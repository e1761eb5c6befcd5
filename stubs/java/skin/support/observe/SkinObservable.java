/* Stand-in for skin-support (skin.support): a small working replacement written from the app's calls. */
package skin.support.observe;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the skin observers and notifies them in order of registration.
 */
public class SkinObservable {
    private final List<SkinObserver> mObservers = new ArrayList<>();

    public synchronized void addObserver(SkinObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        mObservers.remove(observer);
    }

    public void notifyUpdateSkin() {
        List<SkinObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(mObservers);
        }
        for (SkinObserver observer : observers) {
            observer.updateSkin(this, null);
        }
    }
}
