/*
 * Serializable holder for one news search result, storing each field as an unparsed String with
 * Lombok-generated accessors, equals, hashCode, toString and an empty constructor.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SearchNewsItem implements Serializable {

    private String rownum;
    private String BlogId;
    private String Blog;
    private String TypeID;
    private String CategoryID;
    private String CreationTime;
    private String UserName;
    private String UserNickName;
    private String PhotoID;
    private String Gender;


}
