/*
 * Robolectric tests of the friend circle screens: the feed fragment, the post detail with its
 * replies dialog, publishing with a photo and a place, and the my-posts list. feed() shows the
 * feed fragment in a bare host. row() finds a post's row by its postId after forcing a layout. The
 * tests act on that row by clicks or editor actions, then check both the on-screen text and what
 * the gateway returns to callOp queries. The @Before method sets shop 362 as the home shop, so
 * each feed starts there unless a test switches shops.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.ui.activity.WebViewActivity;
import com.bellavo.daojia.ui.friendcircle.CameraActivity;
import com.bellavo.daojia.ui.friendcircle.PublishActivity;
import com.bellavo.daojia.ui.friendcircle.detail.FriendCircleCommentDialog;
import com.bellavo.daojia.ui.friendcircle.detail.FriendCircleDetailActivity;
import com.bellavo.daojia.ui.friendcircle.fragmentpage.FriendCircleAdapter;
import com.bellavo.daojia.ui.friendcircle.fragmentpage.FriendCircleFragment;
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome;
import com.bellavo.daojia.ui.friendcircle.mypost.FriendCircleMyPostActivity;
import com.bellavo.daojia.utils.AppPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the friend circle (tab 2): browse, like, comment and reply, publish, my posts, delete. */
public class FriendCircleTest extends AppTest {

    /**
     * Runs before each test. The browse test later switches to shop 363 on its own.
     */
    @Before
    public void atShop362() {
        AppPrefs.getInstance().putString("home_shop_id", "362");
    }

    /** Tab 2 of MainActivity, in a plain host. */
    private static FriendCircleFragment feed() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FriendCircleFragment f = FriendCircleFragment.Companion.newInstance();
        // commitNow attaches the fragment synchronously, so the caller can read getView right
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static List<FriendCircleHome> rows(View root) {
        // Reads the adapter's backing list, which can hold a header entry besides posts. After the
        // shop switch in the browse test, 21 entries means the header plus 20 posts.
        return ((FriendCircleAdapter) ((RecyclerView) root.findViewById(R.id.rv_friend_list)).getAdapter()).getMData();
    }

    /** The row of post {@code postId} on a list screen, or null when the list lacks it. */
    private static View row(View root, int postId) {
        RecyclerView rv = root.findViewById(R.id.rv_friend_list);
        List<FriendCircleHome> data = rows(root);
        // Searches the data rather than the views, so a post is found even if its row has not been
        // bound yet. A null list or a missing id falls through to return null.
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.get(i).postId != postId) continue;
            // Layout is forced only on a match, so a view holder exists for that position before
            // it is looked up.
            layout(rv);
            return rv.findViewHolderForAdapterPosition(i).itemView;
        }
        return null;
    }

    private static void layout(View v) {
        // A fixed 1080 by 20000 size is tall enough for the RecyclerView to bind many rows at
        // once, so rows deep in the list have holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void send(EditText field, String text) {
        field.setText(text);
        // IME_ACTION_SEND submits the field the way the keyboard's send key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The post {@code postId} as the stand-in lists it (feed or my posts), or null. */
    private static JsonObject held(String api, String token, int postId) {
        // Asks for page 1 with size 50; the loop returns the first entry whose postId matches, or
        // null.
        JsonArray list = callOp(api, "{\"pager\":{\"page\":1,\"size\":50},\"size\":10}", token)
                .getAsJsonObject("result").getAsJsonObject("result").getAsJsonArray("list");
        for (JsonElement e : list) if (e.getAsJsonObject().get("postId").getAsInt() == postId) return e.getAsJsonObject();
        return null;
    }

    /** Job 21, browse: posts with pictures, without, with video; another shop's feed pages on. */
    @Test
    public void job21_feedShowsPicturesVideoAndPages() {
        View v = feed().getView();
        // Posts 1, 2 and 3 are the rows checked below: one with pictures, one with text only, and
        // one with video.
        View pic = row(v, 1), plain = row(v, 2), video = row(v, 3);
        assertEquals(View.VISIBLE, pic.findViewById(R.id.circleItemUserRecyclerView).getVisibility());
        assertTrue(textOf(pic).contains("今天的脐橙很甜") && textOf(pic).contains("鼓楼温泉店") && textOf(pic).contains("王师傅：") && textOf(pic).contains("买了两箱，确实好吃"));
        assertEquals("1", text(pic, R.id.circleItemLike));
        assertEquals(View.GONE, plain.findViewById(R.id.circleItemUserRecyclerView).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.circleItemUserLayoutVideo).getVisibility());
        assertEquals("土鸡蛋三人团，差一位！", text(plain, R.id.circleItemUserTitle));
        assertEquals(View.VISIBLE, video.findViewById(R.id.circleItemOfficialVideoPlay).getVisibility());
        assertEquals("到店自提怎么走", text(video, R.id.circleItemOfficialTitle));
        show("FriendCircleFragment", v, "circle-feed");
        // the official post's row, reused for a user post as scrolling does, keeps none of the official part's text
        RecyclerView rv = v.findViewById(R.id.rv_friend_list);
        // Rebinds the video row's holder with the text-only post's position, as recycling does;
        // the official title and subtitle must not survive that bind.
        rv.getAdapter().onBindViewHolder(rv.getChildViewHolder(video), rv.getChildAdapterPosition(plain));
        assertFalse(textOf(video).contains("到店自提怎么走") || textOf(video).contains("一分钟看懂门店自提流程"));

        String token = loginAs("13800000003");
        // Adds 20 posts to shop 363; with the one post 363 already sees, that makes the 21 in the
        // comment below.
        for (int i = 0; i < 20; i++) callOp("community.post.create", "{\"text\":\"363店第" + i + "条\",\"shopId\":\"363\"}", token);
        AppPrefs.getInstance().putString("home_shop_id", "363");
        // Posting sel_shop on RxBus after changing home_shop_id makes the feed reload for shop
        // 363.
        RxBus.get().post("sel_shop", new CityNearByShopResp());
        waitFor(() -> rows(v).size() == 21); // the header and page 1: 20 of the 21 posts shop 363 sees
        com.scwang.smartrefresh.layout.SmartRefreshLayout srl = v.findViewById(R.id.srl_refresh);
        // Loading more fetches page 2, which adds the one remaining post (22 entries); after that,
        // load more is switched off because nothing is left.
        assertTrue(srl.autoLoadMore());
        waitFor(() -> rows(v).size() == 22);
        assertFalse(srl.isEnableLoadMore());
    }

    /** Job 21, like: a tap likes, the count follows and the stand-in keeps it per user; a second tap unlikes. */
    @Test
    public void job21_likeAndUnlikeFromTheFeed() {
        String token = loginAs("13800000001");
        View v = feed().getView();
        TextView like = row(v, 2).findViewById(R.id.circleItemLike);
        assertEquals("0", like.getText().toString());
        like.performClick();
        assertEquals("1", like.getText().toString());
        // Likes are kept per user: the liker sees isLike true.
        assertTrue(held("community.post.queryPostList", token, 2).get("isLike").getAsBoolean());
        // The other user sees a likeCount of 1 but isLike false.
        JsonObject seenByOther = held("community.post.queryPostList", loginAs("13800000003"), 2);
        assertEquals(1, seenByOther.get("likeCount").getAsInt());
        assertFalse(seenByOther.get("isLike").getAsBoolean());
        // The loginAs call for the other user replaced the stored key_token, so the liker's token
        // is put back before the second tap.
        AppPrefs.getInstance().putString("key_token", token);
        like.performClick();
        assertEquals("0", like.getText().toString());
        assertEquals(0, held("community.post.queryPostList", token, 2).get("likeCount").getAsInt());
    }

    /** Job 21, comment: a first-level comment, a reply under a comment, and a reply to a reply in the replies dialog. */
    @Test
    public void job21_commentAndReplyOnThePostDetail() {
        String other = loginAs("13800000001");
        // Another user adds two replies under comment 11 of post 1 before the detail opens. The
        // first comment therefore shows two second-level entries.
        for (String t : new String[]{"在哪家店买的？", "我也想要"})
            callOp("community.post.comment", "{\"postId\":1,\"postCommentId\":11,\"commentContent\":\"" + t + "\"}", other);
        String token = loginAs("13800000002");
        FriendCircleFragment f = feed();
        // The comment button on the feed row opens the post detail.
        row(f.getView(), 1).findViewById(R.id.circleItemComment).performClick();
        FriendCircleDetailActivity detail = (FriendCircleDetailActivity) follow(f.getActivity(), FriendCircleDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.rcv_recommend);
        layout(comments);
        View first = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("买了两箱，确实好吃", text(first, R.id.tv_comment));
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.ll_sec_comment)).getChildCount());

        EditText input = detail.findViewById(R.id.et_comment);
        // A send with no reply target posts a first-level comment.
        send(input, "谢谢大家捧场");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        layout(comments);
        first = comments.findViewHolderForAdapterPosition(1).itemView; // the new comment went on top
        // Tapping reply under a comment puts its author's name into the hint, and the next send
        // goes as a reply to that comment.
        first.findViewById(R.id.ll_reply).performClick();
        assertEquals("回复：王师傅", input.getHint().toString());
        send(input, "鼓楼温泉店就有");
        JsonArray held = callOp("community.post.queryLevel1PostComment", "{\"postId\":1,\"size\":10,\"pager\":{\"page\":1,\"size\":20}}", token)
                .getAsJsonObject("result").getAsJsonObject("result").getAsJsonArray("list");
        // The gateway now lists two first-level comments, and the new one comes second.
        assertEquals(2, held.size());
        assertEquals("谢谢大家捧场", held.get(1).getAsJsonObject().getAsJsonObject("firstLevelComment").get("commentContent").getAsString());
        // The reply is the third second-level entry (index 2) of the first comment, after the two
        // seeded ones; its followNickName is the name of the comment's author.
        JsonObject reply = held.get(0).getAsJsonObject().getAsJsonArray("secondLevelComment").get(2).getAsJsonObject();
        assertEquals("鼓楼温泉店就有", reply.get("commentContent").getAsString());
        assertEquals("陈阿姨", reply.get("nickName").getAsString());
        assertEquals("王师傅", reply.get("followNickName").getAsString());

        // Laying out again rebinds the rows after the reply before the more button is tapped.
        layout(comments);
        first = comments.findViewHolderForAdapterPosition(1).itemView;
        first.findViewById(R.id.ll_more_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FriendCircleCommentDialog);
        RecyclerView replies = dialog.findViewById(R.id.rlv_comment_list);
        layout(replies);
        // Three replies: the two seeded ones plus the one just sent.
        assertEquals(3, replies.getAdapter().getItemCount());
        replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_reply).performClick();
        EditText dialogInput = dialog.findViewById(R.id.et_comment);
        // Replying inside the dialog targets the reply's author, whose name shows in the dialog's
        // own hint.
        assertEquals("回复：林小鲜", dialogInput.getHint().toString());
        send(dialogInput, "温泉店，下午还有");
        assertEquals(4, replies.getAdapter().getItemCount());
        // The new reply is the fourth level-2 entry of comment 11, following the author it
        // answered.
        JsonObject last = callOp("community.post.queryLevel2PostComment", "{\"postCommentId\":11,\"pager\":{\"page\":1,\"size\":20}}", token)
                .getAsJsonObject("result").getAsJsonObject("result").getAsJsonArray("list").get(3).getAsJsonObject();
        assertEquals("温泉店，下午还有", last.get("commentContent").getAsString());
        assertEquals("林小鲜", last.get("followNickName").getAsString());
    }

    /** Job 21, publish: nothing to post is refused; text, a photo (file token, upload) and a place are stored and show in my posts. */
    @Test
    public void job21_publishWithPhotoAndPlaceShowsInMyPosts() {
        String token = loginAs("13800000001");
        FriendCircleFragment f = feed();
        f.getView().findViewById(R.id.tv_go_post).performClick();
        PublishActivity publish = (PublishActivity) follow(f.getActivity(), PublishActivity.class);
        // Submit checks run in order: the unticked agreement is refused first, then empty content.
        publish.findViewById(R.id.tv_publish_submit).performClick();
        assertEquals("请勾选谊品会员发布协议", ShadowToast.getTextOfLatestToast());
        publish.findViewById(R.id.fl_agreement_status).performClick();
        publish.findViewById(R.id.tv_publish_submit).performClick();
        assertEquals("您还未输入任何内容哦", ShadowToast.getTextOfLatestToast());

        RecyclerView pics = publish.findViewById(R.id.rv_publish_pic);
        layout(pics);
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_publish_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        // peek leaves the request in place, and its intent is used later to hand the camera's
        // result back to publish.
        Intent toCamera = shadowOf(publish).peekNextStartedActivityForResult().intent;
        CameraActivity camera = (CameraActivity) follow(publish, CameraActivity.class);
        withText(camera.getWindow().getDecorView(), "拍照").performClick();
        Intent snap = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The shot is answered with an 8x8 bitmap in the "data" extra, the form a camera app's
        // thumbnail result takes; the camera activity then finishes.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(camera).receiveResult(snap, Activity.RESULT_OK, photo);
        assertTrue(camera.isFinishing());
        // Forwards the camera's result code and intent to publish, as the framework would on
        // return.
        shadowOf(publish).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        publish.findViewById(R.id.ll_root_add_address).performClick();
        Intent toMap = shadowOf(publish).peekNextStartedActivityForResult().intent;
        WebViewActivity map = (WebViewActivity) follow(publish, WebViewActivity.class);
        WebView web = map.findViewById(R.id.web_view);
        // Feeding the callback URL to the map page's WebViewClient ends the picker. The
        // percent-encoded name and the latng pair become the chosen place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://tencentmap/callback?name=%E9%BC%93%E6%A5%BC%E6%B8%A9%E6%B3%89%E5%BA%97&addr=x&latng=26.0895,119.3001");
        shadowOf(publish).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("鼓楼温泉店", ((TextView) publish.findViewById(R.id.tv_address_name)).getText().toString());

        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("门口新开了早餐铺");
        publish.findViewById(R.id.tv_publish_submit).performClick();
        // Publishing runs asynchronously; the page finishes only after the post is stored.
        waitFor(publish::isFinishing);
        assertEquals("信息已提交审核，请耐心等待哦", ShadowToast.getTextOfLatestToast());

        JsonObject mine = callOp("community.post.myPostList", "{\"pager\":{\"page\":1,\"size\":20}}", token)
                .getAsJsonObject("result").getAsJsonObject("result").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("门口新开了早餐铺", mine.get("text").getAsString());
        // The stored post holds one image, the uploaded photo.
        assertEquals(1, mine.getAsJsonArray("image").size());
        assertEquals("鼓楼温泉店", mine.getAsJsonObject("location").get("desc").getAsString());
        // The latitude is the first number of the latng pair.
        assertEquals("26.0895", mine.getAsJsonObject("location").get("lat").getAsString());

        f.getView().findViewById(R.id.rl_my_post).performClick();
        FriendCircleMyPostActivity myPosts = (FriendCircleMyPostActivity) follow(f.getActivity(), FriendCircleMyPostActivity.class);
        // The new post's row is looked up in my posts by the postId the gateway returned.
        View row = row(myPosts.getWindow().getDecorView(), mine.get("postId").getAsInt());
        assertEquals("门口新开了早餐铺", text(row, R.id.circleItemUserTitle));
        assertEquals(View.VISIBLE, row.findViewById(R.id.circleItemUserRecyclerView).getVisibility());
        assertEquals("鼓楼温泉店", text(row, R.id.circleItemLocation));
        assertFalse(textOf(row).contains(text(row, R.id.circleItemOfficialTitle))); // a user's post hides the official part
        show("FriendCircleMyPostActivity", myPosts.getWindow().getDecorView(), "circle-my-posts");
    }

    /** Job 21, delete: a post deleted from my posts is gone from my posts, the feed, and the stand-in. */
    @Test
    public void job21_deleteMyPost() {
        String token = loginAs("13800000001");
        callOp("community.post.create", "{\"text\":\"今天不营业\",\"shopId\":\"362\"}", token);
        // The first entry of my posts is the post just created.
        int postId = callOp("community.post.myPostList", "{\"pager\":{\"page\":1,\"size\":20}}", token)
                .getAsJsonObject("result").getAsJsonObject("result").getAsJsonArray("list").get(0).getAsJsonObject().get("postId").getAsInt();
        FriendCircleFragment f = feed();
        // The post shows in the feed before it is deleted.
        assertNotNull(row(f.getView(), postId));
        f.getView().findViewById(R.id.rl_my_post).performClick();
        FriendCircleMyPostActivity myPosts = (FriendCircleMyPostActivity) follow(f.getActivity(), FriendCircleMyPostActivity.class);
        View root = myPosts.getWindow().getDecorView();
        row(root, postId).findViewById(R.id.circleItemDelete).performClick();
        // Idling the looper lets the confirm dialog appear before its positive button is pressed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Waits until the row is gone from both my posts and the feed, so the deletion also
        // reaches the feed fragment.
        waitFor(() -> row(root, postId) == null && row(f.getView(), postId) == null);
        assertNull(held("community.post.myPostList", token, postId));
        assertNull(held("community.post.queryPostList", token, postId));
    }
}
