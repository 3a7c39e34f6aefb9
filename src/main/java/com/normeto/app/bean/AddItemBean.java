package com.normeto.app.bean;

/**
 * 添加分享的返回数据。应用只看它是否返回，不读其中的字段。
 */
public class AddItemBean {
}
