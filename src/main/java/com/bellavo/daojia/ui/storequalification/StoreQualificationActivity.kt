/*
 * Shows a merchant's business license image with a fixed watermark text drawn on it. The start
 * helper passes a merchant id and an image URL as extras. initView prefers the id and asks the
 * presenter to look up the URL, and it uses the URL extra only when the id is empty. The presenter
 * reports back through onSuccess, so both paths end in loadBusinessLicenseUrl, which has
 * ImageWaterMark fetch the picture and puts the returned bitmap into the image view. The presenter
 * is lateinit and assigned only in initPresenter, so that method must have run before initView.
 */
package com.bellavo.daojia.ui.storequalification

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.ui.view.TitleBar
import com.bellavo.daojia.utils.ImageWaterMark

@YpAnalyse(name = "销售商资质")
class StoreQualificationActivity : BaseActivity<StoreQualificationPresenter?>(), StoreQualificationContact.View {

    companion object {
        fun start(mContext: Context, merchantId: String, url: String) {
            val intent = Intent(mContext, StoreQualificationActivity::class.java)
            intent.putExtra(MERCHANT_ID, merchantId)
            intent.putExtra(MERCHANT_IMG_URL, url)
            mContext.startActivity(intent)
        }
        private const val MERCHANT_ID  = "merchantId"
        private const val MERCHANT_IMG_URL  = "merchantimgUrl"
    }

    private lateinit var presenter: StoreQualificationPresenter

    override fun inflateContentView(): Int = R.layout.activity_store_qualification

    override fun initView(savedInstanceState: Bundle?) {
        val merchantId = intent.getStringExtra(MERCHANT_ID)
        val merchantimgUrl = intent.getStringExtra(MERCHANT_IMG_URL)
        // When both extras are empty the activity finishes. Execution still continues, but neither
        // branch below matches, so no load starts.
        if (TextUtils.isEmpty(merchantId) && TextUtils.isEmpty(merchantimgUrl)) {
            finish()
        }

        findViewById<TitleBar>(R.id.nav_view).setTitle("销售商资质")

        if (!TextUtils.isEmpty(merchantId)) {
            // The non-empty check above means merchantId is not null here, so the !! cannot throw.
            presenter.queryBusinessLicenseUrl(merchantId!!)
        } else if (!TextUtils.isEmpty(merchantimgUrl)) {
            loadBusinessLicenseUrl(merchantimgUrl)
        }
    }

    override fun initData() {
    }

    override fun initPresenter() {
        presenter = StoreQualificationPresenter(this, this)
    }

    override fun onSuccess(businessLicenseUrl: String) {
        loadBusinessLicenseUrl(businessLicenseUrl)
    }

    private fun loadBusinessLicenseUrl(businessLicenseUrl: String?) {
        // Passing null skips loading entirely, which leaves the image view unchanged.
        if(businessLicenseUrl!=null) {
            ImageWaterMark.interNetPic(mContext, businessLicenseUrl, "仅用于示例商城平台亮证,复印无效"
                    ,true,object : ImageWaterMark.PicListener {
                override fun viewValues(bitmap: Bitmap) {
                    findViewById<ImageView>(R.id.storeQualificationImg).setImageBitmap((bitmap))
                }

            })
        }
    }


}
