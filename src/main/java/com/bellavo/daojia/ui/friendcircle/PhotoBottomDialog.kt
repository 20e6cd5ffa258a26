/*
 * Bottom sheet offering photo, album and cancel choices, opened fully expanded. The peek height is
 * set to the screen height and the state to expanded, so the sheet does not stop part way up.
 * Photo and album taps forward to the PhotoClickListener given at construction and then dismiss;
 * cancel only dismisses.
 */
package com.bellavo.daojia.ui.friendcircle

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bellavo.daojia.R
import com.bellavo.daojia.utils.ScreenUtil

/**
 *  自定义底部弹窗
 */
class PhotoBottomDialog(context: Context, private val mPhotoClickListener:PhotoClickListener) :  BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme){

    init {
        setContentView(R.layout.dialog_photo_bottom)
        val window: Window? = window
        // Without a window the sheet keeps its default height and state, but the buttons below are
        // still wired.
        if (window != null) {
            // 获取dialog的根容器
            val bottomSheet = window.decorView.findViewById<View>(R.id.design_bottom_sheet)
            // 大部分情况下setPeekHeight和bottomSheet.getLayoutParams().height中选择一个即可
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // 最初始的高度
            bottomSheetBehavior.peekHeight = ScreenUtil.getScreenHeight()
            // 默认打开dialog就是展开的状态
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
        findViewById<TextView>(R.id.tv_photo)!!.setOnClickListener {
            // The listener runs before dismiss, so the host reacts while the dialog is still
            // showing.
            mPhotoClickListener.onPhotoClick()
            if(isShowing)dismiss()
        }
        findViewById<TextView>(R.id.tv_album)!!.setOnClickListener {
            mPhotoClickListener.onAlbumClick()
            if(isShowing)dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            if(isShowing)dismiss()
        }
    }

    /**
     * Implemented by the host; a cancel tap calls neither method.
     */
    interface PhotoClickListener{
        fun onPhotoClick()
        fun onAlbumClick()
    }

}
