/*
 * Hosts a web page whose address comes from the server's control.php?type=lanzou reply, using its
 * "lanzou3" field as the static url. onCreate sets the layout, _$_viewAutomaticSettingEvent
 * attaches the browser clients and button listeners, and __layoutIsLoaded fetches the address and
 * loads it into llq. The refresh button and reload text reload url with zoom and JavaScript
 * enabled, and the back button steps through history. The browser callbacks hide two page elements
 * after each load, stop the progress widgets at 100 percent and set the xdbj state on errors.
 * Downloads need a stored email and, when the member-download switch is "开", a VIP answer from
 * getvip.php.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xlsxkj;
import i.runlibrary.app.zf.json;

import org.json.JSONObject;

public class app_4 extends iActivity   {
	public jdt jdt;
	public llq llq;
	public xdbj xdbj;
	public xlsxkj xlsx;
	public final app_4 lei=this;
	public final app_4 类=this;
	//地址
	public static String url="";
	/**
	 * These listeners only forward to the private methods below.
	 */
	private View.OnClickListener refreshClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			onRefreshClick(v);
		}
	};
	private View.OnClickListener backClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			onBackClick(v);
		}
	};
	private View.OnClickListener reloadClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			onReloadClick(v);
		}
	};
	private DownloadListener downloadListener= new DownloadListener(){
		@Override
		public void onDownloadStart(String url1, String UserAgent, String contentDisposition, String mimetype, long contentLength) {
			app_4.this.onDownloadStart(url1, UserAgent, contentDisposition, mimetype, contentLength);
		}
	};
	private WebChromeClient chromeClient=new WebChromeClient(){
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			app_4.this.onProgressChanged(view, newProgress);
		}
	};
	/**
	 * The WebView is set up again and pointed at the static url with the same settings as the
	 * first load, then xdbj.kjd("gone") is called.
	 */
	private void onReloadClick(View v) {
		//刷新
		llq.csh();
		llq.zrwz(url);
		WebSettings webSettings = llq.st.getSettings();
		webSettings.setBuiltInZoomControls(true);	//缩放
		webSettings.setDisplayZoomControls(false);	//缩放按钮
		webSettings.setJavaScriptEnabled(true);		//JavaScript
		xdbj.kjd("gone");
	}
	/**
	 * Goes back one page only while llq.kht() is true; otherwise the text 不能再退了哦 goes to gj.ts.
	 */
	private void onBackClick(View v) {
		//返回
		if (llq.kht()) {
			llq.kzqjht(-1);
		} else {
			gj.ts("不能再退了哦");
		}
	}
	/**
	 * Identical to onReloadClick, reached from the fddzan2 button.
	 */
	private void onRefreshClick(View v) {
		//刷新
		llq.csh();
		llq.zrwz(url);
		WebSettings webSettings = llq.st.getSettings();
		webSettings.setBuiltInZoomControls(true);	//缩放
		webSettings.setDisplayZoomControls(false);	//缩放按钮
		webSettings.setJavaScriptEnabled(true);		//JavaScript
		xdbj.kjd("gone");
	}
	/**
	 * This client overrides no SSL callback, so SSL errors get the WebView's default handling.
	 */
	private WebViewClient webViewClient=new WebViewClient(){

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {				
			return app_4.this.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			app_4.this.onPageFinished(view, url);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {			
			app_4.this.onReceivedError(view, errorCode, description, failingUrl);
		}
	};
	private void onDownloadStart(final String url1, final String UserAgent, final String contentDisposition, final String mimetype, final long contentLength) {
		// Without an email, the user is sent to logon.class and no request is made.
		if (zf.dy(zhuye.email, "") || zf.dy(zhuye.email, null)) {
			gj.ts("请先登录");
			gj.tz(logon.class);
		} else {
			final String lj=url1;
			//param1 String url,param2 String userAgent,param3 String contentDisposition,param4 String mimetype,param5 long contentLength
		if (zf.dy(main.会员下载开关, "开")) {
			// The VIP request runs only when main.会员下载开关 equals "开" exactly.
			gj.xc(new Thread() {
					@Override
					public void run() {
						String url = main.url+"getvip.php";
						String[] datas = new String[] {"email="+zhuye.email};
						final String wz = wl.hq(url, datas, "utf-8");
						gj.jmxc(new Runnable() {
								@Override
								public void run() {
									final json json=zf.json(wz);
									JSONObject 数据=json.json;
									final Object code=json.hq(数据, "code");
									final Object msg=json.hq(数据, "msg");
									// A code other than "true" ends the callback without any
									// message.
									if (zf.dy(code, "true")) {
										final Object 用户等级=json.hq(数据, "vip");
										if (zf.dy(用户等级, "true")) {
											// For a VIP user the link is put into down_wb9 and its
											// click fired, so the download is handled by that
											// view's listener.
											TextView st1=st.wb(R.id.down_wb9).st;
											st1.setText(lj);
											st1.performClick();
										} else {
											// Non-VIP users are sent to Open.class with the
											// membership text.
											gj.tz(Open.class);
											gj.ts("开通会员享不限制下载");
										}
									}
								}
						});
					}
			});
		} else {
			//跳转到浏览器进行下载
			wl.fw(lj);
		}
		}

	}
	/**
	 * Each pair defines a page function and calls it; they hide the first element of class
	 * 'user-top' and of class 'appad', and run after every page finish.
	 */
	private void onPageFinished(WebView view, String url) {
		//隐藏登录

		view.loadUrl("javascript:function hideBottom() { " + "document.getElementsByClassName('user-top')[0].style.display='none'}");

		view.loadUrl("javascript:hideBottom();");

		view.loadUrl("javascript:function hideBottom1() { " + "document.getElementsByClassName('appad')[0].style.display='none'}");

		view.loadUrl("javascript:hideBottom1();");

		gj.sc(4);
	}
	/**
	 * Only a value of exactly 100 stops the jdt bar and the xlsx pull-refresh.
	 */
	private void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			jdt.kjd("gone");
			xlsx.kg(false);
		}
	}
	/**
	 * ERROR_HOST_LOOKUP passes "visible" to xdbj.kjd; any other error code passes "gone".
	 */
	private void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
			xdbj.kjd("visible");
		} else {
			xdbj.kjd("gone");
		}
	}

	/**
	 * Returning false keeps every link inside this WebView.
	 */
	private boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(app_4.this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity ____activity, View ____view) {
		// The WebView with id llq1 gets its clients here, before __layoutIsLoaded wraps the same
		// id in llq.
		SwipeRefreshLayout xlsxkj1=(SwipeRefreshLayout)findViewById(____activity, ____view,R.id.xlsxkj1);
		WebView webView1=(WebView)findViewById(____activity, ____view,R.id.llq1);
		webView1.setWebViewClient(webViewClient);
		webView1.setWebChromeClient(chromeClient);
		webView1.setDownloadListener(downloadListener);
		TextView wb1=(TextView)findViewById(____activity, ____view,R.id.wb1);
		wb1.setOnClickListener(reloadClickListener);
		FloatingActionButton fddzan1=(FloatingActionButton)findViewById(____activity, ____view,R.id.fddzan1);
		fddzan1.setOnClickListener(backClickListener);
		FloatingActionButton fddzan2=(FloatingActionButton)findViewById(____activity, ____view,R.id.fddzan2);
		fddzan2.setOnClickListener(refreshClickListener);
		__layoutIsLoaded(____activity, ____view);
	}

	@Override
	public void __layoutIsLoaded(Activity ____activity, View ____view) {
		
			// llq is set before the Thread starts because the Runnable loads the url into it.
			llq=st.llq(____view,R.id.llq1);
			gj.xc(new Thread() {
					@Override
					public void run() {
						String path=main.url+"control.php"+"?"+"type=lanzou";
					final String wz=wl.hq(path, "utf-8");
						// An empty or null reply leaves url unchanged and loads nothing.
						if (!zf.dy(wz, "") && !zf.dy(wz, null)) {
							gj.jmxc(new Runnable() {
									@Override
									public void run() {
										final json json=zf.json(wz); 
										JSONObject 数据=json.json;
										final Object 链接地址=json.hq(数据, "lanzou3");
										// A missing "lanzou3" field can become the text "null"
										// through String.valueOf and is loaded as the address.
										url = String.valueOf(链接地址);
										//刷新
										llq.csh();
										llq.zrwz(url);
										WebSettings webSettings = llq.st.getSettings();
										webSettings.setBuiltInZoomControls(true);
										webSettings.setDisplayZoomControls(false);
										webSettings.setJavaScriptEnabled(true);
									}
							});
						}
					}
			});
			
			jdt=st.jdt(____view,R.id.jdt1);
			
			xlsx=st.xlsxkj(____view,R.id.xlsxkj1);
			
			xdbj=st.xdbj(____view,R.id.xdbj2);
			
	}

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout is set before the id lookups that follow.
		setContentView(R.layout.app_4);
		_$_viewAutomaticSettingEvent();
	}
}
