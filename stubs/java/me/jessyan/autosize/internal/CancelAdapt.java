/* Stand-in for AndroidAutoSize (me.jessyan.autosize): a small working replacement written from the app's calls. */
package me.jessyan.autosize.internal;

/**
 * Marker: an activity implementing it keeps the system density (no screen adaptation).
 */
public interface CancelAdapt {
}
