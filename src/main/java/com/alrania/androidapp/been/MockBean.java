/*
 * Holds one response as plain data: a message code and error text at the top, and below it an
 * InfoBean with an image string, time strings, int counters, a report id and a list of
 * MockMessageBean entries. Every level implements Serializable, so the whole tree can go through
 * Java object serialization as long as the list stored in MockMessage is itself a serializable
 * List implementation. The accessors only read and write fields, with no checks, so nulls and
 * zeros from the source pass through unchanged.
 */
package com.alrania.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class MockBean implements Serializable {

    /**
     * MsgCode and ErrMsg are kept as received; nothing in this class interprets them.
     */
    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until set, so callers reading getInfo() must handle a response that carried no Info.
     */
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * Static nested and Serializable; without Serializable here, serializing a MockBean with a
     * non-null Info would throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        private String ImgUrl;
        private String strTime;
        private String strTimeTitle;
        /**
         * NowTime, Enroll and MockState are primitive ints, so an absent value reads as 0 and
         * cannot be told apart from a real 0.
         */
        private int NowTime;
        private int Enroll;
        private int MockState;
        /**
         * ReportId is a String here while MockInfoBean.InfoBean keeps it as an int, so values
         * moved between the two need converting.
         */
        private String ReportId;
        /**
         * Stored and returned by reference: getMockMessage hands back the same list object, so
         * changes a caller makes to it show up in this bean.
         */
        private List<MockMessageBean> MockMessage;

        public String getReportId() {
            return ReportId;
        }

        public void setReportId(String reportId) {
            ReportId = reportId;
        }

        public int getMockState() {
            return MockState;
        }

        public void setMockState(int mockState) {
            MockState = mockState;
        }

        public int getEnroll() {
            return Enroll;
        }

        public void setEnroll(int enroll) {
            Enroll = enroll;
        }

        public int getNowTime() {
            return NowTime;
        }

        public void setNowTime(int nowTime) {
            NowTime = nowTime;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getStrTime() {
            return strTime;
        }

        public void setStrTime(String strTime) {
            this.strTime = strTime;
        }

        public String getStrTimeTitle() {
            return strTimeTitle;
        }

        public void setStrTimeTitle(String strTimeTitle) {
            this.strTimeTitle = strTimeTitle;
        }

        public List<MockMessageBean> getMockMessage() {
            return MockMessage;
        }

        public void setMockMessage(List<MockMessageBean> MockMessage) {
            this.MockMessage = MockMessage;
        }

        /**
         * Nested inside InfoBean, unlike MockInfoBean where MockMessageBean sits beside InfoBean,
         * and it has no id or SumScore field.
         */
        public static class MockMessageBean implements Serializable {

            private String PackageTitle;
            private int ExtendsId;
            /**
             * Start, end, create and update times stay strings exactly as received; no parsing or
             * ordering check happens here.
             */
            private String StartTime;
            private String EndTime;
            private String PackageIdStr;
            /**
             * ExtendsId, PaperId and EnrolmentNum default to 0 when never set.
             */
            private int PaperId;
            private String ExamTitle;
            private String ExaminationNotes;
            private String CreateTime;
            private String UpdateTime;
            private int EnrolmentNum;

            public String getPackageTitle() {
                return PackageTitle;
            }

            public void setPackageTitle(String PackageTitle) {
                this.PackageTitle = PackageTitle;
            }

            public int getExtendsId() {
                return ExtendsId;
            }

            public void setExtendsId(int ExtendsId) {
                this.ExtendsId = ExtendsId;
            }

            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getPackageIdStr() {
                return PackageIdStr;
            }

            public void setPackageIdStr(String PackageIdStr) {
                this.PackageIdStr = PackageIdStr;
            }
            public int getPaperId() {
                return PaperId;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public String getExamTitle() {
                return ExamTitle;
            }

            public void setExamTitle(String ExamTitle) {
                this.ExamTitle = ExamTitle;
            }

            public String getExaminationNotes() {
                return ExaminationNotes;
            }

            public void setExaminationNotes(String ExaminationNotes) {
                this.ExaminationNotes = ExaminationNotes;
            }

            public int getEnrolmentNum() {
                return EnrolmentNum;
            }

            public void setEnrolmentNum(int EnrolmentNum) {
                this.EnrolmentNum = EnrolmentNum;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }
        }
    }
}
