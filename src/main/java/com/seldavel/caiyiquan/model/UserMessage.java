/*
 * Carries one user message entry as strings, with accessors, equals, hashCode and toString
 * generated by Lombok's @Data.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

@Data
public class UserMessage {

    /**
     * Unlike the capitalised fields, this one yields accessors named getRownum and setRownum.
     */
    private String rownum ;
    private String UserName ;
    private String UserNickName ;
    private String PhotoID ;
    private String DynamicID ;
    private String UserID ;
    private String Category ;
    private String Type ;
    private String Remark ;
    private String FileData ;
    private String CreateTime ;
    private String BusinessID ;
    private String Operator ;
    private String IsRead ;
}
