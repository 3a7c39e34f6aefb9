package com.normeto.app.model.me.event;

/**
 * 缓存列表已空，退出编辑模式
 */
public class ExitEditModeEvent {
}
