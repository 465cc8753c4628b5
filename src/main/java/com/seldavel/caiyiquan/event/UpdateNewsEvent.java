package com.seldavel.caiyiquan.event;

import java.io.Serializable;

/**
 * 更新头条列表
 */
public class UpdateNewsEvent implements Serializable {
}
