/*
 * Acts as one tool item. The values tool stores under ids -1, -2 and -3 are read back here as the
 * link, the type and a members-only flag. __layoutIsLoaded shows tx1 only when that flag equals
 * "true". A click first calls gj.tz with logon.class if zhuye.email is empty or null. Otherwise
 * members-only items ask getvip.php about that email before opening, and all other items open at
 * once.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class tool_list extends iActivity {
	
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		public void onClick(View viewId) {
			onItemClick(viewId);
		}
	};
	
	private void onItemClick(View _view) {
		if (zf.dy(zhuye.email, "") || zf.dy(zhuye.email, null)) {
			gj.ts("请先登录");
			gj.tz(logon.class);
		} else {
			sj.lb t = sj.lb(_view);
			// These ids match the negative ids tool fills with url, type and vip, so the order of
			// tool's arrays decides what is read here.
			final Object link = t.lbcfsj(-1);
			final Object type = t.lbcfsj(-2);
			Object vipOnly = t.lbcfsj(-3);
			final String 文本 = st.wb(_view,R.id.wb1).zf();
			// Members-only tools need a VIP check first
			if (zf.dy(vipOnly, "true")) {
				gj.xc(new Thread() {
					public void run() {
						String urlpath = main.url + "getvip.php";
						String[] ddt = new String[] {
							"email=" + zhuye.email
						};
						final String 返回值 = wl.hq(urlpath, ddt, "utf-8");
						gj.jmxc(new Runnable() {
							public void run() {
								zf.json json = zf.json(返回值);
								JSONObject json2 = json.json;
								Object code = json.hq(json2, "code");
								Object msg = json.hq(json2, "msg");
								// Two checks run in order. First code must equal "true", otherwise
								// msg is shown. Then vip must equal "true", otherwise gj.tz gets
								// Open.class and a prompt is shown.
								if (zf.dy(code, "true")) {
									Object vip = json.hq(json2, "vip");
									if (zf.dy(vip, "true")) {
										// Type "1" calls gj.tz with asmr.class and keys lj and bt,
										// the link and the wb1 text. Any other type calls it with
										// Browser1.class and lj only. The non-members branch below
										// makes the same split.
										if (zf.dy(type, "1")) {
											String[] keys = new String[] {
												"lj",
												"bt"
											};
											Object[] values = new Object[] {
												link,
												文本
											};
											gj.tz(asmr.class, keys, values);
										} else {
											String[] keys = new String[] {
												"lj"
											};
											Object[] values = new Object[] {
												link
											};
											gj.tz(Browser1.class, keys, values);
										}
									} else {
										gj.tz(Open.class);
										gj.ts("请先开通会员！");
									}
								} else {
									gj.ts(msg);
								}
							}
						});
					}
				});
			} else {
				if (zf.dy(type, "1")) {
					String[] keys = new String[] {
						"lj",
						"bt"
					};
					Object[] values = new Object[] {
						link,
						文本
					};
					gj.tz(asmr.class, keys, values);
				} else {
					String[] keys = new String[] {
						"lj"
					};
					Object[] values = new Object[] {
						link
					};
					gj.tz(Browser1.class, keys, values);
				}
			}
		}
	}
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(lei,null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View contentView) {
		RelativeLayout 相对布局1= (RelativeLayout)findViewById(_activity,contentView,R.id.xdbj1);

		相对布局1.setOnClickListener(itemClickListener);

	this.__layoutIsLoaded(_activity,contentView);
	}

	public final tool_list lei = this;
	public final tool_list 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tool_list);
		_$_viewAutomaticSettingEvent();
	}
	
	@Override
	public void __layoutIsLoaded(Activity _activity, View contentView) {
		sj.lb t = sj.lb(contentView);
		t.lbcfsj(-1);
		t.lbcfsj(-2);
		// tx1 is made visible only when the flag equals "true". A missing value or any other value
		// sets it to "gone".
		Object vipOnly = t.lbcfsj(-3);
		tx t2 = st.tx(contentView,R.id.tx1);
		if (zf.dy(vipOnly, "true")) {
			t2.kjd("visible");
		} else {
			t2.kjd("gone");
		}
	}

}
