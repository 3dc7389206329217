/*
 * Holds a ranking page: paging numbers (index, size, page count, total count), a code and error
 * text, and one InfoBean with a title, a MyRaking number, score, nickname and image plus a list of
 * RakingListBean rows. Both levels keep an int Score beside a float NewScore; getNewScore turns
 * the float into text with DecimalFormat("#.#"), so at most one decimal digit is shown and a
 * trailing zero is dropped. The two scores are set independently and nothing keeps them in step.
 */
package com.alrania.androidapp.been;

import java.text.DecimalFormat;
import java.util.List;

public class MockRankingListResult {

    /**
     * Paging values are copied as given; nothing checks that PageIndex stays within PageCount or
     * that the pages cover TotalCount.
     */
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private int TotalCount;
    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        private String ExamTitle;
        /**
         * Written through setMyRaking(int Raking); the parameter name differs from the field but
         * the value is stored unchanged.
         */
        private int MyRaking;
        private int Score;
        private String NickName;
        private String ImgUrl;
        /**
         * Only readable as formatted text, since no getter returns the raw float.
         */
        private float NewScore;
        private int PaperId;

        public int getPaperId() {
            return PaperId;
        }

        public void setPaperId(int paperId) {
            PaperId = paperId;
        }

        /**
         * Rows are kept in the order received; nothing sorts them by Raking.
         */
        private List<InfoBean.RakingListBean> RakingList;

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public int getMyRaking() {
            return MyRaking;
        }

        public void setMyRaking(int Raking) {
            this.MyRaking = Raking;
        }


        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        /**
         * Example: NewScore 72.36f gives "72.4" and 90.0f gives "90"; rounding is half-even and
         * the decimal separator follows the default locale.
         */
        public String getNewScore() {
            DecimalFormat df = new DecimalFormat("#.#");
            // 如果都是0，返回字符串0
            return df.format(NewScore);
        }

        public void setNewScore(float newScore) {
            NewScore = newScore;
        }

        public List<InfoBean.RakingListBean> getRakingList() {
            return RakingList;
        }

        public void setRakingList(List<InfoBean.RakingListBean> RakingList) {
            this.RakingList = RakingList;
        }

        /**
         * One row of the ranking list; its NewScore getter formats the same way as InfoBean's.
         */
        public static class RakingListBean {

            private int Raking;
            private String NickName;
            private int Score;
            private String ImgUrl;
            private float NewScore;

            public int getRaking() {
                return Raking;
            }

            public void setRaking(int Raking) {
                this.Raking = Raking;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            /**
             * A new DecimalFormat is built on each call, so the getter shares no formatter state;
             * 88.04f prints as "88".
             */
            public String getNewScore() {
                DecimalFormat df = new DecimalFormat("#.#");
                // 如果都是0，返回字符串0
                return df.format(NewScore);
            }

            public void setNewScore(float newScore) {
                NewScore = newScore;
            }
        }
    }
}
