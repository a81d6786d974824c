/*
 * Drives a four-tab screen where CardViews kp1 to kp4 sit above a ViewPager with id hdct1.
 * onCreate sets the layout. The setup method then attaches a click listener to each card and a
 * page-change listener to the pager. It ends by calling __layoutIsLoaded, which looks up the kp,
 * wb and hd objects by the same ids. A card click passes a page index from 0 to 3 to hd.zsjm, and
 * each page selection the pager reports goes through handlePageSelected to recolor the cards and
 * wb views.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.wb;

public class wrie extends iActivity {

    /**
     * Only onPageSelected leads to visible work; the two scroll callbacks forward to handlers
     * whose bodies are empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int page) {
			wrie.this.handlePageScrollStateChanged(page);
		}
		@Override
		public void onPageScrolled(int page, float was, int pageWidth) {
			wrie.this.handlePageScrolled(page, was, pageWidth);
		}
		@Override
		public void onPageSelected(int page) {
			wrie.this.handlePageSelected(page);
		}
    };
    private void handlePageScrollStateChanged(int p1) {
        
    }
    private void handlePageScrolled(int p1, float p2, int p3) {
        
    }
    // Highlights the tab of the selected page and resets the others
    private void handlePageSelected(int p1) {
        // The card at the selected index gets #FFFA174E through kpbjys and the other three get
        // white. zfys then gets white on the paired wb view and black on the rest. Pairing is
        // offset by one: page 0 pairs kp1 with wb2, so selecting page 2 highlights kp3 and wb4. An
        // index outside 0 to 3 matches no branch and leaves every color unchanged.
        if (p1 == 0) {
            this.kp1.kpbjys("#FFFA174E");
            this.kp2.kpbjys("#ffffffff");
            this.kp3.kpbjys("#ffffffff");
            this.kp4.kpbjys("#ffffffff");
            this.wb2.zfys("#ffffffff");
            this.wb3.zfys("#ff000000");
            this.wb4.zfys("#ff000000");
            this.wb5.zfys("#ff000000");
        } else if (p1 == 1) {
            this.kp1.kpbjys("#ffffffff");
            this.kp2.kpbjys("#FFFA174E");
            this.kp3.kpbjys("#ffffffff");
            this.kp4.kpbjys("#ffffffff");
            this.wb2.zfys("#ff000000");
            this.wb3.zfys("#ffffffff");
            this.wb4.zfys("#ff000000");
            this.wb5.zfys("#ff000000");
        } else if (p1 == 2) {
            this.kp1.kpbjys("#ffffffff");
            this.kp2.kpbjys("#ffffffff");
            this.kp3.kpbjys("#FFFA174E");
            this.kp4.kpbjys("#ffffffff");
            this.wb2.zfys("#ff000000");
            this.wb3.zfys("#ff000000");
            this.wb4.zfys("#ffffffff");
            this.wb5.zfys("#ff000000");
        } else if (p1 == 3) {
            this.kp1.kpbjys("#ffffffff");
            this.kp2.kpbjys("#ffffffff");
            this.kp3.kpbjys("#ffffffff");
            this.kp4.kpbjys("#FFFA174E");
            this.wb2.zfys("#ff000000");
            this.wb3.zfys("#ff000000");
            this.wb4.zfys("#ff000000");
            this.wb5.zfys("#ffffffff");
        }
    }
	/**
	 * Assigned only in __layoutIsLoaded from ids kp1 to kp4 and wb2 to wb5, so they are null until
	 * that call has run.
	 */
	public kp kp1,kp2,kp3,kp4;
    public wb wb2,wb3,wb4,wb5;
	/**
	 * Obtained from st.hdct with the pager's id hdct1; each card click passes its page index to
	 * hd.zsjm.
	 */
	public hdct hd;
	
    /**
     * Listener numbers do not follow card order: this one is on kp4 and sends 3, tabClickListener4
     * is on kp2 and sends 1, tabClickListener3 is on kp3 and sends 2, and tabClickListener1 is on
     * kp1 and sends 0.
     */
    private View.OnClickListener tabClickListener2 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			wrie.this.onTabClick4(v);
		}
	};

    private View.OnClickListener tabClickListener3 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			wrie.this.onTabClick2(v);
		}
	};

    private View.OnClickListener tabClickListener4 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			wrie.this.onTabClick2Index1(v);
		}
	};

	private View.OnClickListener tabClickListener1 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			wrie.this.onTabClick1(v);
		}
	};

	/**
	 * Both fields refer to this same activity instance.
	 */
	public final wrie lei = this;
	public final wrie 类 = this;
    private void onTabClick2(View view) {
		this.hd.zsjm(2);
	}
    
    private void onTabClick4(View view) {
		this.hd.zsjm(3);
	}

    private void onTabClick2Index1(View view) {
		this.hd.zsjm(1);
	}
    
    private void onTabClick1(View view) {
		this.hd.zsjm(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The layout must be set before the setup call below looks up the cards and the pager by
        // id.
        setContentView(R.layout.wrie);
		
		//初始化视图
		_$_viewAutomaticSettingEvent();
		//初始化视图结束
		
	}
	

	//自动配置视图
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
}
	/**
	 * Listeners are attached before __layoutIsLoaded fills kp1 to kp4, wb2 to wb5 and hd, so the
	 * handlers rely on this method having run to its end.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _$_activity, final View _$_view) {
		//注册控件的单击事件
		((CardView)findViewById(_$_activity,_$_view, R.id.kp1)).setOnClickListener(tabClickListener1);
	 	((CardView)findViewById(_$_activity,_$_view, R.id.kp2)).setOnClickListener(tabClickListener4);
	 	((CardView)findViewById(_$_activity,_$_view, R.id.kp3)).setOnClickListener(tabClickListener3);
	 	((CardView)findViewById(_$_activity,_$_view, R.id.kp4)).setOnClickListener(tabClickListener2);
		
		//注册控件的滚动监听
		((ViewPager)findViewById(_$_activity, _$_view, R.id.hdct1)).setOnPageChangeListener(pageChangeListener);
		//视图加载完毕
		__layoutIsLoaded(_$_activity,_$_view);
	}//自动配置视图结束
	
	@Override
	public void __layoutIsLoaded(final Activity _$_activity, final View _$_view) {
		//当布局中的视图加载完毕
		    this.kp1 = st.kp(_$_view,R.id.kp1);
            this.kp2 = st.kp(_$_view,R.id.kp2);
            this.kp3 = st.kp(_$_view,R.id.kp3);
            this.kp4 = st.kp(_$_view,R.id.kp4);
            this.wb2 = st.wb(_$_view,R.id.wb2);
            this.wb3 = st.wb(_$_view,R.id.wb3);
            this.wb4 = st.wb(_$_view,R.id.wb4);
            this.wb5 = st.wb(_$_view,R.id.wb5);
            this.hd = st.hdct(_$_view,R.id.hdct1);
	}
	
}
