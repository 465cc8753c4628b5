/*
 * Holds string constants plus two small path helpers. The constants are compile-time constants, so
 * Java copies their values into every class that reads them, and changing one means recompiling
 * those classes too. getPic joins NetConfig.PIC_URL with a path, while uploadImg returns a
 * relative path with no host.
 */
package com.seldavel.caiyiquan;

import com.jallevel.baselib.net.NetConfig;

public class Api {
    /**
     * Each value here equals its field name, and that holds for every constant in the class except
     * AddUserDynamic and GET_CHECK_CODE; keep both in mind when searching for a value by its field
     * name.
     */
    public static final String GetSysMessageList = "GetSysMessageList";//系统消息
    public static final String AddSysFeedback = "AddSysFeedback"; //系统使用反馈

    /**
     * Constants are grouped only by blank lines and comments, and their order within the class has
     * no effect on any value.
     */
    public static final String GetUserMessageList = "GetUserMessageList";
    public static final String GetYingPinInfoList = "GetYingPinInfoList";
    public static final String GetZhaoPinInfoList = "GetZhaoPinInfoList";
    public static final String AddYingPinInfo = "AddYingPinInfo";
    public static final String AddZhaoPinInfo = "AddZhaoPinInfo";
    public static final String SearchZhaoPinInfoList = "SearchZhaoPinInfoList";

    public static final String RemoveUserFans = "RemoveUserFans"; //删除粉丝
    public static final String UpdateFocusUserRemark = "UpdateFocusUserRemark";
    public static final String AddArtUserFocus = "AddArtUserFocus"; //关注用户
    public static final String RemoveUserFocus = "RemoveUserFocus"; //取关用户
    public static final String SearchUserList = "SearchUserList";
    public static final String TopActivityList = "TopActivityList";
    public static final String TopJobsList = "TopJobsList";
    public static final String GetBannerPhotoList = "GetBannerPhotoList";
    public static final String GetEducationList = "GetEducationList";
    public static final String GetJobTabList = "GetJobTabList";
    public static final String GetSalaryList = "GetSalaryList";
    public static final String SelectTabsList = "SelectTabsList";
    public static final String MyDynamicList = "MyDynamicList";
    public static final String UpdateUserNickName = "UpdateUserNickName";
    public static final String GetDynamicCount = "GetDynamicCount";
    public static final String GetDynamicDetail = "GetDynamicDetail";
    public static final String SelectSchoolList = "SelectSchoolList";
    public static final String SelectArtCategoryList = "SelectArtCategoryList";

    public static final String SelectCityList = "SelectCityList";

    public static final String SearchAllList = "SearchAllList";
    public static final String SearchArtBlogList = "SearchArtBlogList";

    public static final String GetArtBlogCategory = "GetArtBlogCategory";
    public static final String LogoutUser = "LogoutUser";
    public static final String SearchArtActivityList = "SearchArtActivityList";
    public static final String SearchOrganiList = "SearchOrganiList";
    //userMore
    public static final String GetUserInfoMore = "GetUserInfoMore";

    public static final String GetUserAvatarList = "GetUserAvatarList";

    public static final String GetMyAvatarList = "GetMyAvatarList";

    //个人中心
    public static final String GetUserDetailCount = "GetUserDetailCount";

    //个人Dynamic
    public static final String UpdateBirthday = "UpdateBirthday";
    /**
     * The field name drops the trailing 2 of its value, so code reading Api.AddUserDynamic sends
     * or compares the string AddUserDynamic2.
     */
    public static final String AddUserDynamic = "AddUserDynamic2";

    //微博收藏
    public static final String AddArtBlog = "AddArtBlog";
    public static final String RemoveArtBlog = "RemoveArtBlog";

    public static final String GetRecommendUserAuthList = "GetRecommendUserAuthList";
    public static final String RemoveUserAvater = "RemoveUserAvater";
    public static final String SaveUserAuth = "SaveUserAuth";


    public static final String ChangeUserPassword = "ChangeUserPassword";

    public static final String UpdateUInfo = "UpdateUInfo";
    public static final String AddUserEvaluation = "AddUserEvaluation";//评分

    public static final String GetActivityList = "GetActivityList";

    public static final String GetMoreUserList = "GetMoreUserList";
    public static final String PlatformPhone = "PlatformPhone";
    public static final String TermsService = "TermsService";
    public static final String GetSysVersion = "GetSysVersion";
    public static final String GetMyFocusList = "GetMyFocusList";
    public static final String GetMyFriendList = "GetMyFriendList";

    public static final String GetIsFocus = "GetIsFocus";
    /**
     * The underscore is part of the value, which matches the field name exactly.
     */
    public static final String AddActivity_VoteFocus = "AddActivity_VoteFocus";
    public static final String GetActivityDiscussesList = "GetActivityDiscussesList";
    public static final String AddActivityDiscuss = "AddActivityDiscuss";
    public static final String AddArtActivity = "AddArtActivity";
    //博客
    public static final String AddBlogDiscuss = "AddBlogDiscuss";
    public static final String GetBlogDiscussList = "GetBlogDiscussList";

    public static final String AddBlogForward = "AddBlogForward";

    public static final String AddBlogUpVote = "AddBlogUpVote";
    public static final String RemoveBlogUpVote = "RemoveBlogUpVote";

    //授权
    public static final String GetMoreAuthList = "GetMoreAuthList";
    public static final String GetSysLocationList = "GetSysLocationList";
    public static final String GetAboutUs = "GetAboutUs";


    public static final String SaveCoordinate = "SaveCoordinate";

    public static final String RegisterUser = "RegisterUser";
    public static final String ForgetUserPassword = "ForgetUserPassword";
    /**
     * Unlike its neighbours, the name is upper snake case while the value is the camel-case
     * GetCheckCode, so the two differ.
     */
    public static final String GET_CHECK_CODE = "GetCheckCode";

    public static final String LoginUser = "LoginUser";
    public static final String LoginUserByThirdParty = "LoginUserByThirdParty";


    /**
     * Plain string concatenation with no separator added: a base of X and a path of a.jpg give
     * Xa.jpg, so any slash has to come from PIC_URL or the path, and a null path becomes the text
     * null.
     */
    public static String getPic(String path) {
        return NetConfig.PIC_URL + path;
    }

    /**
     * Declared as a method yet returns a fixed literal; the result is relative, with no leading
     * slash or host, so the caller joins it to a base address.
     */
    public static final String uploadImg() {
        return "Api/Client/ApiImgService.ashx";
    }


}
