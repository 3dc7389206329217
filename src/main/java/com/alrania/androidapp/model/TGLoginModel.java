/*
 * Performs two login requests as RxHttp form POSTs to APIService.aspx/, each carrying a JSON
 * string under req with the credentials, the device token and a text dump of device details. Both
 * methods build the same device map: app version name and code, plus model, SDK level and product
 * when the package info is found, and manufacturer and fingerprint read from Build by reflection.
 * getLoginData has RxHttp parse the reply straight into TGLogin. toLogin receives a string,
 * decodes it with TGHttpBase64 and parses it with Gson. Results and errors are observed on the
 * Android main thread, and errors also show a toast.
 */
package com.alrania.androidapp.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TGLogin;
import com.alrania.androidapp.contract.TGLoginContract;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.log.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class TGLoginModel implements TGLoginContract.ILoginModel {

    @Override
    public void getLoginData(Context context, String userName, String userPass, String deviceToken,
                             int mobileType, TGOnHttpCallBack<TGLogin> callBack) {

        // Device details collect here and are sent as the map's toString form, e.g.
        // {versionName=1.0, versionCode=3, ...}; HashMap gives no fixed key order.
        Map<String, String> maps = new HashMap<String, String>();
        int versionCode = -1;
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // If this lookup of the app's own package throws, packageInfo stays null and the
            // version, model, SDK and product entries are all left out of the map.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            maps.put("versionName", versionName);
            maps.put("versionCode", "" + versionCode);
            maps.put("MODEL", "" + Build.MODEL);
            maps.put("SDK_INT", "" + Build.VERSION.SDK_INT);
            maps.put("PRODUCT", "" + Build.PRODUCT);
        }

        // Build's static fields are matched by name and read with field.get(null), so MANUFACTURER
        // and FINGERPRINT are added even when the package info was missing.
        Field[] fields = Build.class.getDeclaredFields();//获取Build字段
        for (Field field : fields) {
            // Any exception while reading a field, including a null value reaching toString, is
            // swallowed, and that field is simply absent from the map.
            try {
                field.setAccessible(true);//设置可以访问字段
                if (field.getName().equals("MANUFACTURER")) {
                    maps.put(field.getName(), field.get(null).toString());
                }
                if (field.getName().equals("FINGERPRINT")) {
                    maps.put(field.getName(), field.get(null).toString());
                }

            } catch (Exception e) {
            }
        }

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", userName);   // 手机号
        parameters.add("Password", userPass);    // 密码
        // 模型  包含版本号 标识码 手机型号等信息
        parameters.add("Modal", maps.toString());
        parameters.add("DeviceToken", deviceToken);
        parameters.add("MobileType", mobileType);  // 系统
        // Here the timestamp goes inside the JSON; toLogin sends it as a query parameter instead.
        parameters.add("TimeStamp", System.currentTimeMillis());  // 时间戳
        String json = parameters.getJson(parameters);
        // A form POST: the JSON, password included, travels in the body as req.
        RxHttp.postForm("APIService.aspx/")
                .addQuery("method", "Android.Auth.Login")//要调用的接口方法名
                .addQuery("v", "1")
                .add("req", json)
                .asClass(TGLogin.class) //使用class类型返回
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // TGLogin arrives already parsed by RxHttp, and no field in it is checked
                    // before it is handed on.
                    callBack.onSuccessful(result);
                }, throwable -> {//失败回调
                    // A failure both reaches the callback with the raw throwable message and shows
                    // a toast, so a caller that also displays the message shows it twice.
                    callBack.onFaild(throwable.getMessage());
                    ToastUtils.show("请求发生错误："+throwable.getMessage());
                });
    }

    /**
     * Login through Users.Login v2. The reply is a plain string that must be decoded with
     * decodeWithGBK before it is parsed as RegisterResultBean.
     */
    @Override
    public void toLogin(Context context, String userName, String userPass, String deviceToken,
                        TGOnHttpCallBack<RegisterResultBean> callBack) {
        // This device map is built exactly as in getLoginData.
        Map<String, String> maps = new HashMap<String, String>();
        int versionCode = -1;
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            maps.put("versionName", versionName);
            maps.put("versionCode", "" + versionCode);
            maps.put("MODEL", "" + Build.MODEL);
            maps.put("SDK_INT", "" + Build.VERSION.SDK_INT);
            maps.put("PRODUCT", "" + Build.PRODUCT);
        }

        Field[] fields = Build.class.getDeclaredFields();//获取Build字段
        for (Field field : fields) {
            try {
                field.setAccessible(true);//设置可以访问字段
                if (field.getName().equals("MANUFACTURER")) {
                    maps.put(field.getName(), field.get(null).toString());
                }
                if (field.getName().equals("FINGERPRINT")) {
                    maps.put(field.getName(), field.get(null).toString());
                }

            } catch (Exception e) {
            }
        }

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", userName);     // 手机号
        parameters.add("Password", userPass);     // 密码
        // appId is the string "3" here. getLoginData sends no app id; its int mobileType goes
        // under MobileType.
        parameters.add("appId", Constants.REQUEST_PARAMETER_APPID);     // 所属APP
        parameters.add("DeviceToken", deviceToken);
        // 模型  包含版本号 唯一标识码 手机型号等信息
        parameters.add("Modal", maps.toString());
        // Unlike getLoginData, the JSON carries no MobileType and no TimeStamp, and it adds appId.
        String json = parameters.getJson(parameters);
        // A form POST, so the password in req travels in the body and not in the URL.
        RxHttp.postForm("APIService.aspx/")
                .addQuery("method", "Users.Login")//要调用的接口方法名
                .addQuery("v", "2")
                .addQuery("timestamp", System.currentTimeMillis())
                .add("req", json)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogUtils.i("返回的加密数据 = "+result);
                    String decodeWithGBK = TGHttpBase64.decodeWithGBK(result);
                    LogUtils.i("返回的解密数据 json= "+decodeWithGBK);
                    // A blank decode or a null from Gson falls through to onFaild with the generic
                    // text; e.g. a decode of only spaces passes isEmpty, but Gson returns null for
                    // it. A Gson parse exception thrown in this lambda is routed by RxJava to the
                    // error consumer below.
                    if(!TextUtils.isEmpty(decodeWithGBK)){
                        RegisterResultBean resultBean = new Gson().fromJson(decodeWithGBK, RegisterResultBean.class);
                        if (resultBean != null){
                            callBack.onSuccessful(resultBean);
                            return;
                        }
                    }
                    callBack.onFaild("发生未知错误");
                }, throwable -> {
                    //打印错误信息
                    callBack.onFaild(throwable.getMessage());
                    // As in getLoginData, the toast appears in addition to the callback.
                    ToastUtils.show("请求发生错误："+throwable.getMessage());
                });
    }
}
