package com.meltavex.api.connect.android;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;

import java.util.UUID;

/**
 * Stand-in for the Renren sign-in SDK's password flow, which can't be had here: any account with a
 * password signs in on a background thread, under a user id made from the account name.
 */
public class AsyncRenren {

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
            renren.signIn((param.getUserName().trim().toLowerCase().hashCode() & 0x7fffffffL) + 1, token);
            Bundle values = new Bundle();
            values.putString("access_token", token);
            values.putLong("expires_in", 2592000L);
            values.putString("refresh_token", UUID.randomUUID().toString());
            listener.onComplete(values);
        }).start();
    }
}
