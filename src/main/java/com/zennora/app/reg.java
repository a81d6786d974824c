/*
 * Registers an account from an email name and a code typed into two input boxes. A click on layout
 * xxbj5 shows a loading dialog, then sends both values to the server's reg.php inside a Thread
 * passed to gj.xc, and reads the JSON reply inside a Runnable passed to gj.jmxc. When the reply's
 * code equals "true", the token and email go through wj.xrwb to files under main.file, and the
 * pair is added to user_list.txt. Then email, token, user, time and notice are handed to gj.tz
 * with "zhuye"; otherwise msg is shown. The dialog is dismissed on both branches.
 */
package com.zennora.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class reg extends iActivity {
	
	public static BottomSheetDialog lstc;
	public static View lsv;
	public AlertDialog alertDialog;
	
	private View.OnClickListener registerClickListener = new View.OnClickListener() {
		public void onClick(View viewId) {
			onRegisterClick(viewId);
		}
	};
	
	private void onRegisterClick(View _view) {
		// The loading layout gets a new ColorDrawable background, which has color 0 and so is
		// transparent. Outside touches can't cancel the dialog, so it stays up until the reply
		// handler dismisses it.
		View bv = View.inflate(lei, R.layout.loda, null);
		final AlertDialog alertDialog = st.tc(null, bv);
		ColorDrawable cd = new ColorDrawable();
		alertDialog.getWindow().setBackgroundDrawable(cd);
		alertDialog.setCanceledOnTouchOutside(false);
		// Both inputs are read on the click path and captured as finals, so the Thread sends the
		// text as it was when the click happened.
		final String emailcontent = st.bjk(R.id.bjk1).zf();
		final String verificationcontent = st.bjk(R.id.bjk2).zf();
		gj.xc(new Thread() {
			public void run() {
				String urlpath = main.url + "reg.php";
				// The email box holds only the name part, and a fixed domain suffix is appended
				// here, so typing "abc" sends "abc" plus that suffix.
				String[] ddt = new String[] {
					"email=" + emailcontent + "@qq.com",
					"code=" + verificationcontent
				};
				final String result = wl.hq(urlpath, ddt, "utf-8");
				gj.jmxc(new Runnable() {
					public void run() {
						zf.json json = zf.json(result);
						JSONObject json2 = json.json;
						gj.sc(json2);
						Object code = json.hq(json2, "code");
						Object msg = json.hq(json2, "msg");
						if (zf.dy(code, "true")) {
							alertDialog.dismiss();
							Object user = json.hq(json2, "user");
							Object time = json.hq(json2, "time");
							Object token = json.hq(json2, "token");
							String filepath = main.file + "token.so";
							// Any failure while writing the token or the account list is caught
							// and dropped, and the flow still goes on to the email and the screen
							// change.
							try {
								wj.xrwb(filepath, token);
								// Add the account to the saved account list unless it is already there
								String filepath2 = main.file + "user_list.txt";
								String data = wj.dqwb(filepath2);
								// The record is skipped only when both zf.cz tests against the
								// whole file text pass; otherwise it is added after the existing
								// text.
								if (zf.cz(data, emailcontent) && zf.cz(data, verificationcontent)) {
									gj.ts("请勿重复添加账号");
								} else {
									// sign_out_list splits on "#" and rebuilds this exact record,
									// trailing newline included, to delete it, so both sides must
									// keep the format identical.
									wj.xrwb(main.file + "user_list.txt", data + "#账号[" + emailcontent + "]密码[" + verificationcontent + "]\n");
								}
							} catch (Throwable e) {
								
							}
							Object email = json.hq(json2, "email");
							String filepath4 = main.file + "email.so";
							try {
								wj.xrwb(filepath4, email);
							} catch (Throwable e) {
								
							}
							Object notice = json.hq(json2, "notice");
							// Keys and values are paired by position, so their order must stay
							// matched: email, token, user, time, notice.
							gj.jmxc(new Runnable() {
								public void run() {
									String[] keys = new String[] {
										"email",
										"token",
										"user",
										"time",
										"notice"
									};
									Object[] values = new Object[] {
										email,
										token,
										user,
										time,
										notice
									};
									gj.tz("zhuye", keys, values);
									gj.gb();
								}
							});
						} else {
							alertDialog.dismiss();
							gj.ts(msg);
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
		// Layout xxbj5 is the register control. __layoutIsLoaded runs last, after the listener is
		// attached.
		LinearLayout 线性布局5= (LinearLayout)findViewById(_activity,contentView,R.id.xxbj5);

		线性布局5.setOnClickListener(registerClickListener);

	this.__layoutIsLoaded(_activity,contentView);
	}

	/**
	 * lei is this activity. onRegisterClick uses it as the Context for inflating the loading
	 * layout, and the no-argument setup method passes it as the Activity.
	 */
	public final reg lei = this;
	public final reg 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
	}

}
