/*
 * Holds one detail-list row: its type and its data; updateData replaces the data while the type
 * stays the same.
 */
package com.normeto.app.model.videodetail.entity;

/**
 * 详情列表的一行：类型和数据
 */
public class ItemData {
    public int type;
    private Object data;

    public ItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void updateData(Object data) {
        this.data = data;
    }
}
