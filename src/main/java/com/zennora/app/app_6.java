/*
 * Shows a WebView whose address, read from the "lanzou1" key of a control reply, is kept in the
 * static url1. Downloads started in the page need a logged-in email and, when the switch in main
 * is "开", a VIP reply from getvip.php. setupViews attaches the WebView clients and click
 * listeners, then __layoutIsLoaded binds the llq, jdt, xlsx and xdbj fields and starts the control
 * request. Page callbacks hide two injected page elements, clear jdt and xlsx at full progress and
 * show xdbj only on host-lookup errors.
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
import i.runlibrary.app.zf;
import i.runlibrary.app.zf.json;

import org.json.JSONObject;

public class app_6 extends iActivity
{
    
 /**
  * Used by the click handlers and by the Runnable posted after the control reply, so it must be
  * bound first.
  */
 public  llq llq;
        public  jdt jdt;
        public  xlsxkj xlsx;
        public  xdbj xdbj;
 /**
  * Static and shared by all app_6 instances; the reload and fab handlers load whatever value it
  * holds when clicked.
  */
 public   static String url1 = "";

private View.OnClickListener fabClickListener = new View.OnClickListener() {
@Override
public void onClick(View view) {
    app_6.this.onFabClick(view);
}
    };
    public final app_6 lei = this;
public final app_6 类 = this;
private View.OnClickListener backClickListener = new View.OnClickListener() {
@Override
public void onClick(View view) {
    app_6.this.onBackClick(view);
}
    };
private View.OnClickListener reloadClickListener = new View.OnClickListener() {
@Override
public void onClick(View view) {
    app_6.this.onReloadClick(view);
}
    };
private DownloadListener downloadListener = new DownloadListener(){
@Override
public void onDownloadStart(String p1, String p2, String p3,String p4, long p5){
    app_6.this.onDownloadStart(p1, p2, p3,p4, p5);
}

    };
private WebChromeClient webChromeClient = new WebChromeClient(){
@Override
public void onProgressChanged(WebView p1, int p2){
    app_6.this.onProgressChanged(p1, p2);
}

    };
private WebViewClient webViewClient = new WebViewClient(){
@Override
public void onPageFinished(WebView p1, String p2){
    app_6.this.onPageFinished(p1, p2);
}
@Override
public void onReceivedError(WebView p1, int p2, String p3,String p4){
    app_6.this.onReceivedError(p1, p2, p3,p4);
}
@Override
public boolean shouldOverrideUrlLoading(WebView p1, String p2){
    return app_6.this.shouldOverrideUrlLoading(p1, p2);
}

    };

/**
 * Attached to wb1: loads url1 again with the same settings and hides xdbj, undoing the error state
 * onReceivedError may have shown.
 */
private void onReloadClick(View view) {
    llq.csh();
llq.zrwz( url1);
WebSettings settings = llq.st.getSettings();
settings.setBuiltInZoomControls(true);
settings.setDisplayZoomControls(false);
settings.setJavaScriptEnabled(true);	
    xdbj.kjd("gone");
}

/**
 * fddzan1 only calls llq.kzqjht(-1) when llq.kht() reports true; otherwise it only shows a
 * message.
 */
private void onBackClick(View view) {
if(		 llq.kht()
) {
    llq.kzqjht(-1);
}else{
    gj.ts("不能再退了哦");
}
}

/**
 * Attached to fddzan2; identical to onReloadClick.
 */
private void onFabClick(View view) {
llq.csh();
llq.zrwz( url1);
WebSettings settings = llq.st.getSettings();
settings.setBuiltInZoomControls(true);
settings.setDisplayZoomControls(false);
settings.setJavaScriptEnabled(true);	
xdbj.kjd("gone");
}

/**
 * A missing email (empty or null) redirects to logon. With an email, the switch value "开" triggers
 * the VIP check, and any other value passes the URL in p1 directly to wl.fw.
 */
private void onDownloadStart(String p1, String p2, String p3,String p4, long p5) {
if(zf.dy(zhuye.email,"") 
        ||
        zf.dy(zhuye.email,null)

){
    gj.ts("请先登录");
gj.tz(logon.class);
}else{
    String down_url = p1;
    if(zf.dy(main.会员下载开关,"开")){

// The request runs in the Thread handed to gj.xc; parsing and the view work on down_wb9 happen in
// the Runnable posted through gj.jmxc.
gj.xc(new Thread(){
@Override
public void run() {
String url = main.url + "getvip.php";
String[] pz=  {"email="+ zhuye.email};
final String reply = wl.hq(url, pz, "utf-8");

gj.jmxc(new Runnable(){
@Override
public void run() {

    zf.json Js = zf.json(reply);
JSONObject json = Js.json;
Object code = Js.hq(json, "code");
Js.hq(json, "msg");
// Nothing happens unless code is "true"; then vip "true" passes the URL on through down_wb9, and
// any other vip value opens Open with a message.
if(zf.dy(code,"true")) {
Object vip = Js.hq(json, "vip");
if(zf.dy(vip,"true")){
TextView down_wb9=st.wb(R.id.down_wb9).st;
down_wb9.setText(down_url);
down_wb9.performClick();
}else{
gj.tz(Open.class);
gj.ts("开通会员享不限制下载");
}
}
}
});

    }
});


}else{
wl.fw(down_url);
}
}
}

/**
 * Each function must be defined by one javascript: load before the following load calls it; only
 * the first element of each class is hidden.
 */
private void onPageFinished(WebView p1, String p2) {
p1.loadUrl("javascript:function hideBottom() { document.getElementsByClassName('user-top')[0].style.display='none'}");
p1.loadUrl("javascript:hideBottom();");
p1.loadUrl("javascript:function hideBottom1() { document.getElementsByClassName('appad')[0].style.display='none'}");
p1.loadUrl("javascript:hideBottom1();");
}

/**
 * Progress runs from 0 to 100, so these views change once the page is fully loaded.
 */
private void onProgressChanged(WebView p1, int p2) {
if(p2 == 100){
jdt.kjd("gone");
xlsx.kg(false);
}
}

private void onReceivedError(WebView p1, int p2, String p3,String p4) {
if(p2 == WebViewClient.ERROR_HOST_LOOKUP) {
xdbj.kjd("visible");
}else{
xdbj.kjd("gone");
}
}

/**
 * Returning false keeps every navigation inside this WebView.
 */
private boolean shouldOverrideUrlLoading(WebView p1, String p2) {
return false;
}


private void setupViews(){
    _$_viewAutomaticSettingEvent(app_6.this, null);
}

@Override
public void _$_viewAutomaticSettingEvent(Activity i, View view) {
final  SwipeRefreshLayout app_6_xlsxkj1=(SwipeRefreshLayout)findViewById(i, view,R.id.xlsxkj1);
final  WebView app_6_llq1=(WebView)findViewById(i, view,R.id.llq1);
app_6_llq1.setWebViewClient(webViewClient);
app_6_llq1.setWebChromeClient(webChromeClient);
app_6_llq1.setDownloadListener(downloadListener);

final  TextView app_6_wb1=(TextView)findViewById(i, view,R.id.wb1);
app_6_wb1.setOnClickListener(reloadClickListener);

final  FloatingActionButton app_6_fddzan1=(FloatingActionButton)findViewById(i, view,R.id.fddzan1);
app_6_fddzan1.setOnClickListener(backClickListener);

final  FloatingActionButton app_6_fddzan2=(FloatingActionButton)findViewById(i, view,R.id.fddzan2);
app_6_fddzan2.setOnClickListener(fabClickListener);

__layoutIsLoaded(i, view);
}


@Override
public void __layoutIsLoaded(Activity i, View view) {
    // Bound before the thread starts, because the Runnable it posts uses llq.
    llq = st.llq(view, R.id.llq1);

    gj.xc(new Thread(){

@Override
public void run() {
String url = main.url + "control.php?type=lanzou";
String reply = wl.hq(url, "utf-8");
// An empty or null reply skips the update, leaving url1 unchanged and the WebView unloaded.
if(!zf.dy(reply,"")&&!zf.dy(reply,null)){

gj.jmxc(new Runnable(){
@Override
public void run() {
zf.json Js = zf.json(reply);

app_6.url1= String.valueOf(Js.hq(Js.json, "lanzou1"));

llq.csh();
llq.zrwz( url1);
WebSettings settings = llq.st.getSettings();
settings.setBuiltInZoomControls(true);
settings.setDisplayZoomControls(false);
settings.setJavaScriptEnabled(true);	
}
});

}
}
});
// These are bound after the thread is handed to gj.xc; the progress and error callbacks read them,
// so they must be set before the WebView reports either.
jdt = st.jdt(view, R.id.jdt1);
xlsx = st.xlsxkj(view, R.id.xlsxkj1);
xdbj = st.xdbj(view, R.id.xdbj2);


}
@Override
public void onCreate(Bundle bundle) {
super.onCreate(bundle);
// The app_6 layout must be inflated before setupViews looks up its views.
setContentView(R.layout.app_6);
setupViews();
}
}
