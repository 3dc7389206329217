/*
 * Wraps errCode and a ResultData list of directory entries, each an ID and a name, with no logic
 * of its own.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class ChapterCourseBean {

    private String errCode;
    private List<ResultDataDTO> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public List<ResultDataDTO> getResultData() {
        return ResultData;
    }

    public static class ResultDataDTO {

        /**
         * DirectoryID is a boxed Integer, so it is null when never set, and unboxing it into an
         * int then throws NullPointerException.
         */
        private Integer DirectoryID;
        private String DirectoryName;

        public Integer getDirectoryID() {
            return DirectoryID;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }
    }
}
