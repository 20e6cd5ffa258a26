// Stands in for the app's real API gateway, which can't be had: in-memory state seeded from gateway-seed.json.
package gateway;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
    // seeded
    List<City> cities = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Promotion> promotions = new ArrayList<>();
    List<GiftCardConfig> giftCardConfigs = new ArrayList<>();
    List<GiftCard> giftCards = new ArrayList<>();
    Map<String, User> users = new LinkedHashMap<>();
    Map<String, List<Content>> resources = new HashMap<>();
    List<String> hotWords = new ArrayList<>();
    Map<String, Object> notice = new HashMap<>();
    Map<String, Object> update = new HashMap<>();
    List<Post> posts = new ArrayList<>();
    List<Solitaire> solitaires = new ArrayList<>();

    // runtime
    final transient Map<String, String> smsCodes = new HashMap<>();
    /** Captcha challenges issued by usercenter.behavior.preProcess and not yet answered. */
    final transient Set<String> challenges = new HashSet<>();
    final transient Map<String, String> sessions = new HashMap<>();
    final transient Map<String, List<CartLine>> carts = new HashMap<>();
    final transient List<Order> orders = new ArrayList<>();
    final transient List<UserCoupon> userCoupons = new ArrayList<>();
    final transient Set<String> nonces = new HashSet<>();
    final transient Set<String> fileTokens = new HashSet<>();
    final transient Map<String, StoredFile> files = new HashMap<>();
    final transient Map<String, Map<String, Object>> couponTasks = new HashMap<>();
    final transient Map<String, Map<String, Object>> shareAccounts = new HashMap<>();
    final transient Map<String, Integer> hits = new HashMap<>();
    /** Analytics events received by dot.base.push, in the order they came (each as the app sent it). */
    final transient List<Map<String, Object>> dots = new ArrayList<>();
    transient KeyPair rsa;
    private final transient AtomicLong seq = new AtomicLong(1000);

    long seq() {
        return seq.incrementAndGet();
    }

    static Store load() {
        String res = System.getProperty("gateway.seed");
        try (InputStream in = res != null ? Files.newInputStream(Paths.get(res)) : open()) {
            Store s = GatewayServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
            s.rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            for (Post p : s.posts) for (Comment c : p.comments) c.postId = p.postId;
            return s;
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new IllegalStateException("gateway seed not readable", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/gateway-seed.json");
        return in != null ? in : Files.newInputStream(Paths.get("stubs/gateway/data/gateway-seed.json"));
    }

    Shop shop(String id) {
        for (Shop s : shops) if (s.id.equals(id)) return s;
        return null;
    }

    Goods goods(String itemId) {
        for (Goods g : goods) if (g.itemId.equals(itemId)) return g;
        return null;
    }

    List<Goods> goodsOf(String shopId) {
        List<Goods> r = new ArrayList<>();
        for (Goods g : goods) if (g.shops == null || g.shops.isEmpty() || g.shops.contains(shopId)) r.add(g);
        return r;
    }

    Promotion promotion(String id) {
        for (Promotion p : promotions) if (p.promotionId.equals(id)) return p;
        return null;
    }

    Order order(String orderId) {
        for (Order o : orders) if (o.orderId.equals(orderId)) return o;
        return null;
    }

    List<CartLine> cart(User u, String shopId) {
        return carts.computeIfAbsent(u.userId + "|" + shopId, k -> new ArrayList<>());
    }

    boolean isNewUser(User u) {
        if (u == null) return true;
        for (Order o : orders) if (o.userId.equals(u.userId) && o.paid()) return false;
        return true;
    }

    List<UserCoupon> couponsOf(User u) {
        List<UserCoupon> r = new ArrayList<>();
        if (u != null) for (UserCoupon c : userCoupons) if (c.userId.equals(u.userId)) r.add(c);
        return r;
    }

    UserCoupon held(User u, String promotionId) {
        for (UserCoupon c : couponsOf(u)) if (c.promotionId.equals(promotionId)) return c;
        return null;
    }

    static final class City {
        String code, realCode, name, merchantScope;
    }

    static final class Shop {
        String id, shopName, shopAddress, shopLat, shopLng, cityCode, cityName, realCode, merchantScope, status, phone,
                unifiedServePhone, shopCover, openTime, closeTime, merchantId, businessLicenseUrl;
        List<String> storageCapacityLabels;
        long businessDepartmentId, operationGroupId;
    }

    static final class Category {
        long categoryId;
        String name, bannerUrl, bannerJumpType, bannerJumpTypeValue;
        List<Category> secondCategory = new ArrayList<>();
    }

    static final class Goods {
        String itemId, saleName, itemTitle, itemCover, saleUnit, saleSpecDesc, description, producingArea;
        List<String> images = new ArrayList<>();
        List<String> shops = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        long categoryId;
        int salePrice, originPrice, stock, sold, activityPrice, groupPlanSize;
        String activityId;

        boolean has(String tag) {
            return tags.contains(tag);
        }
    }

    static final class Promotion {
        String promotionId, promotionName, promotionDesc, promotionTargetId, coverIcon;
        int promotionFee, promotionThresholdFee, promotionUserType, couponType, validDays, stock, promotionExtraType;
        List<String> itemIds = new ArrayList<>();
        List<String> scenes = new ArrayList<>();
    }

    static final class GiftCardConfig {
        String cardId, name, promotionDesc;
        int amount, price;
    }

    static final class GiftCard {
        String cardCode, boundBy;
        int amount;
    }

    static final class User {
        String userId, mobile, nickName, avatar, infoModifiedTime, payPwd, wxOpenId;
        int balance, pwdErrors;
        String lastLogin, shopId;
    }

    static final class Content {
        long contentId;
        JsonObject meta;
    }

    static final class Post {
        int postId, type, status;
        String userId, nickName, avatar, text, title, tag, linkUrl, shopId;
        long publishTime, viewCount;
        List<String> image = new ArrayList<>();
        List<String> video = new ArrayList<>();
        Map<String, String> location;
        Set<String> likes = new HashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int postCommentId, parentId, postId;
        String userId, nickName, avatar, followUserId, followNickName, followAvatar, commentContent;
        long createTime;
    }

    static final class Solitaire {
        String id, name, desc, startDate, endDate, endTime, pickUpDate;
        List<String> itemIds = new ArrayList<>();
    }

    static final class CartLine {
        String cartId, itemId, activityId;
        int num;
        boolean selected = true;
    }

    static final class Order {
        String orderId, userId, shopId, sharerId, status, tradeType, shipType, payType, activityId, groupId, remark, mixCode, pickUpDate;
        List<Line> lines = new ArrayList<>();
        List<String> promotionIds = new ArrayList<>();
        int itemPrice, discountPrice, shipPrice, payPrice;
        long createTime, payTime, completeTime;
        String giftCardConfigId;
        List<Map<String, Object>> refunds = new ArrayList<>();

        boolean paid() {
            return payTime > 0;
        }
    }

    static final class Line {
        String itemId, itemName, image, saleUnit, spec;
        int unitPrice, quantity, refunded;
    }

    static final class UserCoupon {
        String id, userId, promotionId;
        int status;
        long getTime, endTime;
    }

    static final class StoredFile {
        final String name, type;
        final byte[] data;

        StoredFile(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }
}
