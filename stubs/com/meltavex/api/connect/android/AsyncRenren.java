package com.meltavex.api.connect.android;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Renren sign-in SDK's password flow, which can't be had here: any account with a
 * password signs in on a background thread, under a user id made from the account name.
 */
public class AsyncRenren {

    /** The sign-in service's users, as its server knows them: the account name of each user id signed in. */
    public static final Map<Long, String> accounts = new ConcurrentHashMap<>();

    private final Renren renren;

    public AsyncRenren(Renren renren) {
        this.renren = renren;
    }

    public void authorize(final PasswordFlowRequestParam param, final RenrenAuthListener listener) {
        new Thread(() -> {
            if (param.getUserName().trim().length() == 0 || param.getPassword().length() == 0) {
                listener.onRenrenAuthError(new RenrenAuthError("invalid_grant", "account and password are required"));
                return;
            }
            String token = UUID.randomUUID().toString();
            long uid = (param.getUserName().trim().toLowerCase().hashCode() & 0x7fffffffL) + 1;
            accounts.put(uid, param.getUserName().trim());
            renren.signIn(uid, token);
            Bundle values = new Bundle();
            values.putString("access_token", token);
            values.putLong("expires_in", 2592000L);
            values.putString("refresh_token", UUID.randomUUID().toString());
            listener.onComplete(values);
        }).start();
    }
}
