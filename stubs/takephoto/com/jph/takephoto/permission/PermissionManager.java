// Stand-in for TakePhoto (com.jph.takephoto, not served by Maven Central): only the members this app calls.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/** Asks for the permissions a TakePhoto call needs and resumes or fails the call on the answer. */
public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    static final int REQUEST_CODE = 2000;

    private PermissionManager() {
    }

    /** Taking a photo needs the camera; the other calls need nothing. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!"onPickFromCapture".equals(method.getName())) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        String[] needed = {Manifest.permission.CAMERA};
        if (ContextCompat.checkSelfPermission(activity, needed[0]) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, needed, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /** GRANTED runs the held call, DENIED reports takeFail; anything else does nothing. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(TResult.of(new ArrayList<TImage>()), String.valueOf(e));
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有相机权限");
        }
    }
}
