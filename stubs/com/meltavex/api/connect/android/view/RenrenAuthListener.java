package com.meltavex.api.connect.android.view;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;

/**
 * Stand-in for the Renren sign-in SDK's listener, which can't be had here: the SDK calls one of
 * these when an authorization ends.
 */
public interface RenrenAuthListener {

    void onComplete(Bundle values);

    void onRenrenAuthError(RenrenAuthError renrenAuthError);

    void onCancelLogin();

    void onCancelAuth(Bundle values);
}
