/*
 * Shows the type 1 list inside a SmartRefreshLayout with pull-to-refresh and load-more. After
 * onCreate sets the layout, __layoutIsLoaded builds the adapter spq for list v7lb1, requests an
 * automatic refresh, and hooks refresh to 刷新 and load-more to 加载. Both methods request main.url
 * plus wrie.php inside a Thread handed to gj.xc. They parse the reply in a Runnable handed to
 * gj.jmxc and pass each item's fields to spq.j. The field ye carries the page number between them.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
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

public class wrie_1 extends iActivity {

	public v7lb lb;
    public SmartRefreshLayout refreshLayout;
    
    public v7lb.UserAdapter spq;
	/**
	 * Page number of the last request: 1 after a refresh and raised by one for each load-more, so
	 * two load-mores after a refresh ask for page 3.
	 */
	public int ye = 1;

	/**
	 * Attached to the refresh layout v1 in the setup method.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() { 
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return wrie_1.this.handleTouch(v, event);
		}
	};
    
	public final wrie_1 lei = this;
	public final wrie_1 类 = this;

	// Never consumes the event, so the refresh layout still receives it
	private boolean handleTouch(View view, MotionEvent event) {
		return false;
	}
	

	//自动配置视图
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
}
	/**
	 * Adds the touch listener first, then hands over to __layoutIsLoaded.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _$_activity, final View _$_view) {
		//注册控件的触摸事件
		((com.scwang.smartrefresh.layout.SmartRefreshLayout)findViewById(_$_activity, _$_view, R.id.v1)).setOnTouchListener(touchListener);
		
		//视图加载完毕
		__layoutIsLoaded(_$_activity,_$_view);
	}//自动配置视图结束
	
	@Override
	public void __layoutIsLoaded(final Activity _$_activity, final View _$_view) {
		// spq is built from the list with id v7lb1, with wrie_list and the wrie_list row layout;
		// 刷新 and 加载 both use it, so it must exist before either listener can fire.
		this.spq = st.v7lb(_$_view,R.id.v7lb1).v7lbspq(wrie_list.class, R.layout.wrie_list);
		
		this.refreshLayout = (SmartRefreshLayout)findViewById(_$_activity, _$_view, R.id.v1);
		// Requests an automatic refresh; the refresh listener registered below is what turns it
		// into a call to 刷新.
		refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
				// Closes any load-more still showing on the layout before the list is reloaded
				// from page 1.
				wrie_1.this.refreshLayout.finishLoadmore();
                wrie_1.this.刷新(wrie_1.this.lb, wrie_1.this.refreshLayout, _$_view);
            }
        });
		//如果不需要Load More的功能，则不需以下代码
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                wrie_1.this.加载();
            }
        });
        
        
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.wrie_1);
		
		//初始化视图
		_$_viewAutomaticSettingEvent();
		//初始化视图结束
		
	}
    
    public void 刷新(final v7lb listHolder, final SmartRefreshLayout layout, final View view) {
        // spq.sc runs and ye returns to 1 before the request, so the next load-more asks for page
        // 2.
        this.spq.sc();// 清空列表数据
        ye = 1;
        gj.xc(new Thread() { 
                @Override 
                public void run() { 
                    String url = main.url + "wrie.php";
                    String[] pair = new String[]{"type=1", "page=1"};
                    // The reply is read inside this Thread's run; parsing and every call on spq
                    // and the layout are passed on to gj.jmxc.
                    final String response = wl.hq(url, pair, "utf-8");

                    gj.jmxc(new Runnable() { 
                            @Override 
                            public void run() { 
                                zf.json jsonHelper = zf.json(response);
                                
                                JSONArray array = jsonHelper.dxlb(jsonHelper.json, "list");
                                int length = jsonHelper.cd(array);
                               // Items are walked from the last index down to 0, so rows reach
                               // spq.j in reverse of their order in the array; with 3 items the
                               // indexes are 2, 1, 0. Each row goes in its own Runnable, which
                               // also calls spq.sx and finishRefresh.
                               if (length > 0) {
								while(length > 0) {
									length--;
									JSONObject object = jsonHelper.dx(array, length);
                                    Object name = jsonHelper.hq(object, "name");
                                    Object date = jsonHelper.hq(object, "date");
                                    Object img = jsonHelper.hq(object, "img");
                                    Object id = jsonHelper.hq(object, "id");
									
									// Ids and values match by position: name goes to 标题, date to
									// 时间, img to img and id to ID.
									final int[] viewIds = new int[]{R.id.标题,R.id.时间,R.id.img,R.id.ID};
									final Object[] values = new Object[]{name,date,img,id};

									
									gj.jmxc(new Runnable(){
											@Override
											public void run() {
												wrie_1.this.spq.j(viewIds, values);
                                                wrie_1.this.spq.sx();
												refreshLayout.finishRefresh();
											}
										});
								}
							}else{
                                // A length of 0 still ends the refresh, so the layout leaves its
                                // refreshing state.
                                refreshLayout.finishRefresh();
                            }
                            } 
                        }); 
                } 
            }); 
    }
    
	
	public void 加载() {
        // ye is raised here but read inside run, so the page sent is whatever ye holds when run
        // executes; right after a refresh the first call asks for page 2.
        ye += 1;
        gj.xc(new Thread() { 
                @Override 
                public void run() { 
                    String url = main.url + "wrie.php";
                    String[] pair = new String[]{"type=1", "page="+ye};
                    final String response = wl.hq(url, pair, "utf-8");
                    
                    gj.jmxc(new Runnable() { 
                            @Override 
                            public void run() { 
                                zf.json jsonHelper = zf.json(response);
                                
                                JSONArray array = jsonHelper.dxlb(jsonHelper.json, "list");
                                int length = jsonHelper.cd(array);
                                
                                // Same reverse walk as 刷新, but each row ends the load-more instead
                                // of the refresh.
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
                                                    wrie_1.this.spq.j(viewIds, values);
                                                    wrie_1.this.spq.sx();
                                                    refreshLayout.finishLoadmore();
                                                }
                                            });
                                    }
                                }else{
                                    // A page with no items ends the load-more and passes the text
                                    // 到底了, meaning the end has been reached, to gj.ts; ye keeps
                                    // its raised value, so the next call asks for one page
                                    // further.
                                    refreshLayout.finishLoadmore();
                                    gj.ts("到底了");
                                }
                            } 
                        }); 
                } 
            }); 
    }
    
}
