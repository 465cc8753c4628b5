/*
 * Empty class that declares no fields or methods of its own.
 */
package com.seldavel.caiyiquan.model;

public class BaseModel {
}
