/*
 * Serializable holder for one organization search result with Lombok-generated members, where only
 * the evaluation getter is written by hand to substitute a default.
 */
package com.seldavel.caiyiquan.model;

import com.jallevel.baselib.utils.StringUtil;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class SearchOrgItem implements Serializable {

    private String Rownum;
    private String UserID;
    private String PhotoID;
    private String OrganiName;
    private String AuthID;
    private String AuthType;
    private String Evaluation;
    private String Address;
    private String Phone;
    private String AuthStatus;
    private String UserTabs;
    private String Distance;

    // An empty evaluation is shown as "0"
    public String getEvaluation() {
        // Because this getter is written here, Lombok does not generate one for Evaluation; a
        // non-empty value such as "4.5" is returned unchanged, and the stored field keeps its raw
        // value.
        return StringUtil.isEmpty(Evaluation) ? "0" : Evaluation;
    }
}
