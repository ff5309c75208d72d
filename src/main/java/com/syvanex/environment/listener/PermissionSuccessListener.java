/*
 * Single no-argument callback, successGet, for a caller to invoke.
 */
package com.syvanex.environment.listener;

public interface PermissionSuccessListener {
    void successGet();
}
