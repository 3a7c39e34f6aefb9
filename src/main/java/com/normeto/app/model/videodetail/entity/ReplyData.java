/*
 * Read-only holder of one reply's nickname and text; no setter writes either field.
 */
package com.normeto.app.model.videodetail.entity;

/**
 * 评论下的一条回复
 */
public class ReplyData {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
