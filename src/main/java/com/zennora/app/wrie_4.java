/*
 * Shows a pull-to-refresh, load-more list of entries requested from wrie.php with type=4, one row
 * per entry built from the wrie_list class and layout. A refresh resets the page counter ye to 1
 * and asks for page 1, while each load-more raises ye and asks for that page, so ye is the state
 * both paths share. Each response's "list" array is read back to front. Every entry's name, date,
 * img and id go to the row adapter with the matching view ids, and then the layout's refresh or
 * load-more state is finished.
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

public class wrie_4 extends iActivity
{
	public SmartRefreshLayout refreshLayout;
	public v7lb lb;
	/**
	 * Row adapter created in __layoutIsLoaded; both 刷新 and 加载 add rows to it, so it has to exist
	 * before either of them runs.
	 */
	public v7lb.UserAdapter spq;
	/**
	 * Page number last requested: 1 after a refresh, 2 after the first load-more, 3 after the
	 * next.
	 */
	public int ye = 1;
	public final wrie_4 lei = this;
	public final wrie_4 类 = this;

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}


	@Override
	public void _$_viewAutomaticSettingEvent(Activity v, View v2) {

		__layoutIsLoaded(v, v2);

	}


	@Override
	public void __layoutIsLoaded(Activity v, View vv)
	{

		spq = st.v7lb(vv, R.id.v7lb1).v7lbspq(wrie_list.class, R.layout.wrie_list);

		refreshLayout = (SmartRefreshLayout)findViewById(v, vv, R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener(){ 
				@Override
				public void onRefresh(RefreshLayout p1)
				{

					// Any pending load-more is finished before the list is cleared and reloaded
					// from page 1.
					refreshLayout.finishLoadmore();
					刷新(lb, refreshLayout, vv);

				}
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){ 
				@Override
				public void onLoadmore(RefreshLayout p1)
				{

					加载();

				}
			});

	}
	

	@Override
	public void onCreate(Bundle s)
	{
		super.onCreate(s);
		setContentView(R.layout.wrie_4);


		_$_viewAutomaticSettingEvent();
	}





    /**
     * Clears the adapter through spq.sc and sets ye back to 1 before sending, so the next 加载 asks
     * for page 2.
     */
    public void 刷新(v7lb lbs, SmartRefreshLayout refreshLayout, View vv) {
        // 清空原有数据
        spq.sc();

	    // 重置页码
        ye = 1;

		gj.xc( new Thread() {
				public void run() {

                    // 定义请求的URL
                    String url = main.url + "wrie.php";

                    // 定义请求参数
                    String[] data = {"type=4", "page=1"};

					// 发送请求并获取响应
                    final String wz = wl.hq(url, data, "utf-8");
                    gj.sc(wz);
					gj.jmxc( new Runnable() {
							public void run() {


								json json = zf.json(wz);


								// 解析JSON数组
                                JSONArray array = json.dxlb(json.json, "list");

								int len = json.cd(array);
								gj.sc(len);
								if (len > 0){

									while (len > 0)
									{

										// Decrementing before the read walks indexes len-1 down to
										// 0, so a list of 3 entries is added as indexes 2, 1, 0,
										// last entry first.
										len--;

										JSONObject obj = json.dx(array, len);

										
										// 获取数据
										final Object 标题 = json.hq(obj, "name");
										final Object 时间 = json.hq(obj, "date");
										final Object img = json.hq(obj, "img");
										final Object ID = json.hq(obj, "id");


										// 使用UI线程更新UI
										final int[] ids = {R.id.标题, R.id.时间, R.id.img, R.id.ID};
										// The order matches ids, so the 标题, 时间, img and ID views
										// receive name, date, img and id in that order.
										final Object[] vas = {标题, 时间, img, ID};

										gj.jmxc( new Runnable() {
												public void run() {
													spq.j(ids, vas);
													spq.sx();
													// finishRefresh runs once per entry inside each
													// row's posted runnable; the else branch below ends
													// the refresh when the list is empty.
													wrie_4.this.refreshLayout.finishRefresh();
												}
											});


									}
								} else {

									wrie_4.this.refreshLayout.finishRefresh();

								}
							}
						});

				}
			});
    }

	public void 加载() {

		// ye is raised before the request and read inside the thread, so with ye at 1 the request
		// carries page=2; if that page comes back empty, ye stays raised.
		ye++;

		gj.xc( new Thread() {
				public void run() {

                    // 定义请求的URL
                    String url = main.url + "wrie.php";

                    // 定义请求参数
                    String[] data = {"type=4", "page=" + ye};

					// 发送请求并获取响应
                    final String wz = wl.hq(url, data, "utf-8");

                    // 更新UI
					gj.jmxc( new Runnable() {
							public void run() {


								json json = zf.json(wz);

								// 解析JSON数组
                                JSONArray array = json.dxlb(json.json, "list");

								int len = json.cd(array);

								if (len > 0){

									while (len > 0)
									{

										// Same back-to-front walk as in 刷新, so each page's last
										// entry is added first.
										len--;

										JSONObject obj = json.dx(array, len);

										// 获取数据
										final Object 标题 = json.hq(obj, "name");
										final Object 时间 = json.hq(obj, "date");
										final Object img = json.hq(obj, "img");
										final Object ID = json.hq(obj, "id");

										// 使用UI线程更新UI
										final int[] ids = {R.id.标题, R.id.时间, R.id.img, R.id.ID};
										final Object[] vas = {标题, 时间, img, ID};

										gj.jmxc( new Runnable() {
												public void run() {
													spq.j(ids, vas);
													spq.sx();
													refreshLayout.finishLoadmore();
												}
											});

									}
								} else {

									// An empty page ends the load-more and passes 到底了 to gj.ts
									// instead of adding rows.
									refreshLayout.finishLoadmore();
									gj.ts("到底了");
								}
							}
						});

				}
			});
    }
	
}
