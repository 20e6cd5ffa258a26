/*
 * Base of the app's page Activities. onCreate registers the page with AppManager, RxBus and an
 * AnalyseLifeCycle observer, optionally inflates and binds the layout, then calls the subclass
 * hooks initPresenter, initView and initData in that order. onDestroy undoes those registrations,
 * detaches the presenter, releases the vary views and disposes every subscription collected
 * through addRxDestroy. Pages switch between loading, empty, error and data states through
 * VaryViewHelper once initHelperView has run, and use a dialog for blocking loads. The status-bar
 * helpers rewrite window flags according to the API level.
 */
package com.bellavo.daojia.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseLifeCycle;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.ui.view.TitleBar;
import com.bellavo.daojia.ui.view.VaryViewHelper;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.SystemUtil;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's Activities: sets the content view from inflateContentView, binds views,
 * registers on RxBus and AppManager, and tears it all down in onDestroy.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements VaryViewHelper.NetWorkErrorListener, BaseIView {
    /**
     * Assigned by the subclass in initPresenter; onDestroy detaches it so the presenter drops its
     * references to this page.
     */
    protected P mPresenter;
    protected Context mContext;
    /** Title bar from R.id.nav_view; null when the layout has none. */
    protected TitleBar navView;
    /**
     * Null until the subclass calls initHelperView; until then the show*View methods do nothing.
     */
    protected VaryViewHelper mVaryViewHelper;

    /**
     * Filled through addRxDestroy and disposed once in onDestroy.
     */
    private CompositeDisposable disposables2Destroy;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before the subclass hooks run, so subscriptions added from initView or initData
        // are kept.
        disposables2Destroy = new CompositeDisposable();
        AppManager.getInstance().addActivity(this);
        RxBus.register(this);
        getLifecycle().addObserver(new AnalyseLifeCycle(this, this));

        // With a layout id of zero or less the subclass sets its own content view.
        int layoutId = inflateContentView();
        if (layoutId > 0) {
            setContentView(LayoutInflater.from(this).inflate(layoutId, null));
            // Binding must follow setContentView, because ButterKnife looks the views up in the
            // layout that is now set.
            ButterKnife.bind(this);
            navView = findViewById(R.id.nav_view);
            if (navView != null) {
                navView.setLeftClickListener(v -> onBackClick());
            }
        }
        // The presenter is created first so initView and initData can use mPresenter; data loading
        // comes last, once the views are ready.
        initPresenter();
        initView(savedInstanceState);
        initData();
    }

    /**
     * Return a layout resource id, or 0 or less to skip automatic inflation, ButterKnife binding
     * and the title-bar lookup.
     */
    protected abstract int inflateContentView();

    protected abstract void initPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * Title bar back button: closes the page.
     */
    protected void onBackClick() {
        finish();
    }

    /**
     * Wraps contentView so the loading, empty, error and network-error layouts can replace it;
     * this Activity is the refresh listener, so reTry and onSettingNetWork receive that view's
     * actions.
     */
    protected void initHelperView(View contentView) {
        mVaryViewHelper = new VaryViewHelper.Builder()
                .setDataView(contentView)
                .setLoadingView(LayoutInflater.from(this).inflate(R.layout.view_loading, null))
                .setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty, null))
                .setErrorView(LayoutInflater.from(this).inflate(R.layout.view_error, null))
                .setNetWorkErrorView(LayoutInflater.from(this).inflate(R.layout.view_neterror, null))
                .setRefreshListener(this)
                .build();
    }

    /**
     * Shows the loading view in a dialog over the page.
     */
    public void showLoading() {
        // A finishing Activity gets no dialog, so nothing is attached to a closing window.
        if (isFinishing()) {
            return;
        }
        // The dialog ignores touches outside it, but setCancelable keeps its default, so the back
        // key can still close it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.TransparentDialog);
            mLoadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.view_loading, null));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls do not stack dialogs; one hideLoading closes it.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so onDestroy can call
     * it unconditionally.
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 显示网络错误
     */
    public void showNetWorkErrorView() {
        if (mVaryViewHelper != null) {
            mVaryViewHelper.showNetWorkErrorView();
        }
    }

    /**
     * 显示错误View
     */
    public void showErrorView() {
        if (mVaryViewHelper != null) {
            mVaryViewHelper.showErrorView();
        }
    }

    /**
     * 显示空数据View
     */
    public void showEmptyView() {
        if (mVaryViewHelper != null) {
            mVaryViewHelper.showEmptyView();
        }
    }

    /**
     * 显示数据View
     */
    public void showDataView() {
        if (mVaryViewHelper != null) {
            mVaryViewHelper.showDataView();
        }
    }

    @Override
    public void reTry() {

    }

    @Override
    public void onSettingNetWork() {
        // Listener callback from the network-error view.
        SystemUtil.openWifi(mContext);
    }

    /**
     * A disposable added after onDestroy goes to an already disposed CompositeDisposable, which
     * disposes it at once.
     */
    public void addRxDestroy(Disposable disposable) {
        if (disposables2Destroy != null) {
            disposables2Destroy.add(disposable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatisticalManager.onPause below, so every resume has a matching pause.
        StatisticalManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticalManager.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Detaching clears the presenter's mView and mContext, so later presenter code sees null
        // instead of a destroyed page.
        if (mPresenter != null) {
            mPresenter.onDetachView();
        }
        if (mVaryViewHelper != null) {
            mVaryViewHelper.releaseVaryView();
        }
        if (disposables2Destroy != null) {
            disposables2Destroy.dispose();
        }
        RxBus.unregister(this);
        AppManager.getInstance().removeActivity(this);
    }

    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * 沉浸式状态栏
     *
     * @param invade 状态栏字体样式等的修改
     */
    protected void setStatusBarFullTransparent(boolean invade) {
        // On Lollipop and later, content is laid out under a transparent status bar; invade adds
        // the light-status-bar flag for dark icons. KitKat can only fall back to a translucent
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (invade) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Root view of the layout set through setContentView, cached by setFitSystemWindow.
     */
    private View contentViewGroup;

    /**
     * 设置侵入
     *
     * @param insert 是否需要侵入,true代表侵入
     */
    protected void setFitSystemWindow(boolean insert) {
        // Call only after the content view is set, because the first child of android.R.id.content
        // is looked up once and then cached.
        if (contentViewGroup == null) {
            ViewGroup container = findViewById(android.R.id.content);
            contentViewGroup = container.getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(insert);
    }

    /**
     * Status bar icons: dark on a light bar when dark is true, light otherwise.
     */
    protected static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // Replaces all earlier system UI flags instead of adding to them, so dark=false also
        // clears the light-status-bar flag set elsewhere.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
