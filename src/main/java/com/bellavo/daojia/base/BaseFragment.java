/*
 * Base class for fragments that have a presenter. On view creation it inflates the subclass
 * layout, sets mContext, makes a fresh disposable container, and then calls initPresenter,
 * initView and initData in that order. onCreate registers with RxBus, and onDestroy detaches the
 * presenter, releases the state views, disposes the tracked subscriptions and unregisters. Loading
 * calls go to a host BaseActivity, while the empty, error, data and network-error switches go
 * through the VaryViewHelper built by initHelperView(View). Status-bar helpers adjust the host
 * activity's window for drawing under the status bar.
 */
package com.bellavo.daojia.base;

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

import com.gyf.barlibrary.ImmersionFragment;
import com.bellavo.daojia.R;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.ui.view.VaryViewHelper;
import com.bellavo.daojia.utils.SystemUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<P extends BasePresenter> extends ImmersionFragment implements VaryViewHelper.NetWorkErrorListener, BaseIView {
    public P mPresenter;
    protected Context mContext;
    protected VaryViewHelper mVaryViewHelper;

    /**
     * Holds subscriptions tied to this fragment's lifetime. It stays null until the first
     * onCreateView with a valid layout, and until then addRxDestroy ignores what it is given.
     */
    private CompositeDisposable disposables2Destroy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with RxBus.unregister in onDestroy.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = inflateContentView();
        // When the layout id is 0 or less, the superclass view is used. mContext, the disposable
        // container and all three init hooks are then skipped.
        if (layoutId > 0) {
            // The view is inflated without a parent, so the XML root's layout params are not
            // applied, and explicit MATCH_PARENT params are set next.
            View contentView = inflater.inflate(inflateContentView(), null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mContext = getActivity();
            // When the view is created again for the same fragment instance, the previous view's
            // subscriptions are disposed before the new container replaces them.
            if (disposables2Destroy != null) {
                disposables2Destroy.dispose();
            }
            disposables2Destroy = new CompositeDisposable();

            // The presenter is created first so that initView and initData can already use
            // mPresenter.
            initPresenter();
            initView(contentView);
            initData();

            return contentView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initHelperView(View contentView) {
        // Each state layout is inflated without a parent. This fragment is passed as the listener,
        // whose callbacks here are reTry and onSettingNetWork.
        mVaryViewHelper = new VaryViewHelper.Builder()
                .setDataView(contentView)
                .setLoadingView(LayoutInflater.from(getActivity()).inflate(R.layout.view_loading, null))
                .setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null))
                .setErrorView(LayoutInflater.from(getActivity()).inflate(R.layout.view_error, null))
                .setNetWorkErrorView(LayoutInflater.from(getActivity()).inflate(R.layout.view_neterror, null))
                .setRefreshListener(this)
                .build();
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract int inflateContentView();

    protected  abstract void initPresenter();

    protected void initHelperView() {

    }

    @Override
    public void initImmersionBar() {

    }

    public void showLoading() {
        // Does nothing unless the host activity is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * 显示网络错误
     */
    public void showNetWorkErrorView() {
        // Until initHelperView(View) has run, this and the other state switches below do nothing.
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

    public void addRxDestroy(Disposable disposable) {
        if (disposables2Destroy != null) {
            disposables2Destroy.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        // Each cleanup step is null-checked, but they share one try. An exception in an earlier
        // step therefore skips the later ones, including RxBus.unregister.
        super.onDestroy();

        try {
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
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSettingNetWork() {
        SystemUtil.openWifi(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics calls are paired, with resume here and pause in onPause, both using the
        // activity context.
        StatisticalManager.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticalManager.onPause(mContext);
    }

    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimension by name. If the name does not resolve, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * 沉浸式状态栏
     *
     * @param invade 状态栏字体样式等的修改
     */
    protected void setStatusBarFullTransparent(boolean invade) {
        // On Lollipop and later, content is laid out under a transparent status bar, and invade
        // also sets the light-status-bar flag for dark icons. On KitKat only the translucent flag
        // is added and invade is ignored. Below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (invade) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * This is the first child of the activity's content frame. It is looked up on the first
     * setFitSystemWindow call and reused after that.
     */
    private View contentViewGroup;

    /**
     * 设置侵入
     *
     * @param insert 是否需要侵入,true代表侵入
     */
    protected void setFitSystemWindow(boolean insert) {
        if (contentViewGroup == null) {
            // Needs the fragment attached to an activity whose content view is already set.
            ViewGroup container = getActivity().findViewById(android.R.id.content);
            contentViewGroup = container.getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(insert);
    }
}
