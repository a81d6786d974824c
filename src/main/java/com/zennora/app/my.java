/*
 * Profile screen whose rows each get a click listener. Rows for account management, cards and both
 * Open entries first test zhuye.email and send a signed-out user to logon. The download row flips
 * the text in main.file + "down.so" and swaps the kg icon to match. Share passes main's static
 * share text on.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.tx;

public class my extends iActivity {
	
	
	
	/**
	 * The tx8 image of this my screen. The download toggle changes its icon.
	 */
	public tx kg;
	public	com.qt.box.tool uu;
	public		final		com.zennora.app.my		lei				=	this;
	public		final		com.zennora.app.my		类				=	this;
	private void onShareClick(android.view.View _view) {
		// main.分享文本 holds whatever main's home fetch or defaults put there; before that fetch has
		// run it is null.
		com.qt.box.tool.分享文本(main.分享文本);
		
	}
	
	private void onAccountManageClick(android.view.View _view) {
			// An empty or null zhuye.email counts as signed out; the carmy and both Open handlers
			// use the same test, showing 请先登录 and opening logon instead.
			if (zf.dy(zhuye .email,"") || zf.dy(zhuye .email,null)) {
				gj.ts("请先登录");
				gj.tz(logon.class);
			}
			else {
				gj.tz(zhgl.class);
			}
		
	}
	
		private android.view.View.OnClickListener accountManageListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onAccountManageClick(_view);
		}
	};
	
	private void onWb7Click(android.view.View _view) {
		
		// The row tap is passed on through performClick, so the my_wb7 view's own click handling
		// runs as if it were tapped; onWb8Click does the same for my_wb8.
		st.wb(R.id.my_wb7).st.performClick();
	}
	
		private android.view.View.OnClickListener wb7Listener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onWb7Click(_view);
		}
	};
	
	/**
	 * Trace: "false" in down.so becomes "true" with the kaiguanguan icon and 已关闭; any other text,
	 * "true" included, becomes "false" with kaiguankai and 已开启; with no file, "false" is written
	 * and the row shows on.
	 */
	private void onDownToggleClick(android.view.View _view) {
			if (wj.cz(main.file + "down.so")) {
				String downliuso = wj.dqwb(main.file + "down.so");
				if (zf.dy(downliuso,"false")) {
					//如果是false,证明需要关闭蓝奏下载
					try {
						// A failed write is swallowed by the catch, so the icon and message still
						// change while down.so may keep its old text.
						wj.xrwb(main.file + "down.so","true");
                } catch (Throwable e) {}
					kg.tx(R.mipmap.kaiguanguan);
					gj.ts("已关闭");
				}
				else{
					try {
						wj.xrwb(main.file + "down.so","false");
                } catch (Throwable e) {}
					kg.tx(R.mipmap.kaiguankai);
					gj.ts("已开启");
				}
			}
			else {
				try {
					wj.xrwb(main.file + "down.so","false");
            } catch (Throwable e) {}
				kg.tx(R.mipmap.kaiguankai);
				gj.ts("已开启");
			}
		
	}
	
		private android.view.View.OnClickListener downToggleListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onDownToggleClick(_view);
		}
	};
	
	private void onCarmyClick(android.view.View _view) {
			if (zf.dy(zhuye .email,"") || zf.dy(zhuye .email,null)) {
				gj.ts("请先登录");
				gj.tz(logon.class);
			}
			else {
				gj.tz(carmy.class);
			}
	}
	
		private android.view.View.OnClickListener carmyListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onCarmyClick(_view);
		}
	};
	
	private void onOpenClick(android.view.View _view) {
			if (zf.dy(zhuye .email,"") || zf.dy(zhuye .email,null)) {
				gj.ts("请先登录");
				gj.tz(logon.class);
			}
			else {
				gj.tz(Open.class);
			}
	}
	
		private android.view.View.OnClickListener openListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onOpenClick(_view);
		}
	};
	
	private void onWb8Click(android.view.View _view) {
		
		st.wb(R.id.my_wb8).st.performClick();
	}
	
		private android.view.View.OnClickListener wb8Listener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onWb8Click(_view);
		}
	};
	
	private void onLogonClick(android.view.View _view) {
		gj.tz(logon.class);
	}
	
		private android.view.View.OnClickListener logonListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onLogonClick(_view);
		}
	};
	
	/**
	 * Same guard and target as onOpenClick, so rows xxbj9 and xxbj16 both lead to Open.
	 */
	private void onSecondOpenClick(android.view.View _view) {
			if (zf.dy(zhuye .email,"") || zf.dy(zhuye .email,null)) {
				gj.ts("请先登录");
				gj.tz(logon.class);
			}
			else {
				gj.tz(Open.class);
			}
	}
	
		private android.view.View.OnClickListener secondOpenListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onSecondOpenClick(_view);
		}
	};
	
		private android.view.View.OnClickListener shareListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onShareClick(_view);
		}
	};
	
	
	
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, android.view.View parent)
	{
		// onCreate calls this after setContentView(R.layout.my), so each row id is looked up in
		// that layout before its listener is attached.
		LinearLayout xxbj2 = (LinearLayout)findViewById(activity, parent, R.id.xxbj2);
		xxbj2.setOnClickListener(this.shareListener);
		LinearLayout xxbj7 = (LinearLayout)findViewById(activity, parent, R.id.xxbj7);
		xxbj7.setOnClickListener(this.logonListener);
		LinearLayout xxbj12 = (LinearLayout)findViewById(activity, parent, R.id.xxbj12);
		LinearLayout xxbj11 = (LinearLayout)findViewById(activity, parent, R.id.xxbj11);
		LinearLayout xxbj9 = (LinearLayout)findViewById(activity, parent, R.id.xxbj9);
		xxbj9.setOnClickListener(this.secondOpenListener);
		LinearLayout xxbj16 = (LinearLayout)findViewById(activity, parent, R.id.xxbj16);
		xxbj16.setOnClickListener(this.openListener);
		LinearLayout xxbj15 = (LinearLayout)findViewById(activity, parent, R.id.xxbj15);
		xxbj15.setOnClickListener(this.carmyListener);
		LinearLayout xxbj18 = (LinearLayout)findViewById(activity, parent, R.id.xxbj18);
		xxbj18.setOnClickListener(this.wb8Listener);
		LinearLayout xxbj19 = (LinearLayout)findViewById(activity, parent, R.id.xxbj19);
		xxbj19.setOnClickListener(this.wb7Listener);
		android.widget.ImageView tx8 = (android.widget.ImageView)findViewById(activity, parent, R.id.tx8);
		LinearLayout xxbj20 = (LinearLayout)findViewById(activity, parent, R.id.xxbj20);
		xxbj20.setOnClickListener(this.downToggleListener);
		LinearLayout tiaozhuan = (LinearLayout)findViewById(activity, parent, R.id.xxbj24);
		LinearLayout xxbj23 = (LinearLayout)findViewById(activity, parent, R.id.xxbj23);
		xxbj23.setOnClickListener(this.accountManageListener);
		__layoutIsLoaded(activity, parent);
	}
	
	@Override
	public void __layoutIsLoaded (Activity activity, android.view.View parent)
	{
		
	
		
		uu = new com.qt.box.tool();
		// onDownToggleClick calls kg.tx on every path, so kg must be bound here before the
		// download row is tapped.
		kg = st.tx(parent,R.id.tx8);
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my);
		_$_viewAutomaticSettingEvent();
	}

	
}
