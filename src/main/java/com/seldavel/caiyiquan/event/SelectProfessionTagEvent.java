/*
 * Wraps one TabItem; Lombok generates its getter, setter, equals and hashCode.
 */
package com.seldavel.caiyiquan.event;

import com.seldavel.caiyiquan.model.TabItem;

import lombok.Data;

@Data
public class SelectProfessionTagEvent {
    private TabItem tabItem;
}
