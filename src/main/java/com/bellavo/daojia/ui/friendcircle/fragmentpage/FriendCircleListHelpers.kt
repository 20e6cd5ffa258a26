package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.bellavo.daojia.MyApplication
import com.bellavo.daojia.ui.friendcircle.detail.FriendCircleDetailActivity
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.T

/**
 * Broadcast sent when a post of the user's goes away, so the publish button can update.
 */
const val ACTION_PUBLISH_CHANGE = "com.bellavo.daojia.action.PUBLISH_CHANGE"

/**
 * Builds the Intent for the page at path, carrying the post at adapterPosition and the extras of
 * bundleOf, and hands it to block to start.
 */
fun FriendCircleAdapter.navigation(context: Context, position: Int, adapterPosition: Int, path: String,
                                   bundleOf: Bundle? = null, block: Intent.() -> Unit) {
    // Both ARouterPath routes open the post's detail page.
    val intent = Intent(context, FriendCircleDetailActivity::class.java)
    intent.putExtra(FriendCircleDetailActivity.DETAIL_DATA, mData?.getOrNull(adapterPosition))
    bundleOf?.let { intent.putExtras(it) }
    intent.block()
}

fun showToast(msg: String) {
    T.show(msg)
}

fun runOnUiThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/**
 * Two-button dialog over the top Activity. onClick gets 1 for cancel, 2 for confirm; the dialog
 * closes unless it returns true.
 */
fun showCustomDialog(title: String, cancelText: String, confirmText: String, onClick: (Int) -> Boolean) {
    val activity = AppManager.getInstance().getTopActivity() ?: return
    val dialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setNegativeButton(cancelText, null)
        .setPositiveButton(confirmText, null)
        .create()
    dialog.setOnShowListener {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            if (!onClick(1)) dialog.dismiss()
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (!onClick(2)) dialog.dismiss()
        }
    }
    dialog.show()
}

fun sendBroadcastWithBundle(action: String, bundle: Bundle) {
    val context = MyApplication.getInstance()
    context.sendBroadcast(Intent(action).putExtras(bundle).setPackage(context.packageName))
}
