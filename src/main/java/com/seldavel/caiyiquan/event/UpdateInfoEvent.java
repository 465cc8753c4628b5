package com.seldavel.caiyiquan.event;

import lombok.Data;

/**
 * 更新个人信息数据
 */
@Data
public class UpdateInfoEvent {
}
