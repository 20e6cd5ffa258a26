// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** States that SmartRefreshLayout reports to OnMultiPurposeListener.onStateChanged. */
public enum RefreshState {
    None, PullDownToRefresh, Refreshing, PullUpToLoad, Loading
}
