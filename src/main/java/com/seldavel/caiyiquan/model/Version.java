/*
 * Describes one version entry, with title, description, URL and identifiers, all kept as strings.
 */
package com.seldavel.caiyiquan.model;

import lombok.Data;

@Data
public class Version {

    private String Description;
    private String Title ;
    private String Version ;

    private String Url ;
    private String VersionID ;
    private String VersionName ;
}
