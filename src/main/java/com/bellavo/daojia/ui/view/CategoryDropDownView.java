/*
 * Builds a vertical widget with a horizontally scrolling row of category labels and an arrow
 * button at its right end. Below the row sits a hidden drawer: a grid of category cells and
 * full-width section titles above a dimmed area. Tapping the arrow toggles the drawer with a 200
 * ms scale and fade, and tapping the dimmed area closes it. Tapping any label or cell opens its
 * link through PageRouter with page_source=navigation appended. XML attributes are read before any
 * view is built; the style setters only store values, which take effect when rows are next created
 * or bound.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavo.daojia.R;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉盒子分类
 */

public class CategoryDropDownView extends LinearLayout {
    private RecyclerView rvDrawer;
    private LinearLayout drawerLayout;
    private ImageView ivArrow;

    /**
     * Set at the start of open and close, so during the 200 ms animation it already holds the
     * target state. A second tap on the arrow therefore reverses the drawer.
     */
    private boolean isOpen = false;//抽屉是否打开

    private Context mContext;

    /**
     * These are the same list objects the adapters hold. The setters replace the references rather
     * than copying the lists.
     */
    private List<DrawerModel> mBarData;//顶部分类数据
    private List<DrawerModel> mDrawerData;//抽屉数据

    private DrawerAdapter drawerAdapter;
    private BarAdapter barAdapter;

    /**
     * Used as the grid's column count and as the span a title row takes.
     */
    private int mDrawerCount;//抽屉一行个数
    /**
     * Held in pixels, as getDimension returns. It sets the height of the bar, its label rows and
     * the top margin of the bottom shadow.
     */
    private float mBarHeight;//顶部bar高度
    private float mBarTextSize;//顶部文字大小
    private float mBarSelectedTextSize;//顶部选中文字大小
    private int mBarTextColor;//顶部文字颜色
    private int mBarSelectedTextColor;//顶部选中文字颜色
    private int mBarBackgroundColor;//顶部文字背景颜色
    private int mBarSelectedBackgroundColor;//顶部选中文字背景颜色
    private float mDrawerTextSize;//抽屉文字大小
    private float mDrawerSelectedTextSize;//抽屉选中文字大小
    private int mDrawerTextColor;//抽屉文字颜色
    private int mDrawerSelectedTextColor;//抽屉选中文字颜色
    private int mDrawerTextBg;//抽屉文字背景
    private int mDrawerSelectedTextBg;//抽屉选中文字背景
    private int mDrawerBgColor;//抽屉背景颜色
    private float mDrawerHeight;//抽屉高度

    public CategoryDropDownView(Context context) {
        this(context,null);
    }

    public CategoryDropDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The lists are created before initView because the adapters are built with them there.
     * initAttrs runs before initView because the views read the sizes and colors it sets.
     */
    public CategoryDropDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mBarData = new ArrayList<>();
        mDrawerData = new ArrayList<>();
        initAttrs(context, attrs);
        initView();
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Each getter below returns its second argument when the attribute is not given in XML.
        // The array is recycled once all values are read.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CategoryDropDownView);
        if (arr == null) {
            return;
        }
        mBarBackgroundColor = arr.getColor(R.styleable.CategoryDropDownView_cdd_barBackgroundColor, getResources().getColor(R.color.white));
        mBarSelectedBackgroundColor = arr.getColor(R.styleable.CategoryDropDownView_cdd_barSelectedBackgroundColor, getResources().getColor(R.color.white));
        mBarHeight = arr.getDimension(R.styleable.CategoryDropDownView_cdd_barHeight, CommonUtil.dip2px(45));
        mBarTextSize = arr.getDimension(R.styleable.CategoryDropDownView_cdd_barTextSize, CommonUtil.dip2px(13));
        mBarSelectedTextSize = arr.getDimension(R.styleable.CategoryDropDownView_cdd_barSelectedTextSize, CommonUtil.dip2px(16));
        mBarTextColor = arr.getColor(R.styleable.CategoryDropDownView_cdd_barTextColor, getResources().getColor(R.color.color_474245));
        mBarSelectedTextColor = arr.getColor(R.styleable.CategoryDropDownView_cdd_barSelectedTextColor, getResources().getColor(R.color.color_a14eff));
        mDrawerHeight = arr.getDimension(R.styleable.CategoryDropDownView_cdd_drawerHeight, CommonUtil.dip2px(340));
        mDrawerTextSize = arr.getDimension(R.styleable.CategoryDropDownView_cdd_drawerTextSize, CommonUtil.dip2px(12));
        mDrawerSelectedTextSize = arr.getDimension(R.styleable.CategoryDropDownView_cdd_drawerSelectedTextSize, CommonUtil.dip2px(12));
        mDrawerTextColor = arr.getColor(R.styleable.CategoryDropDownView_cdd_drawerTextColor, getResources().getColor(R.color.color_969696));
        mDrawerSelectedTextColor = arr.getColor(R.styleable.CategoryDropDownView_cdd_drawerSelectedTextColor, getResources().getColor(R.color.color_a14eff));
        // Cell backgrounds are drawable resource ids applied with setBackgroundResource, unlike
        // the bar backgrounds, which are plain colors.
        mDrawerTextBg = arr.getResourceId(R.styleable.CategoryDropDownView_cdd_drawerTextBg, R.drawable.shape_corner_3_white);
        mDrawerSelectedTextBg = arr.getResourceId(R.styleable.CategoryDropDownView_cdd_drawerTextSelectedBg, R.drawable.shape_corner_3_light_purple);
        mDrawerBgColor = arr.getColor(R.styleable.CategoryDropDownView_cdd_drawerBgColor, getResources().getColor(R.color.color_fff8f8f8));
        mDrawerCount = arr.getInt(R.styleable.CategoryDropDownView_cdd_drawerCount, 4);
        arr.recycle();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // The top bar must be built first: initDrawerLayout attaches the toggle listener to
        // ivArrow, which initTopBar creates. The order also places the bar above the drawer in
        // this vertical layout.
        initTopBar();
        initDrawerLayout();
    }

    private void initTopBar() {
        // The FrameLayout stacks the bar and a 4dp shadow strip. The strip's top margin equals the
        // bar height, so it sits just under the bar.
        FrameLayout flTopBar = new FrameLayout(mContext);
        flTopBar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout rlBar = new RelativeLayout(mContext);
        rlBar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, (int) mBarHeight));

        ivArrow = new ImageView(mContext);
        // A generated id is needed because the list and the side shadow position themselves
        // LEFT_OF the arrow by its id.
        ivArrow.setId(View.generateViewId());
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(CommonUtil.dip2px(32), LayoutParams.MATCH_PARENT);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivArrow.setLayoutParams(arrowParams);
        ivArrow.setImageResource(R.mipmap.arrow_down_black);
        ivArrow.setScaleType(ImageView.ScaleType.CENTER);
        ivArrow.setBackgroundColor(getResources().getColor(R.color.white));
        rlBar.addView(ivArrow);

        RecyclerView rvBar = new RecyclerView(mContext);
        rvBar.setBackgroundColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams rvParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) mBarHeight);
        rvParams.addRule(RelativeLayout.LEFT_OF, ivArrow.getId());
        rvBar.setLayoutParams(rvParams);
        rvBar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with the empty list made in the constructor. setBarData later swaps
        // in real data.
        barAdapter = new BarAdapter(getBarData());
        rvBar.setAdapter(barAdapter);
        rlBar.addView(rvBar);

        // This 6dp shadow strip is added after the list and ends at the arrow's left edge, so it
        // is drawn over the list's right end.
        View mask = new View(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(6), LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.LEFT_OF, ivArrow.getId());
        mask.setLayoutParams(lp);
        mask.setBackgroundResource(R.drawable.shadow_left_to_right);
        rlBar.addView(mask);


        View maskBottom = new View(mContext);
        MarginLayoutParams lp2 = new MarginLayoutParams(LayoutParams.MATCH_PARENT, CommonUtil.dip2px(4));
        lp2.setMargins(0, (int) mBarHeight, 0, 0);
        maskBottom.setLayoutParams(lp2);
        maskBottom.setBackgroundResource(R.drawable.shadow_up_to_down);

        flTopBar.addView(rlBar);
        flTopBar.addView(maskBottom);
        addView(flTopBar);
    }

    private void initDrawerLayout() {
        drawerLayout = new LinearLayout(mContext);
        drawerLayout.setOrientation(VERTICAL);
        MarginLayoutParams rlParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The -4dp top margin pulls the drawer up by the height of the shadow strip, so the drawer
        // starts at the bar's bottom edge.
        rlParams.setMargins(0, -CommonUtil.dip2px(4), 0, 0);
        drawerLayout.setLayoutParams(rlParams);
        // The translucent background shows through the empty mask view below the grid, dimming
        // whatever lies beneath.
        drawerLayout.setBackgroundColor(Color.parseColor("#7F000000"));

        rvDrawer = new RecyclerView(mContext);
        rvDrawer.setBackgroundColor(mDrawerBgColor);
        ViewGroup.LayoutParams drawerParams;

        // During construction the drawer list is still empty, so the wrap-content branch is taken.
        // setDrawerData applies the same rule again. With 31 or more entries the grid is fixed at
        // mDrawerHeight and scrolls; with 30 or fewer it wraps its content.
        if(mDrawerData != null && mDrawerData.size() > 30){
            drawerParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, (int) mDrawerHeight);
        }else{
            drawerParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        rvDrawer.setLayoutParams(drawerParams);
        rvDrawer.setPadding(CommonUtil.dip2px(7.5f), CommonUtil.dip2px(13), CommonUtil.dip2px(7.5f), 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mDrawerCount);
        // Title rows fill a whole row and other cells take one column. With 4 columns, the entries
        // title, then five items, lay out as the title row, a row of four cells and a row holding
        // one cell.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This reads the field rather than the adapter's list. setDrawerData keeps the two
                // pointing at the same list.
                if(mDrawerData != null && mDrawerData.size() != 0 && mDrawerData.get(position).getType() == DrawerModel.TYPE_TITLE){
                    return mDrawerCount;
                }
                return 1;
            }
        });
        rvDrawer.setLayoutManager(gridLayoutManager);
        drawerAdapter = new DrawerAdapter(mDrawerData);
        rvDrawer.setAdapter(drawerAdapter);

        View mask = new View(mContext);
        // A zero height with weight 1 makes the mask fill whatever height the grid leaves inside
        // the drawer, so a tap anywhere below the grid closes it.
        mask.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        drawerLayout.addView(rvDrawer);
        drawerLayout.addView(mask);
        addView(drawerLayout);
        // The drawer starts hidden. open makes it visible and close hides it when its animation
        // ends.
        drawerLayout.setVisibility(GONE);

        ivArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    close();
                } else {
                    open();
                }
            }
        });
    }

    public void open() {
        isOpen = true;
        // Scales the grid's height from 0 to 1 about its top edge, so it unrolls downward. At the
        // same time the whole drawer, dimmed area included, fades in.
        ScaleAnimation mScale = new ScaleAnimation(1, 1, 0, 1);
        mScale.setDuration(200);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        ivArrow.setImageResource(R.mipmap.arrow_up_black);
        drawerLayout.setVisibility(VISIBLE);
        drawerLayout.startAnimation(alphaAnimation);
        rvDrawer.startAnimation(mScale);
    }

    public void close() {
        isOpen = false;
        ScaleAnimation mScale = new ScaleAnimation(1, 1, 1, 0);
        mScale.setDuration(200);
        // The drawer is set to GONE only when the scale ends. During the 200 ms it stays on screen
        // while the grid folds up and the drawer fades out.
        mScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                drawerLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        ivArrow.setImageResource(R.mipmap.arrow_down_black);
        rvDrawer.startAnimation(mScale);
        drawerLayout.startAnimation(alphaAnimation);
    }

    public List<DrawerModel> getBarData() {
        return mBarData;
    }

    /**
     * The list must not be null, because getItemCount calls size() on it. Every row is rebound, so
     * labels, styles and click targets all follow the new list.
     */
    public void setBarData(List<DrawerModel> data) {
        mBarData = data;
        if(barAdapter != null){
            barAdapter.setData(mBarData);
            barAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the row at this index is drawn with the selected style. The starting value -1 matches
     * no row. The full refresh redraws both the old and the new selection.
     */
    public void setBarSelectedPosition(int position){
        if(barAdapter != null){
            barAdapter.setSelectedPosition(position);
            barAdapter.notifyDataSetChanged();
        }
    }

    public List<DrawerModel> getDrawerData() {
        return mDrawerData;
    }

    /**
     * Besides refreshing the cells, this re-applies the height rule: more than 30 entries fixes
     * the grid at mDrawerHeight, otherwise it wraps its content.
     */
    public void setDrawerData(List<DrawerModel> data) {
        mDrawerData = data;
        if(drawerAdapter != null){
            drawerAdapter.setData(mDrawerData);
            drawerAdapter.notifyDataSetChanged();
            ViewGroup.LayoutParams drawerParams = rvDrawer.getLayoutParams();

            if(mDrawerData != null && mDrawerData.size() > 30){
                drawerParams.height = (int) mDrawerHeight;
            }else{
                drawerParams.height = LayoutParams.WRAP_CONTENT;
            }
            rvDrawer.setLayoutParams(drawerParams);
        }
    }

    /**
     * The same rules as setBarSelectedPosition apply. Title rows are never restyled, since only
     * normal cells check the selected position.
     */
    public void setDrawerSelectedPosition(int position){
        if(drawerAdapter != null){
            drawerAdapter.setSelectedPosition(position);
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stored only. The bar container and list sized in the constructor keep their height; bar rows
     * created afterwards use the new value.
     */
    public void setBarHeight(float barHeight) {
        mBarHeight = barHeight;
    }

    /**
     * Bar text sizes and colors are read in onBindViewHolder, so new values show once the rows are
     * next bound, for example after setBarData or setBarSelectedPosition.
     */
    public void setBarTextSize(float barTextSize) {
        mBarTextSize = barTextSize;
    }

    public void setBarSelectedTextSize(float barSelectedTextSize) {
        mBarSelectedTextSize = barSelectedTextSize;
    }

    public void setBarTextColor(int barTextColor) {
        mBarTextColor = barTextColor;
    }

    public void setBarSelectedTextColor(int barSelectedTextColor) {
        mBarSelectedTextColor = barSelectedTextColor;
    }

    public void setBarBackgroundColor(int barBackgroundColor) {
        mBarBackgroundColor = barBackgroundColor;
    }

    public void setBarSelectedBackgroundColor(int barSelectedBackgroundColor) {
        mBarSelectedBackgroundColor = barSelectedBackgroundColor;
    }

    public void setDrawerTextSize(float drawerTextSize) {
        mDrawerTextSize = drawerTextSize;
    }

    public void setDrawerSelectedTextSize(float drawerSelectedTextSize) {
        mDrawerSelectedTextSize = drawerSelectedTextSize;
    }

    public void setDrawerTextColor(int drawerTextColor) {
        mDrawerTextColor = drawerTextColor;
    }

    public void setDrawerSelectedTextColor(int drawerSelectedTextColor) {
        mDrawerSelectedTextColor = drawerSelectedTextColor;
    }

    public void setDrawerTextBgResource(int drawerTextBgResource) {
        mDrawerTextBg = drawerTextBgResource;
    }

    public void setDrawerSelectedTextBgResource(int drawerSelectedTextBgResource) {
        mDrawerSelectedTextBg = drawerSelectedTextBgResource;
    }

    public void setDrawerBgColor(int drawerBgColor) {
        mDrawerBgColor = drawerBgColor;
    }

    /**
     * Read only by the height rule, so it takes effect on the next setDrawerData call that passes
     * more than 30 entries.
     */
    public void setDrawerHeight(float drawerHeight) {
        mDrawerHeight = drawerHeight;
    }

    private class BarAdapter extends RecyclerView.Adapter<BarAdapter.BarViewHolder> {

        private List<DrawerModel> data;
        /**
         * -1 means no row is highlighted.
         */
        private int selectedPosition = -1;
        private int screenWidth = 0;

        public BarAdapter(List<DrawerModel> data) {
            this.data = data;
            // Stays 0 when the screen size is unavailable, and then no minimum width is set on the
            // rows.
            screenWidth = CommonUtil.getScreenProperty(mContext) != null ? CommonUtil.getScreenProperty(mContext).x : 0;
        }

        @Override
        public BarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, (int) mBarHeight));
            if(screenWidth != 0){
                // For example, a 1080px screen with a 135px bar height gives (1080 - 135) / 4.5 =
                // 210px per label.
                textView.setMinWidth((int) ((screenWidth - mBarHeight) / 4.5f));
            }
            textView.setPadding(CommonUtil.dip2px(15), 0, CommonUtil.dip2px(15), 0);
            textView.setGravity(Gravity.CENTER);
            return new BarViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(BarViewHolder holder, final int position) {
            // onCreateViewHolder always creates a TextView, so this check always passes for this
            // adapter.
            if (holder.itemView instanceof TextView) {
                TextView itemView = ((TextView) holder.itemView);
                DrawerModel model = data.get(position);
                if (position == selectedPosition) {
                    itemView.setTextColor(mBarSelectedTextColor);
                    // Text sizes are in pixels, as getDimension returns them.
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBarSelectedTextSize);
                    itemView.setBackgroundColor(mBarSelectedBackgroundColor);
                    itemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    itemView.setTextColor(mBarTextColor);
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  mBarTextSize);
                    itemView.setBackgroundColor(mBarBackgroundColor);
                    itemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                itemView.setText(model.getName());
                // The listener captures the position and reads the list at tap time. A full
                // refresh rebinds every row, so the index stays valid after setBarData.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The suffix joins with & when the link already holds a query string, else
                        // it starts one with ?.
                        String link = data.get(position).getLink();
                        PageRouter.openPageByUrl(mContext, link + (link != null && link.contains("?") ? "&" : "?") + "page_source=navigation");
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public List<DrawerModel> getData() {
            return data;
        }

        public void setData(List<DrawerModel> data) {
            this.data = data;
        }

        public class BarViewHolder extends RecyclerView.ViewHolder {
            public BarViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Fills the drawer grid. The row type comes straight from each model's type: 0 gets a text
     * cell, and any other value gets the inflated title layout.
     */
    private class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int selectedPosition = -1;
        private List<DrawerModel> data;

        public DrawerAdapter(List<DrawerModel> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 0){
                TextView textView = new TextView(mContext);
                MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Cells have 7.5dp side margins and the grid has 7.5dp side padding. The result is
                // 7.5 + 7.5 = 15dp between neighbouring cells and also 15dp at the outer edges.
                params.setMargins(CommonUtil.dip2px(7.5f), 0, CommonUtil.dip2px(7.5f), CommonUtil.dip2px(15));
                textView.setLayoutParams(params);
                textView.setPadding(0, CommonUtil.dip2px(6), 0, CommonUtil.dip2px(6));
                // Long names are cut to one line ending in an ellipsis, so every cell keeps the
                // same height.
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER);
                return new DrawerViewHolder(textView);
            }else{
                View drawerTitle = LayoutInflater.from(mContext).inflate(R.layout.item_category_drawer_title,parent,false);
                return new DrawerTitleViewHolder(drawerTitle);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof DrawerViewHolder) {
                if (holder.itemView instanceof TextView) {
                    TextView itemView = ((TextView) holder.itemView);
                    DrawerModel model = data.get(position);
                    if (position == selectedPosition) {
                        itemView.setTextColor(mDrawerSelectedTextColor);
                        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDrawerSelectedTextSize);
                        // Selected and normal cells differ by drawable background as well as text
                        // color and size.
                        itemView.setBackgroundResource(mDrawerSelectedTextBg);
                    } else {
                        itemView.setTextColor(mDrawerTextColor);
                        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDrawerTextSize);
                        itemView.setBackgroundResource(mDrawerTextBg);
                    }
                    itemView.setText(model.getName());
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String link = data.get(position).getLink();
                            PageRouter.openPageByUrl(mContext, link + (link != null && link.contains("?") ? "&" : "?") + "page_source=navigation");
                        }
                    });
                }
            }else if(holder instanceof DrawerTitleViewHolder){
                ((DrawerTitleViewHolder)holder).tvTitle.setText(data.get(position).getName());
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return data.get(position).getType();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public List<DrawerModel> getData() {
            return data;
        }

        public void setData(List<DrawerModel> data) {
            this.data = data;
        }

        public class DrawerViewHolder extends RecyclerView.ViewHolder {
            public DrawerViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class DrawerTitleViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;

            public DrawerTitleViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Describes one entry in the bar or the drawer. type picks a cell (TYPE_NORMAL) or a
     * full-width title (TYPE_TITLE), and link is where a tap navigates.
     */
    public static class DrawerModel {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_TITLE = 1;

        private String name;
        private int type = 0;//0为默认 1为标题
        private String link;//跳转地址

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

}
