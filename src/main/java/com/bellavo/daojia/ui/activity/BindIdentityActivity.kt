/*
 * Screen where the user enters name, phone and ID number and uploads the front and back photos of
 * an ID card. Photos come from the TakePhoto library, compressed, and are uploaded through
 * BindIdentityViewModel with isFront telling which side they are. A valid submission that succeeds
 * stores its requestKey, then posts a runnable that queries the bank binding status; that result
 * either opens a returned URL or shows a failure panel. The activity forwards lifecycle,
 * activity-result and permission callbacks to TakePhoto, and through invoke it parks a call that
 * is waiting for permission until the grant result arrives.
 */
package com.bellavo.daojia.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.adorkable.iosdialog.BottomSheetDialog
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.dialog.BindBankNoticeDialog
import com.bellavo.daojia.ui.presenter.EmptyPresent
import com.bellavo.daojia.ui.view.TitleBar
import com.bellavo.daojia.ui.viewmodel.BindIdentityViewModel
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.NoLeakHandler
import kotlinx.android.synthetic.main.activity_bind_id.*
import java.io.File

@YpAnalyse(name = "开户资料页", pvKey = "v2_distribution_accountform_pv")
class BindIdentityActivity : BaseActivity<EmptyPresent>(), TakePhoto.TakeResultListener,
    InvokeListener, NoLeakHandler.MessageHandler {
    override fun inflateContentView(): Int {
        return R.layout.activity_bind_id
    }

    override fun initData() {
    }

    /**
     * Set in initPresenter; the observers in initView depend on it already being set.
     */
    private lateinit var mViewModel: BindIdentityViewModel
    var handler: NoLeakHandler? = null
    var type: Int = 0
    /**
     * Set by the front or back image click before choosePic, then read in takeSuccess to label the
     * upload.
     */
    var isFront = true//是否正面
    /**
     * Filled from a successful submit and passed to requestBankStatus.
     */
    var mRequestKey: String = "" // 当前操作唯一key

    override fun handleMessage(msg: Message?) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler is used only to post runnable; onDestroy removes that runnable and clears
        // the handler.
        handler = NoLeakHandler(this)

        //因为拍照是调用系统相机完成的，我们拍完照后，该Activity可能会被摧毁，这时我们需要恢复状态
        getTakePhoto()!!.onCreate(savedInstanceState);
    }

    override fun initPresenter() {

        mViewModel = ViewModelProvider(this).get(BindIdentityViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // TakePhoto gets camera and album results first, which is how takeSuccess, takeFail or
        // takeCancel end up being called.
        getTakePhoto()!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves TakePhoto's state so the onCreate restore has something to read after the camera
        // recreates the activity.
        getTakePhoto()!!.onSaveInstanceState(outState);
    }

    override fun initView(savedInstanceState: Bundle?) {
        nav_view.setTitle("绑卡实名认证")
        ivIdFront.setOnClickListener { isFront = true; choosePic() }
        ivIdBack.setOnClickListener { isFront = false; choosePic() }
        tvSubmit.setOnClickListener {
            val name = etName.text.toString(); val phone = etPhone.text.toString(); val id = etIdCard.text.toString()
            // Nothing is sent when checkInfo rejects the input.
            if (mViewModel.checkInfo(name, phone, id)) mViewModel.submitInfo(name, phone, id)
        }
        mViewModel.picLiveData.observe(this) {
            // Ends the loading that takeSuccess started before the upload.
            hideLoading()
            GlideUtils.load(mContext, it.urlFront, ivIdFront)
            GlideUtils.load(mContext, it.urlBack, ivIdBack)
        }
        mViewModel.liveData.observe(this) {
            if (it.result?.success == true) {
                mRequestKey = it.requestKey
                // The status query runs as a posted runnable on the main thread rather than
                // directly inside the observer.
                handler?.post(runnable!!)
            } else showStatus(R.mipmap.icon_close, "开户失败", it.result?.errorMsg ?: "", true)
        }
        mViewModel.bindBankStatusData.observe(this) {
            hideLoading()
            // On success the page given by the returned URL is opened; otherwise the failure panel
            // shows the error message, or an empty string if there is none.
            if (it.result?.success == true) PageRouter.openPageByUrl(this, it.url)
            else showStatus(R.mipmap.icon_close, "开户失败", it.result?.errorMsg ?: "", true)
        }
    }


    fun requestBankStatus() {
        showLoading()
        mViewModel.requestBankStatus(mRequestKey)
    }
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null && runnable != null) {
            handler!!.removeCallbacks(runnable!!)
            handler = null
        }
    }



    /**
     * @param res
     * @param title
     * @param showBtn 是否显示按钮
     */
    fun showStatus(res: Int, title: String, subTitle: String, showBtn: Boolean) {
        // Swaps the form for the result panel; the bind-again button reverses the swap without
        // clearing the fields.
        flContent.visibility = View.GONE
        llStatus.visibility = View.VISIBLE

        ivResult.setImageResource(res)
        tvTitle.text = title
        tvSubTitle.text = subTitle

        tvBindAgain.visibility = if (showBtn) View.VISIBLE else View.GONE
        tvBindAgain.setOnClickListener {
            flContent.visibility = View.VISIBLE
            llStatus.visibility = View.GONE
        }

    }

    private fun choosePic() {
        val dialog = BottomSheetDialog(mContext)
        dialog.init().setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("拍照") {
                // A millisecond timestamp names the capture file in the external cache, so each
                // capture gets a new file.
                val file = File(externalCacheDir, "${System.currentTimeMillis()}.png")
                val imageUri = Uri.fromFile(file)
                // Uses the field set by getTakePhoto during onCreate; if it were still null the
                // choice would do nothing.
                takePhoto?.onPickFromCapture(imageUri)
            }
            .addSheetItem("从手机相册选择") {
                // A limit of 1 means the album picker returns at most one image.
                takePhoto?.onPickMultiple(1)
            }
            .show()
    }

    var bindDialog: BindBankNoticeDialog? = null

    private var mInvokeParam: InvokeParam? = null
    private var takePhoto: TakePhoto? = null

    fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // The proxy routes TakePhoto calls through this activity's invoke, so permission
            // checks happen before the camera or album is opened.
            takePhoto =
                TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression is configured again on every call; 512000 is 500 × 1024.
        takePhoto?.onEnableCompress(
            CompressConfig.Builder().setMaxSize(512000)
                .create(), true
        )
        return takePhoto
    }

    override fun takeSuccess(result: TResult?) {
        if (result == null || result.image == null) return
        showLoading()
        val image = result.image
        // Uploads the compressed path, not the original image.
        val path = image.compressPath
        mViewModel.uploadImage(path, isFront)
    }

    override fun takeCancel() {
    }

    override fun takeFail(result: TResult?, msg: String?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        /**
         * 将处理结果交给TakePhoto处理，
         * 并判断处理结果是什么类型
         */
        val type =
            PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resumes the call saved in mInvokeParam once the permission result is known.
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this)
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val method = invokeParam.method
        val permissionType = PermissionManager.checkPermission(TContextWrap.of(this), method)
        // Only a WAIT result is stored; a granted or denied result is returned at once and nothing
        // is kept.
        if (PermissionManager.TPermissionType.WAIT == permissionType) {
            this.mInvokeParam = invokeParam
        }
        return permissionType
    }
    /**
     * A property initializer, so it exists from construction, before onCreate posts it.
     */
    val runnable: Runnable? = Runnable {
        requestBankStatus()
    }

}
