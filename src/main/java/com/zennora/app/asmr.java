/*
 * Fills a two-column list from text fetched at the "lj" link passed in, and sends the "bt" value
 * to wb1. onCreate sets the layout and reaches __layoutIsLoaded through the view-setup chain.
 * There the list, its row class asmr_list and the SmartRefreshLayout are bound, and each pull
 * calls 刷新. 刷新 fetches inside a Thread handed to gj.xc, then parses the text and adds rows inside
 * a Runnable handed to gj.jmxc. Both of its branches end with finishRefresh.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class asmr extends iActivity {
    /**
     * lei and 类 are both this activity; the anonymous listener and runnables use lei where the
     * activity itself is needed.
     */
    public final asmr lei = this; 
    public final asmr 类 = this;
    
    /**
     * Static, so the last "lj" value read by any asmr instance is shared; 刷新 reads the key again
     * itself rather than using this field.
     */
    public static String url="";
    public v7lb lb;
    /**
     * Row adapter built in __layoutIsLoaded with asmr_list as the row class. 刷新 calls sc on it
     * before loading, j once per accepted row and sx once after the loop.
     */
    public v7lb.UserAdapter spq1;
    
    //刷新
    public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    private void _$_viewAutomaticSettingEvent( ) {
        _$_viewAutomaticSettingEvent(this, null);
    }
    
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, final View viewCache) {
        final TextView wb1 = (TextView)findViewById(activity,viewCache, R.id.wb1);
        __layoutIsLoaded(activity,viewCache);
    }
    
    @Override
    public void __layoutIsLoaded(final Activity activity, final View viewCache) {
        //读取跳转传入的lj数据
        url=sj.hqtz("lj");
        //获取列表
        lb=st.v7lb(R.id.v7lb1);
        spq1=lb.v7lbspq(asmr_list.class,R.layout.asmr_list);
        gj.sc(url);
        //取跳转传入的标题
        String bt=sj.hqtz("bt");
        st.wb(R.id.wb1).zf(bt);
        
        /*
         启用加载
         */
        refreshLayout=(SmartRefreshLayout)lei.findViewById(R.id.v1);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshLayout.finishLoadmore();
                //重新加载列表
                刷新(lb, refreshLayout);
            }
        });
        
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asmr);
        _$_viewAutomaticSettingEvent();
        xt.pm().ztl("#ffffff",1);
        
    }
    
    //分页变量
    public int ye = 1 ;
    
    public void 刷新(final v7lb listHelper, final SmartRefreshLayout layout) {
        ye = 1 ;
        spq1.sc();    
        //子线程
        gj.xc(new Thread(){
                @Override
                public void run() {
                    final String lj2=sj.hqtz("lj");
                    final String content = wl.hq(lj2,"utf-8");
                    gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                //不为空时
                                if (!zf.dy(content, "") && !zf.dy(content, null)) {
                                    //循环添加
                                    String[] snr=zf.fg(content,"隔");
                                    // Each piece cut at the 隔 separator is one candidate row; a
                                    // piece missing any of the three bracketed fields is skipped
                                    // without notice.
                                    for ( String ls:snr)
                                    {
                                        //分割
                                        String fg2= "title[";
                                        String fg3= "]";
                                        String fg4= "url[";
                                        String fg5= "]";
                                        String fg6= "img[";
                                        String fg7= "]";
                                        //取中间值,前为开始,后为结束
                                        final String zj= zf.qc(ls, fg2, fg3);
                                        final String zj1= zf.qc(ls, fg4, fg5);
                                        final String zj2= zf.qc(ls, fg6, fg7);
                                        //三项均不为空时
                                        if (!zf.dy(zj, "") && !zf.dy(zj1, "") && !zf.dy(zj2, "") && !zf.dy(zj, null) && !zf.dy(zj1, null) && !zf.dy(zj2, null)) {
                                            //-1、-2为附加数据(链接、标题)
                                            final int[] a1 = new int[]{R.id.tx1, R.id.wb1,-1,-2};
                                            // Example: the piece title[Rain]url[u1]img[p1] gives
                                            // zj Rain, zj1 u1 and zj2 p1, so the values are {p1,
                                            // Rain, u1, Rain}. tx1 gets p1, wb1 gets Rain, and
                                            // slots -1 and -2 get u1 and Rain. asmr_list reads
                                            // those two slots with lbcfsj(-1) and lbcfsj(-2).
                                            final String[] a2 = new String[]{zj2, zj,zj1,zj};
                                            spq1.j(a1, a2);
                                        }
                                    }
                                    spq1.sx();
                                    refreshLayout.finishRefresh();
                                    // Two columns, vertical, not reversed. This is
                                    // set again after each successful load.
                                    listHelper.st.setLayoutManager(new GridLayoutManager(lei, 2, GridLayoutManager.VERTICAL, false));
                                    // The return keeps finishRefresh from running twice; on empty
                                    // or null content only the call below runs, and the layout
                                    // manager is left as it was.
                                    return ;
                                }
                                //无数据时结束刷新
                                refreshLayout.finishRefresh();
                            }
                        });
                }
            });
    }
    
    
}
