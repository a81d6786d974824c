/*
 * Builds the app's main screen: a five-page swiper with a bottom tab bar, two nested swipers with
 * title strips, a profile page and four dialogs. onCreate first attaches click listeners, then may
 * open the notice dialog, fills the pages, groups the tab views into three index-aligned lists and
 * restores a toggle image from the down.so file. When an email is stored, a request to getvip.php
 * fills the membership labels on the profile page, and onRestart repeats that request. The notice
 * dialog writes a marker to gg.so when closed, and onCreate compares that file against the same
 * value to decide whether to show the notice again.
 */
package com.zennora.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.zf.json;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONObject;

import xg.db;

/**
 * Extends iActivity, whose _$_viewAutomaticSettingEvent(Activity, View) is overridden below; the
 * three-argument findViewById and __layoutIsLoaded used there are not declared in this class.
 */
public class zhuye extends iActivity
{

	/**
	 * Static references to the main pager and tab views, assigned in onCreate; being static they
	 * are shared by all instances and point at the views of the most recent onCreate.
	 */
	public static ViewPager vp;
	public static TextView t1;
	public static TextView t2;
	public static TextView t3;
	public static TextView t4;
	public static TextView t5;
	public static LinearLayout lin1;
	public static LinearLayout lin2;
	public static LinearLayout lin3;
	public static LinearLayout lin4;
	public static LinearLayout lin5;
	public static LottieAnimationView lottie1;
	public static LottieAnimationView lottie2;
	public static LottieAnimationView lottie3;
	public static LottieAnimationView lottie4;
	public static LottieAnimationView lottie5;
	/**
	 * The three tab lists are index-aligned: position i in each list refers to the same tab.
	 */
	public static List<LinearLayout> tolinearlayout;
	public static List<LottieAnimationView> tolottie;
	public static List<TextView> totextview;
	public static hdct shouyeye;
	/**
	 * Set in onCreate; empty or null is treated as signed out, which shows the login prompt and
	 * skips the membership request in both onCreate and onRestart.
	 */
	public static String email="";
	public static String token="";
    public com.qt.box.tool uu;
	/**
	 * Main pages in the order of the classes passed to jm: 0 home, 1 appe, 2 tool, 3 wrie, 4 my.
	 * onRestart reads index 4, so it depends on onCreate having filled this array.
	 */
	public View[] ym;
	
	public boolean useThemestatusBarColor = false;
    public boolean useStatusBarColor = true;
	
	/**
	 * Aliases of this, used inside anonymous listener and Runnable classes where this names the
	 * inner object.
	 */
	final public zhuye lei = this;
    final public zhuye 类 = lei;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuye);
        
        // Must run before the notice check below: it registers noticeClickListener on wb5, and
        // performClick only triggers a listener that is already registered.
        _$_viewAutomaticSettingEvent();
        xt.pm().ztl("#00000000",1);
        // The value read back after the call above is converted through sj.zh(...).pxzdp() and
        // set, with a "dp" suffix, on xxbj6.
        int ztl = xt.pm().ztl;
        int pxzdp= sj.zh(ztl).pxzdp();
        st.xxbj(R.id.xxbj6).g(pxzdp+"dp");
        uu = new com.qt.box.tool();
        String gg = main.file+"gg.so";
        boolean isFile = wj.cz(gg);
        String  notice = sj.hqtz("notice");
        // An empty or null notice shows nothing. Otherwise the dialog opens by clicking wb5 unless
        // gg.so exists and its text equals xt.sj(2), the same value showNoticeDialog writes when
        // one of its buttons closes it. Example: gg.so missing, dialog opens; gg.so holding that
        // value, dialog skipped.
        if (zf.dy(notice,"") || zf.dy(notice,null)){

        }else{	
            if(isFile){
                if (zf.dy(wj.dqwb(gg),xt.sj(2))){

                }else{	
                    st.wb(R.id.wb5).v.performClick();
                }
            }else{	
                st.wb(R.id.wb5).v.performClick();
            }
        }
        // Loads main.img into the tx1 found through the activity; the signed-in branch below loads
        // the account avatar into the tx1 found inside page1.
        ImageView tx1 =(ImageView) findViewById(R.id.tx1);
        Glide.with(lei)
            .load(main.img)
            .into(tx1);

		// Classes and layouts pair by index, so adding a page means extending both arrays at the
		// same position.
		ym= st.hdct(R.id.hdct1).
			jm(new Class[]{home.class,appe.class,tool.class,wrie.class,my.class}
			,new int[]{R.layout.home,R.layout.appe,R.layout.tool,R.layout.wrie,R.layout.my, });
			
		View page1= ym[0];
		st.wb(page1,R.id.wb2).zf(main.首页公告);
		st.wb(page1,R.id.wb4).zf(main.标题);
		
		View page2= ym[1];
		
		View page4= ym[3];

        // The same hdct1 container, used as the pager handed to Auxiliary below.
        vp = (ViewPager) lei.findViewById(R.id.hdct1);
		// 底部导航栏按钮
        lin1 = (LinearLayout) lei.findViewById(R.id.xxbj2);
        lin2 = (LinearLayout) lei.findViewById(R.id.xxbj3);
        lin3 = (LinearLayout) lei.findViewById(R.id.xxbj4);
        lin4 = (LinearLayout) lei.findViewById(R.id.xxbj5);
        lin5 = (LinearLayout) lei.findViewById(R.id.xxbj7);
        lottie1 = (LottieAnimationView) lei.findViewById(R.id.v1);
        lottie2 = (LottieAnimationView) lei.findViewById(R.id.v2);
        lottie3 = (LottieAnimationView) lei.findViewById(R.id.v3);
        lottie4 = (LottieAnimationView) lei.findViewById(R.id.v4);
        lottie5 = (LottieAnimationView) lei.findViewById(R.id.v5);
        t1 = (TextView) lei.findViewById(R.id.wb1);
        t2 = (TextView) lei.findViewById(R.id.wb2);
        t3 = (TextView) lei.findViewById(R.id.wb3);
        t4 = (TextView) lei.findViewById(R.id.wb4);
        t5 = (TextView) lei.findViewById(R.id.wb6);
        
        // lin5 (xxbj7) goes third, between lin2 and lin3, and lottie5 and t5 (wb6) take the same
        // third slot, so all three lists agree on which views make up each tab.
        tolinearlayout = new ArrayList<>();
        tolinearlayout.add(lin1);
        tolinearlayout.add(lin2);
        tolinearlayout.add(lin5);
        tolinearlayout.add(lin3);
        tolinearlayout.add(lin4);
        tolottie = new ArrayList<>();
        tolottie.add(lottie1);
        tolottie.add(lottie2);
        tolottie.add(lottie5);
        tolottie.add(lottie3);
        tolottie.add(lottie4);
        
        totextview = new ArrayList<>();
        totextview.add(t1);
        totextview.add(t2);
        totextview.add(t5);
        totextview.add(t3);
        totextview.add(t4);
        
        // Receives the aligned lists and the pager; the instance is not stored.
        new Auxiliary(lei,tolinearlayout,totextview,tolottie,vp);
        
    	new BottomSheetDialog(lei);
		// R.id.hdct1 and R.id.v1 are looked up inside page2, not the activity, so they name the
		// nested pager and indicator on that page rather than the activity's pager or lottie1.
		hdct shouyeye = st.hdct(page2,R.id.hdct1);
		shouyeye.jm(new Class[]{app_1.class,app_6.class, app_3.class,app_4.class,app_5.class}, new int[]{R.layout.app_1,R.layout.app_6 ,R.layout.app_3, R.layout.app_4, R.layout.app_5});
		MagicIndicator magicIndicator = (MagicIndicator) page2.findViewById(R.id.v1);
		// Titles follow the order of the classes passed to jm above: app_1, app_6, app_3, app_4,
		// app_5.
		final String[] mTitles = new String[]{"老司机游戏", "老司机软件", "老司机(小游戏)", "VPN", "普通软件"};
		db.xg8(magicIndicator, shouyeye.st, mTitles, lei);
		// Same pattern for page4, with four sub-pages and four titles in matching order.
		hdct shouyeye2 = st.hdct(page4,R.id.hdct1);
		shouyeye2.jm(new Class[]{wrie_1.class,wrie_2.class, wrie_3.class,wrie_4.class}, new int[]{R.layout.wrie_1,R.layout.wrie_2 ,R.layout.wrie_3, R.layout.wrie_4});
		MagicIndicator magicIndicator2 = (MagicIndicator) page4.findViewById(R.id.v1);
		final String[] mTitles2 = new String[]{"用户必看", "赚钱软件", "胖崽潮牌", "胖崽代刷网"};
		db.xg8(magicIndicator2, shouyeye2.st, mTitles2, lei);
        View page5= ym[4];
		// Toggle image restored from down.so: the text "true" shows kaiguanguan and any other text
		// shows kaiguankai. A missing file is treated like "true" and the file is created holding
		// "true"; if that write fails the error is ignored, and the next launch takes the
		// missing-file path again.
		tx kaiguan = st.tx(page5,R.id.tx8);
		String downpath = main.file + "down.so";
		boolean downpathbl = wj.cz(downpath);
		if (downpathbl) {
        String downBl = wj.dqwb(main.file + "down.so");
        if (zf.dy(downBl, "true")) {
	    kaiguan.tx(R.mipmap.kaiguanguan);
        } else {
	    kaiguan.tx(R.mipmap.kaiguankai);
        }
		} else {
        kaiguan.tx(R.mipmap.kaiguanguan);
        try {
            wj.xrwb(main.file + "down.so", "true");
        } catch (Throwable e) {
        }
		}
		// Kept in the static fields so onRestart reuses them without reading them again.
		email = sj.hqtz("email");
		token = sj.hqtz("token");

        final wb username= st.wb(page5,R.id.wb2);
		final wb vip= st.wb(page5,R.id.wb3);
		final wb vipbt= st.wb(page5,R.id.wb4);
		final wb vipkt= st.wb(page5,R.id.wb6);
		final wb vipkj= st.wb(page5,R.id.wb5);

		// Signed out: only the prompt labels are set, with no request and no avatar load.
		if (zf.dy(email, "") || zf.dy(email, null)) {
        username.zf("点击 登录/注册");
        vip.zf("登录后畅享更多精彩！");
		} else {
		// qqhao is derived from email through zf.qc with "@qq.com" as an argument; it becomes the
		// shown user name and part of the avatar URL.
		String qqhao = zf.qc(email ,null,"@qq.com");
        username.zf(qqhao);
		// The request runs in the run method of the Thread given to gj.xc, and the label changes
		// are not made there but wrapped in a Runnable passed to gj.jmxc.
		gj.xc(new Thread(){
                @Override
                public void run() {
                    String api = main.url+"getvip.php";
    	            String[] arr = new String[]{"email=" + email };
    	            final String response = wl.hq(api, arr, "utf-8");
    	            gj.jmxc(new Runnable(){
                        @Override
                        public void run() {
                            json jsons = zf.json(response);
                            JSONObject jsonObject = jsons.json;
                            Object code = jsons.hq(jsonObject, "code");
                            Object sn =  jsons.hq(jsonObject, "msg");
							// Labels change only when code is "true"; otherwise vip, vipbt, vipkt
							// and vipkj keep what the layout gives them. With vip "true" and
							// viptime V, vipkj reads "V,会员到期"; with any other vip value only vip
							// changes, to 普通用户.
							if(zf.dy(code, "true")){
								Object vipsn = jsons.hq(jsonObject, "vip");
								if(zf.dy(vipsn, "true")){
									Object viptime = jsons.hq(jsonObject, "viptime");
									vip.zf("会员用户");
									vipbt.zf("续费会员");
									vipkt.zf("续费会员");
									vipkj.zf(viptime+",会员到期");
								}else{
									vip.zf("普通用户");
							}
						}
						}
					});
                }
            });

        // The avatar URL; s=640 is the requested size.
        String avatarUrl = "http://q1.qlogo.cn/g?b=qq&nk="+qqhao+"&s=640";
        // Both avatar views are looked up inside their pages, page1 and page5, and get the same
        // URL.
        ImageView homeAvatar =(ImageView) page1.findViewById(R.id.tx1);
        ImageView tx2 =(ImageView) page5.findViewById(R.id.tx2);
        Glide.with(lei)
            .load(avatarUrl)
            .into(homeAvatar);
        Glide.with(lei)
            .load(avatarUrl)
            .into(tx2);
		}
		}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

	@Override
	public void onRestart() {
		// Runs when the stopped activity comes back and repeats the membership request. It uses
		// the static email as it stands now, so any code assigning that public field before the
		// restart changes which account is queried. Username and avatar are not refreshed here.
		super.onRestart();
		View page5= ym[4];

        final wb username= st.wb(page5,R.id.wb2);
		final wb vip= st.wb(page5,R.id.wb3);
		final wb vipbt= st.wb(page5,R.id.wb4);
		final wb vipkt= st.wb(page5,R.id.wb6);
		final wb vipkj= st.wb(page5,R.id.wb5);
		if (zf.dy(email, "") || zf.dy(email, null)) {
        username.zf("点击 登录/注册");
        vip.zf("登录后畅享更多精彩！");
		} else {
		gj.xc(new Thread(){
                @Override
                public void run() {
                    String api = main.url+"getvip.php";
    	            String[] arr = new String[]{"email=" + email };
    	            final String response = wl.hq(api, arr, "utf-8");
    	            gj.jmxc(new Runnable(){
                        @Override
                        public void run() {
                            json jsons = zf.json(response);
                            JSONObject jsonObject = jsons.json;
                            Object code = jsons.hq(jsonObject, "code");
                            Object sn =  jsons.hq(jsonObject, "msg");
							// Same response handling as in onCreate.
							if(zf.dy(code, "true")){
								Object vipsn = jsons.hq(jsonObject, "vip");
								if(zf.dy(vipsn, "true")){
									Object viptime = jsons.hq(jsonObject, "viptime");
									vip.zf("会员用户");
									vipbt.zf("续费会员");
									vipkt.zf("续费会员");
									vipkj.zf(viptime+",会员到期");
								}else{
									vip.zf("普通用户");
							}
						}
						}
					});
                }
            });
		}
	}
	
    /**
     * Bottom sheet from down_tc. inz is the down_wb9 text captured when the sheet opens, so later
     * changes to that text do not reach these buttons. kp5 closes; kp3 passes inz to xt.jqbxr and
     * shows 复制成功; kp2 passes inz to wl.fw; both then close.
     */
    private void showDownloadDialog(View _v) {
        final BottomSheetDialog dialog = new BottomSheetDialog(lei);
        final View sheetView = dialog.getLayoutInflater().inflate(R.layout.down_tc,  null);
        dialog.setContentView(sheetView);
        dialog.show();
        // The design_bottom_sheet container is looked up after show(), once the window holds the
        // content, and its background cleared.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        st.kp(sheetView,R.id.kp5).sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				dialog.dismiss();
			}
		});
		kp fuzhi = st.kp(sheetView,R.id.kp3);
		kp in = st.kp(sheetView,R.id.kp2);
		final String inz = st.wb(R.id.down_wb9).zf();
		fuzhi.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View _v) {
					xt.jqbxr(inz);
					gj.ts("复制成功");
					dialog.dismiss();
				}
			});
		in.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View _v) {
					wl.fw(inz);
					dialog.dismiss();
				}
			});
    }
    /**
     * Fills the shared my_tc layout with contact labels and main.联系作者. kp2 closes; kp3 passes the
     * contact to xt.jqbxr and shows 复制成功; kp4 passes the package name com.tencent.mm to xt.dkyy.
     */
    private void showWechatDialog(View _v) {
        final BottomSheetDialog dialog = new BottomSheetDialog(lei);
        final View sheetView = dialog.getLayoutInflater().inflate(R.layout.my_tc,  null);
        dialog.setContentView(sheetView);
        dialog.show();
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        st.kp(sheetView,R.id.kp2).sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				dialog.dismiss();
			}
		});
		st.wb(sheetView,R.id.wb1).zf("微信客服");
		st.wb(sheetView,R.id.wb2).zf("客服微信：");
		st.wb(sheetView,R.id.wb3).zf(main.联系作者);
		st.wb(sheetView,R.id.wb4).zf("无法添加客服微信时，请使用在线咨询方式。");
		st.wb(sheetView,R.id.wb6).zf("复制微信");
		st.wb(sheetView,R.id.wb7).zf("打开微信");
		kp fuzhi = st.kp(sheetView,R.id.kp3);
		kp in = st.kp(sheetView,R.id.kp4);
		fuzhi.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View _v) {
					xt.jqbxr(main.联系作者);
					gj.ts("复制成功");
					dialog.dismiss();
				}
			});
		in.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View _v) {
					xt.dkyy("com.tencent.mm");
					dialog.dismiss();
				}
			});
    }
    /**
     * Same my_tc layout and button ids as showWechatDialog, filled with group labels and
     * main.官方群聊; kp4 hands the group number to com.qt.box.tool.QQ加群.
     */
    private void showQqGroupDialog(View _v) {
        final BottomSheetDialog dialog = new BottomSheetDialog(lei);
        final View sheetView = dialog.getLayoutInflater().inflate(R.layout.my_tc,  null);
        dialog.setContentView(sheetView);
        dialog.show();
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        st.kp(sheetView,R.id.kp2).sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				dialog.dismiss();
			}
		});
		st.wb(sheetView,R.id.wb1).zf("官方QQ群");
		st.wb(sheetView,R.id.wb2).zf("QQ群号：");
		st.wb(sheetView,R.id.wb3).zf(main.官方群聊);
		st.wb(sheetView,R.id.wb4).zf("无法加入官方QQ群时，请联系在线客服");
		st.wb(sheetView,R.id.wb6).zf("复制QQ号");
		st.wb(sheetView,R.id.wb7).zf("加入QQ群");
		kp fuzhi = st.kp(sheetView,R.id.kp3);
		kp in = st.kp(sheetView,R.id.kp4);
		fuzhi.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View _v) {
					xt.jqbxr(main.官方群聊);
					gj.ts("复制成功");
					dialog.dismiss();
				}
			});
		in.sj.dj(new View.OnClickListener() {
				@Override
				public void onClick(View _v) {
					com.qt.box.tool.QQ加群(main.官方群聊);
					dialog.dismiss();
				}
			});
    }
	
    /**
     * Alert dialog built from gg, showing the notice text read again through sj.hqtz. Each of the
     * three buttons (xxbj5, xxbj4, xxbj2) closes it and writes xt.sj(2) into gg.so, the value
     * onCreate compares to skip the notice next time; xxbj5 also passes main.官方群聊 to the tool's
     * join method. Write failures are swallowed, so after one the notice appears again on the next
     * onCreate.
     */
    private void showNoticeDialog(View _v) {
        final String wblj = main.file+"gg.so";
        View dialogView = View.inflate(lei, R.layout.gg, null);
        final AlertDialog tc = st.tc(null, dialogView);
        // A ColorDrawable with the default color 0, fully transparent, as the window background.
        ColorDrawable dw = new ColorDrawable();
        tc.getWindow().setBackgroundDrawable(dw);
        // Touches outside the dialog do not close it, so closing by touch goes through one of the
        // buttons that write gg.so.
        tc.setCanceledOnTouchOutside(false);
        st.wb(dialogView,R.id.wb2).zf(sj.hqtz("notice"));
        st.xxbj(dialogView,R.id.xxbj5).sj.dj(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    com.qt.box.tool.QQ加群(main.官方群聊);
					tc.dismiss(); 
					try{
                    wj.xrwb(wblj, xt.sj(2));
                    }catch(Throwable e){}
                }
            });
        st.xxbj(dialogView,R.id.xxbj4).sj.dj(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    tc.dismiss(); 
                    try{
                    wj.xrwb(wblj, xt.sj(2));
                    }catch(Throwable e){}
                }
            });
        st.xxbj(dialogView,R.id.xxbj2).sj.dj(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    tc.dismiss(); 
                    try{
                    wj.xrwb(wblj, xt.sj(2));
                    }catch(Throwable e){}
                }
            });
    }
	
	/**
	 * Shorthand for the activity's own layout: passes this and a null view.
	 */
	private void _$_viewAutomaticSettingEvent() {
    	_$_viewAutomaticSettingEvent(lei, null);
    } 
        
    /**
     * Attaches four click listeners: wb5 for the notice, my_wb7 for the group, my_wb8 for the
     * contact and down_wb9 for the download sheet. The listener fields are set by field
     * initializers during construction, so they are non-null when onCreate calls this.
     * __layoutIsLoaded runs only after every listener is attached.
     */
    @Override
	public void _$_viewAutomaticSettingEvent(Activity _thisActivity,View v) {
		
		LinearLayout xxbj4 =(LinearLayout) findViewById(_thisActivity, v, R.id.xxbj4);
		
		final TextView wb5 =(TextView) findViewById(_thisActivity, v, R.id.wb5);
		wb5.setOnClickListener(noticeClickListener);
		final TextView my_wb7 =(TextView) findViewById(_thisActivity, v, R.id.my_wb7);
		my_wb7.setOnClickListener(qqGroupClickListener);
		final TextView my_wb8 =(TextView) findViewById(_thisActivity, v, R.id.my_wb8);
		my_wb8.setOnClickListener(wechatClickListener);
		final TextView down_wb9 =(TextView) findViewById(_thisActivity, v, R.id.down_wb9);
		down_wb9.setOnClickListener(downloadClickListener);
		__layoutIsLoaded(_thisActivity, v);
		
	}
	
	/**
	 * Each listener only forwards the clicked view to its show method, and none of those methods
	 * read that parameter.
	 */
	private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showDownloadDialog(view);
        }
	};
	
	private View.OnClickListener wechatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showWechatDialog(view);
        }
	};
	
	private View.OnClickListener qqGroupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showQqGroupDialog(view);
        }
	};
	
	private View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showNoticeDialog(view);
        }
	};
	
}
