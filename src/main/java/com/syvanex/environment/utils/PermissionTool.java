/*
 * Four helpers request a fixed set of runtime permissions through XXPermissions from an Activity,
 * and all share one callback pattern. The listener runs only when every requested permission is
 * granted. A partial grant does nothing in onGranted. Any denial shows a toast and opens the
 * system settings page for the denied permissions. The result arrives through the callback, so
 * callers continue their work inside successGet rather than after the call returns.
 */
package com.syvanex.environment.utils;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.syvanex.environment.listener.PermissionSuccessListener;
import com.jke.netlibrary.net.utils.ToastUtil;

import java.util.List;

public class PermissionTool {

    public static final int REQUEST_SELECT_IMAGES_CODE = 1;

    /**
     * 检查相机、存储和录音权限
     */
    public static void checkCallPermission(Activity context, PermissionSuccessListener listener) {
        // Requests camera, the storage group and audio recording together.
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                            // all is false on a partial grant, and then nothing happens here; a
                            // null listener also makes a full grant a no-op.
                            if (all&&listener!=null) {
                               listener.successGet();
                            }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never marks a permanent denial. Both branches open the settings page for
                        // the denied list and differ only in the toast. One says the permission
                        // was permanently refused, the other that it could not be obtained, and
                        // both ask the user to grant it by hand.
                        if (never) {
                            ToastUtil.showToast(context,"被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            ToastUtil.showToast(context,"获取权限失败，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }
    /**
     * 检查存储和录音权限
     */
    public static void checkAudioPermission(Activity context, PermissionSuccessListener listener) {
        // Same flow for the storage group and audio recording, without the camera.
        XXPermissions.with(context)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The listener fires only when both the storage group and audio recording
                        // are granted.
                        if (all&&listener!=null) {
                            listener.successGet();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Permanent or not, the user is sent to settings for the denied
                        // permissions after the toast.
                        if (never) {
                            ToastUtil.showToast(context,"被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            ToastUtil.showToast(context,"获取权限失败，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }

    /**
     * 检查读取存储权限
     */
    public static void checkStoragePermission(Activity context, PermissionSuccessListener listener) {
        // Storage group alone.
        XXPermissions.with(context)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant of the storage group does not call the listener.
                        if (all&&listener!=null) {
                            listener.successGet();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Same toast-then-settings handling as the other helpers, so a denial
                        // never reaches the listener.
                        if (never) {
                            ToastUtil.showToast(context,"被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            ToastUtil.showToast(context,"获取权限失败，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }

    /**
     * 检查相机和存储权限
     */
    public static void checkCameraPermission(Activity context, PermissionSuccessListener listener) {
        // Camera plus the storage group, without audio.
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all&&listener!=null) {
                            listener.successGet();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Both branches open the settings page; only the toast text tells a
                        // permanent denial apart.
                        if (never) {
                            ToastUtil.showToast(context,"被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            ToastUtil.showToast(context,"获取权限失败，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }
}
