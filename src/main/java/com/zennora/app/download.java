/*
 * Lists the files found in the fixed folder, one row per file, using the down class and layout,
 * with each file's name and size in whole megabytes; xxbj1 calls gj.gb.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

public class download extends iActivity {
    public final download lei = this; 
    public final download 类 = this;
    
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
    
    private void _$_viewAutomaticSettingEvent( ) {
        _$_viewAutomaticSettingEvent(this, null);
    }
    
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, final View viewCache) {
        final LinearLayout xxbj1 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj1);
        xxbj1.setOnClickListener(backClickListener);
        __layoutIsLoaded(activity,viewCache);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);
        _$_viewAutomaticSettingEvent();
        v7lb list=st.v7lb(R.id.v7lb1);
        v7lb.UserAdapter listAdapter=list.v7lbspq(down.class,R.layout.down);
        //文件夹路径
        final String folder="/storage/emulated/0/\u793a\u4f8b\u5e94\u7528/";
        //获取文件列表
        String [] files=wj.lb(folder,false);
        
        // sx is called after every j, so once per file rather than once after the loop.
        for(String filePath: files)
        {
            //字节单位
            long bytes=wj.dx(filePath);
            //GB单位为1073741824，MB为1048576
            long megabytes=bytes/1048576;
            //拼接
            final String mb=megabytes+"MB";
            
            //ls取中间值
            final String ls= zf.qc(filePath, folder, ".apk");
            final int[] b1={R.id.标题,R.id.大小浏览};
            final String[] b2={ls,mb};
            listAdapter.j(b1,b2);
            listAdapter.sx();
        }
        
    }
    
}
