/*
 * Row layout class for asmr's list; its only behavior is a click listener on card kp1 that hands
 * the tapped row's two extra values, under keys "lj" and "bt", to gj.tz along with video.class.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj;

public class asmr_list extends iActivity {
    public final asmr_list lei = this; 
    public final asmr_list 类 = this;
    
    private void onCardClick(final View jsh) {
        String[] jjgjb={"lj","bt"};
        sj.lb item= sj.lb(jsh);
        // Slots -1 and -2 are the ones asmr fills with the url and title text; their order must
        // match the keys in jjgjb.
        Object[] gjbz={item.lbcfsj(-1),item.lbcfsj(-2)};
        gj.tz(video.class,jjgjb,gjbz);
        
    }
    
    private View.OnClickListener cardClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view)
        {
            onCardClick(view);
        }
    };
    
    private void _$_viewAutomaticSettingEvent( ) {
        _$_viewAutomaticSettingEvent(this, null);
    }
    
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity activity, final View viewCache) {
        final CardView kp1 = (CardView)findViewById(activity,viewCache, R.id.kp1);
        kp1.setOnClickListener(cardClickListener);
        __layoutIsLoaded(activity,viewCache);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asmr_list);
        _$_viewAutomaticSettingEvent();
    }
    
}
