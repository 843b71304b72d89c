// Stand-in for the app's backend: home lists, search, rooms, mics, queues, room settings, room ranks and the face pack (not served; in-process).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.route;
import static stubserver.Store.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoomApi {
    /** The app's code for "you are still in another room" when opening one's own room. */
    static final int CODE_IN_OTHER_ROOM = 1500;
    /** The app's code for a mic seat that can't be taken (shown to the user). */
    static final int CODE_MIC_BUSY = 5256;

    private RoomApi() {
    }

    static void register() {
        route("room/tag/top", (r, s) -> Store.list(s.cat, "roomTags"));
        route("room/tag/all", (r, s) -> Store.list(s.cat, "roomTags"));
        route("home/v2/hotindex", (r, s) -> obj("listRoom",
                Store.page(homeRooms(s, -1), r.page(), r.pageSize()), "banners", Store.list(s.cat, "banners")));
        route("home/v2/tagindex", (r, s) -> Store.page(homeRooms(s, r.l("tagId")), r.page(), r.pageSize()));
        route("advertise/advTopList", (r, s) -> obj("recommendRooms", Store.page(homeRooms(s, -1), 1, 6),
                "advList", Store.list(s.cat, "banners")));
        route("banner/rank/list", (r, s) -> Store.list(s.cat, "rankBanners"));
        route("single/broadcast/getMainPopularityAnchorList", (r, s) -> Store.page(homeRooms(s, -1), 1, 4));
        route("single/broadcast/morePopularityAnchorList", (r, s) -> homeRooms(s, -1));
        route("home/v2/getRoomEntryData", (r, s) -> {
            List<Map<String, Object>> rooms = homeRooms(s, -1);
            return rooms.isEmpty() ? null : rooms.get(s.random.nextInt(rooms.size()));
        });
        route("match/room/queryRoom", (r, s) -> {
            for (Map<String, Object> m : homeRooms(s, -1)) {
                if (Store.num(m, "uid") != r.uid) {
                    return obj("hasMatch", true, "roomUid", m.get("uid"), "userId", m.get("uid"), "jumpType", 0,
                            "text", "来和大家一起聊天吧", "nick", m.get("nick"), "avatar", m.get("avatar"));
                }
            }
            return obj("hasMatch", false);
        });
        route("room/short-cut/recommend", (r, s) -> {
            List<Map<String, Object>> rooms = homeRooms(s, -1);
            return rooms.isEmpty() ? "" : String.valueOf(rooms.get(0).get("uid"));
        });
        route("search/room", (r, s) -> search(s, r.s("key")));
        route("search/user", (r, s) -> {
            String key = r.s("key").trim();
            for (Store.User u : s.users.values()) {
                if (String.valueOf(u.erbanNo).equals(key) || u.nick.equals(key)) return u.json();
            }
            throw fail(404, "用户不存在");
        });
        route("room/inroom/record", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Long uid : r.me(s).recentRooms) {
                Store.Room room = s.rooms.get(uid);
                if (room != null) out.add(searchItem(s, s.user(uid), room));
            }
            return out;
        });
        route("room/inroom/delete", (r, s) -> {
            r.me(s).recentRooms.clear();
            return "";
        });

        route("room/get", (r, s) -> roomOrNull(s, r.l("uid")));
        route("userroom/get", (r, s) -> {
            Store.Room in = roomOf(s, r.l("uid"));
            return in == null ? null : in.json();
        });
        route("room/open", (r, s) -> {
            Store.User u = r.me(s);
            Store.Room in = roomOf(s, u.uid);
            if (in != null && in.uid != u.uid) throw fail(CODE_IN_OTHER_ROOM, "请先退出当前房间");
            Store.Room room = s.openRoom(u);
            if (r.has("title")) room.title = r.s("title");
            if (r.has("roomDesc")) room.roomDesc = r.s("roomDesc");
            if (r.has("roomPwd")) room.roomPwd = r.s("roomPwd");
            if (r.has("backPic")) room.backPic = r.s("backPic");
            if (r.has("type")) room.type = r.i("type", 3);
            return room.json();
        });
        // Closes the room the caller is in: he leaves another's room, or his own room is closed
        // (also when he is in none); the app calls it to leave the room it is still in (code 1500).
        route("room/close", (r, s) -> {
            Store.User u = r.me(s);
            Store.Room in = roomOf(s, u.uid);
            if (in != null && in.uid != u.uid) {
                leave(in, u.uid);
                return "";
            }
            Store.Room room = s.rooms.get(u.uid);
            if (room == null) return "";
            room.valid = false;
            room.online.clear();
            room.mics.clear();
            room.queue.clear();
            return "";
        });
        route("userroom/in", (r, s) -> {
            Store.User u = r.me(s);
            Store.Room room = s.room(r.l("roomUid"));
            if (!room.valid) throw fail(404, "房间已关闭");
            leaveAll(s, u.uid);
            room.online.add(u.uid);
            u.recentRooms.remove((Long) room.uid);
            u.recentRooms.add(0, room.uid);
            return room.json();
        });
        route("userroom/out", (r, s) -> {
            leave(s.room(r.l("roomUid")), r.uid);
            return "";
        });

        route("room/mic/upmic", (r, s) -> {
            Store.Room room = s.roomById(r.l("roomId"));
            int pos = r.i("position", 0);
            long micUid = r.has("micUid") ? r.l("micUid") : r.uid;
            Long on = room.mics.get(pos);
            if (on != null && on != micUid) throw fail(CODE_MIC_BUSY, "该麦位已有人");
            if (room.lockedPos.contains(pos) && !manager(room, r.uid)) throw fail(CODE_MIC_BUSY, "该麦位已被锁");
            unseat(room, micUid);
            room.mics.put(pos, micUid);
            if (room.queue.remove((Long) micUid)) queueNotice(s, room, micUid, false);
            Im.seat(room.roomId, pos, Json.write(s.user(micUid).brief()));
            return "";
        });
        route("room/mic/downmic", (r, s) -> {
            Store.Room room = s.roomById(r.l("roomId"));
            long micUid = r.has("micUid") ? r.l("micUid") : r.uid;
            if (micUid != r.uid && !manager(room, r.uid)) throw fail(403, "没有权限");
            unseat(room, micUid);
            return "";
        });
        route("room/mic/lockpos", (r, s) -> {
            Store.Room room = managed(r, s, s.room(r.l("roomUid")));
            int pos = r.i("position", 0);
            if (r.i("state", 0) == 1) room.lockedPos.add(pos);
            else room.lockedPos.remove(pos);
            micState(room, pos);
            return "";
        });
        route("room/mic/lockmic", (r, s) -> {
            Store.Room room = managed(r, s, s.room(r.l("roomUid")));
            int pos = r.i("position", 0);
            if (r.i("state", 0) == 1) room.mutedPos.add(pos);
            else room.mutedPos.remove(pos);
            micState(room, pos);
            return "";
        });
        route("room/admin", (r, s) -> {
            Store.Room room = s.roomById(r.l("roomId"));
            if (room.uid != r.uid) throw fail(403, "没有权限");
            long target = r.l("uid");
            if (r.b("add")) room.admins.add(target);
            else room.admins.remove(target);
            Im.admin(room.roomId, target, r.b("add"));
            return "";
        });
        route("room/mic/countdown/start", (r, s) -> {
            Store.Room room = s.room(r.l("roomUid"));
            room.countdowns.put(r.i("position", 0), obj("uid", r.l("targetUid"), "expiredTime", System.currentTimeMillis() + r.l("seconds") * 1000));
            micState(room, r.i("position", 0));
            return "";
        });
        route("room/mic/countdown/stop", (r, s) -> {
            s.room(r.l("roomUid")).countdowns.remove(r.i("position", 0));
            micState(s.room(r.l("roomUid")), r.i("position", 0));
            return "";
        });

        route("room/mic-waiting/queue/user", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Long uid : s.roomById(r.l("roomId")).queue) out.add(s.user(uid).brief());
            return out;
        });
        route("room/mic-waiting/queue/add", (r, s) -> {
            Store.Room room = s.roomById(r.l("roomId"));
            if (!room.queueOpen) throw fail(403, "排麦未开启");
            long uid = r.has("uid") ? r.l("uid") : r.uid;
            if (!room.queue.contains(uid)) {
                room.queue.add(uid);
                queueNotice(s, room, uid, true);
            }
            return "";
        });
        route("room/mic-waiting/queue/remove", (r, s) -> {
            Store.Room room = s.roomById(r.l("roomId"));
            long uid = r.has("uid") ? r.l("uid") : r.uid;
            if (room.queue.remove((Long) uid)) queueNotice(s, room, uid, false);
            return "";
        });
        route("room/mic-waiting/queue/up", (r, s) -> {
            Store.Room room = managed(r, s, s.roomById(r.l("roomId")));
            long uid = r.l("uid");
            int pos = r.i("position", 0);
            if (room.mics.containsKey(pos)) throw fail(CODE_MIC_BUSY, "该麦位已有人");
            if (room.queue.remove((Long) uid)) queueNotice(s, room, uid, false);
            unseat(room, uid);
            room.mics.put(pos, uid);
            Im.seat(room.roomId, pos, Json.write(s.user(uid).brief()));
            return "";
        });
        route("room/mic-waiting/queue/open", (r, s) -> {
            Store.Room room = managed(r, s, s.roomById(r.l("roomId")));
            room.queueOpen = true;
            roomChanged(room);
            return "";
        });
        route("room/mic-waiting/queue/close", (r, s) -> {
            Store.Room room = managed(r, s, s.roomById(r.l("roomId")));
            room.queueOpen = false;
            room.queue.clear();
            roomChanged(room);
            return "";
        });

        route("room/gift/value/get", (r, s) -> giftValue(s.room(r.l("roomUid"))));
        route("room/gift/value/open", (r, s) -> {
            Store.Room room = managed(r, s, s.room(r.l("roomUid")));
            room.giftValueOpen = true;
            roomChanged(room);
            return giftValue(room);
        });
        route("room/gift/value/close", (r, s) -> {
            Store.Room room = managed(r, s, s.room(r.l("roomUid")));
            room.giftValueOpen = false;
            room.micValue.clear();
            roomChanged(room);
            return giftValue(room);
        });
        route("room/gift/value/up/mic", (r, s) -> {
            Store.Room room = s.room(r.l("roomUid"));
            room.micValue.putIfAbsent(r.l("micUid"), 0L);
            return giftValue(room);
        });
        route("room/gift/value/down/mic", (r, s) -> {
            Store.Room room = s.room(r.l("roomUid"));
            room.micValue.remove(r.l("micUid"));
            return giftValue(room);
        });
        route("room/gift/value/clean", (r, s) -> {
            Store.Room room = managed(r, s, s.room(r.l("roomUid")));
            room.micValue.put(r.l("micUid"), 0L);
            return giftValueChanged(room);
        });

        route("room/update", (r, s) -> update(r, s, s.room(r.me(s).uid)));
        route("room/updateByAdmin", (r, s) -> update(r, s, managed(r, s, s.room(r.l("roomUid")))));
        route("room/setCloseScreen", (r, s) -> {
            Store.Room room = managed(r, s, s.roomById(r.l("roomId")));
            room.closeScreen = r.b("isCloseScreen");
            roomChanged(room);
            return room.json();
        });
        route("room/welcome", (r, s) -> {
            Store.User u = r.me(s);
            if (u.welcome.isEmpty()) {
                for (Object o : Store.list(s.cat, "welcomeMessages")) u.welcome.add(new LinkedHashMap<>((Map<?, ?>) o));
            }
            return u.welcome;
        });
        route("room/welcome/update", (r, s) -> {
            for (Map<Object, Object> w : r.me(s).welcome) {
                if (Store.num(w, "id") == r.l("id")) w.put("text", r.need("text"));
            }
            return "";
        });
        route("room/emoji", (r, s) -> s.faceJson());
        route("facejson/get", (r, s) -> obj("json", s.faceJson()));
        route("facejson/zip", (r, s) -> new StubServer.Raw(200, s.faceZip()));
        route("activity/query", (r, s) -> Store.list(s.cat, "activities"));
        route("basicusers/record", (r, s) -> "");
        route("room/mute/add", (r, s) -> hallMute(r, s, r.l("duration")));
        route("room/mute/del", (r, s) -> hallMute(r, s, 0));
        route("public/chatroom/getMsg", (r, s) -> new ArrayList<>());
        route("blind-date/state", (r, s) -> {
            Store.Room room = managed(r, s, s.room(r.l("roomUserId")));
            room.blindDateState = (room.blindDateState + 1) % 4;
            roomChanged(room);
            if (room.blindDateState == 3) {
                List<Object> picks = new ArrayList<>();
                for (Map.Entry<Integer, Long> e : room.mics.entrySet()) if (e.getKey() >= 0) picks.add(dating(s, room, e.getValue()));
                Im.roomMessage(room.roomId, Json.write(obj("first", 50, "second", 502, "data", obj("datingNotifyInfos", picks))));
            }
            if (room.blindDateState == 0) {
                List<Long> electors = new ArrayList<>(room.dates.keySet());
                room.dates.clear();
                for (long u : electors) seatPick(s, room, u);
            }
            return String.valueOf(room.blindDateState);
        });
        route("blind-date/connection", (r, s) -> {
            Store.Room room = s.room(r.l("roomUserId"));
            long elector = r.l("electorUserId");
            if (room.blindDateState != 2 || room.dates.containsKey(elector)) throw fail(400, "现在不能选择心动对象");
            if (pos(room, elector) == null || pos(room, r.l("chosenUserId")) == null) throw fail(400, "该用户已不在麦位上,请重新选择");
            room.dates.put(elector, r.l("chosenUserId"));
            seatPick(s, room, elector);
            Im.roomMessage(room.roomId, Json.write(obj("first", 50, "second", 501, "data", obj("datingNotifyInfo", dating(s, room, elector)))));
            return "";
        });
        route("clanPk/createPk", (r, s) -> pk(r, s, 1, "0134", "PK进行中"));
        route("clanPk/start", (r, s) -> pk(r, s, 2, "1", "请先创建PK"));
        route("clanPk/finishPK", (r, s) -> pk(r, s, 1, "34", "PK未结束"));
        route("clanPk/forceEnd", (r, s) -> pk(r, s, 4, "2", "没有进行中的PK"));
        route("clanPk/getPkDetail", (r, s) -> {
            Store.Room room = s.room(r.l("roomUid"));
            return obj("status", room.pkStatus, "currentTime", System.currentTimeMillis(), "endTime", room.pkEnd,
                    "result", room.pkStatus >= 2 ? pkResult(s, room) : null);
        });

        route("room/rankings", (r, s) -> obj("rankings", Store.page(rank(s, r.l("roomUid"), true, period(r)), r.page(), r.pageSize())));
        route("room/rankings/summary", (r, s) -> obj("rankings", Store.page(rank(s, r.l("roomUid"), true, 0), 1, 3)));
        route("room/recive/rankings", (r, s) -> obj("rankings", Store.page(rank(s, r.l("roomUid"), false, period(r)), r.page(), r.pageSize())));
        route("allrank/room/halfHour", (r, s) -> halfHour(s, r.l("currentRoomUid"), since(4)));
        route("room/anchor/rank", (r, s) -> halfHour(s, 0, since(r.i("datetype", 2) == 2 ? 2 : 3)));
        route("room/monthRank", (r, s) -> {
            Map<String, Object> m = halfHour(s, r.l("roomUid"), since(3));
            m.put("monthRankings", rank(s, r.l("roomUid"), true, 3));
            return m;
        });
        route("weekStar/getRankListInRoom", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Object o : Store.list(s.cat, "gifts")) {
                Map<?, ?> g = (Map<?, ?>) o;
                if (!Boolean.TRUE.equals(g.get("weekStar"))) continue;
                List<Map<String, Object>> top = giftRank(s, Store.num(g, "giftId"));
                Map<String, Object> me = null;
                for (Map<String, Object> m : top) if (Store.num(m, "uid") == r.uid) me = m;
                out.add(obj("gift", obj("giftName", g.get("giftName"), "picUrl", g.get("giftUrl")),
                        "weekStarRankList", top, "me", me));
            }
            return out;
        });
    }

    static Object roomOrNull(Store s, long uid) {
        Store.Room room = s.rooms.get(uid);
        if (room == null) {
            return obj("uid", s.user(uid).uid, "valid", false);
        }
        return room.json();
    }

    /** The room the user is in now, or null. */
    static Store.Room roomOf(Store s, long uid) {
        for (Store.Room room : s.rooms.values()) if (room.online.contains(uid)) return room;
        return null;
    }

    static void leave(Store.Room room, long uid) {
        room.online.remove(uid);
        unseat(room, uid);
        room.queue.remove(uid);
    }

    /** Frees the seat uid holds, in the store and in the chat room's queue. */
    static void unseat(Store.Room room, long uid) {
        for (Map.Entry<Integer, Long> e : new ArrayList<>(room.mics.entrySet())) {
            if (e.getValue() == uid) {
                room.mics.remove(e.getKey());
                Im.seat(room.roomId, e.getKey(), null);
            }
        }
    }

    /** Tells the chat room the room's info changed (type 1), as the app reads it from the info update. */
    static void roomChanged(Store.Room room) {
        Im.roomInfo(room.roomId, chatRoomInfo(room, 1, "roomInfo", Json.write(room.json())));
    }

    /** Tells the room that uid joined (301) or left (302) the mic wait queue: the app's queue message (first 30). */
    static void queueNotice(Store s, Store.Room room, long uid, boolean joined) {
        Im.roomMessage(room.roomId, Json.write(obj("first", 30, "second", joined ? 301 : 302, "data", obj("userVo", s.user(uid).brief()))));
    }

    /** Tells the chat room a seat's lock/mute state changed (type 2), keeping every seat's state under "micQueue". */
    static void micState(Store.Room room, int pos) {
        Im.roomInfo(room.roomId, chatRoomInfo(room, 2, "micInfo", Json.write(micInfo(room, pos))));
    }

    private static Map<String, Object> micInfo(Store.Room room, int p) {
        Map<String, Object> m = obj("position", p, "micLock", room.lockedPos.contains(p), "micMute", room.mutedPos.contains(p));
        m.putAll(room.countdowns.getOrDefault(p, Map.of()));
        return m;
    }

    /** The chat room's info extension: the update type and its value, with every seat's state under "micQueue". */
    static Map<String, Object> chatRoomInfo(Store.Room room, int type, String key, String value) {
        Map<String, Object> queue = new LinkedHashMap<>();
        for (int p = -1; p < 8; p++) queue.put(String.valueOf(p), Json.write(micInfo(room, p)));
        return obj("type", type, key, value, "micQueue", Json.write(queue));
    }

    static void leaveAll(Store s, long uid) {
        for (Store.Room room : s.rooms.values()) leave(room, uid);
    }

    static boolean manager(Store.Room room, long uid) {
        return room.uid == uid || room.admins.contains(uid);
    }

    /** Mutes a member of the public hall for some seconds, or (0) lets him speak again; only the hall's admins may. */
    static boolean hallMute(StubServer.Req r, Store s, long seconds) {
        Map<String, Object> init = s.catMap("init");
        if (!r.s("roomUid").equals(Store.str(init, "publicChatRoomUid"))) throw fail(404, "房间不存在");
        if (!s.hallAdmins.contains(r.uid)) throw fail(403, "没有权限");
        Im.mute(Store.num(init, "publicChatRoomId"), s.user(r.l("targetUid")).uid, seconds);
        return true;
    }

    static Store.Room managed(StubServer.Req r, Store s, Store.Room room) {
        if (!manager(room, r.uid)) throw fail(403, "没有权限");
        return room;
    }

    /** Open rooms, most listeners first, as the app's HomeRoom (room + owner card). tagId -1 = all. */
    static List<Map<String, Object>> homeRooms(Store s, long tagId) {
        List<Store.Room> rooms = new ArrayList<>();
        for (Store.Room room : s.rooms.values()) {
            if (room.valid && (tagId < 0 || tagId == 0 || room.tagId == tagId)) rooms.add(room);
        }
        rooms.sort(Comparator.comparingInt((Store.Room x) -> -x.online.size()).thenComparingLong(x -> x.roomId));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Room room : rooms) out.add(searchItem(s, s.user(room.uid), room));
        return out;
    }

    static Map<String, Object> searchItem(Store s, Store.User u, Store.Room room) {
        Map<String, Object> m = room != null ? room.json() : new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("nick", u.nick);
        m.put("avatar", u.avatar);
        m.put("gender", u.gender);
        m.put("erbanNo", u.erbanNo);
        m.put("userDesc", u.userDesc);
        m.put("birth", u.birth);
        m.put("defUser", 1);
        m.put("newUser", false);
        m.put("userTagList", new ArrayList<>());
        return m;
    }

    /** Users whose nick contains the key or whose number is the key, with their room if any. */
    static List<Object> search(Store s, String key) {
        List<Object> out = new ArrayList<>();
        key = key.trim();
        if (key.isEmpty()) return out;
        for (Store.User u : s.users.values()) {
            if (u.nick.contains(key) || String.valueOf(u.erbanNo).equals(key)) {
                out.add(searchItem(s, u, s.rooms.get(u.uid)));
            }
        }
        for (Store.Room room : s.rooms.values()) {
            if (room.valid && room.title.contains(key) && !s.user(room.uid).nick.contains(key)
                    && !String.valueOf(s.user(room.uid).erbanNo).equals(key)) {
                out.add(searchItem(s, s.user(room.uid), room));
            }
        }
        return out;
    }

    static Map<String, Object> giftValue(Store.Room room) {
        List<Object> vos = new ArrayList<>();
        if (room.giftValueOpen) {
            for (Map.Entry<Integer, Long> e : room.mics.entrySet()) {
                vos.add(obj("uid", e.getValue(), "position", e.getKey(),
                        "giftValue", room.micValue.getOrDefault(e.getValue(), 0L)));
            }
        }
        return obj("currentTime", System.currentTimeMillis(), "giftValueVos", vos);
    }

    /** Tells the room its seats' gift values (the app's gift-value message, first 42/421) and gives them back. */
    static Map<String, Object> giftValueChanged(Store.Room room) {
        Map<String, Object> value = giftValue(room);
        Im.roomMessage(room.roomId, Json.write(obj("first", 42, "second", 421, "data", obj("roomGiftValue", value))));
        return value;
    }

    private static Object update(StubServer.Req r, Store s, Store.Room room) {
        // the app fills an emptied title with "<editor's nick>的房间"; the default title of a room is its owner's
        Store.User editor = s.users.get(r.uid);
        if (editor != null && editor.uid != room.uid && r.s("title").equals(editor.nick + "的房间")) {
            room.title = s.user(room.uid).nick + "的房间";
        } else if (r.has("title")) room.title = r.s("title");
        if (r.p.containsKey("roomDesc")) room.roomDesc = r.s("roomDesc");
        if (r.p.containsKey("introduction")) room.introduction = r.s("introduction");
        if (r.p.containsKey("roomPwd")) room.roomPwd = r.s("roomPwd");
        if (r.has("roomTag")) room.roomTag = r.s("roomTag");
        if (r.has("tagId")) room.tagId = r.i("tagId", 0);
        if (r.has("hasAnimationEffect")) room.hasAnimationEffect = r.b("hasAnimationEffect");
        if (r.has("isLeaveMode")) room.leaveMode = r.b("isLeaveMode");
        if (r.has("audioQuality")) room.audioQuality = r.i("audioQuality", 1);
        if (r.has("playType")) room.playType = r.i("playType", 0);
        roomChanged(room);
        return room.json();
    }

    /** The seat uid holds in the room, or null. */
    static Integer pos(Store.Room room, long uid) {
        for (Map.Entry<Integer, Long> e : room.mics.entrySet()) if (e.getValue() == uid) return e.getKey();
        return null;
    }

    /** Sends uid's seat again with its blind-date pick, as the app's mic member reads it (hasSelectUser, selectMicPosition). */
    static void seatPick(Store s, Store.Room room, long uid) {
        Map<String, Object> m = s.user(uid).brief();
        Long chosen = room.dates.get(uid);
        m.put("hasSelectUser", chosen != null);
        m.put("selectMicPosition", chosen == null ? null : pos(room, chosen));
        if (pos(room, uid) != null) Im.seat(room.roomId, pos(room, uid), Json.write(m));
    }

    /** uid's pick as the app's DatingNotifyInfo: the picker, the one picked, and whether the pick is mutual (hasHeart). */
    static Map<String, Object> dating(Store s, Store.Room room, long uid) {
        Long to = room.dates.get(uid);
        Store.User u = s.user(uid);
        Map<String, Object> m = obj("uid", uid, "nickname", u.nick, "position", pos(room, uid), "gender", u.gender, "avatar", u.avatar, "hasSelectUser", to != null);
        if (to != null) m.putAll(obj("targetUid", to, "targetNickname", s.user(to).nick, "targetPosition", pos(room, to), "targetGender", s.user(to).gender,
                "targetAvatar", s.user(to).avatar, "hasHeart", uid == room.dates.getOrDefault(to, 0L), "svgaUrl", StubServer.baseUrl() + "dating/heart.svga", "svgaSecond", 6));
        return m;
    }

    /** Clan PK state of a room: 1 created (again once a result is closed), 2 running (10 minutes), 3 over, 4 force-ended; from lists the states it may come from. */
    private static Object pk(StubServer.Req r, Store s, int status, String from, String refusal) {
        Store.Room room = managed(r, s, s.room(r.l("roomUid")));
        if (from.indexOf('0' + room.pkStatus) < 0) throw fail(400, refusal);
        pkState(s, room, status);
        return String.valueOf(status);
    }

    /** Moves the room's PK on and tells the room as the app reads it (first 56): 561 the teams on start, 562 the result at the end or a force end, 564 back to not started. */
    static void pkState(Store s, Store.Room room, int status) {
        long now = System.currentTimeMillis(), end = status == 2 ? now + 10 * 60 * 1000L : now;
        room.pkStatus = status;
        room.pkEnd = status == 1 ? 0 : end;
        if (status == 2) {
            room.pkBegin = now;
            java.util.concurrent.CompletableFuture.delayedExecutor(end - now, java.util.concurrent.TimeUnit.MILLISECONDS).execute(() -> {
                synchronized (s) { if (room.pkStatus == 2 && room.pkEnd == end) pkState(s, room, 3); }
            });
        }
        Map<String, Object> result = pkResult(s, room);
        Object data = status == 1 ? obj() : status == 2 ? obj("clanPkStartInfo", obj("teamList", new ArrayList<>(result.values()), "beginTime", now, "endTime", end)) : obj("result", result);
        Im.roomMessage(room.roomId, Json.write(obj("first", 56, "second", status == 1 ? 564 : status == 2 ? 561 : 562, "data", data)));
        if (status == 2) pkStartNotice(s, room);
    }

    /** On a PK's start the members of the clans of those on its team seats get a private guild notice (56/565) with the room to enter. */
    private static void pkStartNotice(Store s, Store.Room room) {
        java.util.Set<Long> to = new java.util.LinkedHashSet<>();
        for (Map.Entry<Integer, Long> e : room.mics.entrySet()) {
            Store.Hall h = e.getKey() < 0 ? null : SocialApi.hallOf(s, e.getValue());
            if (h != null) for (Store.Hall c : s.halls.values()) if (c.clanId == h.clanId) to.addAll(c.members);
        }
        String notice = Json.write(obj("first", 56, "second", 565, "data", obj("result", obj("msgContent", "你的家族正在「" + room.title + "」进行家族PK，快来助力吧", "roomUid", room.uid))));
        for (long uid : to) Im.send(Store.str(s.catMap("init"), "hallMessageUid"), uid, notice);
    }

    /** The red team (seats 0-3) and the blue team (seats 4-7), each scored by the gold of the gifts its seated members got in the room while the PK ran. */
    static Map<String, Object> pkResult(Store s, Store.Room room) {
        long[] score = new long[2];
        for (Store.Txn t : s.txns) {
            Integer seat = pos(room, t.other);
            if (seat != null && seat >= 0 && "giftOut".equals(t.kind) && t.roomUid == room.uid
                    && t.time >= room.pkBegin && t.time <= room.pkEnd) score[seat < 4 ? 0 : 1] += t.gold;
        }
        return obj("redTeam", obj("teamType", 1, "clanName", "红队", "teamScore", score[0]),
                "blueTeam", obj("teamType", 2, "clanName", "蓝队", "teamScore", score[1]));
    }

    /** The period of a room ranking: the app's pages send day/week/total, other callers its number (1 day, 2 week, 3 month, else all time). */
    static int period(StubServer.Req r) {
        int i = List.of("day", "week", "month").indexOf(r.s("type"));
        return i >= 0 ? i + 1 : r.i("type", 0);
    }

    /** The start of the current period, in local time: 1 today, 2 this week (from Monday), 3 this month, 4 this half-hour slot, else all time. */
    static long since(int type) {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(), day = now.truncatedTo(java.time.temporal.ChronoUnit.DAYS);
        java.time.ZonedDateTime from = type == 1 ? day : type == 2 ? day.with(java.time.DayOfWeek.MONDAY) : type == 3 ? day.withDayOfMonth(1)
                : type == 4 ? now.truncatedTo(java.time.temporal.ChronoUnit.HOURS).plusMinutes(now.getMinute() / 30 * 30) : null;
        return from == null ? 0 : from.toInstant().toEpochMilli();
    }

    /** Senders (or receivers) ranked by the gold of the gifts sent in a room; type 1 day, 2 week, 3 month. */
    static List<Map<String, Object>> rank(Store s, long roomUid, boolean senders, int type) {
        long from = since(type);
        Map<Long, Long> sum = new HashMap<>();
        for (Store.Txn t : s.txns) {
            if (!"giftOut".equals(t.kind) || t.time < from || (roomUid != 0 && t.roomUid != roomUid)) continue;
            sum.merge(senders ? t.uid : t.other, t.gold, Long::sum);
        }
        return ranked(s, sum);
    }

    static List<Map<String, Object>> giftRank(Store s, long giftId) {
        Map<Long, Long> sum = new HashMap<>();
        long from = since(2); // the week star's board is this week's
        for (Store.Txn t : s.txns) if ("giftIn".equals(t.kind) && t.giftId == giftId && t.time >= from) sum.merge(t.uid, t.num, Long::sum);
        return ranked(s, sum);
    }

    static List<Map<String, Object>> ranked(Store s, Map<Long, Long> sum) {
        List<Map.Entry<Long, Long>> es = new ArrayList<>(sum.entrySet());
        es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : es) {
            Map<String, Object> m = s.user(e.getKey()).brief();
            m.put("seqNo", out.size() + 1);
            m.put("ranking", out.size() + 1);
            m.put("goldAmount", e.getValue());
            m.put("totalNum", e.getValue());
            out.add(m);
        }
        return out;
    }

    /** Rooms ranked by the gold of gifts sent in them since from; "me" is the given room. */
    static Map<String, Object> halfHour(Store s, long roomUid, long from) {
        Map<Long, Long> sum = new HashMap<>();
        for (Store.Txn t : s.txns) {
            if ("giftOut".equals(t.kind) && t.time >= from && t.roomUid != 0) sum.merge(t.roomUid, t.gold, Long::sum);
        }
        List<Map<String, Object>> list = ranked(s, sum);
        Map<String, Object> me = null;
        for (Map<String, Object> m : list) {
            Store.Room room = s.rooms.get(Store.num(m, "uid"));
            if (room != null) m.put("roomTitle", room.title);
            if (Store.num(m, "uid") == roomUid) me = m;
        }
        if (me == null && s.rooms.containsKey(roomUid)) {
            me = s.user(roomUid).brief();
            me.put("seqNo", 0);
            me.put("goldAmount", 0);
            me.put("roomTitle", s.rooms.get(roomUid).title);
        }
        return obj("me", me, "rankVoList", list, "monthRankings", new ArrayList<>());
    }
}
