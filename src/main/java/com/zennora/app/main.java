/*
 * Splash screen: it slides two layout blocks into place and starts three background jobs that fill
 * shared static fields and the UI. One loads the home configuration into the static strings that
 * other screens read (my reads 分享文本 and file). One loads an image URL and draws it into tx5 with
 * Glide. One sends the app version to update.php and branches on the returned code; only "true"
 * starts the five-second countdown, which ends in code(_APPINFO).login() or a jump to zhuye, and a
 * tap on wb3 shortens it.
 */
package com.zennora.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.gj.Animatorx;
import i.runlibrary.app.gj.dh;
import i.runlibrary.app.zf.json;

import org.json.JSONObject;

public class main extends iActivity {
	
	
	
	/**
	 * Home configuration values, filled by __layoutIsLoaded from the keys title, qq, qun, kami,
	 * link, notice, fxwb and lanzou, or from fixed defaults when the home string is empty or null.
	 */
	public static String 标题;
	public static String 联系作者;
	public static String 官方群聊;
	public static String 卡密购买;
	public static String 跳转链接;
	public static String img;
	public static String 首页公告;
	public static String 分享文本;
	public static String 会员下载开关;
	public static int 倒计时 ;
	public static String skipLabel;
	/**
	 * Existence flags for email.so, token.so and pass.so under file, set in the "true" update
	 * branch just before the countdown thread that reads them is started.
	 */
	public static boolean emcz;
	public static boolean tocz;
	public static boolean pacz;
	public static String color = "#00000000";
	//调用接口
	public static String url = "https://app.example/api/";
	public static String file = "%Android/data/com.example.app/files/";//onCreate 中会覆盖
	
	/**
	 * Both fields hold this activity so the anonymous Thread and Runnable bodies can pass it on,
	 * as Glide.with(lei) does.
	 */
	public		final		com.zennora.app.main		lei				=	this;
	public		final		com.zennora.app.main		类				=	this;
	private void onSkipClick(android.view.View _view) {
		// Setting 1 rather than 0 leaves the ending to the countdown loop: a tap while the label
		// shows "4 |跳过" makes the count 1, and when that pass's gj.zt(1000) returns the decrement
		// gives 0 and the login-or-zhuye branch runs once.
		倒计时 = 1;
	}
	
		private android.view.View.OnClickListener skipListener = new android.view.View.OnClickListener() {
		public void onClick(android.view.View _view) {
			onSkipClick(_view);
		}
	};
	
	
	
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, android.view.View parent)
	{
		android.widget.ImageView tx3 = (android.widget.ImageView)findViewById(activity, parent, R.id.tx3);
		android.widget.TextView wb3 = (android.widget.TextView)findViewById(activity, parent, R.id.wb3);
		wb3.setOnClickListener(this.skipListener);
		__layoutIsLoaded(activity, parent);
	}
	
	@Override
	public void __layoutIsLoaded (Activity activity, android.view.View parent)
	{
		
	
		
		/* 联网获取首页配置（分享文本、联系方式、群号、卡密购买地址、跳转链接、公告、标题、下载开关），
		 * 获取失败时使用默认数据
		 * */
		gj.xc(new Thread() {
			public void run(){
				final String home_url = url + "control.php?type=home";
				final String home = wl.hq(home_url,"utf-8");
				// An empty or null result sets every field to its default directly in this thread;
				// any other result is parsed inside the Runnable handed to gj.jmxc.
				if (zf.dy(home,"") || zf.dy(home,null)) {
					//默认数据
					分享文本 = "默认分享文本";
					联系作者 = "默认QQ";
					官方群聊 = "默认群号";
					卡密购买 = "默认卡密购买地址";
					跳转链接 = "默认跳转链接";
					首页公告 = "默认公告";
					标题 = "默认标题";
					会员下载开关 = "开";
				}
				else {
					gj.jmxc(new Runnable() {
						public void run() {
							final json home_json = zf.json(home);
				            final JSONObject jsonb = home_json.json;//需要操作的json
				            // String.valueOf turns a null from hq into the text "null", so after a
				            // parsed result none of these fields is Java null.
				            分享文本 = String.valueOf(home_json.hq(jsonb,"fxwb"));
				            联系作者 = String.valueOf(home_json.hq(jsonb,"qq"));
				            官方群聊 = String.valueOf(home_json.hq(jsonb,"qun"));
				            卡密购买 = String.valueOf(home_json.hq(jsonb,"kami"));
				            跳转链接 = String.valueOf(home_json.hq(jsonb,"link"));
				            首页公告 = String.valueOf(home_json.hq(jsonb,"notice"));
				            标题 = String.valueOf(home_json.hq(jsonb,"title"));
				        	会员下载开关 = String.valueOf(home_json.hq(jsonb,"lanzou"));
						}
					});
				} 
			}
		});

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		xt.pm().ztl(false);

		//滑动
		dh slide = gj.dh();
		// Each slide ends at translationX 0, the layout position: xxbj4 starts 500 to the left and
		// xdbj1 500 to the right, both with 1500 passed to cxsc.
		Animatorx lzhy = slide.dl(st.xxbj(R.id.xxbj4),"translationX",new int[]{-500,0});
		lzhy.cxsc(1500);
		lzhy.ks();
		
		Animatorx lyhy = slide.dl(st.xdbj(R.id.xdbj1),"translationX",new int[]{500,0});
		lyhy.cxsc(1500);
		lyhy.ks();
		
		
		final String pngurl = zf.th(url,"api/","") + "png.php?type=png&png="+xt.sj(4);
		gj.xc(new Thread() {
			public void run(){
				final String png = wl.hq(pngurl,"utf-8");
				if (zf.dy(png,null)) {
					//获取失败
				}
				else {
					gj.jmxc(new Runnable() {
						public void run() {
							final json png_json = zf.json(png);
							final JSONObject pngb = png_json.json;//需要操作的json
							img = String.valueOf(png_json.hq(pngb,"img"));
				            gj.sc(img);
				            ImageView tx = (ImageView)findViewById(R.id.tx5);
				            Glide.with(lei).load(img).into(tx);
						}
					});
				} 
			}
		});
		
		new com.qt.box.tool();
		gj.xc(new Thread() {
			public void run(){
				// The version is sent as edition=... to update.php; the reply's code key picks one
				// of three paths: "update", "true", or anything else.
				final String edition = com.qt.box.tool.获取软件版本号();
				final String update_url = url + "update.php";
				final String update = wl.hq(update_url,new String[]{"edition=" + edition},"utf-8");
				// An empty or null reply ends here with the st.tc prompt whose button runs gj.gb;
				// the flags and countdown are never reached.
				if (zf.dy(update,"") || zf.dy(update,null)) 
				{
					gj.jmxc(new Runnable() {
						public void run() {
							st.tc (null,"温馨提示","链接错误请重试，请检查手机网络是否正常", "确定",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface __dialog, int __which) {
									gj.gb();
								}
							});
						}
					});
				}
				else {
					gj.jmxc(new Runnable() {
						public void run() {
							final json getupdate = zf.json(update);
							final JSONObject jsonr = getupdate.json;//需要操作的json
							gj.sc(jsonr);
							Object code = getupdate.hq(jsonr,"code");
							// An "update" code builds the AlertDialog from content and link, and
							// its button hands link to wl.fw; no countdown starts on this path.
							if (zf.dy(code,"update")) {
								gj.jmxc(new Runnable() {
									public void run() {
										Object content = getupdate.hq(jsonr,"content");
										final String content_str = zf.th(content,"<br>","\n");
										final Object upurl = getupdate.hq(jsonr,"link");
										AlertDialog dialog = st.tc (null,"本次更新", content_str, "马上更新",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface __dialog, int __which) {
												wl.fw(upurl);
											}
										});
										// With setCancelable(false) neither the back key nor an
										// outside tap closes the dialog, so its button is the only
										// way out.
										dialog.setCancelable(false);
                                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
									}
								});
							}
							else if (zf.dy(code,"true")) {
								//检查本地登录信息文件是否存在

                              String emailFile = file + "email.so";
                              String tokenFile = file + "token.so";
                              // The login call happens only when email.so and token.so, or
                              // email.so and pass.so, exist under file.
                              emcz = wj.cz(emailFile);
                              tocz = wj.cz(tokenFile);
                              pacz = wj.cz(file + "pass.so");



								gj.xc(new Thread() {
									public void run(){
										// The label reads "5 |跳过" down to "1 |跳过", one
										// per pass. After the fifth decrement the count is 0, the
										// branch below runs once and leaves the loop, so a late skip
										// tap cannot start it again.
										倒计时 = 5;
										while(倒计时 > 0) {
											skipLabel = 倒计时 + " |跳过";
											gj.jmxc(new Runnable() {
												public void run() {
													st.wb(R.id.wb3).zf(skipLabel);
												}
											});
											gj.zt(1000);
											倒计时--;
											if (倒计时 == 0) {
												if (emcz && (tocz || pacz)) {
													gj.jmxc(new Runnable() {
														public void run() {
															new code(_APPINFO).login();
														}
													});
												}
												else {
													gj.jmxc(new Runnable() {
														public void run() {
                                                            gj.ts("暂无登录信息");
														}
													});
													gj.tz(zhuye .class);
													gj.gb();
												}
												break;
											}
										}
									}
								});
							}
							else{
								gj.ts("检测更新失败");
							}
						}
					});
				}
			}
		});
			
		// Runs after the three threads are handed to gj.xc; it puts this app's getPackageName into
		// the path, and my builds down.so from this field.
		file = "%Android/data/" + lei.getPackageName() + "/files/";
	}

	
}
