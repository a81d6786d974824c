/*
 * Row class for download's list. Each of the rows xxbj1, xxbj2 and xxbj3 gets its own listener,
 * and all three handlers build the same path from the shared folder prefix, the text in 标题 and
 * ".apk". They then hand that path to gj.sc and wj.dk.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class down extends iActivity {
    public final down lei = this; 
    public final down 类 = this;
    
    private void onApkClick2(final View jsh) {
        // 标题 is looked up inside the view returned by st.xxbj(jsh).fkj(), not inside the tapped
        // view itself.
        View view =st.xxbj(jsh).fkj();
        //定义变量并赋值
        final String a1="/storage/emulated/0/\u793a\u4f8b\u5e94\u7528/";
        final String a2= ".apk";
        //取文本路径
        String path=a1+st.wb(view, R.id.标题).zf()+a2;
        gj.sc(path);
        //打开apk
        wj.dk(path);
    }
    
    private View.OnClickListener apkClickListener2 = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            onApkClick2(view);
        }
    };
    
    private void onApkClick3(final View jsh) {
        // Same steps as onApkClick2, so any change to the path rule must be made in all three
        // handlers.
        View view =st.xxbj(jsh).fkj();
        //定义变量并赋值
        final String a1="/storage/emulated/0/\u793a\u4f8b\u5e94\u7528/";
        final String a2= ".apk";
        //取文本路径
        String path=a1+st.wb(view, R.id.标题).zf()+a2;
        gj.sc(path);
        //打开apk
        wj.dk(path);
    }
    
    private View.OnClickListener apkClickListener3 = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            onApkClick3(view);
        }
    };
    
    private void onApkClick1(final View jsh) {
        View view =st.xxbj(jsh).fkj();
        //定义变量并赋值
        final String a1="/storage/emulated/0/\u793a\u4f8b\u5e94\u7528/";
        final String a2= ".apk";
        //取文本路径
        String path=a1+st.wb(view, R.id.标题).zf()+a2;
        gj.sc(path);
        //打开apk
        wj.dk(path);
        
    }
    
    private View.OnClickListener apkClickListener1 = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            onApkClick1(view);
        }
    };
    
    private void _$_viewAutomaticSettingEvent( ) {
        _$_viewAutomaticSettingEvent(this, null);
    }
    
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, final View viewCache) {
        // Each of the three rows is bound to a separate listener, though the handlers they call
        // match step for step.
        final LinearLayout xxbj2 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj2);
        xxbj2.setOnClickListener(apkClickListener2);
        final LinearLayout xxbj3 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj3);
        xxbj3.setOnClickListener(apkClickListener3);
        final LinearLayout xxbj1 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj1);
        xxbj1.setOnClickListener(apkClickListener1);
        final RelativeLayout xdbj2 = (RelativeLayout)findViewById(activity,viewCache, R.id.xdbj2);
        final CardView kp1 = (CardView)findViewById(activity,viewCache, R.id.kp1);
        final LinearLayout appListV = (LinearLayout)findViewById(activity,viewCache, R.id.app_list_v);
        __layoutIsLoaded(activity,viewCache);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down);
        _$_viewAutomaticSettingEvent();
    }
    
}
