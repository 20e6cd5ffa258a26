/*
 * Takes a photo or picks one gallery image through TakePhoto, compresses it to at most 500 KB and
 * uploads it through the presenter. The caller gets the resulting url as an extra with RESULT_OK.
 * push starts it for result with a type extra (0 for capture, anything else for gallery); initView
 * launches the picker, takeSuccess starts the upload and onSuccess(String) returns the url.
 * Cancel, failure, an empty result and network errors all finish without setting a result.
 */
package com.bellavo.daojia.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.response.ApplayForRefundResp;
import com.bellavo.daojia.ui.contract.ApplyRefund;
import com.bellavo.daojia.ui.presenter.ApplyForRefundPresenter;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.T;

import java.io.File;

public class MyPhotoActivity extends BaseActivity<ApplyForRefundPresenter> implements ApplyRefund.View, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Created lazily by getTakePhoto and wrapped by TakePhotoInvocationHandler, so permission
     * checks go through invoke.
     */
    private TakePhoto takePhoto;

    /**
     * @param context
     * @param type    类型，0是拍照，1是从相册选取
     **/
    public static void push(Context context, int type) {
        // The context must be an Activity, because it is cast to start this screen for result with
        // request code 0.
        Intent intent = new Intent(context, MyPhotoActivity.class);
        intent.putExtra("type", type);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Every call, not just the first, applies the compression config again with a limit of 500 *
     * 1024 = 512000 bytes.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null)
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));

        //图片最大500K，压缩，
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(500 * 1024).create(), true);

        return takePhoto;

    }

    @Override
    public void takeSuccess(TResult result) {
        // Makes one getFileToken call for each image's compressed path; the first onSuccess
        // finishes the activity.
        if (!ListUtil.isEmpty(result.getImages())) {
            buildProgressDialog();
            T.show("上传中...");
            for (int i = 0; i < result.getImages().size(); i++) {
                mPresenter.getFileToken(((TImage) result.getImages().get(i)).getCompressPath());
            }
        } else {
            cancelProgressDialog();
            finish();
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Reuses one non-cancelable spinner dialog, created on first use.
     */
    public void buildProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String url) {
        // Returns the launching intent itself, with its extras plus url, as the result data.
        Intent data = getIntent();
        Bundle bundle = data.getExtras();
        bundle.putString("url", url);
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
        cancelProgressDialog();
    }

    @Override
    public void onNetError() {
        cancelProgressDialog();
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        finish();
    }

    @Override
    public void takeCancel() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so takePhoto is non-null when initView uses the field
        // directly and can restore state from savedInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept only when checkPermission answered WAIT, so onRequestPermissionsResult can resume that
     * call.
     */
    private InvokeParam invokeParam;

    @Override
    protected void initPresenter() {
        mPresenter = new ApplyForRefundPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the navigation view on this screen.
        navView.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt("type", 0);
            if (type == 0) {
                // The capture target is a new .png in the external cache dir, named by the current
                // time in milliseconds.
                Uri imageUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".png"));
                takePhoto.onPickFromCapture(imageUri);
            } else {
                // Gallery pick is limited to one image.
                takePhoto.onPickMultiple(1);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to TakePhoto, which reports them through takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state so it survives recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant result to a permission type and lets PermissionManager go on with or end
        // the stored invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * The refund-response callback is empty here; only the url callback is used.
     */
    @Override
    public void onSuccess(ApplayForRefundResp data) {

    }
}
