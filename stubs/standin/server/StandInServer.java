/*
 * Stand-in for the app's backend, which can't be had: the API handler (NetConfig.BASE_URL,
 * "api/P.ashx/"), the image upload handler (Api.uploadImg(), "Api/Client/ApiImgService.ashx"),
 * the uploaded pictures (Api.getPic(path)) and the Wap H5 pages that Url.java builds.
 * It runs on the JDK's com.sun.net.httpserver on 127.0.0.1; everything the app adds is kept in
 * memory, operator data (banners, categories, tags, schools, places ...) comes from data.json.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.logging.Logger;

public class StandInServer {

    private static final Logger LOG = Logger.getLogger("standin.server");
    private static final String DATA_FILE = "stubs/standin/server/data.json";
    private static final int PAGE_SIZE = 10;
    private static final int TOP_SIZE = 10;

    private final HttpServer http;
    private final JSONObject data;
    private final Random random = new Random();
    private int lastId;
    // Message of the reply being built (paging info, a flag, a phone number)
    private String message;

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> uploads = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JSONObject> auths = new LinkedHashMap<>();
    private final List<JSONObject> blogs = new ArrayList<>();
    private final List<JSONObject> blogDiscusses = new ArrayList<>();
    private final List<JSONObject> focuses = new ArrayList<>();
    private final List<JSONObject> userMessages = new ArrayList<>();
    private final List<JSONObject> activities = new ArrayList<>();
    private final List<JSONObject> activityDiscusses = new ArrayList<>();
    private final List<JSONObject> jobs = new ArrayList<>();
    private final List<JSONObject> evaluations = new ArrayList<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final Set<String> upVotes = new HashSet<>();
    private final Set<String> activityFocuses = new HashSet<>();

    /** 出错时的回答 */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private StandInServer() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        LOG.info("stand-in server at " + server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** 最近一次发给该手机的短信验证码 (测试用) */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (files.containsKey(path)) {
            send(ex, 200, URLConnection.guessContentTypeFromName(path), files.get(path));
        } else if (path.equals(s(data.getJSONObject("Version"), "Url"))) {
            // 新版本的更新包: data.json 中版本的 Url 所指, 放在 data.json 旁边
            send(ex, 200, "application/vnd.android.package-archive",
                    Files.readAllBytes(Paths.get(DATA_FILE).resolveSibling(path.substring(path.lastIndexOf('/') + 1))));
        } else if (path.startsWith("/Wap/")) {
            String page = path.substring(5).replace(".aspx", "");
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + page + "</title></head><body><h3>"
                    + page + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("ApiImgService.ashx")) {
            reply(ex, () -> upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
        } else if (path.toLowerCase().startsWith("/api/")) {
            reply(ex, () -> api(path, ex.getRequestURI().getRawQuery(), body));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private interface Call {
        Object run();
    }

    private void reply(HttpExchange ex, Call call) throws IOException {
        JSONObject r = new JSONObject(true);
        try {
            message = "成功";
            Object content = call.run();
            r.put("Code", 0);
            r.put("Content", content);
            r.put("Message", message);
        } catch (RuntimeException e) {
            r.put("Code", 1);
            r.put("Message", e instanceof Fail ? e.getMessage() : "服务器错误: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(r).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** JSON 正文 {"FunctionName":..,"QueryData":..}, 或同名字段的表单 */
    private Object api(String path, String query, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JSONObject req = text.startsWith("{") ? JSON.parseObject(text) : form(text);
        if (query != null) req.putAll(form(query));
        Object qd = req.get("QueryData");
        JSONObject q = qd instanceof JSONObject ? (JSONObject) qd : JSON.parseObject(qd == null ? "{}" : qd.toString());
        // 带坐标的查询记下该用户的位置, 用于搜索结果的距离
        JSONObject me = users.get(s(q, "UserID"));
        if (me != null && !s(q, "Lat").isEmpty() && !s(q, "Lng").isEmpty()) {
            me.put("Lat", s(q, "Lat"));
            me.put("Lng", s(q, "Lng"));
        }
        String fn = req.getString("FunctionName");
        if (fn == null) fn = path.substring(path.lastIndexOf('/') + 1);
        return call(fn, q == null ? new JSONObject() : q);
    }

    private static JSONObject form(String text) {
        JSONObject m = new JSONObject();
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** multipart/form-data: 字段 UserID, PictureType, 文件 PhotoData */
    private Object upload(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) throw new Fail("不是文件上传");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the parts can be cut as text and turned back into bytes
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String fileName = null, file = null;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = between(headers, "name=\"");
            String fn = between(headers, "filename=\"");
            if (fn != null) {
                fileName = fn;
                file = value;
            } else if (name != null) {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (file == null) throw new Fail("没有收到文件");
        String id = nextId();
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String url = "/Upload/" + id + ext;
        files.put(url, file.getBytes(StandardCharsets.ISO_8859_1));
        JSONObject u = new JSONObject(true);
        u.put("Id", id);
        u.put("UserID", fields.get("UserID"));
        u.put("PictureURL", url);
        u.put("PictureThumbURL", url);
        u.put("PictureMinURL", url);
        u.put("PictureType", fields.get("PictureType"));
        u.put("FileFormat", ext);
        u.put("CreationDate", now());
        u.put("UpdateDate", now());
        JSONObject user = users.get(fields.get("UserID"));
        if ("Avatar".equalsIgnoreCase(fields.get("PictureType")) && user != null) {
            user.put("PhotoID", url);
            u.put("Avatar", url);
        }
        uploads.put(id, u);
        return u;
    }

    private static String between(String text, String start) {
        int i = text.indexOf(start);
        return i < 0 ? null : text.substring(i + start.length(), text.indexOf('"', i + start.length()));
    }

    // ---------------------------------------------------------------- functions

    private Object call(String fn, JSONObject q) {
        switch (fn) {
            // 账号
            case "GetCheckCode": return checkCode(q);
            case "RegisterUser": return register(q);
            case "LoginUser": return login(q);
            case "LoginUserByThirdParty": return loginByThird(q);
            case "LogoutUser": return null;
            case "ForgetUserPassword": {
                useCode(s(q, "Phone"), s(q, "InvitationCode"));
                byPhone(s(q, "Phone")).put("Password", s(q, "Password"));
                return null;
            }
            case "ChangeUserPassword": {
                JSONObject u = byPhone(s(q, "Phone"));
                if (!s(u, "Password").equals(s(q, "OldPassword"))) throw new Fail("原密码错误");
                u.put("Password", s(q, "Password"));
                return null;
            }
            // 用户资料
            case "GetUserInfoMore": return userView(user(s(q, "UserID")));
            case "UpdateUInfo": return updateInfo(q);
            case "UpdateUserNickName": user(s(q, "UserID")).put("UserNickName", s(q, "NickName")); return null;
            case "UpdateBirthday": user(s(q, "UserID")).put("Birthday", s(q, "Birthday")); return null;
            case "GetMyAvatarList": return avatars(s(q, "UserID"));
            case "RemoveUserAvater": return removeAvatar(q);
            case "GetUserAvatarList": {
                JSONArray list = new JSONArray();
                for (String id : s(q, "UsersIDs").split(",")) {
                    JSONObject u = users.get(id.trim());
                    if (u != null) list.add(pick(u, "UserID", "PhotoID", "UserNickName"));
                }
                return list;
            }
            case "GetUserDetailCount": {
                String id = s(user(s(q, "UserID")), "UserID");
                JSONObject c = new JSONObject(true);
                c.put("FollowCount", "" + count(focuses, f -> s(f, "UID").equals(id)));
                c.put("FriendCount", "" + count(focuses, f -> s(f, "ToUID").equals(id)));
                c.put("DynamicCount", "" + count(blogs, b -> s(b, "UserID").equals(id)));
                return c;
            }
            case "SaveUserAuth": return saveAuth(q);
            case "AddUserEvaluation": {
                user(s(q, "UserID"));
                evaluations.add(record(q, "UserID", "Evaluator", "Evaluation", "Remarks"));
                return null;
            }
            // 关注, 粉丝
            case "AddArtUserFocus": return follow(s(q, "UID"), s(q, "ToUID"));
            case "RemoveUserFocus": unfollow(s(q, "UID"), s(q, "ToUID")); return null;
            case "RemoveUserFans": unfollow(s(q, "touid"), s(q, "UID")); return null;
            case "GetIsFocus": message = isFocus(s(q, "MyUserID"), s(q, "UserID")) ? "1" : "0"; return null;
            case "GetMyFriendList": return friends(s(q, "UserID"));
            case "GetMyFocusList": return page(newest(focuses, f -> s(f, "UID").equals(s(q, "UserID"))), q, this::focusView);
            case "UpdateFocusUserRemark": {
                JSONObject f = first(focuses, x -> s(x, "Id").equals(s(q, "FocusID")));
                if (f == null) throw new Fail("关注记录不存在");
                f.put("ToUserRemark", s(q, "UserRemark"));
                return null;
            }
            // 动态
            case "AddArtBlog": return addBlog(q);
            case "RemoveArtBlog": {
                if (!blogs.removeIf(b -> s(b, "BlogId").equals(s(q, "BlogId")) && s(b, "UserID").equals(s(q, "UserID"))))
                    throw new Fail("动态不存在");
                return null;
            }
            case "GetArtBlogList": {
                String key = s(q, "TypeKey");
                return page(newest(blogs, b -> key.isEmpty() || key.equals("所有") || key.equals(blogCategory(b))), q,
                        b -> blogView(b, s(q, "UserID")));
            }
            case "MyDynamicList": return page(newest(blogs, b -> s(b, "UserID").equals(s(q, "UserID"))), q,
                    b -> blogView(b, s(q, "UserID")));
            case "GetDynamicDetail": {
                JSONArray list = new JSONArray();
                JSONObject b = first(blogs, x -> s(x, "BlogId").equals(s(q, "BlogId")));
                if (b != null) list.add(blogView(b, s(q, "UserID")));
                return list;
            }
            case "SearchArtBlogList": return page(newest(blogs, b -> blogMatches(b, s(q, "Key"))), q, b -> blogView(b, ""));
            case "GetDynamicCount": {
                JSONObject u = user(s(q, "UserID"));
                JSONObject c = pick(u, "UserName", "UserNickName", "PhotoID", "Gender");
                c.put("DynamicSum", "" + count(userMessages, m -> s(m, "UserID").equals(s(u, "UserID")) && s(m, "IsRead").equals("0")));
                return new JSONArray(Collections.singletonList(c));
            }
            case "AddBlogUpVote": return upVote(q, true);
            case "RemoveBlogUpVote": return upVote(q, false);
            case "GetBlogDiscussList": return newest(blogDiscusses, d -> s(d, "ArtBlogID").equals(s(q, "BlogId")), true);
            case "AddBlogDiscuss": return addBlogDiscuss(q);
            // 消息
            case "AddUserDynamic2": {
                user(s(q, "UserID"));
                JSONObject m = record(q, "UserID", "Category", "Type", "Remark", "Operator");
                m.put("IsRead", "0");
                userMessages.add(m);
                return null;
            }
            case "GetUserMessageList": {
                List<JSONObject> mine = newest(userMessages, m -> s(m, "UserID").equals(s(q, "UserID")));
                JSONArray list = page(mine, q, this::messageView);
                for (JSONObject m : mine) m.put("IsRead", "1");
                return list;
            }
            case "GetSysMessageList": return page(list(data.getJSONArray("SysMessages")), q, m -> m);
            case "AddSysFeedback": feedbacks.add(record(q, "UserID", "BackContent")); return null;
            // 活动
            case "AddArtActivity": {
                user(s(q, "UserID"));
                JSONObject a = record(q, "UserID", "ActivityName", "ActivityAddress", "ActivityType", "HostUnit", "PhotoID",
                        "PhotoSID", "EnrollTime", "StartTime", "EndTime", "Remark");
                a.put("ActivityID", a.remove("Id"));
                a.put("CreateTime", a.remove("CreationTime"));
                activities.add(a);
                return a;
            }
            case "TopActivityList": return top(newest(activities, a -> true), this::activityView);
            case "SearchArtActivityList": return page(newest(activities, a -> s(a, "ActivityName").contains(s(q, "Key"))), q,
                    this::activityView);
            case "AddActivity_VoteFocus": {
                activity(s(q, "ActivityID"));
                if (!activityFocuses.add(s(q, "ActivityID") + ":" + s(q, "UserID") + ":" + s(q, "IsVote"))) throw new Fail("已关注");
                return null;
            }
            case "GetActivityDiscussesList": return newest(activityDiscusses, d -> s(d, "ActivityID").equals(s(q, "ActivityId")), true);
            case "AddActivityDiscuss": {
                activity(s(q, "ActivityID"));
                JSONObject d = record(q, "ActivityID", "UID", "ToUID", "DisContent");
                d.put("UserName", name(user(s(q, "UID"))));
                d.put("PhotoID", s(user(s(q, "UID")), "PhotoID"));
                activityDiscusses.add(d);
                return null;
            }
            // 招聘, 应聘
            case "AddZhaoPinInfo": return addJob(q, "招聘");
            case "AddYingPinInfo": return addJob(q, "应聘");
            case "GetZhaoPinInfoList": return page(newest(jobs, j -> s(j, "InfoType").equals("招聘") && jobMatches(j, q)), q, j -> jobView(j, q));
            case "GetYingPinInfoList": return page(newest(jobs, j -> s(j, "InfoType").equals("应聘") && jobMatches(j, q)), q, j -> jobView(j, q));
            case "SearchZhaoPinInfoList": return page(newest(jobs, j -> jobHasKey(j, s(q, "Key"))), q, j -> jobView(j, q));
            case "TopJobsList": return top(newest(jobs, j -> true), j -> jobView(j, q));
            // 用户, 机构搜索
            case "SearchUserList": return page(newestUsers(u -> !isOrg(u) && userMatches(u, q)), q, u -> searchView(u, q));
            case "SearchOrganiList": return page(newestUsers(u -> isOrg(u) && userMatches(u, q)), q, u -> searchView(u, q));
            case "SearchAllList": return page(searchAll(q), q, x -> x);
            case "GetRecommendUserAuthList": return recommend();
            // 运营数据
            case "GetBannerPhotoList": {
                JSONArray list = new JSONArray();
                for (JSONObject b : list(data.getJSONArray("Banners"))) list.add(linked(copy(b), "Link"));
                return list;
            }
            case "GetArtBlogCategory": return data.getJSONArray("BlogCategories");
            case "SelectArtCategoryList": return data.getJSONArray("ArtCategories");
            case "SelectTabsList": return filter(data.getJSONArray("Tabs"), t -> s(t, "CategoryID").equals(s(q, "CategoryID")));
            case "GetJobTabList": return data.getJSONArray("JobTabs");
            case "GetSalaryList": return data.getJSONArray("Salaries");
            case "GetEducationList": return data.getJSONArray("EducationLevels");
            case "GetSysLocationList": return filter(data.getJSONArray("Locations"), l -> s(l, "ParentID").equals(s(q, "ParentID")));
            // 城市: 上级是省 (省的上级为 86) 的地区
            case "SelectCityList": return filter(data.getJSONArray("Locations"), l -> !s(l, "ParentID").equals("86")
                    && s(first(list(data.getJSONArray("Locations")), x -> s(x, "LocationID").equals(s(l, "ParentID"))), "ParentID").equals("86"));
            case "SelectSchoolList": return filter(data.getJSONArray("Schools"), x -> inPlace(x, q));
            case "GetAboutUs": return data.getString("AboutUs");
            case "TermsService": return data.getString("TermsService");
            case "PlatformPhone": message = data.getString("PlatformPhone"); return null;
            case "GetSysVersion": {
                return linked(copy(data.getJSONObject("Version")), "Url");
            }
            default: throw new Fail("未知接口: " + fn);
        }
    }

    // ---------------------------------------------------------------- account

    private Object checkCode(JSONObject q) {
        String phone = s(q, "Phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号码格式不正确");
        boolean known = findPhone(phone) != null;
        if (s(q, "Type").equals("register") && known) throw new Fail("该手机号已注册");
        if (s(q, "Type").equals("forgetpassword") && !known) throw new Fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // The code is only logged and kept for lastCode, so no text message reaches the phone,
        // unlike the app's real backend.
        LOG.info("SMS to " + phone + ": 您的验证码是 " + code);
        message = "验证码已发送";
        return null;
    }

    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
    }

    private Object register(JSONObject q) {
        String phone = s(q, "Phone");
        if (findPhone(phone) != null) throw new Fail("该手机号已注册");
        useCode(phone, s(q, "InvitationCode"));
        JSONObject u = newUser(phone, s(q, "Pwd"));
        u.put("Phone", phone);
        return userView(u);
    }

    private Object login(JSONObject q) {
        JSONObject u = findPhone(s(q, "LoginID"));
        if (u == null || !s(u, "Password").equals(s(q, "Pwd"))) throw new Fail("手机号或密码错误");
        JSONObject v = userView(u);
        v.put("Password", s(u, "Password"));
        return v;
    }

    /** 按 QQ/微博/微信的 id 找到或建立用户; 聊天登录用的密码由服务器生成 */
    private Object loginByThird(JSONObject q) {
        JSONObject u = null;
        for (String key : new String[]{"QQOpenID", "WBUID", "WXOpenID"}) {
            String openId = s(q, key);
            if (!openId.isEmpty() && u == null) u = first(new ArrayList<>(users.values()), x -> s(x, key).equals(openId));
        }
        if (u == null) {
            if (s(q, "QQOpenID").isEmpty() && s(q, "WBUID").isEmpty() && s(q, "WXOpenID").isEmpty()) throw new Fail("缺少第三方账号");
            u = newUser(s(q, "UserName"), Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
            for (String key : new String[]{"QQOpenID", "WBUID", "WXOpenID", "Gender", "UserNickName"}) u.put(key, s(q, key));
            u.put("PhotoID", s(q, "PhotoUrl"));
        }
        JSONObject v = userView(u);
        v.put("Password", s(u, "Password"));
        return v;
    }

    private JSONObject newUser(String userName, String password) {
        JSONObject u = new JSONObject(true);
        u.put("UserID", Integer.valueOf(nextId()));
        u.put("UserName", userName);
        u.put("Password", password);
        u.put("UserNickName", "");
        u.put("PhotoID", "");
        u.put("Gender", "");
        u.put("AuthType", "");
        // 资料项没填时也有, 为空串
        for (String key : new String[]{"Birthday", "School", "Major", "MajorTab", "Expertise", "ArtCategoryName", "UserTabs",
                "Remark", "Author", "ProvinceID", "Province", "CityID", "City", "DistrictID", "District", "Address"}) u.put(key, "");
        u.put("CreationTime", now());
        users.put(s(u, "UserID"), u);
        return u;
    }

    private JSONObject findPhone(String phone) {
        return phone.isEmpty() ? null : first(new ArrayList<>(users.values()), u -> s(u, "Phone").equals(phone));
    }

    private JSONObject byPhone(String phone) {
        JSONObject u = findPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        return u;
    }

    // ---------------------------------------------------------------- profile

    /** 只改传来的字段; 地区和艺术分类的 id 同时换成名称 */
    private Object updateInfo(JSONObject q) {
        JSONObject u = user(s(q, "UserID"));
        for (String key : q.keySet()) {
            if (key.equalsIgnoreCase("UserID")) continue;
            u.put(key, s(q, key));
            if (key.equals("ProvinceID")) u.put("Province", place(s(q, key)));
            if (key.equals("CityID")) u.put("City", place(s(q, key)));
            if (key.equals("DistrictID")) u.put("District", place(s(q, key)));
            if (key.equals("ArtCategory")) {
                JSONObject c = first(list(data.getJSONArray("ArtCategories")), x -> s(x, "CategoryID").equals(s(q, key)));
                u.put("ArtCategoryName", c == null ? "" : s(c, "CategoryName"));
            }
        }
        return null;
    }

    private List<JSONObject> avatars(String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : uploads.values())
            if (s(p, "UserID").equals(userId) && "Avatar".equalsIgnoreCase(s(p, "PictureType"))) list.add(p);
        list.sort((a, b) -> Integer.parseInt(s(a, "Id")) - Integer.parseInt(s(b, "Id")));
        return list;
    }

    /** 删除头像; 删掉的是当前头像时换成剩下最新的一张 */
    private Object removeAvatar(JSONObject q) {
        JSONObject p = uploads.get(s(q, "ID"));
        if (p == null || !s(p, "UserID").equals(s(q, "UserID"))) throw new Fail("图片不存在");
        uploads.remove(s(q, "ID"));
        JSONObject u = user(s(q, "UserID"));
        if (s(u, "PhotoID").equals(s(p, "PictureURL"))) {
            List<JSONObject> rest = avatars(s(q, "UserID"));
            u.put("PhotoID", rest.isEmpty() ? "" : s(rest.get(rest.size() - 1), "PictureURL"));
        }
        return null;
    }

    /** 认证资料; 机构的名称和联系人写进用户资料 */
    private Object saveAuth(JSONObject q) {
        JSONObject u = user(s(q, "UserID"));
        JSONObject a = record(q, "UserID", "Type", "NickName", "RealName", "Phone", "Birthday", "School", "Major", "Specialty",
                "Author", "APhoto1Url", "APhoto2Url", "APhoto3Url", "BPhoto1Url", "BPhoto2Url", "BPhoto3Url", "CPhoto1Url",
                "CPhoto2Url", "CPhoto3Url");
        auths.remove(s(u, "UserID"));
        auths.put(s(u, "UserID"), a);
        u.put("AuthType", s(q, "Type"));
        u.put("Author", s(q, "Author"));
        u.put("RealName", s(q, "RealName"));
        if (isOrg(u)) {
            u.put("OrganiName", s(q, "RealName"));
            u.put("LinkMan", s(q, "NickName"));
            u.put("LinkManPhone", s(q, "Phone"));
        }
        return null;
    }

    private JSONObject user(String id) {
        JSONObject u = users.get(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private JSONObject userView(JSONObject u) {
        JSONObject v = copy(u);
        v.remove("Password");
        String id = s(u, "UserID");
        v.put("AttentionSum", "" + count(focuses, f -> s(f, "UID").equals(id)));
        v.put("FansSum", "" + count(focuses, f -> s(f, "ToUID").equals(id)));
        v.put("MovingSum", "" + count(blogs, b -> s(b, "UserID").equals(id)));
        v.put("Age", age(s(u, "Birthday")));
        return v;
    }

    /** 搜索列表里的用户和机构: 加上评分、认证号和距离 */
    private JSONObject searchView(JSONObject u, JSONObject q) {
        JSONObject v = userView(u);
        int sum = 0, n = 0;
        for (JSONObject e : evaluations) {
            if (s(e, "UserID").equals(s(u, "UserID"))) {
                sum += Integer.parseInt(s(e, "Evaluation").isEmpty() ? "0" : s(e, "Evaluation"));
                n++;
            }
        }
        v.put("Evaluation", n == 0 ? "0" : String.format("%.1f", (double) sum / n));
        JSONObject a = auths.get(s(u, "UserID"));
        v.put("AuthID", a == null ? "" : s(a, "Id"));
        v.put("Distance", distance(u, q));
        return v;
    }

    private boolean userMatches(JSONObject u, JSONObject q) {
        String key = s(q, "Key");
        int maxAge = s(q, "Age").isEmpty() ? -1 : Integer.parseInt(s(q, "Age"));
        String age = age(s(u, "Birthday"));
        return (key.isEmpty() || name(u).contains(key) || s(u, "OrganiName").contains(key) || s(u, "Phone").contains(key))
                && inPlace(u, q) && same(q, "School", u) && same(q, "ArtCategory", u) && same(q, "Gender", u)
                && same(q, "AuthType", u) && s(u, "MajorTab").contains(s(q, "MajorTab"))
                && (maxAge < 0 || (!age.isEmpty() && Integer.parseInt(age) <= maxAge));
    }

    private static boolean isOrg(JSONObject u) {
        return s(u, "AuthType").matches("[3-8]");
    }

    /** 推荐: 已提交认证的用户; 1 美术、2 音乐 (按艺术分类), 3 机构, 4 培训班 */
    private Object recommend() {
        JSONArray list = new JSONArray();
        for (JSONObject a : auths.values()) {
            JSONObject u = users.get(s(a, "UserID"));
            JSONObject r = new JSONObject(true);
            r.put("AuthID", s(a, "Id"));
            r.put("AutoID", s(a, "Id"));
            r.put("Category", s(u, "AuthType").equals("4") ? 4 : isOrg(u) ? 3 : s(u, "ArtCategory").equals("2") ? 2 : 1);
            r.put("CityName", s(u, "City"));
            r.put("NickName", isOrg(u) ? s(u, "OrganiName") : name(u));
            r.put("Phone", s(u, "Phone"));
            r.put("PhotoUrl", s(u, "PhotoID"));
            r.put("RealName", s(u, "RealName"));
            r.put("Sort", list.size() + 1);
            r.put("UserID", s(u, "UserID"));
            r.put("AuthType", s(u, "AuthType"));
            r.put("ArtCategory", s(u, "ArtCategory"));
            r.put("ArtCategoryString", s(u, "ArtCategoryName"));
            r.put("Gender", s(u, "Gender"));
            list.add(r);
        }
        return list;
    }

    // ---------------------------------------------------------------- follows

    private Object follow(String uid, String toUid) {
        user(uid);
        user(toUid);
        if (uid.equals(toUid)) throw new Fail("不能关注自己");
        if (!isFocus(uid, toUid)) {
            JSONObject f = new JSONObject(true);
            f.put("Id", nextId());
            f.put("UID", uid);
            f.put("ToUID", toUid);
            f.put("CreationTime", now());
            focuses.add(f);
        }
        return null;
    }

    private void unfollow(String uid, String toUid) {
        focuses.removeIf(f -> s(f, "UID").equals(uid) && s(f, "ToUID").equals(toUid));
    }

    private boolean isFocus(String uid, String toUid) {
        return first(focuses, f -> s(f, "UID").equals(uid) && s(f, "ToUID").equals(toUid)) != null;
    }

    /** 好友: 互相关注的用户; Id 为我关注对方的记录 (备注在其上), 缩写取显示名 (拼音缩写在此不做) */
    private JSONArray friends(String uid) {
        JSONArray list = new JSONArray();
        for (JSONObject f : newest(focuses, x -> s(x, "UID").equals(uid) && isFocus(s(x, "ToUID"), uid))) {
            JSONObject u = users.get(s(f, "ToUID"));
            JSONObject v = pick(u, "UserID", "UserName", "UserNickName", "Gender", "Phone", "PhotoID", "AuthType");
            v.put("Id", s(f, "Id"));
            v.put("ToUserRemark", s(f, "ToUserRemark"));
            v.put("Suoxie", s(f, "ToUserRemark").isEmpty() ? name(u) : s(f, "ToUserRemark"));
            list.add(v);
        }
        return list;
    }

    private JSONObject focusView(JSONObject f) {
        JSONObject u = users.get(s(f, "ToUID"));
        JSONObject v = pick(u, "UserName", "UserNickName", "Address", "Birthday", "Gender", "Phone");
        v.put("Id", s(f, "Id"));
        v.put("UID", Integer.valueOf(s(f, "UID")));
        v.put("ToUID", Integer.valueOf(s(f, "ToUID")));
        v.put("Avatar", s(u, "PhotoID"));
        v.put("CreationTime", s(f, "CreationTime"));
        v.put("ToUserRemark", s(f, "ToUserRemark"));
        return v;
    }

    // ---------------------------------------------------------------- posts

    private Object addBlog(JSONObject q) {
        user(s(q, "UserID"));
        if (s(q, "Blog").isEmpty() && s(q, "PhotoIds").isEmpty()) throw new Fail("动态内容为空");
        JSONObject b = record(q, "UserID", "TypeID", "CategoryID", "Blog", "Lat", "Lng", "PhotoIds", "Address", "Link");
        b.put("BlogId", b.remove("Id"));
        blogs.add(b);
        return b;
    }

    private String blogCategory(JSONObject b) {
        JSONObject c = first(list(data.getJSONArray("BlogCategories")), x -> s(x, "BlogCategoryID").equals(s(b, "CategoryID")));
        return c == null ? "" : s(c, "CategoryName");
    }

    private boolean blogMatches(JSONObject b, String key) {
        return key.isEmpty() || s(b, "Blog").contains(key) || name(users.get(s(b, "UserID"))).contains(key);
    }

    /** 动态 + 作者资料 + 图片地址 + 计数; IsFocus/ISUpVotes 相对 viewer */
    private JSONObject blogView(JSONObject b, String viewer) {
        JSONObject v = copy(b);
        String id = s(b, "BlogId");
        JSONObject u = users.get(s(b, "UserID"));
        v.putAll(pick(u, "UserName", "UserNickName", "PhotoID", "Gender"));
        v.put("Avatar", s(u, "PhotoID"));
        v.put("PhotoUrl", urls(s(b, "PhotoIds"), "PictureURL"));
        v.put("PhotoMinUrl", urls(s(b, "PhotoIds"), "PictureThumbURL"));
        v.put("UpVoteCount", "" + upVotes.stream().filter(x -> x.startsWith(id + ":")).count());
        v.put("DiscussCount", "" + count(blogDiscusses, d -> s(d, "ArtBlogID").equals(id)));
        v.put("ForwardCount", "0");
        v.put("ISUpVotes", upVotes.contains(id + ":" + viewer) ? "1" : "0");
        v.put("IsFocus", isFocus(viewer, s(b, "UserID")) ? "1" : "0");
        return v;
    }

    private Object upVote(JSONObject q, boolean add) {
        JSONObject b = blog(s(q, "ArtBlogID"));
        String key = s(q, "ArtBlogID") + ":" + s(q, "UserID");
        if (add) {
            user(s(q, "UserID"));
            if (!upVotes.add(key)) throw new Fail("已点赞");
            notifyOwner(b, s(q, "UserID"), "赞了你的动态");
        } else if (!upVotes.remove(key)) {
            throw new Fail("未点赞");
        }
        return null;
    }

    private Object addBlogDiscuss(JSONObject q) {
        JSONObject b = blog(s(q, "ArtBlogID"));
        if (s(q, "DisContent").isEmpty()) throw new Fail("评论内容为空");
        JSONObject d = record(q, "ArtBlogID", "UID", "ToUID", "DisContent");
        d.put("UserName", name(user(s(q, "UID"))));
        d.put("PhotoID", s(user(s(q, "UID")), "PhotoID"));
        d.put("ToUserName", users.containsKey(s(q, "ToUID")) ? name(users.get(s(q, "ToUID"))) : "");
        blogDiscusses.add(d);
        notifyOwner(b, s(q, "UID"), s(q, "DisContent"));
        return null;
    }

    private JSONObject blog(String id) {
        JSONObject b = first(blogs, x -> s(x, "BlogId").equals(id));
        if (b == null) throw new Fail("动态不存在");
        return b;
    }

    /** 别人点赞、评论时给作者一条动态消息 */
    private void notifyOwner(JSONObject b, String operator, String remark) {
        if (operator.equals(s(b, "UserID"))) return;
        JSONObject m = new JSONObject(true);
        m.put("Id", nextId());
        m.put("UserID", s(b, "UserID"));
        m.put("Operator", operator);
        m.put("Remark", remark);
        m.put("BusinessID", s(b, "BlogId"));
        m.put("DynamicID", s(b, "BlogId"));
        m.put("FileData", urls(s(b, "PhotoIds"), "PictureThumbURL").split(",")[0]);
        m.put("CreationTime", now());
        m.put("IsRead", "0");
        userMessages.add(m);
    }

    private JSONObject messageView(JSONObject m) {
        JSONObject v = copy(m);
        v.putAll(pick(users.get(s(m, "Operator")), "UserName", "UserNickName", "PhotoID"));
        v.put("CreateTime", s(m, "CreationTime"));
        return v;
    }

    // ---------------------------------------------------------------- activities, jobs, search

    private JSONObject activityView(JSONObject a) {
        JSONObject v = copy(a);
        v.put("PhotoUrl", urls(s(a, "PhotoID"), "PictureURL"));
        return v;
    }

    private JSONObject activity(String id) {
        JSONObject a = first(activities, x -> s(x, "ActivityID").equals(id));
        if (a == null) throw new Fail("活动不存在");
        return a;
    }

    private Object addJob(JSONObject q, String infoType) {
        user(s(q, "PublishUserId"));
        if (s(q, "Job").isEmpty()) throw new Fail("请填写职位");
        JSONObject j = record(q, "AuthType", "PublishUserId", "Job", "JobTab", "JobDescription", "ProvinceID", "CityID",
                "DistrictID", "Salary", "Education", "JobType", "CompanyPhotos", "Lat", "Lng");
        j.put("InfoType", infoType);
        j.put("CreatedTime", j.remove("CreationTime"));
        j.put("UpdatedTime", s(j, "CreatedTime"));
        jobs.add(j);
        return j;
    }

    private boolean jobMatches(JSONObject j, JSONObject q) {
        JSONObject u = users.get(s(j, "PublishUserId"));
        String age = age(s(u, "Birthday"));
        return inPlace(j, q) && same(q, "JobType", j) && s(j, "Job").contains(s(q, "Job"))
                && same(q, "School", u) && same(q, "Gender", u)
                // 工作筛选按艺术类别的名称（音乐/美术）发来
                && (same(q, "ArtCategory", u) || s(q, "ArtCategory").equals(s(u, "ArtCategoryName")))
                && (s(q, "StartAge").isEmpty() || (!age.isEmpty() && Integer.parseInt(age) >= Integer.parseInt(s(q, "StartAge"))))
                && (s(q, "EndAge").isEmpty() || (!age.isEmpty() && Integer.parseInt(age) <= Integer.parseInt(s(q, "EndAge"))));
    }

    private boolean jobHasKey(JSONObject j, String key) {
        return key.isEmpty() || s(j, "Job").contains(key) || s(j, "JobTab").contains(key) || s(j, "JobDescription").contains(key)
                || name(users.get(s(j, "PublishUserId"))).contains(key);
    }

    private JSONObject jobView(JSONObject j, JSONObject q) {
        JSONObject v = copy(j);
        JSONObject u = users.get(s(j, "PublishUserId"));
        v.put("Province", place(s(j, "ProvinceID")));
        v.put("City", place(s(j, "CityID")));
        v.put("District", place(s(j, "DistrictID")));
        v.put("CompanyPhotosUrl", urls(s(j, "CompanyPhotos"), "PictureURL"));
        v.put("AvatarUrl", s(u, "PhotoID"));
        v.put("UserNickName", isOrg(u) ? s(u, "OrganiName") : name(u));
        v.put("Gender", s(u, "Gender"));
        v.put("Age", age(s(u, "Birthday")));
        v.put("UserTabs", s(j, "JobTab"));
        v.put("Distance", distance(j, q));
        return v;
    }

    /** 综合搜索: 用户、机构、动态、活动、工作, 每条带 ViewType */
    private List<JSONObject> searchAll(JSONObject q) {
        String key = s(q, "Key");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject u : newestUsers(u -> key.isEmpty() || name(u).contains(key) || s(u, "OrganiName").contains(key)))
            all.add(typed(searchView(u, q), isOrg(u) ? "机构" : "用户"));
        for (JSONObject b : newest(blogs, b -> blogMatches(b, key))) all.add(typed(blogView(b, s(q, "UserID")), "动态"));
        for (JSONObject a : newest(activities, a -> s(a, "ActivityName").contains(key))) {
            JSONObject v = activityView(a);
            v.put("PhotoID", s(v, "PhotoUrl"));
            all.add(typed(v, "活动"));
        }
        for (JSONObject j : newest(jobs, j -> jobHasKey(j, key))) {
            JSONObject v = jobView(j, q);
            v.put("CompanyCity", s(v, "City"));
            v.put("CompanyDistrict", s(v, "District"));
            all.add(typed(v, "工作"));
        }
        return all;
    }

    private static JSONObject typed(JSONObject v, String viewType) {
        v.put("ViewType", viewType);
        return v;
    }

    // ---------------------------------------------------------------- helpers

    /** 查询字段, 名称不分大小写; 没有时为 "" */
    private static String s(JSONObject o, String key) {
        if (o == null) return "";
        Object v = o.get(key);
        if (v == null) {
            for (Map.Entry<String, Object> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(key)) v = e.getValue();
        }
        return v == null ? "" : v.toString();
    }

    /** 查询里没有这个条件, 或记录的值与之相同 */
    private static boolean same(JSONObject q, String key, JSONObject record) {
        return s(q, key).isEmpty() || s(q, key).equals(s(record, key));
    }

    private static boolean inPlace(JSONObject record, JSONObject q) {
        return same(q, "ProvinceID", record) && same(q, "CityID", record) && same(q, "DistrictID", record);
    }

    /** 新记录: 取查询里的这些字段, 加上 Id 和创建时间 */
    private JSONObject record(JSONObject q, String... keys) {
        JSONObject r = new JSONObject(true);
        r.put("Id", nextId());
        for (String key : keys) r.put(key, s(q, key));
        r.put("CreationTime", now());
        return r;
    }

    private static JSONObject pick(JSONObject o, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String key : keys) r.put(key, s(o, key));
        return r;
    }

    private static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }

    /** 数据文件里以 "/" 开头的链接换成本服务器上的完整地址 */
    private JSONObject linked(JSONObject o, String key) {
        if (s(o, key).startsWith("/")) o.put(key, baseUrl() + s(o, key).substring(1));
        return o;
    }

    private static String name(JSONObject u) {
        return s(u, "UserNickName").isEmpty() ? s(u, "UserName") : s(u, "UserNickName");
    }

    private String place(String id) {
        JSONObject l = first(list(data.getJSONArray("Locations")), x -> s(x, "LocationID").equals(id));
        return l == null ? "" : s(l, "LocationName");
    }

    /** 上传记录 id 列表 -> 图片地址列表 */
    private String urls(String ids, String key) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            JSONObject p = uploads.get(id.trim());
            if (p != null) sb.append(sb.length() > 0 ? "," : "").append(s(p, key));
        }
        return sb.toString();
    }

    private static String age(String birthday) {
        if (!birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) return "";
        String[] ymd = birthday.split("[- ]");
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(ymd[0]);
        int month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
        if (month < Integer.parseInt(ymd[1]) || (month == Integer.parseInt(ymd[1]) && day < Integer.parseInt(ymd[2]))) age--;
        return "" + age;
    }

    /** 记录与查询坐标的距离 (km), 缺坐标时为 "" */
    private static String distance(JSONObject r, JSONObject q) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(s(r, "Lat"))), lng1 = Math.toRadians(Double.parseDouble(s(r, "Lng")));
            double lat2 = Math.toRadians(Double.parseDouble(s(q, "Lat"))), lng2 = Math.toRadians(Double.parseDouble(s(q, "Lng")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return String.format("%.2f", 2 * 6371 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private String nextId() {
        return "" + (++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date());
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) l.add(array.getJSONObject(i));
        return l;
    }

    private static JSONArray filter(JSONArray array, Predicate<JSONObject> p) {
        JSONArray r = new JSONArray();
        for (JSONObject o : list(array)) if (p.test(o)) r.add(o);
        return r;
    }

    private static JSONObject first(List<JSONObject> l, Predicate<JSONObject> p) {
        for (JSONObject o : l) if (p.test(o)) return o;
        return null;
    }

    private static int count(List<JSONObject> l, Predicate<JSONObject> p) {
        int n = 0;
        for (JSONObject o : l) if (p.test(o)) n++;
        return n;
    }

    /** 符合条件的记录, 最新的在前 */
    private static List<JSONObject> newest(List<JSONObject> l, Predicate<JSONObject> p) {
        List<JSONObject> r = new ArrayList<>();
        for (int i = l.size() - 1; i >= 0; i--) if (p.test(l.get(i))) r.add(l.get(i));
        return r;
    }

    /** 评论列表: 按时间先后 */
    private static List<JSONObject> newest(List<JSONObject> l, Predicate<JSONObject> p, boolean oldestFirst) {
        List<JSONObject> r = newest(l, p);
        if (oldestFirst) Collections.reverse(r);
        return r;
    }

    private List<JSONObject> newestUsers(Predicate<JSONObject> p) {
        return newest(new ArrayList<>(users.values()), p);
    }

    /** 第 CurrentIndex 页 (从 1 起, 每页 PageSize 或 10 条); Message 为 "已取条数|总数" */
    private JSONArray page(List<JSONObject> all, JSONObject q, java.util.function.Function<JSONObject, JSONObject> view) {
        int size = s(q, "PageSize").isEmpty() ? PAGE_SIZE : Integer.parseInt(s(q, "PageSize"));
        int index = s(q, "CurrentIndex").isEmpty() ? 1 : Integer.parseInt(s(q, "CurrentIndex"));
        int from = Math.min(Math.max(index - 1, 0) * size, all.size()), to = Math.min(from + size, all.size());
        JSONArray r = new JSONArray();
        for (JSONObject o : all.subList(from, to)) r.add(view.apply(o));
        message = to + "|" + all.size();
        return r;
    }

    private static JSONArray top(List<JSONObject> all, java.util.function.Function<JSONObject, JSONObject> view) {
        JSONArray r = new JSONArray();
        for (JSONObject o : all.subList(0, Math.min(TOP_SIZE, all.size()))) r.add(view.apply(o));
        return r;
    }
}
