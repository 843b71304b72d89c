// Stand-in for the app's backend: gifts, wallet, charge orders (never paid), exchange, withdraw, red packets, bills and lotteries (not served; in-process).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.route;
import static stubserver.Store.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {
    /** The app's code for "not enough gold". */
    static final int CODE_NOT_ENOUGH_GOLD = 2103;
    /** The app's code for a gift that is no longer offered. */
    static final int CODE_GIFT_GONE = 8000;
    /** The app's code for "real-name certification needed before withdrawing". */
    static final int CODE_NOT_REAL_NAME = 10111;

    /** Red packet kinds by type, in the app's words (RedPackageSendDialog): 1 room lucky, 2 all-server lucky, 3 room gift, 4 all-server gift. */
    private static final String[] RED_KINDS = {"", "手气红包", "全服手气红包", "礼物红包", "全服礼物红包"};

    private WalletApi() {
    }

    static void register() {
        route("gift/v2/listV2", (r, s) -> obj("gift", Store.list(s.cat, "gifts")));
        route("backpack/listUserBackpackV2", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Long> e : s.user(r.has("uid") ? r.l("uid") : r.uid).backpack.entrySet()) {
                if (e.getValue() <= 0) continue;
                Map<String, Object> g = new LinkedHashMap<>(gift(s, e.getKey()));
                g.put("count", e.getValue());
                out.add(g);
            }
            return out;
        });
        route("gift/v2/sendNormal", (r, s) -> send(r, s, split(r.s("targetUids")), r.b("bag")).get(0));
        route("gift/v2/sendLucky", (r, s) -> send(r, s, split(r.s("targetUids")), r.b("bag")));
        route("gift/v2/sendHitCall", (r, s) -> {
            List<Long> owner = new ArrayList<>();
            owner.add(s.room(r.l("roomUid")).uid);
            Object out = send(r, s, owner, false).get(0);
            // each hit-call gift earns one key of the lottery its panel leads to (1 gold box, 2 eggs, 3 ball box)
            r.me(s).keys.merge(keyId(panelBox(r), 1), Math.max(r.l("giftNum"), 1), Long::sum);
            return out;
        });
        route("hit-call/giftPanel", (r, s) -> {
            long roomUid = r.l("roomUid");
            Map<Long, Long> heat = new LinkedHashMap<>();
            for (Store.Txn t : s.txns) if ("giftOut".equals(t.kind) && t.roomUid > 0) heat.merge(t.roomUid, t.gold, Long::sum);
            long hot = heat.getOrDefault(roomUid, 0L), rank = 1, pre = Long.MAX_VALUE, next = hot;
            for (long h : heat.values()) if (h > hot) { rank++; pre = Math.min(pre, h - hot); } else if (h < hot) next = Math.min(next, hot - h);
            List<Object> gifts = new ArrayList<>();
            for (Object o : Store.list(s.cat, "gifts")) if (Boolean.TRUE.equals(((Map<?, ?>) o).get("hitCall"))) gifts.add(o);
            return obj("hotVal", String.valueOf(hot), "diffPre", String.valueOf(rank == 1 ? 0 : pre), "diffNext", String.valueOf(next), "giftVOs", gifts, "rank", String.valueOf(rank),
                    "prizeKeyNum", String.valueOf(r.me(s).keys.getOrDefault(keyId(panelBox(r), 1), 0L)));
        });
        route("giftwall/get", (r, s) -> {
            Map<Long, Long> got = new LinkedHashMap<>();
            long uid = r.l("uid");
            for (Store.Txn t : s.txns) if ("giftIn".equals(t.kind) && t.uid == uid) got.merge(t.giftId, t.num, Long::sum);
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, Long> e : got.entrySet()) {
                Map<?, ?> g = gift(s, e.getKey());
                out.add(obj("giftId", e.getKey(), "giftName", g.get("giftName"), "giftUrl", g.get("giftUrl"),
                        "picUrl", g.get("giftUrl"), "goldPrice", g.get("goldPrice"), "reciveCount", e.getValue()));
            }
            return out;
        });

        route("purse/query", (r, s) -> wallet(r.me(s)));
        route("chargeprod/list", (r, s) -> Store.list(s.cat, "chargeProducts"));
        route("charge/v2/wxpay/type", (r, s) -> s.catMap("wxPayType"));
        route("first/charge/list", (r, s) -> Store.list(s.cat, "firstCharge"));
        route("charge/apply", WalletApi::order);
        route("charge/pay/apply", WalletApi::order);
        route("lucky/tarot/charge", (r, s) -> String.valueOf(((Map<?, ?>) order(r, s)).get("orderId")));
        route("redeemcode/use", (r, s) -> {
            Store.User u = r.me(s);
            Map<String, Object> codes = s.catMap("redeemCodes");
            String code = r.s("code").trim();
            if (!codes.containsKey(code) || u.usedCodes.contains(code)) throw fail(1409, "兑换码无效");
            u.usedCodes.add(code);
            long gold = Store.num(codes, code);
            u.gold += gold;
            s.record("charge", u.uid, 0, 0, gold, 0).title = "兑换码";
            return wallet(u);
        });
        route("change/gold", (r, s) -> {
            Store.User u = r.me(s);
            checkPayPwd(u, r.s("paymentPwd"));
            long diamonds = r.l("diamondNum");
            if (diamonds <= 0) throw fail(400, "请输入兑换数量");
            if (u.diamond < diamonds) throw fail(CODE_NOT_ENOUGH_GOLD, "钻石不足");
            long gold = (long) Math.floor(diamonds * Store.dbl(s.catMap("init"), "exchangeRate"));
            u.diamond -= diamonds;
            u.gold += gold;
            s.record("exchange", u.uid, 0, 0, gold, diamonds);
            return wallet(u);
        });
        route("user/gold/give", (r, s) -> {
            Store.User u = r.me(s);
            Store.User to = s.user(r.l("toUid"));
            checkPayPwd(u, r.s("password"));
            long gold = r.l("goldNum");
            if (gold <= 0 || to.uid == u.uid) throw fail(400, "赠送数量不正确");
            if (u.gold < gold) throw fail(CODE_NOT_ENOUGH_GOLD, "金币不足");
            u.gold -= gold;
            to.gold += gold;
            Store.Txn t = s.record("giveOut", u.uid, to.uid, 0, gold, 0);
            s.record("giveIn", to.uid, u.uid, 0, gold, 0).id = t.id;
            return "赠送成功";
        });
        route("user/gold/give/recent", (r, s) -> {
            List<Long> seen = new ArrayList<>();
            List<Object> out = new ArrayList<>();
            for (int i = s.txns.size() - 1; i >= 0; i--) {
                Store.Txn t = s.txns.get(i);
                if ("giveOut".equals(t.kind) && t.uid == r.uid && !seen.contains(t.other)) {
                    seen.add(t.other);
                    out.add(s.user(t.other).json());
                }
            }
            return out;
        });

        route("withDraw/findList", (r, s) -> Store.list(s.cat, "withdrawProducts"));
        route("withDraw/exchange", (r, s) -> {
            Store.User u = r.me(s);
            return obj("mode", Store.num(s.catMap("init"), "withdrawMode"), "uid", u.uid, "alipayAccount", u.alipayAccount, "alipayAccountName", u.alipayName,
                    "bankInfo", u.bankInfo, "diamondNum", u.diamond, "isNotBoundPhone", u.phone.isEmpty(), "isBindAlipay", u.alipayAccount != null,
                    "isTeen", u.teenMode, "isTeenWithdrawalSwitch", false);
        });
        route("withDraw/agreement", (r, s) -> {
            r.me(s).withdrawAgreed = true;
            return "";
        });
        route("withDraw/getSms", (r, s) -> {
            Store.User u = r.me(s);
            if (u.phone.isEmpty()) throw fail(1405, "请先绑定手机号");
            s.smsCodes.put(u.phone, String.format("%06d", s.random.nextInt(1000000)));
            return "";
        });
        route("withDraw/bound", (r, s) -> {
            Store.User u = r.me(s);
            AccountApi.checkCode(s, u.phone, r.s("code"), true);
            // a bank card comes as a JSON body without the Alipay query values
            if (!r.has("aliPayAccount")) {
                u.bankInfo = Json.parse(new String(r.body, java.nio.charset.StandardCharsets.UTF_8));
                return "";
            }
            u.alipayAccount = r.need("aliPayAccount");
            u.alipayName = r.need("aliPayAccountName");
            return "";
        });
        route("withDraw/v2/withDrawCash", (r, s) -> {
            Store.User u = r.me(s);
            if (!u.certified) throw fail(CODE_NOT_REAL_NAME, "提现前请先完成实名认证");
            boolean bank = r.l("type") == 2;
            if (bank ? u.bankInfo == null : u.alipayAccount == null) throw fail(1410, bank ? "请先绑定银行卡" : "请先绑定支付宝");
            checkPayPwd(u, r.s("paymentPwd"));
            Map<?, ?> prod = s.find("withdrawProducts", "cashProdId", r.l("pid"));
            if (prod == null) throw fail(404, "提现档位不存在");
            long diamonds = Store.num(prod, "diamondNum");
            if (u.diamond < diamonds) throw fail(CODE_NOT_ENOUGH_GOLD, "钻石不足");
            u.diamond -= diamonds;
            Store.Txn t = s.record("withdraw", u.uid, 0, 0, 0, diamonds);
            t.title = Store.str(prod, "cashProdName");
            t.num = Store.num(prod, "cashNum");
            s.withdrawals.add(obj("uid", u.uid, "cashProdId", r.l("pid"), "type", bank ? 2 : 1, "state", "pending", "time", t.time));
            return obj("diamondNum", (long) u.diamond);
        });

        route("billrecord/get", WalletApi::bills);
        route("redEnvelope/send", WalletApi::sendRedEnvelope);
        route("redEnvelope/room/current", (r, s) -> {
            for (int i = s.redEnvelopes.size() - 1; i >= 0; i--) {
                Map<String, Object> e = s.redEnvelopes.get(i);
                boolean here = Store.num(e, "roomUid") == r.l("roomUid") || Store.num(e, "redEnvelopeType") % 2 == 0;
                if (here && !((List<?>) e.get("shares")).isEmpty() && !grabbedBy(e, r.uid)) return notice(e);
            }
            throw fail(404, "当前没有可领的红包");
        });
        route("redEnvelope/open", (r, s) -> {
            Store.User me = r.me(s);
            Map<String, Object> e = null;
            for (Map<String, Object> x : s.redEnvelopes) if (String.valueOf(x.get("redEnvelopeId")).equals(r.s("redEnvelopeId"))) e = x;
            if (e == null) throw fail(404, "红包不存在");
            @SuppressWarnings("unchecked") List<Long> shares = (List<Long>) e.get("shares");
            if (!grabbedBy(e, me.uid) && !shares.isEmpty()) {
                long gold = shares.remove(0);
                int type = (int) Store.num(e, "redEnvelopeType");
                Store.User from = s.user(Store.num(e, "sendUserId"));
                Map<String, Object> item = obj("uid", me.uid, "userVO", me.brief(), "createTime", System.currentTimeMillis());
                if (type >= 3) {
                    List<Object> gifts = new ArrayList<>();
                    for (Map.Entry<Long, Long> g : giftsWorth(s, gold).entrySet()) {
                        me.backpack.merge(g.getKey(), g.getValue(), Long::sum);
                        gifts.add(obj("giftNum", g.getValue(), "giftVo", gift(s, g.getKey())));
                    }
                    item.put("amount", String.valueOf(gold));
                    item.put("redEnvelopeGiftItemVOs", gifts);
                    s.record("redInGift", me.uid, from.uid, Store.num(e, "roomUid"), gold, 0).title = Json.write(gifts);
                } else {
                    double diamonds = Math.floor(gold * Store.dbl(s.catMap("init"), "exchangeDiamondsRate") * 100) / 100;
                    me.diamond += diamonds;
                    item.put("amount", String.valueOf(diamonds));
                    s.record("redInDiamond", me.uid, from.uid, Store.num(e, "roomUid"), gold, diamonds);
                }
                @SuppressWarnings("unchecked") List<Object> grabbed = (List<Object>) e.get("grabbed");
                grabbed.add(item);
                Store.Room at = s.rooms.get(Store.num(e, "roomUid"));
                if (at != null) Im.roomMessage(at.roomId, Json.write(obj("first", 46, "second", 465, "data", obj("redEnvelopeRoomMsg",
                        obj("openRedEnvelopeId", me.uid, "openRedEnvelopeUserNick", me.nick, "redEnvelopeType", type,
                                "amount", item.get("amount"), "redEnvelopeMasterId", from.uid, "redEnvelopeMasterNick", from.nick)))));
            }
            return e.get("grabbed");
        });
        // the packets the user opened, newest first
        route("packetrecord/get", (r, s) -> {
            long until = until(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = s.redEnvelopes.size() - 1; i >= 0; i--) {
                Map<String, Object> e = s.redEnvelopes.get(i);
                for (Object o : (List<?>) e.get("grabbed")) {
                    Map<?, ?> g = (Map<?, ?>) o;
                    if (Store.num(g, "uid") != r.uid || Store.num(g, "createTime") >= until) continue;
                    out.add(obj("packetNum", Double.parseDouble(Store.str(g, "amount")), "createTime", g.get("createTime"),
                            "typeStr", RED_KINDS[(int) Store.num(e, "redEnvelopeType")]));
                }
            }
            return byDay(Store.page(out, r.page(), r.pageSize()), "createTime");
        });
        route("packetrecord/deposit", (r, s) -> obj("billList", new ArrayList<>()));
        route("red-envelope/bill/out", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Txn t : mine(s, r.uid, "redOut")) if (upTo(r, t)) {
                out.add(obj("amount", t.gold, "roomTitle", t.title, "type", RED_KINDS[(int) t.num], "createTime", t.time));
            }
            return Store.page(out, r.page(), r.pageSize());
        });
        route("red-envelope/bill/income/gift", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Txn t : mine(s, r.uid, "redInGift")) if (upTo(r, t)) {
                List<Object> gifts = new ArrayList<>();
                for (Object o : (List<?>) Json.parse(t.title)) {
                    Map<?, ?> g = (Map<?, ?>) o;
                    gifts.add(obj("num", g.get("giftNum"), "giftPic", ((Map<?, ?>) g.get("giftVo")).get("giftUrl")));
                }
                out.add(obj("amount", t.gold, "sendUser", s.user(t.other).brief(), "giftWithNums", gifts, "createTime", t.time));
            }
            return Store.page(out, r.page(), r.pageSize());
        });
        route("red-envelope/bill/income/diamond", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Txn t : mine(s, r.uid, "redInDiamond")) if (upTo(r, t)) {
                out.add(obj("amount", t.diamond, "sendUser", s.user(t.other).brief(), "createTime", t.time));
            }
            return Store.page(out, r.page(), r.pageSize());
        });
        route("bill/diamond-to-gold/history", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Txn t : mine(s, r.uid, "exchange")) if (upTo(r, t)) {
                out.add(obj("diamond", String.valueOf((long) t.diamond), "gold", String.valueOf(t.gold), "createTime", t.time));
            }
            return Store.page(out, r.page(), r.pageSize());
        });
        route("user/gold/give/history", (r, s) -> {
            List<Object> out = new ArrayList<>();
            long lastId = r.l("lastId");
            for (Store.Txn t : s.txns) {
                if (t.uid != r.uid || !("giveOut".equals(t.kind) || "giveIn".equals(t.kind))) continue;
                if (lastId != 0 && t.id >= lastId || !upTo(r, t)) continue;
                out.add(0, obj("id", String.valueOf(t.id), "user", s.user(t.other).brief(), "goldNum",
                        ("giveOut".equals(t.kind) ? "-" : "+") + t.gold, "realGoldNum", String.valueOf(t.gold),
                        "createTime", t.time));
            }
            return Store.page(out, 1, r.pageSize());
        });
        route("room/income", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Txn t : roomGifts(s, r.uid)) if (upTo(r, t)) {
                out.add(obj("id", t.id, "diamondNum", t.diamond, "senderUser", s.user(t.other).brief(),
                        "receiveUser", s.user(t.uid).brief(), "giftVo", gift(s, t.giftId), "createTime", t.time));
            }
            return Store.page(out, r.page(), r.pageSize());
        });
        route("clan/income/listClanElderRevenueBillByPage", WalletApi::revenue);
        route("single/broadcast/listRevenueBillByPage", WalletApi::revenue);

        for (String box : new String[]{"box", "ball", "egg"}) {
            route(box + "/open/status", (r, s) -> obj("opening", true, "startTime", "00:00", "endTime", "23:59"));
            if (!"egg".equals(box)) {
                route(box + "/getGlobalCritStatus", (r, s) -> obj("normalBoxStatus", crit(), "diamondBoxStatus", crit()));
                route(box + "/crit/checkGlobalCritOpening", (r, s) -> false);
            }
            route(box + "/userkey", (r, s) -> keyInfo(s, r.me(s), box, r.i("boxType", 1)));
            route(box + "/prizesV2", (r, s) -> prizes(s, box, r.i("boxType", 1)));
            route(box + "/drawV3", (r, s) -> draw(r, s, box));
            route(box + "/drawrecord", (r, s) -> {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> d : r.me(s).draws) if (box.equals(d.get("box"))) mine.add(0, d);
                if ("worth".equals(r.s("sortType")) || "2".equals(r.s("sortType"))) mine.sort((a, b) -> Long.compare(Store.num(b, "platformValue"), Store.num(a, "platformValue")));
                return Store.page(mine, r.page(), r.pageSize());
            });
        }
        route("v1/monster/ongoing", (r, s) -> null);
        route("v1/monster/list", (r, s) -> new ArrayList<>());
        route("v1/monster/query", (r, s) -> null);
        route("v1/monster/draw/result", (r, s) -> null);
        route("v1/monster/attack", (r, s) -> {
            throw fail(404, "怪兽已离开");
        });
    }

    private static Map<String, Object> crit() {
        return obj("isGlobalEnable", false, "isEnabled", false);
    }

    static Map<String, Object> wallet(Store.User u) {
        return obj("uid", u.uid, "goldNum", u.gold, "diamondNum", (long) Math.floor(u.diamond), "amount", u.gold,
                "showGoldGiveMenu", true, "canGiveGoldNum", u.gold, "showRoomIncomeEntrance", u.store.rooms.containsKey(u.uid));
    }

    static void checkPayPwd(Store.User u, String pwd) {
        if (u.payPwd == null || u.payPwd.isEmpty()) throw fail(1411, "请先设置支付密码");
        if (!Store.samePassword(u.payPwd, pwd)) throw fail(1407, "支付密码错误");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> gift(Store s, long giftId) {
        Map<?, ?> g = s.find("gifts", "giftId", giftId);
        if (g == null) throw fail(CODE_GIFT_GONE, "礼物已下架");
        return (Map<String, Object>) g;
    }

    static List<Long> split(String ids) {
        List<Long> out = new ArrayList<>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) out.add(Long.parseLong(id.trim()));
        return out;
    }

    /** Debits the sender (gold, or the backpack), credits each receiver with diamonds, records both sides. */
    private static List<Object> send(StubServer.Req r, Store s, List<Long> targets, boolean bag) {
        Store.User me = r.me(s);
        Map<?, ?> g = gift(s, r.l("giftId"));
        long giftId = Store.num(g, "giftId");
        long num = Math.max(r.l("giftNum"), 1);
        if (targets.isEmpty()) throw fail(400, "请选择赠送对象");
        List<Store.User> to = new ArrayList<>();
        for (Long t : targets) to.add(s.user(t));
        long price = Store.num(g, "goldPrice");
        long total = price * num * to.size();
        if (bag) {
            long have = me.backpack.getOrDefault(giftId, 0L);
            if (have < num * to.size()) throw fail(CODE_NOT_ENOUGH_GOLD, "礼物数量不足");
            me.backpack.put(giftId, have - num * to.size());
        } else {
            if (me.gold < total) throw fail(CODE_NOT_ENOUGH_GOLD, "余额不足");
            me.gold -= total;
        }
        double rate = Store.dbl(s.cat, "diamondPerGold");
        long roomUid = r.l("roomUid");
        Store.Room room = s.rooms.get(roomUid);
        List<Object> out = new ArrayList<>();
        List<Long> uids = new ArrayList<>();
        for (Store.User t : to) uids.add(t.uid);
        for (Store.User t : to) {
            double diamonds = price * num * rate;
            t.diamond += diamonds;
            Store.Txn o = s.record("giftOut", me.uid, t.uid, roomUid, price * num, 0);
            o.giftId = giftId;
            o.num = num;
            Store.Txn i = s.record("giftIn", t.uid, me.uid, roomUid, price * num, diamonds);
            i.giftId = giftId;
            if (bag) i.title = "bag";
            i.num = num;
            if (room != null && room.giftValueOpen && room.micValue.containsKey(t.uid)) {
                room.micValue.merge(t.uid, price * num, Long::sum);
            }
            out.add(obj("uid", me.uid, "nick", me.nick, "avatar", me.avatar, "giftId", giftId, "giftNum", num,
                    "targetUid", t.uid, "targetNick", t.nick, "targetAvatar", t.avatar, "targetUids", uids,
                    "totalCoin", total, "roomUid", roomUid, "gift", g, "useGiftPurseGold", bag ? 0 : total,
                    "userPurseGold", me.gold));
        }
        if (room != null && room.giftValueOpen) RoomApi.giftValueChanged(room);
        long[] levels = {Store.num(s.cat, "allServerGiftGold1"), Store.num(s.cat, "allServerGiftGold2"), Store.num(s.cat, "allServerGiftGold3")};
        if (!bag && levels[0] > 0 && total >= levels[0]) {
            int level = total >= levels[2] ? 3 : total >= levels[1] ? 2 : 1;
            Store.User firstTarget = to.get(0);
            Im.broadcast(String.valueOf(Store.num(s.catMap("init"), "systemMessageUid")), Json.write(obj("first", 3, "second", 32,
                    "data", obj("giftUrl", g.get("giftUrl"), "giftName", g.get("giftName"), "giftNum", num, "levelNum", "level" + level,
                            "sendUserNick", me.nick, "sendUserAvatar", me.avatar, "targetUid", firstTarget.uid,
                            "recvUserNick", firstTarget.nick, "recvUserAvatar", firstTarget.avatar,
                            "roomUid", roomUid, "roomErbanNo", room == null ? 0 : s.user(room.uid).erbanNo,
                            "msg", r.s("msg"), "sendMsg", g.get("isSendMsg"), "notifyStaySecond", 5))));
        }
        return out;
    }

    /**
     * A red packet: type 1 room / 2 all-server packets of diamonds, 3 room / 4 all-server packets of
     * gifts. The gold is debited at once and split into num random shares (each at least 1 gold).
     */
    private static Object sendRedEnvelope(StubServer.Req r, Store s) {
        Store.User me = r.me(s);
        int type = r.i("type", 1);
        if (type < 1 || type > 4) throw fail(400, "红包类型错误");
        if (me.phone.isEmpty()) throw fail(1405, "请先绑定手机号");
        checkPayPwd(me, r.s("password"));
        Map<String, Object> init = s.catMap("init");
        String scope = type % 2 == 0 ? "server" : "room";
        long gold = r.l("goldNum");
        int num = r.i("num", 0);
        if (num < Store.num(init, scope + "RedEnvelopeMinNum") || num > Store.num(init, scope + "RedEnvelopeMaxNum")) {
            throw fail(400, "红包个数不在允许范围内");
        }
        if (gold < Store.num(init, scope + "RedEnvelopeMinAmount") || gold > Store.num(init, scope + "RedEnvelopeMaxAmount")
                || gold < num) {
            throw fail(400, "红包金额不在允许范围内");
        }
        if (me.gold < gold) throw fail(CODE_NOT_ENOUGH_GOLD, "余额不足");
        Store.Room room = s.rooms.get(r.l("roomUid"));
        me.gold -= gold;
        Store.Txn t = s.record("redOut", me.uid, 0, r.l("roomUid"), gold, 0);
        t.title = room == null ? "" : room.title;
        t.num = type;
        List<Long> shares = new ArrayList<>();
        long left = gold;
        for (int i = num; i > 1; i--) {
            long most = left - (i - 1);
            long share = 1 + (long) (s.random.nextDouble() * Math.min(most, 2 * left / i));
            share = Math.min(share, most);
            shares.add(share);
            left -= share;
        }
        shares.add(left);
        Map<String, Object> e = obj("redEnvelopeId", "RE" + s.id(), "redEnvelopeType", type,
                "redEnvelopeMessage", r.s("message"), "sendUserAvatar", me.avatar, "sendUserNick", me.nick,
                "sendUserId", me.uid, "roomUid", r.l("roomUid"), "roomTitle", t.title,
                "shares", shares, "grabbed", new ArrayList<>());
        s.redEnvelopes.add(e);
        if (type % 2 == 0) {
            Im.broadcast(Store.str(init, "redEnvelopePushUserId"), Json.write(obj("first", 46, "second", type == 2 ? 463 : 464,
                    "data", notice(e))));
        } else if (room != null) {
            Im.roomMessage(room.roomId, Json.write(obj("first", 46, "second", type == 1 ? 461 : 462, "data", obj("redPackageNotifyInfo", notice(e)))));
        }
        return String.valueOf(e.get("redEnvelopeId"));
    }

    private static Map<String, Object> notice(Map<String, Object> e) {
        Map<String, Object> m = new LinkedHashMap<>(e);
        m.remove("shares");
        m.remove("grabbed");
        return m;
    }

    private static boolean grabbedBy(Map<String, Object> e, long uid) {
        for (Object o : (List<?>) e.get("grabbed")) if (Store.num((Map<?, ?>) o, "uid") == uid) return true;
        return false;
    }

    /** Gifts worth the given gold, most expensive first (giftId -> count). */
    private static Map<Long, Long> giftsWorth(Store s, long gold) {
        List<Map<?, ?>> gifts = new ArrayList<>();
        for (Object o : Store.list(s.cat, "gifts")) if (Store.num((Map<?, ?>) o, "goldPrice") > 0) gifts.add((Map<?, ?>) o);
        gifts.sort((a, b) -> Long.compare(Store.num(b, "goldPrice"), Store.num(a, "goldPrice")));
        Map<Long, Long> out = new LinkedHashMap<>();
        for (Map<?, ?> g : gifts) {
            long price = Store.num(g, "goldPrice");
            if (gold >= price) {
                out.put(Store.num(g, "giftId"), gold / price);
                gold %= price;
            }
        }
        return out;
    }

    private static Object order(StubServer.Req r, Store s) {
        Store.User u = r.me(s);
        Map<?, ?> prod = s.find("chargeProducts", "chargeProdId", r.l("chargeProdId"));
        if (prod == null) throw fail(404, "充值档位不存在");
        String orderId = "CO" + s.id();
        Map<String, Object> order = obj("orderId", orderId, "uid", u.uid, "chargeProdId", prod.get("chargeProdId"),
                "money", prod.get("money"), "payChannel", r.s("payChannel"), "status", "unpaid",
                "createTime", System.currentTimeMillis());
        s.orders.add(order);
        // WeChat's app pay takes the prepay parameters to hand to WeChat
        if ("wx".equals(r.s("payChannel"))) {
            // A fixed app id and partner id, a random nonce and a sign that is only the order id's
            // hashCode in hex go back here. The WeChat Pay app flow instead needs the merchant's
            // registered ids and a signature made with its key. So these values cannot start a
            // real WeChat payment, and the order stays "unpaid".
            return obj("appId", "YOUR_WECHAT_APP_ID", "partnerId", "stand-in", "prepayId", orderId, "packageValue", "Sign=WXPay",
                    "nonceStr", Long.toHexString(s.random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString(orderId.hashCode()));
        }
        return obj("orderId", orderId, "payType", "native", "orderData", "orderId=" + orderId,
                "payChannel", r.s("payChannel"), "status", "unpaid");
    }

    /** The end of the day a bill page asks for ("date", its start in milliseconds), or no end. */
    private static long until(StubServer.Req r) {
        return r.l("date") == 0 ? Long.MAX_VALUE : r.l("date") + 24L * 3600 * 1000;
    }

    /** The bill lists' date filter: records made on or before the day given as createTime (yyyy-MM-dd). */
    private static boolean upTo(StubServer.Req r, Store.Txn t) {
        return !r.has("createTime") || Store.day(t.time).compareTo(r.s("createTime")) <= 0;
    }

    static List<Store.Txn> mine(Store s, long uid, String kind) {
        List<Store.Txn> out = new ArrayList<>();
        for (int i = s.txns.size() - 1; i >= 0; i--) {
            Store.Txn t = s.txns.get(i);
            if (t.uid == uid && t.kind.equals(kind)) out.add(t);
        }
        return out;
    }

    static List<Store.Txn> roomGifts(Store s, long roomUid) {
        List<Store.Txn> out = new ArrayList<>();
        for (int i = s.txns.size() - 1; i >= 0; i--) {
            Store.Txn t = s.txns.get(i);
            if ("giftIn".equals(t.kind) && t.roomUid == roomUid && roomUid != 0) out.add(t);
        }
        return out;
    }

    private static Object revenue(StubServer.Req r, Store s) {
        List<Object> out = new ArrayList<>();
        for (Store.Txn t : roomGifts(s, r.uid)) {
            Map<?, ?> g = gift(s, t.giftId);
            out.add(obj("diamondNum", t.diamond, "giftName", g.get("giftName"), "giftPic", g.get("giftUrl"),
                    "receiverNick", s.user(t.uid).nick, "sendTime", t.time, "createTime", t.time, "senderNick", s.user(t.other).nick));
        }
        return Store.page(out, r.page(), r.pageSize());
    }

    /** Bill pages grouped by day: type 1 gifts sent, 2 gifts received, 3 chat, 4 charge, 5 withdraw. */
    private static Object bills(StubServer.Req r, Store s) {
        Store.User u = r.me(s);
        int type = r.i("type", 1);
        String kind = type == 1 ? "giftOut" : type == 2 ? "giftIn" : type == 4 ? "charge" : type == 5 ? "withdraw" : "chat";
        long until = until(r);
        List<Store.Txn> all = new ArrayList<>();
        for (Store.Txn t : mine(s, u.uid, kind)) if (t.time < until) all.add(t);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Txn t : Store.page(all, r.page(), r.pageSize())) {
            Store.User other = t.other == 0 ? null : s.user(t.other);
            Map<?, ?> g = t.giftId == 0 ? null : gift(s, t.giftId);
            // A withdrawal takes diamonds out (the app reads a positive count as a refused one given back).
            Map<String, Object> m = obj("recordTime", t.time, "goldNum", t.gold, "diamondNum", type == 5 ? -t.diamond : t.diamond,
                    "title", t.title, "money", t.num,
                    "showStr", g != null ? g.get("giftName") + "x" + t.num : type == 4 ? "+" + t.gold + "金币" : t.title,
                    "targetNick", other == null ? "" : other.nick, "targetAvatar", other == null ? "" : other.avatar,
                    "userNick", other == null ? "" : other.nick, "userAvatar", other == null ? "" : other.avatar,
                    "giftName", g == null ? "" : g.get("giftName"), "giftPic", g == null ? "" : g.get("giftUrl"),
                    "giftNum", t.num);
            rows.add(m);
        }
        return byDay(rows, "recordTime");
    }

    /** Bill rows grouped per day, {"billList": [{day: rows}]}, each day keyed by its start in milliseconds (as BillBaseActivity reads the key). */
    private static Object byDay(List<Map<String, Object>> rows, String timeKey) {
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Map<String, Object> m : rows) days.computeIfAbsent(String.valueOf(Store.dayStart(Store.num(m, timeKey))), k -> new ArrayList<>()).add(m);
        List<Object> billList = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) billList.add(obj(e.getKey(), e.getValue()));
        return obj("billList", billList);
    }

    private static List<Object> prizes(Store s, String box, int boxType) {
        List<Object> out = new ArrayList<>();
        for (Object o : Store.list(s.catMap("lotteries"), box)) {
            Map<?, ?> p = (Map<?, ?>) o;
            if (Store.num(p, "boxType") == 0 || Store.num(p, "boxType") == boxType) out.add(p);
        }
        return out;
    }

    private static Object keyInfo(Store s, Store.User u, String box, int boxType) {
        Map<?, ?> cfg = (Map<?, ?>) s.catMap("lotteries").get(box + "Key");
        long max = 0;
        for (Object o : prizes(s, box, boxType)) max = Math.max(max, Store.num((Map<?, ?>) o, "platformValue"));
        return obj("keyNum", u.keys.getOrDefault(keyId(box, boxType), 0L), "keyPrice", Store.num(cfg, "keyPrice"),
                "diamondsUseKeyNum", Store.num(cfg, "diamondsUseKeyNum"), "maxPrizeValue", max);
    }

    /** The lottery a hit-call panel's "type" belongs to: 2 twist eggs, 3 ball box, else the gold box. */
    private static String panelBox(StubServer.Req r) {
        int type = r.i("type", 1);
        return type == 2 ? "egg" : type == 3 ? "ball" : "box";
    }

    private static long keyId(String box, int boxType) {
        return ("box".equals(box) ? 10 : "ball".equals(box) ? 20 : 30) + boxType;
    }

    /** Draws keyNum prizes by weight with the server's seeded random; prizes that are gifts go to the backpack. */
    private static Object draw(StubServer.Req r, Store s, String box) {
        Store.User u = r.me(s);
        int boxType = r.i("boxType", 1);
        long n = r.l("keyNum");
        if (n <= 0) throw fail(400, "次数不正确");
        long kid = keyId(box, boxType);
        long have = u.keys.getOrDefault(kid, 0L);
        if (have < n) {
            if (!r.b("autoBuyKey")) throw fail(10000, "钥匙不足");
            long price = Store.num((Map<?, ?>) s.catMap("lotteries").get(box + "Key"), "keyPrice");
            long cost = (n - have) * price;
            if (u.gold < cost) throw fail(CODE_NOT_ENOUGH_GOLD, "余额不足");
            u.gold -= cost;
            s.record("box", u.uid, 0, r.l("roomUid"), cost, 0).title = "购买钥匙";
            have = n;
        }
        u.keys.put(kid, have - n);
        List<Object> pool = prizes(s, box, boxType);
        long totalWeight = 0;
        for (Object o : pool) totalWeight += Store.num((Map<?, ?>) o, "weight");
        Map<Long, Map<String, Object>> won = new LinkedHashMap<>();
        for (int k = 0; k < n && totalWeight > 0; k++) {
            long pick = (long) (s.random.nextDouble() * totalWeight);
            for (Object o : pool) {
                Map<?, ?> p = (Map<?, ?>) o;
                pick -= Store.num(p, "weight");
                if (pick < 0) {
                    Map<String, Object> w = won.computeIfAbsent(Store.num(p, "prizeId"), id -> {
                        Map<String, Object> m = new LinkedHashMap<>();
                        for (Map.Entry<?, ?> e : p.entrySet()) m.put(String.valueOf(e.getKey()), e.getValue());
                        m.put("prizeNum", 0L);
                        return m;
                    });
                    w.put("prizeNum", Store.num(w, "prizeNum") + 1);
                    break;
                }
            }
        }
        long time = System.currentTimeMillis();
        for (Map<String, Object> w : won.values()) {
            if (Store.num(w, "giftId") != 0) u.backpack.merge(Store.num(w, "giftId"), Store.num(w, "prizeNum"), Long::sum);
            Map<String, Object> rec = new LinkedHashMap<>(w);
            rec.put("box", box);
            rec.put("createTime", time);
            u.draws.add(rec);
        }
        return obj("prizeItemList", new ArrayList<>(won.values()), "remainKeyNum", u.keys.get(kid), "goldNum", u.gold);
    }
}
