/*
 * Holds a reply with a message code, error text and a list of topic nodes nested three levels
 * deep: InfoBean holds SubClassBeanX items, and each of those holds SubClassBean leaves. Every
 * level carries a level number, an id, a name, total and done counts and a status, all read-only
 * through getters.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class ThreeBean {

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

    /**
     * Root node of the tree. Its Level field is read as sent and is not checked against the node's
     * actual depth in the nesting.
     */
    public static class InfoBean {

        private int Level;
        private int SpecialID;
        private String SpecialName;
        private int TotalNum;
        /**
         * DoneNum and TotalNum are separate ints. For example, a node with TotalNum 20 and DoneNum
         * 5 has 15 left, a difference the caller must work out, since nothing here keeps DoneNum
         * at or below TotalNum.
         */
        private int DoneNum;
        /**
         * OperateStatus is an int code whose values are not defined in this class.
         */
        private int OperateStatus;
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

        public int getTotalNum() {
            return TotalNum;
        }

        public int getDoneNum() {
            return DoneNum;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public List<SubClassBeanX> getSubClass() {
            return SubClass;
        }

        /**
         * Middle level: the same six fields as the root, with its own SubClass list of leaves.
         */
        public static class SubClassBeanX {

            private int Level;
            private int SpecialID;
            private String SpecialName;
            private int TotalNum;
            private int DoneNum;
            private int OperateStatus;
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

            public int getTotalNum() {
                return TotalNum;
            }

            public int getDoneNum() {
                return DoneNum;
            }

            public int getOperateStatus() {
                return OperateStatus;
            }

            public List<SubClassBean> getSubClass() {
                return SubClass;
            }

            /**
             * Leaf level: it has no SubClass list, so the tree always stops at three levels.
             */
            public static class SubClassBean {

                private int Level;
                private int SpecialID;
                private String SpecialName;
                private int TotalNum;
                private int DoneNum;
                private int OperateStatus;

                public int getLevel() {
                    return Level;
                }

                public int getSpecialID() {
                    return SpecialID;
                }

                public String getSpecialName() {
                    return SpecialName;
                }

                public int getTotalNum() {
                    return TotalNum;
                }

                public int getDoneNum() {
                    return DoneNum;
                }

                public int getOperateStatus() {
                    return OperateStatus;
                }
            }
        }
    }
}
