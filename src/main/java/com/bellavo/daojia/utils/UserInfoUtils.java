/*
 * Keeps the signed-in user's session in AppPrefs under fixed string keys and announces login
 * changes on RxBus. A non-empty stored token is the only test of being logged in: getUserIsLogin
 * reads it, and the profile getters return their stored values only while it holds, otherwise "".
 * saveUserInfo and removeUserInfo each post a LoginEvent on the "login_success" topic, with true
 * after saving and false after clearing.
 */
package com.bellavo.daojia.utils;

import android.text.TextUtils;

import com.bellavo.daojia.data.response.UserInfoResp;
import com.bellavo.daojia.data.rxbus.LoginEvent;
import com.bellavo.daojia.data.rxbus.RxBus;

public class UserInfoUtils {

    /**
     * @param userInfo 用户信息
     */
    public static void saveUserInfo(UserInfoResp userInfo, String token) {
        // An exception in any write skips the remaining writes and the login event; it is printed,
        // not rethrown.
        try {
            // An empty token leaves the stored token, and so the login state, unchanged while the
            // profile fields below are still overwritten.
            if (!TextUtils.isEmpty(token)) {
                AppPrefs.getInstance().putString("key_token", token);
            }
            AppPrefs.getInstance().putString("key_nickName", userInfo.getNickName());
            AppPrefs.getInstance().putString("key_user_id", userInfo.getUserId());
            AppPrefs.getInstance().putString("key_user_phone", userInfo.getMobile());
            AppPrefs.getInstance().putString("key_avatar", userInfo.getAvatar());
            RxBus.get().post("login_success", new LoginEvent(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空用户信息
     */
    public static void removeUserInfo(Boolean isIo) {
        AppPrefs.getInstance().remove("key_token");
        AppPrefs.getInstance().remove("key_avatar");
        AppPrefs.getInstance().remove("key_nickName");
        AppPrefs.getInstance().remove("key_user_id");
        AppPrefs.getInstance().remove("key_user_phone");
        // isIo chooses which bus instance, getIO() or get(), carries the logout event; the event
        // itself is the same.
        if (isIo) {
            RxBus.getIO().post("login_success", new LoginEvent(false));
        } else {
            RxBus.get().post("login_success", new LoginEvent(false));
        }
    }

    /**
     * 获取用户登录状态
     */
    public static Boolean getUserIsLogin() {
        return !TextUtils.isEmpty(AppPrefs.getInstance().getString("key_token", ""));
    }

    /**
     * 获取用户token
     */
    public static String getUserToken() {
        // Both a missing and an empty stored value yield "", so callers never get null.
        String userToken = AppPrefs.getInstance().getString("key_token", "");
        if (!TextUtils.isEmpty(userToken)) {
            return userToken;
        } else {
            return "";
        }
    }

    /**
     * 获取用户头像
     */
    public static String getUserAvatar() {
        String avatar = AppPrefs.getInstance().getString("key_avatar", "");
        // A stale avatar left after the token is cleared still returns ""; the nickname, mobile
        // and id getters follow the same rule.
        if (getUserIsLogin() && !TextUtils.isEmpty(avatar)) {
            return avatar;
        } else {
            return "";
        }
    }

    /**
     * 获取用户昵称
     */
    public static String getNickName() {
        String nickName = AppPrefs.getInstance().getString("key_nickName", "");
        if (getUserIsLogin() && !TextUtils.isEmpty(nickName)) {
            return nickName;
        } else {
            return "";
        }
    }

    /**
     * 获取用户手机号
     */
    public static String getUserMobile() {
        String mobile = AppPrefs.getInstance().getString("key_user_phone", "");
        if (getUserIsLogin() && !TextUtils.isEmpty(mobile)) {
            return mobile;
        } else {
            return "";
        }
    }

    /**
     * 获取用户ID
     */
    public static String getUserId() {
        String userId = AppPrefs.getInstance().getString("key_user_id", "");
        if (getUserIsLogin() && !TextUtils.isEmpty(userId)) {
            return userId;
        } else {
            return "";
        }
    }
}
