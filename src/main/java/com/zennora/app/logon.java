/*
 * Runs a login screen: onLoginClick shows a loading dialog and posts the two input fields to
 * login.php. When the response code is "true", it stores the token and email under main.file,
 * records the account in user_list.txt and moves to zhuye with the response fields. The find and
 * register texts open find and reg. onCreate sets the layout, attaches the listeners, then calls
 * xt.pm().ztl with a fully transparent ARGB color.
 */
package com.zennora.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.runlibrary.app.zf;

import org.json.JSONObject;

public class logon extends i.app.iActivity {

public AlertDialog alertDialog;
public static View lsv;
public static BottomSheetDialog lstc;

  @Override
  public void onCreate(Bundle savedInstanceState)
    { 
    super.onCreate(savedInstanceState);
    setContentView(R.layout.logon);
    _$_viewAutomaticSettingEvent();
    xt.pm().ztl("#00000000", 1);
  }
  public final logon lei = this;

  private View.OnClickListener onFindClickListener = new View.OnClickListener(){ public void onClick(View view){ onFindClick(view); } };

  private void onFindClick(View view){ 
gj.tz(find.class);
  }

  private View.OnClickListener onRegisterClickListener = new View.OnClickListener(){ public void onClick(View view){ onRegisterClick(view); } };

  private void onRegisterClick(View view){ 
gj.tz(reg.class);
  }
  
	public final logon 类 = this;

  private View.OnClickListener onLoginClickListener = new View.OnClickListener(){ public void onClick(View view){ onLoginClick(view); } };

  /**
   * Both input texts are read before the Thread starts, so edits made while the request runs are
   * not sent.
   */
  private void onLoginClick(View view){ 
AlertDialog tc;

View loda = View.inflate(lei, R.layout.loda, null);
tc = st.tc(null, loda);
// A ColorDrawable made with no arguments has color 0, so the dialog window background is
// transparent and only the loda layout shows.
ColorDrawable dw = new ColorDrawable();
tc.getWindow().setBackgroundDrawable(dw);
tc.setCanceledOnTouchOutside(false);//设置点击外部不能关闭
final String emailcontent = st.bjk(R.id.bjk1).zf();//获取输入框内容
final String verificationcontent = st.bjk(R.id.bjk2).zf();//获取输入框内容
gj.xc(new Thread()
    { public void run()
      { String url = main.url+"login.php";
        
        // A fixed domain suffix is added to the first field to form the email, and the second
        // field is sent unchanged as code; user_list.txt later stores the first field without the
        // suffix.
        String[] params = {"email="+""+emailcontent+"@qq.com", "code="+""+verificationcontent};
        String wy = wl.hq(url, params, "utf-8");
        gj.jmxc(new Runnable()
          { public void run()
            {
            zf.json json = zf.json(wy);
            JSONObject user_dl = json.json;
            gj.sc(user_dl);                    
            Object code = json.hq(user_dl, "code");
            Object msg = json.hq(user_dl, "msg");
            // The dialog is dismissed in both branches, so it stays open only while the request is
            // pending.
            if (zf.dy(code, "true")){
                tc.dismiss();
                Object user = json.hq(user_dl, "user");
                Object time = json.hq(user_dl, "time");
                Object token = json.hq(user_dl, "token");
                String tokenFile = main.file + "token.so";
                // Failures writing the token or updating user_list.txt are ignored, and the email
                // write has its own try, so it still runs after such a failure.
                try
                { wj.xrwb(tokenFile, token);
                String listFile = main.file + "user_list.txt";
                String user_list = wj.dqwb(listFile);
                // An account counts as already saved only when both fields appear somewhere in the
                // list text; a new code for a known email is appended as a new line.
                if (zf.cz(user_list, emailcontent) 

                                    && zf.cz(user_list, verificationcontent))
                                    { gj.ts("请勿重复添加账号");
                                    } else
                                    { wj.xrwb(main.file + "user_list.txt", user_list + "#账号[" + emailcontent + "]密码[" + verificationcontent + "]\n");
                                    }
                } catch (Throwable e) {
                }
                                Object email = json.hq(user_dl, "email");
                                String emailFile = main.file + "email.so";
                                try
                                { wj.xrwb(emailFile, email);
                                } catch (Throwable e) {
                                }
                                Object notice = json.hq(user_dl, "notice");
                                // name and value are parallel arrays passed to zhuye, so keys and
                                // values must stay in the same order.
                                final String[] name = {"email", "token", "user", "time", "notice"};
                                final Object[] value = {email, token, user, time, notice};
                 
                 gj.jmxc(new Runnable()
                 { public void run()
                     {
                     gj.tz("zhuye", name, value);
                     gj.gb();

                  }});
            } else {
                // For any other code, the msg field from the response is shown.
                tc.dismiss();
                gj.ts(msg);
            }
          }});
      }});

  }

  private void _$_viewAutomaticSettingEvent(){
    _$_viewAutomaticSettingEvent(this, null);
  }

  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity, View view)
  {
      ((LinearLayout)findViewById(activity, view, R.id.xxbj5)).setOnClickListener(onLoginClickListener);
      ((TextView)findViewById(activity, view, R.id.wb2)).setOnClickListener(onFindClickListener);
    LinearLayout xxbj3 = ((LinearLayout)findViewById(activity, view, R.id.xxbj3));
      ((TextView)findViewById(activity, view, R.id.wb4)).setOnClickListener(onRegisterClickListener);
    __layoutIsLoaded(activity, view);
  }

}
