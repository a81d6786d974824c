/*
 * Shows the gg layout with no click handling. onCreate runs the no-argument setup, which passes
 * this and a null view cache to the two-argument setup and from there to __layoutIsLoaded.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class gg extends iActivity {
    public final gg lei = this; 
    public final gg 类 = this;
    
    private void _$_viewAutomaticSettingEvent( ) {
        _$_viewAutomaticSettingEvent(this, null);
    }
    
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, final View viewCache) {
        final LinearLayout xxbj5 = (LinearLayout)findViewById(activity,viewCache, R.id.xxbj5);
        __layoutIsLoaded(activity,viewCache);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg);
        _$_viewAutomaticSettingEvent();
    }
    
}
