/*
 * Holds server endpoint paths and page addresses. The API entries are relative paths, the page
 * entries are built by joining BASE_URL at class initialization, and the store and admin addresses
 * are fixed absolute strings.
 */
package cn.mivarex.jkom.common;

public class HttpUrls {

    /**
     * Read from the jkom.base_url system property when the class loads, with the built-in default
     * as fallback. The page addresses below join it at that same moment, so the property must be
     * set before HttpUrls is first touched, and later changes affect nothing here.
     */
    public static final String BASE_URL = System.getProperty("jkom.base_url", "https://app.scale-vendor.example/");
    /**
     * Relative paths start without a slash, so joining one to a base needs the base to end in one,
     * as the default does.
     */
    public static final String REGISTER = "user/register";
    public static final String LOGIN = "user/login";
    public static final String OTHER_LOGIN = "user/login/quickLogin";
    public static final String BIND_LOGIN = "user/login/bindingLogin";
    public static final String RESET_PWD = "user/findLoginPassword";
    public static final String UPDATE_PWD = "user/change_password";
    public static final String IS_REGISTER = "user/checkPhoneRegister";
    public static final String FIND_ID_BY_PHONE = "validatecode/checkout_mob";
    public static final String APP_VERSION = "version/getVersion";

    /**
     * 第三方
     */
    public static final String BIND_OTHER_ACCOUNT = "user/bindingOauth";
    public static final String UNBOUND_OTHER_ACCOUNT = "user/unbundlingOauth";
    public static final String GET_BIND_INFO = "user/getOauthList";

    /**
     * 常规
     */
    public static final String UPLOAD_IMAGE = "upload/base64Image";
    public static final String FEED_BACK = "aboutUs/saveUserFeedback";
    public static final String GET_HOME_DATA = "home/getHomeData";

    /**
     * COMMON_TUTORIAL is already absolute, unlike GET_ARTICLES beside it, so prefixing it with
     * BASE_URL again would double the base.
     */
    public static final String COMMON_TUTORIAL = BASE_URL+"pages/tutorial/tutorialPage.html";
    public static final String GET_ARTICLES = "advertisement/getAdvertList";

    public static final String COMMON_QA_HTML = BASE_URL+"pages/aboutus/titleList.html";

    /**
     * 历史记录相关
     */
    public static final String HISTORY_RECORD = "measure/historyRecord";

    public static final String GET_BODY_RECORD = "measure/getBodyRecordDetails";
    public static final String ADD_BODY_RECORD = "measure/addBodyAnalysis";

    public static final String GET_ECG_RECORD = "measure/getEcgRecordDetails";
    public static final String ADD_ECG_RECORD = "measure/addEcgReport";

    public static final String GET_BALANCE_RECORD = "measure/getBalanceRecordDetails";
    public static final String ADD_FOOT_BALANCE_RECORD = "measure/addBalance";


    /**
     * 测试人相关
     */
    public static final String TREND_MODULE = "trend/getTrendByModule";
    public static final String TREND_RECORD_BY_MODULE = "trend/getTrendData";
    public static final String GET_FAMILE_MEMBERS = "family/getFamilyList";
    public static final String ADD_FAMILE_MEMBER = "family/addMember";
    public static final String DEL_FAMILE_MEMBER = "family/delMember";
    public static final String ADD_TEST_INFO = "user/createOrUpdateTesterInfo";
    public static final String RESET_ALL_RECORD = "user/clearTesterMeasureData";

    public static final String REGISTER_SERVICE_HTML = BASE_URL + "register/registerServicePage";

    //设备相关
    public static final String BIND_DEVICE = "myEquipment/bindingMyEquipment";
    public static final String UNBOUND_DEVICE = "myEquipment/unbundlingMyEquipment";
    public static final String GET_MY_DEVICES = "myEquipment/myEquipmentList";



    /*网页*/
    public static final String ADMIN_HTML = "https://www.scale-vendor.example/";
    public static final String COMMON_QA_DETAIL_HTML = BASE_URL + "aboutUs/getAboutUsDetails";
    public static final String HEALTH_STANDARD_HTML = BASE_URL + "aboutUs/healthStandardPage";
    public static final String BALANCE_STANDARD_HTML = BASE_URL + "footBalance/footBalanceStandardManual";

    public static final String JD = "https://jd-store.scale-vendor.example/";
    public static final String TMALL = "https://tmall-store.scale-vendor.example/";
    public static final String ALIBABA = "https://alibaba-store.scale-vendor.example/";
    /**
     * SHARE is listed with the absolute addresses but is a relative path like the API entries.
     */
    public static final String SHARE = "share/saveShareData";

}
