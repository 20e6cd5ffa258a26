package com.bellavo.daojia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.receiver.UpdateReceiver;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.MipushTestActivity;
import com.bellavo.daojia.ui.activity.OrderListActivity;
import com.bellavo.daojia.ui.activity.RechargeActivity;
import com.bellavo.daojia.ui.activity.WebViewActivity;
import com.bellavo.daojia.flutter.MyFlutterActivity;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StringCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry points that are no screen: router, Flutter channels, push click, update receiver. */
public class EntryPointTest extends AppTest {

    @Before
    public void h5Hosts() {
        AppConstant.H5_HOST_MARKET = GlobalAPITools.getH5MarketHost();
        AppConstant.H5_PAGE_SQUARE = GlobalAPITools.getH5PageSquare();
    }

    /** Flutter channels, driven from the Dart end: a getter answers, a page name opens, "login" opens the login page and its result is replied. */
    @Test
    public void channel_flutterMethodAndMessageChannelsAnswer() {
        ((MyApplication) RuntimeEnvironment.getApplication()).initializeAll();
        AppPrefs.getInstance().putString("home_shop_id", "363");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageRouter.openPageByUrl(host, "yp://flutterEditInformationPage");
        Activity flutter = follow(host, MyFlutterActivity.class);
        BinaryMessenger dart = FlutterBoost.instance().getEngine().getDartExecutor().getDartEnd();
        MethodChannel method = new MethodChannel(dart, "com.yp.flutter.method/plugin");
        List<Object> answers = new ArrayList<>();
        method.invokeMethod("yp://flutterToNativeGetShopId", null, result(answers));
        assertEquals(Collections.singletonList("363"), answers);
        method.invokeMethod("yp://nativeGoodsPage", Collections.singletonMap("id", "1002"), result(answers));
        assertEquals("1002", shadowOf(flutter).getNextStartedActivity().getStringExtra("item_id"));

        List<String> replies = new ArrayList<>();
        new BasicMessageChannel<>(dart, "yp://BasicMessageChannelPlugin", StringCodec.INSTANCE).send("login", replies::add);
        Intent login = shadowOf(flutter).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(flutter).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList("1"), replies);
    }

    static MethodChannel.Result result(List<Object> into) {
        return new MethodChannel.Result() {
            public void success(Object r) { into.add(r); }
            public void error(String c, String m, Object d) { into.add("error " + m); }
            public void notImplemented() { into.add("notImplemented"); }
        };
    }

    /** Push click: MipushTestActivity routes the message's router_url from the top page, then closes. */
    @Test
    public void push_clickRoutesRouterUrl() {
        AppPrefs.getInstance().putString("home_merchantscope", "0");
        Robolectric.buildActivity(LoginActivity.class).setup();
        Activity push = Robolectric.buildActivity(MipushTestActivity.class,
                new Intent().putExtra("router_url", "yp://nativeGoodsPage?id=1003")).setup().get();
        assertTrue(push.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1003", next.getStringExtra("item_id"));
    }

    /** UpdateReceiver: this app's package replaced drops the cached update answer; another package's leaves it. */
    @Test
    public void receiver_packageReplacedClearsCachedUpdate() {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("key_update", "cached");
        // delivered as the system calls the receiver the manifest names
        new UpdateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        assertEquals("cached", cache.getAsString("key_update"));
        new UpdateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.bellavo.daojia")));
        assertNull(cache.getAsString("key_update"));
    }
}
