/*
 * Declares the app's HTTP API for Retrofit. Each method maps one endpoint path, resolved against
 * the base URL of the Retrofit instance that builds it, and sends its arguments as form-encoded
 * fields. Most methods return an RxJava Observable wrapping a ResultTBean whose type argument is
 * the parsed payload. The building Retrofit therefore needs an RxJava2 call adapter and a
 * converter that can produce ResultTBean, and nothing is sent until the Observable is subscribed.
 * The interface holds no state, and the one synchronous Call downloads from a URL given per call.
 */
package cn.mivarex.jkom.retrofit;

import cn.mivarex.jkom.entity.Article;
import cn.mivarex.jkom.entity.BalanceRecord;
import cn.mivarex.jkom.entity.BodyRecord;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.EcgRecord;
import cn.mivarex.jkom.entity.HomeData;
import cn.mivarex.jkom.entity.OtherLoginBindInfo;
import cn.mivarex.jkom.entity.ShareID;
import cn.mivarex.jkom.entity.SingleRecord;
import cn.mivarex.jkom.entity.TrendData;
import cn.mivarex.jkom.entity.TrendModule;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.entity.VersionUpdate;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PostRequest_Interface {
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResultTBean<UserInfo>> login(@Field("mobilePhone") String mobilePhone, @Field("password") String password);

    /**
     * ResultTBean is used here without a type argument, so the converter is given no payload type
     * for this reply.
     */
    @FormUrlEncoded
    @POST("user/checkPhoneRegister")
    Observable<ResultTBean> checkRegister(@Field("mobilePhone") String mobilePhone);

    @FormUrlEncoded
    @POST("user/register")
    Observable<ResultTBean<UserInfo>> register(@Field("mobilePhone") String mobilePhone, @Field("password") String password);

    @FormUrlEncoded
    @POST("validatecode/checkout_mob")
    Observable<ResultTBean<UserInfo>> findId(@Field("mobilePhone") String mobilePhone);

    @FormUrlEncoded
    @POST("user/change_password")
    Observable<ResultTBean> updatePwd(@Field("userId") int userid, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("user/findLoginPassword")
    Observable<ResultTBean> resetPwd(@Field("mobilePhone") String mobilePhone, @Field("password") String password);

    /**
     * Several parameters go out under other keys: userid as testerId, nickname as nickName and
     * date as birthday.
     */
    @FormUrlEncoded
    @POST("user/createOrUpdateTesterInfo")
    Observable<ResultTBean<UserInfo>> addTestInfo(@Field("testerId") int userid, @Field("avator") String avator, @Field("sex") int sex, @Field("nickName") String nickname, @Field("birthday") String date, @Field("height") int height);


    @FormUrlEncoded
    @POST("measure/addBodyAnalysis")
    Observable<ResultTBean<BodyRecord>> addBodyRecord(@Field("testerId") int userid, @Field("scalesType") int scalesType, @Field("jsonStr") String jsonStr, @Field("unit") String unit);

    /**
     * The paging and date fields are passed through as given; curPage and pageSize pick the slice
     * of history, and startDate and endDate bound it.
     */
    @FormUrlEncoded
    @POST("measure/historyRecord")
    Observable<ResultTBean<List<SingleRecord>>> getHistoryRecord(@Field("testerId") int userid, @Field("unit") String unit, @Field("curPage") int curPage, @Field("pageSize") int pageSize, @Field("startDate") String startTime, @Field("endDate") String endTime);

    @FormUrlEncoded
    @POST("advertisement/getAdvertList")
    Observable<ResultTBean<List<Article>>> getArticles(@Field("curPage") int curPage, @Field("pageSize") int pageSize);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);

    @FormUrlEncoded
    @POST("version/getVersion")
    Observable<ResultTBean<VersionUpdate>> getVersion(@Field("version") int curVersion, @Field("type") int type);

    @FormUrlEncoded
    @POST("home/getHomeData")
    Observable<ResultTBean<HomeData>> getHomeData(@Field("testerId") int userid, @Field("unit") String unit);

    @FormUrlEncoded
    @POST("user/unbundlingOauth")
    Observable<ResultTBean> unBound(@Field("userId") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("user/getOauthList")
    Observable<ResultTBean<List<OtherLoginBindInfo>>> getBindingInfo(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("user/bindingOauth")
    Observable<ResultTBean> binding(@Field("userId") int userId, @Field("oauthcode") String oauthcode, @Field("unionid") String unionid, @Field("type") int type, @Field("avator") String avator, @Field("nickName") String nickName);

    /**
     * Logs in with a third-party oauthcode and unionid alone; type picks which provider the pair
     * belongs to.
     */
    @FormUrlEncoded
    @POST("user/login/quickLogin")
    Observable<ResultTBean<UserInfo>> otherLogin(@Field("oauthcode") String oauthcode, @Field("unionid") String unionid, @Field("type") int type);

    /**
     * Takes the same seven fields as bindRegister but posts them to a different path, so the
     * choice of method alone decides which endpoint gets them.
     */
    @FormUrlEncoded
    @POST("user/login/bindingLogin")
    Observable<ResultTBean<UserInfo>> bindLogin(@Field("oauthcode") String oauthcode, @Field("unionid") String unionid, @Field("type") int type, @Field("avator") String avator, @Field("nickName") String nickName, @Field("mobilePhone") String mobilePhone, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/bindingRegister")
    Observable<ResultTBean<UserInfo>> bindRegister(@Field("oauthcode") String oauthcode, @Field("unionid") String unionid, @Field("type") int type, @Field("avator") String avator, @Field("nickName") String nickName, @Field("mobilePhone") String mobilePhone, @Field("password") String password);

    @FormUrlEncoded
    @POST("measure/addBalance")
    Observable<ResultTBean<BalanceRecord>> addBalanceRecord(@Field("testerId") int userId, @Field("balanceTime") String curTime);

    /**
     * The report goes as two strings: jsonStr and originalData are both sent unchanged as form
     * fields.
     */
    @FormUrlEncoded
    @POST("measure/addEcgReport")
    Observable<ResultTBean<EcgRecord>> addEcgRecord(@Field("testerId") int userId,@Field("jsonStr") String jsonStr, @Field("originalData") String originalData);

    @FormUrlEncoded
    @POST("measure/getEcgRecordDetails")
    Observable<ResultTBean<EcgRecord>> getEcgRecord(@Field("recordId")int recordId);

    /**
     * Unlike the ECG and balance detail calls, this one also sends the unit and scalesType along
     * with recordId.
     */
    @FormUrlEncoded
    @POST("measure/getBodyRecordDetails")
    Observable<ResultTBean<BodyRecord>> getBodyRecord(@Field("recordId") int recordId, @Field("unit") String unit, @Field("scalesType") int scalesType);

    @FormUrlEncoded
    @POST("measure/getBalanceRecordDetails")
    Observable<ResultTBean<BalanceRecord>> getBalanceRecord(@Field("recordId") int recordId);

    @FormUrlEncoded
    @POST("aboutUs/saveUserFeedback")
    Observable<ResultTBean> reback(@Field("userId") int userId, @Field("content") String content);

    @FormUrlEncoded
    @POST("trend/getTrendByModule")
    Observable<ResultTBean<List<TrendModule>>> getTrendMoudle(@Field("testerId") int userId);

    @FormUrlEncoded
    @POST("trend/getTrendData")
    Observable<ResultTBean<TrendData>> getTrendRecordByModule(@Field("testerId") int userId, @Field("serialNumber") int serialNumber, @Field("type") int type, @Field("unit") String unit, @Field("curPage") int curPage, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("user/clearTesterMeasureData")
    Observable<ResultTBean> resetRecord(@Field("testerId") int userId);

    @FormUrlEncoded
    @POST("share/saveShareData")
    Observable<ResultTBean<ShareID>> share(@Field("testerId") int userId, @Field("dataId") int dataId, @Field("scalesType") int scaleType, @Field("type") int type, @Field("unit") String unit);

    /**
     * The whole image travels as one base64 text field in the form body, so the request grows with
     * the image size.
     */
    @FormUrlEncoded
    @POST("upload/base64Image")
    Observable<ResultTBean<String>> uploadImage(@Field("base64Str") String imageData);

    @FormUrlEncoded
    @POST("myEquipment/myEquipmentList")
    Observable<ResultTBean<List<DeviceInfo>>> getMyDevices(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("myEquipment/unbundlingMyEquipment")
    Observable<ResultTBean> unboundDevice(@Field("userId") int userId, @Field("type") int type);

    @FormUrlEncoded
    @POST("myEquipment/bindingMyEquipment")
    Observable<ResultTBean> bindDevice(@Field("userId") int userId, @Field("scalesName") String scalesName, @Field("type") int type);

    @FormUrlEncoded
    @POST("family/getFamilyList")
    Observable<ResultTBean<List<UserInfo>>> getMembers(@Field("userId") int userId);


    /**
     * The userId parameter is sent under the key testerId.
     */
    @FormUrlEncoded
    @POST("family/delMember")
    Observable<ResultTBean> delMember(@Field("testerId") int userId);

    /**
     * Sends the same profile fields as addTestInfo but keys the owner as userId instead of
     * testerId.
     */
    @FormUrlEncoded
    @POST("family/addMember")
    Observable<ResultTBean<UserInfo>> addMember(@Field("userId") int userId, @Field("avator") String avator, @Field("sex") int sex, @Field("nickName") String nickname, @Field("birthday") String date, @Field("height") int height);
}
