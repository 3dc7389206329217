/*
 * Wraps errCode, errMsg, ExpendData and a ResultDataBean that carries a ClassList, a TopInfo
 * block, CloseDown and six Site strings. Each ClassList entry holds an exam with its
 * ClassTypeList, and also acts as a Comparator, so a list of entries can be sorted by Type.
 * TopInfo holds TotalLearnHour and one LessonObj with its URLs and PlayPosition. All fields are
 * read through getters, and nothing here fills or validates them.
 */
package com.alrania.androidapp.been;

import java.util.Comparator;
import java.util.List;

public class LRChooseClass {

    private String errCode;
    private String errMsg;
    private String ExpendData;
    private ResultDataBean ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getExpendData() {
        return ExpendData;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {

        private List<ClassListBean> ClassList;
        private TopInfoBean TopInfo;
        /**
         * CloseDown and the six Site strings are stored separately, and nothing here combines a
         * Protocol, PCDN and Value into one address.
         */
        private String CloseDown;
        private String SiteBoFangPCDN;
        private String SiteBoFangProtocol;
        private String SiteBoFangValue;
        private String SiteDownPCDN;
        private String SiteDownProtocol;
        private String SiteDownValue;

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        public String getCloseDown() {
            return CloseDown;
        }

        public String getSiteBoFangPCDN() {
            return SiteBoFangPCDN;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol;
        }

        public String getSiteBoFangValue() {
            return SiteBoFangValue;
        }

        public String getSiteDownPCDN() {
            return SiteDownPCDN;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol;
        }

        public String getSiteDownValue() {
            return SiteDownValue;
        }

        /**
         * Implements Comparator over its own type, so any ClassListBean instance, even an empty
         * one, can be passed to a sort as the ordering, because compare never reads the fields of
         * the instance it is called on.
         */
        public static class ClassListBean implements Comparator<ClassListBean> {

            private int ExamId;
            private String ExamName;
            private int DirectoryId;
            private int Type;
            private List<ClassTypeListBean> ClassTypeList;

            public int getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public int getType() {
                return Type;
            }

            public List<ClassTypeListBean> getClassTypeList() {
                return ClassTypeList;
            }

            /**
             * Orders classes by Type, ascending.
             */
            @Override
            public int compare(ClassListBean o1, ClassListBean o2) {
                // Integer.compare does not subtract, so extreme Type values cannot overflow. For
                // Types 2 and 5 it returns a negative value, which puts the 2 first. Equal Types
                // return 0, so a stable sort such as List.sort keeps their incoming order.
                return Integer.compare(o1.Type, o2.Type);
            }

            /**
             * ClassType is an int code stored next to ClassTypeName, and nothing here checks one
             * against the other.
             */
            public static class ClassTypeListBean {

                private int ClassType;
                private String ClassTypeName;

                public int getClassType() {
                    return ClassType;
                }

                public String getClassTypeName() {
                    return ClassTypeName;
                }
            }
        }

        public static class TopInfoBean {

            /**
             * TotalLearnHour is a String, so any arithmetic on it needs parsing first.
             */
            private String TotalLearnHour;
            private LessonObjBean LessonObj;

            public String getTotalLearnHour() {
                return TotalLearnHour;
            }

            public LessonObjBean getLessonObj() {
                return LessonObj;
            }

            public static class LessonObjBean {

                private int LessonId;
                private String LessonName;
                private String TsTopUrl;
                private String BoFangUrl;
                private String HighPath;
                private String MidPath;
                /**
                 * PlayPosition is an int here, while LRLectureBean keeps its PlayPosition as a
                 * String.
                 */
                private int PlayPosition;

                public int getLessonId() {
                    return LessonId;
                }

                public String getLessonName() {
                    return LessonName;
                }

                public String getTsTopUrl() {
                    return TsTopUrl;
                }

                public String getBoFangUrl() {
                    return BoFangUrl;
                }

                public String getHighPath() {
                    return HighPath;
                }

                public String getMidPath() {
                    return MidPath;
                }

                public int getPlayPosition() {
                    return PlayPosition;
                }
            }
        }
    }
}
