/*
 * Empty subclass of the support-library DialogFragment that adds no behavior of its own.
 */
package com.home.myapplication.base;

import android.support.v4.app.DialogFragment;

public class BaseDialog extends DialogFragment {
}
