/*
 * Lets a logged-in user write a post from text plus media taken with the in-app camera or picked
 * in the gallery, an optional map location and, for first-time posters, an agreement tick, then
 * hands it to PublishPresenter. The add tile in the picture grid opens a bottom dialog that leads
 * to either the camera or the gallery picker. Both paths feed their results back into
 * PublishPicAdapter, which holds the selected media. A map page returns a query-style string that
 * is parsed into mLocationInfo. Submitting disables the button until the presenter calls
 * onSubmitSuccess or onSubmitFiled, and leaving with unsaved input asks for confirmation first.
 */
package com.bellavo.daojia.ui.friendcircle

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.common.GlideEngine
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.UserInfoUtils
import kotlinx.android.synthetic.main.activity_publsh.*

class PublishActivity : BaseActivity<PublishPresenter>(), PublishContract.View {

    // showPublishPage starts the page for a result only when the user is logged in, so the caller
    // can react to RESULT_OK under PUBLISH_SUCCESS_REQUEST_CODE; otherwise it opens the login page
    // instead.
    companion object {
        const val PUBLISH_SUCCESS_REQUEST_CODE = 222
        /**
         * Extra key under which the map page returns its callback string, which handleMapCallBack
         * reads.
         */
        const val MAP_CALL_BACK = "map_call_back"
        const val MAP_REQUEST_CODE = 111
        fun showPublishPage(activity: Activity) {
            val userIsLogin = UserInfoUtils.getUserIsLogin()
            if (userIsLogin) {
                activity.startActivityForResult(
                    Intent(activity, PublishActivity::class.java),
                    PUBLISH_SUCCESS_REQUEST_CODE
                )
            } else {
                AppManager.start(activity, LoginActivity::class.java)
            }
        }
    }

    // Set only by handleMapCallBack; stays null when no place was chosen and is passed to the
    // presenter as it is.
    private var mLocationInfo: FriendCircleHome.Location? = null

    // Read once, on first access, for each activity instance; writing the flag in onSubmitSuccess
    // does not change this value, and the page finishes right after anyway.
    private val mIsPublished: Boolean by lazy {
        AppPrefs.getInstance().getBoolean("friends_post_has_published", false)
    }

    // The adapter owns the selection list, which back, submit, camera and album handling all read
    // through getSelectedData.
    private val mPublishPicAdapter: PublishPicAdapter by lazy {
        PublishPicAdapter(this, object : PublishPicAdapter.AddPicClickListener {
            override fun onAddPicClick() {
                processPublishAdd()
            }
        })
    }

    // Built on the first add tap and reused afterwards, so processPublishAdd can check isShowing
    // on the same instance.
    private val mPhotoBottomDialog: PhotoBottomDialog by lazy {
        PhotoBottomDialog(this, object : PhotoBottomDialog.PhotoClickListener {
            override fun onPhotoClick() {
                processPhoto()
            }
            override fun onAlbumClick() {
                processAlbum()
            }
        })
    }

    override fun inflateContentView(): Int {
        return R.layout.activity_publsh
    }

    override fun initData() {

    }

    override fun initPresenter() {
        mPresenter = PublishPresenter(this, this)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // 标题
        navView.title = "发布内容"

        // Closing the video hint is saved in preferences, so it stays hidden on later launches.
        if (AppPrefs.getInstance().getBoolean("friends_post_video_hint_closed", false)) {
            rl_video_hint.visibility = View.GONE
        } else {
            rl_video_hint.visibility = View.VISIBLE
        }
        // The agreement row is hidden once the user has published, matching the agreement check
        // that processSubmit skips in that case.
        if (mIsPublished) {
            ll_root_agreement.visibility = View.GONE
        } else {
            ll_root_agreement.visibility = View.VISIBLE
        }

        val mLayoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        rv_publish_pic.layoutManager = mLayoutManager
        // Must equal the layout manager's span count of 3, or the decoration's spacing would not
        // line up with the columns.
        val itemSize = 3 // 每行多少个
        val itemSpacing = ScreenUtils.dip2px(this, 3F) // 每个item之间的间隔
        rv_publish_pic.addItemDecoration(
            GridSpacingItemDecoration(
                itemSize,
                itemSpacing,
                false
            )
        )
        rv_publish_pic.adapter = mPublishPicAdapter
        // Renders the grid once with no selection; later calls pass the picker or camera results.
        mPublishPicAdapter.processDataAndShow(null)
        initListener()
    }

    override fun onBackClick() {
        processGoBack()
    }

    // The hardware back key goes through processGoBack just like the toolbar back button, and
    // returning true stops the default finish.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            processGoBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun initListener() {
        iv_close_video_hint.setOnClickListener {
            AppPrefs.getInstance().putBoolean("friends_post_video_hint_closed", true)
            rl_video_hint.visibility = View.GONE
        }
        ll_root_add_address.setOnClickListener {
            // The chosen place comes back through onActivityResult under MAP_REQUEST_CODE.
            PageRouter.openH5Page(
                this,
                "https://mapapi.qq.com/web/mapComponents/locationPicker/v/index.html?search=1&type=0&backurl=http://tencentmap/callback&key=YOUR_TENCENT_MAP_KEY&referer=ypsx",
                MAP_REQUEST_CODE
            )
            AnalyseManager.onEvent(mContext, "V2_release_place_click")
        }
        // Tapping the wrapper toggles the checkbox, which gives it a larger touch area.
        fl_agreement_status.setOnClickListener {
            val isChecked = cb_agreement_status.isChecked
            cb_agreement_status.isChecked = !isChecked
        }
        tv_publish_submit.setOnClickListener {
            processSubmit()
        }
        tv_agreement_detail.setOnClickListener {
            PageRouter.openH5Page(this, "https://pagesquare.example/pages/pengyouquanxieyi/index")
        }
    }

    // Finishes at once only when both the text and the media are empty; for example, blank text
    // with one picture still shows the dialog. The null negative listener just dismisses it.
    private fun processGoBack() {
        val publishContent = et_publish_content.text.toString()
        val selectedData: MutableList<LocalMedia>? = mPublishPicAdapter.getSelectedData()
        if (TextUtils.isEmpty(publishContent) && ListUtil.isEmpty(selectedData)) {
            this@PublishActivity.finish()
        } else {
            AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("离开后已编辑内容不保存，是否离开？")
                .setPositiveButton("离开", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        this@PublishActivity.finish()
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show()
        }
    }

    // The agreement is checked before the content, so a first-time poster with empty input sees
    // the agreement message first.
    private fun processSubmit() {
        val isCheck = cb_agreement_status.isChecked
        // 未发布过 需要判断是否勾选协议
        if (!mIsPublished && !isCheck) {
            T.show("请勾选谊品会员发布协议")
            return
        }

        // 1.判断是否有内容或文字
        val publishContent = et_publish_content.text.toString()
        val selectedData: MutableList<LocalMedia>? = mPublishPicAdapter.getSelectedData()
        if (TextUtils.isEmpty(publishContent) && ListUtil.isEmpty(selectedData)) {
            T.show("您还未输入任何内容哦")
            return
        }
        // The button is disabled before the async call so repeated taps cannot send duplicates;
        // onSubmitFiled enables it again, and onSubmitSuccess finishes the page.
        showLoading()
        tv_publish_submit.isClickable = false
        mPresenter.submit(publishContent, selectedData!!, mLocationInfo)
    }

    private fun processPublishAdd() {
        // Prevents a second show on quick repeated taps.
        if (!mPhotoBottomDialog.isShowing) {
            mPhotoBottomDialog.show()
        }
    }

    // Picks one of two capture_mode values depending on whether any media is already selected; the
    // capture returns under request code 123.
    private fun processPhoto() {
        val intent = Intent(this, CameraActivity::class.java)
        val mode = if (mPublishPicAdapter.getSelectedData().isEmpty()) {
            259
        } else {
            257
        }
        intent.putExtra("capture_mode", mode)
        startActivityForResult(intent, 123)
    }

    private fun processAlbum() {
        // The picker is filled in advance with the current selection so earlier picks stay ticked,
        // and onResult replaces the adapter data with the whole returned list instead of appending
        // to it.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofAll())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .isEnablePreviewAudio(false)
            .imageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
            .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
            .isWeChatStyle(true)// 开启微信风格
            .isCamera(false)//是否显示拍照按钮
            .isPageStrategy(true)//分页模式
            .isWithVideoImage(false)//视频和图片是否可以同选
            .maxSelectNum(9)// 图片/视频最大选择数量
            .maxVideoSelectNum(1)
            .imageSpanCount(4)// 每行显示个数
            .isGif(true)//是否显示gif
            .isCompress(true)
            .isReturnEmpty(false)
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
            .isPreviewImage(true)//是否可预览图片
            .synOrAsy(false)//异步还是同步 true or false
            .videoMaxSecond(60)//显示多少秒以内的视频
            .selectionData(mPublishPicAdapter.getSelectedData())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    mPublishPicAdapter.processDataAndShow(result)
                }

                // Cancelling leaves the existing selection as it was.
                override fun onCancel() {
                }
            })
    }

    // Logs result "1", saves the published flag so later visits skip the agreement, and returns
    // RESULT_OK to the launching screen.
    override fun onSubmitSuccess() {
        AnalyseManager.onEvent(mContext, "V2_release_submit_click", mutableMapOf(
            Pair("result", "1")
        ))
        T.show("信息已提交审核，请耐心等待哦")
        AppPrefs.getInstance().putBoolean("friends_post_has_published", true)
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Logs result "2" and restores the UI so the user can retry; the typed content and the
    // selection are kept.
    override fun onSubmitFiled() {
        AnalyseManager.onEvent(mContext, "V2_release_submit_click", mutableMapOf(
            Pair("result", "2")
        ))
        hideLoading()
        tv_publish_submit.isClickable = true
    }

    // Handles the map and camera results only; other request codes, cancelled results and null
    // data are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MAP_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            handleMapCallBack(data)
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            val path = data.getStringExtra("file_path")
            // A file_type of 1 becomes video/mp4, and anything else, including a missing extra
            // that defaults to 0, becomes image/jpeg.
            val type = data.getIntExtra("file_type", 0)
            val selectedData: MutableList<LocalMedia>? = mPublishPicAdapter.getSelectedData()
            val localMedia = LocalMedia()
            localMedia.path = path
            localMedia.realPath = path
            if (type == 1) {
                localMedia.mimeType = "video/mp4"
            } else {
                localMedia.mimeType = "image/jpeg"
            }
            // The capture is appended to the adapter's current list and numbered by the new size;
            // with two items already selected, it gets num 3.
            selectedData?.add(localMedia)
            localMedia.num = selectedData?.size!!
            mPublishPicAdapter.processDataAndShow(selectedData)
        }
    }

    // PageRouter.split turns the callback string into a key-value map, and nothing changes unless
    // name is present. latng is split on the comma, so "31.2,121.4" gives lat 31.2 and lon 121.4.
    // With fewer than two parts, lat and lon stay unset but desc is still stored.
    private fun handleMapCallBack(data: Intent) {
        // 回调参数串中取 name、addr、latng(纬度,经度)
        var map_call_back = data.getStringExtra(MAP_CALL_BACK)
        val splitMap = PageRouter.split(map_call_back)
        if (splitMap == null || TextUtils.isEmpty(splitMap["name"])) {
            return
        }
        iv_location.setImageResource(R.drawable.ic_location_orange)
        var address = splitMap["name"]
        // For this literal name, the street address in addr is shown and stored instead.
        if (TextUtils.equals("我的位置", address)) {
            address = splitMap["addr"]
        }
        tv_address_name.text = address
        //经纬度
        val locationInfo = FriendCircleHome.Location()
        locationInfo.desc = address
        map_call_back = splitMap["latng"]
        val pl = map_call_back?.split(",")
        if (pl != null && pl.size > 1) {
            locationInfo.lat = pl[0]
            locationInfo.lon = pl[1]
        }
        mLocationInfo = locationInfo
    }
}
