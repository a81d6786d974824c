// Replacement for OnLoadmoreListener of SmartRefreshLayout (com.scwang.smartrefresh 1.0),
// a small working replacement written from this app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
