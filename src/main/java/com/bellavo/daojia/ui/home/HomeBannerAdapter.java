/*
 * Renders a single banner carousel row inside a vlayout DelegateAdapter list. The constructor
 * copies each banner's image into mImageUrlList, and onCreateViewHolder inflates the row and sizes
 * the banner from its width. onBindViewHolder sets up the image adapter, click tracking and
 * navigation, and a page listener. That listener updates the index label and passes a
 * top-to-bottom gradient to the OnBannerBgChange callback. The click handler and the page listener
 * both read mBannerList and mImageUrlList by the same position, so the two lists must stay in
 * step.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.adapter.BannerImageAdapter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.ColorUtil;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.GlideImageLoader;
import com.bellavo.daojia.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBannerAdapter extends DelegateAdapter.Adapter<HomeBannerAdapter.ViewHolder> {

  private final Context mContext;

  private final List<HomeFloorResp.Banner> mBannerList;

  private final boolean mIsDarkModel;
  /**
   * True only until the first non-empty bind, which stops the banner once before it is restarted;
   * later binds skip the stop.
   */
  private boolean mIsNeedStopBanner = true;
  /**
   * Stays null when the constructor receives an empty list; onBindViewHolder returns early in that
   * case before using it.
   */
  private List<String> mImageUrlList;

  /**
   * Optional listener; a null value simply skips the background update in onPageSelected.
   */
  private OnBannerBgChange mOnBannerBgChange;

  public interface OnBannerBgChange {

    void onChange(Drawable drawable);
  }


  public HomeBannerAdapter(Context context, List<HomeFloorResp.Banner> list, boolean isDarkModel,
      OnBannerBgChange onBannerBgChange) {
    mContext = context;
    mBannerList = list;
    mIsDarkModel = isDarkModel;
    mOnBannerBgChange = onBannerBgChange;

    // Fills the URL list in banner order, so index i refers to the same banner in both lists.
    if (!ListUtil.isEmpty(list)) {
      mImageUrlList = new ArrayList<>();
      for (int i = 0; i < mBannerList.size(); i++) {
        mImageUrlList.add(mBannerList.get(i).getImage());
      }
    }
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    // SingleLayoutHelper lays out exactly one item, which matches the count of 1 below.
    return new SingleLayoutHelper();
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    return 4;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext)
        .inflate(R.layout.item_home_banner, parent, false));

    // Keep the banner at a fixed aspect ratio once its width is known
    holder.banner.post(new Runnable() {
      @Override
      public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.banner.getLayoutParams();
        // Height is width divided by 2.64; a 1080 px wide banner gets 409 px (1080 / 2.64 =
        // 409.09, truncated). The post defers this until layout has given the banner a width,
        // which is 0 before that.
        layoutParams.height = (int) (holder.banner.getWidth() / 2.64f);
        holder.banner.setLayoutParams(layoutParams);
      }
    });

    return holder;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    // With a null or empty list, the inflated row keeps no adapter, listeners or autoplay.
    if (ListUtil.isEmpty(mBannerList)) {
      return;
    }

    if (mIsNeedStopBanner) {
      holder.banner.stop();
      mIsNeedStopBanner = false;
    }

    // Each bind builds a fresh image adapter from mImageUrlList. That list was copied at
    // construction, so later edits to mBannerList do not change the images shown.
    BannerImageAdapter adapter = new BannerImageAdapter(mContext, mImageUrlList);
    adapter.setImageLoader(new GlideImageLoader());
    holder.banner.setAdapter(adapter);
    holder.banner.setBannerRound(CommonUtil.dip2px(6));
    // The index label shows only when there are at least two images.
    holder.tvBannerIndex.setVisibility(mImageUrlList.size() > 1 ? View.VISIBLE : View.GONE);
    holder.banner.setLoopTime(3000);
    holder.banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(Object data, int position) {

        // When AntiShake's check on the banner ID returns true, the click is dropped before any
        // event is logged or any page is opened.
        if (AntiShake.getInstance().check(holder.banner.getId())) {
          return;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        // The click position indexes mBannerList directly and is also sent as the plate value, so
        // it must follow the same order as the image list.
        hashMap.put("contentId", mBannerList.get(position).getContentId());
        hashMap.put("plate", String.valueOf(position));
        StatisticalManager.onEvent(mContext, "banner", hashMap);
        AnalyseManager.INSTANCE.onEvent(mContext, "v2_banner_click", hashMap);


        HomeFloorResp.Banner item = mBannerList.get(position);
        PageRouter.jumpToActivity(mContext, item, "banner");
      }
    });

    OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
      @Override
      public void onPageScrolled(int first, float v, int i1) {

      }

      @Override
      public void onPageSelected(int position) {
        if (mImageUrlList.size() > 0) {
          // The label reads position + 1 over the total; position 0 of 3 shows "1/3".
          holder.tvBannerIndex.setText((position + 1) + "/" + mImageUrlList.size());

          int[] colors;
          GradientDrawable gradientDrawable;
          int alphaColor;

          // If a start colour is set, the gradient runs from it to this banner's end colour;
          // otherwise a fixed pair of default colours is used.
          if (mBannerList.get(position).getStartColour() != null && !TextUtils.isEmpty(mBannerList.get(position).getStartColour())) {
            int start = ColorUtil.parseColor(mBannerList.get(position).getStartColour());
            int end = ColorUtil.parseColor(mBannerList.get(position).getEndColour());
            colors = new int[2];
            colors[0] = start;
            colors[1] = end;
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            alphaColor = CommonUtil.getColorWithAlpha(0.2f, end);
          } else {
            colors = new int[2];
            colors[0] = ColorUtil.parseColor("#8900fe");
            colors[1] = ColorUtil.parseColor("#ba44ff");
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            alphaColor = CommonUtil.getColorWithAlpha(0.2f, ColorUtil.parseColor("#8900fe"));
          }
          if (mOnBannerBgChange != null) {
            mOnBannerBgChange.onChange(gradientDrawable);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    };

    holder.banner.addOnPageChangeListener(onPageChangeListener);

    holder.banner.start();

    // Calling onPageSelected(0) by hand sets the label and background for the first page right
    // away, instead of waiting for a page change.
    onPageChangeListener.onPageSelected(0);

  }

  /**
   * ButterKnife.bind fills these fields from item_home_banner through
   * HomeBannerAdapter$ViewHolder_ViewBinding. They are package-visible so that binding class can
   * assign them directly.
   */
  public static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner_index)
    TextView tvBannerIndex;
    @BindView(R.id.banner_view_top)
    FrameLayout bannerViewTop;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
