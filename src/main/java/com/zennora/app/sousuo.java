/*
 * Searches the server's app.php with the text of input bjk1 when layout xxbj4 is clicked, and
 * fills list v7lb1 with app_list rows. onCreate must run first, because it assigns spq and bt,
 * which the handler uses. The request is built in a Thread passed to gj.xc and the reply is read
 * in a Runnable passed to gj.jmxc. Each list entry then queues its own Runnable that adds one row
 * and calls spq.sx.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

public class sousuo extends iActivity {
	
	private View.OnClickListener searchClickListener = new View.OnClickListener() {
		public void onClick(View viewId) {
			onSearchClick(viewId);
		}
	};
	
	public int ye = 1;
	public v7lb.UserAdapter spq;
	public bjk bt;
	public SmartRefreshLayout refreshLayout;
	private void onSearchClick(View _view) {
		// spq.sc() runs on the click path, before the Thread starts, so it happens before any row
		// from this search is added.
		spq.sc();
		gj.xc(new Thread() {
			public void run() {
				String urlpath = main.url + "app.php";
				String[] ddt = new String[] {
					"type=search",
					"page=" + 1,
					"content=" + bt.zf()
				};
				final String result = wl.hq(urlpath, ddt, "utf-8");
				gj.jmxc(new Runnable() {
					public void run() {
						zf.json json = zf.json(result);
						JSONObject json2 = json.json;
						gj.sc(json2);
						JSONArray dxlb = json.dxlb(json2, "list");
						int cd = json.cd(dxlb);
						gj.sc(cd);
						// A negative count adds nothing, and a count of zero skips the loop as
						// well.
						if (cd < 0) {
							
						} else {
							// The loop counts down, so with 3 entries the rows are passed to spq.j
							// in the order 2, 1, 0.
							while (cd > 0) {
								cd--;
								JSONObject dx = json.dx(dxlb, cd);
								Object name = json.hq(dx, "name");
								Object content = json.hq(dx, "content");
								Object size = json.hq(dx, "size");
								Object wes = json.hq(dx, "wes");
								Object img = json.hq(dx, "img");
								Object mem = json.hq(dx, "mem");
								Object date = json.hq(dx, "date");
								Object appid = json.hq(dx, "appid");
								final int[] ids = new int[] {
									R.id.标题,
									R.id.内容,
									R.id.大小浏览,
									R.id.图片,
									R.id.会员,
									R.id.时间,
									R.id.ID
								};
								// Size and view count are joined into one label: size "2MB" and
								// wes 15 give "2MB/15浏览". The other values map by position to the
								// ids above.
								final Object[] values = new Object[] {
									name,
									content,
									size + "/" + wes + "浏览",
									img,
									mem,
									date,
									appid
								};
								gj.jmxc(new Runnable() {
									public void run() {
										spq.j(ids, values);
										spq.sx();
									}
								});
							}
						}
					}
				});
			}
		});
	}
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(lei,null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View contentView) {
		LinearLayout 线性布局4= (LinearLayout)findViewById(_activity,contentView,R.id.xxbj4);

		线性布局4.setOnClickListener(searchClickListener);

	this.__layoutIsLoaded(_activity,contentView);
	}

	public final sousuo lei = this;
	public final sousuo 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sousuo);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		int ztl = xt.pm().ztl;
		// The ztl value read from xt.pm() is converted through sj.zh(..).pxzdp() and passed to
		// xxbj1 with a "dp" suffix, so a result of 24 becomes "24dp".
		int dp = sj.zh(ztl).pxzdp();
		st.xxbj(R.id.xxbj1).g(dp + "dp");
		spq = st.v7lb(R.id.v7lb1).v7lbspq(app_list.class,R.layout.app_list);
		bt = st.bjk(R.id.bjk1);
	}
}
