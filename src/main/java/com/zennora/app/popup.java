/*
 * Screen that shows layout popup; binding attaches nothing and calls __layoutIsLoaded, which this
 * class inherits from iActivity unchanged.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;

import i.app.iActivity;

public class popup extends iActivity {
	
	
	
	/**
	 * Both fields hold this activity.
	 */
	public		final		com.zennora.app.popup		lei				=	this;
	public		final		com.zennora.app.popup		类				=	this;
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
		setContentView(R.layout.popup);
		_$_viewAutomaticSettingEvent();
	}

	
}
