// Stands in for the app's real API gateway, which can't be had: cart, order preview/creation, payment, orders, refunds, codes.
package gateway;

import gateway.GatewayServer.Call;
import gateway.GatewayServer.GwError;
import gateway.Store.CartLine;
import gateway.Store.Goods;
import gateway.Store.Line;
import gateway.Store.Order;
import gateway.Store.Promotion;
import gateway.Store.User;
import gateway.Store.UserCoupon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static gateway.GatewayServer.LOG;
import static gateway.GatewayServer.fail;
import static gateway.GatewayServer.m;
import static gateway.GatewayServer.ok;
import static gateway.GatewayServer.pageInfo;
import static gateway.GatewayServer.slice;
import static gateway.GatewayServer.str;
import static gateway.UserOps.yuan;

final class OrderOps {
    static final int FREE_SHIP_FROM = 9900, SHIP_FEE = 800;
    /** The cart's add-on (换购) activity: its goods are the seed goods tagged addOn. */
    static final String ADD_ON = "addOn";

    private OrderOps() {
    }

    static void register(GatewayServer s) {
        s.on("store.cart.list", OrderOps::cartList);
        s.on("store.cart.count", c -> ok(String.valueOf(count(c.st.cart(c.user(), c.shopId())))));
        s.on("store.cart.addGoods", OrderOps::addGoods);
        s.on("store.cart.putGoodsNum", OrderOps::putNum);
        s.on("store.cart.delGoods", OrderOps::delGoods);
        s.on("store.cart.selectGoods", c -> select(c, true));
        s.on("store.cart.deselectGoods", c -> select(c, false));
        s.on("store.cart.mini", OrderOps::mini);
        s.on("store.cart.comeAgainOrderToCart", OrderOps::buyAgain);
        s.on("store.order.preViewOrder", OrderOps::preview);
        s.on("store.order.createOrder", OrderOps::create);
        s.on("store.order.submitOrder", OrderOps::create);
        s.on("store.order.queryPayTypeList", c -> ok(payTypes(c.user())));
        s.on("store.order.paymentOrder", OrderOps::pay);
        s.on("store.order.queryOrderList", OrderOps::orderList);
        s.on("store.order.statusCount", OrderOps::statusCount);
        s.on("store.order.queryOrderDetail", c -> ok(detail(c, mine(c))));
        s.on("store.order.cancelOrder", OrderOps::cancel);
        s.on("store.order.confirmReceipt", OrderOps::confirm);
        s.on("store.order.pickUpList", OrderOps::pickUpList);
        s.on("store.order.generatePayCode", OrderOps::payCode);
        s.on("store.order.pageQuerySolitaireOrderListByActivityId", OrderOps::solitaireOrders);
        s.on("store.group.usergroupshare", OrderOps::groupShare);
        s.on("store.postsale.preViewRefundOrder", OrderOps::refundPreview);
        s.on("store.postsale.submitRefundOrder", OrderOps::refundSubmit);
        s.on("store.postsale.queryRefundRecordList", OrderOps::refundList);
        s.on("store.token.getFileToken", OrderOps::fileToken);
        s.on("community.file.getUploadToken", OrderOps::uploadToken);
    }

    // ---- cart

    static int count(List<CartLine> cart) {
        int n = 0;
        for (CartLine l : cart) n += l.num;
        return n;
    }

    static Goods goodsOrFail(Call c, String itemId) {
        Goods g = c.st.goods(itemId);
        if (g == null || !c.st.goodsOf(c.shopId()).contains(g)) throw new GwError(-1, "商品不存在或本店未售");
        if (StartOps.itemStatus(g) == 2) throw new GwError(-1, "商品已下架");
        return g;
    }

    static Object addGoods(Call c) {
        User u = c.user();
        Goods g = goodsOrFail(c, c.s("itemId"));
        int add = c.i("num", 1);
        List<CartLine> cart = c.st.cart(u, c.shopId());
        CartLine line = null;
        for (CartLine l : cart) if (l.itemId.equals(g.itemId)) line = l;
        int want = (line == null ? 0 : line.num) + add;
        if (want > g.stock) return fail(-1, "库存不足");
        if (line == null) {
            line = new CartLine();
            line.cartId = "c" + c.st.seq();
            line.itemId = g.itemId;
            line.activityId = c.s("activityId", null);
            cart.add(line);
        }
        line.num = want;
        line.selected = true;
        return ok(m("override", false, "quantity", line.num, "cartTotalCount", String.valueOf(count(cart)), "cartId", line.cartId));
    }

    static CartLine lineOf(List<CartLine> cart, String cartId) {
        for (CartLine l : cart) if (l.cartId.equals(cartId)) return l;
        throw new GwError(-1, "购物车商品不存在");
    }

    static Object putNum(Call c) {
        List<CartLine> cart = c.st.cart(c.user(), c.shopId());
        CartLine l = lineOf(cart, c.s("cartId"));
        int want = l.num + c.i("num", 0);
        Goods g = c.st.goods(l.itemId);
        if (want > g.stock) return fail(-1, "库存不足");
        if (want <= 0) cart.remove(l);
        else l.num = want;
        return ok(m("override", false, "quantity", Math.max(want, 0), "cartTotalCount", String.valueOf(count(cart)), "cartId", l.cartId));
    }

    static List<String> ids(Call c, String key) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : c.arr(key)) r.add(e.isJsonObject() ? str(e.getAsJsonObject(), "cartId") : e.getAsString());
        if (r.isEmpty() && !c.s(key).isEmpty() && !c.s(key).startsWith("[")) Collections.addAll(r, c.s(key).split(","));
        return r;
    }

    static Object delGoods(Call c) {
        List<CartLine> cart = c.st.cart(c.user(), c.shopId());
        List<String> ids = ids(c, "ids");
        cart.removeIf(l -> ids.contains(l.cartId) || ids.contains(l.itemId));
        return ok(m("cartTotalCount", String.valueOf(count(cart))));
    }

    static Object select(Call c, boolean on) {
        User u = c.user();
        List<String> ids = ids(c, "ids");
        for (Map.Entry<String, List<CartLine>> e : c.st.carts.entrySet())
            if (e.getKey().startsWith(u.userId + "|"))
                for (CartLine l : e.getValue()) if (ids.contains(l.cartId)) l.selected = on;
        return ok(m("success", true));
    }

    /** Totals of the selected lines: [goods total at sale price, discount (origin - sale), coupon]. */
    static int[] totals(Call c, User u, List<CartLine> cart) {
        int total = 0, origin = 0;
        for (CartLine l : cart) {
            if (!l.selected) continue;
            Goods g = c.st.goods(l.itemId);
            total += g.salePrice * l.num;
            origin += Math.max(g.originPrice, g.salePrice) * l.num;
        }
        return new int[]{total, origin - total};
    }

    static Object cartList(Call c) {
        User u = c.user();
        List<CartLine> cart = c.st.cart(u, c.shopId());
        List<Object> items = new ArrayList<>(), unavailable = new ArrayList<>(), addOn = new ArrayList<>();
        for (CartLine l : cart) {
            Goods g = c.st.goods(l.itemId);
            boolean ok = g.stock > 0 && StartOps.itemStatus(g) != 2;
            Map<String, Object> it = m("id", l.cartId, "itemId", g.itemId, "itemName", g.saleName, "num", l.num, "price", g.salePrice,
                    "originPrice", g.originPrice, "isChoose", l.selected && ok ? 1 : 0, "selected", l.selected && ok, "thumbnail", g.itemCover,
                    "extMessage", g.stock < l.num ? "库存仅剩" + g.stock + g.saleUnit : "", "categoryId", String.valueOf(g.categoryId),
                    "itemActivityBase", m("activityType", 0, "endTimestamp", 0L));
            // 换购 lines (added with the add-on activity) are listed in the add-on area, the rest in the shop's module
            (!ok ? unavailable : ADD_ON.equals(l.activityId) ? addOn : items).add(it);
        }
        int[] t = totals(c, u, cart);
        List<Object> modules = new ArrayList<>();
        if (!items.isEmpty()) modules.add(m("moduleDesc", m("moduleType", "2", "desc", "", "buttonDesc", "", "suitAllItem", 0), "item", items));
        List<Object> offered = new ArrayList<>();
        for (Goods g : StartOps.tagged(c, "addOn")) offered.add(m("itemId", g.itemId, "itemName", g.saleName, "price", g.salePrice,
                "originPrice", g.originPrice, "thumbnail", g.itemCover, "saleStock", g.stock, "itemStatus", StartOps.itemStatus(g)));
        int left = FREE_SHIP_FROM - t[0];
        List<Object> promos = new ArrayList<>();
        if (t[1] > 0) promos.add(m("desc", "商品优惠", "value", yuan(t[1])));
        return ok(m("cartModules", modules, "unavailableItems", unavailable,
                "additionalPurchase", m("tips", left > 0 ? "再买" + yuan(left) + "元可免配送费" : "已免配送费",
                        "moduleDesc", m("moduleType", "4", "desc", "加购以下商品，每样限1件", "activityId", ADD_ON), "item", addOn, "chosenItems", offered),
                "promotions", promos, "totalPrice", yuan(t[0]), "itemTotalPrice", yuan(t[0] + t[1]), "itemDiscountPrice", yuan(t[1]),
                "cartTotalCount", String.valueOf(count(cart)), "limitCartMsg", ""));
    }

    static Object mini(Call c) {
        User u = c.user();
        List<CartLine> cart = c.st.cart(u, c.shopId());
        int[] t = totals(c, u, cart);
        List<Object> promos = new ArrayList<>();
        if (t[1] > 0) promos.add(m("desc", "商品优惠", "value", yuan(t[1])));
        return ok(m("itemTotalPrice", yuan(t[0] + t[1]), "itemDiscountPrice", yuan(t[1]), "totalPrice", yuan(t[0]),
                "cartTotalCount", count(cart), "promotions", promos));
    }

    static Object buyAgain(Call c) {
        User u = c.user();
        Order o = c.st.order(c.s("orderId"));
        if (o == null || !o.userId.equals(u.userId)) return fail(-1, "订单不存在");
        String shop = c.s("currentShopId", o.shopId);
        List<CartLine> cart = c.st.cart(u, shop);
        int added = 0, missing = 0;
        for (Line l : o.lines) {
            Goods g = c.st.goods(l.itemId);
            if (g == null || g.stock <= 0 || StartOps.itemStatus(g) == 2 || !c.st.goodsOf(shop).contains(g)) {
                missing++;
                continue;
            }
            CartLine line = null;
            for (CartLine x : cart) if (x.itemId.equals(l.itemId)) line = x;
            if (line == null) {
                line = new CartLine();
                line.cartId = "c" + c.st.seq();
                line.itemId = l.itemId;
                cart.add(line);
            }
            line.num = Math.min(g.stock, line.num + l.quantity);
            line.selected = true;
            added++;
        }
        return ok(m("tips", missing == 0 ? "已加入购物车" : added + "件商品已加入购物车，" + missing + "件商品已售罄或下架"));
    }

    // ---- preview & create

    static final class Priced {
        List<Line> lines = new ArrayList<>();
        int total, origin, coupon, ship;
        List<String> promotionIds = new ArrayList<>();
        String couponDesc = "";

        int pay() {
            return Math.max(1, total - coupon + ship);
        }
    }

    static Priced price(Call c, User u) {
        Priced p = new Priced();
        String shop = c.shopId();
        String activity = c.s("activityId");
        for (JsonElement e : c.arr("items")) {
            JsonObject it = e.getAsJsonObject();
            Goods g = c.st.goods(str(it, "itemId"));
            if (g == null || !c.st.goodsOf(shop).contains(g)) throw new GwError(-1, "商品不存在或本店未售");
            int q = (int) StartOps.num(str(it, "quantity"));
            if (q <= 0) throw new GwError(-1, "购买数量有误");
            if (q > g.stock || StartOps.itemStatus(g) == 2) throw new GwError(-1, g.saleName + " 库存不足");
            Line l = new Line();
            l.itemId = g.itemId;
            l.itemName = g.saleName;
            l.image = g.itemCover;
            l.saleUnit = g.saleUnit;
            l.spec = g.saleSpecDesc;
            boolean act = g.activityPrice > 0 && g.activityId != null && (g.activityId.equals(str(it, "activityId")) || g.activityId.equals(activity));
            l.unitPrice = act ? g.activityPrice : g.salePrice;
            l.quantity = q;
            p.lines.add(l);
            p.total += l.unitPrice * q;
            p.origin += Math.max(g.originPrice, l.unitPrice) * q;
        }
        if (p.lines.isEmpty()) throw new GwError(-1, "请选择商品");
        List<String> wanted = new ArrayList<>();
        for (JsonElement e : c.arr("promotionIds")) wanted.add(e.getAsString());
        UserCoupon best = null;
        for (UserCoupon uc : UserOps.validCoupons(c, u)) {
            Promotion pr = c.st.promotion(uc.promotionId);
            if (!applies(pr, p) || (!wanted.isEmpty() && !wanted.contains(pr.promotionId))) continue;
            if (best == null || pr.promotionFee > c.st.promotion(best.promotionId).promotionFee) best = uc;
        }
        if (best != null) {
            Promotion pr = c.st.promotion(best.promotionId);
            p.coupon = Math.min(pr.promotionFee, p.total - 1);
            p.promotionIds.add(pr.promotionId);
            p.couponDesc = pr.promotionName;
        }
        p.ship = "2".equals(c.s("shipType")) && p.total < FREE_SHIP_FROM ? SHIP_FEE : 0;
        return p;
    }

    static boolean applies(Promotion pr, Priced p) {
        int base = 0;
        for (Line l : p.lines) if (pr.itemIds.isEmpty() || pr.itemIds.contains(l.itemId)) base += l.unitPrice * l.quantity;
        return base > 0 && base >= pr.promotionThresholdFee;
    }

    static List<Object> payTypes(User u) {
        return new ArrayList<>(java.util.Arrays.asList(
                m("payType", "4", "payName", "余额支付", "payBalance", u.balance, "state", UserOps.frozenLeft(u) > 0 ? 1 : 0,
                        "hasPayPwd", u.payPwd != null, "isDefault", u.balance > 0),
                m("payType", "2", "payName", "微信支付", "payBalance", 0, "state", 0, "hasPayPwd", false, "isDefault", u.balance <= 0),
                m("payType", "1", "payName", "支付宝支付", "payBalance", 0, "state", 0, "hasPayPwd", false, "isDefault", false)));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    static List<Object> pickUpDates(Store.Shop shop) {
        List<Object> r = new ArrayList<>();
        String range = (shop == null ? "08:00" : shop.openTime) + "-" + (shop == null ? "21:00" : shop.closeTime);
        long tomorrow = StartOps.endOfDay();
        for (int i = 0; i < 3; i++) {
            long t = tomorrow + i * 86400000L;
            r.add(m("date", day(t), "timestamp", String.valueOf(t), "timeRanges", Collections.singletonList(range)));
        }
        return r;
    }

    static Object preview(Call c) {
        User u = c.user();
        Priced p;
        try {
            p = price(c, u);
        } catch (GwError e) {
            return fail(e.code, e.getMessage());
        }
        List<Object> goods = new ArrayList<>();
        int qty = 0;
        for (Line l : p.lines) {
            qty += l.quantity;
            goods.add(m("imgUrl", l.image, "itemId", l.itemId, "itemName", l.itemName, "quantity", l.quantity, "shopId", c.shopId(),
                    "saleUnit", l.saleUnit, "skuName", l.spec, "unitPrice", l.unitPrice, "canPost", true));
        }
        List<Object> promos = new ArrayList<>();
        for (UserCoupon uc : UserOps.validCoupons(c, u)) {
            Promotion pr = c.st.promotion(uc.promotionId);
            promos.add(m("promotionId", pr.promotionId, "promotionName", pr.promotionName, "promotionFee", String.valueOf(pr.promotionFee),
                    "promotionDesc", pr.promotionDesc, "couponName", pr.promotionName, "couponFee", pr.promotionFee,
                    "promotionEndDate", UserOps.date(uc.endTime), "couponValidDate", UserOps.date(uc.endTime), "isAvaiable", applies(pr, p), "discountedPrice", pr.promotionFee,
                    "reason", applies(pr, p) ? "" : "未满足使用门槛"));
        }
        Store.Shop shop = c.st.shop(c.shopId());
        List<Object> discounts = new ArrayList<>();
        if (p.coupon > 0) discounts.add(m("discountName", "优惠券", "discountPrice", p.coupon));
        List<Object> dates = pickUpDates(shop);
        return ok(m("activityId", c.s("activityId"), "discountPrice", p.coupon, "extPrice", 0, "itemPrice", p.origin, "payPrice", p.pay(),
                "shipPrice", p.ship, "totalPrice", p.total, "previewItemVO", m("goods", goods, "quantity", String.valueOf(qty),
                        "tradeType", c.s("tradeType", "0"), "couponName", p.couponDesc, "couponFee", p.coupon),
                "couponDesc", p.couponDesc, "couponPromotionId", p.promotionIds.isEmpty() ? "" : p.promotionIds.get(0),
                "couponPromotionIds", p.promotionIds, "promotionList", promos, "timestamp", String.valueOf(System.currentTimeMillis()),
                "pickUpDates", dates, "pickUpDate", ((Map<?, ?>) dates.get(0)).get("date"),
                "pickUpTips", shop == null ? "" : "请于提货日到 " + shop.shopName + " 自提", "getDateMin", ((Map<?, ?>) dates.get(0)).get("date"),
                "getDateMax", ((Map<?, ?>) dates.get(2)).get("date"), "payTypeList", payTypes(u), "activityDiscountList", discounts,
                "groupId", c.s("groupId"), "bargainPrice", 0));
    }

    static Object create(Call c) {
        User u = c.user();
        Order o = new Order();
        o.orderId = String.valueOf(System.currentTimeMillis() % 100000000L * 100 + c.st.seq() % 100);
        o.userId = u.userId;
        o.shopId = c.shopId();
        o.tradeType = String.valueOf(c.i("tradeType", 0)); // the app's interceptor re-sends ints as 1.0
        o.shipType = c.s("shipType", "1");
        o.payType = c.s("payType", "2");
        o.activityId = c.s("activityId", null);
        o.groupId = c.s("groupId", null);
        o.remark = c.s("remark");
        o.sharerId = c.s("shareUserId", null);
        o.createTime = System.currentTimeMillis();
        o.status = "UNPAID";
        if ("3".equals(o.tradeType)) {
            Store.GiftCardConfig card = null;
            for (Store.GiftCardConfig g : c.st.giftCardConfigs) if (g.cardId.equals(c.s("giftCardConfigId"))) card = g;
            if (card == null) return fail(-1, "礼品卡不存在");
            o.giftCardConfigId = card.cardId;
            Line l = new Line();
            l.itemId = card.cardId;
            l.itemName = card.name;
            l.unitPrice = card.price > 0 ? card.price : card.amount;
            l.quantity = 1;
            o.lines.add(l);
            o.itemPrice = o.payPrice = l.unitPrice;
        } else {
            Priced p;
            try {
                p = price(c, u);
            } catch (GwError e) {
                return fail(e.code, e.getMessage());
            }
            o.lines = p.lines;
            o.itemPrice = p.total;
            o.discountPrice = p.coupon;
            o.shipPrice = p.ship;
            o.payPrice = p.pay();
            o.promotionIds = p.promotionIds;
            o.pickUpDate = day(StartOps.endOfDay());
            for (Line l : o.lines) c.st.goods(l.itemId).stock -= l.quantity;
            for (String id : o.promotionIds) c.st.held(u, id).status = 2;
            List<CartLine> cart = c.st.cart(u, o.shopId);
            for (Line l : o.lines) cart.removeIf(x -> x.itemId.equals(l.itemId));
            if (o.groupId == null && c.st.goods(o.lines.get(0).itemId).has("group") && java.util.Arrays.asList("1", "2", "9").contains(o.tradeType)) o.groupId = o.orderId;
        }
        c.st.orders.add(o);
        LOG.info("order " + o.orderId + " created for " + u.userId + " pay " + o.payPrice);
        return ok(m("orderId", o.orderId, "groupId", o.groupId, "payPrice", String.valueOf(o.payPrice)));
    }

    // ---- pay

    static Object pay(Call c) {
        User u = c.user();
        Order o = c.st.order(c.s("orderId"));
        if (o == null || !o.userId.equals(u.userId)) return m("success", false, "error", m("code", -1, "message", "订单不存在"));
        if (!"UNPAID".equals(o.status)) return m("success", false, "error", m("code", -30802, "message", "订单状态已变更，无需支付"));
        int type = c.i("payType", 2);
        Map<String, Object> result = m("orderId", o.orderId, "payPrice", o.payPrice, "payType", type, "hasPayPwd", u.payPwd != null,
                "storeName", c.st.shop(o.shopId) == null ? "" : c.st.shop(o.shopId).shopName, "getDateMax", o.pickUpDate, "shopId", o.shopId,
                "isOrderSplit", false);
        if (type == 4) {
            if ("3".equals(o.tradeType)) return m("success", false, "error", m("code", -30802, "message", "充值订单不支持余额支付"));
            if (UserOps.frozenLeft(u) > 0) return m("success", false, "error", m("code", -30802, "message", "支付密码错误次数过多，余额已冻结"));
            if (u.payPwd == null) return m("success", false, "error", m("code", -30802, "message", "请先设置支付密码"));
            String pwd = UserOps.decrypt(c, c.s("encryptPwd"));
            if (pwd == null || !pwd.equals(u.payPwd)) {
                u.pwdErrors++;
                return m("success", false, "error", m("code", -30803, "message", "支付密码错误"),
                        "errorResult", m("verifyCount", Math.max(0, UserOps.MAX_PWD_ERRORS - u.pwdErrors)));
            }
            u.pwdErrors = 0;
            if (u.balance < o.payPrice) return m("success", false, "error", m("code", -30802, "message", "余额不足"));
            u.balance -= o.payPrice;
            paid(c, o, "4");
            LOG.info("order " + o.orderId + " paid from balance, " + u.userId + " balance now " + u.balance);
            return m("success", true, "result", result);
        }
        // WeChat / Alipay: the app hands these to the payment app; the order stays unpaid here.
        o.payType = String.valueOf(type);
        // The Alipay string and the WeChat fields carry no signature, no merchant id and a made-up
        // prepay id, unlike a real server's reply, whose parameters are signed as the Alipay and
        // WeChat Pay app SDKs require.
        if (type == 1) result.put("aliPayInfo", m("packages", "stand-in-unpaid&out_trade_no=" + o.orderId));
        else result.put("weChatPayInfo", m("nonceStr", Long.toHexString(UserOps.RANDOM.nextLong()), "paySign", "", "prepayId", "stand-in-" + o.orderId,
                "signType", "RSA", "partnerId", "", "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packages", "Sign=WXPay",
                "orderNum", o.orderId));
        return m("success", true, "result", result);
    }

    static void paid(Call c, Order o, String payType) {
        o.payType = payType;
        o.payTime = System.currentTimeMillis();
        o.mixCode = String.format("%08d", UserOps.RANDOM.nextInt(100000000));
        o.status = "1".equals(o.shipType) ? "UNPICKED" : "UNDELIVERED";
        for (Line l : o.lines) {
            Goods g = c.st.goods(l.itemId);
            if (g != null) g.sold += l.quantity;
        }
        if (o.groupId == null) return;
        List<Order> members = new ArrayList<>();
        for (Order x : c.st.orders) if (o.groupId.equals(x.groupId) && x.paid() && !"CANCELED".equals(x.status)) members.add(x);
        Goods g = c.st.goods(o.lines.get(0).itemId);
        boolean full = members.size() >= (g != null && g.groupPlanSize > 0 ? g.groupPlanSize : 2);
        for (Order x : members)
            if (full && "UNSHARED".equals(x.status) || x == o) x.status = full ? ("1".equals(x.shipType) ? "UNPICKED" : "UNDELIVERED") : "UNSHARED";
    }

    // ---- orders

    static Order mine(Call c) {
        User u = c.user();
        Order o = c.st.order(c.s("orderId"));
        if (o == null || !o.userId.equals(u.userId)) throw new GwError(-1, "订单不存在");
        return o;
    }

    static String statusDesc(String s) {
        switch (s) {
            case "UNPAID": return "待付款";
            case "UNSHARED": return "待分享";
            case "UNPICKED": return "待提货";
            case "UNDELIVERED": return "待发货";
            case "WAITINGDELIVERY": return "待收货";
            case "ARRIVED": return "已送达";
            case "COMPLETED": return "已完成";
            case "CANCELED": return "已取消";
            default: return s;
        }
    }

    static String time(long t) {
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static List<Object> lineViews(Order o) {
        List<Object> r = new ArrayList<>();
        for (Line l : o.lines) {
            Map<String, Object> rf = null;
            for (Map<String, Object> x : o.refunds) if (l.itemId.equals(x.get("itemId"))) rf = x;
            r.add(m("itemId", l.itemId, "itemName", l.itemName, "specDesc", l.spec, "specUnitDesc", l.saleUnit, "image", l.image, "itemImage", l.image,
                    "unitPrice", yuan(l.unitPrice), "currentUnitPrice", yuan(l.unitPrice), "quantity", String.valueOf(l.quantity),
                    "totalPrice", yuan(l.unitPrice * l.quantity), "merchantItemSkuId", l.itemId, "originPrice", yuan(l.unitPrice),
                    "refund", rf == null ? m("refundStatus", o.paid() && !"CANCELED".equals(o.status) ? "1" : "0", "showCsh", false)
                            : m("refundId", rf.get("refundId"), "refundStatus", "退款成功".equals(rf.get("statusDesc")) ? "4" : "3", "showCsh", false),
                    "refundList", new ArrayList<>(), "attributes", new ArrayList<>()));
        }
        return r;
    }

    static Map<String, Object> listView(Call c, Order o) {
        Store.Shop s = c.st.shop(o.shopId);
        List<String> imgs = new ArrayList<>();
        for (Line l : o.lines) if (l.image != null) imgs.add(l.image);
        return m("hpOrder", false, "shopName", s == null ? "" : s.shopName, "shopAddress", s == null ? "" : s.shopAddress,
                "orderStatusDesc", statusDesc(o.status), "itemImgs", imgs, "canPickUp", "UNPICKED".equals(o.status), "orderId", o.orderId,
                "orderStatus", o.status, "payPrice", yuan(o.payPrice), "tradeType", o.tradeType, "payAmount", o.payPrice,
                "merchantName", s == null ? "" : s.shopName, "items", lineViews(o), "canComeAgainOrder", !"3".equals(o.tradeType),
                "shipType", o.shipType, "orderTime", time(o.createTime));
    }

    static boolean inTab(Order o, String tab) {
        return tab.isEmpty() || "ALL".equals(tab) || tab.equals(o.status) || "WAITINGDELIVERY".equals(tab) && "ARRIVED".equals(o.status);
    }

    static List<Order> ordersOf(Call c, User u, String shipType) {
        List<Order> r = new ArrayList<>();
        for (int i = c.st.orders.size() - 1; i >= 0; i--) {
            Order o = c.st.orders.get(i);
            if (o.userId.equals(u.userId) && (shipType.isEmpty() || StartOps.num(shipType) == StartOps.num(o.shipType))) r.add(o);
        }
        return r;
    }

    static Object orderList(Call c) {
        User u = c.user();
        List<Order> all = new ArrayList<>();
        for (Order o : ordersOf(c, u, c.s("shipType"))) if (inTab(o, c.s("tab"))) all.add(o);
        int page = c.page(), size = c.size(10);
        List<Object> list = new ArrayList<>();
        for (Order o : slice(all, page, size)) list.add(listView(c, o));
        return ok(m("list", list, "page", page, "isEnd", page * size >= all.size()));
    }

    static Object statusCount(Call c) {
        User u = c.user();
        Map<String, Integer> n = new java.util.HashMap<>();
        int refunds = 0;
        for (Order o : ordersOf(c, u, c.s("shipType"))) {
            n.merge(o.status, 1, Integer::sum);
            refunds += o.refunds.size();
        }
        return ok(m("complete", String.valueOf(n.getOrDefault("COMPLETED", 0)), "retuning", String.valueOf(refunds),
                "unPay", String.valueOf(n.getOrDefault("UNPAID", 0)), "unShare", String.valueOf(n.getOrDefault("UNSHARED", 0)),
                "unTake", String.valueOf(n.getOrDefault("UNPICKED", 0)), "toBeShip", String.valueOf(n.getOrDefault("UNDELIVERED", 0)),
                "toBeReceipt", String.valueOf(n.getOrDefault("WAITINGDELIVERY", 0) + n.getOrDefault("ARRIVED", 0)), "refundCount", String.valueOf(refunds)));
    }

    static Map<String, Object> detail(Call c, Order o) {
        Map<String, Object> v = listView(c, o);
        Store.Shop s = c.st.shop(o.shopId);
        List<Object> discounts = new ArrayList<>();
        if (o.discountPrice > 0) discounts.add(m("discountName", "优惠券", "discountPrice", o.discountPrice));
        int refunded = 0;
        for (Map<String, Object> r : o.refunds) refunded += (Integer) r.get("money");
        v.putAll(m("canCancel", "UNPAID".equals(o.status) || "UNPICKED".equals(o.status) || "UNDELIVERED".equals(o.status),
                "status", o.status, "shopTel", s == null ? "" : s.phone, "mixCode", "UNPICKED".equals(o.status) ? o.mixCode : "",
                "totalPrice", yuan(o.itemPrice), "discountPrice", yuan(o.discountPrice), "refundPrice", yuan(refunded),
                "payTime", time(o.payTime), "pickUpTime", o.pickUpDate, "completeTime", time(o.completeTime),
                "pickUpTips", s == null ? "" : "营业时间 " + s.openTime + "-" + s.closeTime, "pickUpStatus", "UNPICKED".equals(o.status) ? "1" : "0",
                "orderStatusRemark", "", "shopLat", s == null ? "" : s.shopLat, "shopLng", s == null ? "" : s.shopLng, "bargainPrice", "0",
                "activityDiscountList", discounts, "deliveryNo", "", "remark", o.remark, "notice", m("have", false)));
        return v;
    }

    static void release(Call c, Order o) {
        for (Line l : o.lines) {
            Goods g = c.st.goods(l.itemId);
            if (g != null) g.stock += l.quantity;
        }
        for (String id : o.promotionIds) {
            UserCoupon uc = c.st.held(c.st.users.get(o.userId), id);
            if (uc != null) uc.status = 1;
        }
    }

    static Object cancel(Call c) {
        Order o = mine(c);
        if (!"UNPAID".equals(o.status) && !"UNPICKED".equals(o.status) && !"UNDELIVERED".equals(o.status)) return fail(-1, "当前订单不可取消");
        if (o.paid() && "4".equals(o.payType)) c.st.users.get(o.userId).balance += o.payPrice;
        if (!"3".equals(o.tradeType)) release(c, o);
        o.status = "CANCELED";
        return ok(true);
    }

    static Object confirm(Call c) {
        Order o = mine(c);
        if (!"UNPICKED".equals(o.status) && !"WAITINGDELIVERY".equals(o.status) && !"UNDELIVERED".equals(o.status) && !"ARRIVED".equals(o.status))
            return fail(-1, "当前订单不可确认收货");
        o.status = "COMPLETED";
        o.completeTime = System.currentTimeMillis();
        return ok(m("success", true));
    }

    static Object pickUpList(Call c) {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Order o : ordersOf(c, u, "1"))
            if ("UNPICKED".equals(o.status)) {
                Store.Shop s = c.st.shop(o.shopId);
                List<String> imgs = new ArrayList<>();
                for (Line l : o.lines) imgs.add(l.image);
                list.add(m("mixCode", o.mixCode, "canPickUp", true, "pickUpDateDesc", "提货日 " + o.pickUpDate, "pickUpDate", o.pickUpDate,
                        "shopAddress", s == null ? "" : s.shopAddress, "shopName", s == null ? "" : s.shopName, "itemImgs", imgs,
                        "orderId", o.orderId, "shopLat", s == null ? "" : s.shopLat, "shopLng", s == null ? "" : s.shopLng));
            }
        return ok(m("list", list));
    }

    static Object payCode(Call c) {
        User u = c.user();
        long frozen = UserOps.frozenLeft(u);
        String code = frozen > 0 ? "" : "88" + String.format("%016d", Math.abs(UserOps.RANDOM.nextLong()) % 10000000000000000L);
        return ok(m("payCode", code, "frozeLeftTime", String.valueOf(frozen), "state", frozen > 0 ? "1" : "0",
                "stateDesc", frozen > 0 ? "余额已冻结" : "可用", "expireLeftTime", 60));
    }

    static Object solitaireOrders(Call c) {
        List<Object> all = new ArrayList<>();
        for (int i = c.st.orders.size() - 1; i >= 0; i--) {
            Order o = c.st.orders.get(i);
            if (!c.s("activityId").equals(o.activityId) || !o.paid()) continue;
            User u = c.st.users.get(o.userId);
            List<Object> pairs = new ArrayList<>();
            for (Line l : o.lines) pairs.add(m("itemName", l.itemName, "quantity", l.quantity));
            all.add(m("headImage", u == null ? "" : u.avatar, "shopName", c.st.shop(o.shopId) == null ? "" : c.st.shop(o.shopId).shopName,
                    "userName", u == null ? "" : StartOps.mask(u.nickName), "itemPair", pairs));
        }
        int page = c.page(), size = c.size(10);
        return ok(m("orders", slice(all, page, size), "pageInfo", pageInfo(all.size(), page, size)));
    }

    static Object groupShare(Call c) {
        User u = c.user();
        String gid = c.s("userGroupId");
        List<Order> members = new ArrayList<>();
        for (Order o : c.st.orders) if (gid.equals(o.groupId) && !"CANCELED".equals(o.status)) members.add(o);
        if (members.isEmpty()) return fail(-1, "拼团不存在");
        Goods g = c.st.goods(members.get(0).lines.get(0).itemId);
        int plan = g.groupPlanSize > 0 ? g.groupPlanSize : 2;
        List<Object> users = new ArrayList<>();
        boolean joined = false;
        int paid = 0;
        for (Order o : members) {
            User mu = c.st.users.get(o.userId);
            if (o.paid()) paid++;
            if (o.userId.equals(u.userId)) joined = true;
            users.add(m("userAvatar", mu == null ? "" : mu.avatar, "isGroupOwner", o.orderId.equals(gid)));
        }
        return ok(m("groupUser", users, "groupPlanSize", plan, "groupLackUserCount", String.valueOf(Math.max(0, plan - paid)), "userGroupId", gid,
                "groupItemCover", g.itemCover, "groupItemName", g.saleName, "groupPrice", g.activityPrice, "groupItemId", g.itemId,
                "hasJoinedGroup", joined, "canJoinGroup", paid < plan ? "1" : "0", "groupStatus", paid >= plan ? 3 : 1,
                "groupLeftTime", StartOps.endOfDay(), "groupActivityId", g.activityId,
                "salePrice", g.salePrice, "activityStock", g.stock));
    }

    // ---- refunds

    static Line lineOf(Order o, String itemId) {
        for (Line l : o.lines) if (l.itemId.equals(itemId)) return l;
        throw new GwError(-1, "商品不存在");
    }

    static Object refundPreview(Call c) {
        Order o = mine(c);
        Line l = lineOf(o, c.s("itemId"));
        Store.Shop s = c.st.shop(o.shopId);
        List<Object> reasons = new ArrayList<>(), ratios = new ArrayList<>(), money = new ArrayList<>();
        String[] rs = {"商品质量问题", "商品与描述不符", "少件/漏发", "不想要了"};
        for (int i = 0; i < rs.length; i++) reasons.add(m("code", i + 1, "desc", rs[i]));
        for (int r : new int[]{25, 50, 75, 100}) ratios.add(m("ratio", r, "desc", r + "%"));
        int left = l.quantity - l.refunded;
        for (int q = 1; q <= left; q++)
            for (int r : new int[]{25, 50, 75, 100}) money.add(m("quantity", q, "ratio", r, "money", String.valueOf(l.unitPrice * q * r / 100)));
        return ok(m("refundItem", m("itemId", l.itemId, "itemName", l.itemName, "specDesc", l.spec, "specUnitDesc", l.saleUnit, "image", l.image,
                        "unitPrice", yuan(l.unitPrice), "quantity", left, "totalPrice", yuan(l.unitPrice * left), "shopId", o.shopId,
                        "refundList", new ArrayList<>()),
                "refundOrder", m("orderId", o.orderId, "itemId", l.itemId, "quantity", left, "remainQuantity", left),
                "refundReason", reasons, "refundRatio", ratios, "preRefundMoney", money,
                "shopInfo", m("shopId", o.shopId, "shopName", s == null ? "" : s.shopName, "shopAddress", s == null ? "" : s.shopAddress,
                        "shopTel", s == null ? "" : s.phone, "shopLat", s == null ? "" : s.shopLat, "shopLng", s == null ? "" : s.shopLng)));
    }

    static Object refundSubmit(Call c) {
        Order o = mine(c);
        if (!o.paid() || "CANCELED".equals(o.status)) return fail(-1, "订单未支付，无法申请退款");
        Line l = lineOf(o, c.s("itemId"));
        int q = c.i("quantity", 1), ratio = c.i("ratio", 100);
        if (q <= 0 || q > l.quantity - l.refunded) return fail(-1, "退款数量有误");
        l.refunded += q;
        int money = l.unitPrice * q * ratio / 100;
        String id = String.valueOf(c.st.seq());
        boolean back = "4".equals(o.payType);
        if (back) c.st.users.get(o.userId).balance += money;
        o.refunds.add(m("refundId", id, "itemId", l.itemId, "quantity", q, "ratio", ratio, "money", money, "reason", c.s("reason"),
                "reasonCode", c.i("reasonCode", 0), "screenshots", GatewayServer.GSON.fromJson(c.arr("screenshots"), List.class), "desc", c.s("desc"), "time", System.currentTimeMillis(), "statusDesc", back ? "退款成功" : "退款处理中"));
        LOG.info("refund " + id + " for order " + o.orderId + ": " + money);
        return ok(m("refundId", id));
    }

    static Object refundList(Call c) {
        User u = c.user();
        List<Object> all = new ArrayList<>();
        for (Order o : ordersOf(c, u, c.s("shipType")))
            for (Map<String, Object> r : o.refunds) {
                Line l = lineOf(o, (String) r.get("itemId"));
                Store.Shop s = c.st.shop(o.shopId);
                all.add(m("refundId", r.get("refundId"), "orderId", o.orderId, "merchantName", s == null ? "" : s.shopName,
                        "refundStatusDesc", r.get("statusDesc"), "payPrice", yuan((Integer) r.get("money")),
                        "items", Collections.singletonList(m("itemId", l.itemId, "itemName", l.itemName, "specDesc", l.spec, "specUnitDesc", l.saleUnit, "image", l.image, "itemImage", l.image,
                                "quantity", String.valueOf(r.get("quantity")), "unitPrice", yuan(l.unitPrice)))));
            }
        int page = c.page(), size = c.size(10);
        return m("success", true, "result", slice(all, page, size), "pageInfo", pageInfo(all.size(), page, size));
    }

    // ---- upload tokens

    static Object fileToken(Call c) {
        c.user();
        String t = "ft" + Long.toHexString(UserOps.RANDOM.nextLong());
        c.st.fileTokens.add(t);
        return ok(t);
    }

    static Object uploadToken(Call c) {
        c.user();
        String t = "ut" + Long.toHexString(UserOps.RANDOM.nextLong());
        String resId = "res" + c.st.seq();
        c.st.fileTokens.add(t);
        return ok(m("resId", resId, "endPoint", c.srv.url() + "/upload", "params", m("token", t, "resId", resId, "fileName", c.s("fileName"))));
    }
}
