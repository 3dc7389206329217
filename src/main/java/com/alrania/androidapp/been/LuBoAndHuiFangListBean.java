/*
 * Wraps errCode and errMsg with a ClassList of entries, each carrying an id, names, URL strings
 * and a PlayPosition.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class LuBoAndHuiFangListBean {

    private String errCode;
    private String errMsg;
    private List<ClassList> ClassList;

    /**
     * The accessors keep the lowercase names geterrCode and geterrMsg, so callers must use these
     * exact spellings.
     */
    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public List<ClassList> getClassList() {
        return ClassList;
    }

    public static class ClassList {

        private String ClassId;
        /**
         * ClassName and TeacherImg are public, so they can be changed directly. ClassName is also
         * read through getClassName, which returns the same field.
         */
        public String ClassName;
        public String TeacherImg;
        private String TsTopUrl;
        private String BoFangUrl;
        private int PlayPosition;

        public String getClassId() {
            return ClassId;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public int getPlayPosition() {
            return PlayPosition;
        }

        public String getClassName() {
            return ClassName;
        }
    }
}
