// Stand-in for TakePhoto (com.jph.takephoto, not served by Maven Central): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Starts the system camera (ACTION_IMAGE_CAPTURE) or picker (ACTION_GET_CONTENT) and, in
 * onActivityResult, turns the answer into files under the cache dir, compressed if asked.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_CAPTURE = 1001;
    static final int REQUEST_PICK = 1002;
    private static final String KEY_OUT_URI = "takephoto_out_uri";
    private static final String KEY_LIMIT = "takephoto_limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            limit = savedInstanceState.getInt(KEY_LIMIT, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        File file = new File(outPutUri.getPath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = Math.max(limit, 1);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The system picker is given no limit, so extra images are only dropped later in
        // onActivityResult, whereas the library's own gallery caps the count while choosing.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored here; in the library it shows a progress dialog while the
        // images are compressed.
        this.compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CAPTURE) {
                if (outPutUri == null || !new File(outPutUri.getPath()).isFile()) {
                    listener.takeFail(TResult.of(images), "没有拍到照片");
                    return;
                }
                images.add(new TImage(outPutUri.getPath()));
            } else {
                for (Uri uri : pickedUris(data)) {
                    if (images.size() < limit) {
                        images.add(new TImage(copyToCache(uri)));
                    }
                }
                if (images.isEmpty()) {
                    listener.takeFail(TResult.of(images), "没有选择图片");
                    return;
                }
            }
            if (compressConfig != null) {
                for (TImage image : images) {
                    image.setCompressPath(compress(image.getOriginalPath(), compressConfig.getMaxSize()));
                }
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(images), String.valueOf(e.getMessage()));
            return;
        }
        listener.takeSuccess(TResult.of(images));
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** Copies a picked uri into the cache dir, so that callers get a plain file path. */
    private String copyToCache(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = new File(activity.getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
        return out.getPath();
    }

    /** Re-encodes the image as JPEG, lowering the quality until it is at most maxSize bytes. */
    private String compress(String path, int maxSize) throws IOException {
        File file = new File(path);
        if (maxSize <= 0 || file.length() <= maxSize) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Only the JPEG quality is lowered, in steps of ten from 90, and the image is never
        // scaled, while the library also shrinks large images by their pixel size.
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > maxSize && quality > 0);
        bitmap.recycle();
        File out = new File(activity.getCacheDir(), "takephoto_compress_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out.getPath();
    }
}
