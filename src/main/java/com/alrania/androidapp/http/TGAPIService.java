/*
 * Declares a Retrofit service in which each method maps to one HTTP call and returns an RxJava
 * Observable. Most methods target the shared REQUEST_URL_API_SERVICE path. The caller names the
 * server operation in the method query, passes a version in v, and sends its payload as a string
 * in req. Each response is either converted into the bean type named in the Observable or left as
 * a raw ResponseBody for the caller to parse. Relative paths resolve against the base URL of
 * whatever Retrofit instance creates this interface. Methods marked @FormUrlEncoded send req as a
 * form field in a POST body instead of the query string.
 */
package com.alrania.androidapp.http;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.ChapterCourseBean;
import com.alrania.androidapp.been.EmptyBean;
import com.alrania.androidapp.been.ExamSubjectListBean;
import com.alrania.androidapp.been.FreeClassDetailBean;
import com.alrania.androidapp.been.FreeClassListBean;
import com.alrania.androidapp.been.KaoshiZhiweiBean;
import com.alrania.androidapp.been.LRBaseHttpObjectBean;
import com.alrania.androidapp.been.LRChooseClass;
import com.alrania.androidapp.been.LRCourse;
import com.alrania.androidapp.been.LRGanXinQuCourse;
import com.alrania.androidapp.been.LRLectureBean;
import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.been.LeyuProbeConfig;
import com.alrania.androidapp.been.LiveClassDetailBean;
import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.been.MyAgreementResult;
import com.alrania.androidapp.been.MyClassDetailBean;
import com.alrania.androidapp.been.MyClassListBean;
import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.been.QuestionListBean;
import com.alrania.androidapp.been.RegisterResult;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.ShiJuanKaoDianBean;
import com.alrania.androidapp.been.TGLogin;
import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.TiKuSelfInfoBean;
import com.alrania.androidapp.been.TreeListBean;
import com.alrania.androidapp.been.VersionBeen;
import com.alrania.androidapp.been.XuanKetListBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TGAPIService {
    /**
     * 测试api
     *
     * @param method
     * @param v
     * @return
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<String> test1(@Query("method") String method, @Query("v") int v);

    /**
     * 统一get请求接口
     *
     * @param method
     * @param parems
     * @return
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<BaseResult> getBaseRequset(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 验证是否需要签署协议
     */
    @GET("XieYi")
    Observable<MyAgreementResult> checkAgreement(@Query("userID") String userID, @Query("type") String type);

    /**
     * The parsed VersionBeen comes from the shared endpoint. Here v is a String while siblings
     * such as getFreeClass take an int, but Retrofit turns either into query text, so a version of
     * 1 is sent as v=1 in both cases.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<VersionBeen> getVersion(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 免费班级列表数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<FreeClassListBean> getFreeClass(@Query("method") String method, @Query("v") int v, @Query("req") String parems);

    /**
     * 会计初级等多个班级列表数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LRChooseClass> getPackage(@Query("method") String method, @Query("v") String v, @Query("req") String parems);


    /**
     * 获取视频课列表数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ChapterCourseBean> getCourseList(@Query("method") String method, @Query("v") int v, @Query("req") String parems);


    /**
     * 获取直播课列表数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LiveClassDetailBean> getLivingData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 获取回放课列表数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LuBoAndHuiFangListBean> getHuiFangData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 获取点播课列表数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<FreeClassListBean> getDianBoKe(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 获取点播课详情数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<FreeClassDetailBean> getDianBoDetailData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 获取试卷考点列表数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ShiJuanKaoDianBean> GetShiJuanKaoDianList(@Query("method") String method, @Query("v") int v, @Query("req") String parems);


    /**
     * 获取考试职位列表数据
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<KaoshiZhiweiBean> GetKaoShiZhiWeiList(@Query("method") String method, @Query("v") int v, @Query("req") String parems);

    /**
     * 我的班级列表
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<MyClassListBean> getMyClassList(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * The path and the method, v and req triple are the same as every other shared-endpoint call.
     * Only the method value the caller passes, and the target type MyClassDetailBean, decide what
     * is requested and how the JSON is mapped.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<MyClassDetailBean> getMyClassDetail(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * The result type is LuBoAndHuiFangListBean, the same as getHuiFangData, so both responses are
     * decoded through one bean shape.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LuBoAndHuiFangListBean> getLuBoListData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * This overloads the next declaration. Java picks this version for three string arguments, and
     * it yields a parsed TiKuKaoShiBean.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuKaoShiBean> getTiKuKaoShiData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * This four-argument overload inserts a format query before v and returns the raw
     * ResponseBody, leaving parsing to the caller. The caller must read or close the body, or
     * OkHttp keeps the connection from being reused.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getTiKuKaoShiData(@Query("method") String method, @Query("format") String format, @Query("v") String v, @Query("req") String parems);

    /**
     * The body is parsed into QuestionListBean. A body the converter cannot map makes the
     * Observable emit onError instead of a value.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<QuestionListBean> getQuestionLists(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    @FormUrlEncoded
    @POST(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuResult> getCorrectData(@Query("method") String method, @Query("v") String v, @Field("req") String parems);

    /**
     * 获取错题巩固
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuJiXiBean> getWrongSubjectsExplain(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * The raw body is returned, so the caller must read success or failure from its content. With
     * the RxJava adapter, only non-2xx HTTP statuses and transport errors reach onError.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> delSpecialPaper(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * No converter runs on this raw ResponseBody, so any response shape is accepted and the caller
     * parses the text.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getContinueList(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * The request shape matches getContinueList. The two calls differ only in the method value the
     * caller supplies.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getContinueSpecialData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 继续巩固专项练习
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuJiXiBean> GetSpecialWrongSubjectsExplain(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 专项练习全部题目解析
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuJiXiBean> GetSpecialAllSubjectsExplain(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 获取错题本
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuJiXiBean> getAllWrongSubjectsExplain(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 收藏情况
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuJiXiBean> getShoucangData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 收藏
     *
     * @param method
     * @param V
     * @param params
     * @return
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> addCollect(@Query("method") String method, @Query("v") String V, @Query("req") String params);

    /**
     * 收藏情况
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getShoucangDataNew(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 收藏列表
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getCollectionData(@Query("method") String method, @Query("v") int v, @Query("req") String parems);

    /**
     * 获取自己信息
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuSelfInfoBean> getTiKuSelfInfo(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 获取我的错误练习
     *
     * @param method
     * @param v
     * @param parems
     * @return
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuKaoShiBean> getWrongExerciseData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * The body is parsed into LeyuProbeConfig through the shared endpoint with the usual method, v
     * and req triple, with v as a String.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LeyuProbeConfig> getLeyuProbeConfig(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 专项练习组考题
     *
     * @param method
     * @param v
     * @param parems
     * @return
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getSpecialGroupData(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * The path is the literal apiservice.aspx rather than REQUEST_URL_API_SERVICE. The resulting
     * URL therefore differs in letter case and has no trailing slash, and v is an int.
     */
    @GET("apiservice.aspx")
    Observable<ResponseBody> getErrorListData(@Query("method") String method, @Query("v") int v, @Query("req") String parems);

    /**
     * The raw ResponseBody comes from the shared path with the standard three query parameters.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getBrushProblem(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 报告错误
     *
     * @param method
     * @param V
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> addExamPaperReport(@Query("method") String method, @Query("v") String V, @Field("req") String params);

    /**
     * Like addExamPaperReport, this is a form-encoded POST. The req payload travels in the body,
     * and method and V stay in the query string.
     */
    @FormUrlEncoded
    @POST(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> AddSpecialExamPaperReport(@Query("method") String method, @Query("v") String V, @Field("req") String params);

    /**
     * This form POST converts its body into TiKuResult, the same type that getCorrectData and
     * jiaojuan return.
     */
    @FormUrlEncoded
    @POST(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuResult> updateSpecialReportWrExc(@Query("method") String method, @Query("v") String V, @Field("req") String params);

    /**
     * 筛选科目
     */
    @POST(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<XuanKetListBean> getXuanKeList(@Query("method") String method, @Query("v") String v, @Query("req") String parems);

    /**
     * 获取专业列表
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ExamSubjectListBean> getExamSubjectList(@Query("method") String method, @Query("v") String V, @Query("req") String params);

    /**
     * 精准考点
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TreeListBean> getTreeList(@Query("method") String method, @Query("v") int V, @Query("req") String params);


    /**
     * 获取 课程集合
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LRBaseHttpObjectBean<LRCourse>> getCourse(@Query("method") String method,@Query("v") String v, @Query("req") String params);

    /**
     * 获取校验码
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TGSMSCode> getJiaoYanMa(@Query("method") String method,@Query("v") String v, @Query("req") String params);

    /**
     * 获取意见列表
     */
    @GET("apiservice.aspx")
    Observable<ResponseBody> getErrorListFromReport(@Query("method") String method, @Query("v") int v, @Query("req") String parems);

    /**
     * 获取客服
     */
    @GET("apiservice.aspx")
    Observable<ResponseBody> getKeFuInfo(@Query("method") String method, @Query("v") int v);

    /**
     * Only method and v are sent, so no req parameter appears in this URL.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LanMuData> getLanMu(@Query("method") String method, @Query("v") String v);


    /**
     * 注册
     *
     * @param method
     * @param V
     * @param params
     * @return
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<RegisterResult> register(@Query("method") String method, @Query("v") String V, @Query("req") String params);

    /**
     * The body is parsed into TGLogin. The login method below takes an extra timestamp query and
     * yields RegisterResultBean instead.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TGLogin> getLoginData(@Query("method") String method,@Query("v") String v, @Query("req") String params);

    /**
     * This overloads register by adding a timestamp query between v and req, and it yields
     * RegisterResultBean instead of RegisterResult. With four string arguments Java picks this
     * version, and with three it picks the one above.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<RegisterResultBean> register(@Query("method") String method,@Query("v") String v,@Query("timestamp") String timestamp, @Query("req") String params);


    /**
     * 缓存班主任讲義
     * @return
     */
    @GET("APIService.aspx")
    Observable<ResponseBody> huanCunJiangyi(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String params);

    /**
     * 缓存班主任视频
     * @return
     */
    @GET("APIService.aspx")
    Observable<ResponseBody> huanCunShiPin(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String params);

    /**
     * The four query parameters and the RegisterResultBean result are the same as the
     * four-argument register overload. Only the method value the caller passes tells the two
     * requests apart.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<RegisterResultBean> login(@Query("method") String method,@Query("v") String v,@Query("timestamp") String timestamp, @Query("req") String params);

    /**
     * 获取班主任
     */
    @GET("APIService.aspx")
    Observable<ResponseBody> getBanzhuren(@Query("method") String method,@Query("v") String v, @Query("timestamp") String timestamp,@Query("req") String params);

    /**
     * 订单列表
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getDingDanlist(@Query("method") String method,@Query("v") String v, @Query("req") String params);

    /**
     * The result type is LRChooseClass, the same as getPackage and getPackageShiChang, so all
     * three responses decode through one bean.
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LRChooseClass> getPackageUpdate(@Query("method") String method,@Query("v") String v, @Query("req") String params);

    /**
     * 保存感兴趣课程
     */
    @FormUrlEncoded
    @POST(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<EmptyBean> saveGanXInQuClass(@Query("method") String method, @Query("v") String V, @Field("req") String params);


    /**
     * 获取 感兴趣课程汇总
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LRGanXinQuCourse> getGanXInQuClass(@Query("method") String method,@Query("v") String v, @Query("req") String params);

    /**
     * 发送错误日志
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<String> sendErrorLog(@Query("method") String method,@Query("v") String v, @Query("req") String params);

    /**
     * 筛选(上下)科目
     */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LRChooseClass> getPackageShiChang(@Query("method") String method,@Query("v") String v, @Query("req") String params);


    /**
     * 交卷，错题报告交卷
     */
    @FormUrlEncoded
    @POST(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<TiKuResult> jiaojuan(@Query("method") String method, @Query("v") String V, @Field("req") String params);

    /*
    反馈
     */
    @FormUrlEncoded
    @POST(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<BaseResult> sendFeedBackResult(@Query("method") String method, @Query("v") String V, @Field("req") String params);

    /*
      最近学习   记录——刷新
       */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<ResponseBody> getRecordRefresh(@Query("method") String method, @Query("v") String V, @Query("req") String params);

    /*
   新闻
    */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<NewsListBean> getNewsList(@Query("method") String method,@Query("v") int v, @Query("req") String params);


    /*
     根据课程id，获取该课程所有视频列表
    */
    @GET(RequestUrl.REQUEST_URL_API_SERVICE)
    Observable<LRLectureBean> getCourseLectureRecordData(@Query("method") String method,@Query("v") String v, @Query("req") String params);


}
