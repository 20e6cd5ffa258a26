/*
 * Backs an identity-binding screen. uploadImage fills picInfo with the front and back image URLs,
 * and submitInfo sends the name, phone, id number and those URLs to the gateway. requestBankStatus
 * asks for the status tied to a request key. Each result, including failures turned into
 * unsuccessful result objects, is posted to its own LiveData, so the screen only has to observe.
 */
package com.bellavo.daojia.ui.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.BindBankData
import com.bellavo.daojia.data.response.DgResult
import com.bellavo.daojia.data.response.RequestBindBankStatus
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.UploadImageUtil

class BindIdentityViewModel :ViewModel() {
    val liveData = MutableLiveData<BindBankData>()
    val bindBankStatusData = MutableLiveData<RequestBindBankStatus>()
    val picLiveData = MutableLiveData<BindIdPic>()//图片上传状态

    /**
     * One instance is shared by uploadImage, checkInfo and submitInfo; picLiveData is posted this
     * same object each time, so observers see it changed in place.
     */
    var picInfo = BindIdPic()

    /**
     * 推送当前图片信息，始终返回 true
     * @param name String
     * @param phone String
     * @param id String
     * @return Boolean
     */
    fun checkInfo(name : String, phone : String, id : String) :Boolean{
        picLiveData.postValue(picInfo)
        return true
    }

    /**
     * 绑定身份证
     *
     * @param name    姓名
     * @param phone   手机号
     * @param id      身份证号
     */
    fun submitInfo(name: String, phone: String, id: String) {
        val requestBody = HashMap<String, Any>()
        requestBody["userName"] = name
        requestBody["idCard"] = id
        requestBody["phone"] = phone
        // A side that has not been uploaded is sent as the empty string picInfo starts with.
        requestBody["idCardImageA"] = picInfo.urlFront
        requestBody["idCardImageB"] = picInfo.urlBack
        GwApi.get().bindId(requestBody)
            .compose(RxHelper.handleResultGw<BindBankData>())
            .subscribe(object : RxSubscribe<BindBankData>(null, null) {

                override fun _onNext(bindBankData: BindBankData?) {
                    liveData.postValue(bindBankData)
                }

                override fun _onError(message: String) {
                    // Failures are folded into a BindBankData with success false and the error
                    // text, so observers of liveData handle one shape for both outcomes.
                    val result = BindBankData()
                    result.result = DgResult.Result()
                    result.result!!.success = false
                    result.result!!.errorMsg = message
                    liveData.postValue(result)
                }
            })
    }

    /**
     * Looks up the status of the request identified by key; the result lands in
     * bindBankStatusData.
     */
    fun requestBankStatus(key: String) {
        val requestBody = HashMap<String, Any>()
        requestBody["requestKey"] = key
        GwApi.get().requestBankStatus(requestBody)
            .compose(RxHelper.handleResultGw<RequestBindBankStatus>())
            .subscribe(object : RxSubscribe<RequestBindBankStatus>(null, null) {

                override fun _onNext(requestBankStatus: RequestBindBankStatus?) {
                    bindBankStatusData.postValue(requestBankStatus)
                }

                override fun _onError(message: String) {
                    // Same pattern as submitInfo: a placeholder with success false means
                    // bindBankStatusData still reports when the call fails.
                    val result = RequestBindBankStatus()
                    result.result = DgResult.Result()
                    result.result!!.success = false
                    bindBankStatusData.postValue(result)
                }
            })
    }

    /**
     * 上传图片
     * @param path String
     */
    fun uploadImage(path : String, isFront : Boolean){
        UploadImageUtil.uploadImage(path, object : UploadImageUtil.UploadListener{
            override fun onSuccess(url: String?) {
                // A null or empty URL leaves picInfo unchanged and posts nothing, so the screen
                // sees no update.
                if (!TextUtils.isEmpty(url)){
                    // isFront picks which side the URL fills; the other side keeps its earlier
                    // value.
                    if (isFront){
                        picInfo.urlFront = url!!
                    }else{
                        picInfo.urlBack = url!!
                    }
                    picLiveData.postValue(picInfo)
                }
            }

            override fun onError() {
                T.show("上传图片失败")
            }
        })
    }
}
