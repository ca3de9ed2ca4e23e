/*
 * Represents one shared item read from a JSON object: its title, owner, text, like and comment
 * counts, picture size, price and album data, plus lists of XoaImage and XoaComment built from its
 * "images" and "comments" arrays. The constructor keeps the whole source object as a string.
 * writeToParcel writes only that string, so a Parcel carries the raw JSON and none of the separate
 * fields. setLikeCount, setCommentCount and like change only the fields, and the stored string
 * stays as it was parsed.
 */
package com.meltavex.j.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.GoodsCreator;

public class XoaGoods implements Parcelable {
	/**
	 * Text of the source object, kept as parsed. It is the only state written to a Parcel and the
	 * value returned by getJson.
	 */
	private String json;
	private String name;					// 标题
	private int type;						// 类型
	private long id;						// 分享id
	private String owner;					// 分享者姓名
	private String content;					// 分享内容
	private long time;						// 分享时间
	private String link;					// 链接
	private boolean liked;					// 是否赞过
	private String pureHtml;
	private int likeCount;					// 赞数
	private int commentCount;				// 评论数
	private String ownerId;					// 分享者uid
	private String ownerPic;				// 分享者头像
	private String picUrl;					// 图片url
	private int picWidth;					// 图片宽度
	private int picHeight;					// 图片高度
	private String price;					// 商品价格
	private String fromAlbum;				// 来自相册id
	private String albumName;				// 来自相册名
	private String albumOwner;				// 相册归属者
	/**
	 * Raw lists holding XoaImage and XoaComment objects. The JSON constructor sets each to an
	 * empty list when its key is absent, but both stay null after the no-argument constructor.
	 */
	private List images;
	private List comments;

	public static final Parcelable.Creator CREATOR = new GoodsCreator();

	public XoaGoods() {
	}
	/**
	 * The opt getters return defaults instead of throwing: an empty string, 0 or false. Type and
	 * commentCount state their default of 0 explicitly, which gives the same result.
	 */
	public XoaGoods(JSONObject json) {
		try {
			this.json = json.toString();
			this.name = json.optString("name");
			this.type = json.optInt("type", 0);
			this.id = json.optLong("id");
			this.owner = json.optString("owner");
			this.content = json.optString("content");
			this.time = json.optLong("time");
			this.link = json.optString("link");
			// The flag is read from the key "isLike", not "liked".
			this.liked = json.optBoolean("isLike");
			this.pureHtml = json.optString("pureHtml");
			this.likeCount = json.optInt("likeCount");
			this.ownerId = json.optString("ownerId");
			this.ownerPic = json.optString("ownerPic");
			this.commentCount = json.optInt("commentCount", 0);
			this.picUrl = json.optString("picUrl");
			this.picHeight = json.optInt("picHeight");
			this.picWidth = json.optInt("picWidth");
			this.price = json.optString("price");
			this.fromAlbum = json.optString("fromAlbum");
			this.albumName = json.optString("albumName");
			this.albumOwner = json.optString("albumOwner");
			// optJSONArray returns null when the key is missing or is not an array. In that case
			// an empty list is stored, so callers of a parsed object get an empty list rather than
			// null.
			JSONArray images = json.optJSONArray("images");
			if (images != null) {
				int length = images.length();
				JSONObject image;
				// The list is sized to the array length up front, and add(i, ...) with i running
				// from 0 upward is the same as appending.
				this.images = new ArrayList(length);
				for (int i = 0; i < length; i++) {
					// optJSONObject returns null for an element that is not an object. new
					// XoaImage(null) catches the resulting NullPointerException, so the list still
					// gets an entry at that index whose fields are null and 0.
					image = images.optJSONObject(i);
					this.images.add(i, new XoaImage(image));
				}
			} else {
				this.images = new ArrayList();
			}
			JSONArray comments = json.optJSONArray("comments");
			if (comments != null) {
				int length = comments.length();
				JSONObject comment;
				this.comments = new ArrayList(length);
				for (int i = 0; i < length; i++) {
					comment = comments.optJSONObject(i);
					// Same as the images loop: an element that is not an object becomes a comment
					// with default fields, so the list length always equals the array length.
					this.comments.add(i, new XoaComment(comment));
				}
			} else {
				this.comments = new ArrayList();
			}
		} catch (Exception e) {
			// If parsing stops partway, the fields assigned before the failure keep their values
			// and the rest stay at their defaults. A null json fails at once on toString, so
			// nothing is set.
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the raw JSON string goes into the Parcel, so whatever reads it back has to parse it
		// again to rebuild the fields.
		dest.writeString(this.json);
	}

	public final long getId() {
		return id;
	}

	/**
	 * Updates the in-memory count only; the json string and therefore the parcelled form still
	 * hold the parsed value.
	 */
	public final void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public final String getName() {
		return name;
	}

	public final void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public final String getPureHtml() {
		return pureHtml;
	}

	public final int getLikeCount() {
		return likeCount;
	}

	public final String getOwnerId() {
		return ownerId;
	}

	public final String getOwner() {
		return owner;
	}

	public final String getOwnerPic() {
		return ownerPic;
	}

	public final String getLink() {
		return link;
	}

	public final int getCommentCount() {
		return commentCount;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final int getPicHeight() {
		return picHeight;
	}

	public final int getPicWidth() {
		return picWidth;
	}

	public final String getPrice() {
		return price;
	}

	public final long getTime() {
		return time;
	}

	public final boolean isLiked() {
		return liked;
	}
	/**
	 * Sets the flag only. likeCount is left alone, so a caller that shows the count has to raise
	 * it separately through setLikeCount.
	 */
	public final void like() {
		this.liked = true;
	}

	public final List getImages() {
		return images;
	}

	public final List getComments() {
		return comments;
	}

	public final int getType() {
		return type;
	}
	
	public final String getFromAlbum() {
		return fromAlbum;
	}
	
	public final String getAlbumName() {
		return albumName;
	}
	
	public final String getJson() {
		return json;
	}
}
