/*
 * Carries a tap in a comment row: the tapped part as an action code, the row's position and its
 * comment.
 */
package com.normeto.app.model.videodetail.event;

import com.normeto.app.model.videodetail.entity.CommentData;

/**
 * 评论点击事件。action: 0 头像 1 点赞 2 举报 3 更多评论 4 评论本身
 */
public class CommentClickEvent {
    public int action;
    public int position;
    public CommentData data;

    public CommentClickEvent(int action, int position, CommentData data) {
        this.action = action;
        this.position = position;
        this.data = data;
    }
}
