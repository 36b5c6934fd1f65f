/*
 * Runtime permission helper. requestPermissions finds which of the asked permissions are still
 * missing, then either calls back at once or asks the system and keeps the request code and
 * listener in static fields. BaseActivity hands the system's answer to onRequestPermissionsResult,
 * which matches the code, clears that state and reports granted or denied.
 */
package com.zendelix.huashe.apks.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授权时直接回调，否则向 Activity 申请，
 * 结果由 BaseActivity.onRequestPermissionsResult 交回这里
 */
public class XPermission {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Only one request can be pending: a second call before the first is answered replaces the
     * code and listener, and the first listener is never called.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mListener;

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // When nothing is missing, the listener runs synchronously and nothing is stored, so
            // no result callback follows.
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mListener = listener;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Results for another request code, or results arriving when nothing is pending, are
        // ignored.
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        OnPermissionListener listener = mListener;
        // The state is cleared before the listener runs, so the listener may start a new request.
        mListener = null;
        mRequestCode = -1;
        // One refusal is enough: results of [GRANTED, DENIED] report denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        if (grantResults.length > 0) {
            listener.onPermissionGranted();
        } else {
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as denied.
            listener.onPermissionDenied();
        }
    }

    /**
     * 权限被拒绝时提示用户去设置里打开
     */
    public static void showTipsDialog(final Activity activity, String permission, String reason) {
        new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage("当前应用缺少" + permission + "权限，" + reason + "。请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // "package:" plus the package name opens this app's details page in the
                        // system settings.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
