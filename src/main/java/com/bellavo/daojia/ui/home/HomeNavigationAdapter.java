/*
 * Builds the single-item home navigation module for a virtual-layout list: it splits the
 * response's two navigation lists into pages of ten, shows them in a non-looping Banner with a
 * circle indicator, and keeps two tab headers in step with the page shown. Pages from the first
 * list come first, then pages from the post list, so a page's group is read from its first item's
 * business type, and each header click jumps to its group's first page. A hint image shakes until
 * a page change fades it out, and a count and date kept in AppPrefs limit how often it appears.
 */
package com.bellavo.daojia.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeNavigationAdapter extends DelegateAdapter.Adapter<HomeNavigationAdapter.ViewHolder> {

    private final Context mContext;
    private boolean mIsDarkModel;
    private boolean mNeedChangeBg;
    private final HomeFloorResp mHomeFloorResp;

    /**
     * True until the first bind; only that bind fires the page listener by hand for page 0.
     */
    private boolean isFirst = true;
    /**
     * Hint view from the latest bind; hideBannerTip acts on this field rather than on a holder.
     */
    private ImageView mIvBannerTip;
    /**
     * Set once the shake animator exists, so later binds never create a second one.
     */
    private boolean animRun;
    /**
     * The endless shake animator, kept so the fade-out in hideBannerTip can cancel it when it
     * ends.
     */
    private ObjectAnimator mTipAnimator;
    // 每页导航项数
    private static final int NAV_SIZE = 10;

    /**
     * needChangeBg picks one of two background drawables for the module container in
     * onBindViewHolder.
     */
    public HomeNavigationAdapter(Context context, HomeFloorResp homeFloorResp, boolean isDarkModel, boolean needChangeBg) {
        this.mContext = context;
        this.mHomeFloorResp = homeFloorResp;
        this.mIsDarkModel = isDarkModel;
        this.mNeedChangeBg = needChangeBg;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One full-width view, matching the single item reported by getItemCount.
        SingleLayoutHelper helper =  new SingleLayoutHelper();
        return helper;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.module_nav, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Stored before the listener can run, because hideBannerTip reads mIvBannerTip rather than
        // the holder.
        mIvBannerTip = holder.ivBannerTip;
        showBannerTip(holder.ivBannerTip);
        if(mNeedChangeBg) {
            holder.llHomeNav.setBackgroundResource(R.drawable.shape_corner_6_white);
        } else {
            holder.llHomeNav.setBackgroundResource(R.drawable.shape_corner_6_white_bottom);
        }

        mIsDarkModel = false;
        final int textSelectColor = mContext.getResources().getColor(R.color.color_a14eff);
        final int textNormalColor = mContext.getResources().getColor(R.color.color_474245);
        final int indicatorSelectedColor = mContext.getResources().getColor(R.color.color_a14eff);
        final int indicatorNormalColor = Color.parseColor("#D8D8D8");

        // 设置自提和送货上门图片
        holder.viewBaoyou.setBackgroundResource(R.drawable.shape_round_purple);
        holder.viewZiti.setBackgroundResource(R.drawable.shape_round_purple);

        final List<HomeFloorResp.NavigationInfo> postNavigationInfo;
        final List<HomeFloorResp.NavigationInfo> navigationInfo;
        // Becomes true when either list has more than five entries; it is only passed on to
        // BannerNavAdapter.
        boolean needPaging = false;
        // 组装数据源
        final List<List<HomeFloorResp.NavigationInfo>> data = new ArrayList<>();
        // A null or empty list adds no pages and hides the header bar, but the banner still shows
        // the other list's pages.
        if (mHomeFloorResp.getNavigationInfo() != null && mHomeFloorResp.getNavigationInfo().size() > 0) {
            navigationInfo = mHomeFloorResp.getNavigationInfo();
            data.addAll(dealWithBannerData(navigationInfo));
            if (navigationInfo.size() > 5) {
                needPaging = true;
            }
        } else {
            holder.llNavBar.setVisibility(View.GONE);
        }

        // Page count of the first list, which is also the index of the first post page. Example:
        // 23 items give pages of 10, 10 and 3, so post pages start at index 3 and the llBaoyou
        // click targets item 4.
        final int firstBaoyouPosition = data.size();
        if (mHomeFloorResp.getPostNavigationInfo() != null && mHomeFloorResp.getPostNavigationInfo().size() > 0) {
            postNavigationInfo = mHomeFloorResp.getPostNavigationInfo();
            data.addAll(dealWithBannerData(postNavigationInfo));
            if (postNavigationInfo.size() > 5) {
                needPaging = true;
            }
        } else {
            holder.llNavBar.setVisibility(View.GONE);
        }

        holder.bannerNav.isAutoLoop(false);
        holder.bannerNav.setAdapter(new BannerNavAdapter(mContext, mIsDarkModel, needPaging, data));

        OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
            // Last business type that was styled; -1 matches no type, so the first page selected
            // always applies styles.
            int selectedType = -1;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // banner底部动画
                hideBannerTip();

                // The page's first item stands for the whole page, and dealWithBannerData never
                // builds an empty page, so get(0) is in range. Type 1 highlights tvZiti, type 2
                // highlights tvBaoyou; any other type leaves the styles as they are but still
                // updates selectedType.
                if(data != null && !data.isEmpty() && data.get(position).get(0) != null) {
                    int tmpType = data.get(position).get(0).getBusinessType();
                    if (tmpType != selectedType) {
                        if (tmpType == 1) {
                            holder.tvZiti.setTextColor(textSelectColor);
                            holder.tvZiti.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            holder.viewZiti.setVisibility(View.VISIBLE);

                            holder.tvBaoyou.setTextColor(textNormalColor);
                            holder.tvBaoyou.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            holder.viewBaoyou.setVisibility(View.INVISIBLE);

                        } else if (tmpType == 2) {
                            holder.tvBaoyou.setTextColor(textSelectColor);
                            holder.tvBaoyou.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            holder.viewBaoyou.setVisibility(View.VISIBLE);

                            holder.tvZiti.setTextColor(textNormalColor);
                            holder.tvZiti.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            holder.viewZiti.setVisibility(View.INVISIBLE);
                        }
                        selectedType = tmpType;
                    }
                }

                // 打点
                AnalyseManager.INSTANCE.onEventWithPlate(mContext, "v2_navigation_pv", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        CircleIndicator indicator = holder.indicator;
        // The false argument leaves the indicator where module_nav places it instead of attaching
        // it onto the banner.
        holder.bannerNav.setIndicator(indicator, false);
        holder.bannerNav.setIndicatorNormalColor(indicatorNormalColor);
        holder.bannerNav.setIndicatorSelectedColor(indicatorSelectedColor);
        holder.bannerNav.setIndicatorWidth(CommonUtil.dip2px(5),CommonUtil.dip2px(5));
        holder.bannerNav.addOnPageChangeListener(pageChangeListener);
        holder.bannerNav.start();
        // Styles the headers and logs page 0 on the first bind only. This call also runs
        // hideBannerTip, so a tip that showBannerTip just made visible starts fading out and the
        // hide count goes up.
        if (isFirst) {
            pageChangeListener.onPageSelected(0);
            isFirst = false;
        }

        holder.llZiti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Item 1 is used as the first page of the first group, matching the +1 in the
                    // llBaoyou handler; any exception is only printed.
                    holder.bannerNav.setCurrentItem(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.llBaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Offsets past all first-list pages to reach the first post page.
                    holder.bannerNav.setCurrentItem(firstBaoyouPosition + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Acts only while the hint is visible: it fades the alpha from 1 to 0 over 500 ms, then sets
     * the hint to GONE and cancels the shake. Each call that acts adds one to the stored count and
     * stores today's date, and showBannerTip reads both values.
     */
    public void hideBannerTip() {
        if (mIvBannerTip != null && mIvBannerTip.getVisibility() == View.VISIBLE) {

            //设置一个渐变模式 (第一个参数:我们要设置给那个控件设置动画 第二个参数:alpha 渐隐或渐现 第三个参数:第一个参数 开始值 第二个参数 结束值 如果想要渐隐:1->0 如果想要渐现:0->1)
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvBannerTip, "alpha", 1f, 0f);
            animator.setDuration(500);//动画时长
            animator.setInterpolator(new LinearInterpolator());//设置插入器
            animator.setRepeatCount(0);//不重复
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mIvBannerTip.setVisibility(View.GONE);
                    if (mTipAnimator != null) {
                        mTipAnimator.cancel();
                    }
                }
            });
            animator.start();

            // 记录banner提示的展示次数和日期
            int bannerHintCount = AppPrefs.getInstance().getInt("banner_hint_count", 0);
            // The date uses the default-locale format, and showBannerTip compares strings built
            // the same way, so once a hide is recorded the hint stays hidden for the rest of that
            // day.
            String dateStr = SimpleDateFormat.getDateInstance().format(new Date());
            AppPrefs.getInstance().putInt("banner_hint_count", bannerHintCount + 1);
            AppPrefs.getInstance().putString("banner_hint_show_date", dateStr);
        }
    }

    /**
     * The hint shows only while the stored count is at most 5 and no hide has been recorded today.
     * For example, count 2 with yesterday's date shows it, while count 6 keeps it hidden from then
     * on.
     */
    private void showBannerTip(ImageView ivTip) {
        if (ivTip == null) {
            return;
        }

        // banner提示已展示的次数
        int bannerHintCount = AppPrefs.getInstance().getInt("banner_hint_count", 0);
        String cacheDate = AppPrefs.getInstance().getString("banner_hint_show_date", "");
        String sysDate = SimpleDateFormat.getDateInstance().format(new Date());

        if (bannerHintCount > 5 || TextUtils.equals(cacheDate, sysDate)) {
            ivTip.setVisibility(View.GONE);
        } else {
            ivTip.setVisibility(View.VISIBLE);
        }

        // Only the first visible bind starts a shake; later binds reuse the existing animator
        // through the attach listener.
        if (ivTip.getVisibility() == View.VISIBLE && !animRun) {
            animRun = true;
            // 左右晃动
            final ObjectAnimator animator = ObjectAnimator.ofFloat(ivTip, "translationX", 0f, 10f, -10f, 0f);
            animator.setDuration(1000);//动画时长
            animator.setInterpolator(new LinearInterpolator());//设置插入器
            // -1 equals ValueAnimator.INFINITE, so the animator runs until it is cancelled.
            animator.setRepeatCount(-1);//无限执行
            animator.start();
            mTipAnimator = animator;
            // Cancels the shake when the hint leaves the window and restarts it on reattach only
            // if the hint is still visible, so a hint hidden in the meantime stays still.
            ivTip.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (v.getVisibility() == View.VISIBLE && !animator.isRunning()) {
                        animator.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    animator.cancel();
                }
            });
        }
    }

    /**
     * Splits a list into pages of NAV_SIZE items, with the last page holding any remainder.
     * Example: 23 items give cnt 2, not even, so cnt becomes 3 and the pages hold 10, 10 and 3
     * items; 20 items give two pages of 10. An empty list gives no pages.
     */
    private List<List<HomeFloorResp.NavigationInfo>> dealWithBannerData(List<HomeFloorResp.NavigationInfo> guessYouLikeResp) {
                 // 业务数据源
        List<List<HomeFloorResp.NavigationInfo>> data = new ArrayList<>();
        int cnt = guessYouLikeResp.size() / NAV_SIZE;
        boolean ev = guessYouLikeResp.size() % NAV_SIZE == 0;
        if (!ev) {
            cnt += 1;
        }

        // 重新组装成banner需要的数据结构
        for (int i = 0; i < cnt; i++) {
            int len = NAV_SIZE;
            if (i == cnt - 1 && ev == false) {
                len = guessYouLikeResp.size() % NAV_SIZE;
            }
            // The subList view is copied into its own ArrayList, so each page is held apart from
            // the source list.
            data.add(new ArrayList(guessYouLikeResp.subList(i * NAV_SIZE, i * NAV_SIZE + len)));
        }

        return data;
    }


    @Override
    public int getItemCount() {
        // The whole module is one list item, and its pages live inside the banner.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    /**
     * Holder whose annotated fields are filled by the generated ViewBinding class when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_ziti)
        TextView tvZiti;
        @BindView(R.id.view_ziti)
        View viewZiti;
        @BindView(R.id.ll_ziti)
        LinearLayout llZiti;
        @BindView(R.id.tv_baoyou)
        TextView tvBaoyou;
        @BindView(R.id.view_baoyou)
        View viewBaoyou;
        @BindView(R.id.ll_baoyou)
        LinearLayout llBaoyou;
        @BindView(R.id.ll_nav_bar)
        LinearLayout llNavBar;
        @BindView(R.id.banner_nav)
        Banner bannerNav;
        @BindView(R.id.ll_home_nav)
        LinearLayout llHomeNav;
        @BindView(R.id.iv_banner_tip)
        ImageView ivBannerTip;
        @BindView(R.id.indicator)
        CircleIndicator indicator;

        public ViewHolder(View rootView) {
            super(rootView);
            // The Unbinder returned here is not kept, so unbind is never called on this binding.
            ButterKnife.bind(this, rootView);
        }
    }
}
