/*
 * Account screen: tx1 goes back through gj.gb, xxbj3 opens logon, and wb2 asks for confirmation
 * before logging out. On confirm, the email.so and token.so paths under main.file are passed to
 * wj.sc, main is opened and this screen is closed; the cancel button does nothing. onCreate also
 * reads user_list.txt in a thread, splits it on "#" and adds one row per record to the lb1 list
 * with account and password labels. The adapter is refreshed once, after all rows have been added.
 */
package com.zennora.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.lbs;
import i.runlibrary.app.v.tx;

public class zhgl extends iActivity
{
	private View.OnClickListener accountClickListener = new View.OnClickListener(){ 
		@Override
		public void onClick(View p1)
		{

			onAccountClick(p1);

		}
	};
	private View.OnClickListener logoutClickListener = new View.OnClickListener(){ 
		@Override
		public void onClick(View p1)
		{

			onLogoutClick(p1);

		}
	};
	private View.OnClickListener backClickListener = new View.OnClickListener(){ 
		@Override
		public void onClick(View p1)
		{

			onBackClick(p1);

		}
	};
	public final zhgl lei = this;
	public final zhgl 类 = this;


    // 点击事件:我的账号的点击事件
    private void onAccountClick(View v) {
        gj.tz(logon.class);
    }

    // 点击事件:返回点击事件
    private void onBackClick(View v) {

		gj.gb();

	}

    // 点击事件:退出按钮的点击事件
    private void onLogoutClick(View v) {

		st.tc(R.mipmap.i, "温馨提示", "是否退出登录？", "确定", "取消", new DialogInterface.OnClickListener(){ 
				@Override
				public void onClick(DialogInterface p1, int p2)
				{
					// 指定文件路径
                    String email = main.file + "email.so";
					String token = main.file + "token.so";

					wj.sc(email);
					wj.sc(token);
					// main is opened before gj.gb closes this screen.
					gj.tz(main.class);
					gj.gb();
				}
			}, new DialogInterface.OnClickListener(){ 
									@Override
									public void onClick(DialogInterface p1, int p2)
									{

									}
								});

	}
	
	
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}


	@Override
	public void _$_viewAutomaticSettingEvent(Activity v, View v2) {

		((ImageView)findViewById(v, v2, R.id.tx1)).setOnClickListener(backClickListener);
		((TextView)findViewById(v, v2, R.id.wb2)).setOnClickListener(logoutClickListener);
		((LinearLayout)findViewById(v, v2, R.id.xxbj3)).setOnClickListener(accountClickListener);
		__layoutIsLoaded(v, v2);

	}

	
	

	@Override
	public void onCreate(Bundle s)
	{
		super.onCreate(s);
		setContentView(R.layout.zhgl);


		_$_viewAutomaticSettingEvent();
		tx tx = st.tx(R.id.tx1);
		// Tints the back icon tx1 with the fixed colour #FF5187F4.
		tx.st.setColorFilter(Color.parseColor("#FF5187F4")); 
		xt.pm().ztl("#00000000", 1);

		// 获取列表并设置单独的列表项布局文件
        final lbs.UserAdapter adapter = st.lb(R.id.lb1).lbspq(sign_out_list.class, R.layout.sign_out_list);

		// 开启新线程,读取TXT
		gj.xc(new Thread() {
				public void run() {
                    // 指定文件路径
                    String path = main.file + "user_list.txt";
					String content = wj.dqwb(path);
					gj.sc(content);
					// A null or empty file leaves the list empty and skips the adapter refresh.
					if(zf.dy(content,null) || zf.dy(content,"")){

					} else {
						// 解析数据
                        String records = zf.qc(content, "#", null);
						// Each piece after the split on "#" is treated as one saved account.
						String[] zhsj = zf.fg(records, "#");

						for(String z : zhsj){
							// zf.qc is given the markers 账号[ and ], then 密码[ and ]; with results
							// abc and 123 the row shows 账号：abc and 密码：123.
							String zhsj1 = zf.qc(z, "账号[", "]");
							String mmsj1 = zf.qc(z, "密码[", "]");
						
							// 填充列表项
                            final int[] ids= {R.id.wb1,R.id.wb2};
							final String[] values={"账号："+zhsj1,"密码："+mmsj1};
							// Rows are added from the worker thread, and adapter.sx is posted only
							// once, after the loop.
							adapter.j(ids,values);
						}
					
						gj.jmxc( new Runnable() {
								@Override
								public void run()
								{
									adapter.sx();
								}
							});
					}
				}
			});
    }
}
