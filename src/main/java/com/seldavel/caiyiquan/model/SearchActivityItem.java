/*
 * Plain data holder for one activity search result: every field is a String, and Lombok generates
 * the accessors, equals, hashCode, toString and an empty constructor.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SearchActivityItem {

    private String ActivityID;
    private String ActivityName;
    private String ActivityAddress;
    private String ActivityType;
    private String HostUnit;
    private String PhotoID;
    private String PhotoSID;
    private String Status;
    /**
     * Times are kept as raw strings; nothing here parses or validates them.
     */
    private String EnrollTime;
    private String StartTime;
    private String EndTime;
    private String TopTime;
    private String Remark;
    private String CreateTime;
    private String PhotoUrl;

}
