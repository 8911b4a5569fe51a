/*
 * Asks the user for the app's runtime permissions and reports back once every one of them is
 * granted. applyPermissions requests only the missing ones. The activity must forward its
 * onRequestPermissionsResult and onActivityResult calls here. A refusal sends the user to the
 * app's settings page, and coming back from it checks the permissions again. The listener must be
 * set before any result arrives, since both callbacks call it without a null check.
 */
package com.lanrodex.xxxxl.huawei;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the app's runtime permissions. Once all are granted, from the request's result or on
 * coming back from the app's settings page, the listener moves on.
 */
public class PermissionHelper {
    /**
     * Only READ_PHONE_STATE is listed; missingPermissions walks this array, so a new entry joins
     * both the request and the all-granted check.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    private static final int REQUEST_PERMISSION_CODE = 1001;
    private static final int REQUEST_SETTINGS_CODE = 1002;

    private final Activity mActivity;
    private OnApplyPermissionListener mListener;

    public interface OnApplyPermissionListener {
        void onAfterApplyAllPermission();
    }

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void setOnApplyPermissionListener(OnApplyPermissionListener listener) {
        mListener = listener;
    }

    public boolean isAllRequestedPermissionGranted() {
        return missingPermissions().isEmpty();
    }

    public void applyPermissions() {
        List<String> missing = missingPermissions();
        mActivity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSION_CODE);
    }

    /**
     * A refusal opens the app's settings page, where the user can still grant them.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes belong to other requests of the host activity and are ignored here.
        if (requestCode != REQUEST_PERMISSION_CODE) {
            return;
        }
        // grantResults is never read; the check asks the activity afresh, so a permission granted
        // by any route counts.
        if (isAllRequestedPermissionGranted()) {
            mListener.onAfterApplyAllPermission();
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", mActivity.getPackageName(), null));
            mActivity.startActivityForResult(intent, REQUEST_SETTINGS_CODE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from settings with a permission still missing does nothing: the listener is
        // not called and nothing is asked again.
        if (requestCode == REQUEST_SETTINGS_CODE && isAllRequestedPermissionGranted()) {
            mListener.onAfterApplyAllPermission();
        }
    }

    private List<String> missingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
