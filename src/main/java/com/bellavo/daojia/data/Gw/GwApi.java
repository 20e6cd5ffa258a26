/*
 * Builds one shared GwApiService when the class first loads and hands it out through get(). The
 * static block assembles an OkHttpClient with 40-second read and connect timeouts. It adds
 * body-level logging only in debug builds, and the request interceptor from InterceptorUtil when
 * one is returned. It then wraps the client in Retrofit at ROOT_URL4, with Gson for bodies and
 * RxJava2 call adapters.
 */
package com.bellavo.daojia.data.Gw;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.bellavo.daojia.data.retrofit.InterceptorUtil;
import com.bellavo.daojia.utils.CommonUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GwApi {

    public static final String ROOT_URL4 = "https://apigw.bellavo.com";


    /**
     * Assigned exactly once, inside the static block, so every caller of get() shares the same
     * client, timeouts and interceptors.
     */
    private static GwApiService mApiService;

    static {
        {
            //手动创建一个OkHttpClient并设置超时时间
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //添加打印日志拦截器
            if (CommonUtil.isDebug()) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // Added before the request interceptor, so the logged request is the one seen
                // before that interceptor runs.
                builder.addInterceptor(httpLoggingInterceptor);
            }
            //超时时间
            builder.readTimeout(40, TimeUnit.SECONDS).connectTimeout(40, TimeUnit.SECONDS);

            // Any exception here is swallowed, so the client is still built, just without the
            // request interceptor.
            try {
                Interceptor reqInterceptor = InterceptorUtil.reqInterceptor();
                if (reqInterceptor != null) {
                    //请求拦截器
                    builder.addInterceptor(reqInterceptor);
                }
            } catch (Exception e) {
            }

            //创建OkHttpClient
            OkHttpClient client = builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(ROOT_URL4)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            mApiService = retrofit.create(GwApiService.class);
        }
    }

    /**
     * Returns the instance made at class load; nothing here rebuilds or replaces it.
     */
    public static GwApiService get() {
        return mApiService;
    }


}
