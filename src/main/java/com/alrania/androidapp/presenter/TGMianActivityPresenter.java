/*
 * Drives the main screen by forwarding five kinds of request to a TGMianActivityModel, and sends
 * the edition string from the constructor with the version and activities lookups. Drawer data and
 * activities go straight to the view, and failures of those and of the activity count call are
 * dropped without telling the view. Version and tag results are also written into TGConfig, so
 * code that reads the upgrade flag or the stored tag string sees what the last completed call
 * wrote.
 */
package com.alrania.androidapp.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.ActivitiesResult;
import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.been.VersionBeen;
import com.alrania.androidapp.contract.TGMianActivityContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGMianActivityModel;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

public class TGMianActivityPresenter implements TGMianActivityContract.IMianActivityPresenter {
    /**
     * Given at construction; it is sent with getVersions and getActivities but not with the other
     * requests.
     */
    String Edition;

    /**
     * The model is built at field initialisation, before the constructor body runs.
     */
    TGMianActivityContract.IMianActivityModel model = new TGMianActivityModel();

    TGMianActivityContract.IMianActivityView view;

    public TGMianActivityPresenter(TGMianActivityContract.IMianActivityView view, String edition) {
        this.view = view;
        Edition = edition;
    }

    @Override
    public void getDrawerLeftData() {
        model.getDrawerLeftData(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData result) {

                view.showDrawerLeftData(result);

            }

            @Override
            public void onFaild(String errorMsg) {

            }
        });
    }

    @Override
    public void getVersions() {
        model.getVersions(Edition, new TGOnHttpCallBack<VersionBeen>() {
            @Override
            public void onSuccessful(VersionBeen result) {
                // TextUtils.equals is null-safe, so a null result string takes the else branch.
                // Only the literal "true" shows the version to the view and sets the upgrade flag.
                if (TextUtils.equals(result.getResult(), "true")) {
                    view.showVersions(result);
                    TGConfig.setNeedUpgrade(true);
                } else {
                    TGConfig.setNeedUpgrade(false);
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                // A network failure also records that no upgrade is needed, so the flag is set to
                // false rather than kept from an earlier call.
                TGConfig.setNeedUpgrade(false);
            }
        });
    }

    @Override
    public void getActivities() {
        model.getActivities(Edition, new TGOnHttpCallBack<ActivitiesResult>() {
            @Override
            public void onSuccessful(ActivitiesResult result) {
                view.showActivities(result);
            }

            @Override
            public void onFaild(String errorMsg) {

            }
        });
    }

    @Override
    public void addActiveCount(int id, int type) {
        // The count call reports nothing to the view; success is only logged.
        model.addActiveCount(id, type, new TGOnHttpCallBack<ActivitiesResult>() {
            @Override
            public void onSuccessful(ActivitiesResult result) {
                DebugUtil.d("TGMainActivity", "添加活动统计成功了");
            }

            @Override
            public void onFaild(String errorMsg) {

            }
        });
    }

    @Override
    public void getpkTg() {
        model.getpkTg(new TGOnHttpCallBack<PkTagBean>() {
            @Override
            public void onSuccessful(PkTagBean result) {
                // "001" is the success code. The bean's toString() text is stored under key
                // "pktg", so readers of that key get this text form.
                if (result.getMsgCode().equals("001")) {
                    DebugUtil.d("TGMainActivity", "获取选课标签成功" + result.toString());
                    TGConfig.setPkTgString("pktg", result.toString());
                } else {

                    DebugUtil.d("TGMainActivity", "获取选课标签失败" + result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                DebugUtil.d("TGMainActivity", "获取选课标签失败" + errorMsg);
            }
        });
    }
}
