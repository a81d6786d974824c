/*
 * Shows the loda layout; onCreate sets it before _$_viewAutomaticSettingEvent, which hands
 * straight on to the inherited __layoutIsLoaded without attaching any listeners.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class loda extends i.app.iActivity {

  @Override
  public void onCreate(Bundle savedInstanceState)
    { 
    super.onCreate(savedInstanceState);
    setContentView(R.layout.loda);
    _$_viewAutomaticSettingEvent();
  }
  public final loda lei = this;
  
	public final loda 类 = this;

  private void _$_viewAutomaticSettingEvent(){
    _$_viewAutomaticSettingEvent(this, null);
  }

  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity, View view)
  {
    __layoutIsLoaded(activity, view);
  }

}
