package com.alrania.androidapp.been;

import java.util.List;

/**
 * One level of the exam directory: level 1 the directories, level 2 the exams of one directory.
 */
public class CommonExamDirectory {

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
        private int Id;
        private String Name;
        private int Level;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public int getLevel() {
            return Level;
        }
    }
}
