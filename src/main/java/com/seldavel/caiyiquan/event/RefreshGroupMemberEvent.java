/*
 * Empty event object; receivers react only to its type.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class RefreshGroupMemberEvent {
}
