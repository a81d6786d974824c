/*
 * Screen with three tappable rows: xxbj2 calls gj.gb, xxbj7 hands main.卡密购买 under "lj" to gj.tz
 * with Browser1, and xxbj9 redeems the code typed in bjk1. Redeeming shows a dialog with the loda
 * layout, then posts the zhuye email and token with the code to gift.php from a Thread given to
 * gj.xc. The response's msg goes to gj.ts after the dialog is dismissed. onCreate also sizes xxbj3
 * from the current ztl value and tints tx1 white.
 */
package com.zennora.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class carmy extends iActivity {
    public final carmy lei = this; 
    public final carmy 类 = this;
    
    public static View lsv;
    public static BottomSheetDialog lstc;
    public AlertDialog alertDialog;
    
    private void onBackClick(final View jsh) {
        gj.gb();
    }
    
    private View.OnClickListener backClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            onBackClick(view);
        }
    };
    
    private void onBrowserClick(final View jsh) {
        String[] jjgjb={"lj"};
        String[] gjbz={main.卡密购买};
        gj.tz(Browser1.class,jjgjb,gjbz);
        
    }
    
    private View.OnClickListener browserClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            onBrowserClick(view);
        }
    };
    
    private void onGiftClick(final View jsh) {
        // Read here, before the Thread starts, so the background code uses only this captured
        // final copy of the bjk1 text.
        final String gift=st.bjk(R.id.bjk1).zf();
        final View view =  View.inflate(lei, R.layout.loda, null);
        final AlertDialog dialog = st.tc(null, view);
        // A ColorDrawable made with no color has color 0, fully transparent, so only the loda
        // layout shows. Touching outside cannot cancel the dialog, and the dismiss after the
        // response is the only one in this code.
        ColorDrawable colorDrawable = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setCanceledOnTouchOutside(false);
        
        /*卡密兑换*/
        gj.xc(new Thread(){
                @Override
                public void run() {
                    //网址
                    String url2=main.url+"gift.php";
                    //传递参数
                    //定义数组
                    String[] Parameter=new String[3];
                    //赋值数据
                    Parameter[0]="email="+zhuye.email;
                    Parameter[1]="token="+zhuye.token;
                    Parameter[2]="gift="+gift;
                    final String content=wl.hq(url2,Parameter,"utf-8");
                    
                    //回到主线程
                    gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                zf.json zfjson= zf.json(content);
                                JSONObject json = zfjson.json;
                                final Object msg=zfjson.hq(json,"msg");
                                
                                //主线程
                                gj.jmxc(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            gj.ts(msg);
                                        }
                                    });
                            }
                        });
                }
            });
    }
    
    private View.OnClickListener giftClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            onGiftClick(view);
        }
    };
    
    private void _$_viewAutomaticSettingEvent( ) {
        _$_viewAutomaticSettingEvent(this, null);
    }
    
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, final View viewCache) {
        final LinearLayout xxbj2 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj2);
        xxbj2.setOnClickListener(backClickListener);
        final LinearLayout xxbj7 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj7);
        xxbj7.setOnClickListener(browserClickListener);
        final LinearLayout xxbj9 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj9);
        xxbj9.setOnClickListener(giftClickListener);
        __layoutIsLoaded(activity,viewCache);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmy);
        _$_viewAutomaticSettingEvent();
        
        // ztl is read here, before the ztl(...) call below, and converted by pxzdp; if that gives
        // 24, xxbj3 receives "24dp".
        int zh=xt.pm().ztl;
        int sjm=sj.zh(zh).pxzdp();
        st.xxbj(R.id.xxbj3).g(sjm+"dp");
        
        xt.pm().ztl("#2a2a32",0);
        tx sub=st.tx(R.id.tx1);
        // "#ffffffff" is opaque white in ARGB form, applied to tx1's view as a color filter.
        sub.st.setColorFilter(Color.parseColor("#ffffffff"));
        
    }
    
}
