/*
 * Shows pushed app entries: __layoutIsLoaded loads each row's image from the URL text in img, and
 * a tap on xxbj1 opens app_details. The tap passes two pairs, appid from the row's ID text and
 * 具体时间 from the row's time text.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;

public class app_push extends iActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_push);
        set_app_push();
    }
    private void onClick1(View v)
    {//xxbj1_单击事件
        // Both texts are read from the view that fkj returns for the tapped xxbj1. The name and
        // value arrays pair by index, so appid goes with the ID text and 具体时间 with the time text.
        View parent=st.xxbj(v).fkj();
        String appid=st.wb(parent,R.id.ID).zf();
        String time=st.wb(parent,R.id.具体时间).zf();
        gj.sc(appid);
        gj.tz(app_details.class,new String[]{"appid","具体时间"},new String[]{appid,time});
    }
    //初始化控件
    public final app_push lei=this;
    public final app_push 类=this;
    private void set_app_push()
    {
        _$_viewAutomaticSettingEvent(this, null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view)
    {
        ((LinearLayout)findViewById(activity, view, R.id.xxbj1)).setOnClickListener(clickListener1);//绑定监听事件
        __layoutIsLoaded(activity, view);
    }
    //初始化监听事件
    private View.OnClickListener clickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick1(v);//处理事件
        }
    };
    //布局载入完成
    @Override
    public void __layoutIsLoaded(Activity act,View tempView)
    {
        {
            // The img text is used as the image URL, and Glide loads it into tx1.
            TextView img1=(TextView)findViewById(act, tempView, R.id.img);
            String img=img1.getText().toString();
            ImageView image=(ImageView)findViewById(act, tempView, R.id.tx1);
            Glide.with(act).load(img).into(image);
        }
    }
}
