/*
 * Shows up to ten group members as avatar icons in two rows of five, with a fold switch that
 * reveals or hides the second row. refreshUserIcon rebuilds both rows from the given list, resets
 * the view to collapsed and shows the switch only when there are more than five members. The
 * switch's click listener flips mIsExpand and updates the label, arrow and second-row visibility
 * to match. Each icon is a square sized from the screen width, and narrow spacer views separate
 * icons within a row.
 */
package com.bellavo.daojia.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.GroupUserInfo
import com.bellavo.daojia.utils.ScreenUtil

class GroupUserIconView : LinearLayout {
    /**
     * Last list passed to refreshUserIcon; icons are built from this copy, not re-read later.
     */
    private var mList: List<GroupUserInfo> = mutableListOf()
    internal var mIsExpand = false
    /**
     * Selects which "more" drawable fills the tenth slot when members overflow.
     */
    private var mGroupIsLack = false

    /**
     * Both constructors inflate the same layout and attach an identical fold-switch listener.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_root_user_icon_group, this)
        val rootFoldSwitch: LinearLayout = findViewById<View>(R.id.ll_root_fold_switch) as LinearLayout
        rootFoldSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Flips first, then applies: expanded shows the collapse label, up arrow and
                // second row; collapsed shows the expand label, down arrow and hides the row.
                mIsExpand = !mIsExpand
                if (mIsExpand) {
                    val iconText: TextView = findViewById<View>(R.id.tv_fold_switch) as TextView
                    iconText.setText("收起")
                    val cornerIcon: ImageView = findViewById<View>(R.id.iv_fold_switch) as ImageView
                    cornerIcon.setImageResource(R.drawable.ic_arrow_up)
                    val llIconContainer2: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
                    llIconContainer2.setVisibility(View.VISIBLE)
                } else {
                    val iconText: TextView = findViewById<View>(R.id.tv_fold_switch) as TextView
                    iconText.setText("展开")
                    val cornerIcon: ImageView = findViewById<View>(R.id.iv_fold_switch) as ImageView
                    cornerIcon.setImageResource(R.drawable.ic_arrow_down)
                    val llIconContainer2: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
                    llIconContainer2.setVisibility(View.GONE)
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_root_user_icon_group, this)
        val rootFoldSwitch: LinearLayout = findViewById<View>(R.id.ll_root_fold_switch) as LinearLayout
        rootFoldSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mIsExpand = !mIsExpand
                if (mIsExpand) {
                    val iconText: TextView = findViewById<View>(R.id.tv_fold_switch) as TextView
                    iconText.setText("收起")
                    val cornerIcon: ImageView = findViewById<View>(R.id.iv_fold_switch) as ImageView
                    cornerIcon.setImageResource(R.drawable.ic_arrow_up)
                    val llIconContainer2: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
                    llIconContainer2.setVisibility(View.VISIBLE)
                } else {
                    val iconText: TextView = findViewById<View>(R.id.tv_fold_switch) as TextView
                    iconText.setText("展开")
                    val cornerIcon: ImageView = findViewById<View>(R.id.iv_fold_switch) as ImageView
                    cornerIcon.setImageResource(R.drawable.ic_arrow_down)
                    val llIconContainer2: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
                    llIconContainer2.setVisibility(View.GONE)
                }
            }
        })
    }

    /**
     * Clears both rows first, so repeated calls replace the icons rather than appending to them.
     */
    public fun refreshUserIcon(list: List<GroupUserInfo>, groupIsLack: Boolean) {
        val llIconContainer1: LinearLayout = findViewById<View>(R.id.ll_icon_container_1) as LinearLayout
        llIconContainer1.removeAllViews()
        val llIconContainer2: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
        llIconContainer2.removeAllViews()

        mList = list
        mGroupIsLack = groupIsLack
        // Every refresh starts collapsed, so with more than five members the switch shows the
        // expand label and down arrow, and row two stays hidden until tapped.
        mIsExpand = false
        // Six or more members need the second row, so the switch appears; five or fewer fit in row
        // one, and both the switch and row two are hidden.
        if (list.size > 5) {
            val llRootFoldSwitch: LinearLayout = findViewById<View>(R.id.ll_root_fold_switch) as LinearLayout
            llRootFoldSwitch.setVisibility(View.VISIBLE)
            if (mIsExpand) {
                val iconText: TextView = findViewById<View>(R.id.tv_fold_switch) as TextView
                iconText.setText("收起")
                val cornerIcon: ImageView = findViewById<View>(R.id.iv_fold_switch) as ImageView
                cornerIcon.setImageResource(R.drawable.ic_arrow_up)
                val llIconContainer2: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
                llIconContainer2.setVisibility(View.VISIBLE)
            } else {
                val iconText: TextView = findViewById<View>(R.id.tv_fold_switch) as TextView
                iconText.setText("展开")
                val cornerIcon: ImageView = findViewById<View>(R.id.iv_fold_switch) as ImageView
                cornerIcon.setImageResource(R.drawable.ic_arrow_down)
                val llIconContainer2: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
                llIconContainer2.setVisibility(View.GONE)
            }
        } else {
            val llIconContainer2: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
            llIconContainer2.setVisibility(View.GONE)
            val llRootFoldSwitch: LinearLayout = findViewById<View>(R.id.ll_root_fold_switch) as LinearLayout
            llRootFoldSwitch.setVisibility(View.GONE)
        }

        val size = mList.size
        for (i in 0 until size) {
            // Caps the icons at ten, indices 0 to 9; further members are never drawn.
            if (i > 9) {
                break
            }
            val iconView: View = inflate(
                getContext(), R.layout.item_new_user_icon_group, null
            )
            // Square side in pixels: screen width minus 100dp, split five ways, e.g. a 1080 px
            // screen with dip2Px(100f) returning 300 gives (1080 - 300) / 5 = 156 px; a
            // non-positive result leaves the inflated view's layout params unset.
            val iconWidth: Int = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2Px(100f)) / 5
            if (iconWidth > 0) {
                iconView.setLayoutParams(android.view.ViewGroup.LayoutParams(iconWidth, iconWidth))
            }
            val groupUserModel: GroupUserInfo = mList.get(i)
            // The tenth slot shows a "more" icon when there are more than ten members
            if (i == 9 && mList.size > 10) {
                // Example: with 12 members, slots 0 to 8 show avatars and slot 9 shows the more
                // icon; with exactly 10, slot 9 shows the tenth member's avatar.
                if (mGroupIsLack) {
                    (iconView.findViewById<View>(R.id.user_image) as RoundedImageView).setImageResource(
                        R.drawable.user_ic_more_2
                    )
                } else {
                    (iconView.findViewById<View>(R.id.user_image) as RoundedImageView).setImageResource(
                        R.drawable.user_ic_more_1
                    )
                }
            } else if (TextUtils.isEmpty(groupUserModel.userAvatar)) {
                (iconView.findViewById<View>(R.id.user_image) as RoundedImageView).setImageResource(
                    R.drawable.user_ic_replace
                )
            } else {
                // Only non-empty avatar URLs reach Glide; null or empty ones get the
                // user_ic_replace drawable.
                Glide.with(getContext())
                    .load(groupUserModel.userAvatar)
                    .into(iconView.findViewById(R.id.user_image) as RoundedImageView)
            }
            // The owner badge follows the member at this index even in slot 9 when it shows the
            // more icon.
            if (groupUserModel.isGroupOwner) {
                (iconView.findViewById<View>(R.id.tv_owner) as TextView).setVisibility(View.VISIBLE)
            } else {
                (iconView.findViewById<View>(R.id.tv_owner) as TextView).setVisibility(View.GONE)
            }
            // Indices 0 to 4 fill row one and 5 to 9 fill row two; within a full row five icons
            // plus four 10dp gaps take the screen width minus 60dp.
            if (i < 5) {
                val llIconContainer1: LinearLayout = findViewById<View>(R.id.ll_icon_container_1) as LinearLayout
                llIconContainer1.addView(iconView)
                // A 10dp-wide, 1px-high spacer follows icons 0 to 3 but not the fifth; with fewer
                // than five members the last icon still gets one.
                if (i < 4) {
                    val spaceView: View = View(getContext())
                    spaceView.setLayoutParams(
                        android.view.ViewGroup.LayoutParams(
                            ScreenUtil.dip2Px(
                                10f
                            ), 1
                        )
                    )
                    val llIconContainer11: LinearLayout = findViewById<View>(R.id.ll_icon_container_1) as LinearLayout
                    llIconContainer11.addView(spaceView)
                }
            } else if (i >= 5) {
                val llIconContainer21: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
                llIconContainer21.addView(iconView)
                // Spacers follow icons 5 to 8 only, so slot 9 ends row two with no trailing gap.
                if (i < 9) {
                    val spaceView: View = View(getContext())
                    spaceView.setLayoutParams(
                        android.view.ViewGroup.LayoutParams(
                            ScreenUtil.dip2Px(
                                10f
                            ), 1
                        )
                    )
                    val llIconContainer22: LinearLayout = findViewById<View>(R.id.ll_icon_container_2) as LinearLayout
                    llIconContainer22.addView(spaceView)
                }
            }
        }
    }
}
