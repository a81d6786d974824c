/*
 * Drives a home screen with an image banner and a paged list, both filled from JSON fetched from
 * main.url. onCreate sets the layout, then _$_viewAutomaticSettingEvent attaches the click
 * listeners and calls __layoutIsLoaded, which starts the banner request and sets up the refresh
 * layout. A banner click passes its position through 点击按钮 to onSiteButtonClick, which finds the
 * matching id in 网站列表 and opens Browser1. 刷新 reloads page 1 and 加载 requests page ye, and both
 * write rows through spq1.
 */
package com.zennora.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzj.gallery.library.views.BannerViewPager;

import i.runlibrary.app.zf;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class home extends i.app.iActivity {
	
public com.qt.box.tool uu;
public BannerViewPager banner;
/**
 * Icon values in banner order, so index p here pairs with 序号 p in 网站列表.
 */
public List<String> urlList;
/**
 * Carries the clicked banner position from the banner listener to onSiteButtonClick, which is
 * attached to this view in _$_viewAutomaticSettingEvent.
 */
public wb 点击按钮;
public wb 网站ID;
/**
 * Holds one [序号]id[序号] entry per banner item, with the highest 序号 at the front; it starts empty
 * and is extended only in __layoutIsLoaded.
 */
public String 网站列表 = "";

  @Override
  public void __layoutIsLoaded(Activity activity,View view) {				
    uu = new com.qt.box.tool();
    
    banner = (BannerViewPager)findViewById(activity, view, R.id.v1);
    urlList = new ArrayList<String>();
    点击按钮 = st.wb(view, R.id.点击按钮);
    
    // The request runs inside the Thread passed to gj.xc, and parsing and view updates run in the
    // Runnable passed to gj.jmxc.
    gj.xc(new Thread()
    { public void run()
      { String url = main.url + "frie.php?type=home";
        String frwy = wl.hq(url, "utf-8");
        gj.jmxc(new Runnable()
        { public void run()
        {
        zf.json json = zf.json(frwy);
        JSONObject root = json.json;
        Object code = json.hq(root, "code");
        // The banner is filled only when the response code matches "true"; otherwise it is left
        // unconfigured.
        if (zf.dy(code, "true"))
        { JSONArray list = json.dxlb(root, "list");
          int len = json.cd(list);
          int 序号 = -1;
          // Walks the list from the last element down while 序号 counts up, so banner position p and
          // 序号 p both refer to item len-1-p. With three items, item 2 gets position 0 and entry
          // [0], and item 0 gets position 2 and entry [2].
          while (len > 0)
          { len--;
            JSONObject item = json.dx(list, len);
            String 背景 = String.valueOf(json.hq(item, "icon"));
            urlList.add(背景);
            Object 网站ID = json.hq(item, "id");序号++;
            // 按 [序号]ID[序号] 的格式记录，点击轮播图时按序号取出对应的ID
            网站列表 = "[" + 序号 + "]" + 网站ID + "[" + 序号 + "]\\n" + 网站列表;
          }
          // The banner is set up once, after every icon has been added to urlList, because
          // initBanner is given the whole list.
          gj.jmxc(new Runnable()
          { public void run()
            {
            banner.initBanner(urlList,true);
            banner.addPageMargin(1,0);
            banner.addPoint(7);
            banner.addStartTimer(5);
            banner.addPointBottom(10);
            banner.addRoundCorners(15);
            banner.finishConfig();
            // The position is routed through 点击按钮 so that the button's own click handler does the
            // id lookup.
            banner.addBannerListener(new BannerViewPager.OnClickBannerListener()
            { @Override
              public void onBannerClick(int position)
              {
              // 把序号写入按钮后触发它的点击事件
              点击按钮.zf(position);
              点击按钮.v.performClick();
          }
        });
            }});
        }
          }});
      }});
    
    // spq1 is the row adapter that 刷新 and 加载 write to, and it is assigned before the refresh
    // layout is set up.
    spq1 = st.v7lb(view, R.id.v7lb1).v7lbspq(app_list.class, R.layout.app_list);
    
    refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout)findViewById(activity, view, R.id.v2);
    refreshLayout.autoRefresh();
    refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener()
      { @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout)
        {
        // Ends any pending load-more before the list is rebuilt from page 1.
        refreshLayout.finishLoadmore();
        刷新(lb,refreshLayout,view);
    }
  });
    refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener()
        { @Override
          public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout)
          {
            加载();
    }
  });
    // Nested scrolling is turned off on both the outer container and the RecyclerView, so the
    // outer container scrolls the list. setHasFixedSize tells RecyclerView that its own size does
    // not change with the adapter contents.
    st.qtgd(view,R.id.qtgd1).st.setNestedScrollingEnabled(false);
    RecyclerView rv = st.v7lb(view,R.id.v7lb1).st;
    rv.setHasFixedSize(true);
    rv.setNestedScrollingEnabled(false);
    
  }

  public v7lb lb;
  public v7lb.UserAdapter spq1;
  public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
  
  /**
   * Resets ye to 1 so that the next 加载 asks for page 2, calls spq1.sc() before fetching, then
   * requests page 1 of app.php with type=0. Each list item becomes one row; finishRefresh runs
   * after each row, or once when the list is empty.
   */
  public void 刷新(v7lb listHelper,final com.scwang.smartrefresh.layout.SmartRefreshLayout layout,final View view)
  { 
    ye = 1;
    spq1.sc();
    gj.xc(new Thread()
      { public void run()
        { String url = main.url + "app.php";
      
          String[] params = {"type=0", "page=1"};
          String wz = wl.hq(url, params, "utf-8");
          gj.jmxc(new Runnable()
            { public void run()
              {
              zf.json json = zf.json(wz);
              JSONArray list = json.dxlb(json.json, "list");
              int len = json.cd(list);
              if (len > 0)
                { while (len > 0)
                  { len--;
                    JSONObject item = json.dx(list, len);
                    Object 标题 = json.hq(item, "name");
                    Object 内容 = json.hq(item, "content");
                    Object 大小 = json.hq(item, "size");
                    Object 浏览量 = json.hq(item, "wes");
                    Object 图片 = json.hq(item, "img");
                    Object 会员 = json.hq(item, "mem");
                    Object 日期 = json.hq(item, "date");
                    Object ID = json.hq(item, "appid");
                    Object 时间 = json.hq(item, "time");
                    // ids and values are parallel: the value at index i goes to the view ids[i],
                    // so the two arrays must change together. The 大小浏览 view gets size and time
                    // joined by a space, and the 时间 view gets the date field.
                    final int[] ids = new int[]{R.id.标题, R.id.内容, R.id.大小浏览, R.id.图片, R.id.会员, R.id.时间, R.id.ID};
                    final Object[] values = new Object[]{标题, 内容, 大小 + " " + 时间, 图片, 会员, 日期, ID};
                    gj.jmxc(new Runnable()
                      { public void run()
                        {
                        spq1.j(ids, values);
                        spq1.sx();
                        refreshLayout.finishRefresh();
                      }});
                  }
                } else
                { refreshLayout.finishRefresh();
                }
            }});
    }});
}

/**
 * Page number of the last request; 刷新 sets it to 1 and each 加载 raises it by one before its
 * request.
 */
public int ye = 1;

/**
 * Requests the next page and adds its rows the same way 刷新 does; an empty list ends the load-more
 * and shows the 到底了 toast.
 */
public void 加载()
  { 
    ye += 1;
    gj.xc(new Thread()
      { public void run()
        { String url = main.url + "app.php";
        
            String[] params = {"type=0", "page=" + ye};
            String wz = wl.hq(url, params, "utf-8");
            gj.jmxc(new Runnable()
              { public void run()
                {
                zf.json json = zf.json(wz);
                JSONArray list = json.dxlb(json.json, "list");
                int len = json.cd(list);
                if (len > 0)
                  { while (len > 0)
                    { len--;
                      JSONObject item = json.dx(list, len);
                      Object 标题 = json.hq(item, "name");
                      Object 内容 = json.hq(item, "content");
                      Object 大小 = json.hq(item, "size");
                      Object 浏览量 = json.hq(item, "wes");
                      Object 图片 = json.hq(item, "img");
                      Object 会员 = json.hq(item, "mem");
                      Object 日期 = json.hq(item, "date");
                      Object ID = json.hq(item, "appid");
                      Object 时间 = json.hq(item, "time");
                      final int[] ids = new int[]{R.id.标题, R.id.内容, R.id.大小浏览, R.id.图片, R.id.会员, R.id.时间, R.id.ID};
                      final Object[] values = new Object[]{标题, 内容, 大小 + " " + 时间, 图片, 会员, 日期, ID};
                      gj.jmxc(new Runnable()
                        { public void run()
                          {
                            spq1.j(ids, values);
                            spq1.sx();
                            refreshLayout.finishLoadmore();
                        }});
                    } } else
                      { refreshLayout.finishLoadmore();
                        gj.ts("到底了");
                      }
                  }});
        }});
  }
 /**
  * lei and 类 both point at this activity, for use inside anonymous classes.
  */
 public final home lei = this;
 

  private View.OnClickListener onSearchClickListener = new View.OnClickListener(){ public void onClick(View view){ onSearchClick(view); } };

  private void onSearchClick(View view){ 
gj.tz(sousuo.class);
 }
	
	public final home 类 = this;

  private View.OnClickListener onSiteButtonClickListener = new View.OnClickListener(){ public void onClick(View view){ onSiteButtonClick(view); } };

  /**
   * Reads back the 序号 last stored in 点击按钮, takes the id between the matching [序号] markers in 网站列表,
   * then opens Browser1 with frie_html.php?id=<id> under the key lj. For example, position 1 is
   * looked up between [1] and [1].
   */
  private void onSiteButtonClick(View view){ 

String 序号 = 点击按钮.zf();
String 链接 = zf.qc(网站列表, "["+序号+"]", "["+序号+"]");
gj.tz(Browser1.class, new String[]{"lj"}, new String[]{main.url +"frie_html.php?id="+链接});
  }

  private void _$_viewAutomaticSettingEvent(){
    _$_viewAutomaticSettingEvent(this, null);
  }

  /**
   * Attaches the search and site-button listeners, then calls __layoutIsLoaded, so the 点击按钮
   * listener is already in place when a banner click calls performClick.
   */
  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity, View view)
  {
      ((LinearLayout)findViewById(activity, view, R.id.xxbj4)).setOnClickListener(onSearchClickListener);
      ((TextView)findViewById(activity, view, R.id.点击按钮)).setOnClickListener(onSiteButtonClickListener);
    LinearLayout xxbj11 = ((LinearLayout)findViewById(activity, view, R.id.xxbj11));
    __layoutIsLoaded(activity, view);
  }

  @Override public void onCreate(Bundle savedInstanceState)
    { 
    super.onCreate(savedInstanceState);
    // The layout is set before _$_viewAutomaticSettingEvent because that method looks up views by
    // id.
    setContentView(R.layout.home);
    _$_viewAutomaticSettingEvent();
  }
  

}
