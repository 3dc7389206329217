/*
 * Groups live sessions under titles: Info holds InfoBean entries, each a Title with a LiveLists
 * list of LiveListsBean records. The records match the fields in MyClassResult and add WebUrlMP4,
 * HighPath, MidPath and Person. Statue is the only field with a setter, so code can update a
 * session's state after the object is filled.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class OpenClassResult {

    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String Title;
        private List<LiveListsBean> LiveLists;

        public String getTitle() {
            return Title;
        }

        public List<LiveListsBean> getLiveLists() {
            return LiveLists;
        }

        /**
         * A type of its own, distinct from MyClassResult.InfoBean.LiveListsBean, so an instance of
         * one cannot be assigned to a variable of the other.
         */
        public static class LiveListsBean {

            private int LiveId;
            private String LiveName;
            private String LiveTime;
            private String EndTime;
            private int Statue;
            private String Code;
            private String Domain;
            private String Num;
            private String ServiceType;
            private String TeacherName;
            private String WebUrl;
            /**
             * WebUrlMP4 sits beside WebUrl as a separate string, and nothing here chooses between
             * them.
             */
            private String WebUrlMP4;
            private String ZhiBoUrl;
            private String BigImagePath;
            private String HighPath;
            private String MidPath;
            /**
             * Person is an int, so it reads 0 when absent.
             */
            private int Person;

            public int getLiveId() {
                return LiveId;
            }

            public String getLiveName() {
                return LiveName;
            }

            public String getLiveTime() {
                return LiveTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public int getStatue() {
                return Statue;
            }

            /**
             * Changes this object in place, so every list holding it sees the new value on its
             * next read, and nothing here checks the range of the int.
             */
            public void setStatue(int Statue) {
                this.Statue = Statue;
            }

            public String getCode() {
                return Code;
            }

            public String getDomain() {
                return Domain;
            }

            public String getNum() {
                return Num;
            }

            public String getServiceType() {
                return ServiceType;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public String getWebUrl() {
                return WebUrl;
            }

            public String getWebUrlMP4() {
                return WebUrlMP4;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl;
            }

            public String getBigImagePath() {
                return BigImagePath;
            }

            public String getHighPath() {
                return HighPath;
            }

            public String getMidPath() {
                return MidPath;
            }

            public int getPerson() {
                return Person;
            }
        }
    }
}
