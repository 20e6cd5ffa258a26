// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** Playback events of a StandardGSYVideoPlayer. */
public interface VideoAllCallBack {
    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);
}
