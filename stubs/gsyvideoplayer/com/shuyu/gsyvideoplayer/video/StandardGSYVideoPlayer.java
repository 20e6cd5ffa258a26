// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Video view: a cover (thumb) with a start button over it; a click on start plays the url in a
 * VideoView. It has a back button (top left) and a full-screen button (bottom right).
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final FrameLayout surfaceContainer;
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;

    private VideoView videoView;
    private String url;
    private String playTag;
    private int playPosition = -1;
    private VideoAllCallBack callBack;
    private boolean hideStatusBar;
    private boolean lockLand;
    private int resumePosition;

    private Activity fullActivity;
    private int fullOldOrientation;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        surfaceContainer = new FrameLayout(context);
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        thumbContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Called by GSYVideoHelperBuilder with its options. */
    public void setUp(String url, String playTag, int playPosition, View thumb, VideoAllCallBack callBack,
                      boolean hideStatusBar, boolean lockLand) {
        if (!equalsOrNull(this.url, url)) {
            initUIState();
        }
        this.url = url;
        this.playTag = playTag;
        this.playPosition = playPosition;
        this.callBack = callBack;
        this.hideStatusBar = hideStatusBar;
        this.lockLand = lockLand;
        if (thumb != null && thumb.getParent() != thumbContainer) {
            if (thumb.getParent() instanceof ViewGroup) {
                ((ViewGroup) thumb.getParent()).removeView(thumb);
            }
            thumbContainer.removeAllViews();
            thumbContainer.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private static boolean equalsOrNull(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Back to the cover with the start button; playback stops. */
    public void initUIState() {
        if (videoView != null) {
            videoView.stopPlayback();
            surfaceContainer.removeView(videoView);
            videoView = null;
        }
        resumePosition = 0;
        thumbContainer.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }

    private void startPlay() {
        if (url == null || url.isEmpty()) {
            return;
        }
        GSYVideoManager.setPlaying(this);
        if (videoView == null) {
            videoView = new VideoView(getContext());
            surfaceContainer.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (callBack != null) {
                        callBack.onAutoComplete(url, playTag, playPosition);
                    }
                }
            });
            videoView.setVideoURI(Uri.parse(url));
            if (resumePosition > 0) {
                videoView.seekTo(resumePosition);
            }
        }
        thumbContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        videoView.start();
    }

    /** Pauses playback; the start button resumes it. */
    public void pause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            startButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows a second player with the same video over the whole window of the activity, playing on
     * from where this one is; GSYVideoManager.backFromWindowFull leaves it.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.setUp(url, playTag, playPosition, null, callBack, hideStatusBar, lockLand);
        full.resumePosition = videoView != null ? videoView.getCurrentPosition() : 0;
        full.setBackgroundColor(0xff000000);
        full.fullActivity = activity;
        full.fullOldOrientation = activity.getRequestedOrientation();
        pause();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (hideStatusBar || statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (lockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        full.getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.backFromWindowFull(v.getContext());
            }
        });
        full.getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.backFromWindowFull(v.getContext());
            }
        });
        GSYVideoManager.setFullScreen(full);
        if (url != null && !url.isEmpty()) {
            full.startPlay();
        }
        return full;
    }

    /** Removes this full-screen player again (see startWindowFullscreen). */
    public void exitWindowFullscreen() {
        initUIState();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (fullActivity != null) {
            fullActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullActivity.setRequestedOrientation(fullOldOrientation);
            fullActivity = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
