/*
 * Turns raw response envelopes from the network layer into RxJava streams of just their payload,
 * and builds a retry handler for retryWhen. Each handleResult variant is an ObservableTransformer
 * for compose(). It flatMaps the envelope into one of three things: the one-item stream from
 * createData, an empty stream, or an error carrying a ServerException with a user-facing message.
 * It then moves subscription onto the io scheduler and delivery onto the Android main thread. The
 * two gateway variants share one code-to-message table, and handleResultGw2 first unwraps a second
 * success flag nested inside the gateway result.
 */
package com.bellavo.daojia.data.rxjava;

import android.text.TextUtils;

import com.bellavo.daojia.data.Gw.GwBaseResp;
import com.bellavo.daojia.data.Gw.GwResultModel;
import com.bellavo.daojia.data.response.BaseModel;
import com.bellavo.daojia.data.response.BaseStringResp;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.retrofit.ServerException;
import com.bellavo.daojia.data.rxjava.util.RxInterface;
import com.bellavo.daojia.utils.L;
import com.bellavo.daojia.utils.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxHelper {
    /**
     * Used only in the retry log text; the number of retries actually allowed comes from the
     * maxRetryCount argument.
     */
    private static final int MAX_RETRY_TIME = 3;
    /**
     * 统一网关处理返回结果
     */
    public static <T> ObservableTransformer<GwBaseResp<T>, T> handleResultGw() {
        // flatMap lets one envelope become an item, nothing, or an error signal; exceptions thrown
        // inside this lambda reach the subscriber as onError.
        return observable -> observable.flatMap((Function<GwBaseResp<T>, Observable<T>>) resp -> {
            if (resp.getSuccess()) {
                // A null result still yields one item, a NoResp, through createData.
                return createData(resp.getResult());
            } else if (resp.getError() != null) {
                int code = resp.getError().getCode();
                // Codes listed below map to fixed messages; any other code, for example -40000,
                // falls to the default generic system-error text.
                switch (code) {
                    case -32002:
                        // Clears stored user info, then completes without emitting, so the
                        // subscriber gets onComplete but neither onNext nor onError.
                        UserInfoUtils.removeUserInfo(true);
                        return Observable.empty();
                    // Also completes silently, but leaves stored user info in place.
                    case -32001:
                        //请求凭证错误
                        return Observable.empty();
                    case -32000:
                        //网关系统错误
                        return Observable.error(new ServerException("网关系统错误"));
                    case -32602:
                        //客户端错误 请求参数错误
                        return Observable.error(new ServerException("入参错误"));
                    case -32604:
                        //服务器错误 内部服务业务超时
                        return Observable.error(new ServerException("内部业务服务超时"));
                    case -32605:
                        //内部服务找不到
                        return Observable.error(new ServerException("内部服务找不到"));
                    case -32603:
                        //内部业务服务错误
                        return Observable.error(new ServerException("内部业务服务错误"));
                    case -32606:
                        //服务接口描述未找到
                        return Observable.error(new ServerException("服务接口描述未找到"));
                    case -32700:
                        //客户端错误 请求参数解析错误
                        return Observable.error(new ServerException("参数解析错误"));
                    case -32011:
                        //行为验证错误
                        return Observable.error(new ServerException("行为验证错误"));
                    case -34031:
                        //网关层系统、安全相关错误
                        return Observable.error(new ServerException("安全检查失败"));
                    case -34021:
                        return Observable.error(new ServerException("手机号发送验证码超过上限"));
                    case -34020:
                        return Observable.error(new ServerException("短信提供商短信发送错误"));

                    default:
                        return Observable.error(new ServerException("系统错误~"));
                }
            } else {
                // A failure without an error object has no code to inspect, so it gets the generic
                // message.
                return Observable.error(new ServerException("系统错误~"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 统一网关处理返回结果
     */
    public static <T> ObservableTransformer<GwBaseResp<GwResultModel<T>>, T> handleResultGw2() {
        // Unwraps two layers: the gateway envelope, then a GwResultModel whose own success flag
        // and error describe the business call.
        return observable -> observable.flatMap((Function<GwBaseResp<GwResultModel<T>>, Observable<T>>) resp -> {
            if (resp.getSuccess()) {
                // On inner failure, a non-empty message is reported as that server text; with no
                // error or an empty message the stream just completes with nothing emitted.
                if (resp.getResult().getSuccess()) {
                    return createData(resp.getResult().getResult());
                } else {
                    GwResultModel.ErrorModel error = resp.getResult().getError();
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        return Observable.error(new ServerException(error.getMessage()));
                    } else {
                        return Observable.empty();
                    }

                }
            } else if (resp.getError() != null) {
                // Same code table and handling as handleResultGw, applied when the gateway layer
                // itself failed.
                int code = resp.getError().getCode();
                switch (code) {
                    case -32002:
                        UserInfoUtils.removeUserInfo(true);
                        return Observable.empty();
                    case -32001:
                        //请求凭证错误
                        return Observable.empty();
                    case -32000:
                        //网关系统错误
                        return Observable.error(new ServerException("网关系统错误"));
                    case -32602:
                        //客户端错误 请求参数错误
                        return Observable.error(new ServerException("入参错误"));
                    case -32604:
                        //服务器错误 内部服务业务超时
                        return Observable.error(new ServerException("内部业务服务超时"));
                    case -32605:
                        //内部服务找不到
                        return Observable.error(new ServerException("内部服务找不到"));
                    case -32603:
                        //内部业务服务错误
                        return Observable.error(new ServerException("内部业务服务错误"));
                    case -32606:
                        //服务接口描述未找到
                        return Observable.error(new ServerException("服务接口描述未找到"));
                    case -32700:
                        //客户端错误 请求参数解析错误
                        return Observable.error(new ServerException("参数解析错误"));
                    case -32011:
                        //行为验证错误
                        return Observable.error(new ServerException("行为验证错误"));
                    case -34031:
                        //网关层系统、安全相关错误
                        return Observable.error(new ServerException("安全检查失败"));
                    case -34021:
                        return Observable.error(new ServerException("手机号发送验证码超过上限"));
                    case -34020:
                        return Observable.error(new ServerException("短信提供商短信发送错误"));

                    default:
                        return Observable.error(new ServerException("系统错误~"));
                }
            } else {
                return Observable.error(new ServerException("系统错误~"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 统一处理返回结果
     */
    public static <T> ObservableTransformer<BaseModel<T>, T> handleResult() {
        return observable -> observable.flatMap((Function<BaseModel<T>, Observable<T>>) baseModel -> {
            // Only code 200 counts as success; for example, code 500 with a null msg emits a
            // ServerException carrying the generic system-error text.
            if (baseModel.getCode() == 200) {
                return createData(baseModel.getData());
            } else {
                return Observable.error(new ServerException(baseModel.getMsg() == null ? "系统错误~" : baseModel.getMsg()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<BaseStringResp, T> handleResultStr() {
        return observable -> observable.flatMap((Function<BaseStringResp, Observable<T>>) baseModel -> {
            if (baseModel.getSuccess()) {
                // The whole response object, not a field of it, is what gets emitted, cast to the
                // caller's T.
                return createData((T) baseModel);
            } else {
                return Observable.error(new ServerException(baseModel.getErrorMessage() == null ? "系统错误~" : baseModel.getErrorMessage()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the function for Observable.retryWhen. Each upstream error becomes either a delayed
     * signal that resubscribes or a terminal error.
     */
    public static Function<Observable<Throwable>, ObservableSource<?>> retryWhen(
            int maxRetryCount, final RxInterface.reTryWhen retryCondition) {
        // A one-element array so the lambda can change the count; it lives in this returned
        // function, so every error it sees adds to the same tally and the count is not reset
        // between retries.
        final int[] retryCount = {0};
        return observable -> observable
                .flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
                    // Errors the condition rejects fall through to the last return unchanged,
                    // ending the stream without a retry.
                    if (retryCondition.isRetry(throwable)) {
                        // Post-increment compares the old value. With maxRetryCount 3 the checks
                        // are 0<3, 1<3 and 2<3, so three retries happen and the fourth retryable
                        // error fails with the max-attempts message.
                        if (retryCount[0]++ < maxRetryCount) {
                            L.v("", "超时重试" + retryCount[0] + "/" + MAX_RETRY_TIME);
                            // Emitting any item tells retryWhen to resubscribe; the one-second
                            // delay spaces the attempts.
                            return Observable.just(1).delay(1, TimeUnit.SECONDS);
                        } else {
                            return Observable.error(new Throwable(
                                    "重试已达到最大尝试次数"));
                        }
                    }
                    return Observable.error(throwable);
                });
    }

    /**
     * 生成Observable
     */
    private static <T> Observable<T> createData(final T data) {
        // create defers emission until subscription, then emits exactly one item and completes.
        return Observable.create(emitter -> {
            try {
                if (data == null) {
                    // RxJava 2 rejects null in onNext, so a null payload is replaced by a NoResp
                    // cast to T.
                    emitter.onNext((T) new NoResp());
                } else {
                    emitter.onNext(data);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

}
