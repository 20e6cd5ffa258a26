/*
 * Bridges one string message channel between the Flutter engine and native Android code: init
 * registers a handler that dispatches each incoming message by its prefix. Login, photo and
 * address requests store the Dart-side reply object in a field, and statistics messages are
 * decoded into key/value maps and forwarded to two event managers. init must run before
 * sendMessage, which otherwise does nothing because the channel is still null.
 */
package com.bellavo.daojia.flutter.plugin

import android.app.Activity
import android.content.Intent
import com.adorkable.iosdialog.BottomSheetDialog
import com.idlefish.flutterboost.FlutterBoost
import com.bellavo.daojia.MyApplication
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.common.StatisticalManager
import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.activity.MyPhotoActivity
import com.bellavo.daojia.utils.L
import com.bellavo.daojia.utils.StringUtils
import com.bellavo.daojia.utils.UserInfoUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StringCodec

object MyBasicMessageChannel {

    private const val BASIC_MESSAGE_CHANNEL_PLUGIN = "yp://BasicMessageChannelPlugin"
    /**
     * Stays null until init receives a non-null engine, so sendMessage is a silent no-op before
     * that.
     */
    private var basicMessageChannel: BasicMessageChannel<String>? = null


    @JvmStatic
    fun init(flutterEngine: FlutterEngine?) {
        if (flutterEngine == null) return
        //消息通道
        basicMessageChannel = BasicMessageChannel(
            flutterEngine.dartExecutor,
            BASIC_MESSAGE_CHANNEL_PLUGIN,
            StringCodec.INSTANCE
        )
        //设置消息处理器，处理来自Flutter的消息
        basicMessageChannel!!.setMessageHandler { message, reply ->
            try {
                L.d("---PageRouter---", "MyBasicMessageChannel---message===$message")
                if (message == null) return@setMessageHandler
                // Matching uses startsWith, so branch order matters only if one prefix begins with
                // another, which none of these do.
                if (message.startsWith("login")) {
                    // The reply is kept in a shared field; a second login request before the first
                    // is answered overwrites it.
                    replyLogin = reply
                    var islogin = UserInfoUtils.getUserIsLogin()
                    if (islogin) {
                        // A user who is already logged in is answered at once with "1" and no
                        // login screen is opened.
                        replyLogin?.reply("1")
                    } else {
                        (MyApplication.getContext() as Activity).startActivityForResult(Intent(
                            FlutterBoost.instance().currentActivity(),
                            LoginActivity::class.java
                        ), 100)
                    }
                } else if (message.startsWith("showPhoto")) {
                    replyPhoto = reply

                    showTakePhoto()

                } else if (message.startsWith("addAddress")) {//添加地址
                    replyAddress = reply
                    PageRouter.openH5Page(
                        FlutterBoost.instance().currentActivity(),
                        AppConstant.H5_HOST_MARKET + "/address.html#/add?type=2",
                        101
                    )

                } else if (message.startsWith("yp://flutterToNativeDataStatistics")) {//埋点统计
                    // The message is decoded and then split into a map; eventId is removed so that
                    // only the remaining pairs go to the manager as event parameters.
                    var map = PageRouter.split(StringUtils.decoder(message))
                    if (map["eventId"] != null) {
                        var eventId = map["eventId"].toString()
                        map.remove("eventId")
                        StatisticalManager.onEvent(MyApplication.getContext(), eventId, map)
                    }

                } else if (message.startsWith("yp://flutterToNativeAnalyse")) {//埋点统计
                    var map = PageRouter.split(StringUtils.decoder(message))
                    if (map?.get("eventId") != null) {
                        var eventId = map["eventId"].toString()
                        map.remove("eventId")
                        AnalyseManager.onEvent(MyApplication.getContext(), eventId, map)
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while handling a message answers the Dart caller with null.
                reply.reply(null)
            }
        }
    }


    fun sendMessage(message: String?) {
        // The empty callback ignores any reply from the Dart side.
        basicMessageChannel?.send(message) {
        }
    }


    /**
     * Each field holds the pending reply for one request type until a result is available to send
     * back.
     */
    var replyPhoto: BasicMessageChannel.Reply<String>? = null
    var replyLogin: BasicMessageChannel.Reply<String>? = null
    var replyAddress: BasicMessageChannel.Reply<String>? = null


    fun showTakePhoto() {
        try {
            var dialog = BottomSheetDialog(MyApplication.getContext())
            // The sheet cannot be dismissed by back or outside touch, so the user has to pick one
            // of the two items.
            dialog.init().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照") {

                    // The first item passes 0 and the second passes 1 to MyPhotoActivity.push.
                    MyPhotoActivity.push(MyApplication.getContext(), 0)

                }.addSheetItem("从手机相册选择") {

                    MyPhotoActivity.push(MyApplication.getContext(), 1)
                }.show()
        } catch (e: Exception) {
            // If the dialog cannot be shown, the pending photo request is answered with null and
            // cleared so it is not answered twice.
            replyPhoto?.reply(null)
            replyPhoto = null
        }

    }
}
