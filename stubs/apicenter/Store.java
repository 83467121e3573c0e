// Stand-in for the app's backend (the real one can't be had): the in-memory store behind ApiServer.
package apicenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Everything the stand-in knows. Handlers and tests synchronize on the store (its public methods
 * do so themselves). What the app itself never creates (games, gift bags on offer, banners,
 * activities, a few users and guilds) comes from seed.json; its times are days from now.
 */
public final class Store {
    public static final String IMG = "http://img.vendor.example/static/";
    public static final String FILES = "http://img.vendor.example/files/";
    public static final String WEB = "http://api.vendor.example/web/";
    static final Random RANDOM = new Random();

    public static final class User {
        public int id;
        public String username, password, nickName, wechatId, icon, cover;
        public String phone = "", email = "", sex = "male", birthday = "", signature = "";
        public int coin, ccplayCoin, goldCoin, experience;
        /** Replies to the user's forum posts (forum.replyToMeCount). */
        public int forumReplies;
        public String imVoipAccount, imVoipPwd, imUserId, imUserToken;
        public String addFriendFlag = "on", inviteFlag = "on";
        /** Seconds; lastSendMsg is 0 until msg.imCallback reports a message. */
        public long lastLogin, lastSendMsg;
        public final List<Integer> likeGames = new ArrayList<>();
        public final Set<Integer> friends = new LinkedHashSet<>();
        /** Coins and experience got from tasks on taskDay, keyed "action:coin" / "action:exp". */
        final Map<String, Integer> taskGot = new HashMap<>();
        String taskDay = "";
    }

    public static final class Guild {
        public int id, presidentId, experience, ccplayCoin;
        public String name, slogan, bulletin = "", icon, cover, imGroupId;
        public long created;
        public boolean dismissRequested;
        /** User id to ConstantEnum.MemberRole name, and to the join time in seconds. */
        public final Map<Integer, String> members = new LinkedHashMap<>();
        public final Map<Integer, Long> joined = new HashMap<>();
        public final Map<String, String> setting = new LinkedHashMap<>();
        public final List<Integer> games = new ArrayList<>();
    }

    /**
     * An application waiting for an answer. kind join/exit: userId asks guild targetId; invite:
     * guild targetId asks userId; friend: userId asks user targetId; gift: userId asks for guild
     * gift bag targetId. status: wait, then agreed, rejected, ignored or deleted.
     */
    public static final class Apply {
        public int id, userId, targetId;
        public String kind, description = "", status = "wait", reason;
        public long time;
    }

    /** A guild's stock of one gift bag on offer: the codes left and those taken, by user id. */
    public static final class GuildGift {
        public int id, guildId;
        public JsonObject bag;
        public final List<String> codes = new ArrayList<>();
        public final Map<Integer, String> taken = new LinkedHashMap<>();
    }

    public final JsonObject seed;
    public final Map<Integer, JsonObject> games = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> giftbags = new LinkedHashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Guild> guilds = new LinkedHashMap<>();
    public final Map<Integer, Apply> applies = new LinkedHashMap<>();
    public final Map<Integer, GuildGift> guildGifts = new LinkedHashMap<>();
    /** Authorization token to user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Phone to the last text code sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<Map<String, String>> recruits = new ArrayList<>();
    public final List<Map<String, String>> lotteryWinnings = new ArrayList<>();
    public final List<Map<String, String>> scratchWinners = new ArrayList<>();
    /** Signcode of a drawn winning scratch card to {user id, prize}. */
    final Map<String, Object[]> scratchCards = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    public int lotteryPlays;
    private int seq = 1000;

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store load() {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject()).fill();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Store fill() {
        for (JsonElement e : seed.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("released_datetime", days(g, "released_days"));
            games.put(g.get("id").getAsInt(), g);
        }
        for (JsonElement e : seed.getAsJsonArray("giftbags")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("expiry_date", days(b, "expiry_days"));
            giftbags.put(b.get("giftbag_id").getAsInt(), b);
        }
        JsonObject cover = seed.getAsJsonObject("loading_cover");
        cover.addProperty("publish_date", String.valueOf(days(cover, "publish_days")));
        cover.addProperty("expiry_date", String.valueOf(days(cover, "expiry_days")));
        JsonObject lottery = seed.getAsJsonObject("lottery");
        lottery.addProperty("publish_date", days(lottery, "publish_days"));
        lottery.addProperty("expiry_date", days(lottery, "expiry_days"));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(o.get("username").getAsString(), o.get("password").getAsString(),
                    o.get("nick_name").getAsString());
            u.phone = o.get("phone").getAsString();
            u.email = o.get("email").getAsString();
            u.sex = o.get("sex").getAsString();
            u.signature = o.get("signature").getAsString();
            u.coin = o.get("coin").getAsInt();
            u.ccplayCoin = o.get("ccplay_coin").getAsInt();
            u.goldCoin = o.get("gold_coin").getAsInt();
            u.experience = o.get("experience").getAsInt();
            u.forumReplies = o.get("forum_replies").getAsInt();
            o.getAsJsonArray("like_games").forEach(id -> u.likeGames.add(id.getAsInt()));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = user(e.getAsJsonObject().get("username").getAsString());
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("friends")) {
                u.friends.add(user(f.getAsString()).id);
                user(f.getAsString()).friends.add(u.id);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("guilds")) {
            JsonObject o = e.getAsJsonObject();
            Guild g = addGuild(o.get("guild_name").getAsString(), o.get("guild_slogan").getAsString(),
                    user(o.get("president").getAsString()));
            g.bulletin = o.get("guild_bulletin").getAsString();
            for (Map.Entry<String, JsonElement> m : o.getAsJsonObject("members").entrySet()) {
                join(g, user(m.getKey()), m.getValue().getAsString());
            }
            o.getAsJsonArray("games").forEach(id -> g.games.add(id.getAsInt()));
            o.getAsJsonObject("setting").entrySet().forEach(s -> g.setting.put(s.getKey(), s.getValue().getAsString()));
            g.experience = o.get("experience").getAsInt();
            g.ccplayCoin = o.get("ccplay_coin").getAsInt();
        }
        return this;
    }

    private static long days(JsonObject o, String key) {
        return now() + o.remove(key).getAsLong() * 86400;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String random(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) {
            b.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(RANDOM.nextInt(36)));
        }
        return b.toString();
    }

    int nextId() {
        return ++seq;
    }

    /** A new user with its pictures and the IM account fields. */
    public synchronized User addUser(String username, String password, String nickName) {
        User u = new User();
        u.id = 10001 + users.size();
        u.username = username;
        u.password = password;
        u.nickName = nickName;
        u.icon = IMG + "avatar_" + u.id + ".png";
        u.cover = IMG + "cover_" + u.id + ".png";
        u.imVoipAccount = String.format("8%07d", u.id);
        u.imVoipPwd = random(8);
        u.imUserId = "sub" + u.id;
        u.imUserToken = random(32);
        u.lastLogin = now();
        users.put(u.id, u);
        return u;
    }

    /** A new guild presided by the given user; the join and gift audits start on. */
    public synchronized Guild addGuild(String name, String slogan, User president) {
        Guild g = new Guild();
        g.id = 101 + guilds.size();
        g.name = name;
        g.slogan = slogan;
        g.icon = IMG + "guild_" + g.id + ".png";
        g.cover = IMG + "guildbg_" + g.id + ".png";
        g.imGroupId = String.format("g%07d", g.id);
        g.created = now();
        g.presidentId = president.id;
        g.setting.put("giftbag_audit_flag", "on");
        g.setting.put("join_audit_flag", "on");
        g.setting.put("exit_audit_flag", "off");
        guilds.put(g.id, g);
        join(g, president, "president");
        return g;
    }

    void join(Guild g, User u, String role) {
        g.members.put(u.id, role);
        g.joined.put(u.id, now());
        g.experience += 10;
    }

    /** A new token for the user, valid until logout or a password reset. */
    public synchronized String login(User u) {
        String token = random(32);
        tokens.put(token, u.id);
        u.lastLogin = now();
        return token;
    }

    /** The user whose username, phone or email is the given name. */
    public synchronized User user(String name) {
        for (User u : users.values()) {
            if (!name.isEmpty() && (name.equals(u.username) || name.equals(u.phone) || name.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    public synchronized Guild guild(String name) {
        for (Guild g : guilds.values()) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<Apply> pending(String kind) {
        List<Apply> list = new ArrayList<>();
        for (Apply a : applies.values()) {
            if (a.kind.equals(kind) && a.status.equals("wait")) {
                list.add(a);
            }
        }
        return list;
    }
}
