package com.seldavel.caiyiquan.event;

/**
 * 招聘详情页更新数据
 */
public class WebviewReloadEvent {
}
