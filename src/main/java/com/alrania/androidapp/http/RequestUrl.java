/*
 * Holds the server base address and the relative paths that API calls append to it.
 */
package com.alrania.androidapp.http;

public class RequestUrl {
    /**
     * The field is not final, so other code can reassign it at runtime.
     */
    public static String BASE_URL = "https://www.edu-portal.example/api/";
    /**
     * 统一接口地址
     */
    public static final String REQUEST_URL_API_SERVICE = "APIService.aspx/";
    /**
     * 获取协议是否需要签署
     */
    public static final String GET_AGREEMENT = "api/XieYi";


    public static String baidu = "https://api.edu-portal.example/";

}
