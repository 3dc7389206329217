/*
 * Holds an exam reply: a message code, message text and a list of papers, each with a paper id, a
 * report id, the total time used and its questions. Each question has an id, type, content,
 * options, right and reply answers, an explain point, a correct rate, time used, a collect flag,
 * explanation and image lists and a list of sub-questions. Sub-questions carry fewer fields and
 * their own explanation type, so the tree runs paper, question, sub-question, with every field
 * read-only.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class TiKuKaoShiBean {

    private String MsgCode;
    private String MsgContent;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerBean {

        private int PaperID;
        /**
         * ReportID is text while PaperID is an int, so the two ids cannot be compared without
         * converting one of them.
         */
        private String ReportID;
        /**
         * TotalUseTime is the paper-level int; each question below has its own TimeUse int.
         */
        private int TotalUseTime;
        private List<LstTExamSubjectsBeanX> LstTExamSubjects;

        public int getPaperID() {
            return PaperID;
        }

        public String getReportID() {
            return ReportID;
        }

        public int getTotalUseTime() {
            return TotalUseTime;
        }

        public List<LstTExamSubjectsBeanX> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public static class LstTExamSubjectsBeanX {

            private int SbjId;
            private int SbjType;
            private String SbjTypeName;
            private String SbjContent;
            private List<String> LstSubjectOptions;
            private String RightAnswer;
            private String ExplainPoint;
            private String CorrectRate;
            /**
             * TimeUse is an int here, while the matching value in TiKuJiXiBean is a UseTime
             * string, so code that moves values between the two beans must convert.
             */
            private int TimeUse;
            private String ReplyAnswer;
            /**
             * IsCollect is a string flag, not a boolean, so it is tested by comparing text, and
             * its allowed values are not fixed here.
             */
            private String IsCollect;
            /**
             * Explanations for this question use the LstExplainBean nested in this class; the
             * sub-question level declares its own LstExplainBean with the same fields.
             */
            private List<LstExplainBean> LstExplain;
            private List<LstImgBean> LstImg;
            private List<LstTExamSubjectsBean> LstTExamSubjects;

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public String getIsCollect() {
                return IsCollect;
            }

            public int getSbjId() {
                return SbjId;
            }

            public int getSbjType() {
                return SbjType;
            }

            public String getSbjTypeName() {
                return SbjTypeName;
            }

            public String getSbjContent() {
                return SbjContent;
            }

            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public String getExplainPoint() {
                return ExplainPoint;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            public int getTimeUse() {
                return TimeUse;
            }

            public List<LstExplainBean> getLstExplain() {
                return LstExplain;
            }

            public List<LstImgBean> getLstImg() {
                return LstImg;
            }

            public List<LstTExamSubjectsBean> getLstTExamSubjects() {
                return LstTExamSubjects;
            }

            /**
             * Explanation block for a top-level question: a title, text and an image address.
             */
            public static class LstExplainBean {

                private String ExplainTitle;
                private String ExplainContent;
                private String ExplainImg;

                public String getExplainTitle() {
                    return ExplainTitle;
                }

                public String getExplainContent() {
                    return ExplainContent;
                }

                public String getExplainImg() {
                    return ExplainImg;
                }
            }

            public static class LstImgBean {

                private String Src;

                public String getSrc() {
                    return Src;
                }
            }

            /**
             * Sub-question type: an id, a type, content, options, explanations and both answers,
             * but no correct rate, time used or collect flag. It also has no sub-question list, so
             * nesting ends here.
             */
            public static class LstTExamSubjectsBean {

                private int SbjId;
                private int SbjType;
                private String SbjContent;
                private List<String> LstSubjectOptions;
                /**
                 * Inside this class the simple name LstExplainBean means the nested class declared
                 * below, which hides the outer question's LstExplainBean.
                 */
                private List<LstExplainBean> LstExplain;
                private String RightAnswer;
                private String ReplyAnswer;

                public String getReplyAnswer() {
                    return ReplyAnswer;
                }

                public String getRightAnswer() {
                    return RightAnswer;
                }

                public int getSbjId() {
                    return SbjId;
                }

                public int getSbjType() {
                    return SbjType;
                }

                public String getSbjContent() {
                    return SbjContent;
                }

                public List<String> getLstSubjectOptions() {
                    return LstSubjectOptions;
                }

                public List<LstExplainBean> getLstExplain() {
                    return LstExplain;
                }

                /**
                 * Same fields as the outer LstExplainBean but a distinct type, so instances cannot
                 * be passed where the other is expected.
                 */
                public static class LstExplainBean {

                    private String ExplainTitle;
                    private String ExplainContent;
                    private String ExplainImg;

                    public String getExplainTitle() {
                        return ExplainTitle;
                    }

                    public String getExplainContent() {
                        return ExplainContent;
                    }

                    public String getExplainImg() {
                        return ExplainImg;
                    }
                }
            }
        }
    }
}
