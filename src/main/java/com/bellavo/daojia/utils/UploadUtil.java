/*
 * Builds, without starting it, a two-step upload. A gateway request returns upload instructions
 * for a randomly named file, then the local file is posted as multipart form data to the endpoint
 * those instructions name. The resource id from the first step goes into the caller's map under
 * the given key, so one map can collect ids for several files by position. Work is subscribed on
 * the io scheduler and results are delivered on the main thread.
 */
package com.bellavo.daojia.utils;

import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.UpdateImageResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.ui.friendcircle.model.FileUploadInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttp$FormParam;

public class UploadUtil {

    /**
     * 获取图片上传Observable
     *
     * @param path        文件路径
     * @param bizType     文件业务类型
     * @param keyPosition 文件路径对应于文件 id 的 key
     * @param resIdMap    存放文件路径对应的 id 的 map
     */
    public static Observable<UpdateImageResp> getUpLoadObservable(final String path, String bizType, int keyPosition, Map<Integer, String> resIdMap) {
        // The suffix keeps the dot: "/x/b.jpg" gives ".jpg". A file name with no dot gives an
        // empty suffix; dots in parent directories are ignored.
        int dotIndex = path.lastIndexOf(".");
        String suffix = dotIndex > path.lastIndexOf("/") ? path.substring(dotIndex) : "";
        // Only the suffix of the original name survives: "/x/b.jpg" becomes a random UUID followed
        // by ".jpg".
        String fileName = UUID.randomUUID() + suffix;
        Map<String, String> map = new HashMap<>();
        map.put("fileName", fileName);
        map.put("bizType", bizType);
        return GwApi.get().getFileUploadInfo(map)
                .compose(RxHelper.handleResultGw2())
                .flatMap(new Function<FileUploadInfo, ObservableSource<UpdateImageResp>>() {
                    @Override
                    public ObservableSource<UpdateImageResp> apply(FileUploadInfo fileUploadInfo) throws Exception {
                        // Written as soon as the upload info arrives, before the file post, so the
                        // entry exists even if that post fails; a repeated keyPosition overwrites
                        // the earlier id.
                        resIdMap.put(keyPosition, fileUploadInfo.getResId());
                        Map<String, Object> params = fileUploadInfo.getParams();
                        // The endpoint and the extra form fields both come from the gateway reply.
                        return ((RxHttp$FormParam) RxHttp.postForm(fileUploadInfo.getEndPoint()).addFile("file", new File(path)).addAll(params).addHeader("Content-Type", "multipart/form-data"))
                                .asObject(UpdateImageResp.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
