/*
 * Lombok-generated data holder for a banner entry; every field, including times, sort order and
 * status, is stored as a String.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

@Data
public class Banner {
    private String AutoID;

    private String CreatedTime;
    private String Link;
    private String Name;
    private String PhotoUrl;
    private String Remark;
    private String Sort;

    private String Status;

    private String UpdatedTime;
}
