/*
 * Gson model of the data part of a thirdLogin answer.
 */
package com.normeto.app.bean;

/**
 * 第三方登录的返回：未绑定手机的用户只有临时 token（tmp_token），已绑定的用户返回 user_info。
 */
public class LoginBean {
    public String tmp_token;
    public UserDetailBean user_info;
}
