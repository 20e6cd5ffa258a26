/*
 * Screen that hosts a CustomCameraView to take a photo or record a video, then returns the file
 * path and type to the caller as the activity result. The capture mode is read from the
 * CAPTURE_MODE extra of the launching intent. On success the path and FILE_TYPE_PIC or
 * FILE_TYPE_VIDEO are written into that same intent, which is returned with RESULT_OK before the
 * activity finishes. Errors are only logged, and the left button closes the screen without a
 * result.
 */
package com.bellavo.daojia.ui.friendcircle

import android.app.Activity
import android.os.Bundle

import com.hbzhou.open.flowcamera.CustomCameraView
import com.hbzhou.open.flowcamera.listener.ClickListener
import com.hbzhou.open.flowcamera.listener.FlowCameraListener
import com.bellavo.daojia.R
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.utils.L

import java.io.File

class CameraActivity:BaseActivity<BasePresenter<*>>() {

    companion object {
        const val CAPTURE_MODE = "capture_mode"
        const val FILE_PATH = "file_path"
        const val FILE_TYPE = "file_type" //0-图片 1-视频
        const val FILE_TYPE_PIC = 0 //图片
        const val FILE_TYPE_VIDEO = 1 //视频
        const val CAMERA_REQUEST_CODE = 0x007B
    }

    override fun inflateContentView(): Int {
        return R.layout.activity_camera
    }

    override fun initData() {
    }

    override fun initPresenter() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val cv = findViewById<CustomCameraView>(R.id.flowCamera)
        cv.setBindToLifecycle(this)
        // Falls back to 259 when the caller passes no CAPTURE_MODE extra.
        cv.setCaptureMode(intent.getIntExtra(CAPTURE_MODE, 259)) //设置想用的模式
        cv.setRecordVideoMaxTime(60) //最多录制视频时间
        cv.setFlowCameraListener(object : FlowCameraListener {
            override fun captureSuccess(file: File) {
                intent.run {
                    // The launching intent is reused as the result, so any extras the caller sent
                    // come back too. The literal keys match FILE_PATH and FILE_TYPE.
                    putExtra("file_path", file.path)
                    putExtra("file_type", FILE_TYPE_PIC)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            }

            override fun recordSuccess(file: File) {
                intent.run {
                    putExtra("file_path", file.path)
                    putExtra("file_type", FILE_TYPE_VIDEO)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            }

            // Sets no result and does not finish, so the camera stays open after a failure.
            override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                L.e("$videoCaptureError" + "----" + message + "---" + cause)
            }
        })
        cv.setLeftClickListener(object : ClickListener {
            override fun onClick() {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish()
            }
        })
    }
}
