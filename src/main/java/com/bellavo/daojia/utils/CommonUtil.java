/*
 * Static helpers for an Android app: relative and formatted times, mainland ID-number checks,
 * price and count formatting, titles with inline image spans, screen metrics and unit conversion,
 * file deletion and copying with media scanning, URL parameter parsing, image-URL size suffixes,
 * and checks for and launches of other installed apps. The class holds no fields, so calls share
 * no state and can come in any order, but several helpers use the process-wide application from
 * MyApplication instead of a Context argument. Some helpers chain: getImageForCDN calls getCDN,
 * which calls isAddCDN; formatPriceWithOutZero calls deRound; copyFile calls
 * sendImageChangeBroadcast; openWx calls isPkgInstalledWX and isAppInstall; toYyb calls isAvilible
 * and then launchAppDetail.
 */
package com.bellavo.daojia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    /**
     * Turns an epoch-millisecond timestamp into a relative label. The gap is taken as an absolute
     * value, so a future time is labelled the same way as a past one. For example, a gap of 90000
     * ms is below one hour, and 90000 / 60000 = 1 gives "1分钟前". Gaps of a full day or more fall
     * back to an absolute "yyyy-MM-dd HH:mm" string in the default time zone.
     */
    public static String showTime(long time) {
        long date = time;
        // The original value is kept in date because time is overwritten here with the gap, and
        // the absolute format in the last branch needs the real timestamp.
        time = Math.abs(System.currentTimeMillis() - time);
        String ret;
        if (time < 1000 * 60) {
            time /= 1000;
            // A gap under 1000 ms truncates to 0 seconds and reads as "just now" instead of "0
            // seconds ago".
            if (time == 0) {
                ret = "刚刚";
            } else {
                ret = time + "秒前";
            }
        } else if (time < 1000 * 60 * 60) {
            ret = time / (1000 * 60) + "分钟前";
        } else if (time < 1000 * 60 * 60 * 24) {
            ret = time / (1000 * 60 * 60) + "小时前";
        } else {
            ret = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        }
        return ret;
    }
    /**
     * 验证身份证号码
     */
    public static String checkIdCard(String idcard) {
        // Returns the literal "Y" when every check passes; otherwise it returns the first matching
        // Chinese error message. The checks run in order: length, 17 leading digits, birth date,
        // region prefix, then check character.
        int parityBitIndex ;
        char[] val = new char[] { '1', '0', 'X', '9', '8', '7', '6', '5', '4',
                '3', '2' };//校验码
        int[] wi = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };//加权因子
        // The check character sits at index 17, so the string needs at least 18 characters.
        // Anything shorter returns the length message at the bottom.
        if (idcard.length() > 17) {
            int errcount = 0;
            for (int i = 0; i < 17; i++) {// 循环统计是否为数字
                if(!Character.isDigit(idcard.charAt(i))){
                    errcount++;
                }
            }
            // The first 17 characters must be digits before any parseInt below runs, so the year
            // and day parses and the checksum loop cannot hit a non-digit there.
            if (errcount > 0) {
                return "身份证前17位须为阿拉伯数字";
            }
            // Characters 6 to 13 hold the birth date as yyyyMMdd. Because it has the same fixed
            // width as current, plain string comparison orders the dates correctly.
            String birth = idcard.substring(6, 14);// 出生年月日
            String year = idcard.substring(6, 10);// 年
            String month = idcard.substring(10, 12);// 月
            String day = idcard.substring(12, 14);// 日
            String current = new SimpleDateFormat("yyyyMMdd")
                    .format(new Date());
            int yearMonthDayErrcount = 0;
            // A year divisible by 4 allows February 29; any other year caps February at 28.
            if (Integer.parseInt(year) % 4 == 0) {
                if (month.equals("02")) {
                    // Day strings are always two digits, so the lexical test day > "29" matches
                    // numeric order: "30" is rejected and "09" is not.
                    if (day.compareTo("29") > 0 || day.equals("00")) {//不能大于29
                        yearMonthDayErrcount++;
                    }
                } else if (month.equals("04") || month.equals("06")
                        || month.equals("09") || month.equals("11")) {
                    if (Integer.parseInt(day) <= 0
                            && Integer.parseInt(day) >= 8
                            && Integer.parseInt(day) % 2 != 1) {
                        if (Integer.parseInt(day) <= 7
                                && Integer.parseInt(day) >= 13
                                && Integer.parseInt(day) % 2 != 1) {
                            if (!(Integer.parseInt(day) <= 7
                                    && Integer.parseInt(day) >= 13
                                    && Integer.parseInt(day) % 2 != 0)
                                    && (day.compareTo("30") > 0
                                    || day.toString() == "00")) {
                                yearMonthDayErrcount++;
                            }
                        } else if (day.compareTo("31") > 0
                                || day.toString() == "00") {
                            yearMonthDayErrcount++;
                        }
                    } else if (day.compareTo("30") > 0
                            || day.equals("00")) {
                        yearMonthDayErrcount++;
                    }
                } else if (day.compareTo("31") > 0 || day.equals("00")) {
                    yearMonthDayErrcount++;
                }
            } else {
                if (month.equals("02")) {

                    if (day.compareTo("28") > 0 || day.equals("00")) {
                        yearMonthDayErrcount++;
                    }
                } else if (month.equals("04") || month.equals("06")
                        || month.equals("09") || month.equals("11")) {
                    if (Integer.parseInt(day) <= 0
                            && Integer.parseInt(day) >= 8
                            && Integer.parseInt(day) % 2 != 1) {
                        if (Integer.parseInt(day) <= 7
                                && Integer.parseInt(day) >= 13
                                && Integer.parseInt(day) % 2 != 1) {
                            if (!(Integer.parseInt(day) <= 7
                                    && Integer.parseInt(day) >= 13
                                    && Integer.parseInt(day) % 2 != 0)
                                    && (day.compareTo("30") > 0
                                    || day.toString() == "00")) {
                                yearMonthDayErrcount++;
                            }
                        } else if (day.compareTo("31") > 0
                                || day.toString() == "00") {
                            yearMonthDayErrcount++;
                        }
                    } else if (day.compareTo("30") > 0
                            || day.equals("00")) {
                        yearMonthDayErrcount++;
                    }
                } else if (day.compareTo("31") > 0 || day.equals("00")) {
                    yearMonthDayErrcount++;
                }
            }
            // The birth date must not be later than today or earlier than 19000101, and the month
            // must be between 01 and 12. The "00" month is caught in the else branch.
            if (birth.compareTo(current) > 0
                    || birth.compareTo("19000101") < 0
                    || month.compareTo("12") > 0) {
                yearMonthDayErrcount++;
            } else if (month.equals("00")) {
                yearMonthDayErrcount++;
            }
            if (yearMonthDayErrcount > 0) {
                return "身份证上的出生日期非法";
            }
            String[] provCodes = new String[] { "11", "12", "13", "14", "15",
                    "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
                    "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
                    "54", "61", "62", "63", "64", "65", "71", "81", "82", "91" };
            // The first two digits must be one of the listed region prefixes. The loop bound 35
            // equals the array length, and a match only raises the counter, so duplicates cannot
            // cause a false rejection.
            String prov = idcard.substring(0, 2);
            int provErrcount = 0;
            for (int i = 0; i < 35; i++) {
                if (provCodes[i].equals(prov)) {// 验证地区编码
                    provErrcount++;
                }
            }
            if (provErrcount == 0) {
                return "您输入的身份证地区非法";
            }
            /*计算校验位*/
            int sum = 0;
            int v;

            // The checksum multiplies each of the first 17 digits by its weight in wi and sums the
            // products. sum % 11 then indexes into val to give the expected 18th character. For
            // example, a sum of 167 gives 167 % 11 = 2, so the expected character is 'X'.
            for (int i = 0; i < 17; i++) {
                v = Integer.parseInt(String.valueOf(idcard.charAt(i)));
                sum = sum + v * wi[i];
            }
            parityBitIndex = sum % 11;
            // The input is upper-cased before comparison, so a lowercase 'x' in the last position
            // is accepted.
            if (val[parityBitIndex] != idcard.toUpperCase().charAt(17)) {
                return "身份证号码输入错误";
            }
        } else {
            return "身份证不能小于18位";
        }
        return "Y";
    }

    /**
     * Renders each label in images as a small bitmap badge placed ahead of the title. The text is
     * built as "label1 label2 ... title", and each label's characters are covered by an image
     * span. A null context or TextView does nothing; an empty title clears the text; no labels
     * shows the plain title.
     */
    public static void setTitleWithIconBitmap(Context context, TextView tv, String title, List<String> images) {
       if (context == null || tv == null){
           return;
       }
        if (TextUtils.isEmpty(title)){
            tv.setText("");
            return;
        }
        if (images == null || images.size() == 0){
            tv.setText(title);
            return;
        }
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (String img : images){
                stringBuffer.append(img + " ");
            }
            StringBuffer stringBuffer1 =  stringBuffer.append(title);
            SpannableString ss = new SpannableString(stringBuffer1);
            int before = 0;
            for (int i = 0; i < images.size(); i++){
                // Each label is inflated from a layout, drawn into a bitmap without attaching it,
                // and passed to CenteredImageSpan. Even and odd positions get two different
                // backgrounds.
                View labelView = LayoutInflater.from(context).inflate(R.layout.layout_label, null, false);
                TextView textView = (TextView) labelView.findViewById(R.id.labelName);
                textView.setText(images.get(i));
                int resId = R.drawable.bg_ffad00_radius_2;
                if (i % 2 != 0){
                    resId = R.drawable.bg_oaad76_radius_2;
                }
                textView.setBackgroundResource(resId);
                Bitmap bitmapFromInvisibleView = ImgUtils.getBitmapFromInvisibleView(labelView);
                // Span positions skip the single space appended after each label. For images
                // ["A","BC"] and title "T", the text is "A BC T"; the first span covers 0 to 1,
                // then before becomes 2 and the second span covers 2 to 4.
                if (i == 0){
                    before = 0;
                }else {
                    before = before + 1;
                }
                int end = before + images.get(i).length();
                ss.setSpan(new CenteredImageSpan(context, bitmapFromInvisibleView), before, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                before = end;
            }
            // Any exception thrown while building the spans is swallowed before this line, so the
            // TextView keeps whatever text it had.
            tv.setText(ss);
        }catch (Exception e){
        }

    }

    /**
     * The placeholder "oval " is put in front of the title, and its first four characters are
     * replaced by the drawable through CenteredImageSpan. The trailing space keeps a gap before
     * the title.
     */
    public static void setTitleWithIcon(Context context, TextView tv, String title, int imgResId) {
        StringBuffer stringBuffer = new StringBuffer().append("oval ").append(title);
        SpannableString ss = new SpannableString(stringBuffer);
        ss.setSpan(new CenteredImageSpan(context, imgResId), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }
    public static void setTitleWithIcon(Context context, TextView tv, String title, int imgResId, float imageScale) {
        StringBuffer stringBuffer = new StringBuffer().append("oval ").append(title);
        SpannableString ss = new SpannableString(stringBuffer);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This decode fills options.outWidth and outHeight with the resource bitmap's pixel size.
        // The scale is applied to that size, so a 40×20 image at 0.5 is drawn as 20×10.
        BitmapFactory.decodeResource(context.getResources(),imgResId,options);
        int tempHeight = (int)(options.outHeight * imageScale);
        int tempWidth = (int)(options.outWidth * imageScale);
        Drawable mDrawable = ResourcesCompat.getDrawable(context.getResources(), imgResId, null);
        if (mDrawable != null){
            mDrawable.setBounds(0, 0, tempWidth, tempHeight);
            ss.setSpan(new CenteredImageSpan(mDrawable), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
        }else {
            // When the drawable cannot be loaded, the plain title is shown without the placeholder
            // text.
            tv.setText(title);
        }
    }
    /**
     * 多种字号样式
     */
    public static SpannableString buildSmallDecimalSize(String price, int specialSizeNum) {

        SpannableString sb = new SpannableString(price);
        if (price.contains(".")) {
            // 处理价格小数点后面文字大小不同问题
            int decimalIndex = price.indexOf(".");
            sb.setSpan(new AbsoluteSizeSpan(specialSizeNum, true), decimalIndex, price.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    public static String formatPrice(int num) {
        // Treats num as cents. 1234 becomes "12.34". The default locale decides the decimal
        // separator.
        return String.format(Locale.getDefault(), "%.2f", (double)num / 100d);
    }

    public static String formatPriceWithOutZero(int price) {
        return deRound(price, 100);
    }

    /**
     * Formats number/divisor with up to two decimals and drops trailing zeros and a dangling dot.
     * 150/100 gives "1.50", which becomes "1.5". 1001/1000 rounds to "1.00", is trimmed to "1.",
     * and ends as "1". An exact division such as 1200/100 returns "12" directly, because the
     * three-argument version never adds a dot in that case.
     */
    public static String deRound(int number, int divisor) {
        String v = deRound(number, divisor, 2);
        if (v.contains(".")) {
            int last = v.length() - 1;
            char lastChar = v.charAt(last);
            while (lastChar == '0') {
                --last;
                lastChar = v.charAt(last);
            }
            v = v.substring(0, last + 1);
        }
        if (v.endsWith(".")) {
            v = v.replace(".", "");
        }
        return v;
    }

    public static String deRound(int number, int divisor, int precision) {
        // An exact division skips floating-point formatting and returns an integer string, so no
        // ".00" ever reaches the trimming step.
        if (number % divisor == 0) {
            return String.valueOf(number / divisor);
        }
        String format = "%." + precision + "f";
        return String.format(format, number / (double) divisor);
    }

    /**
     * The proportion is scaled to 0–255 and clamped, then placed in the top byte, replacing the
     * color's own alpha. For example, 0.5 gives (int)127.5 = 127, which is 0x7F.
     */
    public static int getColorWithAlpha(float propotion, int fullColor) {
        int alpha = Math.min(255, Math.max(0, (int) (255 * propotion)));
        return alpha << 24 | (fullColor & 0x00ffffff);
    }
    /**
     * 获取屏幕宽度 pixel
     *@return 获取屏幕宽度 pixel
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        int px = 0;
        if (windowManager != null) {
            // getRealMetrics reports the full display size, including areas covered by system
            // bars. Without a window manager the result stays 0.
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            px = dm.widthPixels;
        }
        return px;
    }
    /**
     * 获取屏幕 高度 pixel
     *@return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        int px = 0;
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            px = dm.heightPixels;
        }
        return px;
    }
    /**
     * 循环向上转型, 获取Activity
     *
     * context = { context instanceof ContextWrapper }
     * context = { context = ((ContextWrapper) context).getBaseContext(); 直到context是instanceof Activity}
     *
     * @param context
     * @return 寻找不到,则返回null
     */
    public static Activity getActivityFromContextWrap(Context context) {
        // Walks down the chain of wrapped base contexts until it finds an Activity. A context that
        // is not a wrapper, or a chain that never reaches an Activity, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityFinish(Activity activity) {
        // A null activity counts as finished. isDestroyed is only consulted on API 17 and above.
        return activity == null || activity.isFinishing()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /**
     * Unlike getScreenWidth and getScreenHeight, this uses getMetrics, which can exclude system
     * decoration areas. It returns null unless both dimensions are positive.
     */
    public static Point getScreenProperty(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        if (screenWidth > 0 && screenHeight > 0){
            Point point = new Point();
            point.x = screenWidth;
            point.y = screenHeight;
            return point;
        }
        return null;
    }
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        // Looks up the platform's own status_bar_height dimension by name. If the lookup fails,
        // the id is 0 and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static Point getImageLenght(String fileNname){
        if (TextUtils.isEmpty(fileNname)){
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the image header is read and outWidth/outHeight are
        // filled, so no pixel memory is allocated for the file.
        opts.inJustDecodeBounds = true;
        Bitmap mBitmap = BitmapFactory.decodeFile(fileNname, opts);
        Point point = new Point();
        point.x = opts.outWidth;
        point.y = opts.outHeight;
        if (mBitmap != null)
            mBitmap.recycle();
        return point;
    }
    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dipValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // The 0.5f added before truncation rounds to the nearest pixel. At density 3, 10.2 dp
        // gives 30.6 + 0.5 = 31.1, which becomes 31.
        return (int) (dipValue * fontScale + 0.5f);
    }

    public static int dip2px(float dipValue) {
        // Same as the Context version, but uses the application's display metrics from
        // MyApplication.
        float fontScale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dipValue * fontScale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Uses scaledDensity, so the result follows the user's font-size setting, unlike dip2px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * px转为DIP
     */

    public static int px2dip(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding. 31 px at density 3 gives 10.33 + 0.5, which
        // becomes 10 dp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static void deleteFile(String absolutePath){
        if (!TextUtils.isEmpty(absolutePath)){
            List<String> paths = new ArrayList<>();
            paths.add(absolutePath);
            deleteFile(paths);
        }
    }

    /**
     * Null or empty path entries are skipped. Directories and missing paths are left alone, and
     * the result of delete is not checked.
     */
    public static void deleteFile(List<String> imageAbsolutePath){
        if (imageAbsolutePath != null && imageAbsolutePath.size() > 0){
            for (String path : imageAbsolutePath){
                if (TextUtils.isEmpty(path)){
                    continue;
                }
                File file = new File(path);
                if (file.exists() && file.isFile()){
                    file.delete();
                }
            }
        }

    }


    public static String getImageForCDN(String src, int minWidth, int minHeight, float scal) {
        return getImageForCDN(src, minWidth, minHeight, scal, false);
    }

    public static String getImageForCDN(String src, int minWidth, int minHeight, float scal, boolean limit) {

        if (TextUtils.isEmpty(src)) {
            return null;
        }
        // Both sizes are scaled and then floored to whole hundreds. For example, 350 at 1.5 gives
        // (int)(525/100) = 5, so 500 is passed on.
        int changeWidth = (int) ((minWidth * scal) / 100);
        int changeHeight = (int) ((minHeight * scal) / 100);
        String result = getCDN(src, changeWidth * 100, changeHeight * 100, limit);
        if (!result.startsWith("http")) {
            return "http:" + result;
        }
        return result;
    }


    /**
     * 根据图像宽高的比例对比，重置获取CNDUrl
     */
    public static String getCDN(String src, int minWidth, int minHeight) {
        return getCDN(src, minWidth, minHeight, true);
    }

    /**
     * Only URLs containing one of three CDN host markers get the suffix "_WxHq70", for example
     * "_300x300q70". With limit set, both sizes become 300 as soon as either one exceeds 300.
     */
    public static String getCDN(String src, int minWidth, int minHeight, boolean limit) {

        if (limit && (minWidth > 300 || minHeight > 300)) {
            minWidth = 300;
            minHeight = 300;
        }
        if (!TextUtils.isEmpty(src) && (src.contains("tbcdn") || src.contains("alicdn") || src.contains("taobaocdn"))) {
            // isAddCDN guards against adding a second size suffix to a URL that already has one.
            if (!isAddCDN(src)) {
                src += "_" + minWidth + "x" + minHeight + "q70";
                return src;
            } else
                return src;
        }
        return src;
    }

    public static boolean isAddCDN(String src) {
        // Checks only the last ten characters for both '_' and 'x', which is where a suffix added
        // by getCDN would sit.
        String checkStr = src.substring(src.length() - 10, src.length());
        if (checkStr.contains("_") && checkStr.contains("x")) {
            return true;
        } else
            return false;
    }

    /**
     * 强制关闭键盘
     */
    public static void closeSoftKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the EditText's window token, so the field must be attached to a window for
        // this to work.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    /**
     * 发送图片改变广播
     */
    public static void sendImageChangeBroadcast(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // Only an existing regular file is passed to the media scanner, so galleries pick up newly
        // written images.
        if (file.exists() && file.isFile()) {
            MediaScannerConnection.scanFile(MyApplication.getInstance(), new String[]{file.getAbsolutePath()}, null, null);
        }
    }


    /**
     * 获取相册（DCIM）目录路径
     */
    public static String getServicePhonePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }


    /**
     * 密码验证
     */
    public static boolean passwordValid(String password) {
        // Accepts 6 to 16 ASCII letters or digits; any other character fails the whole match.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{6,16}$");
        Matcher m = p.matcher(password);
        return m.matches();
    }


    /**
     * 手机号加密
     */
    public static String getPhoneEncrypt(String phone) {
        // Only 11-character strings are masked; anything else is returned unchanged. Characters 3
        // to 6 are replaced, so "abcdefghijk" becomes "abc****hijk".
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        return phone;
    }


    public static void copyFile(String imgPath, String cachePath, boolean changeFile) {
        // Both streams are opened in the try-with-resources header and closed automatically. I/O
        // errors are printed and not rethrown, so callers cannot tell whether the copy succeeded.
        try (FileInputStream fis = new FileInputStream(imgPath);
             FileOutputStream fos = new FileOutputStream(cachePath)) {

            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // The media scan runs only after the full copy, so the scanner sees the complete file.
            if (changeFile) {
                sendImageChangeBroadcast(cachePath);
            }
            fis.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static Map<String, String> getParmFromUrl(String url) {
        Map<String, String> parmMap = new HashMap<>();
        if (TextUtils.isEmpty(url) || !url.contains("?")) {
            return parmMap;
        }

        // The -1 limit keeps an empty trailing part, so "a?" still yields a values[1] of "". Only
        // the text between the first and second '?' is parsed.
        String[] values = url.split("\\?", -1);
        if (!values[1].contains("=")) {
            return parmMap;
        }

        if (values[1].contains("&")) {

            // With several pairs, each needs a non-empty key and value: "a?x=1&y=" yields {x=1}. A
            // pair such as "k=v=w" keeps only "v". Values are not URL-decoded.
            String[] parms = values[1].split("&");
            for (String s : parms) {
                if (s.contains("=")) {
                    String[] data = s.split("=");
                    if (data.length > 1 && !TextUtils.isEmpty(data[0]) && !TextUtils.isEmpty(data[1])) {
                        parmMap.put(data[0], data[1]);

                    }

                }
            }
        } else {
            // With a single pair there is no non-empty check on the key, so "a?=1" stores an empty
            // key.
            String[] data = values[1].split("=");
            if (data.length > 1) {
                parmMap.put(data[0], data[1]);
            }

        }
        return parmMap;
    }

    /**
     * 从富文本中获取图片地址
     */
    public static String getImageFromHtml(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String regxpImg = "<img[^>]*>";
        Pattern patternCode = Pattern.compile(regxpImg, Pattern.CASE_INSENSITIVE);
        Matcher matcher = patternCode.matcher(source);

        // Each img tag is scanned for src or lazyload values. Group 3 is the value up to a quote,
        // '>' or whitespace. GIFs are skipped; the rest are rebuilt as full-width img tags, with
        // protocol-relative values prefixed by "http:".
        while (matcher.find()) {
            String img = matcher.group();
            // 取出src里面的路径
            Matcher matcherSrc = Pattern.compile("((src|lazyload)\\s*=\\s*\"?(.*?)(\"|>|\\s+))").matcher(img);
            while (matcherSrc.find()) {
                String temp = matcherSrc.group(3);
                if (temp.contains(".gif") || temp.contains(".Gif") || temp.contains(".GIF")) {
                    continue;
                }
                if (!temp.startsWith("http")) {
                    temp = "http:" + temp;
                }
                sb.append("<img style=\"width:100%;height:auto\" src=\"").append(temp).append("\" />");
            }
        }
        return sb.toString();
    }


    public static boolean hasStoragePermission(Context context, boolean showTip) {
        boolean allPermissionSuccess = true;
        String[] PERMISSIONALL = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both write and read storage permissions must be granted. The loop stops at the first
        // denied one.
        for (int i = 0; i < PERMISSIONALL.length; i++) {//检测权限
            int status = ContextCompat.checkSelfPermission(context, PERMISSIONALL[i]);
            if (status != PackageManager.PERMISSION_GRANTED

            ) {
                allPermissionSuccess = false;
                break;
            }
        }
        // showTip only decides whether the message call runs; the returned value is the same
        // either way.
        if (!allPermissionSuccess && showTip) {
            T.show(context, "获取权限错误");

        }
        return allPermissionSuccess;

    }


    /**
     * 根据金额求商品/促销数字（611：6.11元）
     */
    public static String getNumber(Integer num) {
        // Treats num as cents. Null and zero both give "0", and negatives give "--".
        if (num == null || num == 0) {
            return "0";
        }
        if (num < 0) {
            return "--";
        }

        // 保留两位小数
        DecimalFormat df = new DecimalFormat("0.00");
        // The reluctant "0+?$" still has to reach the end of the string, so it removes the whole
        // run of trailing zeros, and the second pattern removes a dangling dot. 611 gives "6.11",
        // 610 gives "6.1", and 1000 gives "10"; the dot stops the match before the integer zeros.
        return df.format(num / 100.0f)
                .replaceAll("0+?$", "")// 去掉多余的0
                .replaceAll("[.]$", "");
    }

    /**
     * 根据数量求带有万字
     */
    public static String getSaleNumber(Integer num) {
        if (num == null || num == 0) {
            return "0";
        }
        // Counts above 9999 are shown in units of ten thousand with one decimal. 12345 gives
        // "1.2万", and 20000 gives "2.0", which is trimmed to "2万". Smaller values, including
        // negatives, are printed as is.
        if (num > 9999) {
            // 保留一位小数
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(num / 10000.0f)
                    .replaceAll("0+?$", "")// 去掉多余的0
                    .replaceAll("[.]$", "") + "万";

        } else {
            return String.valueOf(num);
        }
    }

    /**
     * 只显示到三位 <br/>
     * 也就是说超过999，显示999+
     */
    public static String getCommentNumber(int num) {
        // 1000 and above collapse to "999+".
        if (num > 999) {
            return "999+";
        } else {
            return String.valueOf(num);
        }
    }


    public static String getMD5(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(key.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : result) {
                // Masking with 0xff turns the signed byte into 0–255. A single hex digit is
                // left-padded with '0', so the digest always becomes 32 lowercase hex characters.
                int i = b & 0xff;

                if (Integer.toHexString(i).length() == 1) {
                    builder.append("0").append(Integer.toHexString(i));
                } else {
                    builder.append(Integer.toHexString(i));
                }
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }




    public static ViewOutlineProvider getShadow(final int controlWidth, final Context context,
                                                final int imgHeight) {
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int leftMargin = 10;
                int topMargin = 10;
                // The outline is inset 10 px from the left and top. The right edge is
                // controlWidth, and the bottom is imgHeight minus twice the margin, for example
                // 200 − 20 = 180.
                outline.setRect(leftMargin, topMargin, controlWidth, imgHeight - leftMargin * 2);

            }

        };
    }
    public static Drawable getDrawable(@DrawableRes int resId) {
        Drawable drawable = MyApplication.getInstance().getResources().getDrawable(resId);
        // Bounds are set to the drawable's minimum size, which compound-drawable and span callers
        // need before the drawable can be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }


    public static Drawable getDrawable(Drawable d) {
        // Sets bounds on the passed instance and returns that same instance.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        return d;
    }


    public static String getTimeTransformDate(long time, String transform) {
        SimpleDateFormat sf = new SimpleDateFormat(transform);
        // Values with at most ten digits are taken as seconds and multiplied by 1000; longer
        // values are used as milliseconds. A 10-digit value is scaled, and a 13-digit one is not.
        if (String.valueOf(time).length() <= 10) {
            time = time * 1000;
        }
        return sf.format(new Date(time));
    }

    /**
     * 获取错误文案（取逗号前的第一段）
     */
    public static String getErrorText(String message){
        // Returns the text before the first comma. When that segment is empty, as in ",b", the
        // whole message is returned unchanged.
        String[] messages = message.split(",");
        if (messages.length > 0 && !TextUtils.isEmpty(messages[0])){
            return messages[0];
        }
        return message;
    }


    public static void callPhone(Activity mActivity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mActivity.startActivity(intent);
    }


    /**
     * 链接中没有platform参数时添加platform=android
     */
    public static String checkUrlPlatform(String src) {
        // The test is a plain substring match, so "platform" anywhere in the URL, including the
        // path, counts as present. The separator is '&' when a query already exists and '?'
        // otherwise.
        if (!src.contains("platform")) {
            if (src.contains("?")) {
                src += "&platform=android";
            } else {
                src += "?platform=android";
            }
        }
        return src;
    }


    /**
     * 判断手机是否安装淘宝
     * @return true 安装手机淘宝，false反之
     */
    public static boolean isPkgInstalledTb() {
        return isAppInstall("com.taobao.taobao");
    }
    /**
     * 判断手机是否安装微信
     * @return true 安装微信，false反之
     */
    public static boolean isPkgInstalledWX() {
        return isAppInstall("com.tencent.mm");
    }
    /**
     * 判断手机是否安装拼多多
     * @return true 安装拼多多，false反之
     */
    public static boolean isPkgInstalledPDD() {
        return isAppInstall("com.xunmeng.pinduoduo");
    }
    /**
     * 判断手机是否安装qq
     * @return true 安装qq，false反之
     */
    public static boolean isPkgInstalledQQ() {
        return isAppInstall("com.tencent.mobileqq");
    }
    /**
     * 判断手机是否安装应用
     * @param packname 包名
     * @return 是否安装 true 安装  false 没有安装
     */
    private static boolean isAppInstall(String packname) {
        try {
            // getApplicationInfo throws for a package that is not installed. Every exception is
            // mapped to false.
            ApplicationInfo info = MyApplication.getInstance().getPackageManager().getApplicationInfo(packname,
                    0);
            if (info != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 跳转到微信
     */
    public static void openWx(Context context) {
        if (isPkgInstalledWX()) {
            openApplicatio(context);
        }
    }

    private static void openApplicatio(Context context) {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets a non-Activity context start the explicit launcher component.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }
    /**
     * 校验身份证号格式（15位数字，或17位数字加数字/X）
     * @return 格式正确true，否则false
     */
    public static boolean verForm(String format) {
        // Accepts 15 digits, or 17 digits followed by a digit or uppercase 'X'. Unlike
        // checkIdCard, a lowercase 'x' fails here.
        String format1 = "^\\d{15}$|^\\d{17}[0-9X]$";
        boolean isMobileExist ;
        if (!format.matches(format1)) {
            isMobileExist = false;
            System.out.println("Format Error!");
        } else {
            isMobileExist = true;
        }
        return isMobileExist;
    }

    private boolean isWifiProxy(Context ctx) {
        String address;
        int port ;
        // On API 14 and above the proxy comes from the JVM properties, and a missing port becomes
        // -1. Older versions read it from android.net.Proxy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            address = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt((portStr != null ? portStr : "-1"));
            System.out.println(address + "~");
            System.out.println("port = " + port);
        } else {
            address = Proxy.getHost(ctx);
            port = Proxy.getPort(ctx);
            Log.e("address = ", address + "~");
            Log.e("port = ", port + "~");

        }
        // True only when a host is set and the port is not -1.
        return (TextUtils.isEmpty(address)) || (port == -1) ? false : true;
    }
    /**
     * 判断VPN是否开启
     *
     * @return true VPN打开，false VPN关闭
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    // Only interfaces that are up and have at least one address are examined. A
                    // tun0 or ppp0 among them counts as a VPN, and any failure while listing
                    // returns false.
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    Log.d("-----", "isVpnUsed() NetworkInterface Name: " + intf.getName());
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true; // The VPN is up
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 获得Url链接中的参数的值
     *
     * @param url  http://www.baidu.com/ image?name=kobe&id=24
     * @param name id
     * @return value 24
     */
    public static String getParameter(String url, String name) {
        String params = null;
        // The name must appear somewhere in the URL text. Parsing then uses only the part after
        // the last '?', and only pairs with exactly one '=' are kept, so "k=" or "k=a=b" are
        // dropped.
        if (url.contains(name) && !StringUtils.isEmpty(url) && !StringUtils.isEmpty(name)) {
            if (url.contains("?")) {
                params = url.substring(url.lastIndexOf("?") + 1, url.length());
            } else
                return null;
            if (params.contains("=")) {
                Map<String, String> map = new HashMap<String, String>();
                if (params.contains("&")) {
                    String[] p = params.split("&");
                    for (String s : p) {
                        String[] ps = s.split("=");
                        if (ps.length == 2) {
                            map.put(ps[0], ps[1]);
                        }
                    }
                } else {
                    String[] p = params.split("=");
                    if (p.length == 2) {
                        map.put(p[0], p[1]);

                    }
                }
                return map.get(name);
            }
        }
        return null;
    }
    /**
     * 通过htpp请求返回的是urlcode,这里需要转为汉字。
     */
    public static String getURLDecoderString(String str) {
        if (str == null) {
            return "";
        }
        String result = "";
        try {
            // URLDecoder also turns '+' into a space. If the encoding is unsupported, the empty
            // default is returned.
            result = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;

    }
    public static String cleanEmpty(String name){
        // Null and "" both become "", so callers can use the result without a null check.
        if(TextUtils.isEmpty(name)){
            return "";
        }else {
            return name;
        }


    }
    /*
     * 跳转到应用市场QQ应用宝
     */
    public static void toYyb(Context context) {
        // When the app store checked by isAvilible is present, the store's detail page for this
        // app is opened. Otherwise a browser is opened on the web page for the package.
        if (isAvilible(context)) {
            launchAppDetail(context, context.getPackageName());
        } else {
            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + MyApplication.getContext().getPackageName());
            //跳转到外部浏览器
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            Context application = MyApplication.getContext();
            // The application context is never an Activity, so NEW_TASK is always added, which it
            // needs to start an activity.
            if (!(application instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            application.startActivity(intent);
        }
    }

    /**
     * 检查手机上是否安装了应用宝
     */
    private static boolean isAvilible(Context context) {
        // Builds the list of every installed package name and tests it for the store's package.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains("com.tencent.android.qqdownloader");
    }

    /**
     * 跳转应用宝
     */
    private static void launchAppDetail(Context context, String appPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty("com.tencent.android.qqdownloader"))
                intent.setPackage("com.tencent.android.qqdownloader");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是被销毁的activity
     */
    public static boolean activityIsDestroy(Context context){
        // Contexts that are not Activities always return false. This differs from
        // isActivityFinish, which treats null as finished and checks the API level before calling
        // isDestroyed.
        if (context instanceof Activity){
            Activity mContext = (Activity) context;
            if (mContext.isFinishing() || mContext.isDestroyed()){
                return true;
            }
        }
        return false;
    }

    /**
     * Both flags are constant false, so any code guarded by them never runs.
     */
    public static boolean isDebug() {
        return false;
    }
    public static boolean isTest(){
        return false;
    }
}
