/*
 * Lombok data holder pairing a user's name, nickname, photo and gender with a count held as a
 * String.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

/**
 * Description: 动态统计
 */

@Data
public class DynamicCount {
    private String UserName;

    private String UserNickName;
    private String PhotoID;
    private String Gender;
    private String DynamicSum;
}
