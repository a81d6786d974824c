/*
 * Shows a paged list of app entries fetched from the server's app.php, with pull-down to reload
 * and pull-up to fetch more. onCreate sets the layout, then __layoutIsLoaded binds the adapter
 * spq1 and the SmartRefreshLayout and routes its two listeners to 刷新 and 加载. Both methods share
 * the page counter ye: 刷新 resets it to 1 and 加载 advances it. Each request sends type=0 with a page
 * number, reads the reply's "list" array and hands every entry to spq1 as seven view-id/value
 * pairs before ending the refresh or load-more animation.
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
import i.runlibrary.app.zf.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class app_1 extends iActivity   {
	public SmartRefreshLayout refreshLayout;
	/**
	 * Page number last requested; after a refresh and two load-mores it is 3.
	 */
	public int ye=1;
	public v7lb lb;
	public v7lb.UserAdapter spq1;
	public final app_1 lei=this;
	public final app_1 类=this;
	
	
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(app_1.this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity ____activity, View ____view) {
		__layoutIsLoaded(____activity, ____view);
	}

	@Override
	public void __layoutIsLoaded(Activity ____activity, View ____view) {
		// The adapter is bound before the refresh layout because autoRefresh and both listeners
		// lead to 刷新 or 加载, which write rows into spq1.
		spq1=st.v7lb(____view, R.id.v7lb1).v7lbspq(app_list.class, R.layout.app_list);
		
		refreshLayout = (SmartRefreshLayout) findViewById(____activity, ____view, R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout ___refreshLayout) {

				// Ends any load-more still in progress before the list is reloaded from page 1.
				refreshLayout.finishLoadmore();
				//监听下拉刷新数据
				刷新(lb,refreshLayout,____view);
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout ___refreshLayout) {
				//执行加载更多
				加载();
			}
		});
		
	}

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.app_1);
		_$_viewAutomaticSettingEvent();
	}
	//刷新数据
	public void 刷新(final v7lb ___list,final SmartRefreshLayout ___refreshLayout,View ___view) {

		// Resetting ye here means the next pull-up asks for page 2, whatever page had been reached
		// before.
		ye=1;
		spq1.sc();
		gj.xc(new Thread() {
				@Override
				public void run() {
					String url = main.url+"app.php";
					String[] datas = new String[] {"type=0","page=1"};
					final String wz = wl.hq(url, datas, "utf-8");
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								final json json=zf.json(wz); 
								JSONArray list=json.dxlb(json.json, "list");
								int count = json.cd(list);
								if (count > 0) {
									// Walks the array from its last index down to 0 (a count of 3
									// gives indexes 2, 1, 0), so entries reach spq1 in the reverse
									// of their server order.
									while(count>0) {
										count--;
										JSONObject obj = json.dx(list, count);
										final Object 标题=json.hq(obj, "name");
										final Object 内容=json.hq(obj, "content");
										final Object 大小=json.hq(obj, "size");
										final Object 用户=json.hq(obj, "wes");
										final Object 图片=json.hq(obj, "img");
										final Object 会员=json.hq(obj, "mem");
										final Object 日期=json.hq(obj, "date");
										final Object ID=json.hq(obj, "appid");
										final Object 时间=json.hq(obj, "time");
										int[] ids = new int[]{R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
										// The two arrays are paired by position: size and time are
										// joined with a space for R.id.大小浏览 (size 12 and time 5
										// give "12 5"), and R.id.时间 receives the "date" field.
										final Object[] values = new Object[]{标题,内容,大小+" "+时间,图片,会员,日期,ID};
										// Each entry queues its own Runnable, so finishRefresh is
										// called once per entry rather than once per batch.
										gj.jmxc(new Runnable() {
												@Override
												public void run() {
													spq1.j(ids, values);
													spq1.sx();
													refreshLayout.finishRefresh();
												}
										});
									}
								} else {
									 // An empty or missing list still ends the refresh, so the
									 // indicator stops even when no rows arrive.
									 refreshLayout.finishRefresh();
								}
							}
					});
				}
		});
	}
	//加载更多
	public void 加载() {

		// The counter is raised before the request and is not lowered when the page comes back
		// empty, so a later pull-up asks for the page after that one.
		ye++;
		gj.xc(new Thread() {
				@Override
				public void run() {
					String url = main.url+"app.php";
					// ye is read when the Thread body runs, not when 加载 is called.
					String[] datas = new String[] {"type=0","page="+ye};
					final String wz = wl.hq(url, datas, "utf-8");
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								final json json=zf.json(wz);
								JSONArray list=json.dxlb(json.json, "list");
								int count = json.cd(list);
								if (count > 0) {
									while(count>0) {
										count--;
										JSONObject obj = json.dx(list, count);
										final Object 标题=json.hq(obj, "name");
										final Object 内容=json.hq(obj, "content");
										final Object 大小=json.hq(obj, "size");
										final Object 用户=json.hq(obj, "wes");
										final Object 图片=json.hq(obj, "img");
										final Object 会员=json.hq(obj, "mem");
										final Object 日期=json.hq(obj, "date");
										final Object ID=json.hq(obj, "appid");
										final Object 时间=json.hq(obj, "time");
										int[] ids = new int[]{R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
										final Object[] values = new Object[]{标题,内容,大小+" "+时间,图片,会员,日期,ID};
										gj.jmxc(new Runnable() {
												@Override
												public void run() {
													spq1.j(ids, values);
													spq1.sx();
													refreshLayout.finishLoadmore();
												}
										});
									}
								} else {
									 // With no entries the load-more is ended and the text 到底了 is
									 // passed to gj.ts; ye keeps its raised value.
									 refreshLayout.finishLoadmore();
									gj.ts("到底了");
								}
							}
					});
				}
			});
	}
}
