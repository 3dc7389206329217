/*
 * Describes a test report reply: a message code, error text and a list of reports. Each report has
 * a paper name, counts of total, right, error and undone questions, a score, the time used, titled
 * question sections and a topic tree three levels deep. Every type is read-only, with getters
 * only, so callers walk the data from Info down through ListContainer or LstTSpecialExamGroup.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class TestReportBean {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {

        private String PaperName;
        /**
         * The four counts are separate ints, read as they arrive; nothing here checks that
         * RightNum, ErrorNum and NoDoNum add up to TotalNum.
         */
        private int TotalNum;
        private int RightNum;
        private int ErrorNum;
        private int NoDoNum;
        /**
         * Score is kept as text while the counts are ints, so any arithmetic on it needs parsing
         * first.
         */
        private String Score;
        private int TotalUseTime;
        private List<ListContainerBean> ListContainer;

        public String getPaperName() {
            return PaperName;
        }

        public int getTotalNum() {
            return TotalNum;
        }

        public int getRightNum() {
            return RightNum;
        }

        public int getErrorNum() {
            return ErrorNum;
        }

        public int getNoDoNum() {
            return NoDoNum;
        }

        public String getScore() {
            return Score;
        }

        public int getTotalUseTime() {
            return TotalUseTime;
        }
        /**
         * This is the second list in each report, beside ListContainer: the topic tree, whose
         * nodes are the three nested group types below.
         */
        private List<LstTSpecialExamGroupBean> LstTSpecialExamGroup;

        public List<ListContainerBean> getListContainer() {
            return ListContainer;
        }

        public List<LstTSpecialExamGroupBean> getLstTSpecialExamGroup() {
            return LstTSpecialExamGroup;
        }

        /**
         * One titled section of a report, holding the question results under that title in the
         * order the list gives them.
         */
        public static class ListContainerBean {

            private String Title;
            private List<QuestionsBean> Questions;

            public String getTitle() {
                return Title;
            }

            public List<QuestionsBean> getQuestions() {
                return Questions;
            }

            public static class QuestionsBean {

                /**
                 * DefineNO is held as text, so leading zeros or letters in the label are kept.
                 */
                private String DefineNO;
                /**
                 * JudgeResult is an int code for the question's outcome, and its values are not
                 * fixed in this class.
                 */
                private int JudgeResult;

                public String getDefineNO() {
                    return DefineNO;
                }

                public int getJudgeResult() {
                    return JudgeResult;
                }
            }
        }

        /**
         * Top level of the topic tree. SubClass holds SubClassBeanX nodes, and each of those holds
         * SubClassBean leaves, with every level repeating the same eight fields. For example, one
         * group with two SubClassBeanX items that each hold three SubClassBean items gives nine
         * leaves under one root.
         */
        public static class LstTSpecialExamGroupBean {

            private int Level;
            private int SpecialID;
            private String SpecialName;
            /**
             * ParentSpecialID is stored as a plain number next to the nesting, so a node read on
             * its own still carries a reference to its parent level.
             */
            private int ParentSpecialID;
            private int TotalNum;
            private int RightNum;
            /**
             * RightPer is a whole number, so the report holds no fraction of it.
             */
            private int RightPer;
            private int UseTime;
            private List<SubClassBeanX> SubClass;

            public int getLevel() {
                return Level;
            }

            public int getSpecialID() {
                return SpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public int getParentSpecialID() {
                return ParentSpecialID;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public int getRightNum() {
                return RightNum;
            }

            public int getRightPer() {
                return RightPer;
            }

            public int getUseTime() {
                return UseTime;
            }

            public List<SubClassBeanX> getSubClass() {
                return SubClass;
            }

            /**
             * Middle level, with the same fields as its parent group and its own SubClass list of
             * leaves.
             */
            public static class SubClassBeanX {

                private int Level;
                private int SpecialID;
                private String SpecialName;
                private int ParentSpecialID;
                private int TotalNum;
                private int RightNum;
                private int RightPer;
                private int UseTime;
                private List<SubClassBean> SubClass;

                public int getLevel() {
                    return Level;
                }

                public int getSpecialID() {
                    return SpecialID;
                }

                public String getSpecialName() {
                    return SpecialName;
                }

                public int getParentSpecialID() {
                    return ParentSpecialID;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public int getRightNum() {
                    return RightNum;
                }

                public int getRightPer() {
                    return RightPer;
                }

                public int getUseTime() {
                    return UseTime;
                }

                public List<SubClassBean> getSubClass() {
                    return SubClass;
                }

                /**
                 * Leaf level, with the same fields as the two levels above but no SubClass list,
                 * so the tree always stops at three levels.
                 */
                public static class SubClassBean {

                    private int Level;
                    private int SpecialID;
                    private String SpecialName;
                    private int ParentSpecialID;
                    private int TotalNum;
                    private int RightNum;
                    private int RightPer;
                    private int UseTime;

                    public int getLevel() {
                        return Level;
                    }

                    public int getSpecialID() {
                        return SpecialID;
                    }

                    public String getSpecialName() {
                        return SpecialName;
                    }

                    public int getParentSpecialID() {
                        return ParentSpecialID;
                    }

                    public int getTotalNum() {
                        return TotalNum;
                    }

                    public int getRightNum() {
                        return RightNum;
                    }

                    public int getRightPer() {
                        return RightPer;
                    }

                    public int getUseTime() {
                        return UseTime;
                    }
                }
            }
        }
    }
}
