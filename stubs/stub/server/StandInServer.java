/*
 * Stand-in for the app's server (http://api.shop-app.example/v2/j/) and its photo upload server
 * (ApiUrls.uploadUrl, here uploadUrl()), which can't be had.
 * It answers on 127.0.0.1 (a free port) in the app's JSON envelope, from catalogue.json beside
 * this file and from what the app or a test stored in memory. Plain JDK (com.sun.net.httpserver)
 * plus org.json (Android's, on the classpath at runtime); the users that the sign-in stand-in
 * (AsyncRenren) signed in are known to it as the sign-in service's server knows them.
 *
 * Adding an endpoint: write a method `Reply name(Req q) throws Exception` that reads q.param(..),
 * works on the state below (already under this server's lock) and returns ok(data), page(..) or
 * throws new ApiError(..); then add one line route("path/after/v2/j", this::name) in routes().
 */
package stub.server;

import com.meltavex.api.connect.android.AsyncRenren;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    public static final String PREFIX = "/v2/j/";
    /** The data file, relative to the project root (Maven's working directory). */
    public static final String CATALOGUE = "stubs/stub/server/catalogue.json";

    /** A request: method, route path (after /v2/j/), decoded params of query and form body. */
    public static final class Req {
        public final String method, path;
        public final Map<String, String> params;
        public final byte[] body;
        Req(String method, String path, Map<String, String> params, byte[] body) {
            this.method = method; this.path = path; this.params = params; this.body = body;
        }
        /** The param's value, or "" if absent; a name that isn't found exactly is matched ignoring case (hostId/hostid). */
        public String param(String name) {
            String v = params.get(name);
            if (v == null) for (Map.Entry<String, String> e : params.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return v == null ? "" : v;
        }
        public long num(String name, long dflt) {
            try { return Long.parseLong(param(name).trim()); } catch (NumberFormatException e) { return dflt; }
        }
        public String require(String name) {
            String v = param(name);
            if (v.isEmpty()) throw new ApiError(400, "missing_param", "missing parameter " + name);
            return v;
        }
    }

    /** An answer: status, content type, bytes. For JSON ones, with(..) adds fields to "response". */
    public static final class Reply {
        final int status; final String type; final JSONObject json; final byte[] bytes;
        Reply(int status, JSONObject json) { this(status, "application/json; charset=utf-8", json, null); }
        Reply(int status, String type, JSONObject json, byte[] bytes) { this.status = status; this.type = type; this.json = json; this.bytes = bytes; }
        public Reply with(String key, Object value) { put(json.optJSONObject("response"), key, value); return this; }
        byte[] body() { return bytes != null ? bytes : json.toString().getBytes(StandardCharsets.UTF_8); }
    }

    /** Thrown by a handler to answer {"error":{"code":"internal_error.CODE","message":..}} with status. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String code;
        public ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    public interface Handler { Reply handle(Req q) throws Exception; }

    // ---- state; guarded by `this` (every handler runs under it) ----
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    final Map<String, JSONObject> users = new LinkedHashMap<>();            // uid -> user
    final Map<String, List<JSONObject>> catalogue = new LinkedHashMap<>();  // goods, hottags, banners, categories, albums, apps, notices, feedback
    final List<JSONObject> posts = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final Map<String, Set<String>> likes = new HashMap<>();    // "ctype:cid" -> uids that liked it
    final Map<String, Set<String>> follows = new HashMap<>();  // uid -> uids it follows
    final List<JSONObject> messages = new ArrayList<>();
    final Map<String, Set<String>> albumFollows = new HashMap<>(); // album id -> uids following it
    final List<String> syncs = new ArrayList<>();               // hostids of user/sync calls
    final Map<String, String> qqUsers = new HashMap<>();        // QQ access token -> uid
    final Map<String, String> tickets = new HashMap<>();        // upload tick -> "hostid pagetype"
    final Map<String, byte[]> pictures = new HashMap<>();       // uploaded image name -> PNG
    private final List<String> requests = new ArrayList<>();
    private long nextId = 1000;

    private final HttpServer http;
    private final ExecutorService pool;

    private void routes() {
        route("user/sync", this::userSync);
        route("login/qq", this::loginQq);
        route("focuspic", this::focusPic);
        route("hottag", this::hotTags);
        route("goods", this::goods);
        route("goodsbyhottag", this::goodsByHotTag);
        route("cat/split/lv2", this::categories);
        route("img/*", this::image);
        route("profile", this::profile);
        route("feeds", this::feeds);
        route("shares", this::shares);
        route("likes", this::likes);
        route("follows", this::follows);
        route("feedback", this::feedback);
        route("apps", this::apps);
        route("apk/*", this::apk);
        route("mnotice", this::notice);
        route("token/upload", this::uploadTicket);
        route("upload.fcgi", this::upload);
        route("pic/*", this::picture);
        route("headpic", this::headPic);
        route("search/hotword", this::hotWords);
        route("hotstar", this::hotStars);
        route("search/goods", this::searchGoods);
        route("search/star", this::searchStars);
        route("follow", this::follow);
        route("unfollow", this::unfollow);
        route("goods/item", this::item);
        route("pictures/item", q -> "POST".equals(q.method) ? pictureSend(q) : item(q));
        route("comments/goods", this::commentList);
        route("comments/picture", this::commentList);
        route("comment", this::comment);
        route("like", this::like);
        route("collect", this::collect);
        route("click/url", this::clickUrl);
        route("shop", this::shop);
        route("commented", this::commented);
        route("msg", this::msg);
        route("msg/send", this::msgSend);
        route("msg/del", this::msgDel);
        route("album", this::albums);
        route("album/wall", this::albumWall);
        route("album/follow", q -> setAlbumFollow(q, true));
        route("album/unfollow", q -> setAlbumFollow(q, false));
    }

    private void route(String path, Handler h) { routes.put(path, h); }

    // ---- handlers ----

    /**
     * user/sync?hostid=UID: what is known of the user, or a guest for an unknown or empty uid. A uid
     * that the sign-in service (AsyncRenren's accounts) signed in is recorded, named after its account.
     */
    Reply userSync(Req q) throws Exception {
        String uid = q.param("hostid").trim(), account = AsyncRenren.accounts.get(q.num("hostid", 0));
        syncs.add(uid);
        if (account != null) signedIn(uid, account);
        JSONObject known = users.get(uid);
        JSONObject data = known != null ? copy(known) : new JSONObject()
                .put("name", "guest").put("pictures", new JSONArray().put(baseUrl() + "img/guest.png"))
                .put("likeCount", 0).put("fansCount", 0).put("shareCount", 0).put("albumCount", 0).put("isFollow", false);
        return ok(data.put("uid", uid.isEmpty() ? "0" : uid).put("guest", known == null));
    }

    /**
     * login/qq?accesstoken=&expiretime=&name=: the app's credentials for a QQ token. A token seen
     * before is the same user; the user is recorded (named as sent) for user/sync.
     */
    Reply loginQq(Req q) throws Exception {
        String token = q.require("accesstoken");
        String uid = qqUsers.computeIfAbsent(token, t -> String.valueOf(nextId++));
        signedIn(uid, q.param("name").isEmpty() ? "QQ user " + uid : q.param("name"));
        return ok(new JSONObject().put("renrenUid", uid).put("renrenToken", UUID.randomUUID().toString())
                .put("renrenMacKey", UUID.randomUUID().toString()));
    }

    /** Records a signed-in user (a new one with a picture and no counts) under that name. */
    private void signedIn(String uid, String name) throws JSONException {
        JSONObject user = users.containsKey(uid) ? users.get(uid) : new JSONObject().put("uid", uid)
                .put("pictures", new JSONArray().put(baseUrl() + "img/user-" + uid + ".png"))
                .put("likeCount", 0).put("fansCount", 0).put("shareCount", 0).put("albumCount", 0).put("isFollow", false);
        users.put(uid, user.put("name", name));
    }

    /** focuspic: the home tab's banners. */
    Reply focusPic(Req q) {
        return ok(new JSONArray(catalogue("banners")));
    }

    /** hottag: the hot tags. */
    Reply hotTags(Req q) {
        return ok(new JSONArray(catalogue("hottags")));
    }

    /**
     * goods?cid=&tid=&gid=&limit=: goods of a category (cid 0: all) carrying tag tid (none or 0: any),
     * the page after goods gid (0: the first).
     */
    Reply goods(Req q) {
        String cid = q.param("cid");
        long tid = q.num("tid", 0);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : catalogue("goods")) {
            if (!(cid.isEmpty() || cid.equals("0") || cid.equals(g.optString("cid")))) continue;
            JSONArray tags = g.optJSONArray("tags");
            boolean tagged = tid <= 0;
            for (int i = 0; !tagged && tags != null && i < tags.length(); i++) tagged = tags.optLong(i) == tid;
            if (tagged) found.add(g);
        }
        return goodsPage(found, q);
    }

    /**
     * cat/split/lv2: the category menu, the "categories" section as it stands: each a root tag
     * (id, catName, tagId, picUrl, images) with its child tags under "children".
     */
    Reply categories(Req q) {
        return ok(new JSONArray(catalogue("categories")));
    }

    /** goodsbyhottag?htid=&gid=&limit=&version=: goods carrying hot tag htid, the page after goods gid. */
    Reply goodsByHotTag(Req q) {
        long tag = q.num("htid", -1);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : catalogue("goods")) {
            JSONArray tags = g.optJSONArray("tags");
            for (int i = 0; tags != null && i < tags.length(); i++) if (tags.optLong(i) == tag) { found.add(g); break; }
        }
        return goodsPage(found, q);
    }

    /** The page of goods that follows the one with id gid (gid 0: from the start; an unknown gid: none). */
    private static Reply goodsPage(List<JSONObject> goods, Req q) {
        long gid = q.num("gid", 0);
        int from = gid == 0 ? 0 : goods.size();
        for (int i = 0; gid != 0 && i < goods.size(); i++) if (goods.get(i).optLong("id") == gid) from = i + 1;
        return page(goods, from, q.num("limit", 30), q.num("version", 0));
    }

    /** img/NAME.png[?w=&h=]: a solid PNG, its colour taken from NAME; img/NAME.gif: two such frames, animated. */
    Reply image(Req q) throws IOException {
        int w = (int) Math.max(1, Math.min(1024, q.num("w", 120))), h = (int) Math.max(1, Math.min(1024, q.num("h", 120)));
        int rgb = (q.path.hashCode() * 0x9E3779B1) >>> 8 | 0x404040;
        if (q.path.endsWith(".gif")) return new Reply(200, "image/gif", null, gif(w, h, rgb, ~rgb & 0xffffff));
        return new Reply(200, "image/png", null, png(w, h, rgb));
    }

    /** feedback?content=TEXT: keeps the text under the "feedback" section; empty text is refused. */
    Reply feedback(Req q) throws Exception {
        String content = q.param("content");
        if (content.trim().isEmpty()) throw new ApiError(400, "empty_content", "feedback is empty");
        long id = addCatalogue("feedback", new JSONObject().put("content", content).put("time", System.currentTimeMillis()));
        return ok(new JSONObject().put("id", id));
    }

    /** apps: the recommended apps (name, desc, downLink, images [{type, url}]). */
    Reply apps(Req q) {
        List<JSONObject> all = catalogue("apps");
        return page(all, 0, all.size(), 0);
    }

    /** apk/NAME.apk: the APK of the app whose downLink ends so, a zip made for it; unknown → 404. */
    Reply apk(Req q) throws IOException {
        for (JSONObject app : catalogue("apps")) {
            if (!app.optString("downLink").endsWith("/" + q.path)) continue;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest label=\"" + app.optString("name") + "\"/>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new Reply(200, "application/vnd.android.package-archive", null, out.toByteArray());
        }
        throw new ApiError(404, "not_found", "no such apk: " + q.path);
    }

    /** mnotice?type=T: the newest notice of that type from the "notices" section (id, content, endtime), or {} when none. */
    Reply notice(Req q) {
        JSONObject newest = new JSONObject();
        for (JSONObject n : catalogue("notices"))
            if (n.optString("type").equals(q.param("type")) && n.optLong("id") > newest.optLong("id")) newest = n;
        return ok(newest);
    }

    /** token/upload?pagetype=&token=&hostid=: a ticket for one upload of that user and pagetype. */
    Reply uploadTicket(Req q) throws Exception {
        q.require("token");
        String tick = Long.toHexString(Double.doubleToLongBits(Math.random())) + newId();
        tickets.put(tick, q.require("hostid") + " " + q.require("pagetype"));
        return ok(new JSONObject().put("tick", tick));
    }

    /** The sizes an image is kept in, largest first, in the order the app reads them by index. */
    static final String[] SIZES = {"large", "middle", "small", "tiny"};

    /**
     * upload.fcgi?pagetype=&hostid=&tick= with the image as multipart field picfile (the upload
     * server): uses up the ticket, keeps the image in four sizes, largest first (large, middle, small,
     * tiny: at most 800, 300, 100 and 50 pixels a side) and answers {"files":[{"images":[{url,type,width,height}..]}]}
     * outside the envelope.
     */
    Reply upload(Req q) throws Exception {
        String ticket = tickets.remove(q.param("tick"));
        if (ticket == null || !ticket.equals(q.param("hostid") + " " + q.param("pagetype")))
            throw new ApiError(403, "bad_ticket", "no such upload ticket");
        byte[] file = multipart(q.body).get("picfile");
        if (file == null) throw new ApiError(400, "missing_param", "missing file picfile");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
        if (image == null) throw new ApiError(400, "bad_image", "picfile is not an image");
        long id = newId();
        int[] sides = {800, 300, 100, 50};
        JSONArray images = new JSONArray();
        for (int i = 0; i < SIZES.length; i++) {
            double f = Math.min(1.0, (double) sides[i] / Math.max(image.getWidth(), image.getHeight()));
            int w = Math.max(1, (int) Math.round(image.getWidth() * f)), h = Math.max(1, (int) Math.round(image.getHeight() * f));
            BufferedImage sized = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = sized.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(sized, "png", png);
            String name = id + "_" + SIZES[i] + ".png";
            pictures.put(name, png.toByteArray());
            images.put(new JSONObject().put("url", baseUrl() + "pic/" + name).put("type", SIZES[i]).put("width", w).put("height", h));
        }
        return new Reply(200, new JSONObject().put("files", new JSONArray().put(new JSONObject().put("images", images))));
    }

    /** pic/NAME: an uploaded image. */
    Reply picture(Req q) {
        byte[] png = pictures.get(q.path.substring("pic/".length()));
        if (png == null) throw new ApiError(404, "not_found", "no such picture " + q.path);
        return new Reply(200, "image/png", null, png);
    }

    /**
     * POST pictures/item?hostid=&content=&pics=: a new post of the user, newest first in posts;
     * pics is the upload's images as "url?t=type&w=&h=" joined with commas. Answers data.images.
     */
    Reply pictureSend(Req q) throws Exception {
        if (!q.method.equals("POST")) throw new ApiError(405, "method_not_allowed", "pictures/item takes a POST here");
        String uid = q.require("hostid");
        JSONArray images = pics(q.require("pics"));
        JSONObject large = images.getJSONObject(0), small = images.getJSONObject(images.length() - 1);
        JSONObject user = users.get(uid);
        JSONObject post = new JSONObject().put("id", newId()).put("type", 2).put("uid", uid).put("ownerId", uid)
                .put("owner", user == null ? "" : user.optString("name"))
                .put("content", q.param("content")).put("desc", q.param("content")).put("time", System.currentTimeMillis())
                .put("picUrls", images).put("pic", large.getString("url")).put("picHeight", large.getInt("height"))
                .put("tiny", small.getString("url"));
        posts.add(0, post);
        if (user != null) user.put("shareCount", user.optInt("shareCount") + 1);
        return ok(copy(post).put("images", images));
    }

    /** POST headpic?hostid=&uid=&content=&pics=: the user's new head picture; answers response.images. */
    Reply headPic(Req q) throws Exception {
        JSONObject user = users.get(q.require("hostid"));
        if (user == null) throw new ApiError(404, "no_such_user", "no such user " + q.param("hostid"));
        JSONArray images = pics(q.require("pics"));
        JSONArray urls = new JSONArray();
        for (int i = 0; i < images.length(); i++) urls.put(images.getJSONObject(i).getString("url"));
        user.put("pictures", urls);
        return ok(copy(user)).with("images", images);
    }

    /** search/hotword?limit=: the first limit words (word) of the "hotwords" section. */
    Reply hotWords(Req q) {
        return page(catalogue("hotwords"), 0, q.num("limit", 6), 0);
    }

    /** hotstar?limit=&hostid=: the users with the most fans first, as user rows. */
    Reply hotStars(Req q) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (String uid : users.keySet()) rows.add(userRow(uid, q.param("hostid").trim()));
        rows.sort((a, b) -> Integer.compare(b.optInt("fansCount"), a.optInt("fansCount")));
        return page(rows, 0, q.num("limit", 6), 0);
    }

    /**
     * search/goods?q=&start=&limit=: the goods whose name or content holds q (any case), the page
     * from offset start; nextstart is the offset after it.
     */
    Reply searchGoods(Req q) {
        String key = q.param("q").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject g : catalogue("goods"))
            if ((g.optString("name") + " " + g.optString("content")).toLowerCase().contains(key)) found.add(g);
        long start = Math.max(0, q.num("start", 0)), limit = q.num("limit", 30);
        return page(found, start, limit, 0).with("nextstart", Math.min(found.size(), start + limit));
    }

    /** search/star?q=&start=&limit=&hostid=: the users whose name holds q (any case), as user rows. */
    Reply searchStars(Req q) throws Exception {
        String key = q.param("q").trim().toLowerCase(), host = q.param("hostid").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : users.values())
            if (u.optString("name").toLowerCase().contains(key)) rows.add(userRow(u.optString("uid"), host));
        return page(rows, q.num("start", 0), q.num("limit", 20), 0);
    }

    /** follow?hostid=&uid=: hostid now follows uid; answers uid's user row. */
    Reply follow(Req q) throws Exception {
        return setFollow(q, true);
    }

    /** unfollow?hostid=&uid=: hostid no longer follows uid; answers uid's user row. */
    Reply unfollow(Req q) throws Exception {
        return setFollow(q, false);
    }

    private Reply setFollow(Req q, boolean on) throws Exception {
        String host = q.require("hostid").trim(), uid = q.require("uid").trim();
        if (!users.containsKey(host) || !users.containsKey(uid)) throw new ApiError(404, "USER_NOT_FOUND", "no such user");
        if (host.equals(uid)) throw new ApiError(400, "CANT_FOLLOW_SELF", "a user can't follow themselves");
        Set<String> followed = follows.computeIfAbsent(host, k -> new LinkedHashSet<>());
        if (on) followed.add(uid); else followed.remove(uid);
        return ok(userRow(uid, host));
    }

    /**
     * A user as a row of user lists: id, name, picUrl and headUrl (the first picture), fansCount
     * (users following them), likeCount (things they like), isFollow (host follows them).
     */
    private JSONObject userRow(String uid, String host) throws JSONException {
        JSONObject u = users.get(uid);
        JSONArray pics = u.optJSONArray("pictures");
        String pic = pics == null ? "" : pics.optString(0);
        int fans = 0, liked = 0;
        for (Set<String> followed : follows.values()) if (followed.contains(uid)) fans++;
        for (Set<String> likers : likes.values()) if (likers.contains(uid)) liked++;
        return new JSONObject().put("id", uid).put("name", u.optString("name")).put("picUrl", pic).put("headUrl", pic)
                .put("fansCount", fans).put("likeCount", liked).put("isFollow", follows.getOrDefault(host, Set.of()).contains(uid));
    }

    /** "url?t=type&w=W&h=H,..." → [{url,type,width,height}..]. */
    static JSONArray pics(String pics) throws JSONException {
        JSONArray images = new JSONArray();
        for (String pic : pics.split(",")) {
            int at = pic.indexOf('?');
            Map<String, String> p = new HashMap<>();
            parseForm(at < 0 ? "" : pic.substring(at + 1), p);
            images.put(new JSONObject().put("url", at < 0 ? pic : pic.substring(0, at)).put("type", String.valueOf(p.get("t")))
                    .put("width", Long.parseLong(p.getOrDefault("w", "0"))).put("height", Long.parseLong(p.getOrDefault("h", "0"))));
        }
        return images;
    }

    /** The fields of a multipart/form-data body, the boundary read from its first line. */
    static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) return fields;
        String delimiter = "\r\n" + text.substring(0, eol);
        for (int start = eol + 2, end; (end = text.indexOf(delimiter, start)) >= 0; start = end + delimiter.length() + 2) {
            int headEnd = text.indexOf("\r\n\r\n", start);
            if (headEnd < 0 || headEnd > end) break;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(text.substring(start, headEnd));
            if (name.find()) fields.put(name.group(1), java.util.Arrays.copyOfRange(body, headEnd + 4, end));
        }
        return fields;
    }

    /**
     * profile?hostId=&uid=: the user with the counts computed from what is held: fansCount (users
     * following them), likeCount (items they like), shareCount (their posts), msgCount (messages to
     * them), commentedCount (the comments that commented lists for them), isFollow (hostId follows them); other
     * fields (albumCount...) as stored.
     */
    Reply profile(Req q) throws Exception {
        String uid = q.require("uid").trim();
        JSONObject data = copy(userOf(uid));
        int fans = 0, msgs = 0;
        for (Set<String> followed : follows.values()) if (followed.contains(uid)) fans++;
        for (JSONObject m : messages) if (m.optString("toId").equals(uid)) msgs++;
        return ok(data.put("fansCount", fans).put("likeCount", likedBy(uid).size()).put("shareCount", postsOf(List.of(uid)).size())
                .put("msgCount", msgs).put("commentedCount", commentsTo(uid).size())
                .put("isFollow", follows.getOrDefault(q.param("hostId").trim(), Set.of()).contains(uid)));
    }

    /**
     * feeds?fid=&limit=&hostid=: the posts of hostid and of those hostid follows, newest first,
     * those before post fid (0: from the newest), as live-feed rows: type 1 (a goods item, id the
     * item's) or 3 (a picture post, id the post's), cursor the post's id, the actor and an HTML action.
     */
    Reply feeds(Req q) throws Exception {
        String host = q.param("hostid").trim();
        List<String> who = new ArrayList<>(follows.getOrDefault(host, Set.of()));
        who.add(host);
        long before = q.num("fid", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : postsOf(who)) {
            if (before > 0 && post.optLong("id") >= before) continue;
            JSONObject item = postItem(post), actor = userOf(post.optString("uid"));
            if (item == null) continue;
            boolean goods = post.has("itemId");
            String said = post.optString("content").replace("&", "&amp;").replace("<", "&lt;");
            rows.add(new JSONObject().put("id", goods ? item.optLong("id") : post.optLong("id")).put("type", goods ? 1 : 3)
                    .put("cursor", post.optLong("id")).put("actor", actor.optString("name")).put("actorId", actor.optLong("uid"))
                    .put("actorPic", firstPicture(actor)).put("time", post.optLong("time"))
                    .put("action", (goods ? "shared <b>" + item.optString("name") + "</b>" : "shared a picture") + (said.isEmpty() ? "" : ": " + said))
                    .put("likeCount", item.optInt("likeCount")).put("commentCount", item.optInt("commentCount"))
                    .put("picUrl", item.optString("picUrl")).put("images", item.optJSONArray("images") == null ? new JSONArray() : item.optJSONArray("images")));
        }
        return page(rows, 0, q.num("limit", 20), 0);
    }

    /**
     * shares?uid=&hostid=&limit=&index=: the items uid shared (their posts), newest first, those
     * after the item of id index (0: from the first); a user with "privateShares" shows them to
     * no one else (PRIVACY_CAN_NOT_VIEW).
     */
    Reply shares(Req q) throws Exception {
        String uid = q.require("uid").trim();
        if (userOf(uid).optBoolean("privateShares") && !uid.equals(q.param("hostid").trim()))
            throw new ApiError(403, "PRIVACY_CAN_NOT_VIEW", "this user's shares are private");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject post : postsOf(List.of(uid))) {
            JSONObject item = postItem(post);
            if (item != null) items.add(item);
        }
        return page(items, after(items, "id", q.param("index")), q.num("limit", 15), items.size());
    }

    /** likes?uid=&hostid=&limit=&index=: the goods uid likes, in catalogue order, those after the item of id index. */
    Reply likes(Req q) throws Exception {
        List<JSONObject> items = likedBy(q.require("uid").trim());
        return page(items, after(items, "id", q.param("index")), q.num("limit", 15), items.size());
    }

    /** follows?hostId=&uid=&limit=&index=: the users uid follows, as list rows (id, name, picUrl, counts), those after user index. */
    Reply follows(Req q) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : follows.getOrDefault(q.require("uid").trim(), Set.of())) {
            JSONObject u = users.get(id);
            if (u == null) continue;
            int fans = 0;
            for (Set<String> followed : follows.values()) if (followed.contains(id)) fans++;
            rows.add(new JSONObject().put("id", id).put("name", u.optString("name")).put("picUrl", firstPicture(u))
                    .put("fansCount", fans).put("likeCount", likedBy(id).size()));
        }
        return page(rows, after(rows, "id", q.param("index")), q.num("limit", 15), 0);
    }

    private JSONObject userOf(String uid) {
        JSONObject u = users.get(uid);
        if (u == null) throw new ApiError(404, "USER_NOT_FOUND", "no user " + uid);
        return u;
    }

    private static String firstPicture(JSONObject user) {
        JSONArray pics = user.optJSONArray("pictures");
        return pics == null ? "" : pics.optString(0);
    }

    /** The posts of those users, newest (highest id) first. */
    private List<JSONObject> postsOf(List<String> uids) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : posts) if (uids.contains(p.optString("uid"))) out.add(p);
        out.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        return out;
    }

    /** What a post shows, as goods (a copy): the item it forwards, or the picture post itself; null if the item is gone. */
    private JSONObject postItem(JSONObject post) {
        if (!post.has("itemId")) return copy(asGoods(post));
        for (JSONObject g : catalogue.getOrDefault("goods", List.of()))
            if (g.optLong("id") == post.optLong("itemId")) return copy(g);
        return null;
    }

    /** A picture post given the goods keys too, in place: name, picUrl (its largest picture), images, picWidth, picHeight. */
    private static JSONObject asGoods(JSONObject post) {
        JSONArray pics = post.optJSONArray("picUrls");
        JSONObject large = pics == null || pics.length() == 0 ? new JSONObject() : pics.optJSONObject(0);
        put(post, "name", post.optString("content")); put(post, "picUrl", post.optString("pic"));
        put(post, "images", pics == null ? new JSONArray() : pics);
        put(post, "picWidth", large.optInt("width")); put(post, "picHeight", large.optInt("height"));
        return post;
    }

    /** The goods that uid likes, in catalogue order. */
    private List<JSONObject> likedBy(String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : catalogue.getOrDefault("goods", List.of()))
            for (Map.Entry<String, Set<String>> e : likes.entrySet())
                if (e.getKey().endsWith(":" + g.optLong("id")) && e.getValue().contains(uid)) { out.add(copy(g)); break; }
        return out;
    }

    /** The offset just after the entry whose key equals index; 0 when index is empty, "0" or not found. */
    private static int after(List<JSONObject> list, String key, String index) {
        for (int i = 0; i < list.size(); i++) if (!index.trim().equals("0") && list.get(i).optString(key).equals(index.trim())) return i + 1;
        return 0;
    }

    /** goods/item?gid=&hostid= or pictures/item?pid=&hostid=: the item with its newest comments and hostid's like. */
    Reply item(Req q) throws Exception {
        JSONObject item = copy(goods(q.param(q.path.startsWith("goods") ? "gid" : "pid")));
        List<JSONObject> its = commentsOf(item.optLong("id"), 0);
        JSONArray first = new JSONArray();
        for (JSONObject c : its.subList(0, Math.min(15, its.size()))) first.put(c);
        Set<String> liked = likes.getOrDefault(item.optInt("type") + ":" + item.optLong("id"), Set.of());
        return ok(item.put("comments", first).put("isLike", liked.contains(q.param("hostid"))));
    }

    /** comments/goods?gid=&cid=&limit= (or comments/picture?pid=): newest first, those older than comment cid (0: from the newest). */
    Reply commentList(Req q) throws Exception {
        long id = goods(q.param(q.path.endsWith("goods") ? "gid" : "pid")).optLong("id");
        List<JSONObject> older = commentsOf(id, q.num("cid", 0));
        return page(older, 0, q.num("limit", 15), 0).with("total", commentsOf(id, 0).size());
    }

    /**
     * POST comment?uid=&hostid=&eid=&cid=&content=&type=: stores the comment (cid: what it answers,
     * 0 for none: the comment, from the item screen, or its writer's uid, from the comments-to-me screen).
     */
    Reply comment(Req q) throws Exception {
        String uid = q.require("uid"), content = q.require("content");
        JSONObject item = goods(q.require("eid")), user = users.getOrDefault(uid, new JSONObject().put("name", uid));
        JSONArray pics = user.optJSONArray("pictures");
        JSONObject c = new JSONObject().put("id", newId()).put("itemId", item.optLong("id")).put("replyTo", q.num("cid", 0))
                .put("owner", user.optString("name")).put("ownerId", uid).put("ownerPic", pics == null ? "" : pics.optString(0))
                .put("content", content).put("pureHtml", content.replace("&", "&amp;").replace("<", "&lt;")).put("time", System.currentTimeMillis());
        comments.add(c);
        item.put("commentCount", item.optInt("commentCount") + 1);
        return ok(copy(c));
    }

    /**
     * commented?uid=&hostid=&cid=&limit=: the comments others left on hostid's items (its goods and
     * picture posts) and those answering hostid or its comments, newest first, those before comment
     * cid (0: from the newest). A row is the item (type 1 a picture post, 3 goods; 4 and 5 the same
     * for an answer on another's item) with the comment in "comment" (eid: the item's id); their
     * pureHtml is the plain text, which the list shows as it is.
     */
    Reply commented(Req q) throws Exception {
        String host = q.require("hostid").trim();
        long before = q.num("cid", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject[] found : commentsTo(host)) {
            JSONObject c = found[0], item = found[1];
            if (before > 0 && c.optLong("id") >= before) continue;
            boolean own = owns(host, item);
            boolean picture = item.has("picUrls");
            JSONObject owner = users.get(item.optString("ownerId"));
            JSONArray images = item.optJSONArray("images");
            if (images == null) { // an item with only a picUrl: that picture in each size
                images = new JSONArray();
                for (String size : SIZES) images.put(new JSONObject().put("url", item.optString("picUrl")).put("type", size));
            }
            rows.add(new JSONObject().put("id", item.optLong("id")).put("type", own ? (picture ? 1 : 3) : (picture ? 4 : 5))
                    .put("owner", item.optString("owner")).put("ownerId", item.optString("ownerId"))
                    .put("ownerPic", owner == null ? item.optString("ownerPic") : firstPicture(owner)).put("time", item.optLong("time"))
                    .put("pureHtml", item.optString("content"))
                    .put("images", images)
                    .put("comment", copy(c).put("eid", item.optLong("id")).put("pureHtml", c.optString("content"))));
        }
        return page(rows, 0, q.num("limit", 20), 0);
    }

    /** The comments others left on host's items and those answering host or its comments, newest first, each beside its item. */
    private List<JSONObject[]> commentsTo(String host) {
        Set<Long> mine = new HashSet<>();
        for (JSONObject c : comments) if (c.optString("ownerId").equals(host)) mine.add(c.optLong("id"));
        List<JSONObject[]> found = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JSONObject c = comments.get(i), item;
            if (c.optString("ownerId").equals(host)) continue;
            try { item = goods(c.optString("itemId")); } catch (ApiError gone) { continue; }
            if (owns(host, item) || String.valueOf(c.optLong("replyTo")).equals(host) || mine.contains(c.optLong("replyTo"))) found.add(new JSONObject[] {c, item});
        }
        return found;
    }

    private static boolean owns(String host, JSONObject item) {
        return host.equals(item.optString("ownerId")) || host.equals(item.optString("uid"));
    }

    /**
     * msg?mid=&hostid=&uid=&limit=: the messages between hostid and uid, newest first, those before
     * message mid (0: from the newest); with uid hostid itself, the messages sent to hostid.
     */
    Reply msg(Req q) {
        String host = q.require("hostid").trim(), other = q.require("uid").trim();
        long before = q.num("mid", 0);
        List<JSONObject> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject m = messages.get(i);
            String from = m.optString("fromId"), to = m.optString("toId");
            boolean between = other.equals(host) ? to.equals(host)
                    : (from.equals(host) && to.equals(other)) || (from.equals(other) && to.equals(host));
            if (between && (before <= 0 || m.optLong("id") < before)) out.add(m);
        }
        return page(out, 0, q.num("limit", 20), 0);
    }

    /** msg/del?mid=: deletes the message; ENTRY_NOT_FOUND when there is none. */
    Reply msgDel(Req q) throws Exception {
        long mid = q.num("mid", -1);
        if (!messages.removeIf(m -> m.optLong("id") == mid)) throw new ApiError(404, "ENTRY_NOT_FOUND", "no message " + mid);
        return ok(new JSONObject().put("id", mid));
    }

    /** POST like?uid=&cid=&ctype=: hostid likes item cid; a second like is the ENTRY_ALREADY_LIKED error. */
    Reply like(Req q) throws Exception {
        String uid = q.require("uid");
        JSONObject item = goods(q.require("cid"));
        if (!likes.computeIfAbsent(q.param("ctype") + ":" + item.optLong("id"), k -> new LinkedHashSet<>()).add(uid))
            throw new ApiError(400, "ENTRY_ALREADY_LIKED", "already liked");
        item.put("likeCount", item.optInt("likeCount") + 1);
        return ok(new JSONObject().put("likeCount", item.optInt("likeCount")));
    }

    /** POST collect?hostid=&type=&id=&content=: hostid forwards item id with a text; kept in posts. */
    Reply collect(Req q) throws Exception {
        String uid = q.require("hostid");
        JSONObject post = new JSONObject().put("id", newId()).put("uid", uid).put("itemId", goods(q.require("id")).optLong("id"))
                .put("type", q.param("type")).put("content", q.param("content")).put("time", System.currentTimeMillis());
        posts.add(post);
        return ok(copy(post));
    }

    /** click/url?gid=: the item's shop address, in response.url. */
    Reply clickUrl(Req q) throws Exception {
        long gid = goods(q.require("gid")).optLong("id");
        return ok(new JSONObject()).with("url", baseUrl() + "shop?gid=" + gid);
    }

    /** shop?gid=: the stand-in shop's page for an item, linking the next item's page. */
    Reply shop(Req q) throws Exception {
        JSONObject item = goods(q.require("gid"));
        List<JSONObject> all = catalogue("goods");
        JSONObject next = all.get((all.indexOf(item) + 1) % all.size());
        String html = "<html><body><h1>" + item.optString("name") + "</h1><p>" + item.optString("price") + "</p><a href=\""
                + baseUrl() + "shop?gid=" + next.optLong("id") + "\">" + next.optString("name") + "</a></body></html>";
        return new Reply(200, "text/html; charset=utf-8", null, html.getBytes(StandardCharsets.UTF_8));
    }

    /** The goods (or picture post) of that id (as stored, to be changed in place); ENTRY_NOT_FOUND otherwise. */
    private JSONObject goods(String id) {
        for (JSONObject g : catalogue.getOrDefault("goods", List.of())) if (String.valueOf(g.optLong("id")).equals(id.trim())) return g;
        for (JSONObject p : posts) if (!p.has("itemId") && String.valueOf(p.optLong("id")).equals(id.trim())) return asGoods(p); // a picture post
        throw new ApiError(404, "ENTRY_NOT_FOUND", "no item " + id);
    }

    /** The comments on an item, newest first; with before > 0 only those with a smaller id. */
    private List<JSONObject> commentsOf(long itemId, long before) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : comments)
            if (c.optLong("itemId") == itemId && (before <= 0 || c.optLong("id") < before)) out.add(0, c);
        return out;
    }

    /**
     * msg/send?content=&to=&hostid=&type=: hostid sends the text to user to (type 1 from a profile,
     * 0 from a conversation); answers the conversation of the two, newest first, as message rows
     * (id, fromId, fromName, headPic, toId, content, time, type).
     */
    Reply msgSend(Req q) throws Exception {
        String host = q.require("hostid").trim(), to = q.require("to").trim(), content = q.require("content");
        JSONObject from = userOf(host);
        userOf(to);
        messages.add(new JSONObject().put("id", newId()).put("fromId", host).put("fromName", from.optString("name"))
                .put("headPic", firstPicture(from)).put("toId", to).put("content", content)
                .put("time", System.currentTimeMillis()).put("type", q.param("type")));
        List<JSONObject> talk = new ArrayList<>();
        for (JSONObject m : messages) {
            String a = m.optString("fromId"), b = m.optString("toId");
            if (a.equals(host) && b.equals(to) || a.equals(to) && b.equals(host)) talk.add(0, copy(m));
        }
        return page(talk, 0, 20, 0);
    }

    /**
     * album?uid=&hostid=&index=&limit=: the albums (catalogue section "albums": id, name, ownerId,
     * goods ids) of uid from offset index, as rows: id, name, pic (its first goods' picture), owner,
     * ownerId, tiny (the owner's picture), sharecount (its goods), isFollow (hostid follows it). A
     * user with "privateAlbums" shows them to no one else (PRIVACY_CAN_NOT_VIEW).
     */
    Reply albums(Req q) throws Exception {
        String uid = q.require("uid").trim(), host = q.param("hostid").trim();
        JSONObject owner = userOf(uid);
        if (owner.optBoolean("privateAlbums") && !uid.equals(host))
            throw new ApiError(403, "PRIVACY_CAN_NOT_VIEW", "this user's albums are private");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject album : catalogue.getOrDefault("albums", List.of())) {
            if (!album.optString("ownerId").equals(uid)) continue;
            List<JSONObject> goods = albumGoods(album);
            rows.add(new JSONObject().put("id", album.optLong("id")).put("name", album.optString("name"))
                    .put("pic", goods.isEmpty() ? "" : goods.get(0).optString("picUrl")).put("owner", owner.optString("name"))
                    .put("ownerId", uid).put("tiny", firstPicture(owner)).put("sharecount", goods.size())
                    .put("isFollow", albumFollows.getOrDefault(album.optString("id"), Set.of()).contains(host)));
        }
        return page(rows, q.num("index", 0), q.num("limit", 1000), 0);
    }

    /**
     * album/wall?aid=&uid=&hostid=&index=&limit=: the album: name, id, owner, ownerId, ownerPic,
     * isFollow (hostid follows it), fansCount (its followers), likeCount (its goods' likes) and in
     * detaiList its goods from offset index; hasmore, total and version beside data.
     */
    Reply albumWall(Req q) throws Exception {
        JSONObject album = album(q.require("aid")), owner = userOf(album.optString("ownerId"));
        List<JSONObject> goods = albumGoods(album);
        int likes = 0;
        for (JSONObject g : goods) likes += g.optInt("likeCount");
        Set<String> fans = albumFollows.getOrDefault(album.optString("id"), Set.of());
        int from = (int) Math.max(0, Math.min(goods.size(), q.num("index", 0)));
        int to = (int) Math.min(goods.size(), from + Math.max(0, q.num("limit", 30)));
        JSONArray wall = new JSONArray();
        for (JSONObject g : goods.subList(from, to)) wall.put(g);
        return ok(new JSONObject().put("id", album.optLong("id")).put("name", album.optString("name"))
                .put("owner", owner.optString("name")).put("ownerId", album.optString("ownerId")).put("ownerPic", firstPicture(owner))
                .put("isFollow", fans.contains(q.param("hostid").trim())).put("fansCount", fans.size()).put("likeCount", likes)
                .put("detaiList", wall)).with("hasmore", to < goods.size()).with("total", goods.size()).with("version", 0);
    }

    /**
     * album/follow?aid=&hostid= and album/unfollow?aid=&hostid=&uid=: hostid (a known user) follows
     * or no longer follows the album; its owner can't follow it (SELF_CANNOT_BE_FOLLOWED).
     */
    private Reply setAlbumFollow(Req q, boolean on) throws Exception {
        JSONObject album = album(q.require("aid"));
        String host = userOf(q.require("hostid").trim()).optString("uid");
        if (on && host.equals(album.optString("ownerId")))
            throw new ApiError(400, "SELF_CANNOT_BE_FOLLOWED", "the album is the user's own");
        Set<String> fans = albumFollows.computeIfAbsent(album.optString("id"), k -> new LinkedHashSet<>());
        if (on) fans.add(host); else fans.remove(host);
        return ok(new JSONObject().put("id", album.optLong("id")).put("isFollow", on).put("fansCount", fans.size()));
    }

    /** The album of that id; ALBUM_NOT_FOUND otherwise. */
    private JSONObject album(String aid) {
        for (JSONObject a : catalogue.getOrDefault("albums", List.of())) if (a.optString("id").equals(aid.trim())) return a;
        throw new ApiError(404, "ALBUM_NOT_FOUND", "no album " + aid);
    }

    /** The goods of an album (copies), in the order its "goods" ids give; ids not in the catalogue are skipped. */
    private List<JSONObject> albumGoods(JSONObject album) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = album.optJSONArray("goods");
        for (int i = 0; ids != null && i < ids.length(); i++)
            for (JSONObject g : catalogue.getOrDefault("goods", List.of())) if (g.optLong("id") == ids.optLong(i)) out.add(copy(g));
        return out;
    }

    // ---- answers ----

    public static Reply ok(Object data) {
        JSONObject r = new JSONObject();
        put(r, "code", 0); put(r, "data", data);
        return new Reply(200, put(new JSONObject(), "response", r));
    }

    /** A page of items from offset: fills data, hasmore, total, count and version. */
    public static Reply page(List<JSONObject> all, long offset, long limit, long version) {
        int from = (int) Math.max(0, Math.min(all.size(), offset)), to = (int) Math.min(all.size(), from + Math.max(0, limit));
        JSONArray data = new JSONArray();
        for (JSONObject o : all.subList(from, to)) data.put(o);
        return ok(data).with("hasmore", to < all.size()).with("total", all.size()).with("count", to - from).with("version", version);
    }

    public static Reply error(int status, String code, String message) {
        JSONObject e = new JSONObject();
        put(e, "code", "internal_error." + code); put(e, "message", message);
        return new Reply(status, put(new JSONObject(), "error", e));
    }

    // ---- lifecycle ----

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        routes();
    }

    /** Binds 127.0.0.1 on a free port, loads the catalogue and starts serving. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            s.loadCatalogue(findCatalogue());
            s.http.start();
            return s;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    /** "http://127.0.0.1:PORT/v2/j/", for ApiUrls.baseUrl. */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- what tests can do ----

    /** Each request received, as "METHOD path?query" (path after /v2/j/, query as sent). */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }
    public synchronized void clearRequests() { requests.clear(); }
    /** The hostids that user/sync was called with, in order. */
    public synchronized List<String> syncedUids() { return new ArrayList<>(syncs); }
    /** The posts made (pictures/item POST), newest first. */
    public synchronized List<JSONObject> posts() { List<JSONObject> l = new ArrayList<>(); for (JSONObject p : posts) l.add(copy(p)); return l; }
    /** The private messages held, oldest first. */
    public synchronized List<JSONObject> messages() { List<JSONObject> l = new ArrayList<>(); for (JSONObject m : messages) l.add(copy(m)); return l; }
    /** The upload address on this server, for ApiUrls.uploadUrl. */
    public String uploadUrl() { return baseUrl() + "upload.fcgi"; }

    /** Adds or replaces a user (keyed by "uid", given one if absent); returns the uid. */
    public synchronized String addUser(JSONObject user) {
        JSONObject u = copy(user);
        if (u.optString("uid").isEmpty()) put(u, "uid", String.valueOf(nextId++));
        users.put(u.optString("uid"), u);
        return u.optString("uid");
    }
    public synchronized JSONObject user(String uid) { JSONObject u = users.get(uid); return u == null ? null : copy(u); }
    /** uid now follows target. */
    public synchronized void addFollow(String uid, String target) { follows.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(target); }

    /** Adds goods (given an "id" if absent); returns the id. */
    public synchronized long addGoods(JSONObject goods) { return addCatalogue("goods", goods); }

    /** Adds an item to a catalogue section (goods, hottags, banners, categories, apps); returns its "id". */
    public synchronized long addCatalogue(String section, JSONObject item) {
        JSONObject o = copy(item);
        if (!o.has("id")) put(o, "id", nextId++);
        catalogue.computeIfAbsent(section, k -> new ArrayList<>()).add(o);
        return o.optLong("id");
    }
    /** Stores a comment by uid on an item as the comment endpoint does; returns it. */
    public synchronized JSONObject addComment(long itemId, String uid, String content) throws Exception {
        return comment(new Req("POST", "comment", Map.of("uid", uid, "eid", String.valueOf(itemId), "content", content), new byte[0])).json
                .getJSONObject("response").getJSONObject("data");
    }
    public synchronized List<JSONObject> catalogue(String section) {
        return new ArrayList<>(catalogue.getOrDefault(section, List.of()));
    }
    synchronized long newId() { return nextId++; }

    // ---- plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String rawQuery = ex.getRequestURI().getRawQuery();
            String route = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
            if (route.endsWith("/") && route.length() > 1) route = route.substring(0, route.length() - 1);
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(rawQuery, params);
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (body.length > 0 && (ctype.contains("x-www-form-urlencoded") || ctype.equals("null")))
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            Req q = new Req(ex.getRequestMethod(), route, params, body);
            synchronized (this) {
                requests.add(q.method + " " + route + (rawQuery == null ? "" : "?" + rawQuery));
                Handler h = path.startsWith(PREFIX) ? find(route) : null;
                try {
                    reply = h == null ? error(404, "not_found", "no such endpoint: " + path) : h.handle(q);
                } catch (ApiError e) {
                    reply = error(e.status, e.code, e.getMessage());
                } catch (Exception e) {
                    reply = error(500, "stand_in_failure", e.toString());
                }
            }
            byte[] out = reply.body();
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } finally {
            ex.close();
        }
    }

    private Handler find(String route) {
        Handler h = routes.get(route);
        for (int i = route.lastIndexOf('/'); h == null && i > 0; i = route.lastIndexOf('/', i - 1))
            h = routes.get(route.substring(0, i + 1) + "*");
        return h;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; } // the app doesn't always encode
    }

    /** The catalogue from the project root, or from a parent of the working directory that has it; none → empty. */
    private static Path findCatalogue() {
        String override = System.getProperty("standin.catalogue");
        if (override != null) return Paths.get(override);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent())
            if (Files.isRegularFile(dir.resolve(CATALOGUE))) return dir.resolve(CATALOGUE);
        return null;
    }

    /** Reads {"users":[..],"goods":[..],...}; "${base}" in the file becomes baseUrl(), so images can be "${base}img/x.png". */
    private synchronized void loadCatalogue(Path file) throws IOException, JSONException {
        if (file == null) return;
        JSONObject root = new JSONObject(Files.readString(file).replace("${base}", baseUrl()));
        for (Iterator<String> it = root.keys(); it.hasNext(); ) {
            String section = it.next();
            JSONArray items = root.optJSONArray(section);
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                if (o == null) continue;
                if (section.equals("users")) addUser(o); else addCatalogue(section, o);
            }
            if (!section.equals("users")) catalogue.computeIfAbsent(section, k -> new ArrayList<>());
        }
    }

    static JSONObject copy(JSONObject o) {
        try { return new JSONObject(o.toString()); } catch (JSONException e) { throw new IllegalArgumentException(e); }
    }

    static JSONObject put(JSONObject o, String key, Object value) {
        try { return o.put(key, value); } catch (JSONException e) { throw new IllegalArgumentException(e); }
    }

    /** A w×h PNG of one RGB colour, written with java.util.zip only. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) { row[1 + 3 * x] = (byte) (rgb >> 16); row[2 + 3 * x] = (byte) (rgb >> 8); row[3 + 3 * x] = (byte) rgb; }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { for (int y = 0; y < h; y++) d.write(row); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[] {(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w); hd.writeInt(h); hd.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(o, "IHDR", ihdr.toByteArray()); chunk(o, "IDAT", z.toByteArray()); chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A looping w×h GIF of two frames, one per colour; its LZW codes stay 3 bits wide (a clear code every two pixels). */
    static byte[] gif(int w, int h, int rgb1, int rgb2) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("GIF89a".getBytes(StandardCharsets.US_ASCII));
        out.write(new byte[] {(byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), (byte) 0x80, 0, 0});
        for (int c : new int[] {rgb1, rgb2}) out.write(new byte[] {(byte) (c >> 16), (byte) (c >> 8), (byte) c});
        out.write(new byte[] {0x21, (byte) 0xff, 11}); out.write("NETSCAPE2.0".getBytes(StandardCharsets.US_ASCII)); out.write(new byte[] {3, 1, 0, 0, 0});
        for (int index = 0; index < 2; index++) {
            out.write(new byte[] {0x21, (byte) 0xf9, 4, 4, 20, 0, 0, 0, 0x2c, 0, 0, 0, 0, (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), 0, 2});
            ByteArrayOutputStream codes = new ByteArrayOutputStream();
            long bits = 0; int nbits = 0;
            for (int p = 0; p <= w * h; p++) {
                int code = p == w * h ? 5 : p % 2 == 0 ? 4 : -1; // clear before every pair, end at the last
                for (int c : code == 5 ? new int[] {5} : code == 4 ? new int[] {4, index} : new int[] {index}) {
                    bits |= (long) c << nbits; nbits += 3;
                    while (nbits >= 8) { codes.write((int) bits & 0xff); bits >>>= 8; nbits -= 8; }
                }
            }
            if (nbits > 0) codes.write((int) bits & 0xff);
            byte[] data = codes.toByteArray();
            for (int i = 0; i < data.length; i += 255) { int n = Math.min(255, data.length - i); out.write(n); out.write(data, i, n); }
            out.write(0);
        }
        out.write(0x3b);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        o.writeInt(data.length); o.write(t); o.write(data); o.writeInt((int) crc.getValue());
    }
}
