/*
 * Holds one comment read from a JSON object, either through the JSON constructor or by filling a
 * blank instance with the static setters, and writes it to a Parcel in a fixed order so it can be
 * passed between Android components.
 */
package com.meltavex.j.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.CommentCreator;
import unnamed.AppLog;

public class XoaComment implements Parcelable {
	private long id;
	private String owner;
	private String content;
	private String ownerId;
	private long time;
	private String pureHtml;
	private String ownerPic;

	/**
	 * Android finds this static field by name when it rebuilds an instance from a Parcel, so it
	 * has to read the fields in exactly the order writeToParcel writes them.
	 */
	public static final Parcelable.Creator CREATOR = new CommentCreator();

	/**
	 * Leaves the strings null and the numbers 0, whereas the JSON constructor stores an empty
	 * string for each missing key.
	 */
	public XoaComment() {
		
	}
	/**
	 * optLong and optString never throw for a missing key; they return 0 or an empty string. A
	 * null json throws a NullPointerException on the first line, which is caught, so every field
	 * keeps its default.
	 */
	public XoaComment(JSONObject json) {
		try {
			id = json.optLong("id");
			owner = json.optString("owner");
			content = json.optString("content");
			time = json.optLong("time");
			pureHtml = json.optString("pureHtml");
			ownerId = json.optString("ownerId");
			ownerPic = json.optString("ownerPic");
		} catch (Exception e) {
			AppLog.error("XoaComment", e.getMessage());
		}
	}

	/**
	 * The static setters take the target comment as their first argument and write the field
	 * directly, with no checks.
	 */
	public static void setId(XoaComment comment, long id) {
		comment.id = id;
	}

	public static void setOwner(XoaComment comment, String owner) {
		comment.owner = owner;
	}

	public static void setTime(XoaComment comment, long time) {
		comment.time = time;
	}

	public static void setContent(XoaComment comment, String content) {
		comment.content = content;
	}

	public static void setOwnerId(XoaComment comment, String ownerId) {
		comment.ownerId = ownerId;
	}

	public static void setPureHtml(XoaComment comment, String pureHtml) {
		comment.pureHtml = pureHtml;
	}

	public static void setOwnerPic(XoaComment comment, String ownerPic) {
		comment.ownerPic = ownerPic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is id, owner, content, time, ownerId, pureHtml, ownerPic, which is not the
		// order the constructor parses in. Any code that reads the Parcel must follow this order.
		dest.writeLong(id);
		dest.writeString(owner);
		dest.writeString(content);
		dest.writeLong(time);
		dest.writeString(ownerId);
		dest.writeString(pureHtml);
		dest.writeString(ownerPic);
	}

	public final long getId() {
		return id;
	}

	public final String getOwner() {
		return owner;
	}

	public final String getOwnerPic() {
		return ownerPic;
	}

	public final String getContent() {
		return content;
	}

	public final String getPureHtml() {
		return pureHtml;
	}

	public final long getTime() {
		return time;
	}
	public final String getOwnerId() {
		return ownerId;
	}
}
