/*
 * Shows a list of second-level categories as a three-column grid inside a popup window, with the
 * entry at secondIndex drawn in its selected style. The constructor does all the work. It inflates
 * the popup layout and sizes the window to the caller's height and to the screen width less 92 dp.
 * It then binds the list through a quick adapter whose item clicks go straight to the caller's
 * listener. A tap on the surrounding frame closes the window, but an item click closes it only if
 * the caller's listener does so.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.FirstClassCategoryList;
import com.bellavo.daojia.utils.CommonUtil;

import java.util.List;

/**
 * @Description:商品分类的PopupWindow
 */

public class CategoryPopUpWindow extends PopupWindow {
    private Context mContext;
    /**
     * Built in the constructor and used only there.
     */
    private BaseQuickAdapter<FirstClassCategoryList.SecondCategory, BaseViewHolder> newAdapter3;

    public CategoryPopUpWindow(final Context context, final List<FirstClassCategoryList.SecondCategory> list, final int secondIndex,
                               int height,
                               BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        LinearLayout linearLayout = new LinearLayout(mContext);
        // The throwaway LinearLayout is passed as the parent with attachToRoot false, so the
        // root's XML layout params are resolved without attaching the view anywhere.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_category, linearLayout, false);
        //设置PopupWindow弹出窗体的视图
        setContentView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.category_list_view3);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_categroy);
        // Taps on the frame around the grid dismiss the popup, in addition to the outside-touch
        // dismissal enabled below.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置宽高
        setWidth(CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(92));
        setHeight(height);
        //设置可以获取外部点击整个popwindow消失，比如邮箱。否则不可以消失
        setOutsideTouchable(true);
        //设置可以获取焦点，否则返回键或menu键不起作用。还有会导致内容不能获取焦点，比如EditText无法弹出软件盘
        setFocusable(true);
        setBackgroundDrawable(null);

        newAdapter3 = new BaseQuickAdapter<FirstClassCategoryList.SecondCategory, BaseViewHolder>(R.layout.item_category_popup, list) {
            @Override
            protected void convert(final BaseViewHolder helper, FirstClassCategoryList.SecondCategory item) {
                helper.setText(R.id.tv_name_category_sel, item.getName());
                helper.setText(R.id.tv_name_category, item.getName());

                // Compares with the holder's adapter position, so secondIndex is a zero-based
                // index into list. A value of -1, or one past the end, leaves every item in the
                // plain style.
                if (secondIndex == helper.getAdapterPosition()) {
                    // Both text views carry the same name and only their visibility changes. Each
                    // branch sets both views, so a recycled holder never keeps a stale highlight.
                    helper.getView(R.id.tv_name_category).setVisibility(View.GONE);
                    helper.getView(R.id.tv_name_category_sel).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_name_category).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_name_category_sel).setVisibility(View.GONE);
                }
            }
        };

        recyclerView.setAdapter(newAdapter3);

        // Three columns scrolling vertically. For example, seven categories fill rows of 3, 3 and
        // 1.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);


        newAdapter3.setNewData(list);
        // The caller's listener receives the adapter, the tapped view and its position in list.
        newAdapter3.setOnItemClickListener(onItemClickListener);
    }
}
