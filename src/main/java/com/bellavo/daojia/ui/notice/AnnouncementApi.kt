/*
 * Fetches a notice as JSON through Retrofit with RxJava2 and stores its title and content in
 * AppPrefs under the keys noticeMessageTtile and noticeMessageContent, which NoticePageActivity
 * reads back. getAnnouncementData first blanks both keys and builds a client. It then requests the
 * file named in AnnouncementService on the io scheduler and handles the body on the main thread.
 * Exceptions at either level are caught and dropped, and an error callback does nothing, so a
 * failed fetch leaves both keys blank.
 */
package com.bellavo.daojia.ui.notice

import android.text.TextUtils
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.bellavo.daojia.common.GlobalAPITools
import com.bellavo.daojia.utils.AppPrefs
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

object AnnouncementApi {
    @JvmStatic
    fun getAnnouncementData() {
        try {
            // Both keys are blanked before the request so that a notice from an earlier call does
            // not survive a failed or incomplete response.
            AppPrefs.getInstance().putString("noticeMessageTtile", "")
            AppPrefs.getInstance().putString("noticeMessageContent", "")
            // A new Retrofit instance is built on every call. Retrofit needs a base URL that ends
            // in a slash, so one is appended to the gateway, and a fixed host is used when
            // gateway() returns null.
            val retrofit = Retrofit.Builder()
                    .client(OkHttpClient.Builder().build())
                    .baseUrl(GlobalAPITools.gateway()?.plus("/") ?: "https://p0.notice-cdn.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            val service = retrofit.create(AnnouncementService::class.java)
            val observable = service.getNotice()

            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ResponseBody> {
                        override fun onError(t: Throwable) {
                        }

                        override fun onComplete() {}
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(value: ResponseBody) {
                            try {
                                val result = value.string()
                                if (!TextUtils.isEmpty(result)) {
                                    val bean = Gson().fromJson(result, NoticeBean::class.java)
                                    // Both title and content must be non-empty before anything is
                                    // stored. Otherwise the keys stay blank from the start of the
                                    // call.
                                    if (null != bean && !TextUtils.isEmpty(bean.title) && !TextUtils.isEmpty(bean.content)) {
                                        AppPrefs.getInstance().putString("noticeMessageTtile", bean.title)
                                        AppPrefs.getInstance().putString("noticeMessageContent", bean.content)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    })
        } catch (e: Exception) {
        }
    }

    /**
     * Retrofit turns this interface into the call used above, and the path is resolved against the
     * base URL.
     */
    interface AnnouncementService {
        @GET("hkfwpobtutj2s8a8gmi5kbaf2flveo6t.json")
        fun getNotice(): Observable<ResponseBody>
    }
}
