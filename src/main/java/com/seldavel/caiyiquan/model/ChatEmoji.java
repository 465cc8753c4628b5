package com.seldavel.caiyiquan.model;

import lombok.Data;

/**
 * 表情
 */
@Data
public class ChatEmoji {
    /**
     * 表情图片资源ID
     */
    private int Id;
    /**
     * 表情文字，如 [微笑]
     */
    private String Text;
}
