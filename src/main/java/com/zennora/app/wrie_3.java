/*
 * Lists type 3 items in a SmartRefreshLayout with pull-to-refresh and load-more. onCreate sets the
 * layout, and the setup method passes straight to __layoutIsLoaded. That method builds the adapter
 * spq for list v7lb1, requests an automatic refresh, and connects refresh to 刷新 and load-more to
 * 加载. Both request main.url plus wrie.php with type=3 and a page from ye inside a Thread handed to
 * gj.xc. They then read the list array in a Runnable handed to gj.jmxc and pass each item's fields
 * to spq.j.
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

public class wrie_3 extends iActivity {

	public v7lb lb;
    public SmartRefreshLayout refreshLayout;
    
    public v7lb.UserAdapter spq;
	/**
	 * Page counter shared by both loaders: 1 after 刷新 and raised by one before each 加载 request, so
	 * three load-mores after a refresh ask for page 4.
	 */
	public int ye = 1;
    
	public final wrie_3 lei = this;
	public final wrie_3 类 = this;
	

	//自动配置视图
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
}
	/**
	 * Attaches no listeners here; all setup happens in __layoutIsLoaded.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _$_activity, final View _$_view) {
		//视图加载完毕
		__layoutIsLoaded(_$_activity,_$_view);
	}//自动配置视图结束

	@Override
	public void __layoutIsLoaded(final Activity _$_activity, final View _$_view) {
		// spq has to exist before the listeners below can call 刷新 or 加载, since both use it.
		this.spq = st.v7lb(_$_view,R.id.v7lb1).v7lbspq(wrie_list.class, R.layout.wrie_list);
		
		this.refreshLayout = (SmartRefreshLayout)findViewById(_$_activity, _$_view, R.id.v1);
		// The refresh listener registered below is what turns this automatic refresh into the
		// first 刷新.
		refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
				// A load-more still in progress is closed before the reload from page 1 begins.
				wrie_3.this.refreshLayout.finishLoadmore();
                wrie_3.this.刷新(wrie_3.this.lb, wrie_3.this.refreshLayout, _$_view);
            }
        });
		//如果不需要Load More的功能，则不需以下代码
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                wrie_3.this.加载();
            }
        });
        
        
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.wrie_3);
		
		//初始化视图
		_$_viewAutomaticSettingEvent();
		//初始化视图结束
		
	}
    
    public void 刷新(final v7lb listHolder, final SmartRefreshLayout layout, final View view) {
        this.spq.sc();// 清空列表数据
        // ye goes back to 1 after spq.sc, so the next 加载 requests page 2.
        ye = 1;
        gj.xc(new Thread() { 
                @Override 
                public void run() { 
                    String url = main.url + "wrie.php";
                    String[] pair = new String[]{"type=3", "page=1"};
                    // Read inside the Thread passed to gj.xc; parsing and the spq calls run in the
                    // Runnable passed to gj.jmxc.
                    final String response = wl.hq(url, pair, "utf-8");

                    gj.jmxc(new Runnable() { 
                            @Override 
                            public void run() { 
                                zf.json jsonHelper = zf.json(response);
                                
                                JSONArray array = jsonHelper.dxlb(jsonHelper.json, "list");
                                int length = jsonHelper.cd(array);
								// The item count is passed to gj.sc before any row is built; only
								// this refresh path does so.
								gj.sc(length);
                               if (length > 0) {
								// Rows are taken from the last index down to 0, so with 2 items
								// index 1 reaches spq.j before index 0. Each row's Runnable calls
								// spq.j, then spq.sx, then finishRefresh.
								while(length > 0) {
									length--;
									JSONObject object = jsonHelper.dx(array, length);
                                    Object name = jsonHelper.hq(object, "name");
                                    Object date = jsonHelper.hq(object, "date");
                                    Object img = jsonHelper.hq(object, "img");
                                    Object id = jsonHelper.hq(object, "id");
									
									// Each id takes the value at the same position: name for 标题,
									// date for 时间, img for img, id for ID.
									final int[] viewIds = new int[]{R.id.标题,R.id.时间,R.id.img,R.id.ID};
									final Object[] values = new Object[]{name,date,img,id};

									
									gj.jmxc(new Runnable(){
											@Override
											public void run() {
												wrie_3.this.spq.j(viewIds, values);
                                                wrie_3.this.spq.sx();
												refreshLayout.finishRefresh();
											}
										});
								}
							}else{
                                // A count of 0 still ends the refresh, so the layout does not keep
                                // showing it.
                                refreshLayout.finishRefresh();
                            }
                            } 
                        }); 
                } 
            }); 
    }
    
	
	public void 加载() {
        // The request reads ye inside run, so it uses the value ye holds when run executes.
        ye += 1;
        gj.xc(new Thread() { 
                @Override 
                public void run() { 
                    String url = main.url + "wrie.php";
                    String[] pair = new String[]{"type=3", "page="+ye};
                    final String response = wl.hq(url, pair, "utf-8");
                    
                    gj.jmxc(new Runnable() { 
                            @Override 
                            public void run() { 
                                zf.json jsonHelper = zf.json(response);
                                
                                JSONArray array = jsonHelper.dxlb(jsonHelper.json, "list");
                                int length = jsonHelper.cd(array);
                                
                                // Reverse walk as in 刷新, except each row ends the load-more.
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
                                                    wrie_3.this.spq.j(viewIds, values);
                                                    wrie_3.this.spq.sx();
                                                    refreshLayout.finishLoadmore();
                                                }
                                            });
                                    }
                                }else{
                                    // No items on this page: the load-more is ended and 到底了 goes
                                    // to gj.ts; ye keeps its raised value for the next call.
                                    refreshLayout.finishLoadmore();
                                    gj.ts("到底了");
                                }
                            } 
                        }); 
                } 
            }); 
    }
    
}
