/*
 * Gson model of a user; because it is Serializable, it can go into an Intent extra as it is.
 */
package com.normeto.app.bean;

import java.io.Serializable;

/**
 * 用户信息，登录或绑定手机后由服务端返回，保存在本地，也放进 Intent 传递。
 */
public class UserDetailBean implements Serializable {
    /**
     * Fields are public and named like the JSON keys, since Gson maps keys to field names by
     * default; the getters read the same fields.
     */
    public String id;
    public String username;
    public String nickname;
    public String icon_url;
    public String desc;
    public int level;
    public int grade;
    public int score;
    public String mobile;
    public String token;

    public String getNickname() {
        return nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getLevel() {
        return level;
    }

    public int getGrade() {
        return grade;
    }

    public int getScore() {
        return score;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
