/*
 * Logs in again in the background from credentials kept under main.file and hands the outcome to
 * gj.tz with zhuye. login does the file reads and the request in a Thread given to gj.xc, then
 * parses the reply in a Runnable given to gj.jmxc. On code "true" it overwrites token.so and
 * email.so with the returned values, so the next login call posts those, and passes five response
 * fields on. On any other reply it passes none.
 */
package com.zennora.app;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.zf;

import org.json.JSONObject;

/**
 * Logs in again from stored values: reads email.so and token.so under main.file, posts them to
 * logon.php (without token.so, email.so and pass.so to login.php), and opens zhuye in both outcomes.
 */
public class code extends iClass {
    public code(AppInfo info){
        super(info);
    }
    public final code lei = this;
    public final code 类 = this;
    
    public void login() {
        //子线程
        gj.xc(new Thread(){
                @Override
                public void run() {
                    //读取文件token
                    final String tokens= main.file+"token.so";
                    //读取email账户
                    final String emails= main.file+"email.so";
                    //读取文件数据
                    String email =wj.dqwb(emails);
                    // Both files are read before the branch, so token is read even when the
                    // pass.so route replaces it.
                    String token =wj.dqwb(tokens);
                    
                    String zh= main.url+"logon.php";
                    String[] params=new String[2];
                    // Sent as two "key=value" pairs. Whatever text the files hold goes in
                    // unchanged, but for the @qq.com that login.php's email gets, as in logon.
                    params[0]="email="+email;
                    params[1]="token="+token;
                    if (!wj.cz(tokens) && wj.cz(main.file+"pass.so")) {
                        zh= main.url+"login.php";
                        params[0]="email="+email+"@qq.com";
                        params[1]="code="+wj.dqwb(main.file+"pass.so");
                    }
                    
                    //向logon.php发送登录凭据
                    String content=wl.hq(zh,params,"utf-8");
                    //返回主线程
                    gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                zf.json zfjson=zf.json(content);
                                JSONObject json = zfjson.json;
                                final Object code= zfjson.hq(json, "code");
                                if (zf.dy(code, "true")) {
                                    //登录成功,保存token和email
                                    Object time= zfjson.hq(json, "time");
                                    Object token= zfjson.hq(json, "token");
                                    // Writes back to the same paths read above; the stored email
                                    // is the one in the reply, not the one that was sent.
                                    wj.xrwb(tokens,token);
                                    Object email= zfjson.hq(json, "email");
                                    wj.xrwb(emails,email);
                                    Object notice= zfjson.hq(json, "notice");
                                    Object user= zfjson.hq(json, "user");
                                    String[] jjgjb={"email","token","user","time","notice"};
                                    // Values line up with jjgjb by index, so the keys and this
                                    // array must change together.
                                    Object[] gjbz={email,token,user,time,notice};
                                    
                                    gj.jmxc(new Runnable() {
                                            @Override
                                            public void run()
                                            {
                                                Object msg= zfjson.hq(json, "msg");
                                                gj.ts(msg);
                                                //跳转到主页
                                                gj.tz("zhuye", jjgjb, gjbz);
                                                gj.gb();
                                            }
                                        });
                                }
                                else
                                {
                                    //登录失败,提示信息
                                    final Object msg= zfjson.hq(json, "msg");
                                    gj.ts(msg);
                                    gj.tz(zhuye.class);
                                    gj.gb();
                                }
                            }
                        });
                }
            });
    }
}
