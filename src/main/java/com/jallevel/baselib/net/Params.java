package com.jallevel.baselib.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface Params {

    /**
     * 格式化表单参数
     *
     * @param url   接口地址
     * @param part1 表单部分
     * @param part2 表单部分
     * @param part3 表单部分
     * @return 请求Call
     */
    @Multipart
    @POST
    Call<ResponseBody> params(@Url String url, @Part MultipartBody.Part part1,
                              @Part MultipartBody.Part part2,
                              @Part MultipartBody.Part part3);

    /**
     * 格式化表单参数
     *
     * @param url    接口地址
     * @param stringMap 参数key键值对
     * @return 请求Call
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> params(@Url String url, @FieldMap Map<String, String> stringMap);

    /**
     * Plain GET to the given address with no extra parameters.
     */
    @GET
    Call<ResponseBody> params(@Url String url);

    /**
     * POST with a ready-made body whose content type comes from that RequestBody.
     */
    @POST
    Call<ResponseBody> params(@Url String url,@Body RequestBody body);


}
