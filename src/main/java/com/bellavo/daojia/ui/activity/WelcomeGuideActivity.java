/*
 * Runs a three-page guide in a banner. Each page has a pair of on/off indicator images, and a
 * button is shown only on the last page. The skip text, that button, or swiping on past the last
 * page all call jumpVc. jumpVc marks the guide as shown in ACache, opens the advertisement screen,
 * the free shipping page or MainActivity based on a cached update status and a pref, then
 * finishes. The close field carries state between onPageScrolled calls to detect that swipe-out.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.response.UpDate;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.adapter.BannerLocalImageAdapter;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.iv_guide0)
    ImageView ivGuide0;
    @BindView(R.id.iv_guide_no_0)
    ImageView ivGuideNo0;
    @BindView(R.id.iv_guide1)
    ImageView ivGuide1;
    @BindView(R.id.iv_guide_no_1)
    ImageView ivGuideNo1;
    @BindView(R.id.iv_guide2)
    ImageView ivGuide2;
    @BindView(R.id.iv_guide_no_2)
    ImageView ivGuideNo2;
    @BindView(R.id.tv_tiyan)
    TextView tvTiyan;
    /**
     * Shared across onPageScrolled calls. It starts false, so the first arrival at the last page
     * only arms it.
     */
    boolean close = false;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle bundle) {
        // Three images, so positions run 0 to 2. The indicator views and the position checks in
        // onPageSelected assume exactly these three pages.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.yp_p1);
        list.add(R.mipmap.yp_p2);
        list.add(R.mipmap.yp_p3);
        BannerLocalImageAdapter adapter = new BannerLocalImageAdapter(list);
        // FIT_CENTER scales each whole image into its page without cropping.
        adapter.setScaleType(ImageView.ScaleType.FIT_CENTER);
        banner.setAdapter(adapter);
        banner.isAutoLoop(false);
        // The skip text and the last-page button share the same exit through jumpVc.
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpVc();
            }
        });
        tvTiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpVc();
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // swiping on past the last page leaves the guide
                if (positionOffset > 0.5) return;
                // close is cleared before it is tested, so dragging back from page 2 toward page 1
                // never leaves. It is set only after the test, so the callback that lands on page
                // 2 does not leave either; only a later one at page 2 does, and only once.
                if (position == 1) {
                    close = false;
                }
                // jumpVc calls finish, so isFinishing stops later scroll callbacks in the same
                // gesture from starting the next screen again.
                if (close && !isFinishing()) {
                    jumpVc();
                }
                if (position == 2) {
                    close = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Each page shows its own "on" image and the other two "off" images. For example,
                // at position 1 ivGuide1, ivGuideNo0 and ivGuideNo2 are visible. tvTiyan appears
                // only at position 2, and any other position leaves the views as they were.
                if (position == 0) {
                    ivGuide0.setVisibility(View.VISIBLE);
                    ivGuideNo0.setVisibility(View.GONE);
                    ivGuide1.setVisibility(View.GONE);
                    ivGuideNo1.setVisibility(View.VISIBLE);
                    ivGuide2.setVisibility(View.GONE);
                    ivGuideNo2.setVisibility(View.VISIBLE);
                    tvTiyan.setVisibility(View.GONE);
                } else if (position == 1) {
                    ivGuide0.setVisibility(View.GONE);
                    ivGuideNo0.setVisibility(View.VISIBLE);
                    ivGuide1.setVisibility(View.VISIBLE);
                    ivGuideNo1.setVisibility(View.GONE);
                    ivGuide2.setVisibility(View.GONE);
                    ivGuideNo2.setVisibility(View.VISIBLE);
                    tvTiyan.setVisibility(View.GONE);
                } else if (position == 2) {
                    ivGuide0.setVisibility(View.GONE);
                    ivGuideNo0.setVisibility(View.VISIBLE);
                    ivGuide1.setVisibility(View.GONE);
                    ivGuideNo1.setVisibility(View.VISIBLE);
                    ivGuide2.setVisibility(View.VISIBLE);
                    ivGuideNo2.setVisibility(View.GONE);
                    tvTiyan.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
    }

    private void jumpVc() {
        // The "show" marker is written before branching, so it is stored whichever screen opens
        // next.
        ACache.get(mContext).put("key_welcome_resp", "show");

        // The cast assumes that whatever ACache holds under "key_update" is an UpDate or null.
        UpDate update = (UpDate) ACache.get(this).getAsObject("key_update");
        // Cached status "2" or "3" opens AdvertisementActivity; a null update or status uses the
        // default route. Either way the guide finishes.
        if (update != null &&
                update.getStatus() != null &&
                (update.getStatus().equals("3") || update.getStatus().equals("2"))) {
            startActivity(new Intent(this, AdvertisementActivity.class));

        } else {
            // Defaults to "1" when the pref is unset, so with nothing stored the free shipping
            // page opens. Any other value goes to MainActivity.
            String home = AppPrefs.getInstance().getString("home_merchantscope", "1");
            if (home.equals("1")){
                PageRouter.openPageByUrl(this, "yp://nativeFreeShippingPage");//免费配送页
            }else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        // Runs after every branch, removing the guide from the back stack so pressing back does
        // not return to it.
        finish();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void initData() {

    }

}
