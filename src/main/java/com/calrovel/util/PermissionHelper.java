/*
 * Asks for runtime permissions on Android 6 and later and reports the outcome through a
 * PermissionCallback. requestPermissions fills a static pending list on first use with storage and
 * fine location, keeps only those not yet granted and requests them. onRequestPermissionsResult
 * then sorts the refusals into ones needing a rationale and ones to enable in settings, and calls
 * one callback. Both methods overwrite the static pending list, so its state carries across calls
 * and across activities.
 */
package com.calrovel.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Null until the first requestPermissions; afterwards it holds the permissions still
     * outstanding, which later requestPermissions calls re-check instead of the defaults.
     */
    private static List<String> pendingPermissions;

    /**
     * 是否可能弹出运行时权限对话框
     */
    public boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 返回之前已经申请权限并拒绝的权限列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    public List<String> getDeniedPermissions(Activity activity, List<String> requestedPermissions) {
        // Returns a new list of the permissions not yet granted, in their original order; an empty
        // input gives an empty list.
        List<String> deniedPermissions = new ArrayList<String>();
        for (String requestedPermission : requestedPermissions) {
            boolean denied = activity.checkSelfPermission(requestedPermission)
                    != PackageManager.PERMISSION_GRANTED;
            if (denied) {
                deniedPermissions.add(requestedPermission);
            }
        }
        return deniedPermissions;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(Activity activity, int requestCode, PermissionCallback callback) {
        if (pendingPermissions == null) {
            pendingPermissions = new ArrayList<String>();
            addDefaultPermissions(pendingPermissions);
        }

        // Below Android 6 permissions are granted at install, so the callback fires immediately.
        if (!needsRuntimePermission()) {
            callback.onAllGranted();
        } else {
            // Narrowing to denied ones means a repeat call asks only for what is still missing;
            // when nothing is, onAllGranted fires at once and no system dialog appears.
            pendingPermissions = getDeniedPermissions(activity, pendingPermissions);
            if (pendingPermissions == null || pendingPermissions.size() <= 0) {
                callback.onAllGranted();
            } else {
                // The system delivers the answer to the activity with this same requestCode.
                activity.requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]),
                        requestCode);
            }
        }
    }

    private void addDefaultPermissions(List<String> pendingPermissions) {
        pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pendingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void onRequestPermissionsResult(Activity activity, String[] permissions,
            int[] grantResults, PermissionCallback callback) {

        // Empty result arrays mean the request was interrupted: nothing was decided.
        if (grantResults.length == 0) {
            return;
        }
        // Rebuilt from the answer so the next requestPermissions asks only for what was refused
        // this time.
        pendingPermissions = new ArrayList<String>();
        List<String> showRationalePermissions = new ArrayList<String>();
        List<String> deniedPermissions = new ArrayList<String>();

        for (int i = 0; i < grantResults.length; i++) {
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            if (!needsRuntimePermission()) { //只在android6+以上处理
                continue;
            }

            String deniedPermission = permissions[i];
            boolean showRequestReason
                    = activity.shouldShowRequestPermissionRationale(deniedPermission);
            pendingPermissions.add(deniedPermission);

            // A refused fine location stays in the pending list but never leads to a rationale or
            // settings message, so refusing only location ends in onAllGranted.
            if (!deniedPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (showRequestReason) { //需要显示对话框给出使用权限的理由
                    showRationalePermissions.add(deniedPermission);
                } else { //不再询问，直接告诉用户去设置里面打开权限
                    deniedPermissions.add(deniedPermission);
                }
            }
        }

        //需要显示对话框给出使用权限的理由
        if (showRationalePermissions.size() > 0) {
            callback.onShowRationale();
        } else if (deniedPermissions.size() > 0) { //请到设置里面打开权限
                // Maps each permission to a short Chinese label, and a permission outside the five
                // listed gets no label; e.g. a refused WRITE_EXTERNAL_STORAGE adds "文件".
                List<String> permissionNames = new ArrayList<String>();
                for (int i = 0; i < deniedPermissions.size(); ++i) {
                    String p = deniedPermissions.get(i);
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)) {
                        permissionNames.add("文件");
                    } else if (Manifest.permission.GET_ACCOUNTS.equals(p)) {
                        permissionNames.add("账户");
                    } else if (Manifest.permission.READ_PHONE_STATE.equals(p)) {
                        permissionNames.add("电话");
                    } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(p)) {
                        permissionNames.add("位置");
                    } else if (Manifest.permission.CAMERA.equals(p)) {
                        permissionNames.add("相机");
                    }
                }
                // The list's toString gives "[a, b]"; stripping the brackets and turning commas
                // into "、" yields "a、 b", keeping the space after each comma.
                String joinResult = permissionNames.toString().replace("[", "")
                        .replace("]", "").replace(",", "、");

                String message = String.format("程序正常运行需要获取%s权限,请打开相关权限后重新启动", joinResult);
                callback.showMessage(message);
        } else {
            callback.onAllGranted();
        }
    }

    public interface PermissionCallback {
        /**
         * 全部已允许
         */
        void onAllGranted();

        /**
         * 需要显示对话框给出使用权限的理由
         */
        void onShowRationale();

        /**
         * 显示提示信息
         */
        void showMessage(String s);
    }
}
