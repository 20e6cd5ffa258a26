// Stands in for the app's real API gateway, which can't be had: start, resources, home, shops, categories, goods, search.
package gateway;

import gateway.GatewayServer.Call;
import gateway.Store.CartLine;
import gateway.Store.Content;
import gateway.Store.Goods;
import gateway.Store.Shop;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static gateway.GatewayServer.GSON;
import static gateway.GatewayServer.m;
import static gateway.GatewayServer.ok;
import static gateway.GatewayServer.pageInfo;
import static gateway.GatewayServer.slice;

final class StartOps {
    private StartOps() {
    }

    static void register(GatewayServer s) {
        s.on("ypsx.fe.appmanage.queryUpdate", StartOps::queryUpdate);
        s.on("appcenter.update.checkVersion", StartOps::checkVersion);
        s.on("store.app.appMarketSwitch", c -> ok(m("canUse", false, "tipsTimeInterval", "0")));
        s.on("merida.resource.queryContentsByResourceIdKeys", StartOps::contents);
        s.on("merida.resource.homepage.wetmarket", StartOps::wetMarket);
        s.on("merida.resource.saveHits", StartOps::saveHits);
        s.on("store.postal.queryIndexConfig", StartOps::postalConfig);
        s.on("store.index.queryIndexConfig", StartOps::indexConfig);
        s.on("store.shop.getShopById", c -> shopResult(c, c.s("id", c.s("merchantId"))));
        s.on("store.shop.getRecentShopList", StartOps::recentShops);
        s.on("store.shop.getUserLatestShop", StartOps::latestShop);
        s.on("store.shop.getOpeningCity", StartOps::openingCity);
        s.on("store.shop.queryAllocateAndNearByShop", StartOps::nearby);
        s.on("store.shop.queryShopByName", StartOps::shopByName);
        s.on("store.shop.getShopListV2", StartOps::shopListV2);
        s.on("store.shop.searchShop", StartOps::searchShop);
        s.on("store.index.bargainPriceActivity", StartOps::bargain);
        s.on("store.activity.queryNewUserSpecialUseLayout", StartOps::newUserLayout);
        s.on("store.index.queryGroupListV2", StartOps::groupV2);
        s.on("store.index.queryGroupList", StartOps::groupList);
        s.on("store.index.querySolitaireConfig", StartOps::solitaire);
        s.on("store.item.pageQueryItemListByActivityId", StartOps::solitaireItems);
        s.on("store.index.queryLimitedTimeHotSale", StartOps::hotSale);
        s.on("store.index.pageQueryLayoutDetail", StartOps::layoutDetail);
        s.on("store.item.querySearchWordsList", StartOps::hotWords);
        s.on("store.item.searchItemNameList", StartOps::searchNames);
        s.on("store.item.searchItemListByName", StartOps::searchItems);
        s.on("store.category.queryCategoryListV2", StartOps::categories);
        s.on("store.category.queryCategoryItemList", StartOps::categoryItems);
        s.on("store.item.queryItemDetail", StartOps::itemDetail);
        s.on("store.item.pageQueryItemRecommendList", StartOps::recommend);
        s.on("store.item.queryHotSaleItemList", StartOps::neighborBuy);
        s.on("store.item.pageQueryWetMarketSaleItemList", StartOps::wetMarketItems);
        s.on("store.item.queryBusinessLicenseUrl", StartOps::license);
        s.on("store.item.queryItemSharePic", c -> ok(m("itemId", c.s("itemId"), "shareImageUrl", c.srv.url() + "/share/" + c.s("itemId") + ".png")));
        s.on("store.activity.pageQueryActivityItem", c -> ok(GSON.toJson(slice(tagged(c, "bargain"), c.page(), c.size(10)))));
        s.on("store.activity.queryActivityInfo", c -> ok(GSON.toJson(m("activityId", c.s("activityId"), "items", tagged(c, "bargain").size()))));
    }

    // ---- start

    static Object queryUpdate(Call c) {
        String newest = String.valueOf(c.st.update.get("appVersion"));
        boolean newer = compareVersion(newest, c.s("appVersion", "0")) > 0;
        return m("forceUpdate", newer ? ((Number) c.st.update.getOrDefault("forceUpdate", 0)).intValue() : 0,
                "downloadUrl", newer ? c.st.update.get("downloadUrl") : "", "updateDesc", newer ? c.st.update.get("updateDesc") : "",
                "appVersion", newest);
    }

    static Object checkVersion(Call c) {
        String current = c.s("appVersion", c.s("version", c.appVersion));
        boolean newer = compareVersion(String.valueOf(c.st.update.get("appVersion")), current) > 0;
        int force = ((Number) c.st.update.getOrDefault("forceUpdate", 0)).intValue();
        return ok(m("status", newer ? (force == 1 ? "3" : "2") : "1", "updateInfo", c.st.update.get("updateDesc"),
                "newestVersion", c.st.update.get("appVersion"), "downloadUrl", c.st.update.get("downloadUrl")));
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Content> res(Call c, String type) {
        return c.st.resources.getOrDefault(type, new ArrayList<>());
    }

    static Map<String, Object> contentList(List<Content> list) {
        List<Object> out = new ArrayList<>();
        for (Content ct : list) out.add(m("contentId", ct.contentId, "metaValue", ct.meta.toString()));
        return m("contentList", out);
    }

    static Object contents(Call c) {
        Map<String, Object> r = m();
        for (JsonElement t : c.arr("configType")) r.put(t.getAsString(), contentList(res(c, t.getAsString())));
        return ok(r);
    }

    static Object wetMarket(Call c) {
        List<Content> list = res(c, "wetMarket");
        return ok(contentList(list.subList(0, Math.min(list.size(), c.i("size", list.size())))));
    }

    static Object saveHits(Call c) {
        String key = c.s("contentId") + "|" + c.s("skuId");
        c.st.hits.merge(key, 1, Integer::sum);
        return ok(m("success", true));
    }

    static Object postalConfig(Call c) {
        Map<String, Object> map = m();
        Map<String, Object> r = m("commonResource", m("commonResourceMap", map));
        for (JsonElement t : c.arr("configType")) {
            String type = t.getAsString();
            List<Object> rc = new ArrayList<>();
            for (Content ct : res(c, type)) rc.add(m("resourceJson", ct.meta.toString(), "endTime", System.currentTimeMillis() + 86400000L));
            map.put(type, m("resourceContent", rc));
            if (type.equals("skyEye") && !res(c, type).isEmpty()) {
                Content sky = res(c, type).get(0);
                r.put("skyEye", m("image", GatewayServer.str(sky.meta, "image"), "linkUrl", GatewayServer.str(sky.meta, "linkUrl"),
                        "title", GatewayServer.str(sky.meta, "title"), "resContentId", String.valueOf(sky.contentId)));
            }
        }
        return ok(r);
    }

    static Object indexConfig(Call c) {
        List<Object> banner = metas(c, "banner"), card = metas(c, "card"), nav = metas(c, "navigation");
        List<Object> record = new ArrayList<>();
        for (int i = c.st.orders.size() - 1; i >= 0 && record.size() < 10; i--) {
            Store.Order o = c.st.orders.get(i);
            Store.User u = c.st.users.get(o.userId);
            if (o.paid() && o.shopId.equals(c.shopId()) && u != null)
                record.add(m("userImage", u.avatar, "orderRecordTips", mask(u.nickName) + " 购买了 " + o.lines.get(0).itemName));
        }
        return ok(m("banner", banner, "card", card, "navigation", nav, "navigationInfo", nav, "postNavigationInfo", metas(c, "postNavigation"),
                "orderBuyRecord", record));
    }

    @SuppressWarnings("unchecked")
    static List<Object> metas(Call c, String type) {
        List<Object> r = new ArrayList<>();
        for (Content ct : res(c, type)) {
            Map<String, Object> mm = GSON.fromJson(ct.meta, Map.class);
            mm.put("contentId", type.equals("navigation") ? (Object) ct.contentId : String.valueOf(ct.contentId));
            r.add(mm);
        }
        return r;
    }

    static String mask(String name) {
        return name == null || name.isEmpty() ? "用户" : name.charAt(0) + "**";
    }

    // ---- shops

    static Object shopResult(Call c, String id) {
        Shop s = c.st.shop(id);
        return s == null ? GatewayServer.fail(-1, "门店不存在") : ok(shopView(c, s));
    }

    static Map<String, Object> shopView(Call c, Shop s) {
        double lat = num(c.s("latitude", c.s("lat"))), lng = num(c.s("longitude", c.s("lng")));
        float dist = lat == 0 && lng == 0 ? 0f : (float) distance(lat, lng, num(s.shopLat), num(s.shopLng));
        return m("id", s.id, "shopName", s.shopName, "shopAddress", s.shopAddress, "shopLat", s.shopLat, "shopLng", s.shopLng,
                "cityCode", s.cityCode, "cityName", s.cityName, "realCode", s.realCode, "merchantScope", s.merchantScope,
                "status", s.status, "distance", dist, "phone", s.phone, "unifiedServePhone", s.unifiedServePhone, "shopCover", s.shopCover,
                "storageCapacityLabels", s.storageCapacityLabels, "businessDepartmentId", s.businessDepartmentId,
                "operationGroupId", s.operationGroupId);
    }

    static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Meters between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Shops of the scope, nearest first when a position is given. */
    static List<Map<String, Object>> shopsNear(Call c, String cityCode, String keyword) {
        List<Map<String, Object>> r = new ArrayList<>();
        String scope = c.s("merchantScope");
        for (Shop s : c.st.shops) {
            if (!cityCode.isEmpty() && !cityCode.equals(s.cityCode) && !cityCode.equals(s.realCode)) continue;
            if (!scope.isEmpty() && !scope.equals(s.merchantScope)) continue;
            if (!keyword.isEmpty() && !s.shopName.contains(keyword) && !s.shopAddress.contains(keyword)) continue;
            r.add(shopView(c, s));
        }
        r.sort(Comparator.comparingDouble(x -> (Float) x.get("distance")));
        return r;
    }

    static Object recentShops(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        Store.User u = c.optUser();
        List<String> seen = new ArrayList<>();
        if (u != null) for (int i = c.st.orders.size() - 1; i >= 0; i--) {
            Store.Order o = c.st.orders.get(i);
            if (o.userId.equals(u.userId) && !seen.contains(o.shopId)) seen.add(o.shopId);
        }
        if (!seen.contains(c.shopId())) seen.add(0, c.shopId());
        for (String id : seen) if (c.st.shop(id) != null) list.add(shopView(c, c.st.shop(id)));
        return m("shopList", list);
    }

    static Object latestShop(Call c) {
        Store.User u = c.optUser();
        if (u != null && u.shopId != null && c.st.shop(u.shopId) != null)
            return ok(java.util.Collections.singletonList(shopView(c, c.st.shop(u.shopId))));
        List<Map<String, Object>> near = shopsNear(c, "", "");
        return ok(near.isEmpty() ? near : near.subList(0, 1));
    }

    static Object openingCity(Call c) {
        List<Object> r = new ArrayList<>();
        String scope = c.s("merchantScope");
        for (Store.City city : c.st.cities)
            if (scope.isEmpty() || scope.equals("99") || scope.equals(city.merchantScope)) // "99": every scope
                r.add(m("name", city.name, "code", city.code, "realCode", city.realCode, "merchantScope", city.merchantScope));
        return ok(r);
    }

    static Map<String, Object> targetAddress(Call c, List<Map<String, Object>> shops) {
        Map<String, Object> first = shops.isEmpty() ? null : shops.get(0);
        return m("cityName", first == null ? c.s("cityName") : first.get("cityName"), "cityCode", first == null ? c.s("cityCode") : first.get("cityCode"),
                "district", "", "detail", first == null ? "" : first.get("shopAddress"));
    }

    static Object nearby(Call c) {
        List<Map<String, Object>> all = shopsNear(c, "", "");
        int page = c.page(), size = c.size(10);
        return ok(m("targetAddress", targetAddress(c, all), "isOpenCity", !all.isEmpty(), "shopList", slice(all, page, size),
                "pageInfo", pageInfo(all.size(), page, size)));
    }

    static Object shopByName(Call c) {
        List<Map<String, Object>> all = shopsNear(c, c.s("cityCode"), c.s("searchParams"));
        int page = c.page(), size = c.size(10);
        return ok(m("targetAddress", targetAddress(c, all), "isOpenCity", !all.isEmpty(), "shopList", slice(all, page, size),
                "pageInfo", pageInfo(all.size(), page, size)));
    }

    static Object shopListV2(Call c) {
        List<Map<String, Object>> all = shopsNear(c, c.s("cityCode", c.s("realCode")), "");
        int page = c.page(), size = c.size(10);
        return ok(m("result", slice(all, page, size), "pageInfo", pageInfo(all.size(), page, size)));
    }

    static Object searchShop(Call c) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> s : shopsNear(c, c.s("cityCode"), c.s("searchParams")))
            r.add(m("id", s.get("id"), "name", s.get("shopName"), "address", s.get("shopAddress"), "latitude", s.get("shopLat"),
                    "longitude", s.get("shopLng"), "distance", ((Float) s.get("distance")).intValue(), "flag", "1".equals(s.get("status")),
                    "merchantScope", s.get("merchantScope")));
        return ok(r);
    }

    // ---- goods views

    static int itemStatus(Goods g) {
        return g.has("off") ? 2 : 1;
    }

    static CartLine cartLine(Call c, String itemId) {
        Store.User u = c.optUser();
        if (u == null) return null;
        for (CartLine l : c.st.cart(u, c.shopId())) if (l.itemId.equals(itemId)) return l;
        return null;
    }

    /** The list shape most goods lists share (GoodsListCategoryResp, NomalGoodsListResp, NeighborBuyProductInfo, ItemRecommend). */
    static Map<String, Object> item(Call c, Goods g) {
        CartLine l = cartLine(c, g.itemId);
        return m("itemId", g.itemId, "saleName", g.saleName, "itemTitle", g.itemTitle, "itemCover", g.itemCover,
                "originPrice", g.originPrice, "salePrice", g.salePrice, "saleUnit", g.saleUnit, "saleSpecDesc", g.saleSpecDesc,
                "saleStock", g.stock, "itemStatus", itemStatus(g), "showReferencePrice", false, "wordTagFlag", false,
                "styleType", 1, "saleCount", g.sold, "cartNum", l == null ? 0 : l.num, "cartId", l == null ? null : l.cartId,
                "categoryId", String.valueOf(g.categoryId));
    }

    static List<Goods> tagged(Call c, String tag) {
        List<Goods> r = new ArrayList<>();
        for (Goods g : c.st.goodsOf(c.shopId())) if (tag == null || g.has(tag)) r.add(g);
        return r;
    }

    static List<Object> items(Call c, List<Goods> gs) {
        List<Object> r = new ArrayList<>();
        for (Goods g : gs) r.add(item(c, g));
        return r;
    }

    // ---- home floors

    static long now() {
        return System.currentTimeMillis();
    }

    static long endOfDay() {
        return java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static Object bargain(Call c) {
        List<Object> items = new ArrayList<>();
        for (Goods g : tagged(c, "bargain"))
            items.add(m("itemCover", g.itemCover, "originPrice", g.originPrice, "itemId", g.itemId, "saleName", g.saleName,
                    "salePrice", g.activityPrice > 0 ? g.activityPrice : g.salePrice, "saleStock", g.stock, "itemStatus", itemStatus(g),
                    "saleUnit", g.saleUnit, "soldNum", g.sold, "totalStock", g.stock + g.sold, "discountDesc",
                    g.originPrice > 0 ? String.format("%.1f折", 10.0 * (g.activityPrice > 0 ? g.activityPrice : g.salePrice) / g.originPrice) : ""));
        return ok(m("bargainPriceActivity", m("activityTitle", "限时特价", "activitySubTitle", "今日特惠", "activityId", "bargain-" + c.shopId(),
                "currentTimestamp", String.valueOf(now()), "startTimestamp", String.valueOf(now() - 3600000), "endTimestamp", String.valueOf(endOfDay())),
                "bargainPriceItem", items));
    }

    static Object newUserLayout(Call c) {
        if (!c.st.isNewUser(c.optUser())) return ok(m());
        List<Object> promos = new ArrayList<>(), goods = new ArrayList<>();
        for (Store.Promotion p : c.st.promotions)
            if (p.scenes.contains("newUser"))
                promos.add(m("promotionType", p.couponType, "promotionId", p.promotionId, "promotionName", p.promotionName,
                        "promotionFee", String.valueOf(p.promotionFee), "promotionThresholdFee", p.promotionThresholdFee,
                        "userGet", c.st.held(c.optUser(), p.promotionId) != null, "promotionUserType", p.promotionUserType));
        for (Goods g : tagged(c, "newUser"))
            goods.add(m("itemId", g.itemId, "itemImage", g.itemCover, "itemName", g.saleName, "itemTitle", g.itemTitle,
                    "itemPrice", g.activityPrice > 0 ? g.activityPrice : g.salePrice, "discountPrice", String.valueOf(g.originPrice),
                    "saleUnit", g.saleUnit, "saleSpecDesc", g.saleSpecDesc, "saleStock", g.stock, "activityStock", g.stock,
                    "itemStatus", itemStatus(g), "showReferencePrice", false));
        return ok(m("activity", m("activityId", "newuser-" + c.shopId()), "activityShare", m(), "activityPromotion", promos, "itemList", goods));
    }

    static List<String> buyerImages(Call c, String itemId) {
        List<String> r = new ArrayList<>();
        for (Store.Order o : c.st.orders)
            if (o.paid()) for (Store.Line l : o.lines)
                if (l.itemId.equals(itemId) && c.st.users.get(o.userId) != null && !r.contains(c.st.users.get(o.userId).avatar))
                    r.add(c.st.users.get(o.userId).avatar);
        return r;
    }

    static Object groupV2(Call c) {
        List<Object> r = new ArrayList<>();
        int buyers = 0;
        for (Goods g : tagged(c, "group")) {
            List<String> imgs = buyerImages(c, g.itemId);
            buyers += imgs.size();
            r.add(m("currentTimestamp", now(), "groupActivityId", g.activityId, "groupEndTime", endOfDay(), "groupItemId", g.itemId,
                    "groupItemImage", g.itemCover, "groupItemName", g.saleName, "groupPlanSize", g.groupPlanSize > 0 ? g.groupPlanSize : 2,
                    "groupPrice", g.activityPrice, "groupSaleCount", g.sold, "originPrice", g.originPrice, "specDesc", g.saleSpecDesc,
                    "saleUnit", g.saleUnit, "userImage", imgs, "itemStatus", itemStatus(g)));
        }
        return ok(m("groupItem", r, "groupUserNum", String.valueOf(buyers)));
    }

    static Object groupList(Call c) {
        List<Object> r = new ArrayList<>();
        for (Goods g : tagged(c, "group"))
            r.add(m("groupActivityId", g.activityId, "groupEndTime", String.valueOf(endOfDay()), "groupItemId", g.itemId,
                    "groupItemImage", g.itemCover, "groupItemName", g.saleName, "groupPlanSize", g.groupPlanSize > 0 ? g.groupPlanSize : 2,
                    "groupPrice", g.activityPrice, "groupSaleCount", String.valueOf(g.sold), "originPrice", g.originPrice,
                    "userImage", buyerImages(c, g.itemId), "itemStatus", itemStatus(g)));
        return ok(r);
    }

    static Store.Solitaire solitaireOf(Call c, String id) {
        for (Store.Solitaire s : c.st.solitaires) if (id.isEmpty() || s.id.equals(id)) return s;
        return null;
    }

    static Object solitaire(Call c) {
        Store.Solitaire s = solitaireOf(c, c.s("activityId"));
        if (s == null) return ok(m());
        List<Object> items = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (String id : s.itemIds) {
            Goods g = c.st.goods(id);
            if (g == null) continue;
            images.add(g.itemCover);
            items.add(m("activityItemStock", g.stock, "itemCover", g.itemCover, "itemStatus", itemStatus(g), "limitBuyTag", "",
                    "originPrice", (double) g.originPrice, "saleItemSkuId", g.itemId, "saleName", g.saleName, "salePrice", (double) g.salePrice,
                    "stock", g.stock));
        }
        List<String> heads = new ArrayList<>();
        int qty = 0;
        for (Store.Order o : c.st.orders)
            if (s.id.equals(o.activityId) && o.paid()) {
                for (Store.Line l : o.lines) qty += l.quantity;
                Store.User u = c.st.users.get(o.userId);
                if (u != null && !heads.contains(u.avatar)) heads.add(u.avatar);
            }
        return ok(m("activityInfo", m("desc", s.desc, "endDate", s.endDate,
                "endTime", String.valueOf(java.time.LocalDateTime.parse(s.endDate + "T" + s.endTime).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()), "id", s.id, "itemImages", images,
                "items", items, "name", s.name, "pickUpDate", s.pickUpDate, "startDate", s.startDate),
                "players", m("headImages", heads, "quantity", String.valueOf(qty))));
    }

    static Object solitaireItems(Call c) {
        Store.Solitaire s = solitaireOf(c, c.s("activityId"));
        List<Object> all = new ArrayList<>();
        if (s != null) for (String id : s.itemIds) {
            Goods g = c.st.goods(id);
            if (g == null) continue;
            CartLine l = cartLine(c, id);
            all.add(m("attributes", new ArrayList<>(), "cartId", l == null ? "" : l.cartId, "cartNum", l == null ? 0 : l.num,
                    "itemActivityBase", m("activityId", s.id, "activityStatus", 1, "activityType", 11, "currentTimestamp", String.valueOf(now()),
                            "endTimestamp", String.valueOf(endOfDay()), "isNewUserActivity", false, "limitBuyTag", "", "newUserWordTag", "",
                            "preSaleTimeStamp", "", "startTimestamp", String.valueOf(now())),
                    "itemCover", g.itemCover, "itemId", g.itemId, "itemStatus", itemStatus(g), "itemTitle", g.itemTitle,
                    "originPrice", (double) g.originPrice, "referencePrice", "", "saleItemSkuId", g.itemId, "saleName", g.saleName,
                    "saleNum", String.valueOf(g.sold), "salePrice", (double) g.salePrice, "saleStock", g.stock, "saleUnit", g.saleUnit,
                    "showReferencePrice", false, "chooseNum", 0));
        }
        int page = c.page(), size = c.size(10);
        return ok(m("items", slice(all, page, size), "pageInfo", pageInfo(all.size(), page, size)));
    }

    static Object hotSale(Call c) {
        String tag = "hot";
        for (Content ct : res(c, "hotFloorTab"))
            if (String.valueOf(ct.contentId).equals(c.s("hotFloorTab")) && ct.meta.has("tag")) tag = ct.meta.get("tag").getAsString();
        List<Goods> all = tagged(c, tag);
        int page = c.page(), size = c.size(20);
        List<Object> contents = new ArrayList<>();
        for (Goods g : slice(all, page, size)) {
            CartLine l = cartLine(c, g.itemId);
            String shopName = c.st.shop(c.shopId()) == null ? "" : c.st.shop(c.shopId()).shopName;
            contents.add(m("contentId", c.s("hotFloorTab"), "followNum", buyerImages(c, g.itemId).size(), "todaySoldStock", g.sold,
                    "userImage", buyerImages(c, g.itemId), "cartNum", l == null ? 0 : l.num, "cartId", l == null ? null : l.cartId,
                    "shopName", shopName, "itemSupplier", shopName, "pickUpTime", "次日自提",
                    "item", m("originPrice", g.originPrice, "itemId", g.itemId, "saleName", g.saleName, "shipType", "1", "salePrice", g.salePrice, "limitBuyTag", "",
                            "saleUnit", g.saleUnit, "stock", g.stock, "activityItemStock", g.stock, "itemStatus", itemStatus(g),
                            "showReferencePrice", false, "itemCover", g.itemCover)));
        }
        return m("success", true, "pageInfo", pageInfo(all.size(), page, size), "result", m("contents", contents));
    }

    static Object layoutDetail(Call c) {
        String layout = c.s("layoutId");
        List<Goods> all = new ArrayList<>();
        for (Goods g : c.st.goodsOf(c.shopId())) if (layout.isEmpty() || g.has(layout) || String.valueOf(g.categoryId).equals(layout)) all.add(g);
        int page = c.page(), size = c.size(20);
        return m("success", true, "pageInfo", pageInfo(all.size(), page, size), "result", items(c, slice(all, page, size)));
    }

    // ---- search & categories

    static Object hotWords(Call c) {
        List<Object> words = new ArrayList<>();
        for (String w : c.st.hotWords) words.add(m("title", w));
        return ok(m("bottomWords", words));
    }

    static List<Goods> search(Call c, String kw) {
        List<Goods> r = new ArrayList<>();
        for (Goods g : c.st.goodsOf(c.shopId()))
            if (!kw.isEmpty() && (g.saleName.contains(kw) || (g.itemTitle != null && g.itemTitle.contains(kw)))) r.add(g);
        return r;
    }

    static Object searchNames(Call c) {
        List<String> r = new ArrayList<>();
        for (Goods g : search(c, c.s("name"))) r.add(g.saleName);
        return ok(r);
    }

    static Object searchItems(Call c) {
        String kw = c.s("name", c.s("search_name"));
        List<Goods> found = search(c, kw);
        List<Goods> recommend = new ArrayList<>();
        if (found.isEmpty()) recommend = tagged(c, "hot");
        return ok(m("search", items(c, slice(found, c.page(), c.size(20))), "recommend", items(c, recommend)));
    }

    static Object categories(Call c) {
        List<Object> cats = new ArrayList<>(), banners = new ArrayList<>();
        for (Store.Category cat : c.st.categories) {
            List<Object> second = new ArrayList<>();
            for (Store.Category sc : cat.secondCategory) second.add(m("categoryId", sc.categoryId, "name", sc.name));
            cats.add(m("categoryId", cat.categoryId, "name", cat.name, "secondCategory", second, "bannerUrl", cat.bannerUrl,
                    "bannerJumpType", cat.bannerJumpType, "bannerJumpTypeValue", cat.bannerJumpTypeValue));
            if (cat.bannerUrl != null)
                banners.add(m("bannerUrl", cat.bannerUrl, "bannerJumpType", cat.bannerJumpType, "bannerJumpTypeValue", cat.bannerJumpTypeValue));
        }
        return ok(m("category", cats, "banners", banners));
    }

    static boolean inCategory(Call c, Goods g, long id) {
        if (g.categoryId == id) return true;
        for (Store.Category cat : c.st.categories)
            if (cat.categoryId == id) for (Store.Category sc : cat.secondCategory) if (sc.categoryId == g.categoryId) return true;
        return false;
    }

    static Object categoryItems(Call c) {
        long id = (long) StartOps.num(c.s("categoryId", c.s("firstCategoryId", "0")));
        List<Goods> all = new ArrayList<>();
        for (Goods g : c.st.goodsOf(c.shopId())) if (inCategory(c, g, id)) all.add(g);
        String sort = c.s("sort");
        if (sort.equals("1")) all.sort(Comparator.comparingInt(g -> g.sold * -1));
        if (sort.equals("2") || sort.equals("3")) all.sort(Comparator.comparingInt(g -> g.salePrice)); // 2: the bar's "cheaper"
        if (sort.equals("4")) all.sort(Comparator.comparingInt(g -> -g.salePrice));
        int page = c.page(), size = c.size(20);
        return ok(m("items", items(c, slice(all, page, size)), "pageInfo", pageInfo(all.size(), page, size)));
    }

    // ---- detail

    static Object itemDetail(Call c) {
        Goods g = c.st.goods(c.s("saleItemSkuId", c.s("itemId")));
        if (g == null) return GatewayServer.fail(-1, "商品不存在");
        List<Object> promos = new ArrayList<>();
        for (Store.Promotion p : c.st.promotions)
            if (p.itemIds.isEmpty() || p.itemIds.contains(g.itemId))
                promos.add(m("promotionDesc", p.promotionDesc, "promotionDiscountType", 1, "promotionExtraType", p.promotionExtraType,
                        "promotionId", p.promotionId, "promotionName", p.promotionName, "promotionTargetId", p.promotionTargetId,
                        "promotionUserType", p.promotionUserType));
        List<Object> acts = new ArrayList<>();
        if (g.has("group") && g.activityId != null) {
            int plan = g.groupPlanSize > 0 ? g.groupPlanSize : 2;
            List<Object> open = new ArrayList<>();
            List<String> heads = new ArrayList<>();
            for (Store.Order o : c.st.orders) // groups whose owner has paid and that still lack members
                if (o.orderId.equals(o.groupId) && "UNSHARED".equals(o.status) && o.lines.get(0).itemId.equals(g.itemId)) {
                    int has = 0;
                    for (Store.Order x : c.st.orders) if (o.groupId.equals(x.groupId) && x.paid()) has++;
                    Store.User owner = c.st.users.get(o.userId);
                    open.add(m("groupId", o.groupId, "userName", owner.nickName, "userImg", owner.avatar, "groupMans", String.valueOf(plan),
                            "hasMans", String.valueOf(has), "lackMans", String.valueOf(plan - has), "effectiveTimeEnd", endOfDay() / 1000)); // seconds: GroupUserAdapter counts down from it x 1000
                    heads.add(owner.avatar);
                }
            acts.add(m("activityType", 3, "activityId", g.activityId, "activityName", plan + "人团", "activityPrice", g.activityPrice,
                    "activityStock", g.stock, "endTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(endOfDay())),
                    "groupInfo", m("planSize", plan, "groupUser", open, "userImage", heads, "groupUserNum", g.sold)));
        }
        List<Object> coupons = new ArrayList<>();
        for (Store.Promotion p : c.st.promotions)
            if (p.scenes.contains("item") && UserOps.fits(p, java.util.Collections.singletonList(g.itemId)))
                coupons.add(m("type", p.couponType, "desc", p.promotionName));
        List<Object> desc = new ArrayList<>();
        if (g.description != null) desc.add(m("type", 1, "value", g.description));
        for (String img : g.images) desc.add(m("type", 2, "value", img));
        List<Object> record = new ArrayList<>();
        for (String a : buyerImages(c, g.itemId)) record.add(m("userImage", a, "orderRecordTips", "刚刚购买了" + g.saleName));
        Shop shop = c.st.shop(c.shopId());
        return ok(m("itemDetail", m("isGroupItem", g.has("group"), "itemDesc", desc, "itemId", g.itemId,
                        "itemImage", g.images.isEmpty() ? java.util.Collections.singletonList(g.itemCover) : g.images, "itemName", g.saleName,
                        "itemProperty", m("产地", g.producingArea, "商家名称", shop == null ? "" : shop.shopName), "itemTitle", g.itemTitle, "originPrice", g.originPrice, "salePrice", g.salePrice,
                        "saleSpec", g.saleSpecDesc, "showReferencePrice", false, "saleSpecDesc", g.saleSpecDesc, "saleUnit", g.saleUnit,
                        "specDesc", g.saleSpecDesc, "saleStock", g.stock, "itemStatus", itemStatus(g), "preSaleNum", g.sold,
                        "categoryId", String.valueOf(g.categoryId), "merchantId", shop == null ? "" : shop.merchantId, "coupons", coupons),
                "itemPromotion", promos, "groupActivity", new ArrayList<>(), "itemActivityInfo", acts,
                "pickUpTips", shop == null ? "" : "次日 " + shop.openTime + "-" + shop.closeTime + " 到店自提", "orderBuyRecord", record,
                "shareImage", m("itemImageUrl", g.itemCover, "shareImageUrl", g.itemCover, "originPrice", g.originPrice, "salePrice", g.salePrice,
                        "shopId", c.shopId(), "merchantItemSkuId", g.itemId),
                "canNotBuyMsg", g.stock <= 0 ? "商品已售罄" : null));
    }

    static Object recommend(Call c) {
        Goods self = c.st.goods(c.arr("itemId").size() > 0 ? c.arr("itemId").get(0).getAsString() : c.s("itemId")); // a list from RecommendRecyclerView
        List<Goods> all = new ArrayList<>();
        for (Goods g : c.st.goodsOf(c.shopId()))
            if (self == null ? g.has("hot") : !g.itemId.equals(self.itemId) && g.categoryId == self.categoryId) all.add(g);
        if (all.isEmpty()) for (Goods g : tagged(c, "hot")) if (self == null || !g.itemId.equals(self.itemId)) all.add(g);
        int page = c.page(), size = c.size(10);
        List<Object> r = new ArrayList<>();
        for (Object o : items(c, slice(all, page, size))) {
            @SuppressWarnings("unchecked") Map<String, Object> mm = (Map<String, Object>) o;
            mm.put("isShowReferencePrice", false);
            mm.put("referencePrice", "");
            r.add(mm);
        }
        return ok(m("itemRecommend", r, "pageInfo", m("end", page * size >= all.size(), "page", page, "pageSize", size)));
    }

    static Object neighborBuy(Call c) {
        List<Goods> all = tagged(c, "hot");
        all.sort(Comparator.comparingInt(g -> -g.sold));
        return ok(m("saleItems", items(c, slice(all, c.page(), c.size(4)))));
    }

    static Object wetMarketItems(Call c) {
        List<Goods> all = tagged(c, "wetMarket");
        int page = c.page(), size = c.size(20);
        List<Object> r = new ArrayList<>();
        for (Goods g : slice(all, page, size)) {
            CartLine l = cartLine(c, g.itemId);
            r.add(m("cart", m("cartId", l == null ? null : l.cartId, "cartNum", l == null ? 0 : l.num),
                    "item", m("itemCover", g.itemCover, "itemSkuId", g.itemId, "itemStatus", itemStatus(g), "originPrice", (double) g.originPrice,
                            "saleName", g.saleName, "salePrice", (double) g.salePrice, "saleUnit", g.saleUnit, "shipType", 1,
                            "showReferencePrice", false, "stock", g.stock),
                    "todaySoldStock", g.sold, "pickUpTime", "次日自提"));
        }
        return m("success", true, "pageInfo", pageInfo(all.size(), page, size), "result", r);
    }

    static Object license(Call c) {
        for (Shop s : c.st.shops)
            if (c.s("merchantId").equals(s.merchantId) || c.s("merchantId").equals(s.id))
                return ok(m("businessLicenseUrl", s.businessLicenseUrl));
        return GatewayServer.fail(-1, "未找到营业执照");
    }
}
