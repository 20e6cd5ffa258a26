/*
 * Keeps one view at a time in the data view's slot: showCaseLayout takes the current view out of
 * its parent and puts the new one in at the same index with the same layout params, and
 * mCurrentView tracks which view is there. Each show method and restoreLayout goes through it. The
 * builder collects the views; the data view must be set before build, since the first swap and
 * getContext read it.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellavo.daojia.R;

/**
 * Swaps a page's data view for its loading, empty, error or network-error view, in the data
 * view's place in its parent (the ICaseViewHelper strategy). The network-error view's
 * btn_retry and btn_setting_network buttons call the NetWorkErrorListener.
 */
public class VaryViewHelper implements ICaseViewHelper {
    private final View mDataView;
    private final View mLoadingView;
    private final View mEmptyView;
    private final View mErrorView;
    private final View mNetWorkErrorView;
    /**
     * Starts as the data view and then holds the view last put into the slot.
     */
    private View mCurrentView;

    public interface NetWorkErrorListener {
        void reTry();

        void onSettingNetWork();
    }

    private VaryViewHelper(Builder builder) {
        mDataView = builder.mDataView;
        mLoadingView = builder.mLoadingView;
        mEmptyView = builder.mEmptyView;
        mErrorView = builder.mErrorView;
        mNetWorkErrorView = builder.mNetWorkErrorView;
        mCurrentView = mDataView;
        // The buttons are wired only when both the network-error view and the listener are given;
        // that view must then contain btn_retry and btn_setting_network, or findViewById returns
        // null and this throws.
        if (mNetWorkErrorView != null && builder.mRefreshListener != null) {
            NetWorkErrorListener listener = builder.mRefreshListener;
            mNetWorkErrorView.findViewById(R.id.btn_retry).setOnClickListener(v -> listener.reTry());
            mNetWorkErrorView.findViewById(R.id.btn_setting_network).setOnClickListener(v -> listener.onSettingNetWork());
        }
    }

    public void showLoadingView() {
        // A state view left unset in the builder is null, which showCaseLayout ignores, so the
        // current view stays on screen.
        showCaseLayout(mLoadingView);
    }

    public void showEmptyView() {
        showCaseLayout(mEmptyView);
    }

    public void showErrorView() {
        showCaseLayout(mErrorView);
    }

    public void showNetWorkErrorView() {
        showCaseLayout(mNetWorkErrorView);
    }

    public void showDataView() {
        restoreLayout();
    }

    /**
     * Puts the data view back and lets go of the state views.
     */
    public void releaseVaryView() {
        restoreLayout();
    }

    @Override
    public void showCaseLayout(View caseView) {
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        // Returns unchanged when no view is given, when it is already showing, or when the current
        // view has no parent yet, so calls before the data view is laid into a parent do nothing.
        if (caseView == null || caseView == mCurrentView || parent == null) {
            return;
        }
        // Index and params must be read before removal, as removeView drops both. If the data view
        // was child 2 of a LinearLayout with weight 1, the loading view goes in at index 2 with
        // weight 1.
        int index = parent.indexOfChild(mCurrentView);
        ViewGroup.LayoutParams params = mCurrentView.getLayoutParams();
        parent.removeView(mCurrentView);
        // A view can have only one parent and addView throws otherwise, so a case view still
        // attached elsewhere is detached first.
        if (caseView.getParent() != null) {
            ((ViewGroup) caseView.getParent()).removeView(caseView);
        }
        parent.addView(caseView, index, params);
        mCurrentView = caseView;
    }

    @Override
    public void showCaseLayout(int layoutId) {
        // Inflates a new view on every call, so calling twice with the same id swaps in a fresh
        // instance rather than hitting the already-showing check.
        showCaseLayout(inflate(layoutId));
    }

    @Override
    public void restoreLayout() {
        showCaseLayout(mDataView);
    }

    @Override
    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public View getDataView() {
        return mDataView;
    }

    @Override
    public Context getContext() {
        return mDataView.getContext();
    }

    @Override
    public View inflate(int layoutId) {
        // With no root the layout's own root params are dropped, but showCaseLayout applies the
        // data view's params instead.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static class Builder {
        private View mDataView;
        private View mLoadingView;
        private View mEmptyView;
        private View mErrorView;
        private View mNetWorkErrorView;
        private NetWorkErrorListener mRefreshListener;

        public Builder setDataView(View dataView) {
            mDataView = dataView;
            return this;
        }

        public Builder setLoadingView(View loadingView) {
            mLoadingView = loadingView;
            return this;
        }

        public Builder setEmptyView(View emptyView) {
            mEmptyView = emptyView;
            return this;
        }

        public Builder setErrorView(View errorView) {
            mErrorView = errorView;
            return this;
        }

        public Builder setNetWorkErrorView(View netWorkErrorView) {
            mNetWorkErrorView = netWorkErrorView;
            return this;
        }

        public Builder setRefreshListener(NetWorkErrorListener refreshListener) {
            mRefreshListener = refreshListener;
            return this;
        }

        public VaryViewHelper build() {
            return new VaryViewHelper(this);
        }
    }
}
