/*
 * Screen that shows layout open_list with no views bound; after setContentView it calls
 * __layoutIsLoaded, which this class inherits from iActivity unchanged.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;

import i.app.iActivity;

public class open_list extends iActivity {
	
	
	
	/**
	 * Both fields hold this activity.
	 */
	public		final		com.zennora.app.open_list		lei				=	this;
	public		final		com.zennora.app.open_list		类				=	this;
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
		setContentView(R.layout.open_list);
		_$_viewAutomaticSettingEvent();
	}

	
}
