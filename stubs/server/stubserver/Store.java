// Stand-in for the app's backend: its in-memory state and the catalogue read from catalogue.json (not served; in-process).
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/** Everything the stand-in server knows. Handlers run one at a time while holding this object. */
public final class Store {
    interface Jsonable {
        Object json();
    }

    final Map<String, Object> cat;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> byPhone = new HashMap<>();
    final Map<String, Long> byToken = new HashMap<>();
    final Map<String, Long> byOpenId = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final List<Txn> txns = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<Long, Post> posts = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    final Map<Long, Hall> halls = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<String> logs = new ArrayList<>();
    final List<Map<String, Object>> recommendSlots = new ArrayList<>();
    final List<Map<String, Object>> hallRequests = new ArrayList<>();
    final List<Map<String, Object>> redEnvelopes = new ArrayList<>();
    Map<String, Object> topBroadcast;
    /** Admins of the public hall's chat room (set by the operators). */
    final Set<Long> hallAdmins = new LinkedHashSet<>();
    private byte[] faceZip;
    final Random random;
    private long seq = 1000;
    private long nextUid = 100001;

    @SuppressWarnings("unchecked")
    Store() {
        cat = loadCatalogue();
        random = new Random(Long.getLong("doudou.server.seed", 20240601L));
        for (Object o : list(cat, "seedUsers")) {
            Map<?, ?> m = (Map<?, ?>) o;
            User u = newUser(str(m, "phone"), null);
            u.nick = str(m, "nick");
            if (!str(m, "avatar").isEmpty()) u.avatar = str(m, "avatar");
            u.birth = AccountApi.birth(str(m, "birth"));
            u.gender = (int) num(m, "gender");
            u.userDesc = str(m, "userDesc");
            u.gold = num(m, "gold");
            Im.card(u);
            if (m.get("roomTitle") != null) {
                Room r = openRoom(u);
                r.title = str(m, "roomTitle");
                r.tagId = (int) num(m, "tagId");
                r.roomTag = tagName(r.tagId);
                r.online.add(u.uid);
            }
        }
        for (Object o : list(cat, "seedHalls")) {
            Map<?, ?> m = (Map<?, ?>) o;
            Hall h = new Hall();
            h.id = num(m, "hallId");
            h.name = str(m, "hallName");
            h.clanId = num(m, "clanId");
            h.owner = byPhone.get(str(m, "ownerPhone"));
            h.members.add(h.owner);
            for (Object p : list(m, "memberPhones")) h.members.add(byPhone.get(String.valueOf(p)));
            halls.put(h.id, h);
        }
        Im.hall(num(catMap("init"), "publicChatRoomId"), str(catMap("init"), "publicChatRoomUid"));
        // the official accounts init names have IM cards: a plain name and the default avatar
        for (Map.Entry<String, Object> e : catMap("officialAccounts").entrySet()) {
            Im.card(str(catMap("init"), e.getKey()), String.valueOf(e.getValue()), StubServer.baseUrl() + "avatar/default.png");
        }
        // banner links are pages on this server, given in full (built from its address, as the default avatar is)
        for (String k : new String[]{"banners", "rankBanners"}) {
            for (Object o : list(cat, k)) ((Map<String, Object>) o).put("skipUri", StubServer.baseUrl() + str((Map<?, ?>) o, "skipUri"));
        }
        art(cat);
    }

    /** The catalogue's pictures ("art/<kind>/<id>.png") are placeholders on this server, given in full as the banner links are. */
    @SuppressWarnings("unchecked")
    private static void art(Object o) {
        if (o instanceof List) for (Object e : (List<?>) o) art(e);
        if (!(o instanceof Map)) return;
        for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
            if (String.valueOf(e.getValue()).startsWith("art/")) e.setValue(StubServer.baseUrl() + e.getValue());
            else art(e.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadCatalogue() {
        try {
            String text;
            String file = System.getProperty("doudou.server.catalogue");
            Path p = file != null ? Paths.get(file) : Paths.get("stubs/server/stubserver/catalogue.json");
            InputStream in = Store.class.getResourceAsStream("catalogue.json");
            if (in != null) {
                try (InputStream i = in) {
                    text = new String(readAll(i), StandardCharsets.UTF_8);
                }
            } else {
                text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            }
            return (Map<String, Object>) Json.parse(text);
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json not found", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    // ---- small helpers over the catalogue's maps ----

    static List<?> list(Map<?, ?> m, String k) {
        Object v = m.get(k);
        return v instanceof List ? (List<?>) v : new ArrayList<>();
    }

    static String str(Map<?, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static long num(Map<?, ?> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    static double dbl(Map<?, ?> m, String k) {
        Object v = m.get(k);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> catMap(String k) {
        Object v = cat.get(k);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    /** Finds the catalogue entry in list {@code k} whose field {@code idKey} equals id. */
    Map<?, ?> find(String k, String idKey, long id) {
        for (Object o : list(cat, k)) {
            if (num((Map<?, ?>) o, idKey) == id) return (Map<?, ?>) o;
        }
        return null;
    }

    String tagName(int tagId) {
        Map<?, ?> t = find("roomTags", "id", tagId);
        return t == null ? "" : str(t, "name");
    }

    /**
     * A password as the user typed it: the app sends login passwords (and some payment passwords)
     * DES-encrypted with the key it shares with the backend, others as typed; anything that does not
     * decrypt is taken as typed.
     */
    static String plain(String v) {
        if (v == null || v.isEmpty()) return v;
        try {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(v);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(
                    new javax.crypto.spec.DESKeySpec(System.getProperty("doudou.server.desKey", "YOUR_DES_KEY_HERE").getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
            return v;
        }
    }

    /** Encrypts as the app's DesCipher does, for data the app decrypts (the face list). */
    static String des(String v) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(
                    new javax.crypto.spec.DESKeySpec(System.getProperty("doudou.server.desKey", "YOUR_DES_KEY_HERE").getBytes(StandardCharsets.UTF_8))));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(v.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The face pack: a zip of face/<index>.png pictures for every index the catalogue's faces use. */
    byte[] faceZip() {
        if (faceZip == null) {
            byte[] png = java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                Set<Long> indexes = new java.util.TreeSet<>();
                for (Object o : list(catMap("faceList"), "faces")) {
                    Map<?, ?> f = (Map<?, ?>) o;
                    indexes.add(num(f, "iconImageIndex"));
                    for (long i = num(f, "animationIndexStart"); i <= num(f, "animationIndexEnd"); i++) indexes.add(i);
                    for (long i = num(f, "resultIndexStart"); i <= num(f, "resultIndexEnd"); i++) indexes.add(i);
                }
                for (Long i : indexes) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("face/" + i + ".png"));
                    zip.write(png);
                    zip.closeEntry();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            faceZip = bytes.toByteArray();
        }
        return faceZip;
    }

    /** The face list as the app reads it: DES-encrypted JSON {faces, version, zipUrl, zipMd5}. */
    String faceJson() {
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(faceZip())) md5.append(String.format("%02x", b));
            Map<String, Object> list = new LinkedHashMap<>(catMap("faceList"));
            list.put("zipUrl", "facejson/zip");
            list.put("zipMd5", md5.toString());
            return des(Json.write(list));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean samePassword(String stored, String given) {
        return stored != null && !stored.isEmpty() && stored.equals(plain(given));
    }

    long id() {
        return ++seq;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** The start of the time's day in milliseconds (bill lists key their days so). */
    static long dayStart(long time) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        return java.time.LocalDate.ofInstant(java.time.Instant.ofEpochMilli(time), zone).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    User newUser(String phone, String pwd) {
        User u = new User();
        u.store = this;
        u.uid = nextUid++;
        u.erbanNo = 1000000 + u.uid % 1000000;
        u.phone = phone == null ? "" : phone;
        u.pwd = plain(pwd);
        u.createTime = System.currentTimeMillis();
        u.netEaseToken = "nim-" + Long.toHexString(random.nextLong());
        // until the user picks a photo he has the default avatar the server serves
        u.avatar = StubServer.baseUrl() == null ? "" : StubServer.baseUrl() + "avatar/default.png";
        users.put(u.uid, u);
        if (phone != null && !phone.isEmpty()) byPhone.put(phone, u.uid);
        Im.register(u);
        return u;
    }

    User user(long uid) {
        User u = users.get(uid);
        if (u == null) throw StubServer.fail(404, "用户不存在");
        return u;
    }

    Room openRoom(User u) {
        Room r = rooms.get(u.uid);
        if (r == null) {
            r = new Room();
            r.store = this;
            r.uid = u.uid;
            r.roomId = 50000000L + id();
            r.title = u.nick + "的房间";
            rooms.put(u.uid, r);
        }
        r.valid = true;
        Im.chatRoom(r.roomId, r.title);
        return r;
    }

    Room room(long uid) {
        Room r = rooms.get(uid);
        if (r == null) throw StubServer.fail(404, "房间不存在");
        return r;
    }

    Room roomById(long roomId) {
        for (Room r : rooms.values()) if (r.roomId == roomId || r.uid == roomId) return r;
        throw StubServer.fail(404, "房间不存在");
    }

    /** Records one money movement; the bills, rankings and income pages are read from these. */
    Txn record(String kind, long uid, long other, long roomUid, long gold, double diamond) {
        Txn t = new Txn();
        t.id = id();
        t.time = System.currentTimeMillis();
        t.kind = kind;
        t.uid = uid;
        t.other = other;
        t.roomUid = roomUid;
        t.gold = gold;
        t.diamond = diamond;
        int before = level(uid, true);
        txns.add(t);
        // a user whose level rose is told to fetch his profile again
        if (level(uid, true) > before) Im.notice(uid, "{\"first\":45}");
        return t;
    }

    /** Wealth level from the gold given in gifts and magic, charm level from the gold received so: 1 plus each "levelGold" step reached. */
    int level(long uid, boolean wealth) {
        long gold = 0;
        for (Txn t : txns) {
            if (t.uid == uid && (wealth ? t.kind.equals("giftOut") || t.kind.equals("magicOut") : t.kind.equals("giftIn") || t.kind.equals("magicIn"))) gold += t.gold;
        }
        int level = 1;
        for (Object step : list(cat, "levelGold")) if (gold >= ((Number) step).longValue()) level++;
        return level;
    }

    // ---- for tests: look at and set up state that the app can't reach by itself ----

    public synchronized User userByPhone(String phone) {
        Long uid = byPhone.get(phone);
        return uid == null ? null : users.get(uid);
    }

    public synchronized Room roomOf(long ownerUid) {
        return rooms.get(ownerUid);
    }

    /** Credits gold as an outside top-up would (charge orders themselves stay unpaid). */
    public synchronized void addGold(long uid, long gold) {
        user(uid).gold += gold;
        record("charge", uid, 0, 0, gold, 0).title = "充值";
    }

    /** Marks the user as having passed real-name certification (done outside the app, by face check). */
    public synchronized void setCertified(long uid, boolean certified) {
        user(uid).certified = certified;
    }

    public synchronized void ban(long uid, String reason, long until) {
        User u = user(uid);
        u.banned = true;
        u.banReason = reason;
        u.banUntil = until;
    }

    /** Makes the user an admin of the public hall (or no longer one), as the operators do. */
    public synchronized void setHallAdmin(long uid, boolean admin) {
        if (admin) hallAdmins.add(uid); else hallAdmins.remove(uid);
        Im.admin(num(catMap("init"), "publicChatRoomId"), uid, admin);
    }

    /** Gives recommend cards, valid from now for the catalogue's "recommendCardDays" (the cards given before share the new window). */
    public synchronized void giveRecommendCards(long uid, int count) {
        User u = user(uid);
        u.recommendCards += count;
        u.recommendValidFrom = System.currentTimeMillis();
        u.recommendValidUntil = u.recommendValidFrom + num(cat, "recommendCardDays") * 24L * 3600 * 1000;
    }

    /** Adds a topic to the catalogue's topic list, as the operators would. */
    @SuppressWarnings("unchecked")
    public synchronized void addTopic(String title) {
        List<Object> topics = (List<Object>) cat.get("topics");
        topics.add(obj("id", 100 + topics.size(), "title", title, "pictureUrl", "art/topic/1.png", "type", 2, "description", ""));
    }

    /** Publishes a new app version (the answer to version/newest for older apps), as the operators would. */
    public synchronized void publishVersion(String version, String descText) {
        catMap("upgrade").put("version", version);
        catMap("upgrade").put("descText", descText);
    }

    /** Sets one value of the client/init configuration, as the operators would. */
    public synchronized void setInit(String key, Object value) {
        catMap("init").put(key, value);
    }

    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    /** A file uploaded through the "upload" path (the Qiniu stand-in), or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Hall join requests (applications and invitations) with the url their IM notice carries. */
    public synchronized List<Map<String, Object>> hallRequests() {
        return new ArrayList<>(hallRequests);
    }

    public synchronized List<Txn> transactions() {
        return new ArrayList<>(txns);
    }

    // ---- entities ----

    public static final class User implements Jsonable {
        Store store;
        long uid, erbanNo, birth, createTime, gold, hallId;
        double diamond;
        String phone = "", pwd, payPwd, nick = "", avatar = "", userDesc = "", signture = "", userVoice = "", region = "";
        String accessToken, ticket, netEaseToken, teenPwd, alipayAccount, alipayName, openId;
        /** The bound bank card (the app's WithdrawBankInfo), or null. */
        Object bankInfo;
        int gender, voiceDura, bindType;
        boolean teenMode, certified, privacy, withdrawAgreed, firstLoginRemind = true, banned;
        long banUntil;
        String banReason = "";
        final List<Map<String, Object>> photos = new ArrayList<>();
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> fans = new LinkedHashSet<>();
        final List<Long> recentRooms = new ArrayList<>();
        final List<Map<Object, Object>> welcome = new ArrayList<>();
        final List<Map<String, Object>> draws = new ArrayList<>();
        final Set<String> usedCodes = new LinkedHashSet<>();
        final Map<String, Map<Long, Long>> owned = new HashMap<>();
        final Map<String, Long> using = new HashMap<>();
        final List<Map<String, Object>> recommendUsed = new ArrayList<>();
        int recommendCards;
        long recommendValidFrom, recommendValidUntil;

        /** Decorations of one kind this user owns: id -> expiry time. */
        Map<Long, Long> owned(String kind) {
            return owned.computeIfAbsent(kind, k -> new LinkedHashMap<>());
        }
        final Map<Long, Long> keys = new HashMap<>();
        final Map<Long, Long> backpack = new TreeMap<>();

        public long getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }

        public long getGold() {
            return gold;
        }

        public double getDiamond() {
            return diamond;
        }

        public String getTicket() {
            return ticket;
        }

        /** A short user card (the app's UserVo). */
        Map<String, Object> brief() {
            return obj("uid", uid, "erbanNo", erbanNo, "nick", nick, "avatar", avatar, "gender", gender,
                    "birth", birth, "age", age(), "userDesc", userDesc);
        }

        int age() {
            if (birth == 0) return 0;
            return (int) ((System.currentTimeMillis() - birth) / (365L * 24 * 3600 * 1000));
        }

        /** The app's UserInfo. */
        @Override
        public Map<String, Object> json() {
            Map<String, Object> m = brief();
            m.put("birthStr", birth == 0 ? "" : day(birth));
            m.put("phone", phone);
            m.put("signture", signture);
            m.put("userVoice", userVoice);
            m.put("voiceDura", voiceDura);
            m.put("region", region);
            m.put("fansNum", fans.size());
            m.put("followNum", following.size());
            int friends = 0;
            for (Long f : following) if (fans.contains(f)) friends++;
            m.put("friendNum", friends);
            m.put("isBindPhone", !phone.isEmpty());
            m.put("isBindPasswd", pwd != null && !pwd.isEmpty());
            m.put("isBindPaymentPwd", payPwd != null && !payPwd.isEmpty());
            m.put("bindType", bindType);
            m.put("isCertified", certified);
            m.put("teenMode", teenMode);
            m.put("privacy", privacy);
            m.put("newUser", System.currentTimeMillis() - createTime < 7L * 24 * 3600 * 1000);
            m.put("defUser", 1);
            m.put("hasPrettyErbanNo", false);
            m.put("isReView", false);
            m.put("mute", false);
            m.put("muteEndTime", 0);
            m.put("firstCharge", true);
            // the stand-in's review of a withdraw application passes at once (2); 0 not applied
            m.put("withdrawPrtl", withdrawAgreed ? 2 : 0);
            m.put("firstLoginRemindMenuShow", true);
            m.put("firstLoginRemindMenuState", firstLoginRemind);
            m.put("privatePhoto", photos);
            m.put("userTagList", new ArrayList<>());
            m.put("userLevelVo", obj("experLevelSeq", store.level(uid, true), "charmLevel", store.level(uid, false), "experUrl", "", "charmUrl", ""));
            m.put("createTime", createTime);
            Long hall = null;
            for (Hall h : store.halls.values()) if (h.members.contains(uid)) hall = h.id;
            m.put("hallId", hall == null ? 0 : hall);
            boolean inRoom = false;
            for (Room r : store.rooms.values()) inRoom |= r.online.contains(uid);
            m.put("inRoom", inRoom);
            m.put("online", ticket != null);
            m.put("carInfo", decoration("car", "cars", "carId"));
            m.put("userHeadwear", decoration("headwear", "headwears", "headwearId"));
            return m;
        }

        /** The decoration of this kind the user wears now, as in the catalogue, or null. */
        Map<String, Object> decoration(String kind, String list, String idKey) {
            Long id = using.get(kind);
            if (id == null || owned(kind).getOrDefault(id, 0L) < System.currentTimeMillis()) return null;
            Map<?, ?> c = store.find(list, idKey, id);
            if (c == null) return null;
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : c.entrySet()) m.put(String.valueOf(e.getKey()), e.getValue());
            long left = (owned(kind).get(id) - System.currentTimeMillis() + 24L * 3600 * 1000 - 1) / (24L * 3600 * 1000);
            m.put("used", true);
            m.put("using", 1);
            m.put("remainingDay", left);
            m.put("expireDays", left);
            m.put("status", 1);
            return m;
        }
    }

    public static final class Room implements Jsonable {
        Store store;
        long uid, roomId;
        String title = "", roomDesc = "", introduction = "", roomPwd = "", roomTag = "", backPic = "";
        int type = 3, tagId, audioQuality = 1, playType = 1, blindDateState;
        boolean valid, leaveMode, hasAnimationEffect = true, closeScreen, queueOpen, giftValueOpen;
        final Set<Long> online = new LinkedHashSet<>();
        final Set<Long> admins = new LinkedHashSet<>();
        final Map<Integer, Long> mics = new TreeMap<>();
        final Set<Integer> lockedPos = new LinkedHashSet<>();
        final Set<Integer> mutedPos = new LinkedHashSet<>();
        final List<Long> queue = new ArrayList<>();
        final Map<Long, Long> micValue = new LinkedHashMap<>();
        final Map<Integer, Map<String, Object>> countdowns = new HashMap<>();
        int pkStatus;
        long pkBegin, pkEnd;
        /** Blind-date picks of this round: elector uid -> chosen uid. */
        final Map<Long, Long> dates = new LinkedHashMap<>();

        public long getUid() {
            return uid;
        }

        public long getRoomId() {
            return roomId;
        }

        public Set<Long> getOnline() {
            return online;
        }

        public Map<Integer, Long> getMics() {
            return mics;
        }

        /** The app's RoomInfo, with the owner's nick and avatar and the background in use. */
        @Override
        public Map<String, Object> json() {
            User owner = store.users.get(uid);
            Map<String, Object> bg = owner == null ? null : owner.decoration("background", "backgrounds", "id");
            return obj("uid", uid, "nick", owner == null ? "" : owner.nick, "avatar", owner == null ? "" : owner.avatar,
                    "background", bg, "roomId", roomId, "title", title, "type", type, "roomDesc", roomDesc,
                    "introduction", introduction, "roomPwd", roomPwd, "roomTag", roomTag, "tagId", tagId,
                    "backPic", backPic, "valid", valid, "isLeaveMode", leaveMode, "showGiftValue", giftValueOpen,
                    "hasAnimationEffect", hasAnimationEffect, "closeScreen", closeScreen,
                    "audioQuality", audioQuality, "playType", playType, "openQueueWaitingMode", queueOpen,
                    "onlineNum", online.size(), "onlineUserCount", online.size(), "blindDateState", blindDateState,
                    "hasDatingPermission", true, "hasClanPkPermit", true, "isPermitRoom", 1, "audioSdkType", 1);
        }
    }

    /** One money movement: kind is charge, giftOut, giftIn, exchange, giveOut, giveIn, withdraw, box. */
    public static final class Txn {
        long id, time, uid, other, roomUid, gold, giftId, num;
        double diamond;
        String kind, title = "";

        public String getKind() {
            return kind;
        }

        public long getUid() {
            return uid;
        }

        public long getGold() {
            return gold;
        }
    }

    static final class Post {
        long id, uid, topicId, time;
        String text = "", voiceUrl = "";
        int voiceSecond;
        List<String> pictures = new ArrayList<>();
        final Set<Long> likes = new LinkedHashSet<>();
    }

    static final class Comment {
        long id, pyqId, uid, refId, time;
        String text = "";
        final Set<Long> likes = new LinkedHashSet<>();
    }

    static final class Hall {
        long id, owner, clanId;
        String name = "";
        final Set<Long> members = new LinkedHashSet<>();
        final Map<Long, Set<String>> managers = new LinkedHashMap<>();
    }
}
