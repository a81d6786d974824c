// Replacement for the RefreshLayout interface of SmartRefreshLayout (com.scwang.smartrefresh 1.0),
// a small working replacement written from this app's callers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void autoRefresh();
    void finishRefresh();
    void finishLoadmore();
}
