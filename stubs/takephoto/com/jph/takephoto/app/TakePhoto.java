// Stand-in for TakePhoto (com.jph.takephoto, not served by Maven Central): only the members this app calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

/** Takes a photo with the camera or picks images from the gallery and hands back their files. */
public interface TakePhoto {
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Opens the camera; the photo is written to outPutUri (a file: uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Opens the gallery for up to limit images. */
    void onPickMultiple(int limit);

    /** Images larger than config's max size are re-encoded until they fit. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
