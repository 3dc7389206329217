/*
 * Declares the server's HTTP endpoints as a Retrofit interface, and each call returns an RxJava 1
 * Observable of the declared result type. Retrofit builds the implementation from the annotations
 * and resolves each relative path against the base URL of the Retrofit instance that creates it.
 * GET methods put their arguments into the query string under the annotation's name, POST methods
 * send a request object as the body, and the two multipart methods send file parts. Several paths
 * are shared by methods that differ only in the query keys they send or in the result type they
 * parse, so the server tells these operations apart by which parameters are present.
 */
package com.alrania.androidapp.http;

import com.alrania.androidapp.been.ActivitiesResult;
import com.alrania.androidapp.been.AddAddressRequest;
import com.alrania.androidapp.been.AddressBean;
import com.alrania.androidapp.been.Advertisement;
import com.alrania.androidapp.been.AnswerQuestionResult;
import com.alrania.androidapp.been.AppBannerDataResult;
import com.alrania.androidapp.been.AppBannerResult;
import com.alrania.androidapp.been.AppStartNewsBean;
import com.alrania.androidapp.been.ApplyRereadSubmitRequest;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.ClassAdviserResult;
import com.alrania.androidapp.been.CommonExamDirectory;
import com.alrania.androidapp.been.DataReportBean;
import com.alrania.androidapp.been.DataReportDes;
import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.been.LearnRecordSigle;
import com.alrania.androidapp.been.LiveNowResult;
import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockPageResult;
import com.alrania.androidapp.been.MockRankingListResult;
import com.alrania.androidapp.been.MockReportResult;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.been.MockTestReportResult;
import com.alrania.androidapp.been.MultipleRequest;
import com.alrania.androidapp.been.MultipleResult;
import com.alrania.androidapp.been.MyAgreementResult;
import com.alrania.androidapp.been.MyClassResult;
import com.alrania.androidapp.been.MyGradeBean;
import com.alrania.androidapp.been.NotesBean;
import com.alrania.androidapp.been.OfferedClassResult;
import com.alrania.androidapp.been.OpenAppointmentBean;
import com.alrania.androidapp.been.OpenClassResult;
import com.alrania.androidapp.been.OverYearsProvincesBean;
import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.been.PostNickNameBean;
import com.alrania.androidapp.been.PostNickNameRequest;
import com.alrania.androidapp.been.ProblemDetailBean;
import com.alrania.androidapp.been.ProblemTypeBean;
import com.alrania.androidapp.been.ReceiverAddressBean;
import com.alrania.androidapp.been.RecommendGiftResult;
import com.alrania.androidapp.been.RedEnvelopesBean;
import com.alrania.androidapp.been.RereadListResult;
import com.alrania.androidapp.been.RereadStateResult;
import com.alrania.androidapp.been.SumbmitProblemRequest;
import com.alrania.androidapp.been.SumbmitProblemResult;
import com.alrania.androidapp.been.TGOpenRequest;
import com.alrania.androidapp.been.TestMessage;
import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.been.TgConfigBean;
import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UploadFilesBean;
import com.alrania.androidapp.been.UploadPictureDataResult;
import com.alrania.androidapp.been.UserLearn;
import com.alrania.androidapp.been.UserLearnRequest;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * An instance comes from Retrofit.create, which reads each method's annotations to build the
 * request for that call.
 */
public interface TGApi {

  @GET("api/appstartnew")
  Observable<AppStartNewsBean> getAppStartNews();

  @GET("api/config")
  Observable<TgConfigBean> getConfig();

  /**
   * Same path as getAppBannerData below; this call sends no query keys and parses the reply as
   * AppBannerResult.
   */
  @GET("api/AppBanner")
  Observable<AppBannerResult> getAppBanner();

  /**
   * Sends appId, DirectoryId and Tag; Retrofit leaves a null tag out of the query string, while
   * the two int keys are always sent.
   */
  @GET("api/AppBanner")
  Observable<AppBannerDataResult> getAppBannerData(@Query("appId") int appId, @Query("DirectoryId") int directoryId, @Query("Tag") String tag);

  @GET("api/AppPopup")
  Observable<AppBannerDataResult> getPopUpData(@Query("appId") int appId, @Query("DirectoryId") int directoryId);

  /**
   * The keys sent are pageSize, pageindex, userid and text exactly as spelled in the annotations;
   * the Java parameter names play no part in the request.
   */
  @GET("api/SearchResult")
  Observable<TiKuKaoShiBean> getSearchDate(@Query("pageSize") int pagesize, @Query("pageindex") int pageindex, @Query("userid") int userid, @Query("text") String text);

  @GET("api/LiveClassListFirst")
  Observable<LiveNowResult> getLiveNowClass(@Query("UserId") int id);

  /**
   * Shares api/LiveClassList with getMyClassList; this form sends only UserId and parses an
   * OpenClassResult.
   */
  @GET("api/LiveClassList")
  Observable<OpenClassResult> getOpenClassList(@Query("UserId") int id);

  /**
   * The TGOpenRequest object becomes the request body through the converter configured on the
   * Retrofit instance.
   */
  @POST("api/Appointment")
  Observable<OpenAppointmentBean> getOpenAppointment(@Body TGOpenRequest request);

  /**
   * Adds the auth key, paging keys and IsMyClass to the same path as getOpenClassList, and the
   * reply is read as MyClassResult instead.
   */
  @GET("api/LiveClassList")
  Observable<MyClassResult> getMyClassList(@Query("UserId") int id, @Query("UserAuthKey") String authKey, @Query("PageSize") int PageSize, @Query("PageIndex") int PageIndex, @Query("IsMyClass") int IsMyClass);

  @GET("api/MockPage")
  Observable<MockPageResult> getMockPage(@Query("UserId") int userId);

  /**
   * PageIndex and PageSize page through the ranking for one paper; the values are passed through
   * unchecked.
   */
  @GET("api/MockRakingList")
  Observable<MockRankingListResult> getMockRankingList(@Query("PaperId") int paperId, @Query("UserId") int userId,@Query("PageIndex") int pageIndex
    ,@Query("PageSize") int pageSize);

  @GET("XueXi/Learn")
  Observable<LearnRecordSigle> getLearningRecoord(@Query("userId") int userId, @Query("lessonId") int lessonId, @Query("classId") int classId, @Query("Versions") int versions);

  /**
   * The zhuBanfangId argument is sent under the key ExamId; only the annotation name reaches the
   * server.
   */
  @GET("api/MockExamGet")
  Observable<MockBean> getMockExamInfo(@Query("UserId") int userId, @Query("PaperId") int paperId, @Query("ExamId") int zhuBanfangId, @Query(
    "ZhiWeiId") int ZhiWeiId,@Query(
    "UserAuthKey") String userAuthKey);

  /**
   * Three-key overload; the server receives ExamId only through this form.
   */
  @GET("api/mockexam")
  Observable<MockBean> getMockHomeData(@Query("UserId") int userId,@Query(
    "PaperId") int paperId,@Query(
    "ExamId") int specialId);

  /**
   * Two-key overload; ExamId is left out entirely rather than sent with a default value.
   */
  @GET("api/mockexam")
  Observable<MockBean> getMockHomeData(@Query("UserId") int userId,@Query(
    "PaperId") int paperId);

  /**
   * Also a GET on api/mockexam, set apart from the other mockexam calls by its NickName and
   * UserAuthKey keys and parsed as MockSingUpResult.
   */
  @GET("api/mockexam")
  Observable<MockSingUpResult> toSingUp(@Query("PaperId") int paperId, @Query("UserId") int userId, @Query("NickName") String NickName, @Query("UserAuthKey") String userAuthKey);

  @GET("api/SpecialExamSubjects")
  Observable<ThreeBean> getCollectionData(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId);

  @GET("api/DayWrongExercise")
  Observable<TiKuKaoShiBean> getErrorProneDate(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId);

  @GET("api/SpecialGroupLevel")
  Observable<ThreeBean> getSpecialData(@Query("UserId") int userId);

  /**
   * Same path as getSpecialData but also sends the auth key and IsWrong, which can be null and is
   * then omitted.
   */
  @GET("api/SpecialGroupLevel")
  Observable<ThreeBean> getErrorProblemData(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId, @Query("IsWrong") String IsWrong);

  @GET("api/Report")
  Observable<TestReportBean> getReportDate(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId, @Query("ReportID") String reportID);

  /**
   * Overload of getReportDate that adds the integer Is key to the same three keys.
   */
  @GET("api/Report")
  Observable<TestReportBean> getReportDate(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId, @Query("ReportID") String reportID, @Query("Is") int Is);

  @GET("api/SpecialReport")
  Observable<TestReportBean> getSpecialReportDate(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId, @Query("ReportID") String reportID);

  @GET("api/Question")
  Observable<DataReportBean> getInfo(@Query("SpecialParentID") int specialParentId, @Query("UserId") int userId);

  /**
   * Same path as getInfo; the extra IsGetInfo key comes with a different result type,
   * DataReportDes.
   */
  @GET("api/Question")
  Observable<DataReportDes> getInfoDes(@Query("SpecialParentID") int specialParentId, @Query("IsGetInfo") int isGetInfo, @Query("UserId") int userId);

  @GET("api/LiveClassMultiple")
  Observable<MultipleResult> getLiveMultiple();

  /**
   * POST with a MultipleRequest body; the reply uses BaseResultNew rather than BaseResult.
   */
  @POST("api/LiveRoom")
  Observable<BaseResultNew> sendUserPhone(@Body MultipleRequest request);

  /**
   * POST on the same path as the mockexam GET calls; the TestMessage object is the body.
   */
  @POST("api/mockexam")
  Observable<BaseResult> sendMockQuestionResult(@Body TestMessage testMessage);

  /**
   * The GET calls on api/ReceiverAddress differ only in their keys: with Status this one changes
   * the default address, and without it deleteAddress removes the entry.
   */
  @GET("api/ReceiverAddress")
  Observable<BaseResult> changeDefaultAddress(@Query("TableId") int id,@Query("Status") int status);

  @GET("api/ReceiverAddress")
  Observable<BaseResult> deleteAddress(@Query("TableId") int id);

  @GET("api/XieYi")
  Observable<MyAgreementResult> getMyAgreement(@Query("userID") int userID, @Query("type") int type);

  /**
   * A POST on the same ReceiverAddress path carries the new address as a body instead of query
   * keys.
   */
  @POST("api/ReceiverAddress")
  Observable<BaseResult> getAddAddress(@Body AddAddressRequest request);

  @GET("api/AppADControl")
  Observable<Advertisement> getAdvertisement();

  @GET("api/CityDate")
  Observable<ReceiverAddressBean> getReceivingAddressData(@Query("UserId") int userId, @Query("UserAuthKey") String authKey);

  /**
   * This overload sends lowercase is, while the four-argument overload sends Is together with
   * TimeStamp.
   */
  @GET("api/mockreport")
  Observable<MockReportResult> getMockReport(@Query("PaperId") int PaperId, @Query("UserId") int UserId, @Query("is") int Is);

  @GET("api/mockreport")
  Observable<MockReportResult> getMockReport(@Query("PaperId") int PaperId, @Query("UserId") int UserId, @Query("Is") int Is, @Query("TimeStamp") String TimeStamp);

  /**
   * Two-key form on api/mockreport, parsed as MockTestReportResult rather than MockReportResult.
   */
  @GET("api/mockreport")
  Observable<MockTestReportResult> getMockTestReport(@Query("PaperId") int PaperId, @Query("UserId") int UserId);

  @GET("api/Activity")
  Observable<ActivitiesResult> getActivities(@Query("Edition") String edition);

  /**
   * GET on the same path as getActivities, told apart by sending ActivityId and activityType
   * instead of Edition.
   */
  @GET("api/Activity")
  Observable<ActivitiesResult> addActiveCount(@Query("ActivityId") int id,@Query("activityType") int activityType);

  @Multipart
  @POST("api/Upload")
  Observable<UploadPictureDataResult> PostUploadPicture(@Query("UserId") int userId, @Query("opType") int isPic, @Part MultipartBody.Part file);

  @POST("api/Users")
  Observable<PostNickNameBean> PostNickName(@Body PostNickNameRequest nickNameBean);

  @GET("api/RedPacketCount")
  Observable<RecommendGiftResult> getRedPackCount(@Query("userId") int userId);

  @GET("api/AddRedPacket")
  Observable<BaseResultNew> addRedPacket(@Query("userid") int userId);

  @GET("api/CommonExamDirectory")
  Observable<CommonExamDirectory> getCommonExamDirectory(@Query("level") int level,@Query("parentId") int parentId);

  @GET("api/MyRedPacketList")
  Observable<RedEnvelopesBean> getRedEnvelopesList(@Query("type") int type, @Query("userid") int userid, @Query("pageindex") int pageindex, @Query("pagesize") int pagesize);

  /**
   * api/CityDate is also used by getReceivingAddressData, which sends user keys and parses
   * ReceiverAddressBean; this form sends none and parses AddressBean.
   */
  @GET("api/CityDate")
  Observable<AddressBean> getCityData();

  @GET("api/banzhuren")
  Observable<ClassAdviserResult> getClassAdviser(@Query("userid") int userid);

  /**
   * Takes the user id as a String, unlike most methods here; a null id leaves UserId out of the
   * query.
   */
  @GET("api/UserLearn")
  Observable<UserLearn> getUserLearn(@Query("UserId") String UserId);

  @GET("api/UserLevel")
  Observable<MyGradeBean> getMyGradeData(@Query("UserId") String userId);

  @GET("api/mockexam")
  Observable<TiKuKaoShiBean> getMockQuestionData(@Query("UserId") int userId, @Query("PaperId") int paperId, @Query("UserAuthKey") String authkey);

  /**
   * Same call as getMockQuestionData with one more integer key, ImageTiQuGeShiHua.
   */
  @GET("api/mockexam")
  Observable<TiKuKaoShiBean> getMockQuestionsData(@Query("UserId") int userId, @Query("PaperId") int paperId, @Query("UserAuthKey") String authkey,@Query("ImageTiQuGeShiHua") int ImageTiQuGeShiHua);

  /**
   * Each element of the list becomes one part of the multipart body, in list order.
   */
  @Multipart
  @POST("api/uploadFiles")
  Observable<UploadFilesBean> uploadFiles(@Part List<MultipartBody.Part> file);

  @GET("api/problemList")
  Observable<AnswerQuestionResult> getProblemList(@Query("userid") int userId, @Query("appId") int appId);

  @GET("api/problemClassify")
  Observable<ProblemTypeBean> getProblemClassify();

  @GET("api/problemDetail")
  Observable<ProblemDetailBean> getProblemDetail(@Query("problemId") int problemId);

  @GET("api/problemNotice")
  Observable<BaseResult> getProblemNotice(@Query("userId") int userId, @Query("appId") int appId);

  @POST("api/sumbmitProblem")
  Observable<SumbmitProblemResult> sumbmitProblem(@Body SumbmitProblemRequest body);

  /**
   * api/ReApplyRead serves six methods here, five GET and one POST, each distinguished by its
   * query keys or body.
   */
  @GET("api/ReApplyRead")
  Observable<RereadListResult> getRereadList(@Query("UserTableId") int userTableid);

  @GET("api/classDoc")
  Observable<NotesBean> getNotes(@Query("userId") int userId, @Query("examId") int examId, @Query("classTypeId") int classTypeId);

  @GET("api/ApplyReread")
  Observable<RereadStateResult> getRereadState(@Query("userID") int userId);

  @GET("api/ProvinceSort")
  Observable<OverYearsProvincesBean> getOverYearsQuestionData();

  /**
   * The String argument named appId is sent under the key getMyClass.
   */
  @GET("api/ReApplyRead")
  Observable<OfferedClassResult> getOfferedClass(@Query("userID") int userID,@Query("getMyClass") String appId);

  /**
   * Both getRereadClass overloads return OfferedClassResult; this one sends packageID with two
   * String keys that are omitted when null.
   */
  @GET("api/ReApplyRead")
  Observable<OfferedClassResult> getRereadClass(@Query("packageID") int packageID,@Query("getMyClass") String getMyClass,@Query("getNewClass") String getNewClass);

  /**
   * The two-int overload sends userID and appId instead.
   */
  @GET("api/ReApplyRead")
  Observable<OfferedClassResult> getRereadClass(@Query("userID") int userID,@Query("appId") int appId);

  /**
   * The only POST on api/ReApplyRead; the ApplyRereadSubmitRequest is the body.
   */
  @POST("api/ReApplyRead")
  Observable<BaseResultNew> applyCSubmit(@Body ApplyRereadSubmitRequest body);

  @GET("api/ReApplyRead")
  Observable<BaseResultNew> applyIKnow(@Query("reApplyReadID") int reApplyReadID);

  @GET("api/Elective")
  Observable<ElectiveListResult> getElectiveList(@Query("PageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("tagId") int tagId);

  /**
   * Adds ElectiveId to the three getElectiveList keys on the same path.
   */
  @GET("api/Elective")
  Observable<ElectiveListResult> getElectivesecondList(@Query("PageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("tagId") int tagId,@Query("ElectiveId") int electiveId);

  @GET("api/pkTg")
  Observable<PkTagBean> getpkTg();

  /**
   * POST on the same path as the getUserLearn GET; the UserLearnRequest is sent as the body.
   */
  @POST("api/UserLearn")
  Observable<BaseResultNew> postUserLearn(@Body UserLearnRequest body);
}
