/*
 * Public errCode and errMsg plus a ClassList of PackageId and PackageName string pairs.
 */
package com.alrania.androidapp.been;

import java.util.List;

public class MyClassListBean {

    public String errCode;
    public String errMsg;
    public List<ClassList> ClassList;

    public static class ClassList {

        public String PackageId;
        public String PackageName;
    }
}
