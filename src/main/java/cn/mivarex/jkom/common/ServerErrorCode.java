/*
 * Server result codes are held as strings, so they must be compared with equals rather than ==.
 * SUCCESS is "900" and the 901 to 909 range holds specific failures. The codes 87, 88 and 200 to
 * 207 cover parameter, signature, credential, date and token errors, with 404 and 500 for URL and
 * server errors.
 */
package cn.mivarex.jkom.common;

public class ServerErrorCode {
    /**
     * 参数错误
     */
    public static final String PARAMETER_ERROR = "87";
    /**
     * 验签错误
     */
    public static final String SIGN_ERROR = "88";
    /**
     * 未知错误
     */
    public static final String UNKONW_ERROR = "200";

    /**
     * 失败
     */
    public static final String FAILURE = "901";
    /**
     * 成功
     */
    public static final String SUCCESS = "900";
    /**
     * url 错误
     */
    public static final String URL_ERROR = "404";
    /**
     * 用戶名密碼錯誤
     */
    public static final String PASSWORD_ERROR = "201";
    /**
     * ID_ERROR shares "201" with PASSWORD_ERROR, so a response with that code matches both
     * constants and the two cannot be told apart by code alone.
     */
    public static final String ID_ERROR = "201";
    /**
     * oauth错误
     */
    public static final String OAUTH_ERROR = "202";
    /**
     * 日期错误
     */
    public static final String DATE_ERROR = "203";
    /**
     * 开始时间错误
     */
    public static final String STARTDATE_ERROR = "204";
    /**
     * 结束日期错误
     */
    public static final String ENDDATE_ERROR = "205";
    /**
     * token错误
     */
    public static final String TOKEN_ERROR = "206";
    /**
     * token过期
     */
    public static final String TOKEN_OVER_ERROR = "207";

    /**
     * 服务器错误
     */
    public static final String SYSTEM_ERROR = "500";

    /**
     * 登陆失败
     */
    public static final String LOGIN_FAILURE = "903";
    /**
     * 注册失败
     */
    public static final String REGISTER_FAILURE = "904";
    /**
     * 绑定失败
     */
    public static final String BINDING_FAILURE = "907";
    /**
     * 三方信息失败
     */
    public static final String QUICK_LOGIN_FAILURE = "902";
    /**
     * 改变性别失败
     */
    public static final String SEX_CHANGE = "905";
    /**
     * 创建信息失败
     */
    public static final String BIRTHDAY_FAILURE = "906";
    /**
     * 创建家庭成员错误
     */
    public static final String FAMILY_FAILURE = "908";

    /**
     * 手机号已存在
     */
    public static final String PHONE_OAUTH = "909";

}
