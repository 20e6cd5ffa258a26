// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Knows the one player that plays now and the full-screen player, if any. */
public class GSYVideoManager {
    private static StandardGSYVideoPlayer playing;
    private static StandardGSYVideoPlayer fullScreen;

    private GSYVideoManager() {
    }

    /** Called by a player that starts; the one that played before stops. */
    public static void setPlaying(StandardGSYVideoPlayer player) {
        if (playing != null && playing != player) {
            playing.initUIState();
        }
        playing = player;
    }

    public static void setFullScreen(StandardGSYVideoPlayer player) {
        fullScreen = player;
    }

    public static void onPause() {
        if (playing != null) {
            playing.pause();
        }
    }

    /** Leaves full screen; true when there was a full-screen player to leave. */
    public static boolean backFromWindowFull(Context context) {
        if (fullScreen == null) {
            return false;
        }
        StandardGSYVideoPlayer full = fullScreen;
        fullScreen = null;
        full.exitWindowFullscreen();
        return true;
    }

    public static void releaseAllVideos() {
        if (fullScreen != null) {
            fullScreen.exitWindowFullscreen();
            fullScreen = null;
        }
        if (playing != null) {
            playing.initUIState();
            playing = null;
        }
    }
}
