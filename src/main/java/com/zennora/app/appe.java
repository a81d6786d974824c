/*
 * Ties the hdct1 pager to five tab buttons. Tapping xxbj5 through xxbj9 passes page index 0
 * through 4 to hd.zsjm, and the pager's page-selected callback recolours the tabs so that the card
 * and text of the current page stand out. __layoutIsLoaded stores kp1–kp5, wb2–wb6 and hd in
 * fields, and the click handlers and handlePageSelected read those fields. The pager listener is
 * registered just before that lookup, in the same _$_viewAutomaticSettingEvent call.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.wb;

public class appe extends iActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appe);
        // setContentView must run before set_appe, because every lookup in it searches the appe
        // layout.
        set_appe();
    }
    private void handlePageScrollStateChanged(int position)
    {

    }
    private void handlePageScrolled(int position,float positionOffset, int positionOffsetPixels)
    {

    }
    /**
     * Exactly one tab is highlighted. Page n gives card kp(n+1) the background #FFFA174E and makes
     * wb(n+2) white, while every other card turns white and every other wb text black. For n = 2,
     * kp3 turns #FFFA174E and wb4 white, kp1, kp2, kp4 and kp5 turn white, and wb2, wb3, wb5 and
     * wb6 turn black. A position outside 0–4 matches no branch and leaves the colours unchanged.
     */
    private void handlePageSelected(int position)
    {
        if(position == 0)
        {
            kp1.kpbjys("#FFFA174E");
            kp2.kpbjys("#ffffffff");
            kp3.kpbjys("#ffffffff");
            kp4.kpbjys("#ffffffff");
            kp5.kpbjys("#ffffffff");
            wb2.zfys("#ffffffff");
            wb3.zfys("#ff000000");
            wb4.zfys("#ff000000");
            wb5.zfys("#ff000000");
            wb6.zfys("#ff000000");
        }
        else if(position == 1)
        {
            kp1.kpbjys("#ffffffff");
            kp2.kpbjys("#FFFA174E");
            kp3.kpbjys("#ffffffff");
            kp4.kpbjys("#ffffffff");
            kp5.kpbjys("#ffffffff");
            wb2.zfys("#ff000000");
            wb3.zfys("#ffffffff");
            wb4.zfys("#ff000000");
            wb5.zfys("#ff000000");
            wb6.zfys("#ff000000");
        }
        else if(position == 2)
        {
            kp1.kpbjys("#ffffffff");
            kp2.kpbjys("#ffffffff");
            kp3.kpbjys("#FFFA174E");
            kp4.kpbjys("#ffffffff");
            kp5.kpbjys("#ffffffff");
            wb2.zfys("#ff000000");
            wb3.zfys("#ff000000");
            wb4.zfys("#ffffffff");
            wb5.zfys("#ff000000");
            wb6.zfys("#ff000000");
        }
        else if(position == 3)
        {
            kp1.kpbjys("#ffffffff");
            kp2.kpbjys("#ffffffff");
            kp3.kpbjys("#ffffffff");
            kp4.kpbjys("#FFFA174E");
            kp5.kpbjys("#ffffffff");
            wb2.zfys("#ff000000");
            wb3.zfys("#ff000000");
            wb4.zfys("#ff000000");
            wb5.zfys("#ffffffff");
            wb6.zfys("#ff000000");
        }
        else if(position == 4)
        {
            kp1.kpbjys("#ffffffff");
            kp2.kpbjys("#ffffffff");
            kp3.kpbjys("#ffffffff");
            kp4.kpbjys("#ffffffff");
            kp5.kpbjys("#FFFA174E");
            wb2.zfys("#ff000000");
            wb3.zfys("#ff000000");
            wb4.zfys("#ff000000");
            wb5.zfys("#ff000000");
            wb6.zfys("#ffffffff");
        }
    }
    //初始化监听事件
    private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        // The three pager callbacks pass their arguments unchanged to the matching handle methods.
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
            handlePageScrollStateChanged(arg0);
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
            handlePageScrolled(arg0,arg1,arg2);
        }
        @Override
        public void onPageSelected(int arg0)
        {
            handlePageSelected(arg0);
        }
    };
    /**
     * clickListener1 to clickListener5 each forward to the onClick of the same number. They are
     * bound to xxbj5 through xxbj9 in that order.
     */
    private View.OnClickListener clickListener5 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick5(v);//处理事件
        }
    };
    private View.OnClickListener clickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick4(v);//处理事件
        }
    };
    private View.OnClickListener clickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick3(v);//处理事件
        }
    };
    private View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick2(v);//处理事件
        }
    };
    private View.OnClickListener clickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            onClick1(v);//处理事件
        }
    };
    private void onClick1(View v)
    {//xxbj5_单击事件
        // The five tab handlers send pages 0 through 4 to hd.zsjm. hd must already have been set
        // by __layoutIsLoaded.
        hd.zsjm(0);
    }
    private void onClick2(View v)
    {//xxbj6_单击事件
        hd.zsjm(1);
    }
    private void onClick3(View v)
    {//xxbj7_单击事件
        hd.zsjm(2);
    }
    private void onClick4(View v)
    {//xxbj8_单击事件
        hd.zsjm(3);
    }
    private void onClick5(View v)
    {//xxbj9_单击事件
        hd.zsjm(4);
    }
    //初始化控件
    public kp kp1;
    /**
     * The kp and wb fields are filled by __layoutIsLoaded. The kp number is the page index plus 1
     * and the wb number is the page index plus 2, which handlePageSelected relies on.
     */
    public kp kp2;
    public kp kp3;
    public kp kp4;
    public kp kp5;
    public wb wb2;
    public wb wb3;
    public wb wb4;
    public wb wb5;
    public wb wb6;
    /**
     * hd is the pager handle for hdct1, and every tab click uses it.
     */
    public hdct hd;
    /**
     * lei and 类 both hold this activity.
     */
    public final appe lei=this;
    public final appe 类=this;
    private void set_appe()
    {
        _$_viewAutomaticSettingEvent(this, null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view)
    {
        ((LinearLayout)findViewById(activity, view, R.id.xxbj5)).setOnClickListener(clickListener1);//绑定监听事件
        ((LinearLayout)findViewById(activity, view, R.id.xxbj6)).setOnClickListener(clickListener2);//绑定监听事件
        ((LinearLayout)findViewById(activity, view, R.id.xxbj7)).setOnClickListener(clickListener3);//绑定监听事件
        ((LinearLayout)findViewById(activity, view, R.id.xxbj8)).setOnClickListener(clickListener4);//绑定监听事件
        ((LinearLayout)findViewById(activity, view, R.id.xxbj9)).setOnClickListener(clickListener5);//绑定监听事件
        ((ViewPager)findViewById(activity, view, R.id.hdct1)).setOnPageChangeListener(pageChangeListener);//注册监听事件
        // __layoutIsLoaded runs after all listeners are bound and fills the fields those listeners
        // read.
        __layoutIsLoaded(activity, view);
    }
    //布局载入完成
    @Override
    public void __layoutIsLoaded(Activity act,View tempView)
    {
        {
            // Every lookup uses tempView, the same view passed to _$_viewAutomaticSettingEvent,
            // which set_appe gives as null.
            kp1=st.kp(tempView,R.id.kp1);
            kp2=st.kp(tempView,R.id.kp2);
            kp3=st.kp(tempView,R.id.kp3);
            kp4=st.kp(tempView,R.id.kp4);
            kp5=st.kp(tempView,R.id.kp5);
            wb2=st.wb(tempView,R.id.wb2);
            wb3=st.wb(tempView,R.id.wb3);
            wb4=st.wb(tempView,R.id.wb4);
            wb5=st.wb(tempView,R.id.wb5);
            wb6=st.wb(tempView,R.id.wb6);
            hd=st.hdct(tempView,R.id.hdct1);
        }
    }
}
