// Stands in for the app's real API gateway, which can't be had: the member friend circle (posts, likes, comments).
package gateway;

import gateway.GatewayServer.Call;
import gateway.GatewayServer.GwError;
import gateway.Store.Comment;
import gateway.Store.Post;
import gateway.Store.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static gateway.GatewayServer.fail;
import static gateway.GatewayServer.m;
import static gateway.GatewayServer.ok;
import static gateway.GatewayServer.slice;
import static gateway.GatewayServer.str;

final class CircleOps {
    private CircleOps() {
    }

    static void register(GatewayServer s) {
        s.on("community.post.queryPostList", c -> posts(c, false));
        s.on("community.post.myPostList", c -> posts(c, true));
        s.on("community.post.like", c -> like(c, true));
        s.on("community.post.unlike", c -> like(c, false));
        s.on("community.post.comment", CircleOps::comment);
        s.on("community.post.queryLevel1PostComment", CircleOps::level1);
        s.on("community.post.queryLevel2PostComment", CircleOps::level2);
        s.on("community.post.viewReport", c -> {
            post(c).viewCount++;
            return ok(m("success", true));
        });
        s.on("community.post.create", CircleOps::create);
        s.on("community.post.delete", CircleOps::delete);
    }

    /** {page, size} from the "pager" object the app sends. */
    static int[] pager(Call c, int def) {
        JsonElement e = c.p.get("pager");
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            return new int[]{Math.max(1, (int) StartOps.num(str(o, "page"))), Math.max(1, (int) StartOps.num(str(o, "size")))};
        }
        return new int[]{c.page(), c.size(def)};
    }

    static <T> Map<String, Object> listModel(List<T> all, int[] pg) {
        return m("size", pg[1], "total", all.size(), "page", pg[0], "isEnd", pg[0] * pg[1] >= all.size(), "list", slice(all, pg[0], pg[1]));
    }

    static Post post(Call c) {
        int id = c.i("postId", -1);
        for (Post p : c.st.posts) if (p.postId == id) return p;
        throw new GwError(-1, "动态不存在或已删除");
    }

    static String ago(long t) {
        long s = (System.currentTimeMillis() - t) / 1000;
        return s < 60 ? "刚刚" : s < 3600 ? s / 60 + "分钟前" : s < 86400 ? s / 3600 + "小时前" : s / 86400 + "天前";
    }

    static Map<String, Object> commentView(Comment cm) {
        return m("avatar", cm.avatar, "followAvatar", cm.followAvatar, "nickName", cm.nickName, "followNickName", cm.followNickName,
                "commentContent", cm.commentContent, "createTime", String.valueOf(cm.createTime), "publishTimeFormat", ago(cm.createTime),
                "postCommentId", cm.postCommentId, "userId", cm.userId, "followUserId", cm.followUserId);
    }

    static List<Comment> firstLevel(Post p) {
        List<Comment> r = new ArrayList<>();
        for (Comment cm : p.comments) if (cm.parentId == 0) r.add(cm);
        return r;
    }

    static Map<String, Object> postView(Call c, Post p, int comments) {
        User u = c.optUser();
        List<Object> cms = new ArrayList<>();
        for (Comment cm : slice(firstLevel(p), 1, Math.max(comments, 1))) if (comments > 0) cms.add(commentView(cm));
        String base = c.srv.url() + "/files/";
        List<String> img = new ArrayList<>(), vid = new ArrayList<>();
        for (String i : p.image) img.add(i.startsWith("http") ? i : base + i);
        for (String v : p.video) vid.add(v.startsWith("http") ? v : base + v);
        return m("postId", p.postId, "likeCount", (long) p.likes.size(), "commentCount", (long) p.comments.size(), "text", p.text,
                "publishTime", OrderOps.time(p.publishTime), "title", p.title, "publishTimeFormat", ago(p.publishTime), "tag", p.tag,
                "avatar", p.avatar, "nickName", p.nickName, "postComment", cms, "image", img, "video", vid, "location", p.location,
                "viewCount", p.viewCount, "linkUrl", p.linkUrl, "status", p.status, "type", p.type,
                "isLike", u != null && p.likes.contains(u.userId));
    }

    static Object posts(Call c, boolean mine) {
        User u = mine ? c.user() : c.optUser();
        int[] pg = pager(c, 20);
        List<Object> all = new ArrayList<>();
        for (int i = c.st.posts.size() - 1; i >= 0; i--) {
            Post p = c.st.posts.get(i);
            // status as the app reads it: 1 under review, 2 passed, 3 not passed; the feed holds passed posts only
            if (mine ? !p.userId.equals(u.userId) : p.status != 2 || !(p.shopId == null || p.shopId.isEmpty() || p.shopId.equals(c.s("shopId")) || c.s("shopId").isEmpty()))
                continue;
            all.add(postView(c, p, c.i("size", 3)));
        }
        return ok(listModel(all, pg));
    }

    static Object like(Call c, boolean on) {
        User u = c.user();
        Post p = post(c);
        if (on) p.likes.add(u.userId);
        else p.likes.remove(u.userId);
        return ok(m("likeCount", String.valueOf(p.likes.size())));
    }

    static Object comment(Call c) {
        User u = c.user();
        Post p = post(c);
        String text = c.s("commentContent").trim();
        if (text.isEmpty()) return fail(-1, "评论内容不能为空");
        Comment cm = new Comment();
        cm.postCommentId = (int) c.st.seq();
        cm.postId = p.postId;
        cm.userId = u.userId;
        cm.nickName = u.nickName;
        cm.avatar = u.avatar;
        cm.commentContent = text;
        cm.createTime = System.currentTimeMillis();
        int reply = c.i("postCommentId", 0);
        if (reply > 0) {
            Comment to = null;
            for (Comment x : p.comments) if (x.postCommentId == reply) to = x;
            if (to == null) return fail(-1, "评论不存在");
            cm.parentId = to.parentId == 0 ? to.postCommentId : to.parentId;
            cm.followUserId = to.userId;
            cm.followNickName = to.nickName;
            cm.followAvatar = to.avatar;
        }
        p.comments.add(cm);
        return ok(m("postCommentId", String.valueOf(cm.postCommentId)));
    }

    static List<Object> replies(Post p, int parent) {
        List<Object> r = new ArrayList<>();
        for (Comment cm : p.comments) if (cm.parentId == parent) r.add(commentView(cm));
        return r;
    }

    static Object level1(Call c) {
        Post p = post(c);
        int[] pg = pager(c, 10);
        List<Object> all = new ArrayList<>();
        for (Comment cm : firstLevel(p)) {
            List<Object> rs = replies(p, cm.postCommentId);
            all.add(m("firstLevelComment", commentView(cm), "secondLevelComment", slice(rs, 1, Math.max(1, c.i("size", 3)))));
        }
        return ok(listModel(all, pg));
    }

    static Object level2(Call c) {
        int id = c.i("postCommentId", -1);
        for (Post p : c.st.posts)
            for (Comment cm : p.comments)
                if (cm.postCommentId == id) return ok(listModel(replies(p, id), pager(c, 10)));
        return fail(-1, "评论不存在");
    }

    static List<String> strings(Call c, String k) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : c.arr(k)) r.add(e.getAsString());
        return r;
    }

    static Object create(Call c) {
        User u = c.user();
        Post p = new Post();
        p.text = c.s("text");
        p.image = strings(c, "image");
        p.video = strings(c, "video");
        if (p.text.trim().isEmpty() && p.image.isEmpty() && p.video.isEmpty()) return fail(-1, "请输入内容或添加图片");
        for (String id : p.image) if (!c.st.files.containsKey(id)) return fail(-1, "图片未上传成功");
        for (String id : p.video) if (!c.st.files.containsKey(id)) return fail(-1, "视频未上传成功");
        p.postId = (int) c.st.seq();
        p.userId = u.userId;
        p.nickName = u.nickName;
        p.avatar = u.avatar;
        p.shopId = c.s("shopId");
        p.publishTime = System.currentTimeMillis();
        // no reviewer here: a post passes at once (status 2); type 1 is an official post, users' posts are type 2
        p.status = 2;
        p.type = 2;
        JsonElement loc = c.p.get("location");
        if (loc != null && loc.isJsonObject())
            p.location = m("desc", str(loc.getAsJsonObject(), "desc"), "lat", str(loc.getAsJsonObject(), "lat"), "lon", str(loc.getAsJsonObject(), "lon"))
                    .entrySet().stream().collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, e -> String.valueOf(e.getValue())));
        c.st.posts.add(p);
        GatewayServer.LOG.info("post " + p.postId + " by " + u.userId);
        return ok(m("success", true));
    }

    static Object delete(Call c) {
        User u = c.user();
        Post p = post(c);
        if (!p.userId.equals(u.userId)) return fail(-1, "只能删除自己的动态");
        c.st.posts.remove(p);
        return ok(m("success", true));
    }
}
