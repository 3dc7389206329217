/*
 * Models an exam report: a code and error text over one InfoBean that mixes int scores with float
 * "New" scores, counts such as ParTakeNum and BeatCount, a title, a time-out string, a
 * MockExamResultsBean with totals and per-category rows, and two score history lists. The float
 * scores are never handed out as numbers; getNewMyScore, getNewSumScore and getNewMaxScore each
 * format theirs with DecimalFormat("#.#"), giving at most one decimal digit. Several accessor
 * names differ from their fields, so trace a value by its field: getTestTitle reads TestTit, and
 * getMaxScore reads MaxScore, which is separate from MockMaxScore and NewMaxScore.
 */
package com.alrania.androidapp.been;

import java.text.DecimalFormat;
import java.util.List;

public class MockReportResult {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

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

        /**
         * The three float scores (NewMaxScore, NewMyScore, NewSumScore) sit beside int
         * counterparts and are read back only as strings.
         */
        private float NewMaxScore;
        private int SumScore;
        private int ParTakeNum;
        private String TestTit;
        /**
         * Paking defaults to 0 when never set.
         */
        private int Paking;
        private int MockMaxScore;
        private String TimeOutStr;
        private InfoBean.MockExamResultsBean MockExamResults;
        private List<InfoBean.MyHistoryScoreBean> MyHistoryScore;
        private List<InfoBean.MockHistorySumScoreBean> MockHistorySumScore;
        /**
         * MySoce holds an int score separate from the float NewMyScore; the two are set
         * independently and nothing keeps them in step.
         */
        private int MySoce;
        private float NewMyScore;
        private int BeatCount;

        public int getMySoce() {
            return MySoce;
        }

        public void setMySoce(int mySoce) {
            MySoce = mySoce;
        }

        /**
         * Formats NewMyScore to at most one decimal digit: 61.47f gives "61.5" and 61.0f gives
         * "61".
         */
        public String getNewMyScore() {
            DecimalFormat df = new DecimalFormat("#.#");
            return df.format(NewMyScore);
        }

        public int getBeatCount() {
            return BeatCount;
        }

        public void setBeatCount(int beatCount) {
            BeatCount = beatCount;
        }

        /**
         * setNewMyScore takes the raw float while getNewMyScore returns text, so the stored value
         * cannot be read back as a float.
         */
        public void setNewMyScore(float newMyScore) {
            NewMyScore = newMyScore;
        }

        public int getParTakeNum() {
            return ParTakeNum;
        }

        public void setParTakeNum(int ParTakeNum) {
            this.ParTakeNum = ParTakeNum;
        }

        /**
         * Reads MaxScore, a field declared further down, not MockMaxScore or NewMaxScore.
         */
        public int getMaxScore() {
            return MaxScore;
        }

        public void setMaxScore(int MaxScore) {
            this.MaxScore = MaxScore;
        }

        public int getSumScore() {
            return SumScore;
        }

        public void setSumScore(int sumScore) {
            SumScore = sumScore;
        }

        /**
         * Plain int maximum, distinct from MockMaxScore; both default to 0.
         */
        private int MaxScore;

        /**
         * Example: NewSumScore 450.0f gives "450", and 449.96f also gives "450" once it is rounded
         * to one digit.
         */
        public String getNewSumScore() {
            DecimalFormat df = new DecimalFormat("#.#");
            // 如果都是0，返回字符串0
            return df.format(NewSumScore);
        }

        public void setNewSumScore(float newSumScore) {
            NewSumScore = newSumScore;
        }

        /**
         * Same formatting as the other New getters; 97.25f gives "97.2" because ties round to the
         * even digit.
         */
        public String getNewMaxScore() {
            DecimalFormat df = new DecimalFormat("#.#");
            // 如果都是0，返回字符串0
            return df.format(NewMaxScore);
        }

        public void setNewMaxScore(float newMaxScore) {
            NewMaxScore = newMaxScore;
        }


        /**
         * Declared after its accessors, which Java allows; only getNewSumScore reads it.
         */
        private float NewSumScore;


        /**
         * Returns TestTit; the accessor pair is named TestTitle while the field is TestTit, so
         * anything that reads fields by name sees TestTit.
         */
        public String getTestTitle() {
            return TestTit;
        }

        public void setTestTitle(String TestTitle) {
            this.TestTit = TestTitle;
        }


        public int getPaking() {
            return Paking;
        }

        public void setPaking(int Paking) {
            this.Paking = Paking;
        }


        public int getMockMaxScore() {
            return MockMaxScore;
        }

        public void setMockMaxScore(int MockMaxScore) {
            this.MockMaxScore = MockMaxScore;
        }

        public String getTimeOutStr() {
            return TimeOutStr;
        }

        public void setTimeOutStr(String TimeOutStr) {
            this.TimeOutStr = TimeOutStr;
        }

        public List<InfoBean.MyHistoryScoreBean> getMyHistoryScore() {
            return MyHistoryScore;
        }

        public void setMyHistoryScore(List<InfoBean.MyHistoryScoreBean> MyHistoryScore) {
            this.MyHistoryScore = MyHistoryScore;
        }

        public List<InfoBean.MockHistorySumScoreBean> getMockHistorySumScore() {
            return MockHistorySumScore;
        }

        public void setMockHistorySumScore(List<InfoBean.MockHistorySumScoreBean> MockHistorySumScore) {
            this.MockHistorySumScore = MockHistorySumScore;
        }

        public InfoBean.MockExamResultsBean getMockExamResults() {
            return MockExamResults;
        }

        public void setMockExamResults(InfoBean.MockExamResultsBean MockExamResults) {
            this.MockExamResults = MockExamResults;
        }

        /**
         * Totals for one attempt: TotalUseTime and TotalScore plus sum, right and error counts and
         * a list of per-category results.
         */
        public static class MockExamResultsBean {
            private int TotalUseTime;
            private int TotalScore;

            public int getTotalUseTime() {
                return TotalUseTime;
            }

            public void setTotalUseTime(int totalUseTime) {
                TotalUseTime = totalUseTime;
            }

            public int getTotalScore() {
                return TotalScore;
            }

            public void setTotalScore(int totalScore) {
                TotalScore = totalScore;
            }

            /**
             * sumCount, rightCount and errorCount are stored separately; nothing here checks that
             * right plus error equals sum.
             */
            private List<MockExamResultsBean.CategoriesBean> categories;
            private int sumCount;
            private int rightCount;
            private int errorCount;

            public int getSumCount() {
                return sumCount;
            }

            public void setSumCount(int sumCount) {
                this.sumCount = sumCount;
            }

            public int getRightCount() {
                return rightCount;
            }

            public void setRightCount(int rightCount) {
                this.rightCount = rightCount;
            }

            public int getErrorCount() {
                return errorCount;
            }

            public void setErrorCount(int errorCount) {
                this.errorCount = errorCount;
            }

            public List<MockExamResultsBean.CategoriesBean> getCategories() {
                return categories;
            }

            public void setCategories(List<MockExamResultsBean.CategoriesBean> categories) {
                this.categories = categories;
            }

            /**
             * One category's results; accuracyRate is a stored double and is not computed here
             * from correctAnswers and totalQuestions.
             */
            public static class CategoriesBean {

                private String title;
                private int titleId;
                private int totalQuestions;
                private int correctAnswers;
                private double accuracyRate;
                private int totalUseTime;

                public String getTitle() {
                    return title;
                }

                /**
                 * The setters take capitalised parameter names but write the lower-case fields.
                 */
                public void setTitle(String Title) {
                    this.title = Title;
                }

                public int getTitleId() {
                    return titleId;
                }

                public void setTitleId(int TitleId) {
                    this.titleId = TitleId;
                }

                public int getTotalQuestions() {
                    return totalQuestions;
                }

                public void setTotalQuestions(int TotalQuestions) {
                    this.totalQuestions = TotalQuestions;
                }

                public int getCorrectAnswers() {
                    return correctAnswers;
                }

                public void setCorrectAnswers(int correctAnswers) {
                    this.correctAnswers = correctAnswers;
                }

                public double getAccuracyRate() {
                    return accuracyRate;
                }

                public void setAccuracyRate(double AccuracyRate) {
                    this.accuracyRate = AccuracyRate;
                }

                public int getTotalUseTime() {
                    return totalUseTime;
                }

                public void setTotalUseTime(int TotalUseTime) {
                    this.totalUseTime = TotalUseTime;
                }
            }
        }

        /**
         * MyHistoryScoreBean and MockHistorySumScoreBean have the same two fields yet are separate
         * types, so a list of one cannot be used as a list of the other.
         */
        public static class MyHistoryScoreBean {

            private int Score;
            private String TestTime;

            public String getTestTime() {
                return TestTime;
            }

            public void setTestTime(String TestTime) {
                this.TestTime = TestTime;
            }

            public int getScore() {
                return Score;
            }


            public void setScore(int Score) {
                this.Score = Score;
            }
        }

        /**
         * Entry of MockHistorySumScore; TestTime stays a string and Score is an int defaulting to
         * 0.
         */
        public static class MockHistorySumScoreBean {

            private int Score;
            private String TestTime;

            public String getTestTime() {
                return TestTime;
            }

            public void setTestTime(String TestTime) {
                this.TestTime = TestTime;
            }

            public int getScore() {
                return Score;
            }


            public void setScore(int Score) {
                this.Score = Score;
            }
        }
    }
}
