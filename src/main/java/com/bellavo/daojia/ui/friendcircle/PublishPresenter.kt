/*
 * Publishes a post in two steps: submit starts one upload per picked file, handing UploadUtil a
 * shared map and the file's index, and only after every upload completes does submitPost send
 * text, ids, location and shop id in one request. Either step reports failure with a toast and
 * onSubmitFiled on the view; success is reported only after the publish call. With no files the
 * upload step is skipped.
 */
package com.bellavo.daojia.ui.friendcircle

import android.app.Activity
import android.text.TextUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.NoResp
import com.bellavo.daojia.data.response.UpdateImageResp
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.UploadUtil
import io.reactivex.Observable

class PublishPresenter(mActivity: Activity, mView: PublishContract.View) :
    BasePresenter<PublishContract.View>(mActivity, mView as BaseIView), PublishContract.Presenter {

        fun submit(content: String, fileList: List<LocalMedia>, locationInfo: FriendCircleHome.Location?) {
            val isFileListEmpty = ListUtil.isEmpty(fileList)
            if (!isFileListEmpty) {  //首先上传文件
                // This map is handed to each upload with the file's index. submitPost reads ids
                // back in ascending index order.
                val resIdMap = HashMap<Int, String>()   //接口所需要的map
                val observables: ArrayList<Observable<UpdateImageResp>> = ArrayList()
                // A single video among the files makes submitPost send every id under the video
                // key instead of image.
                var isHasVideo = false
                for (i in fileList.indices) {
                    val file = fileList[i]
                    if (PictureMimeType.isHasVideo(file.mimeType)) { //如果是视频
                        isHasVideo = true
                    }
                    val path1 = file.compressPath
                    // Tries compressPath, then realPath, then androidQToPath; a file with none is
                    // skipped, leaving a gap in indices that submitPost's sorted read tolerates.
                    var path = if (TextUtils.isEmpty(path1)) file.realPath else path1 //多种方式获得文件路径
                    if (TextUtils.isEmpty(path)) path = file.androidQToPath
                    if (!TextUtils.isEmpty(path))
                        // Type "1" is sent only for the exact mime type video/mp4, "2" for
                        // everything else.
                        observables.add(UploadUtil.getUpLoadObservable(path,  if (file.mimeType == "video/mp4") "1" else "2", i, resIdMap))
                }
                // Merged uploads may finish in any order; the index passed with each, not
                // completion order, fixes id order. If no file had a path, the merged stream
                // completes at once and the post goes out without media.
                Observable.merge(observables).subscribe(object : RxSubscribe<UpdateImageResp>(mContext, mView) {
                    override fun _onNext(updateImageResp: UpdateImageResp?) {}
                    // An error ends the merged stream, so onComplete does not run and nothing is
                    // published.
                    override fun _onError(message: String) {
                        T.show(message)
                        mView?.onSubmitFiled()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        submitPost(locationInfo, content, resIdMap, isHasVideo)
                    }
                })
            } else {
                submitPost(locationInfo, content, null, false)
            }
        }

        private fun submitPost(locationInfo: FriendCircleHome.Location?, content: String, resIdMap: HashMap<Int, String>?, isHasVideo: Boolean) {
            val params = HashMap<String, Any?>()
            if (!TextUtils.isEmpty(content)) params["text"] = content //文本内容
            if (resIdMap != null && resIdMap.size > 0) {
                val resListStr: MutableList<String> = ArrayList()
                // Sorting restores selection order, e.g. keys 2, 0, 1 yield ids for 0, 1, 2; a
                // null id is skipped.
                for (i in resIdMap.keys.sorted()) {
                    val idStr = resIdMap[i]
                    if (idStr != null) resListStr.add(idStr)
                }
                if (isHasVideo) params["video"] = resListStr else params["image"] = resListStr
            }
            if (locationInfo != null) params["location"] = locationInfo
            val shopId = AppPrefs.getInstance().getString("home_shop_id", "362")
            params["shopId"] = shopId
            GwApi.get().publishPost(
                params
            ).compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<NoResp?>(mContext, null) {
                    override fun _onNext(t: NoResp?) {
                        mView?.onSubmitSuccess()
                    }

                    override fun _onError(message: String) {
                        T.show(message)
                        mView?.onSubmitFiled()
                    }
                })
        }
}
