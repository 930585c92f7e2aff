package com.zenvivik.callrecorder;

/**
 * Told by PermissionsUtils once the requested permission is granted. A denial is not reported.
 */
public interface OnPermissionRequestedListener {
    void onPermissionGranted();
}
