/*
 * Holds the sign-in name and password; nothing here reads the keys set below.
 */
package com.meltavex.api.connect.android;

/**
 * Stand-in for the Renren sign-in SDK's password-flow parameters, which can't be had here.
 */
public class PasswordFlowRequestParam {

    private final String userName;
    private final String password;
    private String apiKey;
    private String secretKey;

    public PasswordFlowRequestParam(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
