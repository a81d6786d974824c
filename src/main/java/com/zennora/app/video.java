/*
 * Plays one stream in a KSYTextureView and drives a custom control overlay on top of it. onCreate
 * wires every control through _$_viewAutomaticSettingEvent, starts async preparation and caches
 * views with initView. It then builds two main-thread runnables: mHider hides the bars HIDE_DELAY
 * ms after they appear, and mTicker refreshes the clock and seek bar every DELAY ms. Three touch
 * regions (light, dup, volum) share one set of gesture fields. A drag past 20 px seeks along the
 * horizontal axis, or changes brightness or volume along the vertical one. A single tap toggles
 * the bars and a double tap toggles playback.
 */
package com.zennora.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import i.app.iActivity;
import i.runlibrary.app.v.an;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xxbj;

public class video extends iActivity {

	/**
	 * Interval in milliseconds at which mTicker reposts itself, so the clock and seek bar refresh
	 * about five times per second.
	 */
	private long DELAY  = 200L;
	/**
	 * Delay in milliseconds before mHider runs; it is posted once on prepare and again each time a
	 * tap brings the bars back.
	 */
	private long HIDE_DELAY  = 5000L;
	/**
	 * Mirror state flipped by onMirrorClick; it starts false, before any setMirror call has been
	 * made.
	 */
	private boolean isMirror = false;
	/**
	 * While true, a single tap neither shows nor hides the bars; only onLockClick changes it.
	 */
	private boolean isLocked = false;

	/**
	 * Icon from tx2 that rotate spins; it is visible while preparing or buffering and hidden on
	 * prepare or when buffering ends.
	 */
	private View loadView;
	public ObjectAnimator rotation;

	/**
	 * 视频链接地址
	 */
	public static String vod_url = "";
	/**
	 * 视频名称
	 */
	public static String vod_name = "";

	/**
	 * Last playback position and length read by mTicker, in milliseconds; duration is first set in
	 * onPrepared.
	 */
	private long position;
	private long duration;
	/**
	 * mHider runs on handler and mTicker on handler1; both handlers are created in onCreate, so
	 * both runnables execute on the main thread.
	 */
	private Runnable mHider;
	private Runnable mTicker;
	private Handler handler;
	private Handler handler1;


	/**
	 * Episode and speed panels; each one hides itself 3000 ms after it is opened unless something
	 * hid it earlier.
	 */
	private LinearLayout Anthology;
	private LinearLayout Speed;
	private LinearLayout mVolumeLay;
	/**
	 * Shows the target time while a horizontal drag is in progress.
	 */
	private TextView seekTimeText;
	private LinearLayout mRightBar;
	private LinearLayout mLeftBar;
	private LinearLayout mTopBar;
	private CardView screenlay;
	private LinearLayout mLightLay;
	private LinearLayout mSeekLay;
	private LinearLayout mBottomBar;
	/**
	 * Coordinates of the last ACTION_DOWN, truncated to whole pixels; the 20 px drag threshold is
	 * measured from them. onVolumeTouch stores raw screen X, while the other two regions store
	 * view-relative X.
	 */
	public long oldex;
	public long oldey;
	/**
	 * Playback position at touch-down in milliseconds; every seek drag offsets from this value,
	 * not from the live position.
	 */
	public long downPosition;
	private SeekBar mSeekBar;
	private TextView title;
	private AudioManager mAudioManager;
	/**
	 * Maximum and current music-stream volume, re-read on each ACTION_DOWN in the volume region.
	 */
	private int mMaxVolume;
	private int mVolume;
	/**
	 * Brightness base for vertical drags in the light region, on the 0–255 scale that onLightTouch
	 * clamps to; it is updated only when such a drag ends.
	 */
	private int mBrightness;
	private TextView mCurrentTime;
	private TextView mDuration;
	private TextView bits;
	/**
	 * Time of the previous buffering start in epoch milliseconds; it is the divisor base for the
	 * rate shown in bits.
	 */
	public long lastTimeStamp =0l;
	/**
	 * True while the bars are hidden; a confirmed single tap shows them if true and hides them if
	 * false.
	 */
	public boolean jdbar = false;
	/**
	 * Count of releases waiting for the current tap check; a value of 1 at check time means a
	 * single tap, and anything higher means a double tap.
	 */
	public int dck;
	/**
	 * True after a double tap has paused playback, so the next double tap resumes it.
	 */
	public boolean stp = false;
	/**
	 * Set once a gesture crosses the 20 px threshold; a release then commits the drag instead of
	 * counting as a tap.
	 */
	public boolean tch = false;
	/**
	 * Axis the current drag locked onto: tty for vertical and ttx for horizontal. Only the first
	 * axis to cross the threshold wins, because tch is set at that point.
	 */
	public boolean tty = false;
	public boolean ttx = false;

	/**
	 * Spins the loading icon forever, at one turn per second, in place of any earlier spin. It
	 * must run after initView, which assigns loadView.
	 */
	private void rotate() {
		if (rotation != null) rotation.cancel();
		rotation = ObjectAnimator.ofFloat(loadView, "rotation", 0.0f, 359.0f);
		rotation.setRepeatCount(ValueAnimator.INFINITE);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setDuration(1000);
		rotation.start();
	}

	/**
	 * Binds controls against this activity with no parent view.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	/**
	 * 配置视频
	 * @param vod_name 视频名称
	 * @param vod_url 视频链接地址
	 */
	public static void setVod(String vod_name, String vod_url) {
		video.vod_name = vod_name;
		video.vod_url = vod_url;
	}
	/**
	 * Looks up each control by id and attaches one of the listener fields declared below. Those
	 * fields are instance initializers, so they already exist when onCreate calls this. The tx9
	 * view is fetched again later by onScreenshotClick.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View parentView) {
		LinearLayout light = (LinearLayout) findViewById(activity, parentView, R.id.light);
		light.setOnTouchListener(lightTouchListener);
		light.setOnLongClickListener(lightLongClickListener);
		LinearLayout dup = (LinearLayout) findViewById(activity, parentView, R.id.dup);
		dup.setOnTouchListener(playAreaTouchListener);
		LinearLayout volum = (LinearLayout) findViewById(activity, parentView, R.id.volum);
		volum.setOnTouchListener(volumeTouchListener);
		SeekBar tdt1 = (SeekBar) findViewById(activity, parentView, R.id.tdt1);
		tdt1.setOnSeekBarChangeListener(seekBarChangeListener);
		ImageView 暂停 = (ImageView) findViewById(activity, parentView, R.id.tx1);
		暂停.setOnClickListener(pauseClickListener);
		TextView 倍速 = (TextView) findViewById(activity, parentView, R.id.wb3);
		倍速.setOnClickListener(speedClickListener);
		TextView 选集 = (TextView) findViewById(activity, parentView, R.id.wb4);
		选集.setOnClickListener(anthologyClickListener);
		ImageView tx10 = (ImageView) findViewById(activity, parentView, R.id.tx10);
		tx10.setOnClickListener(fullScreenClickListener);
		ImageView 返回 = (ImageView) findViewById(activity, parentView, R.id.tx5);
		返回.setOnClickListener(backClickListener);
		TextView 比例 = (TextView) findViewById(activity, parentView, R.id.wb22);
		比例.setOnClickListener(aspectClickListener);
		TextView wb5 = (TextView) findViewById(activity, parentView, R.id.wb5);
		wb5.setOnClickListener(speedX05ClickListener);
		TextView wb12 = (TextView) findViewById(activity, parentView, R.id.wb12);
		wb12.setOnClickListener(speedX075ClickListener);
		TextView wb13 = (TextView) findViewById(activity, parentView, R.id.wb13);
		wb13.setOnClickListener(speedX1ClickListener);
		TextView wb14 = (TextView) findViewById(activity, parentView, R.id.wb14);
		wb14.setOnClickListener(speedX15ClickListener);
		TextView wb15 = (TextView) findViewById(activity, parentView, R.id.wb15);
		wb15.setOnClickListener(speedX2ClickListener);
		TextView wb21 = (TextView) findViewById(activity, parentView, R.id.wb21);
		wb21.setOnClickListener(speedX3ClickListener);
		ImageView tx6 = (ImageView) findViewById(activity, parentView, R.id.tx6);
		tx6.setOnClickListener(lockClickListener);
		LinearLayout im2 = (LinearLayout) findViewById(activity, parentView, R.id.xxbj14);
		ImageView tx8 = (ImageView) findViewById(activity, parentView, R.id.tx8);
		tx8.setOnClickListener(screenshotClickListener);
		ImageView tx7 = (ImageView) findViewById(activity, parentView, R.id.tx7);
		tx7.setOnClickListener(mirrorClickListener);
		ImageView tx9 = (ImageView) findViewById(activity, parentView, R.id.tx9);
		__layoutIsLoaded(activity, parentView);
	}

	/**
	 * Caches the views read by the runnables and listeners below. It is called from onCreate after
	 * setContentView, and those handlers can only fire after that point.
	 */
	public void initView() {
		this.mSeekBar = st.tdt(R.id.tdt1).st;
		this.mDuration = st.wb(R.id.wb2).st;
		this.mBottomBar = st.xxbj(R.id.xxbj1).st;
		this.mCurrentTime = st.wb(R.id.wb1).st;
		this.seekTimeText = st.wb(R.id.wb6).st;
		this.mLightLay = st.xxbj(R.id.xxbj5).st;
		this.mSeekLay = st.xxbj(R.id.xxbj4).st;
		this.mVolumeLay = st.xxbj(R.id.xxbj7).st;
		this.Speed = st.xxbj(R.id.xxbj11).st;
		this.Anthology = st.xxbj(R.id.xxbj12).st;
		this.bits = st.wb(R.id.wb17).st;
		this.screenlay = st.kp(R.id.kp5).st;
		this.mTopBar = st.xxbj(R.id.xxbj13).st;
		this.mLeftBar = st.xxbj(R.id.xxbj14).st;
		this.mRightBar = st.xxbj(R.id.xxbj15).st;
		this.title = st.wb(R.id.wb19).st;
		this.loadView = (ImageView) lei.findViewById(R.id.tx2);

	}

	/**
	 * Static player, assigned in onCreate and released in onDestroy; every handler in this class
	 * reaches the video through it.
	 */
	public static KSYTextureView play;

	/**
	 * Back-press state: null means no pending first press, and 0 means a first press happened and
	 * its background thread has not yet reset the value.
	 */
	public static Object out = null;
	/**
	 * Both names alias this activity, so anonymous classes can reach it.
	 */
	public final video lei = this;
	public final video 类 = this;
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.video);
		// 关联所有的控件
		_$_viewAutomaticSettingEvent();
		// 初始化播放组件
		play = (KSYTextureView) lei.findViewById(R.id.player);
		// Puts the screen into the same state as the 全屏 == 0 branch of onFullScreenClick, then
		// sets 全屏 to 1 so the first tap on tx10 takes the other branch.
		tx tx1 = st.tx(R.id.tx10);
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		xt.pm().hsp(true);
		xt.pm().ztl(false);
         tx1.tx(R.mipmap.tcqp);
         xdbj1.g(ViewGroup.LayoutParams.MATCH_PARENT);
		全屏 = 1;
		//设置状态栏颜色
		xt.pm().ztl("#00ffffff", 1);
		//播放组件初始化完成后，执行配置
		play.setVideoScalingMode(1);
		// The URL comes from key lj and the title from key bt; setVod copies both into the static
		// fields.
		String url = sj.hqtz("lj");
		String name = sj.hqtz("bt");
		setVod(name, url);
		// Any failure in stop, setDataSource or prepareAsync is caught and only reported through
		// gj.ts; onCreate then carries on and sets up the listeners.
		try {
			play.stop();
			play.setDataSource(url);
			play.prepareAsync();
		}catch (Throwable e){
			gj.ts("错误");
		}
		// initView must come before rotate and before any use of loadView or title.
		initView();
		rotate();
		loadView.setVisibility(View.VISIBLE);
		title.setText(name);
		// Seeds the base for the first vertical drag in the light region.
		mBrightness = LightManter.getLight(lei);
		handler = new Handler();
		mHider = new Runnable() {
			@Override
			public void run() {
				// Runs only while mBottomBar is visible. It hides it and the other
				// bars and marks them hidden with jdbar.
				if(mBottomBar.getVisibility() == View.VISIBLE) {
					mBottomBar.setVisibility(View.GONE);
					mTopBar.setVisibility(View.GONE);
					mRightBar.setVisibility(View.GONE);
					mLeftBar.setVisibility(View.GONE);
					jdbar = true;
				}
			}
		};
        handler1  = new Handler();
		// Reposts itself every DELAY ms from its first post in onPrepared until onDestroy removes
		// it. Seek bar progress is in milliseconds because setMax receives the duration; for
		// example, at 90000 ms into a 600000 ms video the bar reads 90000 of 600000. A position of
		// 0 leaves the bar unchanged.
		mTicker = new Runnable() {
			@Override
			public void run() {
				mCurrentTime.setText(TimeUtils.stringForTime(play.getCurrentPosition()));
				position = play.getCurrentPosition();
				duration = play.getDuration();
				if (position > 0) {
					mSeekBar.setProgress((int) position);
				}
				handler1.postDelayed(mTicker, DELAY);
			}
		};
		// On prepare, playback starts and the first hide is scheduled. The bar's max is set to the
		// duration before the ticker starts, so the ticker's first setProgress already uses the
		// right scale.
		play.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(IMediaPlayer mediaPlayer) {
				gj.sc("准备好了");
				play.start();
				handler.postDelayed(mHider, HIDE_DELAY);
				duration = play.getDuration();
				mDuration.setText(TimeUtils.stringForTime(duration));
				mSeekBar.setMax((int) duration);
				handler1.postDelayed(mTicker, DELAY);
				loadView.setVisibility(View.GONE);
			}
		});

		// On buffering start, shows the spinner and a rate computed as decoded data size divided
		// by milliseconds since the previous buffering start, using integer division. For example,
		// 500000 over 2000 ms shows "250kb/s". On buffering end, both views are hidden again.
		play.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(IMediaPlayer mp, int what, int extra) {
				long ts = 0L;
				if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
					long curTimeStamp = System.currentTimeMillis();
					long currDecodeDataSize = play.getDecodedDataSize();
					ts = currDecodeDataSize / (curTimeStamp - lastTimeStamp);
					lastTimeStamp = curTimeStamp;
					gj.sc(String.valueOf(ts));
					rotate();
					bits.setVisibility(View.VISIBLE);
					loadView.setVisibility(View.VISIBLE);
					bits.setText(String.valueOf(ts)+"kb/s");
				} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
					loadView.setVisibility(View.GONE);
					bits.setVisibility(View.GONE);
				}
				return false;
			}
		});
		// Passes View.GONE to the bottom bar (xxbj1), the left bar (xxbj14) and the right bar
		// (xxbj15) through kjd.
		xxbj xxbj1 = st.xxbj(R.id.xxbj1);
		xxbj1.kjd(View.GONE);
		xxbj xxbj = st.xxbj(R.id.xxbj14);
		xxbj.kjd(View.GONE);
		xxbj xxbj3 = st.xxbj(R.id.xxbj15);
		xxbj3.kjd(View.GONE);
		// Keeps the display from sleeping while this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		play.release();
		handler1.removeCallbacks(mTicker);
		rotation.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (zf.dy(out, null)) {
				out = 0;
				gj.ts("再返回一次即可退出！");
				gj.xc(new Thread() {
					public void run() {
						gj.zt(1500);
						out = null;
					}
				});
			} else {
                gj.gb();
                play.pause();
			}
		}

		return false;
	}
	@Override
	public void onPause() {
		super.onPause();
		play.pause();
	}
	/**
	 * Set to 1 by onCreate; onFullScreenClick flips it between 0 and 1 and chooses the tx10 icon
	 * and the xdbj1 height to match.
	 */
	public int 全屏  = 0;
	/**
	 * 0 while playing and 1 while paused by the pause button or by a double tap in the play area;
	 * onPauseClick branches on it.
	 */
	public int zt =0;
	/**
	 * Label of the current scaling mode: 自适应 is mode 1, 等比铺满 is mode 2 and 拉伸铺满 is mode 0.
	 */
	public String 画面比例 ="自适应";
	/**
	 * Each listener field here and below only forwards to its matching handler method, where the
	 * behaviour lives.
	 */
	private View.OnClickListener mirrorClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onMirrorClick(view);
		}
	};
	private void onMirrorClick(View view) {
		if (isMirror) {
			play.setMirror(false);
			isMirror = false;
		} else {
			play.setMirror(true);
			isMirror = true;
		}
	}
	private View.OnClickListener screenshotClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onScreenshotClick(view);
		}
	};
	/**
	 * Acts only while playing. It shows screenlay with a frame from getScreenShot and hides it
	 * 1500 ms later through a new Handler. With clicks at 0 ms and 1000 ms, the first posted hide
	 * closes the overlay at 1500 ms.
	 */
	private void onScreenshotClick(View view) {
		final ImageView screenshotView = st.tx(R.id.tx9).st;
		final Handler overlayHandler = new Handler();
		final Runnable hideOverlay = new Runnable() {
			@Override
			public void run() {
				screenlay.setVisibility(View.GONE);
			}
		};
		if (play.isPlaying()) {
			screenlay.setVisibility(View.VISIBLE);
			screenshotView.setImageBitmap(play.getScreenShot());
			overlayHandler.postDelayed(hideOverlay, 1500);

		}
	}
	private View.OnClickListener anthologyClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onAnthologyClick(view);
		}
	};
	/**
	 * Hides all four bars and sets jdbar, so the next single tap restores them along with closing
	 * this panel.
	 */
	private void onAnthologyClick(View view) {
		handler.removeCallbacks(mTicker);
		mBottomBar.setVisibility(View.GONE);
		mTopBar.setVisibility(View.GONE);
		mRightBar.setVisibility(View.GONE);
		mLeftBar.setVisibility(View.GONE);
		jdbar = true;
		Anthology.setVisibility(View.VISIBLE);
		Handler panelHandler = new Handler();
		panelHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (Anthology.getVisibility() == View.VISIBLE) {
					Anthology.setVisibility(View.GONE);
				}
			}
		}, 3000L);
	}
	private View.OnClickListener speedClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onSpeedClick(view);
		}
	};
	/**
	 * Same flow as onAnthologyClick, but for the speed panel.
	 */
	private void onSpeedClick(View view) {
		handler.removeCallbacks(mTicker);
		mBottomBar.setVisibility(View.GONE);
		mTopBar.setVisibility(View.GONE);
		mRightBar.setVisibility(View.GONE);
		mLeftBar.setVisibility(View.GONE);
		jdbar = true;
		Speed.setVisibility(View.VISIBLE);
		Handler panelHandler = new Handler();
		panelHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (Speed.getVisibility() == View.VISIBLE) {
					Speed.setVisibility(View.GONE);
				}
			}
		}, 3000L);
	}
	private View.OnClickListener pauseClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onPauseClick(view);
		}
	};
	/**
	 * zt selects the action, and the icon shows the play symbol while paused; a double tap in the
	 * play area updates the same zt and icon.
	 */
	private void onPauseClick(View view) {
		tx icon = st.tx(R.id.tx1);
		if (zt == 0) {
			play.pause();
			icon.tx(R.mipmap.ic_vod_play_normal);
			zt = 1;
		} else if (zt == 1) {
			play.start();
			icon.tx(R.mipmap.ic_vod_pause_normal);
			zt = 0;
		}
	}
	private View.OnClickListener fullScreenClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onFullScreenClick(view);
		}
	};
	/**
	 * In branch 0 it makes the same calls as onCreate and gives xdbj1 full height. In branch 1 it
	 * reverses the two xt calls, sets the status bar colour and shrinks xdbj1 to 220dp.
	 */
	private void onFullScreenClick(View view) {
		tx icon = st.tx(R.id.tx10);
		xdbj xdbj1 = st.xdbj(R.id.xdbj1);
		if (全屏 == 0) {
			xt.pm().hsp(true);
			xt.pm().ztl(false);
            icon.tx(R.mipmap.tcqp);
            xdbj1.g(ViewGroup.LayoutParams.MATCH_PARENT);
			全屏 = 1;
		} else if (全屏 == 1) {
			xt.pm().hsp(false);
			xt.pm().ztl(true);
			//设置状态栏颜色
			xt.pm().ztl("#00ffffff", 1);
            icon.tx(R.mipmap.qp);
            xdbj1.g("220dp");
			全屏 = 0;
		}
	}
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onBackClick(view);
		}
	};
	/**
	 * Makes the same calls as a second back press.
	 */
	private void onBackClick(View view) {
		gj.gb();
		play.pause();
	}
	private View.OnClickListener aspectClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onAspectClick(view);
		}
	};
	/**
	 * Opens the hmbl layout in a dialog with a default ColorDrawable background, whose colour is 0
	 * and therefore transparent. The button matching 画面比例 gets text colour #ff00b0ff and the
	 * others #ffffffff. Each button sets its scaling mode, stores its label and closes the dialog.
	 */
	private void onAspectClick(View view) {
		View views = View.inflate(lei, R.layout.hmbl, null);
		final AlertDialog tc = st.tc(null, views);
		ColorDrawable dw = new ColorDrawable();
		tc.getWindow().setBackgroundDrawable(dw);
		an an1 = st.an(views, R.id.an1);
		an an2 = st.an(views, R.id.an2);
		an an3 = st.an(views, R.id.an3);
		an1.bwxgys("#ffffffff");
		an2.bwxgys("#ffffffff");
		an3.bwxgys("#ffffffff");
		if ( zf.dy(画面比例, "自适应")) {
			an1.zfys("#ff00b0ff");
			an2.zfys("#ffffffff");
			an3.zfys("#ffffffff");
		} else if ( zf.dy(画面比例, "等比铺满")) {
			an2.zfys("#ff00b0ff");
			an1.zfys("#ffffffff");
			an3.zfys("#ffffffff");
		} else if ( zf.dy(画面比例, "拉伸铺满")) {
			an3.zfys("#ff00b0ff");
			an2.zfys("#ffffffff");
			an1.zfys("#ffffffff");
		}
		an1.sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				play.setVideoScalingMode(1);
				画面比例 = "自适应";
				tc.dismiss();
			}
		});
		an2.sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				play.setVideoScalingMode(2);
				画面比例 = "等比铺满";
				tc.dismiss();
			}
		});
		an3.sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				play.setVideoScalingMode(0);
				画面比例 = "拉伸铺满";
				tc.dismiss();
			}
		});
	}
	private View.OnClickListener speedX05ClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onSpeedX05Click(view);
		}
	};
	/**
	 * Each speed button sets the rate, closes the speed panel (xxbj11, also held as Speed) and
	 * relabels wb3. Normal speed restores the label 倍速.
	 */
	private void onSpeedX05Click(View view) {
		play.setSpeed(0.5f);
		xxbj xxbj1 = st.xxbj(R.id.xxbj11);
		xxbj1.kjd(View.GONE);
		wb wb3 = st.wb(R.id.wb3);
		wb3.zf("0.5X");
	}
	private View.OnClickListener speedX075ClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onSpeedX075Click(view);
		}
	};
	private void onSpeedX075Click(View view) {
		play.setSpeed(0.75f);
		xxbj xxbj1 = st.xxbj(R.id.xxbj11);
		xxbj1.kjd(View.GONE);
		wb wb3 = st.wb(R.id.wb3);
		wb3.zf("0.75X");
	}
	private View.OnClickListener speedX1ClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onSpeedX1Click(view);
		}
	};
	private void onSpeedX1Click(View view) {
		play.setSpeed(1f);
		xxbj xxbj1 = st.xxbj(R.id.xxbj11);
		xxbj1.kjd(View.GONE);
		wb wb3 = st.wb(R.id.wb3);
		wb3.zf("倍速");
	}
	private View.OnClickListener speedX15ClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onSpeedX15Click(view);
		}
	};
	private void onSpeedX15Click(View view) {
		play.setSpeed(1.5f);
		xxbj xxbj1 = st.xxbj(R.id.xxbj11);
		xxbj1.kjd(View.GONE);
		wb wb3 = st.wb(R.id.wb3);
		wb3.zf("1.5X");
	}
	private View.OnClickListener speedX2ClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onSpeedX2Click(view);
		}
	};
	private void onSpeedX2Click(View view) {
		play.setSpeed(2f);
		xxbj xxbj1 = st.xxbj(R.id.xxbj11);
		xxbj1.kjd(View.GONE);
		wb wb3 = st.wb(R.id.wb3);
		wb3.zf("2.0X");
	}
	private View.OnClickListener speedX3ClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onSpeedX3Click(view);
		}
	};
	private void onSpeedX3Click(View view) {
		play.setSpeed(3f);
		xxbj xxbj1 = st.xxbj(R.id.xxbj11);
		xxbj1.kjd(View.GONE);
		wb wb3 = st.wb(R.id.wb3);
		wb3.zf("3.0X");
	}
	private View.OnClickListener lockClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			onLockClick(view);
		}
	};
	/**
	 * Locking hides the top, bottom and right bars but leaves mLeftBar as it is. Unlocking shows
	 * nothing and only sets jdbar, so the next single tap brings every bar back.
	 */
	private void onLockClick(View view) {
		tx tx6 = st.tx(R.id.tx6);
		if (!isLocked) {
			isLocked = true;
			mTopBar.setVisibility(View.GONE);
			mBottomBar.setVisibility(View.GONE);
			mRightBar.setVisibility(View.GONE);
			tx6.tx(R.mipmap.ic_player_lock);
		} else {
			isLocked = false;
			jdbar = true;
			tx6.tx(R.mipmap.ic_player_unlock);
		}
	}
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			onSeekBarProgressChanged(seekBar, progress, fromUser);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			onSeekBarStartTrackingTouch(seekBar);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			onSeekBarStopTrackingTouch(seekBar);
		}
	};
	/**
	 * Only user drags seek; mTicker's setProgress calls arrive with fromUser false. Progress is
	 * already in milliseconds, so it is passed to seekTo unchanged.
	 */
	private void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			play.seekTo(progress, true);
		}
	}
	private void onSeekBarStartTrackingTouch(SeekBar seekBar) {
	}
	private void onSeekBarStopTrackingTouch(SeekBar seekBar) {
	}
	private View.OnTouchListener volumeTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			return onVolumeTouch(view, event);
		}
	};

	/**
	 * Drag state shared by the touch handlers. newBrightness is the last 0–255 value from a light
	 * drag. tdjd, tdld and tdyl mark an active gesture in the play, light and volume regions.
	 * seekTarget is the millisecond position committed on release, and seekOffset is the wb7 width
	 * restored then.
	 */
	public float newBrightness;
	public boolean tdjd;
	public boolean tdld;
	public boolean tdyl;
	public int seekTarget;
	public float seekOffset;

	/**
	 * Handles the volume region. A horizontal drag seeks and a vertical drag changes music volume.
	 * Both threshold checks run on every event, including down and up, after the down or release
	 * handling.
	 */
	private boolean onVolumeTouch(View view, MotionEvent event) {
		int width = lei.getWindowManager().getDefaultDisplay().getWidth();
		int height = lei.findViewById(R.id.xdbj1).getHeight();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			oldey = (long) event.getY();
			oldex = (long) event.getRawX();
			downPosition = play.getCurrentPosition();
			tty = false;
			ttx = false;
			tch = false;
			tdyl = true;
			
			// Volume is read fresh on each touch, so changes made outside this screen become the
			// new base.
			mAudioManager = (AudioManager) lei.getSystemService(Context.AUDIO_SERVICE);
			mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}else if(event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN) {
			tdjd = false;
			tdyl = false;
			
			// Tap path: the first release raises dck to 1 and starts the delayed check; a second
			// release before the check raises dck to 2 without starting another.
			if(!tch) {
				dck++;
				if(dck == 1) {
					gj.xc(new Thread(){
						public void run(){
							gj.zt(250);
							gj.jmxc(new Runnable(){
								@Override
								public void run(){
									// Single tap: dck goes from 1 to 0 and the bars toggle unless
									// locked. Double tap: dck goes from 2 to 1, is reset to 0, and
									// playback toggles through stp.
									dck--;
									if(dck < 1) {										
										if(jdbar) {
											if(!isLocked) {
												mBottomBar.setVisibility(View.VISIBLE);
                                                mTopBar.setVisibility(View.VISIBLE);
                                                mRightBar.setVisibility(View.VISIBLE);
                                                mLeftBar.setVisibility(View.VISIBLE);
												handler.postDelayed(mHider, HIDE_DELAY);
												Speed.setVisibility(View.GONE);
												Anthology.setVisibility(View.GONE);
												jdbar = false;
											}
										}else {
											if(!isLocked) {
												mBottomBar.setVisibility(View.GONE);
												mTopBar.setVisibility(View.GONE);
												mRightBar.setVisibility(View.GONE);
												mLeftBar.setVisibility(View.GONE);
												handler.removeCallbacks(mHider);
												jdbar = true;
											}
										}
									} else {
										dck = 0;
										if(stp) {
											play.start();
											stp = false;
										}else {
											play.pause();
											stp = true;
										}
									}
								}
							});
						}
					});
				}
			}else {
				// Drag release: a vertical drag only closes the volume overlay, since volume was
				// already applied while moving. A horizontal drag seeks to seekTarget and sets wb7
				// to seekOffset.
				if(tty) {
					mVolumeLay.setVisibility(View.GONE);
					tch = false;
				}
				if(ttx) {
					if(stp) {
						stp = false;
					}
					play.seekTo(seekTarget, true);
					mSeekLay.setVisibility(View.GONE);
					ViewGroup.LayoutParams params = lei.findViewById(R.id.wb7).getLayoutParams();
					params.width = (int)seekOffset;
					lei.findViewById(R.id.wb7).setLayoutParams(params);
					tdjd = false;
					tch = false;
				}
			}
		}
		// Horizontal threshold measured in raw X; the first crossing locks the gesture to seeking
		// unless a vertical drag already set tch.
		if(event.getRawX() > oldex + 20 || oldex - 20 >  event.getRawX()) {
			if(tdyl) {
				if(!tch) {
					ttx = true;
					tch = true;
					mSeekLay.setVisibility(View.VISIBLE);
				}
				if(ttx) {
					float barWidth = (float)lei.findViewById(R.id.kp1).getLayoutParams().width;
					float slideOffset = event.getRawX() - oldex;
					//计算比率
					float cte = slideOffset / width;
					//计算拖动值
					float duration = play.getDuration();
					// The swipe fraction of the screen width, cut to thousandths, scales the
					// duration and is added to the start position. For example, 270 px of 1080
					// gives 250, and 250 × 600 ms (for a 600000 ms video) adds 150000 ms to downPosition.
					int targetPosition = (int)((int)((int)(cte * 1000) * (duration  /1000)) + downPosition);
					//确定拖动是否有效
					if(targetPosition <= 0) {
						targetPosition = 0;
					}
					else if(targetPosition >= duration) {
						targetPosition = (int) duration;
					}
					else {
						targetPosition = (int) targetPosition;
					}
					// Converts the target to thousandths of the duration to size wb7 against kp1's
					// width. For example, 300000 of 600000 ms gives 500, and with a bar width of
					// 800 that yields 400.
					int progress = (int) ((targetPosition / duration) * 1000);
					seekTarget = targetPosition;
					int offset =(int) (progress * (barWidth / 1000));
					ViewGroup.LayoutParams params = lei.findViewById(R.id.wb7).getLayoutParams();
					seekTimeText.setText(TimeUtils.stringForTime(targetPosition));
					params.width = offset;
					seekOffset = offset;
					lei.findViewById(R.id.wb7).setLayoutParams(params);
				}
			}
		}

		// A downward drag lowers the volume, and the result is clamped to 0..mMaxVolume. For
		// example, with a height of 600, a max of 15 and a volume of 8, dragging up 150 px gives
		// −3.75, truncated to −3, so the volume becomes 11. With kp3 at 500 px, that draws wb11 at
		// 366 px and labels it "73%".
		if(event.getY() > oldey + 20 || oldey - 20 >  event.getY()) {
			if(tdyl) {
				if(!tch) {
					tty = true;
					tch = true;
					mVolumeLay.setVisibility(View.VISIBLE);
				}
				if(tty) {
					float videoWidth = (float) st.kp(R.id.kp3).st.getWidth();
					float offsetY = ((float)event.getY() - oldey);
					float pc = offsetY / height;
					int volumeProgress = (int)(pc * mMaxVolume);
					int resultVolume = (int)(mVolume - volumeProgress);
					if(resultVolume <= 0) {
						resultVolume = 0;
					}else if(resultVolume >= mMaxVolume) {
						resultVolume = mMaxVolume;
					}
					int volumeWidth = (int) (((resultVolume / (float)mMaxVolume) * 1000) * (videoWidth / 1000));
					String volume = String.valueOf((int)((volumeWidth/videoWidth)*100)) + "%";

					ViewGroup.LayoutParams params = lei.findViewById(R.id.wb11).getLayoutParams();
					params.width = (int) volumeWidth;
					lei.findViewById(R.id.wb11).setLayoutParams(params);
					// Flags of 0 set the level without showing the system volume panel.
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, resultVolume, 0);
				}
			}
		}
		return true; 
	}
	private View.OnTouchListener playAreaTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			return onPlayAreaTouch(view, event);
		}
	};
	/**
	 * Play-area variant using view-relative X. It handles taps and horizontal seek drags but no
	 * vertical drags. Its double tap also updates the tx1 icon and zt, keeping the pause button in
	 * step.
	 */
	private boolean onPlayAreaTouch(View view, MotionEvent event) {
		tx tx1 = st.tx(R.id.tx1);
		int width = lei.getWindowManager().getDefaultDisplay().getWidth();
		int height = lei.findViewById(R.id.xdbj1).getHeight();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			oldex = (long) event.getX();
			downPosition = play.getCurrentPosition();
			tdjd = true;
		} else if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN) {
			if (!tch) {
				dck++;
				if (dck == 1) {
					gj.xc(new Thread() {
						public void run() {
							gj.zt(250);
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									dck--;
									if (dck < 1) {
										if (jdbar) {
											if (!isLocked) {
												mBottomBar.setVisibility(View.VISIBLE);
												mTopBar.setVisibility(View.VISIBLE);
												mRightBar.setVisibility(View.VISIBLE);
												mLeftBar.setVisibility(View.VISIBLE);
												handler.postDelayed(mHider, HIDE_DELAY);
												Speed.setVisibility(View.GONE);
												Anthology.setVisibility(View.GONE);
												jdbar = false;
											}
										} else {
											if (!isLocked) {
												mBottomBar.setVisibility(View.GONE);
												mTopBar.setVisibility(View.GONE);
												mRightBar.setVisibility(View.GONE);
												mLeftBar.setVisibility(View.GONE);
												handler.removeCallbacks(mHider);
												jdbar = true;
											}
										}
									} else {
										dck = 0;
										if (stp) {
											play.start();
											tx1.tx(R.mipmap.ic_vod_pause_normal);
											zt =0;
											stp = false;
										} else {
											play.pause();
											tx1.tx(R.mipmap.ic_vod_play_normal);
											zt = 1;
											stp = true;
										}
									}
								}
							});
						}
					});
				}
			} else {				
				// Ends a seek drag: if playback is running with stp set, it restarts and clears
				// stp, then seeks to seekTarget, restores the wb7 width and hides the seek
				// overlay.
				if (play.isPlaying()) {
					if (stp) {
                        play.start();
                        tx1.tx(R.mipmap.ic_vod_pause_normal);
						stp = false;
					}
				}
				play.seekTo(seekTarget, true);
				ViewGroup.LayoutParams params = lei.findViewById(R.id.wb7).getLayoutParams();
				params.width = (int) seekOffset;
				lei.findViewById(R.id.wb7).setLayoutParams(params);
				tdjd = false;
				tch = false;
				mSeekLay.setVisibility(View.GONE);
			}
		}
		if (event.getX() > oldex + 20 || oldex - 20 > event.getX()) {
			if (tdjd) {
				if (!tch) {
					tch = true;
					mSeekLay.setVisibility(View.VISIBLE);
				}
				float barWidth = (float) lei.findViewById(R.id.kp1).getLayoutParams().width;
				float slideOffset = event.getX() - oldex;
				// 计算比率
				float cte = slideOffset / width;
				// 计算拖动值
				float duration = play.getDuration();
				int targetPosition = (int) ((int) ((int) (cte * 1000) * (duration / 1000)) + downPosition);
				// 确定拖动是否有效
				if (targetPosition <= 0) {
					targetPosition = 0;
				} else if (targetPosition >= duration) {
					targetPosition = (int) duration;
				} else {
					targetPosition = (int) targetPosition;
				}
				int progress = (int) ((targetPosition / duration) * 1000);
				seekTarget = targetPosition;
				int offset = (int) (progress * (barWidth / 1000));
				ViewGroup.LayoutParams params = lei.findViewById(R.id.wb7).getLayoutParams();
				seekTimeText.setText(TimeUtils.stringForTime(targetPosition));
				params.width = offset;
				seekOffset = offset;
				lei.findViewById(R.id.wb7).setLayoutParams(params);
			}
		}
		return true;
	}
	private View.OnTouchListener lightTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			return onLightTouch(view, event);
		}
	};
	/**
	 * Light-region variant: a vertical drag sets window brightness and a horizontal drag seeks.
	 * Its taps follow the same dck scheme as onVolumeTouch.
	 */
	private boolean onLightTouch(View view, MotionEvent event) {
		int width = lei.getWindowManager().getDefaultDisplay().getWidth();
		int height = lei.findViewById(R.id.xdbj1).getHeight();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			oldey = (long) event.getY();
			oldex = (long) event.getX();
			downPosition = play.getCurrentPosition();
			tty = false;
			ttx = false;
			tch = false;
			tdld = true;
		}else if(event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN) {
			tdld = false;
			tdjd = false;
			
			if(!tch) {
				dck++;
				if(dck == 1) {
					gj.xc(new Thread(){
						public void run(){
							gj.zt(250);
							gj.jmxc(new Runnable(){
								@Override
								public void run(){
									dck--;
									if(dck < 1) {										
										if(jdbar) {
											if(!isLocked) {
												mBottomBar.setVisibility(View.VISIBLE);
                                                mTopBar.setVisibility(View.VISIBLE);
												mRightBar.setVisibility(View.VISIBLE);
												mLeftBar.setVisibility(View.VISIBLE);
												handler.postDelayed(mHider, HIDE_DELAY);
												Speed.setVisibility(View.GONE);
												Anthology.setVisibility(View.GONE);
												jdbar = false;
											}
										}else {
											if(!isLocked) {
												mBottomBar.setVisibility(View.GONE);
												mRightBar.setVisibility(View.GONE);
												mLeftBar.setVisibility(View.GONE);
                                                mTopBar.setVisibility(View.GONE);
												handler.removeCallbacks(mHider);
												jdbar = true;
											}
										}
									} else {
										dck = 0;
										if(stp) {
											play.start();
											stp = false;
										}else {
											play.pause();
											stp = true;
										}
									}
								}
							});
						}
					});
				}
			}else {
				if(tty) {
					mLightLay.setVisibility(View.GONE);
					// Commits the drag result, so the next vertical drag starts from the
					// brightness now on screen.
					mBrightness = (int)newBrightness;
					tch = false;
				}
				if(ttx) {
					if(stp) {
						stp = false;
					}
					play.seekTo(seekTarget, true);
					mSeekLay.setVisibility(View.GONE);
					tch = false;
				}
			}
		}
		if(event.getX() > oldex + 20 || oldex - 20 >  event.getX()) {
			if(tdld) {
				if(!tch) {
					ttx = true;
					tch = true;
					mSeekLay.setVisibility(View.VISIBLE);
				}
				if(ttx) {
					float barWidth = (float)lei.findViewById(R.id.kp1).getLayoutParams().width;
					float slideOffset = event.getX() - oldex;
					// 计算比率
					float cte = slideOffset / width;
					// 计算拖动值
					float duration = play.getDuration();
					int targetPosition = (int) (downPosition + (int)((int)(cte * 1000) * (duration  /1000)));
					if (targetPosition <= 0) {
						targetPosition = 0;
					} else if (targetPosition >= duration) {
						targetPosition = (int) duration;
					} else {
						targetPosition = (int) targetPosition;
					}
					int progress = (int) ((targetPosition / duration) * 1000);
					seekTarget = targetPosition;
					int offset = (int) (progress * (barWidth / 1000));
					ViewGroup.LayoutParams params = lei.findViewById(R.id.wb7).getLayoutParams();
					seekTimeText.setText(TimeUtils.stringForTime(targetPosition));
					params.width = offset;
					lei.findViewById(R.id.wb7).setLayoutParams(params);
				}
			}
		}

		// A downward drag dims the screen, and the result is clamped to 0..255 before being
		// divided by 255 for screenBrightness, which runs from 0 to 1. For example, with a height
		// of 600 and mBrightness at 128, dragging up 150 px gives −63.75, truncated to −63, so the
		// result is 191. That sets brightness to about 0.749 and, with kp2 at 400 px, draws wb9 at
		// 299 px.
		if(event.getY() > oldey + 20 || oldey - 20 >  event.getY()) {
			if(tdld) {
				if(!tch) {
					tty = true;
					tch = true;
					mLightLay.setVisibility(View.VISIBLE);
				}
				if(tty) {
					float offsetY = ((float)event.getY() - oldey);
					float pc = offsetY / height;

					int brightnessProgress = (int)(pc * 255);
					float videoWidth = (float) lei.findViewById(R.id.kp2).getLayoutParams().width;
					int resultBrightness = mBrightness - brightnessProgress;
					if(resultBrightness <= 0) {
						resultBrightness = 0;
					}else if(resultBrightness >= 255) {
						resultBrightness = 255;
					}
					newBrightness = resultBrightness;
					int brightnessWidth = (int) ((newBrightness / 255) * 1000 * (videoWidth / 1000));
					float brightness = newBrightness / 255;
					ViewGroup.LayoutParams params = lei.findViewById( R.id.wb9).getLayoutParams();
					params.width = brightnessWidth;
					lei.findViewById(R.id.wb9).setLayoutParams(params);
					WindowManager.LayoutParams lp = lei.getWindow().getAttributes();
					lp.screenBrightness = brightness;
					lei.getWindow().setAttributes(lp);
				}
			}
		}
		return true;
	}
	private View.OnLongClickListener lightLongClickListener = new View.OnLongClickListener() {
		public boolean onLongClick(View view) {
			return onLightLongClick(view);
		}
	};
	/**
	 * Returning false leaves the long press unconsumed.
	 */
	private boolean onLightLongClick(View view) {
		return false;
	}
}
