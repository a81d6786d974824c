/*
 * Fills a list row of apps and opens app_details for a tapped row. __layoutIsLoaded reads hidden
 * text fields of the row view to choose the badge, the label and the visibility of tx2, then loads
 * the row image with Glide. A tap on xxbj1 passes the row's ID text on as appid.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;

public class app_list extends iActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list);
        set_app_list();
    }
    private void onClick1(View v)
    {//xxbj1_单击事件
        // The R.id.ID text is read from the view that fkj returns for the tapped xxbj1. It becomes
        // the appid value that app_details reads back in onCreate.
        View parent=st.xxbj(v).fkj();
        String appid=st.wb(parent,R.id.ID).zf();
        gj.tz(app_details.class,new String[]{"appid"},new String[]{appid});
    }
    //初始化控件
    public final app_list lei=this;
    public final app_list 类=this;
    private void set_app_list()
    {
        _$_viewAutomaticSettingEvent(this, null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view)
    {
        LinearLayout xxbj3=((LinearLayout)findViewById(activity, view, R.id.xxbj3));//绑定UI控件
        ((LinearLayout)findViewById(activity, view, R.id.xxbj1)).setOnClickListener(clickListener1);//绑定监听事件
        ImageView tx2=((ImageView)findViewById(activity, view, R.id.tx2));//绑定UI控件
        RelativeLayout xdbj2=((RelativeLayout)findViewById(activity, view, R.id.xdbj2));//绑定UI控件
        CardView kp1=((CardView)findViewById(activity, view, R.id.kp1));//绑定UI控件
        LinearLayout app_list_v=((LinearLayout)findViewById(activity, view, R.id.app_list_v));//绑定UI控件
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
            // A 时间 value equal to "true" shows tx2; any other value, including an empty one, hides
            // it.
            String time=st.wb(tempView,R.id.时间).zf();
            if(zf.dy(time,"true"))
            {
                st.tx(tempView,R.id.tx2).kjd(View.VISIBLE);
            }
            else
            {
                st.tx(tempView,R.id.tx2).kjd(View.GONE);
            }
            String hy=st.wb(tempView,R.id.会员).zf();
            // A 会员 value equal to "true" gives the bg_shape_vip background and the label 会员
            // (Member). Anything else gives bg_shape_mf and 免费 (Free).
            if(zf.dy(hy,"true"))
            {
                st.xxbj(tempView,R.id.xxbj5).bj(R.mipmap.bg_shape_vip);
                st.wb(tempView,R.id.wb2).zf("会员");
            }
            else
            {
                st.xxbj(tempView,R.id.xxbj5).bj(R.mipmap.bg_shape_mf);
                st.wb(tempView,R.id.wb2).zf("免费");
            }
            // The text of 图片 is used as the image URL, and Glide loads it into tx1 asynchronously.
            TextView txt=(TextView)findViewById(act, tempView, R.id.图片);
            String url = txt.getText().toString();
            ImageView image=(ImageView)findViewById(act, tempView, R.id.tx1);
            Glide.with(act).load(url).into(image);
        }
    }
}
