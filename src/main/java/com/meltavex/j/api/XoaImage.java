/*
 * Holds one image's type, width, height and URL, filled from a JSON object or by the static
 * setters, and written to a Parcel as type, width, height and url in that order.
 */
package com.meltavex.j.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.XoaImageCreator;

public class XoaImage implements Parcelable {
	private String type;
	private int width;
	private int height;
	private String url;

	public static final Parcelable.Creator CREATOR = new XoaImageCreator();

	public XoaImage() {
		
	}
	/**
	 * Missing keys give an empty string or 0. A null json is caught, leaving null strings and 0
	 * sizes; this is the result XoaGoods gets for an image entry that is not an object.
	 */
	public XoaImage(JSONObject json) {
		try {
			type = json.optString("type");
			width = json.optInt("width");
			height = json.optInt("height");
			url = json.optString("url");
		} catch (Exception e) {
			AppLog.error("XoaComment", e.getMessage());
		}
	}

	/**
	 * The static setters take the target image first and assign the field with no range check.
	 */
	public static void setWidth(XoaImage image, int width) {
		image.width = width;
	}

	public static void setType(XoaImage image, String type) {
		image.type = type;
	}

	public static void setHeight(XoaImage image, int height) {
		image.height = height;
	}

	public static void setUrl(XoaImage image, String url) {
		image.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any reader of the Parcel must follow this order: string, int, int, string.
		dest.writeString(type);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeString(url);
	}

	public final String getType() {
		return type;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final String getUrl() {
		return url;
	}
}
