/*
 * Observer base class that ties a request's lifecycle to a BaseIView and reduces every failure to
 * a short message for subclasses. On subscribe it keeps the Disposable and registers it with the
 * view, and on completion it calls showDataView. Each item goes to _onNext, and anything _onNext
 * throws is rerouted to onError. onError chooses the message in order: the no-network text first,
 * then ServerException text (clearing user info instead for token-related text), otherwise a
 * generic message.
 */
package com.bellavo.daojia.data.rxjava;

import android.content.Context;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.retrofit.ServerException;
import com.bellavo.daojia.utils.L;
import com.bellavo.daojia.utils.NetUtils;
import com.bellavo.daojia.utils.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 做Subscribe的封装，替代Observer
 */
public abstract class RxSubscribe<T> implements Observer<T> {

    private Disposable mDisposable;
    private BaseIView mBaseIView;
    private Context mContext;

    /**
     * Only reachable through the public constructor, which adds the Context.
     */
    private RxSubscribe(BaseIView nexListener) {
        this.mBaseIView = nexListener;
    }

    public RxSubscribe(Context context, BaseIView baseIView) {
        this(baseIView);
        // A null context skips the network check in onError.
        this.mContext = context;
    }

    @Override
    public void onComplete() {
        // 请求结束
        if (mBaseIView != null) {
            mBaseIView.showDataView();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // 请求开始
        mDisposable = d;
        if (mBaseIView != null) {
            // Registered with the view as soon as the request starts, before any item arrives.
            mBaseIView.addRxDestroy(d);
        }
    }

    @Override
    public void onNext(T t) {
        // 请求成功
        try {
            // Exceptions thrown by _onNext are passed on to onError.
            _onNext(t);
        } catch (Exception e){
            // Errors from subclass code go through the same mapping as request errors, so the
            // subclass receives a message through _onError.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // 请求失败
        try{
            L.v("onError", e.toString());
            e.printStackTrace();
            // Connectivity is checked before the error type, so with no network every failure, a
            // ServerException included, reports the network message.
            if (mContext != null && !NetUtils.checkNetWork(mContext)) {
                _onError("网络错误~");
                return;
            }
            if (e instanceof ServerException) {
                String msg = e.getMessage();
                // A message containing "token" or the not-logged-in text clears user info and
                // skips _onError, so the subclass gets no callback.
                if (msg.indexOf("token失效") != -1 || msg.indexOf("用户未登录") != -1 || msg.indexOf("token") != -1) {
                    UserInfoUtils.removeUserInfo(true);
                } else {
                    _onError(msg);
                }
            } else {
                // Every other Throwable gets the generic message.
                _onError("系统错误~");
            }
        }catch (Exception e1){

        }
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    /**
     * 请求成功
     */
    public abstract void _onNext(T t);

    /**
     * 请求失败
     */
    public abstract void _onError(String msg);
}
