/*
 * Carries followNum, fansNum and dongtaiNum counts as strings, not numbers.
 */
package com.seldavel.caiyiquan.event;

import lombok.Data;

@Data
public class UpdateMineCountEvent {
    private String followNum;

    private String fansNum;

    private String dongtaiNum;

}
