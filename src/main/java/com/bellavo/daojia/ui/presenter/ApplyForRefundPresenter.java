/*
 * Runs the refund-application screen: it previews the refund for an order item, submits it, and
 * uploads a proof image in two steps. getFileToken fetches an upload token, and only on success
 * calls updateImage, which posts the file with that token and reports the resulting URL to the
 * view. A successful submit closes the Activity and opens the refund's web page. One error code
 * instead shows a dialog whose button closes the Activity, and other failures appear as toasts.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.Gw.GwResultModel;
import com.bellavo.daojia.data.response.ApplayForRefundResp;
import com.bellavo.daojia.data.response.UpdateImageResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.contract.ApplyRefund;
import com.bellavo.daojia.utils.T;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class ApplyForRefundPresenter extends BasePresenter<ApplyRefund.View> implements ApplyRefund.Presenter {




    public ApplyForRefundPresenter(Activity context, ApplyRefund.View view) {
        super(context, view);
    }


    @Override
    public void preViewRefundOrder(String orderId,String orderItemId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("itemId", orderItemId);
        // showRatio is sent as a boolean, which is why this map holds Object values rather than
        // strings.
        map.put("showRatio", true);
        GwApi.get().preViewRefundOrder(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<ApplayForRefundResp>(mContext, mView) {
                    @Override
                    public void _onNext(ApplayForRefundResp resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    @Override
    public void submitRefundOrder(Map<String,Object> map) {
        // Uses handleResultGw rather than handleResultGw2, so _onNext receives the wrapping
        // GwResultModel and must check its success flag and error itself.
        GwApi.get().submitRefundOrder(map)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<GwResultModel>(mContext,mView) {
                    @Override
                    public void _onNext(GwResultModel gwResultModel) {
                        if(gwResultModel.getSuccess()){
                            // The form Activity is finished first; the result is then read as a
                            // map, and its refundId is appended as the refundId query parameter of
                            // the detail page URL.
                            mContext.finish();
                            Map<String,Object> resultMap = (Map<String, Object>) gwResultModel.getResult();
                            PageRouter.openH5Page(mContext,AppConstant.H5_HOST_MARKET + "/applyRefund.html#/refundDetail?refundId=" + resultMap.get("refundId").toString());
                        }else{
                            // Error code -31106 gets a dialog that ends the screen when
                            // acknowledged; any other failure toasts the server message, or a
                            // fixed fallback text when the error or its message is null.
                            if(gwResultModel.getError() != null && gwResultModel.getError().getCode() == -31106){
                                showAlert("" + gwResultModel.getError().getMessage());
                            }else{
                                T.show(gwResultModel.getError() != null && gwResultModel.getError().getMessage() !=null?gwResultModel.getError().getMessage() : "系统错误~");
                            }
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    /**
     * A titled dialog with one button whose click finishes the Activity, used for the submit error
     * that ends the refund flow.
     */
    private void showAlert(String msg){
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.finish();
                    }
                })
                .create().show();
    }

    @Override
    public void getFileToken(String filePath) {
        Map<String,String> params = new HashMap<String, String>();
        GwApi.get().getFileToken(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<String>(mContext,mView) {
                    @Override
                    public void _onNext(String s) {
                        // The upload starts only here, so it runs only after a token has arrived.
                        updateImage(filePath,s);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                        if(mView != null){
                            mView.onNetError();
                        }
                    }
                });
    }

    private void updateImage(String path, String token) {
        // The upload goes through RxHttp to the image host rather than through GwApi. It sends the
        // file under the form field files and the token as the res-token header. It then switches
        // to the main thread before touching the view or showing toasts.
        RxHttp.postForm(GlobalAPITools.getUpdateImage()+  "/resource/upload")
                .addFile("files", new File(path))
                .addHeader("res-token", token)
                .addHeader("Content-Type", "multipart/form-data")
                .asObject(UpdateImageResp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((resp ->{
                    // A null body or any code other than 200 counts as failure, handled the same
                    // way as a transport error below.
                    if (resp == null || resp.getCode() != 200) {
                        T.show("上传失败");
                        if(mView != null){
                            mView.onNetError();
                        }
                        return;
                    }
                    List<String> files = resp.getData().getFiles();
                    // Only the first returned file name is used, joined to the base URL with a
                    // slash, so base x and name y.jpg give x/y.jpg; an empty list triggers no
                    // callback and no toast.
                    if (files.size() > 0) {
                        if(mView != null){
                            mView.onSuccess(resp.getData().getUrl().toString() + "/" + files.get(0));
                        }
                        T.show("上传成功");
                    }
                }), (e -> {
                            T.show("上传失败");
                            if(mView != null){
                                mView.onNetError();
                            }
                        }
                ));
    }


    @Override
    public void showAlertDialog(String content) {
        new AlertDialog.Builder(mContext)
                .setTitle("退款说明")
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }
}
