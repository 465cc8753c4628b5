/*
 * Serializable wrapper for a list of ID strings, with Lombok accessors.
 */
package com.seldavel.caiyiquan.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @的用户
 */
@Data
public class AiTeFriend implements Serializable{
    private List<String> idList;
}
