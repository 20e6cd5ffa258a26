/*
 * Puts a locally cached copy in front of a network Observable. Each load builds a cache stream
 * that emits the stored value, if there is one, and then completes. It also wraps the source so
 * each network item is saved under the same key before it is passed on. Unless refresh is forced,
 * concat subscribes to the cache first and only then to the network, so a subscriber can get the
 * cached item followed by fresh data. The first overload stores through CacheManager with a time
 * argument, the second through SPUtils.
 */
package com.bellavo.daojia.data.rxjava;

import android.content.Context;

import com.bellavo.daojia.data.retrofit.CacheManager;
import com.bellavo.daojia.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class RxRetrofitCache {

    /**
     * 从Cache数据中获取缓存
     */
    public static <T> Observable<T> load(final Context context, final String cacheKey,
                                         long time, Observable<T> source, boolean isForceRefresh) {
        //获取缓存数据
        Observable<T> cache = Observable.create((ObservableOnSubscribe<T>) emitter -> {
            // time is handed to readObject along with the key. A null return completes the stream
            // empty, so concat moves straight on to the network.
            T data = (T) CacheManager.readObject(context, cacheKey, time);
            if (data == null) {
                emitter.onComplete();
            } else {
                emitter.onNext(data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        //从网络中获取
        Observable<T> originSource = source.map(new Function<T, T>() {
            @Override
            public T apply(final T data) {
                // The item must be Serializable or this cast throws and the stream errors; saving
                // also happens when refresh is forced.
                CacheManager.saveObject(context, (Serializable) data, cacheKey);
                return data;
            }
        });

        //强制刷新，则直接网络获取数据,否则优先获取本地缓存数据
        return isForceRefresh ? originSource :
                Observable.concat(cache, originSource);
    }

    /**
     * 获取本地缓存
     */
    public static <T> Observable<T> load(final Context context, final String cacheKey,
                                         Observable<T> source, boolean isForceRefresh) {
        //获取缓存数据
        Observable<T> cache = Observable.create((ObservableOnSubscribe<T>) emitter -> {
            // Reads with a null default, so a missing key gives null and an empty cache stream.
            T data = (T) SPUtils.get(cacheKey, null);
            if (data == null) {
                emitter.onComplete();
            } else {
                emitter.onNext(data);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        //从网络中获取
        Observable<T> originSource = source.map(new Function<T, T>() {
            @Override
            public T apply(final T data) {
                // Overwrites the value under cacheKey with each network item.
                SPUtils.put(cacheKey, data);
                return data;
            }
        });

        //强制刷新，则直接网络获取数据,否则优先获取本地缓存数据
        return isForceRefresh ? originSource :
                Observable.concat(cache, originSource);
    }


}
