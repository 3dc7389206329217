// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One live room on this machine, with no network and no media. Every answer is posted to the
 * main looper, after the call that caused it returns.
 *
 * join: domain, number, join password and nickname must all be non-empty, else onErr(-107)
 * (init parameters incomplete). The rooms are the live classes of the stand-in server's data file
 * (stubs/server/seed.json: Num and its join password Code): an unknown number is refused with
 * onErr(0), a wrong password with onErr(4). Otherwise the player joins: onJoin(6), then onIdcList with
 * two lines, then onRosterTotal with the number of players joined on this machine.
 * question(id, text) comes back to the OnQaListener as the room relays it to the asker.
 * chatToPublic(text) reaches the OnChatListener of every player joined, the sender too.
 * leave() answers onLeave(1). release() drops the listeners and any answer not yet delivered.
 * Tasks (handUp, inviteAck, openMic, openCamera, rollCallAck, setIdcId) answer their OnTaskRet,
 * when one is given, with (true, 0, task name) while joined and (false, -1, task name) otherwise.
 */
public class Player {
    // The room: players joined on this machine and the next user id it gives out.
    private static int roster = 0;
    private static final List<Player> joined = new ArrayList<>();
    private static long nextUserId = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private OnQaListener qaListener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private LocalTextureVideoView localVideoView;
    private UserInfo self;
    private String nickName;
    private String curIdc = "";
    private boolean audioOff;
    private boolean videoOff;

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void setLocalVideoView(LocalTextureVideoView view) {
        localVideoView = view;
    }

    public void setOnChatListener(OnChatListener listener) {
        chatListener = listener;
    }

    public void setOnQaListener(OnQaListener listener) {
        qaListener = listener;
    }

    private static Map<String, String> rooms;

    /** Room number to join password, read once from the stand-in server's data file. */
    private static synchronized Map<String, String> rooms() {
        if (rooms == null) {
            rooms = new HashMap<>();
            File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
            while (dir != null && !new File(dir, "stubs/server/seed.json").isFile()) {
                dir = dir.getParentFile();
            }
            if (dir != null) {
                try (Reader in = new InputStreamReader(new FileInputStream(new File(dir, "stubs/server/seed.json")), "UTF-8")) {
                    for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("lives")) {
                        JsonObject live = e.getAsJsonObject();
                        rooms.put(live.get("Num").getAsString(), live.get("Code").getAsString());
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read the rooms", e);
                }
            }
        }
        return rooms;
    }

    public void join(Context context, InitParam param, OnPlayListener listener) {
        playListener = listener;
        if (TextUtils.isEmpty(param.getDomain()) || TextUtils.isEmpty(param.getLiveId())
                || TextUtils.isEmpty(param.getJoinPwd()) || TextUtils.isEmpty(param.getNickName())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playListener != null) {
                        playListener.onErr(-107);
                    }
                }
            });
            return;
        }
        String pwd = rooms().get(param.getLiveId());
        if (pwd == null || !pwd.equals(param.getJoinPwd())) {
            final int err = pwd == null ? 0 : 4;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playListener != null) {
                        playListener.onErr(err);
                    }
                }
            });
            return;
        }
        if (self != null) {
            return;
        }
        roster++;
        joined.add(this);
        self = new UserInfo(nextUserId++);
        nickName = param.getNickName();
        final List<PingEntity> idcs = new ArrayList<>();
        idcs.add(new PingEntity("1", "线路一"));
        idcs.add(new PingEntity("2", "线路二"));
        curIdc = "1";
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null) {
                    playListener.onJoin(6);
                    playListener.onIdcList(idcs);
                    playListener.onRosterTotal(roster);
                }
            }
        });
    }

    public void leave() {
        if (self == null) {
            return;
        }
        roster--;
        joined.remove(this);
        self = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null) {
                    playListener.onLeave(1);
                }
            }
        });
    }

    public void release(Context context) {
        handler.removeCallbacksAndMessages(null);
        playListener = null;
        chatListener = null;
        qaListener = null;
        videoView = null;
        docView = null;
        localVideoView = null;
    }

    public UserInfo getSelfInfo() {
        return self;
    }

    public void audioSet(boolean off) {
        audioOff = off;
    }

    public void videoSet(boolean off) {
        videoOff = off;
    }

    public String getCurIdc() {
        return curIdc;
    }

    public void setIdcId(String idc, OnTaskRet ret) {
        if (self != null) {
            curIdc = idc;
        }
        answer(ret, "setIdcId");
    }

    public void question(final String id, final String text) {
        if (self == null) {
            return;
        }
        final String owner = nickName;
        final String ownerId = String.valueOf(self.getUserId());
        final long time = System.currentTimeMillis() / 1000;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (qaListener != null) {
                    qaListener.onQa(id, text, owner, null, null, ownerId, 0, 0, time, false);
                }
            }
        });
    }

    public void chatToPublic(final String text, OnTaskRet ret) {
        if (self != null) {
            final ChatMsg msg = new ChatMsg(System.nanoTime(), self.getUserId(), nickName, "student", text, text,
                    UUID.randomUUID().toString());
            for (final Player player : joined) {
                player.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (player.chatListener != null) {
                            player.chatListener.onChatWithPublic(msg);
                        }
                    }
                });
            }
        }
        answer(ret, "chatToPublic");
    }

    /** The room updates this user's entry in the roster and tells the user. */
    public void handUp(boolean up, OnTaskRet ret) {
        if (self != null) {
            final UserInfo user = self;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playListener != null) {
                        playListener.onUserUpdate(user);
                    }
                }
            });
        }
        answer(ret, "handUp");
    }

    public void inviteAck(int type, boolean accept, OnTaskRet ret) {
        answer(ret, "inviteAck");
    }

    /** onMicNotify(1) when the mic opens, onMicNotify(0) when it closes. */
    public void openMic(Context context, final boolean open, OnTaskRet ret) {
        if (self != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playListener != null) {
                        playListener.onMicNotify(open ? 1 : 0);
                    }
                }
            });
        }
        answer(ret, "openMic");
    }

    /** onCameraNotify(1) when the camera opens, onCameraNotify(0) when it closes. */
    public void openCamera(Context context, final boolean open, OnTaskRet ret) {
        if (self != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playListener != null) {
                        playListener.onCameraNotify(open ? 1 : 0);
                    }
                }
            });
        }
        answer(ret, "openCamera");
    }

    public void rollCallAck(boolean accept, OnTaskRet ret) {
        answer(ret, "rollCallAck");
    }

    private void answer(final OnTaskRet ret, final String task) {
        if (ret == null) {
            return;
        }
        final boolean ok = self != null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(ok, ok ? 0 : -1, task);
            }
        });
    }
}
