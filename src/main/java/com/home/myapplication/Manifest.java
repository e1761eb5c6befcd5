/*
 * Holds a single custom permission name as a string constant.
 */
package com.home.myapplication;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.hwly.cwgpro.permission.JPUSH_MESSAGE";
    }
}
