/*
 * Row of the wrie_4 list. It loads the image whose URL sits in the row's img text view into tx1.
 * On a tap of xxbj2 it either opens wrie_details with the row's ID text under the key "id", or,
 * when zhuye.email is empty or null, passes 请先登录 to gj.ts and opens logon.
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

public class wrie_list extends iActivity
{


	private View.OnClickListener clickListener = new View.OnClickListener(){ 
		@Override
		public void onClick(View p1)
		{

			onItemClick(p1);

		}
	};

	public final wrie_list lei = this;
	public final wrie_list 类 = this;

	
	private void onItemClick(View v) {
		
		// Both an empty string and null count as logged out.
		if(!zf.dy(zhuye.email,"") && !zf.dy(zhuye.email,null)){

			// The ID view is looked up from fkj of the tapped view rather than from the tapped
			// view itself.
			View fkj = st.xxbj(v).fkj();
			String id = st.wb(fkj, R.id.ID).zf();
			String[] key = {"id"};
			String[] value = {id};
			gj.tz(wrie_details.class, key, value);

		} else {
			gj.ts("请先登录");
			gj.tz(logon.class);
		}
	
	}
	

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}


	@Override
	public void _$_viewAutomaticSettingEvent(Activity v, View v2) {

		((LinearLayout)findViewById(v, v2, R.id.xxbj2)).setOnClickListener(clickListener);
		__layoutIsLoaded(v, v2);

	}

	
	

	@Override
	public void __layoutIsLoaded(Activity v, View vv)
	{

		// 获取 "img" 的值
		String imgUrl = ((TextView) findViewById(v, vv, R.id.img)).getText().toString();
		
		// 获取 ImageView
        ImageView imageView = (ImageView) findViewById(v, vv, R.id.tx1);

		// 使用 Glide 加载图片
		Glide.with(v).load(imgUrl).into(imageView);

	}
	

	@Override
	public void onCreate(Bundle s)
	{
		super.onCreate(s);
		setContentView(R.layout.wrie_list);


		_$_viewAutomaticSettingEvent();
	}
}
