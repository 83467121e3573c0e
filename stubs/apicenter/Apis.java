// Stand-in for the app's backend (the real one can't be had): one handler per API name the app calls.
package apicenter;

import apicenter.Store.Apply;
import apicenter.Store.Guild;
import apicenter.Store.GuildGift;
import apicenter.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The API names the app calls, over the store; callers hold the store's lock. */
final class Apis {
    /** ConstantEnum.MemberRole names, highest first; the first four manage the guild. */
    static final List<String> ROLES = List.of("president", "vicePresident", "secretary", "manager",
            "excellentMember", "member", "guest");
    static final String[] FLAGS = {"giftbag_audit_flag", "join_audit_flag", "exit_audit_flag"};
    /** The code the WeChat stand-in hands over: wx-<account id>-<nonce>. */
    static final Pattern WX_CODE = Pattern.compile("wx-(.+)-([^-]+)");

    /** One name's answer, as the app's ResultVo reads it. */
    static final class Reply {
        boolean isSuccess = true;
        String code = "0000";
        String msg;
        Object results;
        int count, curPage, totalPages;
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One name's params, and the user its token stands for (null when missing or stale). */
    static final class Call {
        final Map<String, String> p;
        User me;
        String token;

        Call(Map<String, String> p) {
            this.p = p;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key) {
            return Integer.parseInt(get(key));
        }
    }

    /** Gives a Reply, or the results of a successful one. */
    interface Handler {
        Object run(Call c);
    }

    private final Store s;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> needUser = new HashSet<>();

    Apis(Store s) {
        this.s = s;
        routes();
    }

    Reply call(String name, Map<String, String> p) {
        Handler h = handlers.get(name);
        return h == null ? failed(new Fail("1004", "未知接口 " + name)) : run(h, needUser.contains(name), p);
    }

    private Reply run(Handler h, boolean userNeeded, Map<String, String> p) {
        Call c = new Call(p);
        Integer id = s.tokens.get(c.get("authorization_token"));
        if (id != null && String.valueOf(id).equals(c.get("current_user_id"))) {
            c.me = s.users.get(id);
            c.token = c.get("authorization_token");
        }
        try {
            if (userNeeded && c.me == null) {
                throw new Fail("1010", "登录已失效，请重新登录");
            }
            Object r = h.run(c);
            return r instanceof Reply ? (Reply) r : ok("成功", r);
        } catch (Fail f) {
            return failed(f);
        } catch (RuntimeException e) {
            return failed(new Fail("1002", "参数错误: " + e));
        }
    }

    /** The multipart upload: user_icon/user_cover answer as user.updateProfile, guild_icon/guild_cover as guild.updateProfile. */
    Map<String, Reply> upload(Map<String, String> fields, byte[] file) {
        String flag = fields.getOrDefault("biz_flag", "");
        boolean forGuild = flag.startsWith("guild_");
        Reply r = run(c -> {
            if (file == null) {
                throw fail("没有收到图片");
            }
            String name = s.nextId() + ((file[0] & 0xff) == 0xff ? ".jpg" : ".png");
            Guild g = forGuild ? manage(guild(c), c.me, true) : null;
            switch (flag) {
                case "user_icon": c.me.icon = Store.FILES + name; break;
                case "user_cover": c.me.cover = Store.FILES + name; break;
                case "guild_icon": g.icon = Store.FILES + name; break;
                case "guild_cover": g.cover = Store.FILES + name; break;
                default: throw fail("biz_flag 无效");
            }
            s.files.put(name, file);
            return ok("上传成功", g == null ? self(c.me, c.token)
                    : map("guild_id", g.id, "guild_icon", g.icon, "guild_backgroud_image", g.cover));
        }, true, fields);
        return Map.of(forGuild ? "guild.updateProfile" : "user.updateProfile", r);
    }

    private void open(String name, Handler h) {
        handlers.put(name, h);
    }

    private void user(String name, Handler h) {
        handlers.put(name, h);
        needUser.add(name);
    }

    private void routes() {
        JsonObject seed = s.seed;
        // common. topic. package.
        open("common.getLoadingCover", c -> seed.get("loading_cover"));
        open("common.getLatestClientApp", c -> seed.get("client_app"));
        open("common.getRecommendKeyword", c -> seed.get("recommend_keyword").getAsString());
        open("common.advList", c -> seed.get("banners"));
        open("topic.package", c -> page(c, new ArrayList<>(s.games.values()), 12));
        open("package.detail", c -> games(List.of(c.num("id"))).get(0));
        open("package.guildList", c -> page(c, guilds(g -> g.games.contains(c.num("package_id")), c.me), 20));

        // guild.
        open("guild.list", c -> page(c, guilds(g -> true, c.me), 20));
        open("guild.detail", c -> guildView(guild(c), c.me));
        open("guild.getProfile", c -> guildView(guild(c), c.me));
        user("guild.updateSetting", c -> {
            Guild g = manage(guild(c), c.me, true);
            for (String f : FLAGS) {
                if (c.p.containsKey(f)) {
                    g.setting.put(f, c.get(f).equals("on") ? "on" : "off");
                }
            }
            return ok("设置已保存", null);
        });
        user("guild.updatePlayingGame", c -> {
            Guild g = manage(guild(c), c.me, true);
            g.games.clear();
            g.games.addAll(gameIds(c.get("packageIds")));
            return ok("游戏已更新", null);
        });
        user("guild.create", c -> {
            String name = c.get("guild_name");
            if (name.isEmpty()) {
                throw fail("请填写公会名称");
            }
            if (s.guild(name) != null) {
                throw fail("公会名称已被使用");
            }
            for (Guild g : s.guilds.values()) {
                if (g.presidentId == c.me.id) {
                    throw fail("你已经是会长，不能再创建公会");
                }
            }
            Guild g = s.addGuild(name, c.get("guild_slogan"), c.me);
            g.games.addAll(gameIds(c.get("packageIds")));
            Reply r = ok("公会创建成功", guildView(g, c.me));
            r.code = "5005";
            return r;
        });
        user("guild.applyRecruit", c -> {
            Guild g = manage(guild(c), c.me, true);
            if (c.get("recruit_description").isEmpty()) {
                throw fail("请填写招募内容");
            }
            s.recruits.add(0, strings("guild_id", g.id, "user_id", c.me.id,
                    "recruit_description", c.get("recruit_description"), "time", Store.now()));
            return ok("招募已发布", null);
        });
        user("guild.report", c -> {
            s.reports.add(strings("guild_id", guild(c).id, "user_id", c.me.id, "report_reason_type",
                    c.get("report_reason_type"), "report_description", c.get("report_description")));
            return ok("举报已提交，我们会尽快处理", null);
        });
        user("guild.applyDismiss", c -> {
            manage(guild(c), c.me, true).dismissRequested = true;
            return ok("解散申请已提交，等待审核", null);
        });
        user("guild.updateProfile", c -> {
            Guild g = manage(guild(c), c.me, true);
            if (c.p.containsKey("guild_name")) {
                Guild other = s.guild(c.get("guild_name"));
                if (c.get("guild_name").isEmpty() || other != null && other != g) {
                    throw fail("公会名称为空或已被使用");
                }
                g.name = c.get("guild_name");
            } else if (c.p.containsKey("guild_slogan")) {
                g.slogan = c.get("guild_slogan");
            } else if (c.p.containsKey("guild_bulletin")) {
                g.bulletin = c.get("guild_bulletin");
            } else {
                throw fail("没有要修改的资料");
            }
            return ok("修改成功", null);
        });
        user("guild.guildUserIndex", c -> self(c.me, c.token));
        user("guild.userProfile", c -> {
            User u = c.p.containsKey("user_id") ? user(c.num("user_id")) : c.me;
            return map("userInfo", userView(u), "packages", games(u.likeGames));
        });
        open("guild.userHisProfile", c -> {
            User u = user(c.num("user_id"));
            Map<String, Object> v = userView(u);
            return map("userInfo", v, "guilds", guilds(g -> g.members.containsKey(u.id), c.me),
                    "packages", games(u.likeGames), "isFriend", c.me != null && c.me.friends.contains(u.id),
                    "forumTopicUrl", v.get("forumTopicUrl"));
        });
        user("guild.myManagedGuild", c -> page(c, guilds(g -> isManager(g, c.me), c.me), 20));
        user("guild.myJoinedGuild", c -> page(c,
                guilds(g -> g.members.containsKey(c.me.id) && !isManager(g, c.me), c.me), 20));
        user("guild.beInvitedJoinGuildList", c -> {
            List<Object> list = new ArrayList<>();
            for (Apply a : s.pending("invite")) {
                if (a.userId == c.me.id) {
                    Map<String, Object> v = guildView(s.guilds.get(a.targetId), c.me);
                    v.put("apply_id", a.id);
                    list.add(v);
                }
            }
            return page(c, list, 20);
        });
        user("guild.agreeJoinGuildInvite", c -> {
            Apply a = myInvite(c);
            a.status = "agreed";
            join(s.guilds.get(a.targetId), c.me);
            return ok("已加入公会", null);
        });
        user("guild.rejectJoinGuildInvite", c -> {
            myInvite(c).status = "rejected";
            return ok("已拒绝邀请", null);
        });
        user("guild.myGuildGiftbag", c -> {
            Map<Integer, List<Object>> bags = new LinkedHashMap<>();
            for (GuildGift gg : s.guildGifts.values()) {
                if (!takeStatus(gg, c.me).equals("untake")) {
                    bags.computeIfAbsent(gg.bag.get("package_id").getAsInt(), id -> new ArrayList<>()).add(giftView(gg, c.me));
                }
            }
            List<Object> apps = new ArrayList<>();
            bags.forEach((id, list) -> apps.add(map("package_id", id, "package_title", str(s.games.get(id), "title"),
                    "package_name", str(s.games.get(id), "package_name"), "icon", str(s.games.get(id), "icon"),
                    "forum_area_url", str(s.games.get(id), "forum_area_url"), "giftbags", list)));
            return page(c, apps, 20);
        });

        // guildMember.
        open("guildMember.list", c -> {
            Guild g = guild(c);
            List<Object> list = new ArrayList<>();
            for (String role : ROLES) {
                for (Map.Entry<Integer, String> m : g.members.entrySet()) {
                    User u = s.users.get(m.getKey());
                    if (m.getValue().equals(role) && u.nickName.contains(c.get("member_name"))) {
                        Map<String, Object> v = userView(u);
                        v.put("member_title", role);
                        v.put("last_sendmsg_timestring", u.lastSendMsg == 0 ? "暂无发言" : fmt(u.lastSendMsg, "yyyy-MM-dd HH:mm"));
                        list.add(v);
                    }
                }
            }
            return page(c, list, 30);
        });
        user("guildMember.joinApplyList", c -> page(c, applicants("join", manage(guild(c), c.me, false).id), 20));
        user("guildMember.exitApplyList", c -> page(c, applicants("exit", manage(guild(c), c.me, false).id), 20));
        user("guildMember.joinApplyCount", c -> waiting("join", manage(guild(c), c.me, false).id).size());
        user("guildMember.exitApplyCount", c -> waiting("exit", manage(guild(c), c.me, false).id).size());
        user("guildMember.join", c -> {
            Guild g = guild(c);
            if (g.members.containsKey(c.me.id)) {
                throw new Fail("5001", "你已经是公会成员");
            }
            if (pendingOf("join", c.me.id, g.id) != null) {
                throw new Fail("5002", "申请已提交，请等待审核");
            }
            if (on(g, "join_audit_flag")) {
                newApply("join", c.me.id, g.id).description = c.get("apply_description");
                Reply r = ok("申请已提交，等待会长审核", null);
                r.code = "0001";
                return r;
            }
            join(g, c.me);
            return ok("加入公会成功", null);
        });
        user("guildMember.exit", c -> {
            Guild g = guild(c);
            if (!g.members.containsKey(c.me.id) || g.presidentId == c.me.id) {
                throw fail("会长不能退出公会，非成员无需退出");
            }
            if (on(g, "exit_audit_flag")) {
                if (pendingOf("exit", c.me.id, g.id) == null) {
                    newApply("exit", c.me.id, g.id);
                }
                return ok("退出申请已提交，等待审核", null);
            }
            leave(g, c.me.id);
            return ok("已退出公会", null);
        });
        user("guildMember.add", c -> {
            Guild g = manage(guild(c), c.me, false);
            for (int id : ids(c.get("userIds"))) {
                User u = user(id);
                if (!g.members.containsKey(id) && pendingOf("invite", id, g.id) == null) {
                    if (u.inviteFlag.equals("on")) {
                        newApply("invite", id, g.id);
                    } else {
                        join(g, u);
                    }
                }
            }
            return ok("邀请已发送", null);
        });
        user("guildMember.addTitle", c -> {
            Guild g = manage(guild(c), c.me, true);
            int id = c.num("user_id");
            String title = c.get("user_title");
            if (!g.members.containsKey(id) || id == g.presidentId || !ROLES.contains(title) || title.equals("president")) {
                throw fail("不能给该成员设置这个头衔");
            }
            g.members.put(id, title);
            return ok("头衔已设置", null);
        });
        user("guildMember.delete", c -> {
            Guild g = manage(guild(c), c.me, false);
            List<Integer> ids = ids(c.get("userIds"));
            for (int id : ids) {
                if (id == g.presidentId || id == c.me.id || !g.members.containsKey(id)) {
                    throw fail("不能移除该成员");
                }
            }
            ids.forEach(id -> leave(g, id));
            return ok("已移出公会", null);
        });
        user("guildMember.agreeJoin", c -> {
            Apply a = apply(c, "apply_id", "join");
            Guild g = manage(s.guilds.get(a.targetId), c.me, false);
            a.status = "agreed";
            join(g, user(a.userId));
            return ok("已同意加入", null);
        });
        user("guildMember.agreeExit", c -> {
            Apply a = apply(c, "apply_id", "exit");
            Guild g = manage(s.guilds.get(a.targetId), c.me, false);
            a.status = "agreed";
            leave(g, a.userId);
            return ok("已同意退出", null);
        });

        // guildGiftbag. guildData.
        user("guildGiftbag.waitAuditList", c -> {
            Guild g = manage(guild(c), c.me, false);
            List<Object> list = new ArrayList<>();
            for (GuildGift gg : s.guildGifts.values()) {
                if (gg.guildId == g.id && !waiting("gift", gg.id).isEmpty()) {
                    list.add(giftView(gg, c.me));
                }
            }
            return page(c, list, 20);
        });
        user("guildGiftbag.userApplyList", c -> {
            GuildGift gg = gift(c.num("guild_giftbag_id"));
            manage(s.guilds.get(gg.guildId), c.me, false);
            return page(c, applicants("gift", gg.id), 20);
        });
        open("guildGiftbag.detail", c -> giftView(gift(c.num("guild_giftbag_id")), c.me));
        user("guildGiftbag.getCanApplyList", c -> {
            Guild g = manage(guild(c), c.me, true);
            List<Object> list = new ArrayList<>();
            for (Object game : games(g.games)) {
                int id = ((JsonObject) game).get("id").getAsInt();
                List<Object> bags = new ArrayList<>();
                for (JsonObject b : s.giftbags.values()) {
                    if (b.get("package_id").getAsInt() == id && b.get("remaining_count").getAsInt() > 0) {
                        bags.add(map("giftbag_id", b.get("giftbag_id").getAsInt(), "giftbag_name",
                                str(b, "giftbag_name"), "remaining_count", b.get("remaining_count").getAsInt()));
                    }
                }
                list.add(map("id", id, "title", str((JsonObject) game, "title"), "icon", str((JsonObject) game, "icon"),
                        "canApplyGiftbagList", bags.isEmpty() ? null : bags));
            }
            return list;
        });
        user("guildGiftbag.guildApply", c -> {
            Guild g = manage(guild(c), c.me, true);
            JsonObject b = s.giftbags.get(c.num("giftbag_id"));
            int n = c.num("apply_count");
            if (b == null || n < 1 || n > b.get("remaining_count").getAsInt()) {
                throw fail("礼包数量不足");
            }
            b.addProperty("remaining_count", b.get("remaining_count").getAsInt() - n);
            GuildGift gg = null;
            for (GuildGift x : s.guildGifts.values()) {
                if (x.guildId == g.id && x.bag == b) {
                    gg = x;
                }
            }
            if (gg == null) {
                gg = new GuildGift();
                gg.id = s.nextId();
                gg.guildId = g.id;
                gg.bag = b;
                s.guildGifts.put(gg.id, gg);
            }
            for (int i = 0; i < n; i++) {
                gg.codes.add(("GB" + b.get("giftbag_id").getAsInt() + "-" + Store.random(8)).toUpperCase());
            }
            return ok("申请成功，礼包已发放到公会", null);
        });
        user("guildGiftbag.userApply", c -> {
            GuildGift gg = gift(c.num("guild_giftbag_id"));
            Guild g = s.guilds.get(gg.guildId);
            if (!g.members.containsKey(c.me.id) || !takeStatus(gg, c.me).equals("untake") || gg.codes.isEmpty()) {
                throw fail("只有公会成员能申请，每人一份，领完为止");
            }
            if (on(g, "giftbag_audit_flag")) {
                newApply("gift", c.me.id, gg.id);
                return ok("申请已提交，等待会长审核", null);
            }
            return ok("领取成功，激活码：" + take(gg, c.me), null);
        });
        user("guildGiftbag.agreeUserApply", c -> {
            Apply a = giftApply(c);
            GuildGift gg = gift(a.targetId);
            if (gg.codes.isEmpty()) {
                throw fail("礼包已经发完了");
            }
            a.status = "agreed";
            take(gg, user(a.userId));
            return ok("已同意", null);
        });
        user("guildGiftbag.ignoreUserApply", c -> {
            giftApply(c).status = "ignored";
            return ok("已忽略", null);
        });
        user("guildGiftbag.rejectUserApply", c -> {
            Apply a = giftApply(c);
            a.status = "rejected";
            a.reason = c.get("reject_reason");
            return ok("已拒绝", null);
        });
        user("guildData.total", c -> {
            Guild g = manage(guild(c), c.me, false);
            long now = Store.now();
            String today = fmt(now, "yyyy-MM-dd");
            int joinedToday = 0, sentToday = 0, silentWeek = 0, silentMonth = 0;
            for (int id : g.members.keySet()) {
                long sent = s.users.get(id).lastSendMsg;
                joinedToday += fmt(g.joined.get(id), "yyyy-MM-dd").equals(today) ? 1 : 0;
                sentToday += sent > 0 && fmt(sent, "yyyy-MM-dd").equals(today) ? 1 : 0;
                silentWeek += now - sent > 7 * 86400 ? 1 : 0;
                silentMonth += now - sent > 30 * 86400 ? 1 : 0;
            }
            return strings("guild_level", level(g.experience, 1000), "ccplay_coin", g.ccplayCoin, "ranking", ranking(g),
                    "member_total", g.members.size(), "today_new_member_count", joinedToday,
                    "today_sendmsg_member_count", sentToday, "weekly_unsendmsg_member_count", silentWeek,
                    "monthly_unsendmsg_member_count", silentMonth);
        });

        // search.
        open("search.all", c -> map("guildList", page(c, found("guild", c, false), 30),
                "userList", page(c, found("user", c, false), 30),
                "gameList", page(c, found("package", c, false), 30),
                "forumList", page(c, found("forum", c, false), 30)));
        open("search.guildList", c -> page(c, found("guild", c, false), 30));
        open("search.userList", c -> page(c, found("user", c, false), 30));
        open("search.packageListForGuild", c -> page(c, found("package", c, false), 30));
        open("search.forumTopicList", c -> page(c, found("forum", c, false), 30));
        open("search.suggest", c -> {
            List<Object> terms = new ArrayList<>();
            for (String type : c.get("biz_type").isEmpty() ? List.of("guild", "user", "package", "forum")
                    : List.of(c.get("biz_type"))) {
                terms.addAll(found(type, c, true));
            }
            return terms.subList(0, Math.min(10, terms.size()));
        });

        // user.
        open("user.login", c -> {
            User u = s.user(c.get("username"));
            if (u == null || u.password == null || !u.password.equals(c.get("password"))) {
                throw fail("用户名或密码错误");
            }
            return signedIn(u, "登录成功");
        });
        open("user.unionLogin", c -> {
            Matcher m = WX_CODE.matcher(c.get("code"));
            if (!c.get("platform_id").equals("2") || !m.matches()) {
                throw fail("微信授权失败，请重试");
            }
            for (User u : s.users.values()) {
                if (m.group(1).equals(u.wechatId)) {
                    return signedIn(u, "登录成功");
                }
            }
            User u = s.addUser("wx_" + m.group(1), null, "微信用户" + m.group(1));
            u.wechatId = m.group(1);
            return signedIn(u, "登录成功");
        });
        open("user.register", c -> {
            String type = c.get("signup_type");
            if (!type.equals("phone") && !type.equals("email")) {
                throw fail("注册方式无效");
            }
            String name = c.get(type);
            if (c.get("nick_name").isEmpty() || c.get("password").isEmpty() || name.isEmpty()) {
                throw fail("请填写完整的注册信息");
            }
            if (s.user(name) != null) {
                throw fail("该账号已注册");
            }
            if (type.equals("phone")) {
                checkCode(name, c.get("code"));
            }
            User u = s.addUser(name, c.get("password"), c.get("nick_name"));
            if (type.equals("phone")) {
                u.phone = name;
            } else {
                u.email = name;
            }
            return signedIn(u, "注册成功");
        });
        open("user.sendValidateCode", c -> {
            String phone = c.get("phone");
            if (!phone.matches("1\\d{10}")) {
                throw fail("手机号格式不正确");
            }
            String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("[apicenter] text code for " + phone + ": " + code);
            return ok("验证码已发送", null);
        });
        open("user.resetPasswordByPhone", c -> {
            User u = s.user(c.get("phone"));
            if (u == null || !u.phone.equals(c.get("phone")) || c.get("new_password").isEmpty()) {
                throw fail("手机号未注册或新密码为空");
            }
            checkCode(u.phone, c.get("code"));
            u.password = c.get("new_password");
            s.tokens.values().removeIf(id -> id == u.id);
            return ok("密码已重置，请重新登录", null);
        });
        user("user.updatePassword", c -> {
            if (c.me.password == null || !c.me.password.equals(c.get("old_password")) || c.get("new_password").isEmpty()) {
                throw fail("原密码错误或新密码为空");
            }
            c.me.password = c.get("new_password");
            return ok("密码已修改", null);
        });
        user("user.updateProfile", c -> {
            User u = c.me;
            if (c.p.containsKey("nick_name") && !c.get("nick_name").isEmpty()) {
                u.nickName = c.get("nick_name");
            } else if (c.p.containsKey("signature")) {
                u.signature = c.get("signature");
            } else if (c.get("sex").matches("male|female")) {
                u.sex = c.get("sex");
            } else if (c.p.containsKey("birthday")) {
                u.birthday = LocalDate.parse(c.get("birthday")).toString();
            } else if (c.p.containsKey("phone")) {
                free(u, c.get("phone"));
                checkCode(c.get("phone"), c.get("code"));
                u.phone = c.get("phone");
            } else if (c.p.containsKey("email")) {
                free(u, c.get("email"));
                u.email = c.get("email");
            } else {
                throw fail("没有要修改的资料");
            }
            return ok("修改成功", self(u, c.token));
        });
        user("user.checkCurrentPhone", c -> {
            if (c.me.phone.isEmpty() || !c.me.phone.equals(c.get("phone"))) {
                throw fail("手机号与绑定的不一致");
            }
            checkCode(c.me.phone, c.get("code"));
            return ok("验证成功", null);
        });
        user("user.settingForGuild", c -> {
            Map<String, Object> v = self(c.me, c.token);
            v.put("addfriendValidateFlag", c.me.addFriendFlag);
            v.put("invinteJoinGuildValidateFlag", c.me.inviteFlag);
            return v;
        });
        user("user.updateMySetting", c -> {
            if (c.p.containsKey("addfriendValidateFlag")) {
                c.me.addFriendFlag = c.get("addfriendValidateFlag").equals("on") ? "on" : "off";
            }
            if (c.p.containsKey("invinteJoinGuildValidateFlag")) {
                c.me.inviteFlag = c.get("invinteJoinGuildValidateFlag").equals("on") ? "on" : "off";
            }
            return ok("设置已保存", null);
        });
        user("user.logout", c -> {
            s.tokens.remove(c.token);
            return ok("已退出登录", null);
        });
        user("user.updateLikeGame", c -> {
            c.me.likeGames.clear();
            c.me.likeGames.addAll(gameIds(c.get("packages")));
            return ok("已保存", null);
        });
        user("user.myTaskStatusForGuild", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("getCoinCount", taskGot(c.me).getOrDefault(str(t, "action") + ":coin", 0));
                t.addProperty("getExperienceCount", taskGot(c.me).getOrDefault(str(t, "action") + ":exp", 0));
                list.add(t);
            }
            return page(c, list, 20);
        });

        // myFriend.
        user("myFriend.list", c -> {
            List<Object> list = new ArrayList<>();
            for (int id : c.me.friends) {
                if (s.users.get(id).nickName.contains(c.get("friend_name"))) {
                    list.add(userView(s.users.get(id)));
                }
            }
            return page(c, list, 20);
        });
        user("myFriend.applyCount", c -> waiting("friend", c.me.id).size());
        user("myFriend.applyList", c -> page(c, applicants("friend", c.me.id), 20));
        user("myFriend.agreeApply", c -> {
            Apply a = apply(c, "applyId", "friend");
            if (a.targetId != c.me.id) {
                throw fail("申请不存在或已处理");
            }
            a.status = "agreed";
            befriend(c.me, user(a.userId));
            return ok("已添加为好友", null);
        });
        user("myFriend.deleteApply", c -> {
            for (int id : ids(c.get("applyIds"))) {
                Apply a = s.applies.get(id);
                if (a != null && a.kind.equals("friend") && a.targetId == c.me.id) {
                    a.status = "deleted";
                }
            }
            return ok("已删除", null);
        });
        user("myFriend.add", c -> {
            User u = user(c.num("friendId"));
            if (u == c.me || c.me.friends.contains(u.id)) {
                throw fail("不能添加自己，或你们已经是好友了");
            }
            if (u.addFriendFlag.equals("off")) {
                befriend(c.me, u);
                return ok("已添加为好友", null);
            }
            Apply a = pendingOf("friend", c.me.id, u.id);
            (a == null ? newApply("friend", c.me.id, u.id) : a).description = c.get("applyDescription");
            return ok("好友申请已发送，等待对方验证", null);
        });
        user("myFriend.delete", c -> {
            for (int id : ids(c.get("deleteUsers"))) {
                c.me.friends.remove(id);
                user(id).friends.remove(c.me.id);
            }
            return ok("已删除好友", null);
        });

        // forum. msg. notes. lottery. scratchcard.
        user("forum.replyToMeCount", c -> map("count", c.me.forumReplies,
                "interval", seed.get("counter_interval").getAsInt()));
        user("msg.imCallback", c -> {
            c.me.lastSendMsg = Store.now();
            // 一天报告一次：false 让客户端今天不再报告
            return false;
        });
        open("notes.detail", c -> {
            JsonElement note = seed.getAsJsonObject("notes").get(c.get("code"));
            if (note == null) {
                throw fail("没有这篇说明");
            }
            return note;
        });
        open("lottery.detail", c -> {
            JsonObject l = seed.getAsJsonObject("lottery");
            List<Object> prizes = new ArrayList<>();
            for (JsonElement e : l.getAsJsonArray("prizes")) {
                JsonObject p = e.getAsJsonObject();
                prizes.add(strings("level", str(p, "level"), "level_name", str(p, "level_name"), "title", str(p, "title")));
            }
            return map("id", l.get("id").getAsInt(), "title", str(l, "title"), "description", str(l, "description"),
                    "publish_date", l.get("publish_date").getAsLong(), "expiry_date", l.get("expiry_date").getAsLong(),
                    "cost_coin", l.get("cost_coin").getAsInt(), "takepartin_count", s.lotteryPlays,
                    "winning_url", str(l, "winning_url"), "prizes", prizes,
                    "winnings", s.lotteryWinnings.subList(0, Math.min(10, s.lotteryWinnings.size())));
        });
        user("lottery.play", c -> {
            JsonObject l = seed.getAsJsonObject("lottery");
            long now = Store.now();
            if (!c.get("lottery_id").equals(str(l, "id"))
                    || now < l.get("publish_date").getAsLong() || now > l.get("expiry_date").getAsLong()) {
                throw fail("活动不存在或不在活动时间内");
            }
            pay(c.me, l.get("cost_coin").getAsInt());
            s.lotteryPlays++;
            JsonObject p = draw(l.getAsJsonArray("prizes"));
            c.me.coin += p.get("coin").getAsInt();
            if (!str(p, "group").equals("0")) {
                s.lotteryWinnings.add(0, strings("group", str(p, "group"), "username", c.me.nickName,
                        "user_id", c.me.id, "title", str(p, "title")));
            }
            return strings("level", str(p, "level"), "prize_title", str(p, "title"), "prize_prompt", str(p, "prompt"),
                    "prize_group", str(p, "group"), "winning_detail_url", Store.WEB + "lottery/winning/" + s.nextId());
        });
        open("scratchcard.winners", c -> {
            JsonObject sc = seed.getAsJsonObject("scratchcard");
            return map("note_url", str(sc, "note_url"), "winners", s.scratchWinners,
                    "scratchcard", strings("title", str(sc, "title"), "cost_coin", str(sc, "cost_coin")));
        });
        user("scratchcard.play", c -> {
            JsonObject sc = seed.getAsJsonObject("scratchcard");
            if (c.me.coin < sc.get("cost_coin").getAsInt()) {
                return ok("金币不足，刮一次需要" + str(sc, "cost_coin") + "金币", null);
            }
            pay(c.me, sc.get("cost_coin").getAsInt());
            JsonObject p = draw(sc.getAsJsonArray("prizes"));
            String sign = Store.random(16);
            boolean win = p.get("coin").getAsInt() > 0;
            if (win) {
                s.scratchCards.put(sign, new Object[]{c.me.id, p});
            }
            Reply r = ok("刮开看看吧", strings("title", str(p, "title"), "is_win", win, "signcode", sign));
            r.count = 1;
            return r;
        });
        user("scratchcard.award", c -> {
            Object[] card = s.scratchCards.get(c.get("signcode"));
            if (card == null || (int) card[0] != c.me.id) {
                throw fail("兑奖码无效");
            }
            s.scratchCards.remove(c.get("signcode"));
            JsonObject p = (JsonObject) card[1];
            c.me.coin += p.get("coin").getAsInt();
            s.scratchWinners.add(0, strings("username", c.me.nickName, "title", str(p, "title")));
            return strings("title", str(p, "title"));
        });
    }

    // Views: the JSON the app's vo classes read.

    private Map<String, Object> userView(User u) {
        int level = level(u.experience, 100);
        int guilds = 0, bags = 0;
        for (Guild g : s.guilds.values()) {
            guilds += g.members.containsKey(u.id) ? 1 : 0;
        }
        for (GuildGift gg : s.guildGifts.values()) {
            bags += gg.taken.containsKey(u.id) ? 1 : 0;
        }
        return map("id", u.id, "user_id", u.id, "username", u.username, "nick_name", u.nickName,
                "display_name", u.nickName, "icon", u.icon, "cover", u.cover, "sex", u.sex, "birthday", u.birthday,
                "signature", u.signature, "level", level, "experience", u.experience,
                "next_level_experience", level * 100, "coin", u.coin, "ccplay_coin", u.ccplayCoin,
                "gold_coin", u.goldCoin, "guildCounter", guilds, "friendCounter", u.friends.size(),
                "guildbagCounter", bags, "last_login_time", u.lastLogin, "im_voip_account", u.imVoipAccount,
                "forumTopicUrl", Store.WEB + "user/" + u.id + "/topics");
    }

    /** The signed-in user as the app stores it: with the token and the IM account. */
    private Map<String, Object> self(User u, String token) {
        Map<String, Object> v = userView(u);
        v.putAll(map("token", token, "im_voip_pwd", u.imVoipPwd, "im_user_id", u.imUserId,
                "im_user_token", u.imUserToken, "phone", u.phone, "email", u.email));
        return v;
    }

    private Map<String, Object> guildView(Guild g, User viewer) {
        String role = viewer == null ? null : g.members.get(viewer.id);
        int level = level(g.experience, 1000);
        List<Object> gifts = new ArrayList<>();
        for (GuildGift gg : s.guildGifts.values()) {
            if (gg.guildId == g.id) {
                gifts.add(giftView(gg, viewer));
            }
        }
        return map("guild_id", g.id, "guild_name", g.name, "guild_slogan", g.slogan, "guild_bulletin", g.bulletin,
                "guild_icon", g.icon, "guild_backgroud_image", g.cover, "guild_level", level, "next_level", level + 1,
                "next_level_experience", level * 1000, "guild_experience", g.experience, "ccplay_coin", g.ccplayCoin,
                "member_total", g.members.size(), "ranking", ranking(g),
                "creator_name", s.users.get(g.presidentId).nickName, "create_date", fmt(g.created, "yyyy-MM-dd"),
                "manage_flag", isManager(g, viewer) ? 1 : 0, "member_title", role == null ? "guest" : role,
                "join_status", role != null ? "joined"
                        : viewer != null && pendingOf("join", viewer.id, g.id) != null ? "auditing" : "unjoined",
                "im_group_id", g.imGroupId, "setting", g.setting, "playing_game_list", games(g.games),
                "obtained_giftbag_list", gifts, "obtained_medal_list", List.of());
    }

    private Map<String, Object> giftView(GuildGift gg, User viewer) {
        JsonObject b = gg.bag, game = s.games.get(b.get("package_id").getAsInt());
        String status = takeStatus(gg, viewer);
        return map("guild_giftbag_id", gg.id, "giftbag_id", b.get("giftbag_id").getAsInt(),
                "giftbag_name", str(b, "giftbag_name"), "giftbag_summary", str(b, "giftbag_summary"),
                "usage_description", str(b, "usage_description"), "issue_description", str(b, "issue_description"),
                "expiry_date", b.get("expiry_date").getAsLong(), "take_status", status,
                "giftcard_code", status.equals("took") ? gg.taken.get(viewer.id) : null,
                "need_audit", on(s.guilds.get(gg.guildId), "giftbag_audit_flag"),
                "cards_remaining_count", gg.codes.size(), "sum_apply_count", waiting("gift", gg.id).size(),
                "package_id", game.get("id").getAsInt(), "package_title", str(game, "title"),
                "package_name", str(game, "package_name"), "package_icon", str(game, "icon"),
                "forum_area_url", str(game, "forum_area_url"));
    }

    /** Waiting applications of a kind to one target, as UserInfo rows with apply_id. */
    private List<Object> applicants(String kind, int targetId) {
        List<Object> list = new ArrayList<>();
        for (Apply a : waiting(kind, targetId)) {
            Map<String, Object> v = userView(s.users.get(a.userId));
            v.put("apply_id", String.valueOf(a.id));
            v.put("apply_description", a.description);
            list.add(v);
        }
        return list;
    }

    private List<Object> guilds(Predicate<Guild> which, User viewer) {
        List<Object> list = new ArrayList<>();
        for (Guild g : s.guilds.values()) {
            if (which.test(g)) {
                list.add(guildView(g, viewer));
            }
        }
        return list;
    }

    private List<Object> games(List<Integer> ids) {
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            if (!s.games.containsKey(id)) {
                throw fail("游戏不存在");
            }
            list.add(s.games.get(id));
        }
        return list;
    }

    /** What a search for q finds of one type (guild, user, package, forum), or {term} rows for suggestions. */
    private List<Object> found(String type, Call c, boolean terms) {
        String q = c.get("q").toLowerCase();
        List<Object> list = new ArrayList<>();
        switch (type) {
            case "guild":
                s.guilds.values().forEach(g -> add(list, q, g.name, terms, () -> guildView(g, c.me)));
                break;
            case "user":
                s.users.values().forEach(u -> add(list, q, u.nickName, terms, () -> userView(u)));
                break;
            case "package":
                s.games.values().forEach(o -> add(list, q, str(o, "title"), terms, () -> o));
                break;
            case "forum":
                for (JsonElement e : s.seed.getAsJsonArray("topics")) {
                    add(list, q, str(e.getAsJsonObject(), "forum_topic_title"), terms, e::getAsJsonObject);
                }
                break;
            default:
                throw fail("搜索类型无效");
        }
        return list;
    }

    private static void add(List<Object> list, String q, String text, boolean terms, Supplier<Object> view) {
        if (text.toLowerCase().contains(q)) {
            list.add(terms ? map("term", text) : view.get());
        }
    }

    // Shared helpers.

    private static Reply ok(String msg, Object results) {
        Reply r = new Reply();
        r.msg = msg;
        r.results = results;
        return r;
    }

    private static Reply failed(Fail f) {
        Reply r = new Reply();
        r.isSuccess = false;
        r.code = f.code;
        r.msg = f.getMessage();
        return r;
    }

    static Fail fail(String msg) {
        return new Fail("1001", msg);
    }

    /** One page of a list: page and page_size from the params, curPage echoing the page asked. */
    private static Reply page(Call c, List<?> all, int size) {
        int page = c.p.containsKey("page") ? Math.max(1, c.num("page")) : 1;
        size = c.p.containsKey("page_size") ? Math.max(1, c.num("page_size")) : size;
        Reply r = ok("成功", new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size),
                Math.min(all.size(), page * size))));
        r.count = all.size();
        r.curPage = page;
        r.totalPages = Math.max(1, (all.size() + size - 1) / size);
        return r;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A flat Map<String,String> answer: every value as a string. */
    static Map<String, String> strings(Object... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String fmt(long seconds, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    static int level(int experience, int step) {
        return experience / step + 1;
    }

    private static List<Integer> ids(String csv) {
        List<Integer> ids = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    /** Known game ids of a "3,7," list, four at most. */
    private List<Integer> gameIds(String csv) {
        List<Integer> ids = ids(csv);
        ids.retainAll(s.games.keySet());
        return ids.subList(0, Math.min(4, ids.size()));
    }

    private Guild guild(Call c) {
        Guild g = s.guilds.get(c.num("guild_id"));
        if (g == null) {
            throw fail("公会不存在");
        }
        return g;
    }

    private User user(int id) {
        User u = s.users.get(id);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    private GuildGift gift(int id) {
        GuildGift gg = s.guildGifts.get(id);
        if (gg == null) {
            throw fail("礼包不存在");
        }
        return gg;
    }

    static boolean isManager(Guild g, User u) {
        String role = u == null ? null : g.members.get(u.id);
        return role != null && ROLES.indexOf(role) <= 3;
    }

    /** The guild, when the user presides it (or, not president, manages it). */
    private static Guild manage(Guild g, User u, boolean president) {
        if (president ? g.presidentId != u.id : !isManager(g, u)) {
            throw fail(president ? "只有会长可以操作" : "没有管理权限");
        }
        return g;
    }

    private static boolean on(Guild g, String flag) {
        return "on".equals(g.setting.get(flag));
    }

    private int ranking(Guild g) {
        int r = 1;
        for (Guild o : s.guilds.values()) {
            r += o.experience > g.experience || o.experience == g.experience && o.id < g.id ? 1 : 0;
        }
        return r;
    }

    private void join(Guild g, User u) {
        if (!g.members.containsKey(u.id)) {
            s.join(g, u, "member");
            task(u, "joinGuild");
        }
    }

    private static void leave(Guild g, int userId) {
        g.members.remove(userId);
        g.joined.remove(userId);
    }

    private void befriend(User a, User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
        task(a, "addFriend");
        task(b, "addFriend");
    }

    private String take(GuildGift gg, User u) {
        String code = gg.codes.remove(0);
        gg.taken.put(u.id, code);
        task(u, "takeGiftbag");
        return code;
    }

    private String takeStatus(GuildGift gg, User u) {
        if (u != null && gg.taken.containsKey(u.id)) {
            return "took";
        }
        return u != null && pendingOf("gift", u.id, gg.id) != null ? "auditing" : "untake";
    }

    private Reply signedIn(User u, String msg) {
        String token = s.login(u);
        task(u, "login");
        return ok(msg, self(u, token));
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) {
            throw fail("验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    /** Fails when the phone or email is empty or another user's. */
    private void free(User u, String name) {
        if (name.isEmpty() || s.user(name) != null && s.user(name) != u) {
            throw fail("为空或已被其他账号使用");
        }
    }

    private static void pay(User u, int coins) {
        if (u.coin < coins) {
            throw fail("金币不足");
        }
        u.coin -= coins;
    }

    private static JsonObject draw(JsonArray prizes) {
        int total = 0;
        for (JsonElement e : prizes) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int r = Store.RANDOM.nextInt(total);
        for (JsonElement e : prizes) {
            r -= e.getAsJsonObject().get("weight").getAsInt();
            if (r < 0) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no prize");
    }

    // Applications.

    private List<Apply> waiting(String kind, int targetId) {
        List<Apply> list = s.pending(kind);
        list.removeIf(a -> a.targetId != targetId);
        return list;
    }

    private Apply pendingOf(String kind, int userId, int targetId) {
        for (Apply a : waiting(kind, targetId)) {
            if (a.userId == userId) {
                return a;
            }
        }
        return null;
    }

    private Apply newApply(String kind, int userId, int targetId) {
        Apply a = new Apply();
        a.id = s.nextId();
        a.kind = kind;
        a.userId = userId;
        a.targetId = targetId;
        a.time = Store.now();
        s.applies.put(a.id, a);
        return a;
    }

    /** The waiting application of the kind whose id is the param key's value. */
    private Apply apply(Call c, String key, String kind) {
        Apply a = s.applies.get(c.num(key));
        if (a == null || !a.kind.equals(kind) || !a.status.equals("wait")) {
            throw fail("申请不存在或已处理");
        }
        return a;
    }

    private Apply myInvite(Call c) {
        Apply a = apply(c, "apply_id", "invite");
        if (a.userId != c.me.id) {
            throw fail("邀请不存在或已处理");
        }
        return a;
    }

    private Apply giftApply(Call c) {
        Apply a = apply(c, "apply_id", "gift");
        manage(s.guilds.get(gift(a.targetId).guildId), c.me, false);
        return a;
    }

    // Tasks: coins and experience per action, up to a daily maximum.

    private Map<String, Integer> taskGot(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.taskDay)) {
            u.taskGot.clear();
            u.taskDay = today;
        }
        return u.taskGot;
    }

    private void task(User u, String action) {
        for (JsonElement e : s.seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "action").equals(action)) {
                u.coin += grant(u, action + ":coin", t.get("changeCoin").getAsInt(), t.get("maxChangeCoinCount").getAsInt());
                u.experience += grant(u, action + ":exp", t.get("changeExperience").getAsInt(),
                        t.get("maxChangeExperienceCount").getAsInt());
            }
        }
    }

    private int grant(User u, String key, int change, int max) {
        int got = taskGot(u).getOrDefault(key, 0);
        int add = Math.max(0, Math.min(change, max - got));
        u.taskGot.put(key, got + add);
        return add;
    }
}
