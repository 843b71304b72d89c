// Stand-in for the app's backend: follows, dynamics (posts, comments, likes), halls and clans, shares (not served; in-process).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.route;
import static stubserver.Store.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialApi {
    /** The app's codes (inside the answer to a hall notice) for a request that expired / was handled already. */
    static final int CODE_HALL_EXPIRED = 90121;
    static final int CODE_HALL_HANDLED = 90122;

    private SocialApi() {
    }

    static void register() {
        route("fans/like", (r, s) -> {
            Store.User me = r.me(s);
            Store.User to = s.user(r.l("likedUid"));
            if (to.uid == me.uid) throw fail(400, "不能关注自己");
            boolean wereFriends = me.fans.contains(to.uid) && me.following.contains(to.uid);
            if (r.i("type", 1) == 1) {
                me.following.add(to.uid);
                to.fans.add(me.uid);
                if (!wereFriends && me.fans.contains(to.uid)) Im.friends(me.uid, to.uid, true);
                return "关注成功";
            }
            me.following.remove(to.uid);
            to.fans.remove(me.uid);
            if (wereFriends) Im.friends(me.uid, to.uid, false);
            return "取消关注成功";
        });
        route("fans/fdelete", (r, s) -> {
            Store.User me = r.me(s);
            Store.User fan = s.user(r.l("likedUid"));
            if (me.fans.contains(fan.uid) && me.following.contains(fan.uid)) Im.friends(me.uid, fan.uid, false);
            me.fans.remove(fan.uid);
            fan.following.remove(me.uid);
            return "";
        });
        route("fans/islike", (r, s) -> s.user(r.l("uid")).following.contains(r.l("isLikeUid")));
        route("GET fans/following", (r, s) -> follows(s, s.user(r.l("uid")).following, r));
        route("POST fans/following", (r, s) -> follows(s, s.user(r.l("uid")).following, r));
        route("fans/fanslist", (r, s) -> {
            List<Object> all = follows(s, s.user(r.l("uid")).fans, null);
            return obj("fansList", Store.page(all, r.page(), r.pageSize()),
                    "pageCount", (all.size() + r.pageSize() - 1) / r.pageSize());
        });
        route("user/list/new", (r, s) -> {
            List<Store.User> us = new ArrayList<>(s.users.values());
            java.util.Collections.reverse(us);
            List<Object> out = new ArrayList<>();
            for (Store.User u : Store.page(us, r.page(), r.pageSize())) {
                Map<String, Object> m = u.brief();
                m.put("createTime", u.createTime);
                m.put("followNum", u.following.size());
                m.put("fansNum", u.fans.size());
                out.add(m);
            }
            return out;
        });
        route("user/recommend/room", (r, s) -> {
            Store.Room in = RoomApi.roomOf(s, r.l("uid"));
            return obj("recommendRoomUid", in != null ? in.uid : s.rooms.containsKey(r.l("uid")) ? r.l("uid") : 0);
        });
        route("usershare/save", (r, s) -> "");
        route("works/share", (r, s) -> "");

        route("pyq/topic", (r, s) -> Store.list(s.cat, "topics"));
        route("pyq/publish", (r, s) -> {
            Store.User me = r.me(s);
            if (r.s("text").trim().isEmpty() && !r.has("pictureUrls") && !r.has("voiceUrl")) {
                throw fail(400, "内容不能为空");
            }
            Store.Post p = new Store.Post();
            p.id = s.id();
            p.uid = me.uid;
            p.time = System.currentTimeMillis();
            p.text = r.s("text");
            p.voiceUrl = r.s("voiceUrl");
            p.voiceSecond = r.i("voiceSecond", 0);
            p.topicId = r.l("pyqTopicId");
            for (String u : r.s("pictureUrls").split(",")) if (!u.trim().isEmpty()) p.pictures.add(u.trim());
            s.posts.put(p.id, p);
            return String.valueOf(p.id);
        });
        route("DELETE pyq", (r, s) -> {
            Store.Post p = post(s, r.l("pyqId"));
            if (p.uid != r.uid) throw fail(403, "没有权限");
            s.posts.remove(p.id);
            s.comments.values().removeIf(c -> c.pyqId == p.id);
            return "";
        });
        route("pyq/paginate", (r, s) -> {
            int view = r.i("viewType", 3);
            long topic = r.l("pyqTopicId");
            Set<Long> follows = s.users.containsKey(r.uid) ? s.user(r.uid).following : new LinkedHashSet<>();
            List<Store.Post> ps = new ArrayList<>();
            for (Store.Post p : s.posts.values()) {
                if (topic != 0 && p.topicId != topic) continue;
                if (view == 1 && p.uid != r.l("userId")) continue;
                if (view == 2 && !follows.contains(p.uid)) continue;
                ps.add(0, p);
            }
            if (view == 3) ps.sort((a, b) -> b.likes.size() - a.likes.size());
            List<Object> out = new ArrayList<>();
            for (Store.Post p : Store.page(ps, r.page(), r.pageSize())) out.add(postJson(s, p, r.uid));
            return out;
        });
        route("pyq/*", (r, s) -> postJson(s, post(s, Long.parseLong(r.path.substring(4))), r.uid));
        route("pyq/like", (r, s) -> {
            Store.User me = r.me(s);
            Store.Post p = post(s, r.l("pyqId"));
            if (p.likes.remove(me.uid)) return "取消点赞";
            p.likes.add(me.uid);
            notify(s, p.uid, me, 0, "", p);
            return "点赞成功";
        });
        route("pyq/greet", (r, s) -> {
            Store.User me = r.me(s);
            Store.Post p = post(s, r.l("pyqId"));
            // a greet is a private message to the author (the app shows it in the chat), not a dynamic notice
            Im.send(String.valueOf(me.uid), p.uid, Json.write(obj("first", 47, "second", 471, "data", obj("dynamicInfo", postJson(s, p, p.uid)))));
            return "";
        });
        route("pyq/report", (r, s) -> {
            post(s, r.l("pyqId"));
            s.reports.add(obj("uid", r.uid, "pyqId", r.l("pyqId"), "reason", r.s("reason")));
            return "举报成功";
        });
        route("GET pyq/comment", (r, s) -> {
            post(s, r.l("pyqId"));
            long lastId = r.l("lastId");
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : s.comments.values()) {
                if (c.pyqId != r.l("pyqId") || (lastId != 0 && c.id <= lastId)) continue;
                if (out.size() >= r.i("size", 20)) break;
                Store.Comment ref = s.comments.get(c.refId);
                Store.User refUser = ref == null ? null : s.users.get(ref.uid);
                out.add(obj("id", c.id, "commentUserId", c.uid, "textComment", c.text, "userVo", s.user(c.uid).brief(), "createTime", c.time,
                        "likeCount", c.likes.size(), "isCurrentUserLike", c.likes.contains(r.uid),
                        "referenceUserId", refUser == null ? 0 : refUser.uid,
                        "referenceUserNick", refUser == null ? "" : refUser.nick));
            }
            return out;
        });
        route("POST pyq/comment", (r, s) -> {
            Store.User me = r.me(s);
            Store.Post p = post(s, r.l("pyqId"));
            if (r.s("textComment").trim().isEmpty()) throw fail(400, "评论不能为空");
            Store.Comment c = new Store.Comment();
            c.id = s.id();
            c.pyqId = p.id;
            c.uid = me.uid;
            c.refId = r.l("referencePyqCommentId");
            c.text = r.s("textComment");
            c.time = System.currentTimeMillis();
            s.comments.put(c.id, c);
            // a reply tells the author of the comment replied to (3), a comment the post's author (2)
            Store.Comment ref = s.comments.get(c.refId);
            if (ref != null) notify(s, ref.uid, me, 3, c.text, p);
            if (ref == null || ref.uid != p.uid) notify(s, p.uid, me, 2, c.text, p);
            return String.valueOf(c.id);
        });
        route("DELETE pyq/comment", (r, s) -> {
            Store.Comment c = s.comments.get(r.l("commentId"));
            if (c == null) throw fail(404, "评论不存在");
            Store.Post p = s.posts.get(c.pyqId);
            if (c.uid != r.uid && (p == null || p.uid != r.uid)) throw fail(403, "没有权限");
            s.comments.remove(c.id);
            return "";
        });
        route("pyq/comment/like", (r, s) -> {
            Store.Comment c = s.comments.get(r.l("commentId"));
            if (c == null) throw fail(404, "评论不存在");
            Store.User me = r.me(s);
            if (!c.likes.remove(me.uid)) {
                c.likes.add(me.uid);
                notify(s, c.uid, me, 1, c.text, post(s, c.pyqId));
            }
            return "";
        });
        route("pyq/notify", (r, s) -> {
            long lastId = r.l("lastId");
            List<Object> out = new ArrayList<>();
            for (int i = s.notices.size() - 1; i >= 0 && out.size() < r.i("size", 20); i--) {
                Map<String, Object> n = s.notices.get(i);
                if (Store.num(n, "to") != r.me(s).uid || (lastId != 0 && Store.num(n, "id") >= lastId)) continue;
                Store.Post p = s.posts.get(Store.num(n, "pyqId"));
                Map<String, Object> m = new HashMap<>(n);
                m.put("dynamicInfo", p == null ? null : postJson(s, p, r.uid));
                out.add(m);
            }
            return out;
        });
        route("pyq/notify/view", (r, s) -> {
            for (Map<String, Object> n : s.notices) if (Store.num(n, "id") == r.l("id")) n.put("isView", true);
            return "";
        });

        route("clan/getUserHallAndClan", (r, s) -> {
            Store.Hall h = hallOf(s, r.l("uid"));
            return obj("hall", h == null ? null : hallJson(s, h, r.l("uid")), "clan", h == null ? null : clan(s, h.clanId));
        });
        route("hall/getHallInfo", (r, s) -> hallJson(s, hall(s, r.l("hallId")), r.uid));
        route("hall/getOwnerHallInfo", (r, s) -> {
            Store.Hall h = hallOf(s, r.l("targetUid"));
            return h == null ? null : hallJson(s, h, r.uid);
        });
        route("hall/listMembers", (r, s) -> members(s, hall(s, r.l("hallId")), r));
        route("clan/listMember", (r, s) -> {
            Store.Hall h = hallOf(s, r.l("uid"));
            if (h == null) throw fail(404, "未加入公会");
            return members(s, h, r);
        });
        route("clan/listHall", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Store.Hall h : s.halls.values()) if (h.clanId == r.l("clanId")) out.add(hallJson(s, h, r.uid));
            return out;
        });
        route("clan/income/listRank", (r, s) -> {
            // Clans ranked by the gifts received in their halls' rooms, highest first.
            List<Object> clans = new ArrayList<>(Store.list(s.cat, "clans"));
            Map<Object, Long> income = new HashMap<>();
            for (Object c : clans) {
                long sum = 0;
                for (Store.Hall h : s.halls.values()) {
                    if (h.clanId == Store.num((Map<?, ?>) c, "id")) sum += Store.num(roomIncome(s, h, new long[]{0, Long.MAX_VALUE}, false), "totalGold");
                }
                income.put(c, sum);
            }
            clans.sort((a, b) -> Long.compare(income.get(b), income.get(a)));
            return clans;
        });
        route("hall/apply", (r, s) -> {
            Store.User me = r.me(s);
            Store.Hall h = hall(s, r.l("hallId"));
            if (hallOf(s, me.uid) != null) throw fail(1414, "你已加入公会");
            for (Map<String, Object> a : s.hallRequests) {
                if (Store.num(a, "uid") == me.uid && Store.num(a, "hallId") == h.id && "pending".equals(a.get("state"))) {
                    throw fail(1413, "已申请，请等待审核");
                }
            }
            request(s, h, me, h.owner, 321, "入厅申请", me.nick + " 申请加入 " + h.name);
            return null;
        });
        route("hall/quit", (r, s) -> {
            Store.User me = r.me(s);
            Store.Hall h = hallOf(s, me.uid);
            if (h == null) throw fail(404, "未加入公会");
            if (h.owner == me.uid) throw fail(403, "厅主不能退出");
            h.members.remove(me.uid);
            h.managers.remove(me.uid);
            return "";
        });
        route("hall/invite", (r, s) -> {
            Store.Hall h = managedHall(r, s, "member_join_manager");
            Store.User t = s.user(r.l("targetUid"));
            if (hallOf(s, t.uid) != null) throw fail(1414, "对方已加入公会");
            request(s, h, t, t.uid, 322, "入厅邀请", h.name + " 邀请你加入");
            return null;
        });
        route("hall/remove", (r, s) -> {
            Store.Hall h = managedHall(r, s, "member_exit_manager");
            long t = r.l("targetUid");
            if (t == h.owner) throw fail(403, "不能移除厅主");
            h.members.remove(t);
            h.managers.remove(t);
            return members(s, h, r);
        });
        route("hall/updateHallName", (r, s) -> {
            Store.Hall h = hallOf(s, r.me(s).uid);
            if (h == null || h.owner != r.uid) throw fail(403, "没有权限");
            String name = r.need("hallName").trim();
            if (name.isEmpty() || name.length() > 15) throw fail(400, "名称长度不合法");
            h.name = name;
            return "";
        });
        route("hall/getHallManager", (r, s) -> {
            Store.Hall h = hall(s, r.l("hallId"));
            List<Object> out = new ArrayList<>();
            for (Long m : h.managers.keySet()) out.add(member(s, h, m));
            return obj("members", out, "count", out.size());
        });
        route("hall/setManager", (r, s) -> {
            Store.Hall h = ownedHall(r, s);
            if (!h.members.contains(r.l("targetUid"))) throw fail(404, "对方不是成员");
            h.managers.putIfAbsent(r.l("targetUid"), new LinkedHashSet<>());
            return "";
        });
        route("hall/removeManager", (r, s) -> {
            ownedHall(r, s).managers.remove(r.l("targetUid"));
            return "";
        });
        route("hallAuth/getHallAuths", (r, s) -> menus(s, r.l("uid")));
        route("hallAuth/getHallManagerAuths", (r, s) -> {
            Store.Hall h = hallOf(s, r.l("managerUid"));
            return auths(s, h == null ? null : h.managers.get(r.l("managerUid")));
        });
        route("hallAuth/setHallManagerAuths", (r, s) -> {
            Store.Hall h = ownedHall(r, s);
            Set<String> set = h.managers.get(r.l("managerUid"));
            if (set == null) throw fail(404, "对方不是管理员");
            set.clear();
            for (String c : r.s("authStr").split(",")) if (!c.trim().isEmpty()) set.add(c.trim());
            return "";
        });
        route("hallAuth/getHallMenusByUid", (r, s) -> menus(s, r.l("uid")));
        // The url of a hall notice (apply 321, invite 322): type 1 agrees, 0 rejects; the answer's own code
        // is 90121 when the request has expired and 90122 when it was handled already.
        route("hall/dealApply/*", (r, s) -> {
            Map<String, Object> a = null;
            for (Map<String, Object> x : s.hallRequests) if (r.path.equals(x.get("url"))) a = x;
            if (a == null) throw fail(404, "申请不存在");
            if (Store.num(a, "to") != r.uid) throw fail(403, "没有权限");
            if (!"pending".equals(a.get("state"))) return obj("code", CODE_HALL_HANDLED);
            if (System.currentTimeMillis() - Store.num(a, "time") > 7L * 24 * 3600 * 1000) return obj("code", CODE_HALL_EXPIRED);
            Store.Hall h = hall(s, Store.num(a, "hallId"));
            boolean agree = r.i("type", 0) == 1;
            a.put("state", agree ? "agreed" : "rejected");
            if (agree) {
                if (hallOf(s, Store.num(a, "uid")) != null) throw fail(1414, "已加入其他公会");
                h.members.add(Store.num(a, "uid"));
            }
            return obj("code", StubServer.OK);
        });
        route("hall/getEmojiCode", (r, s) -> {
            Store.Hall h = hallOf(s, r.l("uid"));
            if (h == null) throw fail(404, "未加入公会");
            return obj("code", "H" + h.id, "hallId", h.id);
        });
        route("hall/checkCode", (r, s) -> obj("hall", hallJson(s, hallByCode(s, r.s("code")), r.uid)));
        route("hall/joinByCode", (r, s) -> {
            Store.Hall h = hallByCode(s, r.s("code"));
            if (hallOf(s, r.me(s).uid) != null) throw fail(1414, "你已加入公会");
            h.members.add(r.uid);
            return obj("hallId", h.id);
        });
        route("income/incomeTotal", (r, s) -> {
            Store.Hall h = hall(s, r.l("hallId"));
            long[] span = span(r, "startTimeStr", "endTimeStr");
            List<Object> vos = new ArrayList<>();
            long total = 0;
            for (Long m : h.members) {
                long sum = 0;
                for (Store.Txn t : s.txns) if ("giftIn".equals(t.kind) && t.uid == m && in(t, span)) sum += t.gold;
                total += sum;
                Map<String, Object> v = s.user(m).brief();
                v.put("reciveUid", m);
                v.put("totalGoldNum", sum);
                v.put("rowNum", vos.size() + 1);
                vos.add(v);
            }
            return obj("vos", vos, "total", total);
        });
        route("income/incomeDetail", (r, s) -> {
            long[] span = span(r, "startTimeStr", "endTimeStr");
            Map<Long, long[]> byGift = new HashMap<>();
            for (Store.Txn t : s.txns) {
                if ("giftIn".equals(t.kind) && t.uid == r.l("memberId") && in(t, span)) {
                    byGift.computeIfAbsent(t.giftId, k -> new long[1])[0] += t.num;
                }
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Long, long[]> e : byGift.entrySet()) {
                Map<?, ?> g = WalletApi.gift(s, e.getKey());
                out.add(obj("picUrl", g.get("giftUrl"), "giftName", g.get("giftName"), "goldPrice", g.get("goldPrice"),
                        "giftNum", e.getValue()[0]));
            }
            return out;
        });
        route("income/listHallRoomIncome", (r, s) -> {
            Map<String, Object> total = roomIncome(s, hall(s, r.l("hallId")), span(r, "startTime", "endTime"), true);
            List<Object> days = new ArrayList<>((List<?>) total.get("days"));
            return obj("totalGold", total.get("totalGold"), "incomeList", Store.page(days, r.page(), r.pageSize()));
        });
        route("clan/income/totalList", (r, s) -> {
            long[] span = span(r, "startTime", "endTime");
            long total = 0;
            List<Object> income = new ArrayList<>();
            for (Store.Hall h : s.halls.values()) {
                if (h.clanId != r.l("clanId")) continue;
                Map<String, Object> sum = roomIncome(s, h, span, false);
                total += Store.num(sum, "totalGold");
                income.add(obj("hallName", h.name, "hallAvatar", s.user(h.owner).avatar,
                        "normalGiftIncome", sum.get("normalGiftGold"), "bagIncome", sum.get("bagGiftGold"),
                        "roomIncome", sum.get("totalGold")));
            }
            return obj("income", income, "total", total);
        });
    }

    /** The [from, to) time span from two parameters given in ms or as yyyy-MM-dd (to = end of that day). */
    static long[] span(StubServer.Req r, String from, String to) {
        return new long[]{time(r.s(from), false), r.has(to) ? time(r.s(to), true) : Long.MAX_VALUE};
    }

    private static long time(String v, boolean end) {
        if (v.isEmpty()) return end ? Long.MAX_VALUE : 0;
        try {
            long t = v.matches("\\d{9,}") ? Long.parseLong(v) : new java.text.SimpleDateFormat("yyyy-MM-dd").parse(v).getTime();
            return end && !v.matches("\\d{9,}") ? t + 24L * 3600 * 1000 : t;
        } catch (java.text.ParseException e) {
            throw fail(400, "时间格式错误");
        }
    }

    static boolean in(Store.Txn t, long[] span) {
        return t.time >= span[0] && t.time < span[1];
    }

    /** Gifts received in the rooms of a hall's members: totals, split into gold and backpack gifts, per day if asked. */
    private static Map<String, Object> roomIncome(Store s, Store.Hall h, long[] span, boolean perDay) {
        Map<String, long[]> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        long normal = 0, bag = 0;
        for (Long m : h.members) {
            for (Store.Txn t : WalletApi.roomGifts(s, m)) {
                if (!in(t, span)) continue;
                boolean fromBag = "bag".equals(t.title);
                if (fromBag) bag += t.gold; else normal += t.gold;
                long[] d = days.computeIfAbsent(Store.day(t.time), k -> new long[]{t.time, 0, 0});
                d[fromBag ? 2 : 1] += t.gold;
            }
        }
        List<Object> list = new ArrayList<>();
        if (perDay) {
            for (long[] d : days.values()) {
                list.add(obj("date", d[0], "normalGiftGold", d[1], "bagGiftGold", d[2], "totalGold", d[1] + d[2]));
            }
        }
        return obj("normalGiftGold", normal, "bagGiftGold", bag, "totalGold", normal + bag, "date", span[0], "days", list);
    }
    private static List<Object> follows(Store s, Set<Long> uids, StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Long uid : uids) {
            Store.User u = s.user(uid);
            Map<String, Object> m = u.brief();
            Store.Room in = RoomApi.roomOf(s, uid);
            m.put("userInRoom", in == null ? null : in.json());
            m.put("valid", true);
            m.put("defUser", 1);
            m.put("newUser", false);
            m.put("userTagList", new ArrayList<>());
            out.add(0, m);
        }
        return r == null ? out : Store.page(out, r.page(), r.pageSize());
    }

    /** Records a join request and sends its notice (hall message type 32) to the one who decides. */
    private static void request(Store s, Store.Hall h, Store.User who, long to, int second, String title, String text) {
        String url = "hall/dealApply/" + s.id();
        s.hallRequests.add(obj("url", url, "hallId", h.id, "uid", who.uid, "to", to, "state", "pending",
                "time", System.currentTimeMillis()));
        String layout = Json.write(obj("title", obj("content", title, "fontColor", "#333333", "fontSize", 15), "contents", AccountApi.list(obj("content", text))));
        Im.send(Store.str(s.catMap("init"), "hallMessageUid"), to, Json.write(obj("first", 32, "second", second,
                "data", obj("type", 0, "url", url, "routerType", 0, "routerValue", "", "layout", layout))));
    }

    private static Store.Post post(Store s, long id) {
        Store.Post p = s.posts.get(id);
        if (p == null) throw fail(404, "动态不存在");
        return p;
    }

    private static Map<String, Object> postJson(Store s, Store.Post p, long viewer) {
        int comments = 0;
        for (Store.Comment c : s.comments.values()) if (c.pyqId == p.id) comments++;
        Map<?, ?> topic = s.find("topics", "id", p.topicId);
        return obj("id", String.valueOf(p.id), "userId", p.uid, "text", p.text, "voiceUrl", p.voiceUrl, "voiceSecond", p.voiceSecond,
                "pictureUrls", p.pictures, "pyqLikeCount", p.likes.size(), "pyqCommentCount", comments,
                "isLikeByCurrentUser", p.likes.contains(viewer), "pyqTopicVO", topic == null ? new ArrayList<>() : AccountApi.list(topic), "userVo", s.user(p.uid).brief(),
                "createTime", p.time);
    }

    /** The app's notice types (DynamicNotifyAdapter): 0 liked the post, 1 liked a comment, 2 commented, 3 replied. */
    private static final String[] NOTICES = {"赞了您的动态", "赞了您的评论", "评论了您的动态", "回复了您的评论"};

    /** Keeps a dynamic notice and tells its receiver by a message from the dynamic-notice account (pyqPushUserId). */
    private static void notify(Store s, long to, Store.User from, int type, String text, Store.Post p) {
        if (to == from.uid) return;
        s.notices.add(obj("id", s.id(), "to", to, "notifyUserVO", from.brief(), "text", text, "isView", false,
                "createTime", System.currentTimeMillis(), "notifyTypeCode", type, "pyqId", p.id));
        Im.text(Store.str(s.catMap("init"), "pyqPushUserId"), to, from.nick + NOTICES[type]);
    }

    private static Store.Hall hall(Store s, long id) {
        Store.Hall h = s.halls.get(id);
        if (h == null) throw fail(404, "公会不存在");
        return h;
    }

    static Store.Hall hallOf(Store s, long uid) {
        for (Store.Hall h : s.halls.values()) if (h.members.contains(uid)) return h;
        return null;
    }

    private static Store.Hall hallByCode(Store s, String code) {
        if (!code.startsWith("H")) throw fail(404, "暗号错误");
        try {
            return hall(s, Long.parseLong(code.substring(1)));
        } catch (NumberFormatException e) {
            throw fail(404, "暗号错误");
        }
    }

    private static Store.Hall ownedHall(StubServer.Req r, Store s) {
        Store.Hall h = hallOf(s, r.me(s).uid);
        if (h == null || h.owner != r.uid || (r.has("hallId") && r.l("hallId") != h.id)) throw fail(403, "没有权限");
        return h;
    }

    private static Store.Hall managedHall(StubServer.Req r, Store s, String auth) {
        Store.Hall h = hallOf(s, r.me(s).uid);
        if (h == null) throw fail(403, "没有权限");
        Set<String> a = h.managers.get(r.uid);
        if (h.owner != r.uid && (a == null || !a.contains(auth))) throw fail(403, "没有权限");
        return h;
    }

    private static int role(Store.Hall h, long uid) {
        return h.owner == uid ? 1 : h.managers.containsKey(uid) ? 2 : h.members.contains(uid) ? 3 : 0;
    }

    private static Map<String, Object> hallJson(Store s, Store.Hall h, long viewer) {
        Store.User o = s.user(h.owner);
        return obj("hallId", h.id, "hallName", h.name, "ownerUid", o.uid, "ownerNick", o.nick, "ownerAvatar", o.avatar,
                "roleType", role(h, viewer), "memberCount", h.members.size(), "clanId", h.clanId);
    }

    private static Map<String, Object> member(Store s, Store.Hall h, long uid) {
        Map<String, Object> m = s.user(uid).brief();
        m.put("roleType", role(h, uid));
        m.put("hallId", h.id);
        m.put("hallName", h.name);
        return m;
    }

    private static Object members(Store s, Store.Hall h, StubServer.Req r) {
        String q = r.s("queryStr");
        List<Object> out = new ArrayList<>();
        for (Long uid : h.members) {
            Store.User u = s.user(uid);
            if (q.isEmpty() || u.nick.contains(q) || String.valueOf(u.erbanNo).equals(q)) out.add(member(s, h, uid));
        }
        return obj("members", Store.page(out, r.page(), r.pageSize()), "count", out.size());
    }

    private static Object clan(Store s, long clanId) {
        for (Object o : Store.list(s.cat, "clans")) if (Store.num((Map<?, ?>) o, "id") == clanId) return o;
        return null;
    }

    /** The hall permissions from the catalogue; ownAuth marks those in {@code own} (all when null). */
    /** The hall permissions a user holds: all for the owner, the granted ones for a manager, none otherwise. */
    private static List<Object> menus(Store s, long uid) {
        Store.Hall h = hallOf(s, uid);
        if (h == null) return new ArrayList<>();
        if (h.owner == uid) return auths(s, null);
        Set<String> mine = h.managers.get(uid);
        return mine == null ? new ArrayList<>() : auths(s, mine);
    }

    private static List<Object> auths(Store s, Set<String> own) {
        List<Object> out = new ArrayList<>();
        for (Object o : Store.list(s.cat, "hallAuths")) {
            Map<?, ?> a = (Map<?, ?>) o;
            boolean has = own == null || own.contains(Store.str(a, "code"));
            out.add(obj("code", a.get("code"), "name", a.get("name"), "description", a.get("description"),
                    "ownAuth", has, "status", has ? 1 : 0));
        }
        return out;
    }
}
