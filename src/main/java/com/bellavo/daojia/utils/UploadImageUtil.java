/*
 * Uploads one local image in two chained requests and reports the resulting URL through a
 * callback. The public uploadImage first asks GwApi for a file token, and only when that succeeds
 * passes it to the private overload. The overload posts the file as multipart form data with the
 * token in a res-token header. It checks the reply on the Android main thread and calls either
 * onSuccess with a full URL or onError. A failed token request never reaches the listener.
 */
package com.bellavo.daojia.utils;

import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.UpdateImageResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$FormParam;

public class UploadImageUtil {

    /**
     * The empty map means the token request sends no parameters of its own; after handleResultGw2,
     * _onNext receives the token as a String.
     */
    public static void uploadImage(String path, UploadListener listener) {
        GwApi.get().getFileToken(new HashMap<>())
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<String>(null, null) {
                    @Override
                    public void _onNext(String token) {
                        uploadImage(path, token, listener);
                    }

                    @Override
                    public void _onError(String errorMessage) {
                        T.show(errorMessage);
                    }

                });
    }

    private static void uploadImage(String path, String token, UploadListener listener) {
        ((RxHttp$FormParam) RxHttp.postForm(GlobalAPITools.getUpdateImage() + "/resource/upload").addFile("files", new File(path)).addHeader("res-token", token).addHeader("Content-Type", "multipart/form-data"))
                .asObject(UpdateImageResp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateImageResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UpdateImageResp resp) {
                        // A null response, any code other than 200, or no returned file counts as failure.
                        if (resp != null && resp.getCode() == 200 && resp.getData() != null
                                && resp.getData().getFiles() != null && resp.getData().getFiles().size() > 0) {
                            List<String> files = resp.getData().getFiles();
                            if (listener != null) {
                                // The base URL and the first returned file name are joined with a
                                // slash, e.g. base "img" and files ["a.jpg","b.jpg"] give
                                // "img/a.jpg"; any further names are ignored.
                                listener.onSuccess(resp.getData().getUrl() + "/" + files.get(0));
                                T.show("上传成功");
                            }
                        } else {
                            T.show("上传失败");
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * onError carries no detail, and onSuccess receives the joined URL built in onNext.
     */
    public interface UploadListener {
        void onError();

        void onSuccess(String url);
    }
}
