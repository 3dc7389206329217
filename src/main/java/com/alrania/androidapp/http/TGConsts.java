/*
 * Holds the app's fixed URLs, path fragments and identifiers as static fields. Several of them are
 * filled by static methods that return literals. Static fields initialize in textual order, so a
 * field that reads another field, as Video_URL reads aliCdn, sees that value only if the other
 * field is declared above it.
 */
package com.alrania.androidapp.http;

public class TGConsts {

  public static final String WEIXIN_RUL = "http://www.learnhub.example/api";

  /**
   * The joined literals form one compile-time constant, the full page address.
   */
  public static final String JOB_SHEARCH_URL = "http://www.learnhub.example/jobsearch/search" + ".html";

  /**
   * 乐语的链接
   */
  public final static String LEYU_URL =
      "http://chat.looyuoms" + ".com/chat/chat/p.do?";

  //分享开播提醒
  public final static String SHARE_OPEN_LIVE = getOpenLiveUrl();

  public static final String SHARE_FREE_CLASS = "http://m.learnhub.example/pages/freeplaying" +

      ".html";

  /**
   * 分享模考试卷
   */
  public static final String MOCK_SHARE = "/bk/mk.html?paperId=";

  public static final String MOCK_SHARE_URL = getMockShareUrl();


  public static final int APP_ID = 3;


  public static final String APP_PACKAGENAME = "com.alrania";

  public static final int CONFIG_PATH = 1;

  public static final String APP_ROOT_DIRECTORY = "androidapp";

  public static final String APP_DOWNLOAD_DIRECTORY = "downloads";

  public static final String APP_DOWNLOAD = "https://www.learnhub.example/app/";

  public static final String APP_SHARE = "https://a.app.qq" +

      ".com/o/simple.jsp?pkgname=com.alrania" + ".androidapp";

  public static final Boolean IsDebug = false;

  public static final String UserAgreements_URL = "http://www.learnhub" + ".example/items/service/";

  public static final String ARREEMENT_URL_HUAWEI = "https://www.learnhub" + ".example/items/policy1/index.html";

  public static final String ARREEMENT_URL = "https://www.learnhub" + ".example/items/policy/";

  /**
   * Not final, so it can be reassigned at run time; Video_URL copies its value once at class
   * initialization and does not follow later changes.
   */
  public static String aliCdn = "https://cdn.learnhub.example/";

  public static String downLoad = "https://cdn.learnhub.example/";

  public static final String VIDEO_LAST_PART_HIGH = "/output.m3u8";

  public static final String VIDEO_LAST_PART_LOW = "/low.m3u8";

  public static final String PDFBASE_URL = "http://images.learnhub.example/";

  /**
   * 网校请求URL
   */
  public static final String API_URL = getApiUrl();

  /**
   * 图片链接URL
   */
  public static final String Imgs_URL = getImgsUrl();

  //支付URL
  public static final String ALIPAY_URL = getAlipayUrl();

  /**
   * 视频链接URL
   */
  public static final String Video_URL = getVideoUrl();

  /**
   * 接口基础URL
   */
  public static final String BASE_URL = getBaseUrl();

  /**
   * 网校购物URL
   */
  public static final String WEB_PURCHASE_URL = getWebPurchaseUrl();

  public static final String PAY_FAIL = "/pay/a_error" +

      ".htm";

  public static final String PAY_CANCLE = "/pay/a_pendpay" +

      ".htm";

  /**
   * Ends with an open query key, as do PAY_WAIT, PAY_COURSEDETAILS and LOGISTICS, so callers
   * append the value.
   */
  public static final String PAY_SUCCESS = "/pay/order_info" +

      ".aspx?oid=";

  public static final String PAY_WAIT = "/tgmobile/package/Android_order.aspx?oid=";

  public static final String PAY_COURSEDETAILS = "/course/coursedetails" + ".aspx?pid=";

  public static final String LOGISTICS = "/pages/myorderdes.html?oid=";

  /**
   * Returns the default exam id as a fixed String.
   */
  public static String getDefaulExamID() {
    return "38";
  }

  //视频URL
  private static String getVideoUrl() {
    // aliCdn is declared above Video_URL, so it already holds its value when this runs during
    // class initialization.
    return aliCdn;
  }

  //支付URL
  public static String getAlipayUrl() {
    return "http://www.learnhub.example";
  }

  private static String getApiUrl() {
    return "https://www.learnhub.example/api/";
  }

  private static String getImgsUrl() {

    return "http://www.learnhub.example/";
  }

  public static String getMockShareUrl() {

    return "http://www.learnhub.example";
  }

  private static String getBaseUrl() {

    return "https://api.learnhub.example/";
  }

  //分享开播提醒
  private static String getOpenLiveUrl() {

    return "http://www.learnhub.example/live/MobileLive.html";
  }

  //网校购物URL
  private static String getWebPurchaseUrl() {

    return "http://www.learnhub.example";
  }


}
