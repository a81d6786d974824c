/*
 * Lists saved accounts and lets the user switch to one or delete one. This same class and layout
 * also serve as the list item, each item showing an account in wb1 and a password in wb2 behind
 * display labels. Every handler compares the item's account, with its label removed, against the
 * current account, which zf.qc derives from the text of email.so. Switching writes the chosen pair
 * to email.so and pass.so, removes token.so and calls gj.tz with "main". Deleting removes the
 * matching record from user_list.txt and reloads the list.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.lbs;
import i.runlibrary.app.v.wb;

public class sign_out_list extends iActivity{
	
	private View.OnClickListener loginClickListener = new View.OnClickListener(){
		public void onClick(View viewId) {
			onLoginClick(viewId);
		}
	};
	
	private View.OnClickListener deleteClickListener = new View.OnClickListener(){
		public void onClick(View viewId) {
			onDeleteClick(viewId);
		}
	};
	
	/**
	 * A click on an item's kp3 card switches to that account, unless it is already the current
	 * one.
	 */
	private void onLoginClick(View _view) {
		String path = main.file + "email.so";
		String data = wj.dqwb(path);
		String account = zf.qc(data, null, "@qq.com");
		Object 文本 = sj.lb(_view).lbcfsj(R.id.wb1);
		String 账号 = zf.qc(文本, "账号：", null);
		if (zf.dy(账号,account)) {
			gj.ts("你已登录该账号！");
		} else {
			sj.lb t = sj.lb(_view);
			Object 文本3 = t.lbcfsj(R.id.wb1);
			Object 文本4 = t.lbcfsj(R.id.wb2);
			String selectedAccount = zf.qc(文本3, "账号：", null);
			String selectedPassword = zf.qc(文本4, "密码：", null);
			// The label prefixes are cut before writing, so the files hold only the bare account
			// and password.
			wj.xrwb(main.file + "email.so", selectedAccount);
			wj.xrwb(main.file + "pass.so", selectedPassword);
			// token.so is removed after the new credentials are written, so no token from the
			// previous account remains.
			wj.sc(main.file + "token.so");
			gj.tz("main");
			gj.gb();
		}
	}
	
	/**
	 * A click on the kp2 card deletes that item. Deleting the current account is refused with a
	 * toast.
	 */
	private void onDeleteClick(View _view) {
		String path = main.file + "email.so";
		String data = wj.dqwb(path);
		String account = zf.qc(data, null, "@qq.com");
		sj.lb t = sj.lb(_view);
		Object 文本3 = t.lbcfsj(R.id.wb1);
		String email = zf.qc(文本3, "账号：", null);
		if (zf.dy(email, account)) {
			gj.ts("无法删除正在登录的账号！");
		} else {
			String selectedAccount = zf.qc(文本3, "账号：", null);
			Object 文本 = t.lbcfsj(R.id.wb2);
			String selectedPassword = zf.qc(文本, "密码：", null);
			// The record is rebuilt exactly as reg writes it, with brackets, labels and trailing
			// newline, because zf.th must find this text in the file for anything to be removed.
			final String record = "#账号[" + selectedAccount + "]密码[" + selectedPassword + "]\n";
			String filepath = main.file + "user_list.txt";
			String data2 = wj.dqwb(filepath);
			String data3 = zf.th(data2, record, "");
			wj.xrwb(main.file + "user_list.txt", data3);
			// The adapter comes from list lb1 with this class and layout as the item type. Rows
			// are added in the Thread, and adapter.sx runs once after the loop through gj.jmxc.
			final lbs.UserAdapter adapter = st.lb(R.id.lb1).lbspq(sign_out_list.class,R.layout.sign_out_list);
			// Reload the remaining saved accounts into the list
			gj.xc(new Thread() {
				public void run() {
					String listpath = main.file + "user_list.txt";
					String data = wj.dqwb(listpath);
					// Each stored record starts with "#", the separator passed to zf.fg. The
					// bracketed account and password of each piece become the wb1 and wb2 texts,
					// with their display labels added back.
					String content = zf.qc(data,"#",null);
					for (String p : zf.fg(content,"#")) {
						String itemAccount = zf.qc(p,"账号[","]");
						String itemPassword = zf.qc(p,"密码[","]");
						int[] ids = new int[]{
						R.id.wb1,
						R.id.wb2
						};
						String[] texts = new String[]{
						"账号：" + itemAccount,
						"密码：" + itemPassword
						};
						adapter.j(ids, texts);
					}
					gj.jmxc(new Runnable() {
						public void run() {
							adapter.sx();
						}
					});
				}
			});
		}
	}
	
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _activity, View contentView) {
		CardView 卡片2= (CardView)findViewById(_activity,contentView,R.id.kp2);
		RelativeLayout 相对布局1= (RelativeLayout)findViewById(_activity,contentView,R.id.xdbj1);
		CardView 卡片3= (CardView)findViewById(_activity,contentView,R.id.kp3);

		卡片2.setOnClickListener(deleteClickListener);
		卡片3.setOnClickListener(loginClickListener);

	this.__layoutIsLoaded(_activity,contentView);
	}

	public final sign_out_list lei = this;
	public final sign_out_list 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_out_list);
		_$_viewAutomaticSettingEvent();
	}
	
	@Override
	public void __layoutIsLoaded(Activity _activity, View contentView) {
		st.kp(contentView,R.id.kp3).bwxgys("#F5F5F5");
		String path = main.file + "email.so";
		String data = wj.dqwb(path);
		String account = zf.qc(data, null, "@qq.com");
		wb v = st.wb(contentView,R.id.wb1);
		String 文本 = v.zf();
		String 账号 = zf.qc(文本, "账号：", null);
		wb dcx = st.wb(contentView,R.id.wb3);
		// Mark the account that is currently logged in
		if (zf.dy(账号,account)) {
			st.kp(contentView,R.id.kp2).kpbjys("#FAFAFA");
			dcx.zfys("#00CCFF");
			dcx.zf("√");
		} else {
			st.kp(contentView,R.id.kp2).kpbjys("#EEEEEE");
			dcx.zfys("#000000");
			dcx.zf("×");
		}
	}

}
