/*
 * Carries the id and display name of a tapped tag to subscribers.
 */
package com.normeto.app.model.videodetail.event;

/**
 * 标签点击事件
 */
public class LabelClickEvent {
    public String id;
    public String name;

    public LabelClickEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
