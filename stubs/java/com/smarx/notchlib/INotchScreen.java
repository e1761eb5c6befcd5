/* Stand-in for NotchScreenTool (com.smarx.notchlib): a small working replacement written from the app's calls. */
package com.smarx.notchlib;

/**
 * Types of the notch (display cutout) report.
 */
public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        /** Whether the screen has a cutout. */
        public boolean hasNotch;
    }
}
