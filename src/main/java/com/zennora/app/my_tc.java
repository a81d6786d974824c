/*
 * Screen that shows layout my_tc; its binding step finds no views and goes straight to
 * __layoutIsLoaded, which this class inherits from iActivity unchanged.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;

import i.app.iActivity;

public class my_tc extends iActivity {
	
	
	
	/**
	 * Both fields hold this activity.
	 */
	public		final		com.zennora.app.my_tc		lei				=	this;
	public		final		com.zennora.app.my_tc		类				=	this;
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, android.view.View parent)
	{
		__layoutIsLoaded(activity, parent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_tc);
		_$_viewAutomaticSettingEvent();
	}

	
}
