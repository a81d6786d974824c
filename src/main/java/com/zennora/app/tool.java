/*
 * Shows a two-column grid of tools built from the server's tool.txt. __layoutIsLoaded binds list
 * v7lb1 to tool_list items, calls autoRefresh on layout v1 and registers a listener that calls 刷新.
 * 刷新 fetches the file in a Thread passed to gj.xc. For each entry in its "list" array, it queues a
 * Runnable that adds a row with a visible icon and name plus hidden url, type and vip values.
 * tool_list reads those hidden values back by their negative ids.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

public class tool extends iActivity {
	
	public int ye = 1;
	public v7lb.UserAdapter spq1;
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View contentView) {
		this.__layoutIsLoaded(_activity,contentView);
	}
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(lei,null);
	}

	public final tool lei = this;
	public final tool 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tool);
		_$_viewAutomaticSettingEvent();
	}
	
	public SmartRefreshLayout refreshLayout;
	public v7lb lb;
	@Override
	public void __layoutIsLoaded(Activity _activity, View contentView) {
		// lb is kept because 刷新 receives it as listHolder and sets the grid layout manager on its
		// st member.
		lb = st.v7lb(contentView,R.id.v7lb1);
		spq1 = lb.v7lbspq(tool_list.class,R.layout.tool_list);
		refreshLayout = (SmartRefreshLayout) findViewById(_activity, contentView, R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener(){
			@Override
			public void onRefresh(RefreshLayout p) {
				refreshLayout.finishLoadmore();
				刷新(lb,refreshLayout,contentView);
			}
		});
	}
	
	/**
	 * ye is set to 1 and the adapter goes through spq1.sc() before the fetch starts. Every
	 * finishRefresh call and every row change runs inside a Runnable passed to gj.jmxc.
	 */
	public void 刷新(final v7lb listHolder,final SmartRefreshLayout layout,final View view) {
		ye = 1;
		spq1.sc();
		gj.xc(new Thread() {
			public void run() {
				String urlpath = main.url + "tool.txt";
				final String result = wl.hq(urlpath, "utf-8");
				// An empty or null body only ends the refresh and adds no rows.
				if (!zf.dy(result, "") && !zf.dy(result, null)) {
					gj.jmxc(new Runnable() {
						public void run() {
							zf.json json = zf.json(result);
							JSONArray dxlb = json.dxlb(json.json, "list");
							int cd = json.cd(dxlb);
							// With zero entries this is the only place finishRefresh runs, because
							// otherwise it is called only from the per-entry Runnables.
							if (cd <= 0) {
								refreshLayout.finishRefresh();
							} else {
								// The loop counts down, so entries are passed to spq1.j from the
								// last index to index 0.
								while (cd > 0) {
									cd--;
									JSONObject dx = json.dx(dxlb, cd);
									Object name = json.hq(dx, "name");
									Object icon = json.hq(dx, "icon");
									Object url = json.hq(dx, "url");
									Object type = json.hq(dx, "type");
									Object vip = json.hq(dx, "vip");
									// Negative ids carry hidden item data for tool_list
									final int[] ids = new int[] {
										R.id.tx2,
										R.id.wb1,
										-1,
										-2,
										-3
									};
									final Object[] values = new Object[] {
										icon,
										name,
										url,
										type,
										vip
									};
									gj.jmxc(new Runnable() {
										public void run() {
											spq1.j(ids, values);
											spq1.sx();
											// Each entry's Runnable calls finishRefresh and
											// installs a new 2-column vertical GridLayoutManager,
											// so with 5 entries this happens five times.
											refreshLayout.finishRefresh();
											GridLayoutManager gridLayoutManager = new GridLayoutManager(lei, 2, GridLayoutManager.VERTICAL, false);
											listHolder.st.setLayoutManager(gridLayoutManager);
										}
									});
								}
							}
						}
					});
				} else {
					gj.jmxc(new Runnable() {
						public void run() {
							refreshLayout.finishRefresh();
						}
					});
				}
			}
		});
	}

}
