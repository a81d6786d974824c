/*
 * Shows the details of one app, picked by the appid value read at start-up, and lets the user
 * request its download link. onCreate shows the xxbj10 loading layout, posts email, token and
 * appid to main.url+"app_tali.php" inside the Thread handed to gj.xc, and the Runnable handed to
 * gj.jmxc fills the text, image and button views from the JSON reply. The reply's image links go
 * into static fields that the tx3, tx6 and tx7 click handlers later pass to Browser1 under the key
 * lj. Pressing kp6 sends the same three values to down.php and hands the returned link to wl.fw,
 * or sends the user to logon when zhuye.email is empty or null.
 */
package com.zennora.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf.json;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class app_details extends iActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_details);
        // setContentView must come first, because the lookups and listener bindings in
        // set_app_details search this layout.
        set_app_details();
        // The colour passed is "#00000000", ARGB with alpha 00, so fully transparent.
        xt.pm().ztl("#00000000",1);
        {
            // The key "appid" matches the name that app_list and app_push put in their gj.tz name
            // array. appid must be set here, before the Thread body and onClick5 build their
            // appid= parameters.
            appid=sj.hqtz("appid");
            // kp4, kp5, tx6 and tx7 are looked up here so the reply handler can toggle the second
            // and third image slots without looking them up again.
            kp kp4=st.kp(R.id.kp4);
            kp kp5=st.kp(R.id.kp5);
            tx tx7=st.tx(R.id.tx7);
            tx tx6=st.tx(R.id.tx6);
            //显示加载布局
            st.xxbj(R.id.xxbj10).kjd(View.VISIBLE);
            {
                // The request runs inside this Thread body, and every view change is placed in the
                // Runnable passed to gj.jmxc instead of in run() itself.
                gj.xc(new Thread()
                {
                    @Override
                    public void run()
                    {
                        String email=zhuye.email;
                        String token=zhuye.token;
                        String url=main.url+"app_tali.php";
                        // Each entry is one "name=value" text with the value joined in unchanged.
                        // With email x@y, token t1 and appid 7 the array is email=x@y, token=t1,
                        // appid=7.
                        final String[] group={
                                "email="+email,
                                "token="+token,
                                "appid="+appid
                        };
                        // p is the raw reply text, with "utf-8" passed as the charset. It is final
                        // so the Runnable below can read it.
                        final String p= wl.hq(url,group,"utf-8");
                        gj.sc(p);
                        gj.jmxc(new Runnable() {
                            @Override
                            public void run()
                            {
                                // msg and code are read before the branch, because the failure
                                // path needs msg.
                                zf.json zfjson=zf.json(p);
                                JSONObject json = zfjson.json;
                                Object msg=zfjson.hq(json, "msg");
                                Object code=zfjson.hq(json, "code");
                                // Success means the code field compares equal to the text "true"
                                // through zf.dy. Any other value takes the else branch.
                                if(zf.dy(code,"true"))
                                {
                                    Object name=zfjson.hq(json, "name");
                                    st.wb(R.id.wb1).zf(name);
                                    Object size=zfjson.hq(json, "size");
                                    // The size is prefixed with 大小: (Size:), so a size of 12MB is
                                    // shown as 大小:12MB.
                                    String sizes="大小:"+size;
                                    st.wb(R.id.wb2).zf(sizes);
                                    Object wes=zfjson.hq(json, "wes");
                                    st.wb(R.id.wb3).zf(wes);
                                    Object content=zfjson.hq(json, "content");
                                    st.wb(R.id.wb5).zf(content);
                                    Object icon=zfjson.hq(json, "icon");
                                    // img goes through String.valueOf, so a null from hq becomes
                                    // the text "null". img2 and img3 keep the raw value, which the
                                    // checks below compare with "" and null.
                                    img= String.valueOf(zfjson.hq(json, "img"));
                                    img2= zfjson.hq(json, "img2");
                                    img3= zfjson.hq(json, "img3");
                                    tx tx2=st.tx(R.id.tx2);
                                    tx tx3=st.tx(R.id.tx3);
                                    // tx2 gets the icon and tx3 the first image. The visibility of
                                    // tx3 is not touched here, unlike kp4 and kp5 below.
                                    tx2.tx(icon);
                                    tx3.tx(img);
                                    // An empty or missing img2 makes kp4 gone. Otherwise kp4 is made visible
                                    // and tx6 gets img2.
                                    if(zf.dy(img2,"")==true||zf.dy(img2,null)==true)
                                    {
                                        kp4.kjd("gone");
                                    }
                                    else
                                    {
                                        kp4.kjd("visible");
                                        tx6.tx(img2);
                                    }
                                    // The same rule applies to img3: kp5 is hidden when img3 is
                                    // empty or missing, otherwise it is shown and tx7 gets img3.
                                    if(zf.dy(img3,"")==true||zf.dy(img3,null)==true)
                                    {
                                        kp5.kjd("gone");
                                    }
                                    else
                                    {
                                        kp5.kjd("visible");
                                        tx7.tx(img3);
                                    }
                                    kp kp6=st.kp(R.id.kp6);
                                    wb wb8=st.wb(R.id.wb8);
                                    // Any mem value other than "true" gives the label 立即下载
                                    // (Download now) on blue #FF5187F4. "true" gives 会员下载 (Member
                                    // download) on red #ff0000.
                                    Object mem=zfjson.hq(json, "mem");
                                    if(zf.dy(mem,"true")==false)
                                    {
                                        wb8.zf("立即下载");
                                        kp6.kpbjys("#FF5187F4");
                                    }
                                    else
                                    {
                                        wb8.zf("会员下载");
                                        kp6.kpbjys("#ff0000");
                                    }
                                    //隐藏加载布局
                                    st.xxbj(R.id.xxbj10).kjd(View.GONE);
                                }
                                else
                                {
                                    // On failure the reply's msg is shown and gj.gb is called. The
                                    // xxbj10 loading layout is hidden only on the success path
                                    // above.
                                    gj.ts(msg);
                                    gj.gb();
                                }
                            }});

                    }
                });
            }
        }
    }
    /**
     * appid is set once in onCreate from sj.hqtz and reused by onClick5, so the download request
     * names the same app as the detail request.
     */
    public String appid;
    public static BottomSheetDialog lstc;
    public static View lsv;
    public AlertDialog alertDialog;
    /**
     * img, img2 and img3 are written by the detail reply handler and read by onClick4, onClick3
     * and onClick2. Because they are static, every app_details instance shares them, and they keep
     * the last loaded app's values until the next reply overwrites them.
     */
    public static String img;
    public static String img2;
    public static String img3;
    private void onClick1(View v)
    {//xxbj1_单击事件
        gj.gb();
    }
    private void onClick2(View v)
    {//tx7_单击事件
        // Opens Browser1 with one pair, name lj and value img3. The name and value arrays pair up
        // by index.
        gj.tz(Browser1.class,new String[]{"lj"},new String[]{img3});
    }
    private void onClick3(View v)
    {//tx6_单击事件
        // Same as onClick2, but passes img2.
        gj.tz(Browser1.class,new String[]{"lj"},new String[]{img2});
    }
    private void onClick4(View v)
    {//tx3_单击事件
        // Same as onClick2, but passes img.
        gj.tz(Browser1.class,new String[]{"lj"},new String[]{img});
    }
    private void onClick5(View v)
    {//kp6_单击事件
        // The dialog built by st.tc wraps the inflated loda view. It is a local variable, so the
        // nested Runnables close over this instance and not over the alertDialog field.
        final View dialogView = View.inflate(lei, R.layout.loda, null);
        AlertDialog alertDialog = st.tc(null, dialogView);
        ColorDrawable dw = new ColorDrawable();
        alertDialog.getWindow().setBackgroundDrawable(dw);
        alertDialog.setCanceledOnTouchOutside(false);  //点击Dialog外部区域不关闭Dialog
        String email=zhuye.email;
        // The request runs only when zhuye.email compares unequal to both "" and null. Otherwise
        // the user sees 请先登录 (Please log in first), is sent to logon, and the dialog is dismissed.
        if(!zf.dy(email,"")&&!zf.dy(email,null))
        {
            gj.xc(new Thread() {
                @Override
                public void run() {
                    String email = zhuye.email;
                    String token = zhuye.token;
                    // These are the same three name=value pairs as the detail request, sent to
                    // down.php instead.
                    String url = main.url + "down.php";
                    final String[] group = {
                            "email=" + email,
                            "token=" + token,
                            "appid=" + appid
                    };
                    String p = wl.hq(url, group, "utf-8");
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed before the reply is inspected, so it closes
                            // on both outcomes.
                            alertDialog.dismiss();
                            zf.json zfjson = zf.json(p);
                            JSONObject json = zfjson.json;
                            Object code = zfjson.hq(json, "code");
                            // A code equal to "true" hands the reply's link field to wl.fw.
                            // Anything else shows the reply's msg and opens Open.
                            if (zf.dy(code, "true")) {
                                alertDialog.dismiss();
                                Object link = zfjson.hq(json, "link");
                                wl.fw(link);
                            } else {
                                gj.jmxc(new Runnable() {
                                    @Override
                                    public void run() {
                                        alertDialog.dismiss();
                                        gj.ts(zfjson.hq(json, "msg"));
                                        gj.tz(Open.class);
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
        else
        {
            {
                gj.ts("请先登录");
                gj.tz(logon.class);
            }
            alertDialog.dismiss();
        }
    }
    private void onClick6(View v)
    {//tx5_单击事件
        gj.tz("download");
    }
    //初始化控件
    public final app_details lei=this;
    /**
     * lei and 类 both hold this activity. onClick5 uses lei as the Context for View.inflate.
     */
    public final app_details 类=this;
    private void set_app_details()
    {
        _$_viewAutomaticSettingEvent(this, null);
    }
    /**
     * Binds clicks by id: xxbj1 to onClick1, tx7, tx6 and tx3 to onClick2, onClick3 and onClick4,
     * kp6 to onClick5, and tx5 to onClick6. The listener fields are set by field initializers
     * during construction, so they already exist when onCreate reaches this point.
     * __layoutIsLoaded is called last, after every binding.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view)
    {
        ((LinearLayout)findViewById(activity, view, R.id.xxbj1)).setOnClickListener(clickListener1);//绑定监听事件
        LinearLayout xxbj15=((LinearLayout)findViewById(activity, view, R.id.xxbj15));//绑定UI控件
        ((ImageView)findViewById(activity, view, R.id.tx5)).setOnClickListener(clickListener6);//绑定监听事件
        ((CardView)findViewById(activity, view, R.id.kp6)).setOnClickListener(clickListener5);//绑定监听事件
        LinearLayout xxbj9=((LinearLayout)findViewById(activity, view, R.id.xxbj9));//绑定UI控件
        LinearLayout xxbj7=((LinearLayout)findViewById(activity, view, R.id.xxbj7));//绑定UI控件
        ((ImageView)findViewById(activity, view, R.id.tx3)).setOnClickListener(clickListener4);//绑定监听事件
        ((ImageView)findViewById(activity, view, R.id.tx6)).setOnClickListener(clickListener3);//绑定监听事件
        ((ImageView)findViewById(activity, view, R.id.tx7)).setOnClickListener(clickListener2);//绑定监听事件
        GifImageView dtt1=((GifImageView)findViewById(activity, view, R.id.dtt1));//绑定UI控件
        __layoutIsLoaded(activity, view);
    }
    //初始化监听事件
    private View.OnClickListener clickListener1 = new View.OnClickListener() {
        // Each clickListenerN forwards its view to the onClickN of the same number, unchanged.
        @Override
        public void onClick(View v)
        {
            onClick1(v);//处理事件
        }
    };
    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick2(v);//处理事件
        }
    };
    private View.OnClickListener clickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick3(v);//处理事件
        }
    };
    private View.OnClickListener clickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick4(v);//处理事件
        }
    };
    private View.OnClickListener clickListener5 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick5(v);//处理事件
        }
    };
    private View.OnClickListener clickListener6 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick6(v);//处理事件
        }
    };
}
