// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Marks a child view of SmartRefreshLayout as its pull-down header. */
public interface RefreshHeader {
}
