// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Holds GSYVideoHelperBuilder, the option set that a list row applies to its player. */
public class GSYVideoHelper {

    public static class GSYVideoHelperBuilder {
        private boolean hideStatusBar;
        private boolean needLockFull;
        private boolean lockLand;
        private boolean cacheWithPlay;
        private boolean showFullAnimation;
        private boolean rotateViewAuto;
        private boolean isTouchWiget;
        private boolean isTouchWigetFull;
        private String playTag = "";
        private int playPosition = -1;
        private String url;
        private View thumbImageView;
        private VideoAllCallBack videoAllCallBack;

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            this.needLockFull = needLockFull;
            return this;
        }

        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            this.lockLand = lockLand;
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            this.cacheWithPlay = cacheWithPlay;
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            this.showFullAnimation = showFullAnimation;
            return this;
        }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean rotateViewAuto) {
            this.rotateViewAuto = rotateViewAuto;
            return this;
        }

        public GSYVideoHelperBuilder setIsTouchWiget(boolean isTouchWiget) {
            this.isTouchWiget = isTouchWiget;
            return this;
        }

        public GSYVideoHelperBuilder setIsTouchWigetFull(boolean isTouchWigetFull) {
            this.isTouchWigetFull = isTouchWigetFull;
            return this;
        }

        public GSYVideoHelperBuilder setPlayTag(String playTag) {
            this.playTag = playTag;
            return this;
        }

        public GSYVideoHelperBuilder setPlayPosition(int playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GSYVideoHelperBuilder setThumbImageView(View thumbImageView) {
            this.thumbImageView = thumbImageView;
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
            this.videoAllCallBack = videoAllCallBack;
            return this;
        }

        /** Applies these options to the player. */
        public void build(StandardGSYVideoPlayer player) {
            player.setUp(url, playTag, playPosition, thumbImageView, videoAllCallBack, hideStatusBar, lockLand);
        }

        /** Same as build: applies these options (now with this row's url and position). */
        public void setup(StandardGSYVideoPlayer player) {
            build(player);
        }
    }
}
