/*
 * Immutable holder for an account id, token and mobile, built from a login response or from stored
 * preferences; MyApplication hands out one with empty strings when no one is logged in.
 */
package com.zaldavia.huajiao.account.model;

/**
 * 登录用户：账号id、token 和手机号
 */
public class User {
    private String accountId;
    private String token;
    private String mobile;

    public User(String accountId, String token, String mobile) {
        this.accountId = accountId;
        this.token = token;
        this.mobile = mobile;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
