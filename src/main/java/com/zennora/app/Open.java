/*
 * Shows a membership purchase screen where three option cards record the chosen tier in the field
 * value. The pay button opens a bottom sheet with three payment entries. Each entry builds a pay
 * URL from main.url, zhuye.email, zhuye.token, value and a payment type, then starts Browser1 with
 * it under "lj". onCreate sets value to "two", fetches the three prices on a background thread and
 * posts them to text views, and fills a list with a notice entry and a rights entry.
 */
package com.zennora.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class Open extends iActivity{

	private View.OnClickListener closeListener = new View.OnClickListener(){
		@Override
		public void onClick(View view)
		{
			gj.gb();
		}
	};

	private View.OnClickListener twoListener = new View.OnClickListener(){
		@Override
		public void onClick(View view)
		{
			// Options two and three switch kp5 and kp6 between the opaque highlight colour and
			// fully transparent "#00000000", so one of the two is highlighted at a time.
			st.kp(R.id.kp5).kpbjys("#EDC295");
			st.kp(R.id.kp6).kpbjys("#00000000");
			value = "two";
		}
	};

	private View.OnClickListener oneListener = new View.OnClickListener(){
		@Override
		public void onClick(View view)
		{
			// Option one swaps the images on tx2, tx3 and tx4 instead of the kp backgrounds, but
			// it writes value the same way.
			st.tx(R.id.tx2).tx(R.mipmap.xz);
			st.tx(R.id.tx3).tx(R.mipmap.wxz);
			st.tx(R.id.tx4).tx(R.mipmap.wxz);
			value = "one";
		}
	};

	private View.OnClickListener threeListener = new View.OnClickListener(){
		@Override
		public void onClick(View view)
		{
			st.kp(R.id.kp6).kpbjys("#EDC295");
			st.kp(R.id.kp5).kpbjys("#00000000");
			value = "three";
		}
	};

	private View.OnClickListener payListener = new View.OnClickListener(){
		@Override
		public void onClick(View view)
		{
			// A new dialog is built on every tap, so each opening re-inflates pay_pupo and
			// re-registers its handlers.
			final BottomSheetDialog dialog = new BottomSheetDialog(lei);
			View pum = dialog.getLayoutInflater().inflate(R.layout.pay_pupo, null);
			dialog.setContentView(pum);
			dialog.show();
			View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
			// With the support library's sheet container made transparent, only pay_pupo's own
			// background shows.
			bottomSheet.setBackgroundResource(android.R.color.transparent);
			xxbj xxbj = st.xxbj(pum,R.id.xxbj4);
			xxbj.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
						// Computed once per opening from main.url through zf.th with "api" and
						// "pay", then shared by all three entries.
						String url = zf.th(main.url,"api","pay");
			xxbj = st.xxbj(pum,R.id.qq);
			xxbj.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						// value is read when the entry is clicked. With value "two" this entry's
						// URL ends in "&value=two&type=qqpay"; the other two entries differ only
						// in the type string.
						String payurl = url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value=" + value + "&type=qqpay";
						String[] keys = new String[] {"lj"};
						String[] values = new String[] {payurl};
						gj.tz(Browser1.class,keys,values);
						dialog.dismiss();
					}
				});
			
			xxbj = st.xxbj(pum,R.id.wx);
			xxbj.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						String payurl = url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value=" + value + "&type=wxpay";
						String[] keys = new String[] {"lj"};
						String[] values = new String[] {payurl};
						gj.tz(Browser1.class,keys,values);
						dialog.dismiss();
					}
				});
			
			
			xxbj = st.xxbj(pum,R.id.zfb);
			xxbj.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View v)
					{
						String payurl = url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value=" + value + "&type=alipay";
						String[] keys = new String[] {"lj"};
						String[] values = new String[] {payurl};
						gj.tz(Browser1.class,keys,values);
						dialog.dismiss();
					}
				});
		}
	};

	private View.OnClickListener linkListener = new View.OnClickListener(){
		@Override
		public void onClick(View view)
		{
			String[] keys = new String[] {"lj"};
			// Opens main.跳转链接 in Browser1 under the same "lj" key the pay entries use.
			String[] values = new String[] {main.跳转链接};
			gj.tz(Browser1.class,keys,values);
		}
	};

/**
 * Holds "one", "two" or "three" once onCreate has run; the pay URLs send it unchanged.
 */
public String value;

public final Open lei = this;
public final Open 类 = this;

private void initViews() {
  _$_viewAutomaticSettingEvent(lei, null);
}

@Override
public void _$_viewAutomaticSettingEvent(Activity self,View Views) {
  ((LinearLayout) findViewById(self, Views, R.id.xxbj3)).setOnClickListener(closeListener);
  ((LinearLayout) findViewById(self, Views, R.id.xxbj9)).setOnClickListener(twoListener);
  ((LinearLayout) findViewById(self, Views, R.id.xxbj13)).setOnClickListener(threeListener);
  ImageView image = (ImageView) findViewById(self, Views, R.id.tx4);
  LinearLayout layout = (LinearLayout) findViewById(self, Views, R.id.xxbj6);
  ((LinearLayout) findViewById(self, Views, R.id.xxbj5)).setOnClickListener(oneListener);
  ((LinearLayout) findViewById(self, Views, R.id.xxbj17)).setOnClickListener(payListener);
  ((TextView) findViewById(self, Views, R.id.wb9)).setOnClickListener(linkListener);
  __layoutIsLoaded(self,Views);
}

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.Open);
initViews();

// Here ztl is read before the xt.pm().ztl(...) call below, the reverse of the order in Browser1.
int themeColor = xt.pm().ztl;
int atPix = sj.zh(themeColor ).pxzdp();
st.xxbj(R.id.xxbj1).g(atPix + "dp");
xt.pm().ztl(("#2a2a32"),0);
st.tx(R.id.tx1).st.setColorFilter(Color.parseColor("#ffffffff"));
// Defaults to the second tier, so paying without tapping an option sends value=two.
value = "two";
//Api pay 获取
gj.xc(new Thread(){
public void run(){
// The request runs on a separate thread, and the TextView updates are posted through gj.jmxc. The
// price URL is the zf.th result with "index.php?type=get" appended.
String api = zf.th(main.url,"api","pay");
String urlpay = api + "index.php?type=get";
String getpayapi = wl.hq(urlpay,"utf-8");
gj.jmxc(new Runnable(){
public void run(){

// Fields one, two and three of the response each get a "￥ " prefix, so "30" is shown as "￥ 30".
zf.json json = zf.json(getpayapi);
JSONObject data = json.json;
String one = json.hq(data,"one");
st.wb(R.id.wb2).zf("￥ " + one);
String two = json.hq(data,"two");
st.wb(R.id.wb4).zf("￥ " + two);
String three = json.hq(data,"three");
st.wb(R.id.wb6).zf("￥ " + three);
}
});
}
});

//v7列表 
v7lb.UserAdapter adapter = st.v7lb(R.id.v7lb1).v7lbspq(open_list.class,R.layout.open_list);
String[] notice = new String[]{
	"会员开通【必看公告】",
	"1.开通会员可用【在线支付】或者【卡密充值】\n\n2.【在线支付】付款后 会员马上到账\n【不能少付一分钱 也不能多付一分钱】\n【否则不会自动到账】\n\n3.【会员如果没到账 联系软件内的客服】\n\n4.【购买卡密充值】需要复制购买好的卡密，到软件内兑换，会员才会到账\n\n5.有任何问题联系客服"};
	// Each array's two strings go to wb1 and wb2 of one row; adapter.j is called once per array,
	// and adapter.sx only after both calls.
	int[] ids = new int[]{R.id.wb1, R.id.wb2};
adapter.j(ids,notice);

String[] rights = new String[]{
	"【会员权益说明】",
	"1.会员用户可随意下载本站所有软件\n\n2.优先体验各种类型的内部首发资源\n\n3.会员到期后已下载的软件也可以继续使用"
};
adapter.j(ids,rights);
adapter.sx();
}
}
