/*
 * Immutable payload carrying the checked-item count of a cache list.
 */
package com.normeto.app.model.me.event;

/**
 * 缓存列表选中数量变化
 */
public class CacheCheckEvent {
    public final int count;

    public CacheCheckEvent(int count) {
        this.count = count;
    }
}
