/*
 * Sends the text typed in bjk1 to return.php and hands the reply's msg to gj.ts. A tap on xxbj5
 * reads the input and shows a loda dialog that an outside touch cannot cancel. A Thread given to
 * gj.xc then encodes the input, appends @qq.com and requests the URL. A Runnable given to gj.jmxc
 * passes msg on and dismisses the dialog.
 */
package com.zennora.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.zf;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class find extends iActivity {
    public final find lei = this; 
    public final find 类 = this;
    
    public static View lsv;
    public static BottomSheetDialog lstc;
    public AlertDialog alertDialog;
    
    private void onDialogClick(final View jsh) {
        final View view =  View.inflate(lei, R.layout.loda, null);
        final AlertDialog dialog = st.tc(null, view);
        ColorDrawable colorDrawable = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.setCanceledOnTouchOutside(false);
        // Read on the calling thread before the Thread starts; the background code uses only this
        // final copy.
        final String email=st.bjk(R.id.bjk1).zf();
        
        /*发送请求*/
        //子线程
        gj.xc(new Thread(){
                @Override
                public void run() {
                    //对输入编码,避免改写请求参数
                    String user=email;
                    try {
                        // URLEncoder turns & into %26, = into %3D and spaces into +, so input
                        // a&b=c becomes a%26b%3Dc and stays one parameter value; null input skips
                        // encoding.
                        if (email != null) user=URLEncoder.encode(email,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        //UTF-8始终可用,保留原值
                    }
                    //网址
                    String url=main.url+"return.php?email="+user+"@qq.com";
                    final String content=wl.hq(url,"utf-8");
                    
                    //回到主线程
                    gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                zf.json zfjson= zf.json(content);
                                JSONObject json = zfjson.json;
                                final Object msg=zfjson.hq(json,"msg");
                                
                                //提示返回信息
                                gj.ts(msg);
                                //关闭弹框
                                dialog.dismiss();
                            }
                        });
                }
            });
    }
    
    private View.OnClickListener dialogClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            onDialogClick(view);
        }
    };
    
    private void _$_viewAutomaticSettingEvent( ) {
        _$_viewAutomaticSettingEvent(this, null);
    }
    
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, final View viewCache) {
        final LinearLayout xxbj5 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj5);
        xxbj5.setOnClickListener(dialogClickListener);
        __layoutIsLoaded(activity,viewCache);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find);
        _$_viewAutomaticSettingEvent();
        xt.pm().ztl("#00000000",1);
        
    }
    
}
