/*
 * Downloads a URL to a file on a background worker and reports start, progress, success or error
 * to a listener on the UI thread of the Activity behind the given Context. downloadFile queues a
 * job that makes a blocking OkHttp call and passes a successful body to writeResponseBodyToDisk,
 * which streams it to disk and posts progress. The job then chooses onSuccess or onError. Every
 * listener call goes through runOnUiThread, so callbacks are silently dropped when no Activity can
 * be found.
 */
package com.bellavo.daojia.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载工具类，封装了异步下载
 *
 */
public class DownloadUtils {
    private static final String TAG = "DownloadUtils";
    /**
     * With a single thread, downloads started on one instance run one at a time, in the order they
     * were submitted.
     */
    private ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; the request, the disk write and all callbacks happen later on the worker
     * thread.
     */
    public void downloadFile(final Context context, final String url, final String savePath, final DownloadProgressListener listener) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(context, new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });

                // Each download builds its own client, with a 30 s connect timeout and a 60 s read
                // timeout.
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)

                        .readTimeout(60, TimeUnit.SECONDS)
                        .build();
                Request request = new Request.Builder().url(url).build();
                Call call = client.newCall(request);
                boolean success = false;
                Response response = null;
                // Starts as the message for a non-2xx reply. It becomes the generic failure text
                // once a body was written, or the exception text if execute throws, and is
                // reported only when success stays false.
                String errorMsg = "server contact failed";
                try {
                    // execute blocks until the reply headers arrive, which is why this runs on the
                    // executor and not the UI thread.
                    response = call.execute();
                    if (response.isSuccessful()) {
                        Log.d(TAG, "server contacted and has file");
                        success = writeResponseBodyToDisk(context, response.body(), savePath, listener);
                        Log.d(TAG, "file download was a success? " + success);
                        errorMsg = "download falied";
                    } else {
                        Log.d(TAG, "server contact failed");
                    }

                    Log.d(TAG, "savePath = " + savePath);
                    // Closing the body frees the connection after the write, or after a rejected
                    // reply.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                } catch (IOException e) {
                    errorMsg = e.toString();
                    e.printStackTrace();
                }

                final String finalErrorMsg = errorMsg;
                // A null context sends control to the error branch even when the file was written
                // completely.
                if (success && context != null) {
                    runOnUiThread(context, new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(savePath);
                        }
                    });
                } else {
                    runOnUiThread(context, new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(finalErrorMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true only when the whole stream was copied and flushed. Any IOException while
     * opening, reading, writing or closing gives false, leaving a partial file at savePath.
     */
    private boolean writeResponseBodyToDisk(Context context, ResponseBody body, String savePath, final DownloadProgressListener listener) {
        try {
            File saveFile = new File(savePath);
            if (saveFile.exists()) {   // 先删除已存在的同名文件
                saveFile.delete();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(saveFile);

                // contentLength is -1 when the server sends no length, and then no progress is
                // posted at all.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    // The byte counter only advances when a listener is present and the length is
                    // known, because it serves progress alone.
                    if (listener != null && fileSize > 0) {
                        fileSizeDownloaded += read;
                        // The float division comes before the int truncation. For example, 6000 of
                        // 10000 bytes gives 0.6 × 100 = 60; with 4096-byte reads, a 1 MB file
                        // posts about 256 progress runnables.
                        final int progress = (int) (fileSizeDownloaded * 1.0f / fileSize * 100);
                        // Copying progress into a final local lets each queued runnable report the
                        // value for its own chunk.
                        runOnUiThread(context, new Runnable() {
                            @Override
                            public void run() {
                                listener.progress(progress);
                            }
                        });
                    }
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // If a close in this finally block throws, that exception replaces the pending
                // return true, and the outer catch returns false.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The Activity is resolved through CommonUtil. When it is null, the runnable is discarded, not
     * run elsewhere.
     */
    private void runOnUiThread(Context context, Runnable runnable) {
        Activity activity = CommonUtil.getActivityFromContextWrap(context);
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * Every method is invoked on the UI thread. progress receives whole percentages from 0 to 100.
     */
    public interface DownloadProgressListener {
        void onStart();

        void onSuccess(String savePath);

        void onError(String errorMsg);

        void progress(int progress);
    }
}
