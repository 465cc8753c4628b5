/*
 * Serializable Lombok data holder for an activity record, with every field kept as a String.
 */
package com.seldavel.caiyiquan.model;

import com.jallevel.baselib.utils.StringUtil;

import java.io.Serializable;

import lombok.Data;

/**
 * Description: 活动相关
 */

@Data
public class CActivity implements Serializable{
    private String ActivityID;

    private String ActivityName;
    private String ActivityAddress;
    private String Status;

    private String StartTime;
    private String CreateTime;
    private String PhotoUrl;
    private String UserID;

    private String ActivityType;

    /**
     * Replaces Lombok's generated getter: when StringUtil.isEmpty reports the stored type empty,
     * "0" is returned instead, while the field itself keeps its value.
     */
    public String getActivityType() {
        return StringUtil.isEmpty(ActivityType)?"0":ActivityType;
    }
}
