/*
 * Lists type 2 items in a SmartRefreshLayout with pull-to-refresh and load-more. onCreate sets the
 * layout, and the setup method goes straight to __layoutIsLoaded. That method builds the adapter
 * spq for list v7lb1, requests an automatic refresh, and wires refresh to 刷新 and load-more to 加载.
 * Each of these requests main.url plus wrie.php with type=2 and a page taken from ye inside a
 * Thread handed to gj.xc. They then read the list array in a Runnable handed to gj.jmxc and pass
 * each item's fields to spq.j.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

public class wrie_2 extends iActivity {

	public v7lb lb;
    public SmartRefreshLayout refreshLayout;
    
    public v7lb.UserAdapter spq;
	/**
	 * Last page asked for: reset to 1 by 刷新 and raised before each 加载 request, so after a refresh
	 * and one load-more it holds 2.
	 */
	public int ye = 1;
    
	public final wrie_2 lei = this;
	public final wrie_2 类 = this;
	

	//自动配置视图
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
}
	/**
	 * Registers no listeners of its own; it only hands over to __layoutIsLoaded.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _$_activity, final View _$_view) {
		//视图加载完毕
		__layoutIsLoaded(_$_activity,_$_view);
	}//自动配置视图结束

	@Override
	public void __layoutIsLoaded(final Activity _$_activity, final View _$_view) {
		// Both 刷新 and 加载 work through spq, so it is created before the refresh and load-more
		// listeners are set.
		this.spq = st.v7lb(_$_view,R.id.v7lb1).v7lbspq(wrie_list.class, R.layout.wrie_list);
		
		this.refreshLayout = (SmartRefreshLayout)findViewById(_$_activity, _$_view, R.id.v1);
		// The listener set just below turns this automatic refresh into the first call to 刷新.
		refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
				// Any load-more still showing is closed before the list starts again at page 1.
				wrie_2.this.refreshLayout.finishLoadmore();
                wrie_2.this.刷新(wrie_2.this.lb, wrie_2.this.refreshLayout, _$_view);
            }
        });
		//如果不需要Load More的功能，则不需以下代码
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                wrie_2.this.加载();
            }
        });
        
        
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.wrie_2);
		
		//初始化视图
		_$_viewAutomaticSettingEvent();
		//初始化视图结束
		
	}
    
    public void 刷新(final v7lb listHolder, final SmartRefreshLayout layout, final View view) {
        this.spq.sc();// 清空列表数据
        // Resetting ye after spq.sc means the next 加载 asks for page 2.
        ye = 1;
        gj.xc(new Thread() { 
                @Override 
                public void run() { 
                    String url = main.url + "wrie.php";
                    String[] pair = new String[]{"type=2", "page=1"};
                    // Runs inside the Thread given to gj.xc; all work with the response is handed
                    // to gj.jmxc.
                    final String response = wl.hq(url, pair, "utf-8");

                    gj.jmxc(new Runnable() { 
                            @Override 
                            public void run() { 
                                zf.json jsonHelper = zf.json(response);
                                
                                JSONArray array = jsonHelper.dxlb(jsonHelper.json, "list");
                                int length = jsonHelper.cd(array);
                               // Walks the array from its last index to 0; with 4 items, rows go
                               // to spq.j in the order 3, 2, 1, 0. Every row schedules its own
                               // Runnable, which calls spq.sx and finishRefresh after spq.j.
                               if (length > 0) {
								while(length > 0) {
									length--;
									JSONObject object = jsonHelper.dx(array, length);
                                    Object name = jsonHelper.hq(object, "name");
                                    Object date = jsonHelper.hq(object, "date");
                                    Object img = jsonHelper.hq(object, "img");
                                    Object id = jsonHelper.hq(object, "id");
									
									// Position decides placement: name to 标题, date to 时间, img to
									// img, id to ID.
									final int[] viewIds = new int[]{R.id.标题,R.id.时间,R.id.img,R.id.ID};
									final Object[] values = new Object[]{name,date,img,id};

									
									gj.jmxc(new Runnable(){
											@Override
											public void run() {
												wrie_2.this.spq.j(viewIds, values);
                                                wrie_2.this.spq.sx();
												refreshLayout.finishRefresh();
											}
										});
								}
							}else{
                                // With no items the refresh is still ended, so the layout does not
                                // stay in its refreshing state.
                                refreshLayout.finishRefresh();
                            }
                            } 
                        }); 
                } 
            }); 
    }
    
	
	public void 加载() {
        // The page string is built inside run from the current ye, not from the value it had when
        // 加载 was called.
        ye += 1;
        gj.xc(new Thread() { 
                @Override 
                public void run() { 
                    String url = main.url + "wrie.php";
                    String[] pair = new String[]{"type=2", "page="+ye};
                    final String response = wl.hq(url, pair, "utf-8");
                    
                    gj.jmxc(new Runnable() { 
                            @Override 
                            public void run() { 
                                zf.json jsonHelper = zf.json(response);
                                
                                JSONArray array = jsonHelper.dxlb(jsonHelper.json, "list");
                                int length = jsonHelper.cd(array);
                                
                                // Same reverse walk as 刷新; each row closes the load-more rather
                                // than the refresh.
                                if (length > 0) {
                                    while(length > 0) {
                                        length--;
                                        JSONObject object = jsonHelper.dx(array, length);
                                        Object name = jsonHelper.hq(object, "name");
                                        Object date = jsonHelper.hq(object, "date");
                                        Object img = jsonHelper.hq(object, "img");
                                        Object id = jsonHelper.hq(object, "id");
                                        
                                        final int[] viewIds = new int[]{R.id.标题,R.id.时间,R.id.img,R.id.ID};
                                        final Object[] values = new Object[]{name,date,img,id};
                                        
                                        
                                        gj.jmxc(new Runnable(){
                                                @Override
                                                public void run() {
                                                    wrie_2.this.spq.j(viewIds, values);
                                                    wrie_2.this.spq.sx();
                                                    refreshLayout.finishLoadmore();
                                                }
                                            });
                                    }
                                }else{
                                    // An empty page ends the load-more and sends 到底了 to gj.ts; ye
                                    // is not lowered, so the next call asks for a later page.
                                    refreshLayout.finishLoadmore();
                                    gj.ts("到底了");
                                }
                            } 
                        }); 
                } 
            }); 
    }
    
}
