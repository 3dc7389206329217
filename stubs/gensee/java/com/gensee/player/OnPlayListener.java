// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    /** 6 joined; 7, 8 failed; 10 server unreachable; 11 not started; 12 room full. */
    void onJoin(int result);

    void onGetUserInfo(UserInfo[] users);

    void onPublish(boolean publish);

    void onAudioLevel(int level);

    void onCameraNotify(int status);

    void onMicNotify(int status);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onRosterTotal(int total);

    void onDoubleTeacherStatusChange(int status);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isPc);

    void onVideoDataNotify();

    void onDocSwitch(int docId, String docName);

    void onPageSize(int x, int y, int docId);

    void onGotoPay(PayInfo info);

    void onSubject(String subject);

    void onPublicMsg(BroadCastMsg msg);

    void onLiveText(String language, String text);

    void onRollcall(int seconds);

    void onLottery(int status, String userName);

    void onRewordEnable(boolean enable, boolean timeout);

    void onHongbaoEnable(boolean enable);

    /** type 1 audio, 2 video, 3 both; isPost false withdraws the invite. */
    void onInvite(int type, boolean isPost);

    void onRedBagTip(RewardResult result);

    void onScreenStatus(boolean begin);

    void onThirdVote(String url);

    void onCaching(boolean caching);

    void onReconnecting();

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileName);

    void onIdcList(List<PingEntity> idcs);

    /** 1 left by leave(); 2 kicked out; 3 timeout; 4 live stopped; 5 network; 14 joined elsewhere. */
    void onLeave(int reason);

    /** 0 no such number; -100 bad domain; -107 init parameters incomplete; 4 wrong password; ... */
    void onErr(int code);

    void onLiveInfo(LiveInfo info);

    void onModuleFocus(int type);
}
