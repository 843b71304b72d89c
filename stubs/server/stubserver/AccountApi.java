// Stand-in for the app's backend: launch, accounts, SMS codes, profiles, settings, the web pages the app opens, and the upload/log paths of the Qiniu and Aliyun SLS stand-ins (not served; in-process).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.route;
import static stubserver.Store.obj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountApi {
    static final int CODE_BAN_ACCOUNT = 407;

    private AccountApi() {
    }

    static void register() {
        route("client/init", (r, s) -> s.catMap("init"));
        route("client/getLatestPrivacyPolicy", (r, s) -> s.catMap("privacyPolicy"));
        route("version/get", (r, s) -> s.catMap("version"));
        // the default avatar of users without a photo: a small solid square
        route("avatar/default.png", (r, s) -> new StubServer.Raw(200, defaultAvatar(), "image/png"));
        // the catalogue's pictures (gifts, banners, prizes, decorations...): art/<kind>/<id>.png
        route("art/*", (r, s) -> new StubServer.Raw(200, art(r.path), "image/png"));
        route("juliang/ad/activeTrack", (r, s) -> "");
        route("aliyun/log/gettoken", (r, s) -> obj("accessKeyId", "local", "accessKeySecret", "local",
                "expiration", "", "securityToken", "local"));

        // The Qiniu stand-in's form upload (token, key, file), answered in Qiniu's own form: {"key", "hash"}.
        route("qiniu/upload", (r, s) -> {
            if (!r.has("token")) return new StubServer.Raw(401, obj("error", "token not specified"));
            if (r.file == null) return new StubServer.Raw(400, obj("error", "file not specified"));
            String key = r.has("key") ? r.s("key") : "file-" + s.id();
            s.files.put(key, r.file);
            return new StubServer.Raw(200, obj("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(r.file))));
        });
        // The Aliyun SLS stand-in's log groups: sls/<project>/<logstore>.
        route("sls/*", (r, s) -> {
            s.logs.add(r.path + " " + new String(r.body, java.nio.charset.StandardCharsets.UTF_8));
            return new StubServer.Raw(200, obj());
        });
        route("haitang/*", AccountApi::page);
        route("modules/*", AccountApi::page);
        // the pages the banners and the ranking hub's categories link to
        route("activity/*", AccountApi::page);
        route("rank/*", AccountApi::page);
        route("sms/getCode", AccountApi::sendCode);
        route("sms/verify", (r, s) -> {
            checkCode(s, r.need("mobile"), r.s("code"), false);
            return "验证成功";
        });

        route("user/signup", (r, s) -> {
            String phone = r.need("phone");
            if (s.byPhone.containsKey(phone)) throw fail(1402, "该手机号已注册");
            checkCode(s, phone, r.s("smsCode"), true);
            Store.User u = s.newUser(phone, r.need("password"));
            return obj("uid", u.uid);
        });
        route("oauth/token", AccountApi::token);
        route("oauth/ticket", (r, s) -> {
            Long uid = s.byToken.get(r.s("access_token"));
            if (uid == null) throw fail(401, "登录已过期，请重新登录");
            Store.User u = s.user(uid);
            return obj("uid", u.uid, "issue_type", r.s("issue_type"),
                    "tickets", list(obj("ticket", u.ticket, "expires_in", 3600 * 24 * 30)));
        });
        route("user/isBindPhone", (r, s) -> {
            if (s.user(r.l("uid")).phone.isEmpty()) throw fail(1405, "未绑定手机号");
            return "";
        });
        route("withDraw/phone", (r, s) -> {
            Store.User u = r.me(s);
            String phone = r.need("phone");
            Long other = s.byPhone.get(phone);
            if (other != null && other != u.uid) throw fail(1402, "该手机号已绑定其他账号");
            checkCode(s, phone, r.s("code"), true);
            s.byPhone.remove(u.phone);
            u.phone = phone;
            s.byPhone.put(phone, u.uid);
            return "绑定成功";
        });
        route("user-migrate", (r, s) -> {
            Store.User u = r.me(s);
            String phone = r.need("phone");
            if (s.byPhone.containsKey(phone)) throw fail(1402, "该手机号已绑定其他账号");
            checkCode(s, phone, r.s("smsCode"), true);
            s.byPhone.remove(u.phone);
            u.phone = phone;
            s.byPhone.put(phone, u.uid);
            return "迁移成功";
        });
        route("user/pwd/reset", (r, s) -> {
            String phone = r.need("phone");
            Long uid = s.byPhone.get(phone);
            if (uid == null) throw fail(1404, "该手机号未注册");
            checkCode(s, phone, r.s("smsCode"), true);
            s.user(uid).pwd = Store.plain(r.need("newPwd"));
            return "重置成功";
        });
        route("user/pwd/set", (r, s) -> {
            Store.User u = r.me(s);
            if (u.pwd != null && !u.pwd.isEmpty()) throw fail(1406, "已设置过登录密码");
            u.pwd = Store.plain(r.need("newPwd"));
            return "设置成功";
        });
        route("user/pwd/modify", (r, s) -> {
            Store.User u = r.me(s);
            if (!Store.samePassword(u.pwd, r.s("pwd"))) throw fail(1407, "原密码错误");
            u.pwd = Store.plain(r.need("newPwd"));
            return "修改成功";
        });
        route("user/paymentPasswd/modify", (r, s) -> {
            Store.User u = r.me(s);
            if (!Store.samePassword(u.payPwd, r.s("oldPasswd"))) throw fail(1407, "原支付密码错误");
            u.payPwd = Store.plain(r.need("newPasswd"));
            return "修改成功";
        });
        route("user/paymentPasswd/reset", (r, s) -> {
            r.me(s).payPwd = Store.plain(r.need("newPasswd"));
            return "设置成功";
        });

        route("user/get", (r, s) -> s.user(r.has("uid") ? r.l("uid") : r.uid).json());
        route("user/list", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.s("uids").split(",")) {
                Store.User u = id.trim().isEmpty() ? null : s.users.get(Long.parseLong(id.trim()));
                if (u != null) out.add(u.json());
            }
            return out;
        });
        route("user/v2/update", AccountApi::update);
        route("user/getDefaultNick", (r, s) -> {
            List<?> nicks = Store.list(s.cat, "nicks");
            return nicks.isEmpty() ? "用户" + s.random.nextInt(100000) : nicks.get(s.random.nextInt(nicks.size()));
        });
        route("user/privacy", (r, s) -> {
            r.me(s).privacy = r.b("status");
            return "";
        });
        route("user/teen", (r, s) -> {
            Store.User u = r.me(s);
            boolean open = r.b("open");
            if (open) {
                u.teenPwd = Store.plain(r.need("password"));
            } else if (u.teenMode && !Store.samePassword(u.teenPwd, r.s("password"))) {
                throw fail(1407, "密码错误");
            }
            u.teenMode = open;
            return open ? "青少年模式已开启" : "青少年模式已关闭";
        });
        route("first-login/remind/switch", (r, s) -> {
            Store.User u = r.me(s);
            u.firstLoginRemind = !u.firstLoginRemind;
            return u.firstLoginRemind;
        });
        route("user/shareCode", (r, s) -> "S" + r.me(s).erbanNo);
        route("photo/v2/upload", (r, s) -> {
            Store.User u = r.me(s);
            for (String url : r.need("photoStr").split(",")) {
                if (!url.isEmpty()) u.photos.add(obj("pid", s.id(), "photoUrl", url, "seqNo", u.photos.size() + 1));
            }
            return "上传成功";
        });
        route("photo/delPhoto", (r, s) -> {
            r.me(s).photos.removeIf(p -> Store.num(p, "pid") == r.l("pid"));
            return "删除成功";
        });
        route("photo/setOrder", (r, s) -> {
            Store.User u = r.me(s);
            List<Map<String, Object>> sorted = new ArrayList<>();
            for (String id : r.s("pids").split(",")) {
                for (Map<String, Object> p : u.photos) {
                    if (String.valueOf(p.get("pid")).equals(id.trim())) {
                        p.put("seqNo", sorted.size() + 1);
                        sorted.add(p);
                    }
                }
            }
            u.photos.removeAll(sorted);
            sorted.addAll(u.photos);
            u.photos.clear();
            u.photos.addAll(sorted);
            return "";
        });
        route("feedback", (r, s) -> {
            if (r.s("feedbackDesc").trim().isEmpty()) throw fail(400, "请填写反馈内容");
            s.feedback.add(obj("uid", r.uid, "feedbackDesc", r.s("feedbackDesc"), "contact", r.s("contact"),
                    "time", System.currentTimeMillis()));
            return "";
        });
    }

    /** Makes and keeps an SMS code for the phone; type 1 register, 3 reset password, 4 bind phone, 8 migrate. */
    private static Object sendCode(StubServer.Req r, Store s) {
        String phone = r.need("mobile");
        int type = r.i("type", 0);
        boolean exists = s.byPhone.containsKey(phone);
        if (type == 1 && exists) throw fail(1402, "该手机号已注册");
        if (type == 3 && !exists) throw fail(1404, "该手机号未注册");
        if ((type == 4 || type == 8) && exists && s.byPhone.get(phone) != r.uid) throw fail(1402, "该手机号已绑定其他账号");
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.smsCodes.put(phone, code);
        return "验证码已发送";
    }

    /** Page titles by a part of the page's path, the first that matches. */
    private static final String[][] PAGES = {
            {"level/charm", "魅力等级"}, {"level/", "财富等级"}, {"person-charisma", "魅力值"}, {"nvite", "邀请好友"},
            {"rules/help", "帮助中心"}, {"rules/contact", "联系我们"}, {"rules/", "规则说明"}, {"ank", "排行榜"},
            {"identity", "实名认证"}, {"report", "举报"}, {"inform", "举报墙"}, {"family", "家族"}, {"share", "分享"},
            {"capsule-toys", "扭蛋机"}, {"ball-box", "球愿"}, {"noble", "贵族"}};

    /**
     * The web pages the app opens (haitang/... and modules/..., the app's path joined to the server's
     * address, double slashes and all, and the banners' links): a plain page titled after it (a banner's page
     * after the banner), with the level or the user the link names.
     */
    private static Object page(StubServer.Req r, Store s) {
        if (!r.path.endsWith(".html")) return new StubServer.Raw(404, "not found", "text/plain;charset=UTF-8");
        String title = "豆豆";
        for (String[] p : PAGES) if (r.path.contains(p[0])) { title = p[1]; break; }
        for (String k : new String[]{"banners", "rankBanners"}) {
            for (Object o : Store.list(s.cat, k)) if (Store.str((Map<?, ?>) o, "skipUri").equals(StubServer.baseUrl() + r.path)) title = Store.str((Map<?, ?>) o, "bannerName");
        }
        long uid = r.has("targetUid") ? r.l("targetUid") : r.has("reportUid") ? r.l("reportUid") : r.has("shareUid") ? r.l("shareUid") : r.uid;
        Store.User u = s.users.get(uid);
        String text = title;
        if (u != null) {
            text = u.nick.replace("&", "&amp;").replace("<", "&lt;") + " · " + title;
            if (r.path.contains("level/")) text += " Lv." + s.level(u.uid, !r.path.contains("charm"));
        }
        return new StubServer.Raw(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>", "text/html;charset=UTF-8");
    }

    private static byte[] avatarPng;

    private static synchronized byte[] defaultAvatar() {
        if (avatarPng == null) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, 0x9C8CFF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            avatarPng = out.toByteArray();
        }
        return avatarPng;
    }

    /**
     * A placeholder picture: one solid shape (a full square for banners and backgrounds, which fill their frame, a ring
     * for headwear, which is worn around the avatar, a disc for the rest) in a mid-tone colour picked by the kind and the
     * id, so different things read apart.
     */
    private static byte[] art(String path) {
        String[] p = path.split("/");
        // consecutive ids step round the colour wheel by the golden angle, each kind from its own start
        float hue = Math.floorMod(p[1].hashCode() + p[p.length - 1].replace(".png", "").hashCode() * 137, 360) / 360f;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(java.awt.Color.getHSBColor(hue, 0.5f, 0.85f));
        if (p[1].equals("banner") || p[1].equals("background")) g.fillRect(0, 0, 64, 64);
        else if (p[1].equals("headwear")) {
            g.setStroke(new java.awt.BasicStroke(8));
            g.drawOval(6, 6, 52, 52);
        } else g.fillOval(4, 4, 56, 56);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    /** Checks the SMS code the server made for this phone; a used code is dropped. */
    static void checkCode(Store s, String phone, String code, boolean use) {
        String want = s.smsCodes.get(phone);
        if (want == null || !want.equals(code)) throw fail(1403, "验证码错误");
        if (use) s.smsCodes.remove(phone);
    }

    private static Object token(StubServer.Req r, Store s) {
        Store.User u;
        if ("openid".equals(r.s("grant_type"))) {
            String key = r.s("type") + ":" + r.need("openid");
            Long uid = s.byOpenId.get(key);
            if (uid == null) {
                u = s.newUser(null, null);
                u.openId = key;
                u.bindType = (int) r.l("type");
                s.byOpenId.put(key, u.uid);
            } else {
                u = s.user(uid);
            }
        } else {
            String phone = r.has("username") ? r.s("username") : r.s("phone");
            Long uid = s.byPhone.get(phone);
            if (uid == null) throw fail(1404, "该手机号未注册");
            u = s.user(uid);
            if (!Store.samePassword(u.pwd, r.s("password"))) throw fail(1407, "账号或密码错误");
        }
        if (u.banned && u.banUntil > System.currentTimeMillis()) {
            StubServer.Fail f = fail(CODE_BAN_ACCOUNT, "账号已被封禁");
            f.extra.put("reason", u.banReason);
            f.extra.put("date", u.banUntil);
            throw f;
        }
        s.byToken.remove(u.accessToken);
        u.accessToken = "at-" + Long.toHexString(s.random.nextLong());
        u.ticket = "tk-" + Long.toHexString(s.random.nextLong());
        s.byToken.put(u.accessToken, u.uid);
        return obj("uid", u.uid, "access_token", u.accessToken, "netEaseToken", u.netEaseToken,
                "token_type", "bearer", "expires_in", 3600 * 24 * 30);
    }

    private static Object update(StubServer.Req r, Store s) {
        Store.User u = r.me(s);
        if (r.has("nick")) {
            String nick = r.s("nick").trim();
            if (nick.isEmpty() || nick.length() > 15) throw fail(1408, "昵称长度不合法");
            u.nick = nick;
        }
        if (r.has("avatar")) u.avatar = r.s("avatar");
        if (r.has("gender")) u.gender = r.i("gender", 0);
        if (r.has("birth")) u.birth = birth(r.s("birth"));
        if (r.has("signture")) u.signture = r.s("signture");
        if (r.has("userDesc")) u.userDesc = r.s("userDesc");
        if (r.has("userVoice")) u.userVoice = r.s("userVoice");
        if (r.has("voiceDura")) u.voiceDura = r.i("voiceDura", 0);
        if (r.has("region")) u.region = r.s("region");
        Im.card(u);
        return u.json();
    }

    static long birth(String v) {
        if (v.isEmpty()) return 0;
        if (v.matches("\\d{9,}")) return Long.parseLong(v);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(v).getTime();
        } catch (ParseException e) {
            throw fail(400, "生日格式错误");
        }
    }
}
