/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.syvanex.environment;

public final class Manifest {

    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.syvanex.environment.permission.JPUSH_MESSAGE";
    }
}
