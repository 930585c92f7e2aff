/*
 * Asks for one runtime permission and calls the listener once it is held. requestPermission calls
 * the listener straight away when the permission is already held, shows an indefinite Snackbar
 * with the rationale first when the system says one is due, and otherwise goes directly to
 * requestPermissionExecute, which asks through RxPermissions and reports the result.
 */
package com.zenvivik.callrecorder.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zenvivik.callrecorder.OnPermissionRequestedListener;
import com.zenvivik.callrecorder.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscriber;

public class PermissionsUtils {
    public static void requestPermission(final Activity activity, final String permission,
                                         final int describeResId, final View view,
                                         final OnPermissionRequestedListener l) {
        // When the permission is already granted, the listener runs at once on the caller's thread
        // with no prompt.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // On this path the request only starts when the user taps OK on the indefinite
            // Snackbar.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                //如果应用之前请求过此权限但用户拒绝了请求，此方法将返回true。
                Snackbar.make(view, describeResId, Snackbar.LENGTH_INDEFINITE).
                        setAction(R.string.dialog_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestPermissionExecute(activity, permission, l, view);
                            }
                        }).show();
            } else {
                requestPermissionExecute(activity, permission, l, view);
            }
        } else {
            l.onPermissionGranted();
        }
    }

    private static void requestPermissionExecute(final Activity activity, final String permission,
                                                 final OnPermissionRequestedListener l, final View view) {
        //使用RxPermissions框架获取权限
        RxPermissions.getInstance(activity).request(permission).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    l.onPermissionGranted();
                } else {
                    // On denial the listener is not called; the user sees the not-granted text
                    // followed by the permission name in a long Snackbar.
                    String result = activity.getString(R.string.permission_not_granted);
                    result = result + ": " + permission;
                    Snackbar.make(view, result, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }
}
