/*
 * Lighter Observer for requests that need no view: items go straight to _onSuccess and errors are
 * reduced to a message for _onError. onSubscribe and onComplete do nothing, so no Disposable is
 * kept.
 */
package com.bellavo.daojia.data.rxjava;

import android.content.Context;

import com.bellavo.daojia.data.retrofit.ServerException;
import com.bellavo.daojia.utils.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxSubscribeStr<T> implements Observer<T> {

    private Context mContext;

    public RxSubscribeStr(Context context) {
        this.mContext = context;

    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T t) {
        // 请求成功
        _onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // 请求失败
        e.printStackTrace();

        // Same mapping as RxSubscribe.onError, but without a network check or a guard around it.
        // Token-related ServerException text clears user info without calling _onError.
        if (e instanceof ServerException) {
            String msg = e.getMessage();
            if (msg.indexOf("token失效") != -1 || msg.indexOf("用户未登录") != -1 || msg.indexOf("token") != -1) {
                UserInfoUtils.removeUserInfo(true);
            } else {
                _onError(msg);
            }
        } else {
            _onError("系统错误~");
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 请求成功 抽象方法
     */
    public abstract void _onSuccess(T t);

    /**
     * 请求失败 抽象方法
     */
    public abstract void _onError(String msg);
}
