/*
 * Builds and posts Android notifications through one NotificationCompat.Builder held by each
 * instance. Every public variant that takes an Intent wraps it with createPendingIntent and
 * forwards to its PendingIntent twin. That twin calls setCompactBuilder to rewrite the title,
 * text, icons, timing and alert defaults, then adds a style, custom view, progress bar or buttons
 * before send posts the result under the instance's notify id. Because the builder is shared,
 * flags a variant sets and never resets, such as showWhen, also reach later calls. The default
 * channel is created at most once per process on Android 8.0 and later.
 */
package com.bellavo.daojia.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bellavo.daojia.R;

import java.util.ArrayList;

/**
 * Wraps one reused NotificationCompat.Builder. Each notify call rewrites the common fields and
 * clears the actions, but styles and custom content from earlier calls stay on the builder for
 * later calls.
 */
public class NotificationUtil {
    /**
     * Every builder targets this channel id; on Android 8.0 and later it must exist before
     * posting, which the constructor ensures.
     */
    private static final String DEFAULT_CHANNEL_ID = "default";
    /**
     * Static, so the channel is registered once per process rather than once per instance; the
     * shown code only checks it for null.
     */
    private static NotificationChannel sDefaultChannel;
    /**
     * Shared by every notify call on this instance, so the order of calls decides which leftover
     * settings a notification carries.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;

    private Context mContext;

    /**
     * Id passed to every send; the one-argument constructor leaves it at 0, so each notify from
     * such an instance replaces the previous one.
     */
    private int mNotifyId;

    public NotificationUtil(Context context, int notifyId) {
        this(context);
        mNotifyId = notifyId;
    }

    /**
     * The context is kept for decoding icon resources, inflating RemoteViews and creating
     * PendingIntents, so it must reach the app's resources.
     */
    public NotificationUtil(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID);
        mContext = context;

        //8.0新特性
        if (Build.VERSION.SDK_INT >= 26 && sDefaultChannel == null) {
            sDefaultChannel = createNotificationChannel(DEFAULT_CHANNEL_ID, "默认", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    /**
     * Resets the fields every variant shares; callers then add their own parts and build. A
     * non-null titleColor colors the whole title, so title must then be non-null because its
     * length bounds the span. Without a large icon, the small icon resource is decoded and scaled
     * to stand in. It sets when to now, turns auto-cancel on and sets priority 2, which is
     * PRIORITY_MAX.
     */
    public void setCompactBuilder(PendingIntent pendingIntent, String title, Integer titleColor,
                                  String text, int smallIcon, Bitmap largeIcon, String ticker,
                                  boolean defaultSound, boolean defaultVibrate, boolean defaultLights) {
        // Drops buttons left by an earlier notifyWithButtons, so only the actions the current
        // caller adds appear.
        mBuilder.clearActions();
        mBuilder.setContentIntent(pendingIntent);
        if (titleColor != null) {
            SpannableString ss = new SpannableString(title);
            ss.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.setContentTitle(ss);
        } else {
            mBuilder.setContentTitle(title);
        }
        mBuilder.setContentText(text);
        mBuilder.setSmallIcon(getSmallIconId(smallIcon));
        if (largeIcon != null) {
            mBuilder.setLargeIcon(scaleBitmap(largeIcon));
        } else {
            mBuilder.setLargeIcon(scaleBitmap(smallIcon));
        }
        if (ticker != null) {
            mBuilder.setTicker(ticker);
        }
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(2);

        // Alert defaults are OR-ed bit flags: sound plus vibrate gives DEFAULT_SOUND |
        // DEFAULT_VIBRATE = 1 | 2 = 3, and all false gives 0, meaning no default alerts. On
        // Android 8.0 and later the channel's own settings govern alerts instead.
        int defaults = 0;
        if (defaultSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (defaultVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (defaultLights) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        mBuilder.setDefaults(defaults);
    }

    /**
     * 显示只有普通通知
     *
     * @param smallIcon 小图标
     */
    public void notify(Intent intent, String title, String text, int smallIcon) {
        setCompactBuilder(createPendingIntent(intent), title, null, text,
                smallIcon, null, null, true, true, false);
        send(mBuilder.build());
    }

    public void notify(Intent intent, String title, Integer titleColor, String text, int smallIcon) {
        notify(createPendingIntent(intent), title, titleColor, text,
                smallIcon);
    }

    /**
     * Hides the timestamp; that false stays on the builder for any later variant that doesn't set
     * it.
     */
    public void notify(PendingIntent pendingIntent, String title, Integer titleColor, String text, int smallIcon) {
        setCompactBuilder(pendingIntent, title, titleColor, text,
                smallIcon, null, null, true, true, false);
        mBuilder.setShowWhen(false);
        send(mBuilder.build());
    }

    //大图标使用资源id
    public void notify(Intent intent, String title, Integer titleColor, String text, int smallIcon,
                       int largeIconId, String ticker) {
        // Decodes the resource anew on every call. If decoding yields null, setCompactBuilder
        // falls back to the small icon; otherwise the bitmap is scaled to 96 px there.
        Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), largeIconId);
        notify(intent, title, titleColor, text, smallIcon, largeIcon, ticker);
    }

    public void notify(PendingIntent pendingIntent, String title, Integer titleColor, String text, int smallIcon,
                       int largeIconId, String ticker) {
        Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(), largeIconId);
        notify(pendingIntent, title, titleColor, text, smallIcon, largeIcon, ticker);
    }

    public void notify(Intent intent, String title, Integer titleColor, String text, int smallIcon,
                       Bitmap largeIcon, String ticker) {
        notify(createPendingIntent(intent), title, titleColor, text,
                smallIcon, largeIcon, ticker);
    }

    public void notify(PendingIntent pendingIntent, String title, Integer titleColor, String text, int smallIcon,
                       Bitmap largeIcon, String ticker) {
        setCompactBuilder(pendingIntent, title, titleColor, text,
                smallIcon, largeIcon, ticker, true, true, false);

        mBuilder.setShowWhen(false);
        Notification notification = mBuilder.build();
        send(notification);
    }

    /**
     * 显示进度条通知
     * 不加当前日期
     *
     * @param progress 进度
     */
    public void notifyProgress(Intent intent, String title, String text, int progress) {
        // A null intent is replaced by an empty Intent before wrapping. completeText is null, so
        // at 100 no content text is shown. The large icon falls back to the launcher mipmap passed
        // as smallIcon.
        notifyProgress(progress, createPendingIntent(intent == null ? new Intent() : intent), title,
                null, text, null, R.mipmap.ic_launcher,
                null);
    }

    /**
     * @param progress 进度, 达到100时显示完成文字
     */
    public void notifyProgress(int progress, Intent intent, String title, Integer titleColor, String text,
                               String completeText, int smallIcon, Bitmap largeIcon) {
        notifyProgress(progress, createPendingIntent(intent), title, titleColor, text, completeText, smallIcon,
                largeIcon);
    }

    /**
     * All alert defaults are off so repeated updates stay quiet, and setOnlyAlertOnce keeps
     * re-posts under the same id from alerting again.
     */
    public void notifyProgress(int progress, PendingIntent pendingIntent, String title, Integer titleColor, String text,
                               String completeText, int smallIcon, Bitmap largeIcon) {
        setCompactBuilder(pendingIntent, title, titleColor, text,
                smallIcon, largeIcon, null, false, false, false);

        // Below 100 the bar shows progress out of 100, and the notification is ongoing with no tap
        // target. At 100 or more the bar is removed (max 0), completeText replaces text, and the
        // notification becomes tappable and auto-cancels. For example, 40 shows a bar at 40/100,
        // while 120 is treated as complete.
        mBuilder.setContentText(progress < 100 ? text : completeText)
                .setProgress(progress < 100 ? 100 : 0, progress < 100 ? progress : 0, false)
                .setAutoCancel(progress >= 100)
                .setOngoing(progress < 100)
                .setOnlyAlertOnce(true)
                .setContentIntent(progress < 100 ? null : pendingIntent);
        Notification notification = mBuilder.build();
        // Cleared after build so the bar and ongoing flag don't reach later notifications from
        // this builder; the built notification already holds them.
        mBuilder.setProgress(0, 0, false).setOngoing(false);
        send(notification);
    }

    public void notifyBigPicture(Intent intent, String title, Integer titleColor, String text,
                                 int smallIcon, Bitmap largeIcon, Bitmap bigPicture, String ticker) {
        notifyBigPicture(createPendingIntent(intent), title, titleColor, text, smallIcon, largeIcon, bigPicture, ticker);
    }

    public void notifyBigPicture(PendingIntent pendingIntent, String title, Integer titleColor, String text,
                                 int smallIcon, Bitmap largeIcon, Bitmap bigPicture, String ticker) {
        setCompactBuilder(pendingIntent, title, titleColor, text, smallIcon, largeIcon, ticker, true,
                true, false);

        // The big picture also replaces the large icon in the expanded view, and this style stays
        // on the builder after the call.
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(bigPicture);
        bigPictureStyle.bigLargeIcon(bigPicture);
        mBuilder.setStyle(bigPictureStyle);
        send(mBuilder.build());
    }

    public void notifyMultiLines(Intent intent, String title, Integer titleColor,
                                 String text, int smallIcon, Bitmap largeIcon, String ticker) {
        notifyMultiLines(createPendingIntent(intent), title, titleColor, text, smallIcon, largeIcon, ticker);
    }

    public void notifyMultiLines(PendingIntent pendingIntent, String title, Integer titleColor,
                                 String text, int smallIcon, Bitmap largeIcon, String ticker) {
        setCompactBuilder(pendingIntent, title, titleColor, text, smallIcon, largeIcon, ticker,
                true, true, false);

        // The same text serves the collapsed line and the expanded body, so long text can be read
        // in full when expanded.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        mBuilder.setStyle(bigTextStyle);
        send(mBuilder.build());
    }

    public void notifyInbox(Intent intent, ArrayList<String> list, String title, Integer titleColor,
                            String text, int smallIcon, Bitmap largeIcon, String ticker) {
        notifyInbox(createPendingIntent(intent), list, title, titleColor, text, smallIcon, largeIcon, ticker);
    }

    public void notifyInbox(PendingIntent pendingIntent, ArrayList<String> list, String title,
                            Integer titleColor, String text, int smallIcon, Bitmap largeIcon, String ticker) {
        setCompactBuilder(pendingIntent, title, titleColor, text, smallIcon, largeIcon, ticker,
                true, true, false);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // list must not be null; each entry becomes one line of the expanded view.
        for (String str : list) {
            inboxStyle.addLine(str);
        }
        // The summary prefixes the line count: three entries with title 订单 give [3条]订单.
        inboxStyle.setSummaryText("[" + list.size() + "条]" + title);
        mBuilder.setStyle(inboxStyle);
        send(mBuilder.build());
    }

    /**
     * 自定义布局
     */

    public void notifyCustomView(Intent intent, RemoteViews rv, String title, Integer titleColor,
                                 String text, int smallIcon, Bitmap largeIcon, String ticker) {
        notifyCustomView(createPendingIntent(intent), rv, title, titleColor, text, smallIcon, largeIcon, ticker);
    }

    public void notifyCustomView(PendingIntent pendingIntent, RemoteViews rv, String title, Integer titleColor,
                                 String text, int smallIcon, Bitmap largeIcon, String ticker) {
        setCompactBuilder(pendingIntent, title, titleColor, text, smallIcon, largeIcon, ticker,
                true, true, false);

        // rv replaces the standard collapsed layout and stays on the builder for later calls.
        mBuilder.setContent(rv);
        send(mBuilder.build());
    }

    /**
     * 默认布局
     */
    public void notifyCustomView(Intent intent, String title, String text, int smallIcon) {
        notifyCustomView(createPendingIntent(intent), title, text, smallIcon);
    }

    public void notifyCustomView(PendingIntent pendingIntent, String title, String text, int smallIcon) {
        setCompactBuilder(pendingIntent, title, null, text, smallIcon, null, null,
                true, true, false);
        // Fills the app's notification_remote_layout: the image view gets the raw smallIcon
        // resource, and the title and text views get the strings.
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.notification_remote_layout);
        rv.setImageViewResource(R.id.image, smallIcon);
        rv.setTextViewText(R.id.title, title);
        rv.setTextViewText(R.id.text, text);
        mBuilder.setContent(rv);
        send(mBuilder.build());
    }

    /**
     * From API 21 on, the status-bar icon is always the app's ic_launcher drawable and the
     * argument is ignored; only older versions use smallIcon.
     */
    private int getSmallIconId(int smallIcon) {
        if (Build.VERSION.SDK_INT >= 21) {
            return R.drawable.ic_launcher;
        }
        return smallIcon;
    }

    /**
     * when is written as given into the layout's when view and left unset if null; a given
     * largeIcon is shown unscaled in place of the small icon resource.
     */
    public void notifyCustomView(PendingIntent pendingIntent, String title, String text, int smallIcon,
                                 Bitmap largeIcon, String when) {
        setCompactBuilder(pendingIntent, title, null, text, smallIcon, largeIcon, null, true, true,
                false);
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.notification_remote_layout);
        if (largeIcon != null) {
            rv.setImageViewBitmap(R.id.image, largeIcon);
        } else {
            rv.setImageViewResource(R.id.image, smallIcon);
        }
        rv.setTextViewText(R.id.title, title);
        rv.setTextViewText(R.id.text, text);
        if (when != null) {
            rv.setTextViewText(R.id.when, when);
        }
        mBuilder.setContent(rv);
        send(mBuilder.build());
    }

    /**
     * 包含两个按钮
     */
    public void notifyWithButtons(Intent intent, String title, Integer titleColor, String text,
                                  int smallIcon, Bitmap largeIcon, String ticker, Intent buttonIntent1,
                                  int buttonIcon1, String buttonTitle1, Intent buttonIntent2,
                                  int buttonIcon2, String buttonTitle2) {

        notifyWithButtons(createPendingIntent(intent), title, titleColor, text, smallIcon,
                largeIcon, ticker, createPendingIntent(buttonIntent1), buttonIcon1, buttonTitle1,
                createPendingIntent(buttonIntent2), buttonIcon2, buttonTitle2);
    }

    public void notifyWithButtons(PendingIntent pendingIntent, String title, Integer titleColor, String text,
                                  int smallIcon, Bitmap largeIcon, String ticker, PendingIntent buttonIntent1,
                                  int buttonIcon1, String buttonTitle1, PendingIntent buttonIntent2,
                                  int buttonIcon2, String buttonTitle2) {
        setCompactBuilder(pendingIntent, title, titleColor, text, smallIcon, largeIcon, ticker,
                true, true, false);
        // Buttons appear in argument order; setCompactBuilder has cleared earlier actions, so only
        // these two are attached.
        mBuilder.addAction(buttonIcon1, buttonTitle1, buttonIntent1);
        mBuilder.addAction(buttonIcon2, buttonTitle2, buttonIntent2);
        send(mBuilder.build());
    }

    private PendingIntent createPendingIntent(Intent intent) {
        // The request code is uptime in milliseconds cast to int. The intent opens an Activity,
        // and FLAG_UPDATE_CURRENT refreshes extras when the system already holds a matching
        // PendingIntent.
        int requestCode = (int) SystemClock.uptimeMillis();
        return PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //图标缩放
    private Bitmap scaleBitmap(Bitmap bitmap) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        float dist = 96;
        Matrix matrix = new Matrix();
        matrix.postScale(dist / srcWidth, dist / srcHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        return resizeBitmap;
    }

    /**
     * Decodes the resource, then applies the same 96 px per-axis scaling as the Bitmap overload.
     */
    private Bitmap scaleBitmap(int smallIcon) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), smallIcon);
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        float dist = 96;
        Matrix matrix = new Matrix();
        matrix.postScale(dist / srcWidth, dist / srcHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        return resizeBitmap;
    }

    /**
     * Adjusts the platform's built layouts by looking up framework view ids by name in the android
     * package. getIdentifier returns 0 for a missing name, so each step runs only when the id is
     * found and only on views present on the notification. It hides the right icon, lets the text
     * view wrap to two lines, zeroes line1's padding and centers the main column vertically.
     */
    private Notification formatNotify(Notification notification) {
        int rightIconId = mContext.getResources().getIdentifier("right_icon", "id",
                android.R.class.getPackage().getName());
        if (rightIconId != 0) {
            if (notification.contentView != null) {
                notification.contentView.setViewVisibility(rightIconId, View.GONE);
            }
            // headsUpContentView exists only from API 21, so the heads-up and big views are
            // handled inside this check.
            if (Build.VERSION.SDK_INT >= 21) {
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(rightIconId,
                            View.GONE);
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(rightIconId,
                            View.GONE);
                }
            }
        }

        // Looked up under the name text, so the two-line wrap applies to the body text view.
        int titleId = mContext.getResources().getIdentifier("text", "id",
                android.R.class.getPackage().getName());
        if (titleId != 0) {
            if (notification.contentView != null) {
                notification.contentView.setBoolean(titleId, "setSingleLine", false);
                notification.contentView.setInt(titleId, "setMaxLines", 2);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setBoolean(titleId, "setSingleLine", false);
                    notification.headsUpContentView.setInt(titleId, "setMaxLines", 2);
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setBoolean(titleId, "setSingleLine", false);
                    notification.bigContentView.setInt(titleId, "setMaxLines", 2);
                }
            }
        }

        int content = mContext.getResources().getIdentifier("line1", "id",
                android.R.class.getPackage().getName());
        if (content != 0) {
            // RemoteViews.setViewPadding exists from API 16, hence the extra check for the
            // collapsed view.
            if (Build.VERSION.SDK_INT >= 16) {
                if (notification.contentView != null) {
                    notification.contentView.setViewPadding(content, 0, 0, 0, 0);
                }
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewPadding(content, 0, 0, 0,
                            0);
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewPadding(content, 0, 0, 0, 0);
                }
            }
        }

        int columnId = mContext.getResources().getIdentifier("notification_main_column", "id",
                android.R.class.getPackage().getName());
        if (columnId != 0) {
            if (notification.contentView != null) {
                notification.contentView.setInt(columnId, "setGravity", Gravity.CENTER_VERTICAL);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setInt(columnId, "setGravity",
                            Gravity.CENTER_VERTICAL);
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setInt(columnId, "setGravity", Gravity.CENTER_VERTICAL);
                }
            }
        }

        return notification;
    }

    /**
     * Posts under mNotifyId; a later call with the same id updates the shown notification in
     * place.
     */
    private void send(Notification notification) {
        mNotificationManager.notify(mNotifyId, notification);
    }

    /**
     * Takes any id, not just mNotifyId.
     */
    public void cancel(int id) {
        mNotificationManager.cancel(id);
    }

    public void cancelAll() {
        mNotificationManager.cancelAll();
    }

    /**
     * Requires API 26, and the constructor only calls it there; registering an id that already
     * exists doesn't add a second channel.
     */
    private NotificationChannel createNotificationChannel(String channelID, String channelNAME, int level) {
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        channel.setSound(null, null);   //静音
        mNotificationManager.createNotificationChannel(channel);
        return channel;
    }

    /**
     * Returns the live shared builder, so changes made through it reach every later notify on this
     * instance.
     */
    public NotificationCompat.Builder getBuilder() {
        return mBuilder;
    }

    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    /**
     * Skips mNotifyId and the shared builder, posting a caller-built notification under any id; it
     * does nothing when no manager was obtained.
     */
    public void notify(int id, Notification notification) {
        if (mNotificationManager != null) {
            mNotificationManager.notify(id, notification);
        }
    }
}
