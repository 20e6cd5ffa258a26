// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** What callers may do with a SmartRefreshLayout. */
public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setOnMultiPurposeListener(OnMultiPurposeListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setEnableLoadMoreWhenContentNotFull(boolean enabled);

    void setEnableOverScrollBounce(boolean enabled);

    void setEnableHeaderTranslationContent(boolean enabled);

    void setEnableFooterTranslationContent(boolean enabled);

    void setEnableNestedScroll(boolean enabled);

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadmore();

    void finishLoadMoreWithNoMoreData();

    void finishLoadmoreWithNoMoreData();

    void resetNoMoreData();

    void setNoMoreData(boolean noMoreData);

    /** Starts a refresh as if the user had pulled down: the refresh listeners are called. */
    boolean autoRefresh();

    /** Starts a load as if the user had pulled up: the load-more listeners are called. */
    boolean autoLoadMore();
}
