/*
 * Opens one entry: the "id" handed over by the caller is posted to wrie_tali.php together with
 * zhuye's email and token. On success the title and time views are filled, the xxbj2 view is
 * hidden and the content is rendered in an XRichText view. On failure the msg field goes to gj.ts
 * and the screen is closed through gj.gb. Image taps and link taps in the rich text both store
 * their target in tzlj and fire a click on the 点击按钮 view, whose listener opens Browser1 with that
 * target under the key "lj".
 */
package com.zennora.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrichtext.ImageLoader;
import cn.droidlover.xrichtext.XRichText;

import com.fwb.UILKit;

import i.app.iActivity;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf.json;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class wrie_details extends iActivity
{
	/**
	 * Rich text markup, set in the response callback before the nested runnable passes it to
	 * richText.text.
	 */
	public String TEXT = "";
	public wb 点击按钮;
	/**
	 * Target of the last tapped link or image, written by the rich text callbacks and read by
	 * onLinkButtonClick.
	 */
	public String tzlj = "";


	private View.OnClickListener clickListener = new View.OnClickListener(){ 
		@Override
		public void onClick(View p1)
		{

			onLinkButtonClick(p1);

		}
	};

	public final wrie_details lei = this;
	public final wrie_details 类 = this;

	
	/**
	 * tzlj is run through zf.th twice, once with "[" and once with "]", each with an empty
	 * replacement, and the result goes to Browser1 under the key "lj".
	 */
	private void onLinkButtonClick(View v) {

		String[] key = {"lj"};
		String da = zf.th(tzlj, "[", "");
		String[] lj = {zf.th(da, "]", "")};

		gj.tz(Browser1.class, key, lj);
	
	}
	
	
	
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}


	@Override
	public void _$_viewAutomaticSettingEvent(Activity v, View v2) {

		((TextView)findViewById(v, v2, R.id.点击按钮)).setOnClickListener(clickListener);
		__layoutIsLoaded(v, v2);

	}

	
	

	@Override
	public void onCreate(Bundle s)
	{
		super.onCreate(s);
		setContentView(R.layout.wrie_details);


		// The click listener on 点击按钮 is attached here, before the request that later lets the rich
		// text callbacks call performClick on it.
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000", 1);


		// 获取布局文件中的按钮
		点击按钮 = st.wb(R.id.点击按钮);

		// 启动一个线程发送请求
        gj.xc(new Thread() {
				public void run() {

                    // 定义请求的URL
                    String url = main.url + "wrie_tali.php";

                    // 获取传递的参数
                    String id = sj.hqtz("id");

                    // 定义请求参数
                    String[] data = {"email=" + zhuye.email, "token=" + zhuye.token, "id=" + id};

					// 发送请求并获取响应
                    final String wz = wl.hq(url, data, "utf-8");
                    gj.jmxc(new Runnable() {
							public void run() {

								json json = zf.json(wz);

								JSONObject obj = json.json;

								// 获取状态码
								Object code = json.hq(obj, "code");

								// Only a code that zf.dy matches against "true" takes the success
								// branch; any other value goes to the msg path.
								if(zf.dy(code, "true")){
									final Object 标题 = json.hq(obj, "name");
									Object 内容 = json.hq(obj, "content");
									final Object 时间 = json.hq(obj, "time");

									// The content is wrapped in an h4 element, so content Hello
									// becomes <h4>Hello</h4>.
									TEXT = "<h4>" + 内容 + "</h4>";

									gj.sc(内容);

									gj.jmxc( new Runnable() {
											public void run() {
												st.wb(R.id.wb1).zf(标题);
												st.wb(R.id.wb2).zf(时间);
												st.xxbj(R.id.xxbj2).kjd("gone");

												XRichText richText = (XRichText) findViewById(R.id.v1);

												richText.callback(new XRichText.BaseClickCallback() {

														@Override
														public void onFix(XRichText.ImageHolder holder) {
															super.onFix(holder);
															// All three position cases set CENTER, so every
															// image is centered whatever its index.
															if (holder.getPosition() % 3 == 0) {
																holder.setStyle(XRichText.Style.CENTER);
															} else if (holder.getPosition() % 3 == 1) {
																holder.setStyle(XRichText.Style.CENTER);
															} else {
																holder.setStyle(XRichText.Style.CENTER);
															}
															holder.setWidth(-1);
															holder.setHeight(-2);
														}

														@Override
														public void onImageClick(List<String> urlList, int position) {
															// The tapped image's URL is taken from urlList at
															// position and sent through the same button click
															// path that links use.
															super.onImageClick(urlList, position);

															// 点击图片的回调
                                                            tzlj = urlList.get(position);
                                                            // 直接执行点击按钮的点击事件
                                                            点击按钮.v.performClick();

														}

														@Override
														public boolean onLinkClick(String url) {
															// 点击超链接的回调
															tzlj = url;
															// 直接执行点击按钮的点击事件
															点击按钮.v.performClick();
															return true;
														}
													}).imageDownloader(new ImageLoader() {
														// Images are fetched synchronously through UILKit's
														// loader, and the returned bitmap is what XRichText
														// draws.
														@Override
														public Bitmap getBitmap(String url) throws IOException {
															// 返回bitmap对象才能正常显示图片
															return UILKit.getLoader().loadImageSync(url);
														}
													}).text(TEXT);
								
												
											}
										});



								} else {

									//获取提示
									final Object msg = json.hq(obj, "msg");

									//显示提示并关闭页面
									gj.jmxc(new Runnable() {
											public void run() {
												gj.ts(msg);
												gj.gb();
											}
										});
								}
							}
						});
				}
			});
	}
}
