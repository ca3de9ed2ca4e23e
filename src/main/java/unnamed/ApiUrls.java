/*
 * Builds the server request addresses as plain strings, each method joining a path and query onto
 * the static baseUrl, or onto uploadUrl for the two upload addresses; nothing here sends a
 * request. Many methods put the current user's id in as hostid or uid through PrefStore.getUid.
 * That id comes from the key-value cache PrefStore.initStorage loads, which needs AppGlobals.init
 * first; before then it reads back as an empty string. Some methods pass free-text values through
 * URLEncoder, while every other parameter is appended exactly as the caller gives it.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * 工具类 - 所有url管理
 */

public final class ApiUrls {

    /**
     * Mutable and read on every call, so assigning a new value changes every URL built afterwards;
     * it ends in "/", so paths are appended without a leading slash.
     */
    public static String baseUrl = "http://api.shop-app.example/v2/j/";

    /** The upload address, the photo server's, a setting like baseUrl. */
    public static String uploadUrl = "http://upload.shop-app.example/upload.fcgi";

    /**
     * 用户同步地址
     */
    public static final String getSyncUrl() {
        // With a stored uid of 42 this yields baseUrl + "user/sync?hostid=42"; with nothing
        // stored, "hostid=" is left empty.
        return baseUrl + "user/sync?hostid=" + PrefStore.getUid();
    }

    /**
     * 获取点击url
     */
    public static String getClickUrl(long gid) {
        return baseUrl + "click/url?gid=" + gid;
    }

    /**
     * 获取商品详情
     */
    public static final String getGoodsItemUrl(String gid) {
        return baseUrl + "goods/item?gid=" + gid + "&hostid=" + PrefStore.getUid();
    }

    /**
     * 搜索达人
     */
    public static String getSearchStarUrl(String query, long start) {
        // Only the query is encoded, so "red dress" becomes "q=red+dress"; start is the paging
        // offset and the page size is fixed at 20.
        return baseUrl + "search/star?" +
                "start=" + start + "&" +
                "limit=20&" +
                "q=" + URLEncoder.encode(query) + "&" +
                "hostid=" + PrefStore.getUid();
    }

    /**
     * 获取热组合下的商品列表
     */
    public static final String getGoodsByHotTagUrl(String htid, String gid) {
        // The limit of 30 and the version and cid values of 0 are fixed here and cannot be set by
        // callers.
        return baseUrl + "goodsbyhottag?htid=" + htid + "&limit=30&gid=" + gid + "&version=0&cid=0";
    }

    /**
     * 获取所有分类下的商品列表
     *
     * @param tid sort_type
     */
    public static final String getGoodsUrl(String gid, String cid, long tid) {
        String url = baseUrl + "goods?" + "gid=" + gid + "&cid=" + cid + "&limit=30";
        // The sort parameter is optional: tid 0 or below leaves it out, while tid 3 appends
        // "&tid=3" after the fixed limit of 30.
        if (tid > 0) {
            url += "&tid=" + tid;
        }
        return url;
    }

    /**
     * 获取喜欢列表url
     */
    public static final String getLikesUrl(String uid, String hostid, String index) {

        // Unlike most methods, hostid comes from the caller rather than from PrefStore, and index
        // is passed through as the paging cursor.
        return baseUrl + "likes?" + "uid=" + uid + "&hostid=" + hostid + "&limit=15&index=" + index;
    }

    /**
     * 获取评论url
     */
    public static final String getCommentUrl(String uid, String hostid, String eid, long cid, String content, String type) {
        StringBuilder sb = new StringBuilder();
        // Only content is encoded; uid, hostid, eid, cid and type are appended unchanged.
        sb.append(baseUrl).append("comment?uid=").append(uid + "&hostid=")
                .append(hostid).append("&eid=").append(eid).append("&cid=")
                .append(cid).append("&content=")
                .append(URLEncoder.encode(content)).append("&type=")
                .append(type);

        return sb.toString();
    }

    /**
     * 获取通知
     */
    public static final String getNoticeUrl() {
        // The hostid here is the constant 0 rather than the stored user id.
        return baseUrl + "mnotice?type=2" + "&hostid=" + 0;
    }

    /**
     * 删除小纸条url
     */
    public static String getDeleteMsgUrl(long mid) {

        return baseUrl + "msg/del?mid=" + mid;
    }

    /**
     * 获取大图
     */
    public static final String getPictureItemUrl(String pid) {

        return baseUrl + "pictures/item?pid=" + pid + "&hostid=" + PrefStore.getUid();
    }

    /**
     * 获取关注列表url
     */
    public static final String getFollowsUrl(String uid, String index) {
        // getUserId reads the same "uid" key as getUid, so hostId holds the same value the other
        // methods send as hostid.
        return baseUrl + "/follows?hostId=" + PrefStore.getUserId() + "&uid=" + uid + "&limit=15&index=" + index;
    }

    /**
     * 获取自动采集url
     */
    public static final String getCollectUrl(String id, String content, String type) {
        // Only the content is encoded; type and id go in as passed.
        return baseUrl + "collect?hostid=" + PrefStore.getUid() + "&type=" + type + "&id=" + id + "&content=" + URLEncoder.encode(content);
    }

    /**
     * QQ登录url
     */
    public static final String getQqLoginUrl() {

        StringBuilder sb = new StringBuilder();
        // All three values are read from AppGlobals.prefs at call time, and only the name is
        // encoded; ismale is always false.
        return sb.append(baseUrl).append("login/qq?expiretime=").append(AppGlobals.prefs.getString("qq_expires_in")).append("&accesstoken=")
                .append(AppGlobals.prefs.getString("qq_access_token"))
                .append("&ismale=false&name=").append(URLEncoder.encode(AppGlobals.prefs.getString("qq_name"))).toString();
    }

    /**（吐槽）
     * 最新吐槽地址
     */
    public static final String getFeedsUrl(String feedId) {
        // feedId is the paging cursor, with a fixed page size of 20.
        return baseUrl + "feeds?" + "limit=20&" + "fid=" + feedId + "&" + "hostid=" + PrefStore.getUid();
    }

    /**（搭配）
     * 获取搭配创意
     */
    public static final String getSharesUrl(String uid, String index) {

        return baseUrl + "shares?" + "uid=" + uid +"&hostid=" + PrefStore.getUid() + "&limit=15&index=" + index;
    }

    /**
     * 获取发送纸条url
     */
    public static final String getSendMsgUrl(String content, String to, String type) {
        // Only the message text is encoded; the recipient and type go in unchanged.
        return baseUrl + "msg/send?" + "content=" + URLEncoder.encode(content) + "&to=" + to + "&hostid=" + PrefStore.getUid() + "&type=" + type;
    }

    /**（搜索热词）
     * 获取热词列表
     */
    public static final String getHotWordUrl() {
        return baseUrl + "search/hotword?" + "limit=6";
    }

    /**
     * 获取关注创意url
     */
    public static final String getAlbumFollowUrl(String aid) {
        // Both hostid and uid are the current user, whereas getAlbumUnfollowUrl takes its uid from
        // the caller.
        return baseUrl + "album/follow?" + "aid=" + aid + "&hostid=" + PrefStore.getUid() + "&" + "uid=" + PrefStore.getUid();
    }

    /**
     * 获取取消关注创意url
     */
    public static final String getAlbumUnfollowUrl(String aid, String uid) {
        return baseUrl + "album/unfollow?" + "aid=" + aid + "&hostid=" + PrefStore.getUid() + "&uid=" + uid;
    }

    /**
     * （创意）
     * 获取创意内搭配组合
     */
    public static String getAlbumWallUrl(String aid, String uid, String index) {
        // Pages through an album 30 entries at a time, using index as the cursor.
        return baseUrl + "album/wall?" + "aid=" + aid + "&uid=" + uid + "&hostid=" + PrefStore.getUid() + "&limit=30&index=" + index;
    }

    /**
     * 获取热门达人url
     */
    public static final String getHotStarUrl() {
        return baseUrl + "hotstar?" + "limit=6";
    }

    /**
     * 用户反馈意见
     */
    public static final String getFeedbackUrl(String content) {
        // The content is appended as passed, so any encoding is left to the caller.
        return baseUrl + "feedback?content=" + content;
    }

    /**
     * 获取我的评论url
     */
    public static final String getCommentedUrl(String cid, String limit) {
        // Both uid and hostid are the stored user id; limit is a string the caller chooses.
        return baseUrl + "commented?uid=" + PrefStore.getUid() + "&hostid=" + PrefStore.getUid() + "&cid=" + cid + "&limit=" + limit;
    }

    /**
     * 获取第二级分类
     */
    public static final String getCatSplitUrl() {
      return baseUrl + "cat/split/lv2";
    }

    /**
     * 获取照片上传地址
     */
    public static final String getPhotoUploadUrl(String tick) {

        // uploadid is the current time in milliseconds, so it changes from one call to the next;
        // the upload server is uploadUrl, not baseUrl.
        return uploadUrl + "?" + "pagetype=addphotoguangjieclient" + "&uploadid=" + System.currentTimeMillis() + "&hostid=" + PrefStore.getUid() + "&" + "tick=" + tick;
    }

    /**
     * 点赞
     * cid：被赞对象的id
     * ctype:被赞对象的类型
     */
    public static final String getLikeUrl(String cid, String ctype) {

        // The stored user id is sent as uid, and content is always the literal "like".
        return baseUrl + "like?" + "uid=" + PrefStore.getUid() + "&" + "cid=" + cid + "&" + "ctype=" + ctype + "&content=like";
    }

    /**
     * 获取照片上传的token地址
     */
    public static final String getTokenUploadUrl() {
        // The token is read from the preferences first; TextUtils.isEmpty catches both null and
        // "", and only then is a token taken from RenrenManager. Both branches build the same URL
        // and differ only in where the token comes from.
        String token = AppGlobals.prefs.getString("QQ_get_RenRen_token");
        if (TextUtils.isEmpty(token)) {
            token = RenrenManager.getRenren().getAccessToken();
            StringBuilder sb = new StringBuilder();
            return sb.append(baseUrl).append("token/upload?").append("pagetype=addphotoguangjieclient").append("&" ).append("token=" ).append(
                    URLEncoder.encode(token)).append("&hostid=" ).append(PrefStore.getUid()).append("&uid=").append(PrefStore.getUid()).toString();

        }
        StringBuilder sb = new StringBuilder();
        return sb.append(baseUrl).append("token/upload?").append("pagetype=addphotoguangjieclient").append("&" ).append("token=" ).append(
                URLEncoder.encode(token)).append("&hostid=" ).append( PrefStore.getUid()).append("&uid=" ).append( PrefStore.getUid()).toString();
    }

    /**
     * 获取头像上传地址
     */
    public static final String getHeadUploadUrl(String tick) {

        // Identical to getPhotoUploadUrl except for the pagetype value.
        return uploadUrl + "?" + "pagetype=addheadguangjieclient" + "&uploadid=" + System.currentTimeMillis() + "&hostid=" + PrefStore.getUid() + "&" + "tick=" + tick;
    }

    /**
     * 获取小纸条
     */
    public static final String getMsgUrl(String mid, String uid) {
        return baseUrl + "msg?" + "mid=" + mid + "&hostid=" + PrefStore.getUid() + "&uid=" + uid + "&limit=20";
    }

    /**
     * 获取头像上传的token地址
     */
    public static final String getHeadTokenUploadUrl() {
        // Same fallback as getTokenUploadUrl: use the stored token, else fetch one from
        // RenrenManager, then build the same URL with the head pagetype.
        String token = AppGlobals.prefs.getString("QQ_get_RenRen_token");
        if (TextUtils.isEmpty(token)) {

            token = RenrenManager.getRenren().getAccessToken();
            StringBuilder sb = new StringBuilder();

            return sb.append(baseUrl).append("token/upload?pagetype=addheadguangjieclient&" ).append(
                    "token=").append(URLEncoder.encode(token)).append("&hostid=" ).append( PrefStore.getUid()).append("&uid=" ).append(
                    PrefStore.getUid()).toString();

        }
        StringBuilder sb = new StringBuilder();

        return sb.append(baseUrl).append("token/upload?pagetype=addheadguangjieclient&" ).append(
                "token=").append(URLEncoder.encode(token)).append("&hostid=" ).append(PrefStore.getUid()).append("&uid=" ).append(
                PrefStore.getUid()).toString();
    }

    public static String getProfileUrl(String uid) {
        return baseUrl + "profile?" + "hostId=" + PrefStore.getUid() + "&uid=" + uid;
    }

    /**
     * 发送图片
     */
    public static final String getPictureSendUrl(String content, String pics) {
        // Uses the same pictures/item path as getPictureItemUrl but sends content and pics instead
        // of pid; both are appended unencoded.
        return baseUrl + "pictures/item?" + "hostid=" + PrefStore.getUid() + "&content=" + content + "&pics=" + pics;
    }

    public static final String getHeadPicUrl() {
        // Both hostid and uid are the stored user id, so this always targets the current user.
        return baseUrl + "headpic?" + "hostid=" + PrefStore.getUid() + "&uid=" + PrefStore.getUid();
    }

    /**
     * （关注用户）
     * uid表示被关注用户的id
     */
    public static String getFollowUrl(String uid) {
        // hostid is the current user and uid is the user to follow; getUnfollowUrl below uses the
        // same pair.
        return baseUrl + "follow?" + "hostid=" + PrefStore.getUid() + "&uid=" + uid;
    }

    /**
     * 获取商品评论地址
     */
    public static final String getGoodsCommentsUrl(String gid, String cid) {
        return baseUrl + "comments/goods?limit=15&gid=" + gid + "&cid=" + cid;
    }

    /**
     * 获取焦点图
     */
    public static String getFocusPicUrl() {
        return baseUrl + "focuspic";
    }

    /**
     * (取消关注)
     * 取消关注uid的用户
     */
    public static String getUnfollowUrl(String uid) {
        return baseUrl + "unfollow?" + "hostid=" + PrefStore.getUid() + "&uid=" + uid;
    }

    /**
     * 获取图片评论地址
     */
    public static final String getPictureCommentsUrl(String pid, String cid) {
        return baseUrl + "comments/picture?limit=15&pid=" + pid + "&cid=" + cid;
    }

    /**
     * 获取应用列表
     */
    public static String getAppsUrl() {
        return baseUrl + "apps?hostid=" + PrefStore.getUid();
    }

    /**
     * 搜索商品
     */
    public static String getSearchGoodsUrl(String query,String index) {
        StringBuilder sb = new StringBuilder();
        // Unlike getSearchStarUrl, the query is appended without encoding, and index is sent as
        // start with a fixed limit of 30.
        return sb.append(baseUrl).append("search/goods?").append("q=").append(query).append("&").append("start=").append(index).append("&").append("limit=30").toString();
    }

    /**
     * 获取热组合
     */
    public static String getHotTagUrl() {
        return baseUrl + "hottag";
    }

    /**
     * 获取创意列表
     */
    public static String getAlbumUrl(String uid,String index) {
        // The limit of 1000 asks for the whole album list in one request, with index as the
        // cursor.
        return baseUrl + "album?limit=1000&uid=" + uid + "&hostid=" + PrefStore.getUid() + "&index=" +index;
    }

}
