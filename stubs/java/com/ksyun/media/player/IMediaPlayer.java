// Replacement for IMediaPlayer of the KSY media player (com.ksyun.media.player), a small working
// replacement written from this app's callers. Info codes are android.media.MediaPlayer's
// (701 buffering start, 702 buffering end).
package com.ksyun.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
