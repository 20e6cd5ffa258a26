// Stands in for the app's real API gateway, which can't be had: login, account, pay keys, coupons, gift cards, share income.
package gateway;

import gateway.GatewayServer.Call;
import gateway.GatewayServer.GwError;
import gateway.Store.Promotion;
import gateway.Store.User;
import gateway.Store.UserCoupon;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;

import static gateway.GatewayServer.LOG;
import static gateway.GatewayServer.fail;
import static gateway.GatewayServer.m;
import static gateway.GatewayServer.ok;

final class UserOps {
    static final SecureRandom RANDOM = new SecureRandom();
    static final int MAX_PWD_ERRORS = 5;

    private UserOps() {
    }

    static void register(GatewayServer s) {
        s.on("usercenter.behavior.preProcess", UserOps::preProcess);
        s.on("usercenter.sms.sendVerifyCode", UserOps::sendCode);
        s.on("usercenter.sms.callVerifyCode", UserOps::callCode);
        s.on("userceneter.login.mobileLogin", UserOps::mobileLogin);
        s.on("userceneter.login.wxOAuthLogin", UserOps::wxLogin);
        s.on("userceneter.login.wxOAuthBind", UserOps::wxBind);
        s.on("usercenter.user.updateMobile", UserOps::updateMobile);
        s.on("userceneter.LastLoginInfoService.modifyLastLoginInfo", UserOps::lastLogin);
        s.on("usercenter.PickupPointService.modifyUserPoint", UserOps::modifyUserPoint);
        s.on("usercenter.UserInfoService.maskUserInfo", UserOps::maskUser);
        s.on("usercenter.pay.getPublicKey", c -> ok(m("key", Base64.getEncoder().encodeToString(c.st.rsa.getPublic().getEncoded()),
                "expire", String.valueOf(System.currentTimeMillis() + 600000))));
        s.on("usercenter.pay.getNonce", UserOps::nonce);
        s.on("store.user.queryUserAccountBalance", UserOps::balance);
        s.on("store.user.isShowPayCode", c -> m("result", c.optUser() != null));
        s.on("store.user.queryGiftCardList", UserOps::giftCardList);
        s.on("store.user.bindGiftCard", UserOps::bindGiftCard);
        s.on("store.promotion.queryNewUserPromotionV2", UserOps::newUserPromotions);
        s.on("store.promotion.receivePromotion", UserOps::receivePromotion);
        s.on("store.promotion.listPromotionByItem", UserOps::listByItem);
        s.on("store.promotion.querySinglePromotionTips", UserOps::singleTips);
        s.on("store.promotion.queryConfigPromotion", UserOps::configPromotion);
        s.on("marketing.couponService.queryCouponList", UserOps::popupCoupons);
        s.on("marketing.couponService.asyncGetCoupon", UserOps::asyncGet);
        s.on("marketing.couponService.queryAsyncGetCoupon", UserOps::asyncQuery);
        s.on("store.user.couponList", UserOps::myCoupons);
        s.on("store.user.validCouponCount", c -> ok(String.valueOf(validCoupons(c, c.optUser()).size())));
        s.on("elsa.share.getShareUserInfo", UserOps::sharer);
        s.on("elsa.share.getTodaySum", UserOps::todaySum);
        s.on("elsa.share.openAccount", UserOps::openAccount);
        s.on("elsa.share.queryOpenAccountResult", UserOps::openAccountResult);
        s.on("dot.base.push", UserOps::dots);
        s.on("store.postsale.getCustomerService", c -> {
            Store.Order o = c.st.order(c.s("orderId"));      // an order's service is its shop's
            return ok(m("url", c.srv.url() + "/h5/customer-service?shopId=" + c.s("shopId", o == null ? c.shopId() : o.shopId) + "&orderId=" + c.s("orderId")));
        });
        s.on("store.token.getMiniWxCodeUnlimit", UserOps::miniCode);
    }

    /** Analytics batch: each event of data is kept as sent. */
    @SuppressWarnings("unchecked")
    static Object dots(Call c) {
        for (JsonElement e : c.arr("data")) c.st.dots.add(GatewayServer.GSON.fromJson(e, Map.class));
        return ok(m("success", true));
    }

    // ---- login

    static Object preProcess(Call c) {
        String challenge = UUID.randomUUID().toString().replace("-", "");
        c.st.challenges.add(challenge);
        return m("success", 1, "gt", "stand-in", "challenge", challenge, "newCaptcha", true);
    }

    /**
     * Version 1.1 of sendVerifyCode (the one the app sends) needs the captcha answer for a challenge issued by
     * preProcess, once: validate is the MD5 of the challenge, seccode is validate + "|jordan" (stubs/geetest).
     */
    static void checkBehavior(Call c) {
        if (!"1.1".equals(GatewayServer.str(c.env, "version"))) return;
        String challenge = GatewayServer.str(c.env, "behaviorChallenge"), validate = GatewayServer.str(c.env, "behaviorValidate");
        try {
            String md5 = String.format("%032x", new java.math.BigInteger(1,
                    java.security.MessageDigest.getInstance("MD5").digest(challenge.getBytes(StandardCharsets.UTF_8))));
            if (c.st.challenges.remove(challenge) && md5.equals(validate) && (validate + "|jordan").equals(GatewayServer.str(c.env, "behaviorSeccode")))
                return;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        throw new GwError(-32011, "行为验证错误");
    }

    static Object sendCode(Call c) {
        checkBehavior(c);
        String mobile = c.s("mobile");
        if (!mobile.matches("1\\d{10}")) return fail(-1, "请输入正确的手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.st.smsCodes.put(mobile, code);
        LOG.info((c.s("type").contains("voice") ? "voice" : "sms") + " verify code for " + mobile + ": " + code);
        return ok(m("risk", false));
    }

    static Object callCode(Call c) {
        String mobile = c.s("mobile");
        if (!mobile.matches("1\\d{10}")) return fail(-1, "请输入正确的手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.st.smsCodes.put(mobile, code);
        LOG.info("voice verify code for " + mobile + ": " + code);
        return ok(m("success", true));
    }

    static boolean checkCode(Call c, String mobile) {
        String code = c.st.smsCodes.get(mobile);
        if (code == null || !code.equals(c.s("verifyCode"))) return false;
        c.st.smsCodes.remove(mobile);
        return true;
    }

    static Map<String, Object> userView(User u) {
        return m("nickName", u.nickName, "userId", u.userId, "mobile", u.mobile, "avatar", u.avatar, "infoModifiedTime", u.infoModifiedTime);
    }

    static Object mobileLogin(Call c) {
        String mobile = c.s("mobile");
        if (!checkCode(c, mobile)) return fail(-1, "验证码错误或已失效");
        User u = null;
        for (User x : c.st.users.values()) if (mobile.equals(x.mobile)) u = x;
        if (u == null) {
            u = newUser(c, "用户" + mobile.substring(7));
            u.mobile = mobile;
        }
        LOG.info("login " + mobile + " -> " + u.userId);
        return ok(m("user", userView(u), "token", session(c, u)));
    }

    static User newUser(Call c, String nickName) {
        User u = new User();
        u.userId = "u" + c.st.seq();
        u.nickName = nickName;
        c.st.users.put(u.userId, u);
        return u;
    }

    static String session(Call c, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        c.st.sessions.put(token, u.userId);
        return token;
    }

    /** The account of the WeChat user a code stands for (the same code, the same user), or null. */
    static User wxUser(Call c) {
        for (User x : c.st.users.values()) if (c.s("code").equals(x.wxOpenId)) return x;
        return null;
    }

    /** A WeChat user seen for the first time gets an account with WeChat's profile and no phone yet. */
    static Object wxLogin(Call c) {
        if (c.s("code").isEmpty()) return fail(-1, "微信授权失败，请使用手机号登录");
        User u = wxUser(c);
        if (u == null) tieWx(c, u = newUser(c, "微信用户"));
        return ok(m("user", userView(u), "token", session(c, u)));
    }

    static Object wxBind(Call c) {
        User u = c.user(), held = wxUser(c);
        if (c.s("code").isEmpty() || held != null && held != u) return fail(-1, "该微信已绑定其他账号");
        tieWx(c, u);
        return ok(m("user", userView(u), "token", c.token));
    }

    /** Ties the WeChat user of the code to the account; WeChat's profile fills the account's info. */
    static void tieWx(Call c, User u) {
        u.wxOpenId = c.s("code");
        if (u.infoModifiedTime == null) u.infoModifiedTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    static Object updateMobile(Call c) {
        User u = c.user();
        String mobile = c.s("mobile");
        if (!checkCode(c, mobile)) return fail(-1, "验证码错误或已失效");
        for (User x : c.st.users.values()) if (mobile.equals(x.mobile) && x != u) return fail(-1, "该手机号已被绑定");
        u.mobile = mobile;
        return ok(userView(u));
    }

    static Object lastLogin(Call c) {
        User u = c.optUser();
        if (u != null) u.lastLogin = c.s("deviceBrand") + " " + c.s("deviceModel") + " " + c.s("deviceSystem");
        return ok(m("success", true));
    }

    static Object modifyUserPoint(Call c) {
        User u = c.optUser();
        if (c.st.shop(c.s("merchantId")) == null) return fail(-1, "门店不存在");
        if (u != null) u.shopId = c.s("merchantId");
        return ok(m("success", true));
    }

    static Object maskUser(Call c) {
        User u = c.user();
        Map<String, Object> a = c.st.shareAccounts.get(u.userId);
        String id = a == null ? "" : String.valueOf(a.get("idCard"));
        return ok(m("idNumber", id.length() > 7 ? id.substring(0, 3) + "***********" + id.substring(id.length() - 4) : id,
                "mobile", u.mobile == null ? "" : u.mobile.substring(0, 3) + "****" + u.mobile.substring(7), "nickName", u.nickName));
    }

    // ---- pay password

    static Object nonce(Call c) {
        String n = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        c.st.nonces.add(n);
        return ok(m("nonce", n));
    }

    /** Undoes PasswordUtil.getKeyByte(plain, nonce, key): RSA/ECB/PKCS1Padding over (plain + nonce), Base64. Null if not valid. */
    static String decrypt(Call c, String cipherText) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, c.st.rsa.getPrivate());
            String plain = new String(rsa.doFinal(Base64.getMimeDecoder().decode(cipherText.trim())), StandardCharsets.UTF_8);
            for (String n : c.st.nonces)
                if (plain.endsWith(n)) {
                    c.st.nonces.remove(n);
                    return plain.substring(0, plain.length() - n.length());
                }
        } catch (Exception e) {
            LOG.info("encrypted value rejected: " + e);
        }
        return null;
    }

    static long frozenLeft(User u) {
        return u.pwdErrors >= MAX_PWD_ERRORS ? 3 * 3600 : 0;
    }

    static String yuan(int cents) {
        return String.format("%.2f", cents / 100.0);
    }

    static Object balance(Call c) {
        User u = c.user();
        return ok(m("balance", yuan(u.balance), "frozeLeftTime", String.valueOf(frozenLeft(u)), "hasPayPwd", u.payPwd != null,
                "state", frozenLeft(u) > 0 ? 1 : 0));
    }

    // ---- gift cards

    static Object giftCardList(Call c) {
        List<Object> r = new ArrayList<>();
        for (Store.GiftCardConfig g : c.st.giftCardConfigs)
            r.add(m("cardId", g.cardId, "amount", g.amount, "name", g.name, "promotionDesc", g.promotionDesc));
        return ok(r);
    }

    static Object bindGiftCard(Call c) {
        User u = c.user();
        String code = decrypt(c, c.s("cardCode"));
        if (code == null) return fail(-1, "卡密校验失败");
        for (Store.GiftCard g : c.st.giftCards)
            if (g.cardCode.equalsIgnoreCase(code.trim())) {
                if (g.boundBy != null) return fail(-1, "该礼品卡已被绑定");
                g.boundBy = u.userId;
                u.balance += g.amount;
                return ok(m("rechargeAmount", g.amount, "hasPayPwd", u.payPwd != null));
            }
        return fail(-1, "礼品卡不存在");
    }

    // ---- coupons

    static boolean offered(Call c, Promotion p, User u) {
        return p.promotionUserType != 2 || c.st.isNewUser(u);
    }

    static UserCoupon claim(Call c, User u, Promotion p) {
        if (c.st.held(u, p.promotionId) != null) throw new GwError(-1, "您已领取过该优惠券");
        if (!offered(c, p, u)) throw new GwError(-1, "仅限新用户领取");
        if (p.stock > 0 && claimedCount(c, p) >= p.stock) throw new GwError(-1, "优惠券已领完");
        UserCoupon uc = new UserCoupon();
        uc.id = "uc" + c.st.seq();
        uc.userId = u.userId;
        uc.promotionId = p.promotionId;
        uc.status = 1;
        uc.getTime = System.currentTimeMillis();
        uc.endTime = uc.getTime + Math.max(1, p.validDays) * 86400000L;
        c.st.userCoupons.add(uc);
        LOG.info(u.userId + " claimed coupon " + p.promotionId);
        return uc;
    }

    static int claimedCount(Call c, Promotion p) {
        int n = 0;
        for (UserCoupon uc : c.st.userCoupons) if (uc.promotionId.equals(p.promotionId)) n++;
        return n;
    }

    static String date(long t) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(t));
    }

    static Object newUserPromotions(Call c) {
        User u = c.optUser();
        List<Object> r = new ArrayList<>();
        if (c.st.isNewUser(u))
            for (Promotion p : c.st.promotions)
                if (p.scenes.contains("newUser") && c.st.held(u, p.promotionId) == null)
                    r.add(m("promotionType", String.valueOf(p.couponType), "promotionId", p.promotionId, "promotionName", p.promotionName,
                            "promotionFee", String.valueOf(p.promotionFee), "promotionDesc", p.promotionDesc,
                            "promotionUserType", String.valueOf(p.promotionUserType), "promotionExtraType", p.promotionExtraType,
                            "promotionTargetId", p.promotionTargetId));
        return ok(m("promotions", r));
    }

    static Object receivePromotion(Call c) {
        User u = c.user();
        int n = 0;
        for (JsonElement e : c.arr("promotion")) {
            Promotion p = c.st.promotion(GatewayServer.str(e.getAsJsonObject(), "promotionId"));
            if (p == null) return fail(-1, "优惠券不存在");
            claim(c, u, p);
            n++;
        }
        return n == 0 ? fail(-1, "没有可领取的优惠券") : ok("领取成功");
    }

    static Map<String, Object> couponData(Call c, Promotion p, User u) {
        UserCoupon held = c.st.held(u, p.promotionId);
        long now = System.currentTimeMillis();
        return m("canReceiveNum", held == null ? 1 : 0, "couponType", p.couponType, "coverIcon", p.coverIcon,
                "discountDesc", p.promotionThresholdFee > 0 ? "满" + yuan(p.promotionThresholdFee) + "可用" : "无门槛",
                "discountedPrice", (long) p.promotionFee, "effectiveTime", 0, "holdStatus", held == null ? 1 : 2,
                "promotionDesc", p.promotionDesc, "promotionEndTime", date(held == null ? now + p.validDays * 86400000L : held.endTime),
                "promotionFee", (long) p.promotionFee, "promotionId", p.promotionId, "promotionName", p.promotionName,
                "promotionStartTime", date(held == null ? now : held.getTime), "promotionStartTimeStatus", 1,
                "promotionTargetId", p.promotionTargetId, "promotionThresholdFee", (long) p.promotionThresholdFee,
                "validTime", p.validDays, "promotionUserType", p.promotionUserType, "timeType", 1);
    }

    static boolean fits(Promotion p, List<String> itemIds) {
        if (p.itemIds.isEmpty()) return true;
        for (String id : itemIds) if (p.itemIds.contains(id)) return true;
        return false;
    }

    static Object listByItem(Call c) {
        User u = c.optUser();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : c.arr("items"))
            ids.add(e.isJsonObject() ? GatewayServer.str(e.getAsJsonObject(), "itemId") : e.getAsString());
        List<Object> all = new ArrayList<>();
        for (Promotion p : c.st.promotions)
            if (p.scenes.contains("item") && fits(p, ids) && offered(c, p, u)) all.add(couponData(c, p, u));
        int page = c.page(), size = c.size(20);
        return ok(m("isEnd", page * size >= all.size(), "list", GatewayServer.slice(all, page, size), "page", page));
    }

    static Object singleTips(Call c) {
        User u = c.optUser();
        int n = 0, max = 0;
        for (Promotion p : c.st.promotions)
            if (p.scenes.contains("item") && p.itemIds.size() == 1 && c.st.held(u, p.promotionId) == null && offered(c, p, u)) {
                n++;
                max = Math.max(max, p.promotionFee);
            }
        return ok(m("canReceiveNum", n, "maxPromotionPrice", max));
    }

    static Object configPromotion(Call c) {
        User u = c.optUser();
        List<Object> avail = new ArrayList<>(), share = new ArrayList<>();
        for (Promotion p : c.st.promotions) {
            boolean a = p.scenes.contains("paySuccess"), s = p.scenes.contains("share");
            if (!(a || s) || !offered(c, p, u) || c.st.held(u, p.promotionId) != null) continue;
            UserCoupon held = c.st.held(u, p.promotionId);
            Map<String, Object> v = m("promotionId", p.promotionId, "promotionName", p.promotionName, "promotionDesc", p.promotionDesc,
                    "promotionFee", p.promotionFee, "promotionStartDate", date(System.currentTimeMillis()),
                    "promotionEndDate", date(System.currentTimeMillis() + p.validDays * 86400000L), "effectiveTime", 0, "vaildTime", p.validDays,
                    "promotionTargetId", p.promotionTargetId, "businessType", 1, "promotionStatus", held == null ? 0 : 1,
                    "isExpireNote", false, "promotionUserType", p.promotionUserType, "promotionExtraType", p.promotionExtraType);
            (a ? avail : share).add(v);
        }
        return ok(m("availablePromotion", avail, "sharePromotion", share, "receiveType", avail.isEmpty() ? 2 : 1));
    }

    static Map<String, Object> windowCoupon(Call c, Promotion p, UserCoupon uc) {
        String itemId = p.itemIds.size() == 1 ? p.itemIds.get(0) : null;
        Store.Goods g = itemId == null ? null : c.st.goods(itemId);
        long now = System.currentTimeMillis();
        return m("id", p.promotionId, "userCouponId", uc == null ? null : uc.id, "name", p.promotionName, "fee", (long) p.promotionFee,
                "thresholdFee", p.promotionThresholdFee, "type", p.couponType, "itemId", g == null ? 0L : Long.parseLong(g.itemId.replaceAll("\\D", "0")),
                "itemName", g == null ? null : g.saleName, "itemCover", g == null ? null : g.itemCover,
                "itemPlatformPrice", g == null ? 0 : g.salePrice, "startTime", uc == null ? now : uc.getTime,
                "endTime", uc == null ? now + p.validDays * 86400000L : uc.endTime, "getStartTime", now, "getEndTime", StartOps.endOfDay(),
                "status", uc == null ? 0 : uc.status, "stock", p.stock > 0 ? p.stock - claimedCount(c, p) : 999, "getCount", claimedCount(c, p),
                "leftUseCount", uc != null && uc.status == 1 ? 1 : 0);
    }

    static Object popupCoupons(Call c) {
        User u = c.user();
        List<Object> r = new ArrayList<>();
        for (Promotion p : c.st.promotions)
            if (p.scenes.contains("popup") && c.st.held(u, p.promotionId) == null && offered(c, p, u)) r.add(windowCoupon(c, p, null));
        return ok(r);
    }

    static Object asyncGet(Call c) {
        User u = c.user();
        List<Object> got = new ArrayList<>();
        for (JsonElement e : c.arr("getCoupon")) {
            Promotion p = c.st.promotion(GatewayServer.str(e.getAsJsonObject(), "id"));
            if (p == null || c.st.held(u, p.promotionId) != null || !offered(c, p, u)) continue;
            got.add(windowCoupon(c, p, claim(c, u, p)));
        }
        String key = "k" + c.st.seq();
        c.st.couponTasks.put(key, m("status", 2, "coupon", got, "totalCount", got.size(), "userId", u.userId));
        return ok(m("status", 1, "key", key));
    }

    static Object asyncQuery(Call c) {
        Map<String, Object> t = c.st.couponTasks.get(c.s("key"));
        if (t == null || !t.get("userId").equals(c.user().userId)) return fail(-1, "领取任务不存在");
        return ok(m("status", t.get("status"), "coupon", t.get("coupon"), "totalCount", t.get("totalCount")));
    }

    static List<UserCoupon> validCoupons(Call c, User u) {
        List<UserCoupon> r = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (UserCoupon uc : c.st.couponsOf(u)) if (uc.status == 1 && uc.endTime > now) r.add(uc);
        return r;
    }

    static Object myCoupons(Call c) {
        User u = c.user();
        List<Object> all = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (UserCoupon uc : c.st.couponsOf(u)) {
            Promotion p = c.st.promotion(uc.promotionId);
            all.add(m("promotionType", String.valueOf(p.couponType), "promotionId", p.promotionId, "promotionName", p.promotionName,
                    "promotionFee", String.valueOf(p.promotionFee), "promotionDesc", p.promotionDesc, "promotionUserType", String.valueOf(p.promotionUserType),
                    "promotionExtraType", String.valueOf(p.promotionExtraType),
                    "promotionStatus", uc.status == 2 ? "2" : uc.endTime < now ? "3" : "1", "promotionEndDate", date(uc.endTime),
                    "promotionTargetId", p.promotionTargetId, "expireNote", uc.endTime - now < 86400000L * 3 ? "即将过期" : ""));
        }
        return ok(GatewayServer.slice(all, c.page(), c.size(20)));
    }

    // ---- share income

    static Map<String, Object> account(Call c, User u) {
        return c.st.shareAccounts.get(u.userId);
    }

    static int commission(Call c, User u, boolean today) {
        long start = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int sum = 0;
        for (Store.Order o : c.st.orders)
            if (u.userId.equals(o.sharerId) && o.paid() && (!today || o.payTime >= start)) sum += o.payPrice / 20;
        return sum;
    }

    static Object sharer(Call c) {
        User u = c.user();
        Map<String, Object> a = account(c, u);
        Map<String, Object> data = a == null ? m("shareId", "s" + u.userId, "openAccountStatus", 0, "phone", u.mobile)
                : m("shareId", "s" + u.userId, "openAccountStatus", a.get("status"), "userName", a.get("userName"), "idCard", a.get("idCard"),
                "phone", a.get("phone"), "idCardImageA", a.get("idCardImageA"), "idCardImageB", a.get("idCardImageB"), "bankCardInfo", "");
        return m("data", data, "result", m("success", true, "errorCode", 0));
    }

    static Object todaySum(Call c) {
        User u = c.user();
        int todayCount = 0, todayTotal = 0;
        long start = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (Store.Order o : c.st.orders)
            if (u.userId.equals(o.sharerId) && o.paid() && o.payTime >= start) {
                todayCount++;
                todayTotal += o.payPrice;
            }
        return m("data", m("expCommission", commission(c, u, false), "todaySaleNumber", todayCount, "todayExpCommission", commission(c, u, true),
                "todayTotalPrice", todayTotal, "totalCommission", commission(c, u, false)), "result", m("success", true, "errorCode", 0));
    }

    static Object openAccount(Call c) {
        User u = c.user();
        if (!c.s("idCard").matches("\\d{17}[\\dXx]")) return m("result", m("success", false, "errorCode", -1, "errorMsg", "身份证号格式错误"));
        if (c.s("userName").isEmpty() || !c.s("phone").matches("1\\d{10}")) return m("result", m("success", false, "errorCode", -1, "errorMsg", "请填写姓名和手机号"));
        String key = "rk" + c.st.seq();
        c.st.shareAccounts.put(u.userId, m("status", 1, "userName", c.s("userName"), "idCard", c.s("idCard"), "phone", c.s("phone"),
                "idCardImageA", c.s("idCardImageA"), "idCardImageB", c.s("idCardImageB"), "requestKey", key));
        return m("requestKey", key, "result", m("success", true, "errorCode", 0));
    }

    static Object openAccountResult(Call c) {
        User u = c.user();
        Map<String, Object> a = account(c, u);
        if (a == null || !a.get("requestKey").equals(c.s("requestKey")))
            return m("result", m("success", false, "errorCode", -1, "errorMsg", "开户申请不存在"));
        return m("url", c.srv.url() + "/h5/share-account?status=" + a.get("status"), "result", m("success", true, "errorCode", 0));
    }

    static Object miniCode(Call c) {
        String scene = c.s("scene") + "|" + c.s("page");
        byte[] png = Images.png(scene);
        return ok(m("buffer", Base64.getEncoder().encodeToString(png)));
    }
}
