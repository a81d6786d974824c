// Replacement for SmartRefreshLayout (com.scwang.smartrefresh 1.0), a small working replacement
// written from this app's callers. A FrameLayout around ONE scrollable child (list or scroll view):
// a pull down while the child is at its top refreshes, a pull up while it is at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing, loading;
    private float downY;
    private final int slop;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener l) { refreshListener = l; }

    public void setOnLoadmoreListener(OnLoadmoreListener l) { loadmoreListener = l; }

    /** Starts a refresh as if pulled. Posted, so a listener set right after this call is reached. */
    public void autoRefresh() {
        main.post(new Runnable() {
            public void run() { refresh(); }
        });
    }

    public void finishRefresh() { refreshing = false; }

    public void finishLoadmore() { loading = false; }

    private void refresh() {
        if (refreshing || refreshListener == null) return;
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void loadmore() {
        if (loading || refreshing || loadmoreListener == null) return;
        loading = true;
        loadmoreListener.onLoadmore(this);
    }

    private View child() { return getChildCount() > 0 ? getChildAt(0) : null; }

    /** dy > 0 pulls down (child must be at its top), dy < 0 pulls up (child must be at its end). */
    private boolean canPull(float dy) {
        View c = child();
        if (c == null) return false;
        return dy > slop ? !c.canScrollVertically(-1) : dy < -slop && !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(e.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View c = child();
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (c != null && canPull(dy)) c.setTranslationY(dy / 3);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) c.setTranslationY(0);
                if (e.getActionMasked() == MotionEvent.ACTION_UP && canPull(dy)) {
                    if (dy > 0) refresh(); else loadmore();
                }
                return true;
        }
        return super.onTouchEvent(e);
    }
}
