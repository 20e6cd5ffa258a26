/*
 * Debug toolbox screen whose buttons show device and user values in a dialog that can copy them to
 * the clipboard. Other buttons save the "flutter_ip" and "flutter_proxy" values shown in a proxy
 * line, reset the coupon timer, or switch the backend environment. The environment switch and its
 * label appear only in debug builds. Picking an environment goes through a confirmation dialog
 * that clears all stored preferences, stores the new environment number, signs the user out and
 * ends the process, and initUI maps the stored number back to a label on start.
 */
package com.bellavo.daojia.ui.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.polling.AnalyseTimeLoad;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.retrofit.InterceptorUtil;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.AppUtils;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.SPUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

public class ToolsActivity extends BaseActivity {

    @BindView(R.id.test_tv3)
    TextView testTv3;
    @BindView(R.id.test_tv4)
    TextView apiName;
    @BindView(R.id.et_input_ip)
    EditText etInputIp;
    @BindView(R.id.et_input_poxy)
    EditText etInputPoxy;
    @BindView(R.id.tv_input_proxy)
    TextView tvInputProxy;

    private ClipboardManager cm;
    private ClipData mClipData;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("工具箱");
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initUI();
        // Outside debug builds both views are gone, so the environment list under test_tv3 cannot
        // be opened there.
        if (CommonUtil.isDebug()) {
            testTv3.setVisibility(View.VISIBLE);
            apiName.setVisibility(View.VISIBLE);
        } else {
            testTv3.setVisibility(View.GONE);
            apiName.setVisibility(View.GONE);
        }
        // Restores the values last saved by the test_tv8 button; both default to empty text.
        String ip = (String) SPUtils.get("flutter_ip", "");
        String proxy = (String) SPUtils.get("flutter_proxy", "");
        etInputIp.setText(ip);
        etInputPoxy.setText(proxy);
        tvInputProxy.setText("PROXY " + ip + ":" + proxy);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_tools;
    }

    /**
     * Butter Knife wires these ids to this method; test_tv4, the environment label, is not in the
     * list and so is not clickable.
     */
    @OnClick({R.id.test_tv0, R.id.test_tv1, R.id.test_tv2,
            R.id.test_tv3, R.id.test_tv5, R.id.test_tv6, R.id.test_tv7, R.id.test_tv8,
            R.id.test_tv9, R.id.test_tv10, R.id.test_coupons_dialog})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_tv0: {
                setClipData("DeviceId", InterceptorUtil.getDeviceId());
            }
            break;
            case R.id.test_tv1: {
                setClipData("用户手机号", UserInfoUtils.getUserMobile());
            }
            break;
            case R.id.test_tv2: {
                String userToken = UserInfoUtils.getUserToken();
                setClipData("用户token", userToken);
            }
            break;
            case R.id.test_tv3: {
                // The index picked here is passed straight to setApi, so this array order must
                // match the 0–4 numbers written there.
                String[] names = {"sit环境", "dev环境", "test环境", "pre环境", "正式环境"};//display text data
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择APP环境");
                builder.setItems(names, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        setApi(position);
                    }
                });
                builder.show();
                break;
            }
            case R.id.test_tv5: {
                setClipData("设备UUID", AppPrefs.getInstance().getString("device_uuid", ""));
            }
            break;
            case R.id.test_tv6: {
                String registrationID = "";
                setClipData("极光推送id", registrationID);
            }
            break;
            case R.id.test_tv7: {
                setClipData("获取当前版本号", AppUtils.getVersionName());
            }
            break;
            case R.id.test_tv8: {
                // Saves both fields, updates the proxy line and closes the screen.
                SPUtils.put("flutter_ip", etInputIp.getText().toString());
                SPUtils.put("flutter_proxy", etInputPoxy.getText().toString());
                tvInputProxy.setText("PROXY " + etInputIp.getText().toString() + ":" + etInputPoxy.getText().toString());
                finish();
            }
            break;
            case R.id.test_tv9: {

            }
            break;
            case R.id.test_tv10: {

            }
            break;
            case R.id.test_coupons_dialog: {
                // Writing -1 under "coupons_show_time" replaces any stored time before the screen
                // closes.
                AppPrefs.getInstance().putLong("coupons_show_time", -1L);
                finish();
            }
            break;
        }
    }

    /**
     * Shows title and text in a cancelable dialog. The negative button copies text as a plain-text
     * clip labelled "Label" and shows a toast, while the positive button only closes the dialog.
     */
    private void setClipData(String title, String text) {
        new AlertDialog.Builder(mContext).setTitle(title).setMessage(text)
                .setCancelable(true)
                .setNegativeButton("复制token", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        mClipData = ClipData.newPlainText("Label", text);
                        cm.setPrimaryClip(mClipData);

                        T.show("复制成功");
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).create().show();
    }

    private void setApi(int position) {
        new AlertDialog.Builder(mContext).setTitle("").setMessage("确定切换环境并退出应用？")
                .setNegativeButton("取消", null).setPositiveButton("确认", (dialog, which) -> {
            // AppPrefs is cleared before api_num is written, so the new choice survives the clear;
            // reversing the order would erase it. A position outside 0–4 writes nothing, which
            // leaves api_num unset after the clear.
            AppPrefs.getInstance().clear();
            if (position == 0) {
                apiName.setText("sit环境");
                AppPrefs.getInstance().putInt("api_num", 0);
            } else if (position == 1) {
                apiName.setText("dev环境");
                AppPrefs.getInstance().putInt("api_num", 1);
            } else if (position == 2) {
                apiName.setText("test环境");
                AppPrefs.getInstance().putInt("api_num", 2);
            } else if (position == 3) {
                apiName.setText("pre环境");
                AppPrefs.getInstance().putInt("api_num", 3);
            } else if (position == 4) {
                apiName.setText("正式环境");
                AppPrefs.getInstance().putInt("api_num", 4);
            }
            //时间测速 切换地址停止测速
            AnalyseTimeLoad.INSTANCE.stopTimer();
            //退出当前账户的登录
            UserInfoUtils.removeUserInfo(false);
            // Activities are finished first. The process kill is posted with a 100 ms delay on a
            // Handler bound to the current thread's looper, so it runs only after this click
            // handler returns.
            AppManager.getInstance().killAllActivity();
            new Handler().postDelayed(() -> {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }, 100);
        }).create().show();
    }

    private void initUI() {
        // An unset api_num reads as 4, and a value outside 0–4 leaves the label as it is in the
        // layout.
        int num = AppPrefs.getInstance().getInt("api_num", 4);
        if (num == 4) {
            apiName.setText("正式环境");
        } else if (num == 1) {
            apiName.setText("开发环境");
        } else if (num == 2) {
            apiName.setText("测试环境");
        } else if (num == 3) {
            apiName.setText("预发环境");
        } else if (num == 0) {
            apiName.setText("集成测试");
        }
    }
}
