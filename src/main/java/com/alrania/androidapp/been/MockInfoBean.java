/*
 * Describes a response shaped like MockBean but with plain classes that do not implement
 * Serializable: a top-level code, an InfoBean with image and time strings, int counters, an int
 * report id and a list of messages. MockMessageBean is declared beside InfoBean rather than inside
 * it, and it adds an id and SumScore to the fields MockBean's entry type carries. Accessors only
 * copy values in and out, so unset ints read as 0 and unset references as null.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class MockInfoBean {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }


    /**
     * Not Serializable, unlike MockBean.InfoBean, so instances cannot go through Java object
     * serialization as they stand.
     */
    public static class InfoBean {

        private String ImgUrl;
        private String strTime;
        private String strTimeTitle;
        private int NowTime;
        private int Enroll;
        /**
         * ReportId is an int here, so an unset id reads as 0; MockBean keeps the same id as a
         * String.
         */
        private int ReportId;
        /**
         * MockState defaults to 0 when never set, as do NowTime and Enroll.
         */
        private int MockState;
        /**
         * The element type is the sibling MockInfoBean.MockMessageBean, not the class nested in
         * MockBean, so lists of the two types cannot be assigned to each other.
         */
        private List<MockMessageBean> MockMessage;

        public int getReportId() {
            return ReportId;
        }

        public void setReportId(int reportId) {
            ReportId = reportId;
        }

        public List<MockMessageBean> getMockMessage() {
            return MockMessage;
        }

        /**
         * Stores the caller's list itself; later changes to that list are visible through
         * getMockMessage.
         */
        public void setMockMessage(List<MockMessageBean> mockMessage) {
            MockMessage = mockMessage;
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
    }

    /**
     * Static member of MockInfoBean, so it is written MockInfoBean.MockMessageBean and can be
     * created without any InfoBean instance.
     */
    public static class MockMessageBean {
        /**
         * id and SumScore exist only in this message type, not in MockBean's nested entry.
         */
        private int id;

        private String PackageTitle;
        private int ExtendsId;
        /**
         * Times stay strings; nothing here parses or compares them.
         */
        private String StartTime;
        private String EndTime;
        private String PackageIdStr;
        private int PaperId;
        private String ExamTitle;
        private String ExaminationNotes;
        private String CreateTime;
        private String UpdateTime;
        private int SumScore;
        private int EnrolmentNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSumScore() {
            return SumScore;
        }

        public void setSumScore(int sumScore) {
            SumScore = sumScore;
        }

        public int getExtendsId() {
            return ExtendsId;
        }

        public void setExtendsId(int extendsId) {
            ExtendsId = extendsId;
        }

        public String getPackageTitle() {
            return PackageTitle;
        }

        public void setPackageTitle(String PackageTitle) {
            this.PackageTitle = PackageTitle;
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
