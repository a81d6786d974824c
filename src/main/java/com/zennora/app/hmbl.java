/*
 * Shows the hmbl layout with no click handling: onCreate sets the layout, then the setup chain
 * passes this and a null view cache through to __layoutIsLoaded.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class hmbl extends iActivity {
    public final hmbl lei = this; 
    public final hmbl 类 = this;
    
    private void _$_viewAutomaticSettingEvent( ) {
        _$_viewAutomaticSettingEvent(this, null);
    }
    
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, final View viewCache) {
        
        __layoutIsLoaded(activity,viewCache);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hmbl);
        _$_viewAutomaticSettingEvent();
    }
    
}
