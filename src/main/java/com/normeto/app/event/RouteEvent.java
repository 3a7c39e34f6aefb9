/*
 * Event object that only carries the JumpBean passed to its constructor.
 */
package com.normeto.app.event;

import com.normeto.app.bean.JumpBean;

/**
 * 按跳转参数打开页面
 */
public class RouteEvent {
    public JumpBean bean;

    public RouteEvent(JumpBean bean) {
        this.bean = bean;
    }
}
