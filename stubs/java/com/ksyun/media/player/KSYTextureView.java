// Replacement for KSYTextureView of the KSY media player (com.ksyun.media.player), a small working
// replacement written from this app's callers: a FrameLayout holding a TextureView, handing playback
// on to android.media.MediaPlayer. Calls made before the player is prepared are ignored.
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.TrafficStats;
import android.os.Process;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    private final TextureView texture;
    private MediaPlayer mp;
    private Surface surface;
    private boolean prepared;
    private int scalingMode = 1, videoW, videoH;
    private float speed = 1f;
    private long rxStart;
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;

    public KSYTextureView(Context context) { this(context, null); }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        texture = new TextureView(context);
        addView(texture, new LayoutParams(-1, -1));
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                surface = new Surface(st);
                if (mp != null) mp.setSurface(surface);
                applyScaling();
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) { applyScaling(); }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (mp != null) mp.setSurface(null);
                surface.release();
                surface = null;
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture st) {}
        });
    }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }

    public void setDataSource(String path) throws IOException {
        if (mp == null) {
            mp = new MediaPlayer();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer p) {
                    prepared = true;
                    if (preparedListener != null) preparedListener.onPrepared(KSYTextureView.this);
                }
            });
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                public boolean onInfo(MediaPlayer p, int what, int extra) {
                    return infoListener != null && infoListener.onInfo(KSYTextureView.this, what, extra);
                }
            });
            mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                public void onVideoSizeChanged(MediaPlayer p, int w, int h) {
                    videoW = w;
                    videoH = h;
                    applyScaling();
                }
            });
            if (surface != null) mp.setSurface(surface);
        }
        mp.reset();
        prepared = false;
        rxStart = TrafficStats.getUidRxBytes(Process.myUid());
        mp.setDataSource(path);
    }

    public void prepareAsync() { if (mp != null) mp.prepareAsync(); }

    public void start() {
        if (!prepared) return;
        mp.start();
        applySpeed();
    }

    public void pause() { if (prepared && mp.isPlaying()) mp.pause(); }

    public void stop() {
        if (!prepared) return;
        mp.stop();
        prepared = false;
    }

    public void release() {
        if (mp != null) mp.release();
        mp = null;
        prepared = false;
    }

    public boolean isPlaying() { return prepared && mp.isPlaying(); }

    public long getCurrentPosition() { return prepared ? mp.getCurrentPosition() : 0; }

    public long getDuration() { return prepared ? mp.getDuration() : 0; }

    /** accurate: seek to the exact time rather than the key frame before it. */
    public void seekTo(long ms, boolean accurate) {
        if (prepared) mp.seekTo(ms, accurate ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    /** Playback rate; applied at once while playing, else when playback starts. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) applySpeed();
    }

    private void applySpeed() {
        try {
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            // the device's player does not take this rate
        }
    }

    public void setMirror(boolean mirror) { texture.setScaleX(mirror ? -1 : 1); }

    /** 0 stretches the picture to the view, 1 fits it inside keeping its shape, 2 fills the view keeping its shape. */
    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
        applyScaling();
    }

    private void applyScaling() {
        int w = texture.getWidth(), h = texture.getHeight();
        Matrix m = new Matrix();
        if (scalingMode != 0 && w > 0 && h > 0 && videoW > 0 && videoH > 0) {
            float fit = (float) w / videoW, fill = (float) h / videoH;
            float s = scalingMode == 1 ? Math.min(fit, fill) : Math.max(fit, fill);
            m.setScale(videoW * s / w, videoH * s / h, w / 2f, h / 2f);
        }
        texture.setTransform(m);
    }

    /** The picture now shown, or null when there is none. */
    public Bitmap getScreenShot() { return texture.getBitmap(); }

    /** Bytes this app received since the data source was set (stands in for the decoded data size). */
    public long getDecodedDataSize() {
        long now = TrafficStats.getUidRxBytes(Process.myUid());
        return rxStart < 0 || now < rxStart ? 0 : now - rxStart;
    }
}
