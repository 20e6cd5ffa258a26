/*
 * Opens video playback and image previews through the PictureSelector library, with an Activity
 * and a Fragment overload for each entry. Every call builds a new selector with the same theme,
 * and the previews also attach the Glide engine to load images. previewPictureEasy turns plain
 * path strings into LocalMedia entries through processPictureData and passes them to previewAll,
 * so both preview routes end in openExternalPreview.
 */
package com.bellavo.daojia.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.bellavo.daojia.R
import com.bellavo.daojia.common.GlideEngine

/**
 * @description： 通用操作类
 * @Package com.bellavo.daojia.utils
 */
object PhotoUtil {

    /*
     * 看视频
     */
    fun watchVideo(activity: Activity, path: String) {
        // Only the theme is set here, with no image engine, and the path goes straight to
        // externalPictureVideo.
        PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style)
            .externalPictureVideo(path)
    }

    /*
     * 看视频
     */
    fun watchVideo(fragment: Fragment, path: String) {
        PictureSelector.create(fragment)
            .themeStyle(R.style.picture_default_style)
            .externalPictureVideo(path)
    }


    /**
     * 预览所有
     *
     * @param activity
     */
    fun previewAll(activity: Activity, position: Int, selectList: List<LocalMedia>) {
        // position is the index in selectList where the preview starts.
        PictureSelector.create(activity)
            .themeStyle(R.style.picture_default_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .openExternalPreview(position, selectList)
    }

    /**
     * 预览所有
     *
     * @param fragment
     */
    fun previewAll(fragment: Fragment, position: Int, selectList: List<LocalMedia>) {
        PictureSelector.create(fragment)
            .themeStyle(R.style.picture_default_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .openExternalPreview(position, selectList)
    }

    /**
     * 预览所有
     *
     * @param activity
     */
    fun previewPictureEasy(activity: Activity, position: Int, picPathList: List<String>) {
        previewAll(activity, position, processPictureData(picPathList))
    }

    /**
     * 预览所有
     *
     * @param fragment
     */
    fun previewPictureEasy(fragment: Fragment, position: Int, picPathList: List<String>) {
        previewAll(fragment, position, processPictureData(picPathList))
    }

    /**
     * 如果已经知道要显示几张 - 提前处理图片数据
     */
    private fun processPictureData(path: List<String>): ArrayList<LocalMedia> {
        val list: ArrayList<LocalMedia> = ArrayList()
        for (p in path) {
            val media = LocalMedia()
            media.path = p
            // Every path is tagged as JPEG whatever its real format, so each entry is previewed as
            // an image. An empty path list gives an empty result.
            media.mimeType = "image/jpeg"
            list.add(media)
        }
        return list
    }
}
