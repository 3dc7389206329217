/*
 * Holds a question-bank reply: a message code, message text and a list of questions. Each question
 * carries its type, content, option texts, right and reply answers, an explain point, a correct
 * rate and time used as text, lists of explanations and images, and a list of sub-questions.
 * Sub-questions repeat most of these fields and nest their own explanation type, which gives two
 * levels of questions, and everything is read-only.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class TiKuJiXiBean {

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

        /**
         * SbjId appears only on the top-level question; the sub-question type has no id, so a
         * sub-question is reached through its parent's list.
         */
        private int SbjId;
        private int SbjType;
        private String SbjTypeName;
        private String SbjContent;
        private List<String> LstSubjectOptions;
        /**
         * RightAnswer and ReplyAnswer are both plain strings, so checking a reply means comparing
         * them as text; nothing here parses either one.
         */
        private String RightAnswer;
        private String ReplyAnswer;
        private String ExplainPoint;
        /**
         * CorrectRate and UseTime arrive as strings, unlike SbjType, so any numeric use needs
         * parsing by the caller.
         */
        private String CorrectRate;
        private String UseTime;
        private List<LstExplainBean> LstExplain;
        /**
         * LstImg holds image entries with only an address each, kept apart from the images inside
         * the explanations.
         */
        private List<LstImgBean> LstImg;
        private List<LstTExamSubjectsBean> LstTExamSubjects;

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

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public String getExplainPoint() {
            return ExplainPoint;
        }

        public String getCorrectRate() {
            return CorrectRate;
        }

        public String getUseTime() {
            return UseTime;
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
         * One explanation block: a title, text and an image address. Its fields match LstExplain
         * in the sub-question type, but the two are separate classes and cannot stand in for each
         * other.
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
         * Sub-question type: the same answer and statistic fields as its parent, but without an
         * id, type name or images, and without any further sub-question list, so nesting stops
         * here.
         */
        public static class LstTExamSubjectsBean {

            private int SbjType;
            private String SbjContent;
            private List<String> LstSubjectOptions;
            private String RightAnswer;
            private String ReplyAnswer;
            private String ExplainPoint;
            private String CorrectRate;
            private String UseTime;
            /**
             * The field is named LstSubExplainBean while its element type is LstExplain, the
             * reverse of the parent's naming. A mapper that reads fields by name will look for the
             * key LstSubExplainBean.
             */
            private List<LstExplain> LstSubExplainBean;

            public int getSbjType() {
                return SbjType;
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

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public String getExplainPoint() {
                return ExplainPoint;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            public String getUseTime() {
                return UseTime;
            }

            public List<LstExplain> getLstSubExplainBean() {
                return LstSubExplainBean;
            }

            public static class LstExplain {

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
