/*
 * Request body for reported video viewing: a user table id, an auth key and a list of ListBean
 * entries. Each entry holds a video id, total and played times, a record time and a video type.
 * Values are set only through constructors, and no getters are declared.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class UserLearnRequest {

    private String UserTableId;
    private String UserAuthKey;
    private List<ListBean> List;

    public UserLearnRequest(String userTableId, String userAuthKey, List<ListBean> list) {
        UserTableId = userTableId;
        UserAuthKey = userAuthKey;
        List = list;
    }

    /**
     * Sets only the list, so UserTableId and UserAuthKey stay null on objects built this way.
     */
    public UserLearnRequest(List<ListBean> list) {
        List = list;
    }

    public static class ListBean {

        private String VideoId;
        private int TotalTime;
        private int PlayTime;
        /**
         * RecordTime is a long, while the other counters are ints.
         */
        private long RecordTime;
        private int VideoType;

        public ListBean(String videoId, int totalTime, int playTime, long recordTime, int videoType) {
            VideoId = videoId;
            TotalTime = totalTime;
            PlayTime = playTime;
            RecordTime = recordTime;
            VideoType = videoType;
        }
    }
}
