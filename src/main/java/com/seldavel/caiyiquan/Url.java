/*
 * Builds page addresses by joining NetConfig.H5_URL, a fixed /Wap/ page path and a query string.
 * Parameters go in as given, with no URL encoding, so values containing characters such as & or
 * spaces reach the query unchanged. Each method is independent and stateless.
 */
package com.seldavel.caiyiquan;

import com.jallevel.baselib.net.NetConfig;

public class Url {

    public static String getActivity(String userID, String key) {

        // Parameter order in the query is UserID, then key; a null argument is written as the text
        // null.
        return NetConfig.H5_URL + "/Wap/MActivity.aspx?UserID=" + userID + "&key=" + key;
    }

    // 艺术活动详情
    public static String getOficalActivityDetail(String id, String userId) {
        return NetConfig.H5_URL + "/Wap/MActivityDetail.aspx?id=" + id + "&UserID=" + userId;
    }

    public static String getPersionActivityDetail(String id, String userId) {
        return NetConfig.H5_URL + "/Wap/MMyActivityDetail.aspx?id=" + id + "&UserID=" + userId;
    }

    public static String getMMyArtBlogs(String userID) {

        return NetConfig.H5_URL + "/Wap/MMyArtBlogs.aspx?UserID=" + userID;
    }


    public static String getUserDetail(String userID, String lng, String lat,String CurrentUserID) {

        return NetConfig.H5_URL + "/Wap/MUserDetail.aspx?UserID=" + userID + "&lng=" + lng + "&lat=" + lat + "&CurrentUserID=" + CurrentUserID;
    }


    /**
     * For example, user 12 at lng 1.5 and lat 2.5 gives H5_URL followed by
     * /Wap/MMyFansList.aspx?UserID=12&lng=1.5&lat=2.5.
     */
    public static String getFansList(String userID, String lng, String lat) {

        return NetConfig.H5_URL + "/Wap/MMyFansList.aspx?UserID=" + userID + "&lng=" + lng + "&lat=" + lat;
    }


    public static String getMyConnect(String userID, String lng, String lat) {

        return NetConfig.H5_URL + "/Wap/MMyAssociationList.aspx?UserID=" + userID + "&lng=" + lng + "&lat=" + lat;
    }


    public static String getMyActivity(String userID, String lng, String lat) {

        return  NetConfig.H5_URL + "/Wap/ActivityList.aspx?UserID=" + userID + "&lng=" + lng + "&lat=" + lat;
    }


    public static String aboutus() {

        return NetConfig.H5_URL + "/Wap/AboutUs.aspx";
    }


    /**
     * InstitutionDetails, MAgencyDetail and GovernmentDetail take the same five arguments in the
     * same order and differ only in the page path.
     */
    public static String InstitutionDetails(String UserID,String AuthID, String lng, String lat,String CurrentUserID) {

        return NetConfig.H5_URL + "/Wap/InstitutionDetails.aspx?UserID=" + UserID + "&AuthID=" + AuthID + "&lng=" + lng + "&lat=" + lat + "&CurrentUserID=" + CurrentUserID;
    }


    public static String MAgencyDetail(String UserID,String AuthID, String lng, String lat,String CurrentUserID) {

        return NetConfig.H5_URL + "/Wap/MAgencyDetail.aspx?UserID=" + UserID + "&AuthID=" + AuthID + "&lng=" + lng + "&lat=" + lat + "&CurrentUserID=" + CurrentUserID;
    }


    public static String GovernmentDetail(String UserID,String AuthID, String lng, String lat,String CurrentUserID) {

        return NetConfig.H5_URL + "/Wap/MGovernmentDetails.aspx?UserID=" + UserID + "&AuthID=" + AuthID + "&lng=" + lng + "&lat=" + lat + "&CurrentUserID=" + CurrentUserID;
    }

    /**
     * Same as the three detail builders above, but without AuthID.
     */
    public static String MFamousStyle(String UserID, String lng, String lat,String CurrentUserID) {

        return NetConfig.H5_URL + "/Wap/MFamousStyle.aspx?UserID=" + UserID + "&lng=" + lng + "&lat=" + lat + "&CurrentUserID=" +CurrentUserID;
    }


    // 服务条款
    public static String ServiceProcotol() {

        // No query string is added, so the address is the same on every call.
        return NetConfig.H5_URL + "/Wap/ServiceTerms.aspx" ;
    }


    /**
     * Only the blog id goes into the query, under the name BlogId.
     */
    public static String shareBlogUrl(String blogId){
        return NetConfig.H5_URL +"/Wap/MShareBlogsDetail.aspx?BlogId=" +blogId;
    }

}
