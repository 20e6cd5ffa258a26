/*
 * Hosts the five bottom tabs (home, category, friend circle, cart, mine) in an EasyNavigationBar
 * and sends callers to a chosen tab. The static show methods switch the tab in place through the
 * static navigationBar when AppManager reports the main screen is current. Otherwise they start
 * this activity with sel_index and categoryId extras, which onNewIntent reads back. initView may
 * hand off to a notice page and finish; if not, it builds the fragments and bar, starts the cart
 * count and notification permission checks, and after 1.7 seconds opens any url carried by a VIEW
 * intent. The tab click listener sends page-view timing between fragments and sets status bar
 * styling for each tab.
 */
package com.bellavo.daojia.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.next.easynavigation.view.EasyNavigationBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.AnalyseUtil;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.rxbus.CategoryEvent;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.contract.Main;
import com.bellavo.daojia.ui.fragment.CartFragment;
import com.bellavo.daojia.ui.fragment.CategoryNewFragment;
import com.bellavo.daojia.ui.fragment.HomeNewFragment;
import com.bellavo.daojia.ui.fragment.MineFragment;
import com.bellavo.daojia.ui.friendcircle.fragmentpage.FriendCircleFragment;
import com.bellavo.daojia.ui.notice.NoticePageActivity;
import com.bellavo.daojia.ui.presenter.MainPresenter;
import com.bellavo.daojia.ui.view.RoundCornerLayout;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.StringUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.TimeUtils;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * desc   : 主界面
 */

public class MainActivity extends BaseActivity<MainPresenter> implements Main.View, EasyPermissions.PermissionCallbacks {


    /**
     * Tab fragments in bar order; each index matches IndexType and the position given to the tab
     * click listener.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Static so the static show and changeTab methods can reach the bar; it is set in initUI, so
     * it stays null until a MainActivity has built its UI.
     */
    private static EasyNavigationBar navigationBar;

    /**
     * Tab last chosen through changeTab; a request for -1 is stored as 0.
     */
    private static int currentIndex;
    // 当前正在显示的fragment
    private Fragment currentFragment;

    /**
     * Time in milliseconds at which the current fragment became visible; reset on each tab click
     * and in onResume, and passed as the start time of the page-view event.
     */
    private long fragmentStartTime;

    /** 底部导航定义 */
    @IntDef({IndexType.HOME, IndexType.CATEGORY, IndexType.LIVE_LIST, IndexType.CART, IndexType.MINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IndexType {
        // These values match the positions in fragments, tabText and both icon arrays, so
        // reordering one means reordering all of them.
        int HOME = 0;// 首页
        int CATEGORY = 1;// 分类
        int LIVE_LIST = 2;// 会员朋友圈
        int CART = 3;// 购物车
        int MINE = 4;// 我的
    }

    /**
     * Tab read from the sel_index extra in onNewIntent; -1 when the extra is missing.
     */
    private int index = 0;

    /**
     * 进入界面应该选中的tab
     *
     * @param context Context
     * @param index   选中的tab
     */
    public static void show(Context context, @IndexType int index) {
        // A categoryId of 0 means no category switch.
        show(context, index, 0);
    }

    /**
     * 进入界面应该选中的tab
     *
     * @param context    Context
     * @param index      选中的tab
     * @param categoryId 分类id，>0 则跳转到分类tab下，对应的分类
     */
    public static void show(Context context, @IndexType int index, long categoryId) {
        //如果当前在主界面，应该直接切换tab缓存目的tab，而不需要跳转界面
        if (AppManager.getInstance().isMainActivity()) {
            // Switches the bar directly instead of starting a second screen.
            changeTab(index);
            // Only a non-zero id posts a category_change event carrying that id.
            if (categoryId != 0L)
                //切换到对应的分类
                RxBus.get().post("category_change", new CategoryEvent(categoryId));
            return;
        }
        //如果主页面不存在，则跳转到首页
        Intent intent = new Intent(context, MainActivity.class);
        // Same keys that onNewIntent reads back.
        intent.putExtra("sel_index", index);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which both this method and jumpToVC
        // read.
        setIntent(intent);
        long categoryId = 0L;
        if (getIntent() != null) {
            // A missing sel_index gives -1, which skips tab selection below.
            index = getIntent().getIntExtra("sel_index", -1);
            categoryId = getIntent().getLongExtra("categoryId", 0L);
        }

        // Without a built bar nothing can be selected, so the extras are dropped.
        if (navigationBar == null) {
            return;
        }
        if (index > -1) {
            navigationBar.selectTab(index);
            if (categoryId != 0L)
                //切换到对应的分类
                RxBus.get().post("category_change", new CategoryEvent(categoryId));
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter(this, this);
    }

    /**
     * Static handle to the instance whose initView passed the notice check; returned by
     * getActivity.
     */
    private static Activity activity;
    private boolean bgVisiable = false;
    private String bgImg = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When a stored notice title and content are both non-empty, the notice page opens and
        // this activity finishes before any tab setup, so navigationBar, activity and sRef are not
        // set here.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getString("noticeMessageTtile", "")) && !TextUtils.isEmpty(AppPrefs.getInstance().getString("noticeMessageContent", ""))) {
            startActivity(new Intent(mContext, NoticePageActivity.class));
            finish();
            return;
        }

        activity = this;
        setStatusBarFullTransparent(true);
        //为了设置全透明状态栏
        setFitSystemWindow(false);
        initUI();

        //解决本地动画时长为0问题
        initAnimatorDurationScale();

        //弱引用管理MainActivity
        sRef = new WeakReference<>(this);

        // Cart count is fetched only for a logged-in user.
        if (UserInfoUtils.getUserIsLogin()) {
            GlobalAPITools.getCartCount();
        }

        mPresenter.isNotifyPermissionOpen();

        // With home_default_v2 set, home_default_dialog is set to true once; without it, the shop
        // stored under home_shop_id, or the fixed fallback id, is loaded.
        if (AppPrefs.getInstance().getBoolean("home_default_v2", false)) {
            if (!AppPrefs.getInstance().getBoolean("home_default_dialog", false)) {
                AppPrefs.getInstance().putBoolean("home_default_dialog", true);
            }
        } else {
            String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");
            ShopInfoManager.groupOrderGetShop(mContext, shopId);
        }
        // jumpToVC runs after 1700 ms on the Timer's own background thread, not the main thread.
        TimerTask task = new TimerTask() {
            public void run() {
                jumpToVC();
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 1700);

        // A stored mobile shorter than five characters is treated as bad login data and the user
        // info is removed.
        if (UserInfoUtils.getUserMobile().length() < 5) {
            UserInfoUtils.removeUserInfo(false);
        }

        setAndroidNativeLightStatusBar(this, false);

        fl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgVisiable = false;
            }
        });
    }

    /**
     * Sets ValueAnimator's static duration scale to 1 through reflection, so animations keep their
     * length even when the system scale is 0. Any failure, such as the field not existing, is
     * ignored and the system scale stays.
     */
    private void initAnimatorDurationScale() {
        try {
            Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
            field.setAccessible(true);
            field.setFloat(null, 1f);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Logs only when the cold and hot start times are both positive, adding them together; the
        // other branches do nothing.
        if (hasFocus) {
            long hotStartTime = TimeUtils.getTimeCalculate("hot_start");
            long coldStartTime = TimeUtils.sColdStartTime;
            if (coldStartTime > 0 && hotStartTime > 0) {
                long totalTime = coldStartTime + hotStartTime;
                Log.e("Total谊品冷启动时间", totalTime + "多少");
            } else if (hotStartTime < 0) {
                //异常
            } else if (hotStartTime == 0) {
                //热启动
            } else if (hotStartTime > 0) {
                //冷启动完成（App第一次启动）
            }
        }
    }

    /**
     * Handles only ACTION_VIEW intents. The url query parameter is decoded and opened through
     * PageRouter, but only when it is longer than five characters; a url of length 5 is ignored.
     */
    private void jumpToVC() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.getQueryParameter("url");
                if (url != null && url.length() > 5) {
                    PageRouter.openPageByUrl(mContext, StringUtils.decoder(url));
                }
            }
        }

    }


    /**
     * Builds the five fragments in IndexType order, starting with home as currentFragment. It
     * wires them to the bar with the title and icon arrays, whose field initializers have already
     * run by then.
     */
    private void initUI() {
        //埋点参数
        fragmentStartTime = System.currentTimeMillis();

        //首页
        currentFragment = HomeNewFragment.newInstance();
        fragments.add(currentFragment);

        //分类
        fragments.add(CategoryNewFragment.Companion.newInstance());
        //朋友圈
        fragments.add(FriendCircleFragment.Companion.newInstance());
        //购物车
        fragments.add(CartFragment.newInstance());
        //我的
        fragments.add(MineFragment.newInstance());

        navigationBar = findViewById(R.id.navigationBar);

        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // Sends a page-view event for the fragment being left, using its start
                        // time, with the target as pageName and the old page as lastPage. The
                        // event is skipped when the old fragment has no YpAnalyse annotation.
                        if (currentFragment != null) {
                            //上个activity
                            String lastActivityName = AnalyseUtil.INSTANCE.getCurrentRouterName(currentFragment);
                            //此activity
                            String currentActivityName = AnalyseUtil.INSTANCE.getCurrentRouterName(fragments.get(position));
                            HashMap<String, String> pageParams = new HashMap<>();
                            //当前界面
                            pageParams.put("pageName", currentActivityName);
                            //上一个界面
                            pageParams.put("lastPage", lastActivityName);

                            YpAnalyse annotation = AnalyseUtil.INSTANCE.getCurrentPageAnnotation(currentFragment);
                            if (annotation != null) {
                                AnalyseManager.INSTANCE.onEventPv(MainActivity.this, annotation.pvKey(), pageParams, fragmentStartTime);
                            }
                        }
                        // The target becomes current and its timer starts, so the next click
                        // measures time spent on this tab.
                        currentFragment = fragments.get(position);
                        fragmentStartTime = System.currentTimeMillis();
                        //埋点
                        //tabbar点击
                        AnalyseManager.INSTANCE.onEventWithPlate(MainActivity.this, "v2_tabbar_click", position + 1);

                        // Every tab except category (1) passes false; category passes true.
                        if (position == 0 || position == 2 || position == 3 || position == 4) {
                            //是否深色字体
                            setAndroidNativeLightStatusBar(MainActivity.this, false);
                        } else {
                            setAndroidNativeLightStatusBar(MainActivity.this, true);
                        }

                        // The friend circle tab (2) gets circleTopColor on API 21 and up. Every
                        // other tab, and tab 2 below API 21, sets transparent.
                        if (position == 2 && Build.VERSION.SDK_INT >= 21) {
                            //如果是API level 21及以上的话, 直接修改statusBar颜色就行了
                            getWindow().setStatusBarColor(getResources().getColor(R.color.circleTopColor));
                        } else {
                            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
                        }

                        // Statistics failures are swallowed so they cannot break tab switching.
                        // The cart tab also records cart_click before the general tabbar_click,
                        // whose source_id is the 0-based position.
                        try {
                            if (position == IndexType.CART) {
                                StatisticalManager.onEvent(mContext, "cart_click");
                            }
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("source_id", position);
                            StatisticalManager.onEvent(mContext, "tabbar_click", map);
                        } catch (Exception ignored) {
                        }

                        return false;
                    }
                }).build();

    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public static EasyNavigationBar getNavigationBar() {
        return navigationBar;
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * -1 selects home; any other value is passed to the bar unchecked. navigationBar must already
     * be set.
     */
    public static void changeTab(@IndexType int index) {
        if (index == -1) {
            navigationBar.selectTab(0);
            currentIndex = 0;
        } else {
            navigationBar.selectTab(index);
            currentIndex = index;
        }
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
    }

    /**
     * Set in onResume and cleared in onPause.
     */
    public static boolean isForeground = false;

    //底部导航
    private String[] tabText = {"首页", "分类", "会员朋友圈", "购物车", "我的"};
    //未选中icon
    private int[] normalIcon = {R.drawable.logo_tab_sel, R.drawable.logo_tab_classify_unsel, R.mipmap.logo_tab_circle_unselected, R.drawable.cart_icon_tab, R.drawable.mine_icon_tab};
    //选中时icon
    private int[] selectIcon = {R.drawable.logo_icon_tab, R.drawable.logo_tab_classify_sel, R.mipmap.logo_tab_circle_selected, R.drawable.cart_tab_sel, R.drawable.mine_tab_sel};


    @BindView(R.id.fl1)
    FrameLayout fl1;
    @BindView(R.id.main_root_view)
    RelativeLayout mainRootView;
    @BindView(R.id.rcl_view)
    RoundCornerLayout rclView;

    /**
     * Weak reference assigned in initView, so holders can reach the instance without keeping it
     * alive.
     */
    public static WeakReference<MainActivity> sRef;


    @Override
    protected void onResume() {
        isForeground = true;

        // Restarts timing for the current fragment, so the next page-view duration leaves out time
        // spent away from the screen.
        fragmentStartTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // If a video is full screen, back only leaves full screen and keeps the activity open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all video players once the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result on to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 成功与失败回调将在这个方法中实现
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant starts location through the presenter.
        mPresenter.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial the user is told to enable location in settings, sent to store selection, and
        // this screen finishes.
        T.show(mContext, "请在设置中打开定位权限");
        Intent intent = new Intent(mContext, SelectStoresHomeActivity.class);
        startActivity(intent);
        finish();
    }
}
