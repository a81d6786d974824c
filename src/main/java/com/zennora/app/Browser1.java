/*
 * Hosts a WebView that opens the address passed in under the key "lj" and hides parts of the
 * loaded page by running injected JavaScript. _$_viewAutomaticSettingEvent attaches three listener
 * objects to that view, and onCreate then fills in the bar around it, the zoom settings and the
 * first load. The WebViewClient and the chrome client both run the hide scripts. URLs that do not
 * start with "http" go to an ACTION_VIEW intent instead of the view. The back key and the three
 * menu items act on the page address and history through the llq field.
 */
package com.zennora.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import i.app.iActivity;
import i.runlibrary.app.v.gjlbj;
import i.runlibrary.app.v.llq;

public class Browser1 extends iActivity{

	/**
	 * Download requests are not handled in the view: only the URL is passed to wl.fw, and the user
	 * agent, disposition, MIME type and length are dropped.
	 */
	private DownloadListener downloadListener = new DownloadListener(){
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
			wl.fw(url);
		}
	};

	private WebChromeClient chromeClient = new WebChromeClient(){
		@Override
		public void onProgressChanged(WebView view, int newProgress){
			// Runs on every progress step, so elements are hidden while the page is still loading,
			// not only once it finishes. Each function is defined and called in its own
			// javascript: URL, so a missing element makes only that call throw and the later calls
			// still run. Every function hides just one match: hideBottom4 takes the first union
			// tag and hideBottom5 the second.
			view.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('w100b')[0].style.display='none'}");	
			view.loadUrl("javascript:function hideBottom1() { document.getElementsByClassName('ChannelTitle font_size_big')[0].style.display='none'}");
			view.loadUrl("javascript:function hideBottom2() { document.getElementsByClassName('header wf')[0].style.display='none'}");
			view.loadUrl("javascript:function hideBottom3() { document.getElementsByClassName('footer')[0].style.display='none'}");
			view.loadUrl("javascript:function hideBottom4() { document.getElementsByTagName('union')[0].style.display='none'}");
			view.loadUrl("javascript:function hideBottom5() { document.getElementsByTagName('union')[1].style.display='none'}");
			view.loadUrl("javascript:hideBottom();");
			view.loadUrl("javascript:hideBottom1();");
			view.loadUrl("javascript:hideBottom2();");
			view.loadUrl("javascript:hideBottom3();");
			view.loadUrl("javascript:hideBottom4();");
			view.loadUrl("javascript:hideBottom5();");
		}
	};

	private WebViewClient viewClient = new WebViewClient(){
		@Override
		public void onPageFinished(WebView view, String url){
			// The same gjl.bt call that gets the loading text in onPageStarted gets llq.bt() here.
			gjl.bt(llq.bt());
			
			view.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('w100b')[0].style.display='none'}");	
			view.loadUrl("javascript:function hideBottom1() { document.getElementsByClassName('ChannelTitle font_size_big')[0].style.display='none'}");
			view.loadUrl("javascript:function hideBottom2() { document.getElementsByClassName('header wf')[0].style.display='none'}");
			view.loadUrl("javascript:function hideBottom3() { document.getElementsByClassName('footer')[0].style.display='none'}");
			view.loadUrl("javascript:function hideBottom4() { document.getElementsByTagName('union')[0].style.display='none'}");
			view.loadUrl("javascript:function hideBottom5() { document.getElementsByTagName('union')[1].style.display='none'}");
			view.loadUrl("javascript:hideBottom();");
			view.loadUrl("javascript:hideBottom1();");
			view.loadUrl("javascript:hideBottom2();");
			view.loadUrl("javascript:hideBottom3();");
			view.loadUrl("javascript:hideBottom4();");
			view.loadUrl("javascript:hideBottom5();");
			
			// For URLs containing "8x", as checked by zf.cz, the six function names are redefined
			// with other selectors and called again. The generic set above has already run, so
			// both sets are applied to such pages.
			if(zf.cz(url,"8x")){
				view.loadUrl("javascript:function hideBottom1() { document.getElementsByTagName('footer')[0].style.display='none'}");
				view.loadUrl("javascript:function hideBottom2() { document.getElementsByClassName('pure-u-1 navigations w90 bdcor bsz lhgt')[0].style.display='none'}");
				view.loadUrl("javascript:function hideBottom3() { document.getElementsByClassName('bf_js bbox pdd lhgt')[0].style.display='none'}");
				view.loadUrl("javascript:function hideBottom4() { document.getElementsByClassName('pure-u-1 abox')[0].style.display='none'}");
				view.loadUrl("javascript:function hideBottom() { document.getElementsByTagName('header')[0].style.display='none'}");
				view.loadUrl("javascript:function hideBottom5() { document.getElementById('pause_info').style.display='none'}");
				view.loadUrl("javascript:hideBottom();");
				view.loadUrl("javascript:hideBottom1();");
				view.loadUrl("javascript:hideBottom2();");
				view.loadUrl("javascript:hideBottom3();");
				view.loadUrl("javascript:hideBottom4();");
				view.loadUrl("javascript:hideBottom5();");
				}
		
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon){
			gjl.bt("加载中");
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url){

			
			// Returning true keeps the view from loading the URL, and false lets it load normally.
			// The prefix test also matches https, so only other schemes such as tel: or
			// intent-style links are taken over.
			boolean handled = false;
			if(!url.startsWith("http")){
						try {
							Intent jt = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							jt.addCategory(Intent.CATEGORY_BROWSABLE);
							// With component and selector cleared, only the action, the browsable
							// category and the URI decide which app receives it.
							jt.setComponent(null);
							jt.setSelector(null);
							// NEW_TASK lets the target start in its own task; SINGLE_TOP reuses it
							// if it is already on top.
							jt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(jt);
					    } catch (Exception e) {
							// If no app accepts the URI, startActivity throws and the
							// not-installed message goes to gj.ts. handled is still true, so the
							// view never tries to load the unsupported scheme itself.
							gj.ts("没有安装该软件");
						}
					handled = true;

					}
					
					return handled;
		}
	};

public final Browser1 lei = this;
public final Browser1 类 = this;
public llq llq;

/**
 * Assigned in onCreate before llq.zrwz starts the first load, so it is set by the time any page
 * callback uses it.
 */
public gjlbj gjl;

private void initViews() {
  _$_viewAutomaticSettingEvent(lei, null);
}

@Override
public void _$_viewAutomaticSettingEvent(Activity self,View Views) {
  // The lookup needs the layout from setContentView, which is why onCreate calls initViews only
  // after it.
  WebView webView = (WebView) findViewById(self, Views, R.id.llq1);
  webView.setWebViewClient(viewClient);
  webView.setWebChromeClient(chromeClient);
  webView.setDownloadListener(downloadListener);
  __layoutIsLoaded(self,Views);
}

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.Browser1);
initViews();

// xt.pm().ztl is called with the colour and 0, and its ztl field is read back. The number passed
// through sj.zh(...).pxzdp() goes to xxbj1 with a "dp" suffix, so 24 becomes "24dp".
xt.pm().ztl(("#2a2a32"), 0);
int themeColor = xt.pm().ztl;
int atPix = sj.zh(themeColor ).pxzdp();
st.xxbj(R.id.xxbj1).g(atPix + "dp");
gjl = st.gjlbj(R.id.gjlbj1);
gjlbj.gjl GJ = gjl.gjl();
gjl.btys("#ffffffff");
GJ.zanxs(true);
GJ.zanxjt(true);
GJ.zanky(true);
// The click listener set through GJ calls gj.gb().
GJ.zanjtsj(new View.OnClickListener(){
	@Override
	public void onClick(View view)
	{
		gj.gb();
	}
});
gjl.bt("浏览器");
// The key "lj" is the same key Open passes along with Browser1.class to gj.tz.
String url = sj.hqtz("lj");
//初始化Llq
llq = st.llq(R.id.llq1);
// csh runs before llq.st is used for settings and before zrwz, so the settings already apply to
// the first page.
llq.csh();
WebSettings setting = llq.st.getSettings(); 
// Pinch zoom is on while the on-screen zoom buttons stay hidden.
setting.setBuiltInZoomControls(true); /*开启缩放功能*/ 
setting.setDisplayZoomControls(false); /* 隐藏缩放按钮 */ 
llq.zrwz(url);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
this.getMenuInflater().inflate(R.menu.webview,menu);
return true;
}
@Override
public boolean onKeyDown(int keyCode,KeyEvent event) {
if(keyCode == KeyEvent.KEYCODE_BACK) {
// On back, llq.kzqjht(-1) runs while llq.kht() is true, otherwise gj.gb(). Every key, back
// included, returns false.
if(llq.kht()) {
llq.kzqjht(-1);
} else {
gj.gb();
}
}
return false;
}
@Override
public boolean onOptionsItemSelected(MenuItem ztc) {
int id = ztc.getItemId();
// Three separate checks on distinct ids, so one menu item triggers one action. Copy sends llq.wz()
// to xt.jqbxr, reload calls reload on llq.st, and open passes llq.wz() to wl.fw.
if(id == R.id.复制) {
xt.jqbxr(llq.wz());
gj.ts("已复制");
}
if(id == R.id.刷新) {
llq.st.reload();
}
if(id == R.id.打开) {
wl.fw(llq.wz());
}
return false;
}
}
