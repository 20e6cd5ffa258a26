/*
 * Binds rows of group-buy users, one per user. Each row shows the name, how many people are still
 * missing, the avatar and a live countdown to the group's end time. The join button's clicks go
 * through the adapter's child-click mechanism. A divider line shows under every row except the
 * last.
 */
package com.bellavo.daojia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.NewGoodsItemResp;
import com.bellavo.daojia.utils.GlideUtils;

import java.util.Date;
import java.util.List;

public class GroupUserAdapter extends BaseQuickAdapter<NewGoodsItemResp.GroupUser, BaseViewHolder> {
    private Context mContext;


    public GroupUserAdapter(Context context, int layoutResId, List<NewGoodsItemResp.GroupUser> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodsItemResp.GroupUser item) {
        helper.setText(R.id.user_name, item.getUserName() + "")
                .setText(R.id.user_num, item.getLackMans() + "人")
                .addOnClickListener(R.id.tv_go_group);
        CountdownView countdownView = helper.getView(R.id.tv_countdown);
        // The end time is treated as seconds and scaled to milliseconds before subtracting the
        // current time. For example, an end 90 s from now starts the countdown at 90000 ms.
        countdownView.start(item.getEffectiveTimeEnd() * 1000L - new Date().getTime());
        GlideUtils.load(mContext, item.getUserImg(), (ImageView) helper.getView(R.id.user_icon), 0);
        // setGone with false hides the divider, so with 3 rows only position 2 loses its line.
        if (getItemCount() > 0 && helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }

    }
}
