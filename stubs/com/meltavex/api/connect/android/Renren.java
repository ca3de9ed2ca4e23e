package com.meltavex.api.connect.android;

import android.content.Context;

/**
 * Stand-in for the Renren sign-in SDK's session, which can't be had here: it holds the user and
 * token that the stand-in AsyncRenren signed in, with the members that the app calls.
 */
public class Renren {

    private long currentUid;
    private String accessToken;

    public Renren(Context context) {
    }

    public long getCurrentUid() {
        return currentUid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    void signIn(long uid, String token) {
        currentUid = uid;
        accessToken = token;
    }

    public void logout(Context context) {
        currentUid = 0;
        accessToken = null;
    }
}
