/*
 * Retrofit service interface describing the app's HTTP calls. Retrofit turns each method into a
 * request whose address comes from the @Url argument: a relative value is resolved against the
 * base URL set in RetrofitUtil, and an absolute one replaces it. Most methods return an RxJava
 * Observable of RxRetrofitResponse wrapping the typed payload, which is the shape
 * HttpUtil.startRetrofitCall and RxRetrofitCaller take. Callers build each RequestBody themselves,
 * and the two download methods hand back the raw ResponseBody instead of a wrapped payload.
 */
package com.lanvobex.campus.network;

import com.alibaba.fastjson.JSONObject;
import com.lanvobex.campus.bean.CommentBean;
import com.lanvobex.campus.bean.Dynamic;
import com.lanvobex.campus.bean.DynamicDetail;
import com.lanvobex.campus.bean.MyDynamic;
import com.lanvobex.campus.bean.School;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiServer {

    /**
     * Post请求
     *
     * @param url         请求地址
     * @param requestBody 请求参数
     */
    @POST
    Observable<RxRetrofitResponse<String>> doPost(@Url String url, @Body RequestBody requestBody);

    /**
     * Get请求
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    @GET
    Observable<RxRetrofitResponse<String>> doGet(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Sends a single multipart part with no other form fields.
     */
    @Multipart
    @POST
    Observable<RxRetrofitResponse<String>> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * The map entries are added to the URL query string, not to the multipart parts; only the list
     * makes up the multipart body.
     */
    @Multipart
    @POST
    Observable<RxRetrofitResponse<String>> uploadFileText(@Url String url, @QueryMap Map<String, String> params, @Part List<MultipartBody.Part> parts);

    /**
     * 图片上传
     *
     * @param file 图片文件
     */
    @Multipart
    @POST
    Observable<RxRetrofitResponse<String>> uploadImg(@Url String url, @Part List<MultipartBody.Part> file);

    /**
     * 获取大学列表
     */
    @POST
    Observable<RxRetrofitResponse<List<School>>> getSchoolList(@Url String url);

    /**
     * 登录接口
     */
    @POST
    Observable<RxRetrofitResponse<String>> login(@Url String url, @Body RequestBody requestBody);


    /**
     * 动态点赞
     */
    @POST
    Observable<RxRetrofitResponse<JSONObject>> giveDynamic(@Url String url,@Body RequestBody requestBody);

    /**
     * 获取我的动态列表
     */
    @POST
    Observable<RxRetrofitResponse<MyDynamic>> getMyDynamicList(@Url String url,@Body RequestBody requestBody);

    /**
     * 删除我的动态
     */
    @POST
    Observable<RxRetrofitResponse<String>> delMyDynamic(@Url String url,@Body RequestBody requestBody);

    /**
     * 动态列表
     */
    @POST
    Observable<RxRetrofitResponse<Dynamic>> getDynamicList(@Url String url, @Body RequestBody requestBody);

    /**
     * 动态详情
     */
    @POST
    Observable<RxRetrofitResponse<DynamicDetail>> getDynamicDetail(@Url String url,@Body RequestBody requestBody);

    /**
     * 获取动态评论列表
     */
    @POST
    Observable<RxRetrofitResponse<List<CommentBean>>> getDynamicCommentList(@Url String url,@Body RequestBody requestBody);

    /**
     * 添加动态评论
     */
    @POST
    Observable<RxRetrofitResponse<List<CommentBean>>> addDynamicComment(@Url String url, @Body RequestBody requestBody);

    /**
     * 删除动态评论
     */
    @POST
    Observable<RxRetrofitResponse<List<CommentBean>>> delDynamicComment(@Url String url, @Body RequestBody requestBody);

    /**
     * Same shape as delMyDynamic: a caller-built body goes in and a String payload comes back.
     */
    @POST
    Observable<RxRetrofitResponse<String>> addDynamicForward(@Url String url, @Body RequestBody requestBody);

    /**
     * 下载图片
     *
     * @param url 图片地址
     */
    @POST
    @Streaming
    Observable<ResponseBody> downloadPic(@Url String url,@Body RequestBody requestBody);
    @GET
    @Streaming
    Call<ResponseBody> downloadPics(@Url String url);
}
