/*
 * Serializable discussion entry for one activity with Lombok accessors, pairing UID with UserName
 * and ToUID with ToUserName.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 活动讨论类
 */
@Data
public class ActivityDiscussItem implements Serializable{
  private String Id;
  private String ActivityID;
  private String UID;
  private String ToUID;
  private String DisContent;
  private String CreationTime;
  private String UserName;
  private String PhotoID;
  private String ToUserName;
}
