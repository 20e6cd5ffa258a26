// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Marks a child view of SmartRefreshLayout as its pull-up footer. */
public interface RefreshFooter {
    /** Told by the layout whether all data has been loaded. */
    void setNoMoreData(boolean noMoreData);

    /** Told by the layout when a load starts (true) or ends (false). */
    void setLoading(boolean loading);
}
