// Stand-in for the app's backend: decoration store (headwear, cars, room backgrounds), room magic, recommend cards, top broadcasts, chat limits and upgrade info (not served; in-process).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.route;
import static stubserver.Store.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopApi {
    /** The app's code for a decoration that is no longer sold. */
    static final int CODE_OFF_SHELF = 6202;
    /** The answer to an app that already has the newest version. */
    static final int CODE_NEWEST = 1601;
    private static final long DAY = 24L * 3600 * 1000;

    private ShopApi() {
    }

    /** kind -> [catalogue list, id field, request id parameter]. */
    private static final String[][] KINDS = {
            {"headwear", "headwears", "headwearId"},
            {"car", "cars", "carId"},
            {"background", "backgrounds", "id"},
    };

    static void register() {
        for (String[] k : KINDS) {
            String kind = k[0];
            String param = "background".equals(kind) ? "bgId" : k[2];
            route(kind + "/store/list", (r, s) -> {
                List<Object> out = new ArrayList<>();
                Store.User u = s.users.get(r.uid);
                for (Object o : Store.list(s.cat, k[1])) out.add(item(s, k, (Map<?, ?>) o, u));
                return Store.page(out, r.page(), r.pageSize());
            });
            route(kind + "/my/list", (r, s) -> {
                Store.User u = s.user(r.has("uid") ? r.l("uid") : r.uid);
                List<Object> out = mine(s, k, u);
                // A garage with cars starts with the "don't drive" row (carId 0), in use while no car is.
                if ("car".equals(kind) && !out.isEmpty()) {
                    out.add(0, obj("carId", 0, "name", "", "status", 1, "using", u.using.containsKey("car") ? 0 : 1));
                }
                return out;
            });
            route(kind + "/buy", (r, s) -> {
                Store.User u = r.me(s);
                buy(s, k, u, u, r.l(param));
                return "购买成功";
            });
            route(kind + "/give", (r, s) -> {
                Store.User u = r.me(s);
                Store.User to = s.user(r.l("targetUid"));
                if (to.uid == u.uid) throw fail(400, "不能赠送给自己");
                buy(s, k, u, to, r.l(param));
                return "赠送成功";
            });
            route(kind + "/use", (r, s) -> {
                Store.User u = r.me(s);
                long id = r.l(param);
                if (id <= 0) {
                    u.using.remove(kind);
                    return "";
                }
                if (u.owned(kind).getOrDefault(id, 0L) < System.currentTimeMillis()) throw fail(404, "未拥有或已过期");
                u.using.put(kind, id);
                if ("background".equals(kind)) {
                    Store.Room room = s.room(r.has("roomUid") ? r.l("roomUid") : u.uid);
                    if (room.uid != u.uid) throw fail(403, "没有权限");
                    room.backPic = Store.str(s.find(k[1], k[2], id), "pic");
                    RoomApi.roomChanged(room);
                }
                return "";
            });
        }
        route("background/room/list", (r, s) -> mine(s, KINDS[2], s.user(r.l("roomUid"))));
        route("background/cancel", (r, s) -> {
            Store.User u = r.me(s);
            Store.Room room = s.room(r.has("roomUid") ? r.l("roomUid") : u.uid);
            if (room.uid != u.uid) throw fail(403, "没有权限");
            u.using.remove("background");
            room.backPic = "";
            RoomApi.roomChanged(room);
            return "";
        });

        route("recommend/backpack", (r, s) -> {
            Store.User u = r.me(s);
            List<Object> out = new ArrayList<>();
            int type = r.i("type", 1);
            long now = System.currentTimeMillis();
            if (u.recommendCards > 0 && type == 1) {
                out.add(obj("cardName", "推荐卡", "count", u.recommendCards, "status", 1, "validStartTime", u.recommendValidFrom,
                        "validEndTime", u.recommendValidUntil, "days", Math.max(0, (u.recommendValidUntil - now + DAY - 1) / DAY),
                        "useStartTime", 0, "useEndTime", 0));
            }
            for (Map<String, Object> used : u.recommendUsed) {
                if (type == (Store.num(used, "useEndTime") > now ? 2 : 3)) out.add(used);
            }
            return Store.page(out, r.page(), r.pageSize());
        });
        route("recommend/stock", (r, s) -> String.valueOf(stock(s, r.l("time"))));
        route("recommend/apply", (r, s) -> {
            Store.User u = r.me(s);
            if (!s.rooms.containsKey(u.uid)) throw fail(404, "请先创建房间");
            if (u.recommendCards <= 0) throw fail(404, "没有可用的推荐卡");
            long start = r.l("useTime");
            if (stock(s, start) <= 0) throw fail(1412, "该时段推荐位已满");
            u.recommendCards--;
            Map<String, Object> used = obj("cardName", "推荐卡", "count", 1, "status", 2, "roomUid", u.uid,
                    "validStartTime", r.l("validStartTime"), "validEndTime", r.l("validEndTime"), "useStartTime", start,
                    "useEndTime", start + 3600000L);
            u.recommendUsed.add(used);
            s.recommendSlots.add(used);
            return "使用成功";
        });

        route("broadcast/templates", (r, s) -> {
            Map<String, Object> t = s.catMap("broadcastTemplates");
            return Store.list(t, r.i("gender", 1) == 2 ? "female" : "male");
        });
        route("broadcast/top", (r, s) -> {
            if (s.topBroadcast == null) return null;
            Map<String, Object> top = new LinkedHashMap<>(s.topBroadcast);
            top.put("second", Math.max(0, (Store.num(top, "until") - System.currentTimeMillis()) / 1000));
            top.put("protectSecond", Math.max(0, (Store.num(top, "protectUntil") - System.currentTimeMillis()) / 1000));
            return top;
        });
        route("broadcast/top/send", (r, s) -> {
            Store.User u = r.me(s);
            // the app sends the text as msg and the gold it bids as content
            String text = r.s("msg");
            if (text.trim().isEmpty()) throw fail(400, "广播内容不能为空");
            long price = Math.max(r.l("content"), Store.num(s.cat, "topBroadcastPrice"));
            // the app's rules: a shown top is replaced only by a higher bid, and by no one else while it is protected
            Map<String, Object> old = s.topBroadcast;
            long now = System.currentTimeMillis();
            if (old != null && Store.num(old, "until") > now) {
                if (Store.num(old, "uid") != u.uid && Store.num(old, "protectUntil") > now) throw fail(400, "置顶广播保护中，暂不能顶替");
                if (price <= Store.num(old, "amount")) throw fail(400, "出价需高于当前置顶广播");
            }
            if (u.gold < price) throw fail(WalletApi.CODE_NOT_ENOUGH_GOLD, "余额不足");
            u.gold -= price;
            s.record("broadcast", u.uid, 0, 0, price, 0).title = "置顶广播";
            Store.Room in = RoomApi.roomOf(s, u.uid);
            s.topBroadcast = obj("text", text, "nick", u.nick, "avatar", u.avatar, "uid", u.uid,
                    // the app opens roomId as a room uid; each gold buys a minute on top, each 5 gold 30 s of protection
                    "roomId", in == null ? 0 : in.uid, "amount", price, "second", price * 60, "until", now + price * 60000,
                    "protectSecond", price / 5 * 30, "protectUntil", now + price / 5 * 30000);
            Im.broadcast(String.valueOf(u.uid), Json.write(obj("first", 28, "second", 283, "data", s.topBroadcast)));
            return "发送成功";
        });
        route("user/chat/limit", (r, s) -> {
            s.user(r.l("uid"));
            long need = Store.num(s.catMap("init"), "privateChatLevelNo");
            long uid = r.l("uid");
            return obj("chat", need <= s.level(uid, true), "wealthLevel", s.level(uid, true), "charmLevel", s.level(uid, false));
        });
        // The newest version for the app's version (sent as a header); an app at it or newer is told so.
        route("version/newest", (r, s) -> {
            Map<String, Object> newest = new LinkedHashMap<>(s.catMap("upgrade"));
            String version = Store.str(newest, "version");
            if (!olderThan(r.appVersion, version)) throw fail(CODE_NEWEST, "当前已是最新版本");
            newest.put("url", StubServer.baseUrl() + "upgrade/doudou_v" + version + ".apk");
            return newest;
        });
        // the newest version's package
        route("upgrade/*", (r, s) -> {
            String file = "upgrade/doudou_v" + Store.str(s.catMap("upgrade"), "version") + ".apk";
            if (!r.path.equals(file)) return new StubServer.Raw(404, obj("error", "no such file"));
            // The body sent under the Android package content type is only a short UTF-8 text
            // naming the file. An APK is a ZIP archive, so this download is not a package an
            // Android device could install.
            return new StubServer.Raw(200, ("doudou package " + file).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    "application/vnd.android.package-archive");
        });

        route("magic/list", (r, s) -> Store.list(s.cat, "magics"));
        route("magic/send", (r, s) -> {
            Map<String, Object> m = magic(r, s, WalletApi.split(r.s("targetUid")));
            m.put("targetUid", r.l("targetUid"));
            m.put("targetNick", s.user(r.l("targetUid")).nick);
            m.put("needShowExplodeEffect", true);
            return m;
        });
        route("magic/batchSend", (r, s) -> {
            List<Long> targets = WalletApi.split(r.s("targetUids"));
            Map<String, Object> m = magic(r, s, targets);
            m.put("targetUids", targets);
            m.put("needShowExplode", true);
            return m;
        });
    }

    /** Casts a magic on each target: debits its price from the caster, credits diamonds and mic gift value like a gift. */
    private static Map<String, Object> magic(StubServer.Req r, Store s, List<Long> targets) {
        Store.User me = r.me(s);
        Map<?, ?> magic = s.find("magics", "magicId", r.l("magicId"));
        if (magic == null) throw fail(WalletApi.CODE_GIFT_GONE, "魔法已下架");
        if (targets.isEmpty()) throw fail(400, "请选择对象");
        long price = Store.num(magic, "price");
        if (me.gold < price * targets.size()) throw fail(WalletApi.CODE_NOT_ENOUGH_GOLD, "余额不足");
        me.gold -= price * targets.size();
        long roomUid = r.l("roomUid");
        Store.Room room = s.rooms.get(roomUid);
        int position = -2;
        for (Long t : targets) {
            s.user(t).diamond += price * Store.dbl(s.cat, "diamondPerGold");
            s.record("magicOut", me.uid, t, roomUid, price, 0).giftId = Store.num(magic, "magicId");
            s.record("magicIn", t, me.uid, roomUid, price, price * Store.dbl(s.cat, "diamondPerGold"));
            if (room != null) {
                for (Map.Entry<Integer, Long> e : room.mics.entrySet()) if (e.getValue().equals(t)) position = e.getKey();
                if (room.giftValueOpen && room.micValue.containsKey(t)) room.micValue.merge(t, price, Long::sum);
            }
        }
        Map<String, Object> m = obj("uid", me.uid, "nick", me.nick, "avatar", me.avatar, "magicId", magic.get("magicId"),
                "number", String.valueOf(targets.size()), "pathAnim", magic.get("pathAnim"),
                "explodeAnim", magic.get("explodeAnim"), "position", position);
        Map<String, Object> gv = room == null ? obj("giftValueVos", new ArrayList<>(), "currentTime", System.currentTimeMillis())
                : RoomApi.giftValue(room);
        m.putAll(gv);
        return m;
    }

    /** A catalogue item as the app's bean, with the viewer's ownership marked. */
    private static Map<String, Object> item(Store s, String[] k, Map<?, ?> c, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : c.entrySet()) m.put(String.valueOf(e.getKey()), e.getValue());
        long id = Store.num(c, k[2]);
        long until = u == null ? 0 : u.owned(k[0]).getOrDefault(id, 0L);
        long left = Math.max(0, (until - System.currentTimeMillis() + DAY - 1) / DAY);
        boolean used = u != null && Long.valueOf(id).equals(u.using.get(k[0])) && left > 0;
        m.put("used", used);
        m.put("using", used ? 1 : 0);
        m.put("remainingDay", left);
        m.put("expireDays", left);
        // An owned one in time: the app reads 3 for cars (1 is off the shelf there), 1 for headwear and backgrounds.
        m.put("status", left > 0 ? ("car".equals(k[0]) ? 3 : 1) : 0);
        return m;
    }

    private static List<Object> mine(Store s, String[] k, Store.User u) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : u.owned(k[0]).entrySet()) {
            Map<?, ?> c = s.find(k[1], k[2], e.getKey());
            if (c != null && e.getValue() > System.currentTimeMillis()) out.add(item(s, k, c, u));
        }
        return out;
    }

    /** Debits the buyer and adds the item's days to the owner's expiry (a renewal extends it). */
    private static void buy(Store s, String[] k, Store.User buyer, Store.User owner, long id) {
        Map<?, ?> c = s.find(k[1], k[2], id);
        if (c == null || c.containsKey("enable") && Store.num(c, "enable") == 0) throw fail(CODE_OFF_SHELF, "该装扮已下架");
        long price = Store.num(c, "price");
        if (buyer.gold < price) throw fail(WalletApi.CODE_NOT_ENOUGH_GOLD, "余额不足");
        buyer.gold -= price;
        s.record("decoration", buyer.uid, owner.uid, 0, price, 0).title = Store.str(c, "name");
        Map<Long, Long> owned = owner.owned(k[0]);
        long now = System.currentTimeMillis();
        owned.put(id, Math.max(owned.getOrDefault(id, 0L), now) + Math.max(1, Store.num(c, "validDays")) * DAY);
    }

    /** Whether dotted version a (e.g. 1.2.10) is before b; an app that sends none is taken as older. */
    static boolean olderThan(String a, String b) {
        if (a == null || a.isEmpty()) return true;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private static long num(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Free recommend slots in the hour that holds {@code time}. */
    private static long stock(Store s, long time) {
        long hour = time / 3600000L;
        int used = 0;
        for (Map<String, Object> slot : s.recommendSlots) {
            if (Store.num(slot, "useStartTime") / 3600000L == hour) used++;
        }
        return Math.max(0, Store.num(s.cat, "recommendSlotsPerHour") - used);
    }
}
