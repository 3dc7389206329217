/*
 * Holds expansion flags for a three-level item tree and turns server trees into the flat lists a
 * list view shows. Three separate id-to-flag maps back three independent states, named plain, Wr
 * and Collection; the add, delete and get methods read and write them, and each change method
 * consults only its own map. Each change call rebuilds the full ItemData tree from
 * ThreeBean.InfoBean input. It then appends to the shared mList every top item, the children of
 * expanded items and the children of expanded children, in depth-first order. Flags must be set
 * before the change call for the result to reflect them; changeTestReportDate builds a
 * ReportItemData tree in reportList without any flattening.
 */
package com.alrania.androidapp.utils;

import com.alrania.androidapp.been.ItemData;
import com.alrania.androidapp.been.ReportItemData;
import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.been.ThreeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ThreeListManager {


    /**
     * Volatile so that a thread reading it outside the lock in getSingleton sees a fully built
     * instance, which the double-checked pattern relies on.
     */
    private static volatile ThreeListManager singleton=null;
    private ThreeListManager (){}
    /**
     * Creates the one instance lazily: the outer null check skips locking once it exists, and the
     * inner check inside the class lock stops two threads that both passed the outer check from
     * each creating one.
     */
    public static ThreeListManager getSingleton() {
        if (singleton == null) {
            synchronized (ThreeListManager.class) {
                if (singleton == null) {
                    singleton = new ThreeListManager();
                }
            }
        }
        return singleton;
    }
    /**
     * Expansion flags keyed by specialID. Top and second-level ids share this one key space, so a
     * top item and a child with the same id share one flag; insertion order is kept but never read
     * by this class.
     */
    private LinkedHashMap<Integer, Boolean> arrayMap = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Boolean> arrayMapWr = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Boolean> arrayMapCollction = new LinkedHashMap<>();

    /**
     * Stores or overwrites the flag for id, so a later call with the same id replaces the earlier
     * value.
     */
    public void add(int id, Boolean isExPand) {
        arrayMap.put(id, isExPand);
    }

    public void addWr(int id, Boolean isExPand) {
        arrayMapWr.put(id, isExPand);
    }

    public void addCollection(int id, Boolean isExPand) {
        arrayMapCollction.put(id, isExPand);

    }

    /**
     * Returns false for ids never stored or cleared by deleteAll, so unknown items render
     * collapsed.
     */
    public Boolean getExPand(int id) {
        if (arrayMap.containsKey(id)) {
            return arrayMap.get(id);
        }
        return false;
    }

    public Boolean getExPandWr(int id) {
        if (arrayMapWr.containsKey(id)) {
            return arrayMapWr.get(id);
        }
        return false;
    }


    public Boolean getExPandCollection(int id) {
        if (arrayMapCollction.containsKey(id)) {
            return arrayMapCollction.get(id);
        }
        return false;
    }

    /**
     * Collapses by storing false rather than removing the key; getExPand answers the same either
     * way, but the entry stays until deleteAll clears the map.
     */
    public void delete(int id) {
        arrayMap.put(id,false);
    }

    public void deleteWr(int id) {
       arrayMapWr.put(id,false);
    }

    public void deleteCollection(int id) {
      arrayMapCollction.put(id,false);
    }

    /**
     * Clears all three maps, after which every get call returns false until flags are added again.
     */
    public void deleteAll() {
        if(arrayMap!=null){
            arrayMap.clear();
        }
        if(arrayMapWr!=null){
            arrayMapWr.clear();
        }
        if(arrayMapCollction!=null){
            arrayMapCollction.clear();
        }
    }

    /**
     * Clears only the Wr map, leaving the other two states as they were.
     */
    public void deleteAllWr() {
        arrayMapWr.clear();
    }

    public void deleteAllCollection() {
        arrayMapCollction.clear();
    }

    /**
     * Shared output buffer of all three change methods: each call clears it and returns this same
     * instance, so a list returned earlier is emptied and refilled by the next call, whichever of
     * the three it is.
     */
    private final List<ItemData> mList=new ArrayList<>();
    /**
     * Converts up to three levels of input into ItemData, copying level, done count, operate
     * status, id, name and total for each node and starting every node collapsed, then flattens
     * the result using the plain map. A level whose child list is null or empty gets no subClass
     * set on its ItemData.
     */
    public List<ItemData> changeData(List<ThreeBean.InfoBean> lst){
        mList.clear();
        for (int i=0;i<lst.size();i++){
            ThreeBean.InfoBean infoBean = lst.get(i);
            ItemData itemData = new ItemData();
            itemData.setLevel(infoBean.getLevel());
            itemData.setDoneCount(infoBean.getDoneNum());
            itemData.setExpand(false);
            itemData.setOperateStatus(infoBean.getOperateStatus());
            itemData.setSpecialID(infoBean.getSpecialID());
            itemData.setSpecialName(infoBean.getSpecialName());
            itemData.setTotalNum(infoBean.getTotalNum());
            // Second-level children are built into their own list and attached to the top item,
            // not added to mList here; they reach mList only through the expansion step below.
            List<ThreeBean.InfoBean.SubClassBeanX> subClass = infoBean.getSubClass();
            if(subClass!=null&&subClass.size()>0){
                List<ItemData> lstSubClass = new ArrayList<>();
                for (int j=0;j<subClass.size();j++){
                    ThreeBean.InfoBean.SubClassBeanX subClassBeanX = subClass.get(j);
                    ItemData itemDataSubClass = new ItemData();
                    itemDataSubClass.setLevel(subClassBeanX.getLevel());
                    itemDataSubClass.setDoneCount(subClassBeanX.getDoneNum());
                    itemDataSubClass.setExpand(false);
                    itemDataSubClass.setOperateStatus(subClassBeanX.getOperateStatus());
                    itemDataSubClass.setSpecialID(subClassBeanX.getSpecialID());
                    itemDataSubClass.setSpecialName(subClassBeanX.getSpecialName());
                    itemDataSubClass.setTotalNum(subClassBeanX.getTotalNum());
                    // The third level is the deepest level this method reads.
                    List<ThreeBean.InfoBean.SubClassBeanX.SubClassBean> subClass1 = subClassBeanX.getSubClass();
                    if(subClass1!=null&& subClass1.size()>0){
                        List<ItemData> lstSubClass1 = new ArrayList<>();
                        for (int k=0;k<subClass1.size();k++){
                            ThreeBean.InfoBean.SubClassBeanX.SubClassBean subClassBean = subClass1.get(k);
                            ItemData itemDataSubClass1 = new ItemData();
                            itemDataSubClass1.setLevel(subClassBean.getLevel());
                            itemDataSubClass1.setDoneCount(subClassBean.getDoneNum());
                            itemDataSubClass1.setExpand(false);
                            itemDataSubClass1.setOperateStatus(subClassBean.getOperateStatus());
                            itemDataSubClass1.setSpecialID(subClassBean.getSpecialID());
                            itemDataSubClass1.setSpecialName(subClassBean.getSpecialName());
                            itemDataSubClass1.setTotalNum(subClassBean.getTotalNum());
                            lstSubClass1.add(itemDataSubClass1);
                        }
                        itemDataSubClass.setSubClass(lstSubClass1);
                    }
                    lstSubClass.add(itemDataSubClass);
                }
                itemData.setSubClass(lstSubClass);
            }
            // The top item is always added before any of its descendants, keeping
            // parent-before-child order in the flat list.
            mList.add(itemData);



            //记录展开状态

            if(getExPand(itemData.getSpecialID())){
                // Example: top A is expanded and has children B (expanded, with children C and D)
                // and E (collapsed); the result is A, B, C, D, E. Only top and second-level flags
                // are looked up, and an expanded second-level item adds all its third-level
                // children, whose own flags stay false.
                itemData.setExpand(true);
                List<ItemData> subClass2 = itemData.getSubClass();
                // Each child is added whether or not it is expanded; its flag decides only whether
                // its children follow it directly.
                for (ItemData exData:subClass2) {
                    Boolean isExpand = getExPand(exData.getSpecialID());
                    mList.add(exData);
                    if(isExpand){
                        exData.setExpand(true);
                        List<ItemData> subClass3 = exData.getSubClass();
                        // addAll keeps the input order of the children, placing them right after
                        // their parent and before the parent's next sibling.
                        mList.addAll(subClass3);
                    }
                }
            }

        }
        return mList;
    }



    /**
     * Same conversion and flattening as changeData, but driven by the Wr map and copying only
     * level, id, name and total; done count and operate status are not set.
     */
    public List<ItemData> changeWrongData(List<ThreeBean.InfoBean> lst){
        mList.clear();
        for (int i=0;i<lst.size();i++){
            ThreeBean.InfoBean infoBean = lst.get(i);
            ItemData itemData = new ItemData();
            itemData.setLevel(infoBean.getLevel());
            itemData.setExpand(false);
            itemData.setSpecialID(infoBean.getSpecialID());
            itemData.setSpecialName(infoBean.getSpecialName());
            itemData.setTotalNum(infoBean.getTotalNum());
            List<ThreeBean.InfoBean.SubClassBeanX> subClass = infoBean.getSubClass();
            if(subClass!=null&&subClass.size()>0){
                List<ItemData> lstSubClass = new ArrayList<>();
                for (int j=0;j<subClass.size();j++){
                    ThreeBean.InfoBean.SubClassBeanX subClassBeanX = subClass.get(j);
                    ItemData itemDataSubClass = new ItemData();
                    itemDataSubClass.setLevel(subClassBeanX.getLevel());
                    itemDataSubClass.setExpand(false);
                    itemDataSubClass.setSpecialID(subClassBeanX.getSpecialID());
                    itemDataSubClass.setSpecialName(subClassBeanX.getSpecialName());
                    itemDataSubClass.setTotalNum(subClassBeanX.getTotalNum());
                    List<ThreeBean.InfoBean.SubClassBeanX.SubClassBean> subClass1 = subClassBeanX.getSubClass();
                    if(subClass1!=null&& subClass1.size()>0){
                        List<ItemData> lstSubClass1 = new ArrayList<>();
                        for (int k=0;k<subClass1.size();k++){
                            ThreeBean.InfoBean.SubClassBeanX.SubClassBean subClassBean = subClass1.get(k);
                            ItemData itemDataSubClass1 = new ItemData();
                            itemDataSubClass1.setLevel(subClassBean.getLevel());
                            itemDataSubClass1.setExpand(false);
                            itemDataSubClass1.setSpecialID(subClassBean.getSpecialID());
                            itemDataSubClass1.setSpecialName(subClassBean.getSpecialName());
                            itemDataSubClass1.setTotalNum(subClassBean.getTotalNum());
                            lstSubClass1.add(itemDataSubClass1);
                        }
                        itemDataSubClass.setSubClass(lstSubClass1);
                    }
                    lstSubClass.add(itemDataSubClass);
                }
                itemData.setSubClass(lstSubClass);
            }
            mList.add(itemData);

            // Expansion is read from the Wr map only, so flags set with add or addCollection have
            // no effect on this list.
            if(getExPandWr(itemData.getSpecialID())){
                itemData.setExpand(true);
                List<ItemData> subClass2 = itemData.getSubClass();
                for (ItemData exData:subClass2) {
                    Boolean isExpand = getExPandWr(exData.getSpecialID());
                    mList.add(exData);
                    if(isExpand){
                        exData.setExpand(true);
                        List<ItemData> subClass3 = exData.getSubClass();
                        mList.addAll(subClass3);
                    }
                }
            }

        }
       return mList;
    }

    /**
     * Same shape as changeWrongData, with the same fields copied, but driven by the Collection
     * map; expanding A and B gives the same A, B, C, D, E order.
     */
    public List<ItemData> changeCollectionData(List<ThreeBean.InfoBean> lst){
             mList.clear();
        for (int i=0;i<lst.size();i++){
            ThreeBean.InfoBean infoBean = lst.get(i);
            ItemData itemData = new ItemData();
            itemData.setLevel(infoBean.getLevel());
            itemData.setExpand(false);
            itemData.setSpecialID(infoBean.getSpecialID());
            itemData.setSpecialName(infoBean.getSpecialName());
            itemData.setTotalNum(infoBean.getTotalNum());
            List<ThreeBean.InfoBean.SubClassBeanX> subClass = infoBean.getSubClass();
            if(subClass!=null&&subClass.size()>0){
                List<ItemData> lstSubClass = new ArrayList<>();
                for (int j=0;j<subClass.size();j++){
                    ThreeBean.InfoBean.SubClassBeanX subClassBeanX = subClass.get(j);
                    ItemData itemDataSubClass = new ItemData();
                    itemDataSubClass.setLevel(subClassBeanX.getLevel());
                    itemDataSubClass.setExpand(false);
                    itemDataSubClass.setSpecialID(subClassBeanX.getSpecialID());
                    itemDataSubClass.setSpecialName(subClassBeanX.getSpecialName());
                    itemDataSubClass.setTotalNum(subClassBeanX.getTotalNum());
                    List<ThreeBean.InfoBean.SubClassBeanX.SubClassBean> subClass1 = subClassBeanX.getSubClass();
                    if(subClass1!=null&& subClass1.size()>0){
                        List<ItemData> lstSubClass1 = new ArrayList<>();
                        for (int k=0;k<subClass1.size();k++){
                            ThreeBean.InfoBean.SubClassBeanX.SubClassBean subClassBean = subClass1.get(k);
                            ItemData itemDataSubClass1 = new ItemData();
                            itemDataSubClass1.setLevel(subClassBean.getLevel());
                            itemDataSubClass1.setExpand(false);
                            itemDataSubClass1.setSpecialID(subClassBean.getSpecialID());
                            itemDataSubClass1.setSpecialName(subClassBean.getSpecialName());
                            itemDataSubClass1.setTotalNum(subClassBean.getTotalNum());
                            lstSubClass1.add(itemDataSubClass1);
                        }
                        itemDataSubClass.setSubClass(lstSubClass1);
                    }
                    lstSubClass.add(itemDataSubClass);
                }
                itemData.setSubClass(lstSubClass);
            }
            mList.add(itemData);
            //记录展开状态

            if(getExPandCollection(itemData.getSpecialID())){
                // Only addCollection and deleteCollection change what this block adds; flags set
                // with add or addWr have no effect here.
                itemData.setExpand(true);
                List<ItemData> subClass2 = itemData.getSubClass();
                for (ItemData exData:subClass2) {
                    Boolean isExpand = getExPandCollection(exData.getSpecialID());
                    mList.add(exData);
                    if(isExpand){
                        exData.setExpand(true);
                        List<ItemData> subClass3 = exData.getSubClass();
                        mList.addAll(subClass3);
                    }
                }
            }
        }
        return mList;
    }

    /**
     * Output buffer for changeTestReportDate, separate from mList so that building a report leaves
     * the item lists intact. It is cleared and refilled on each call, and the same instance is
     * returned.
     */
    private final List<ReportItemData> reportList=new ArrayList<>();
    /**
     * Copies a report tree of up to three levels into ReportItemData, carrying parent id, right
     * count, right percentage and use time alongside level, id, name and total. Unlike the other
     * change methods it does no flattening and reads no expansion map: every node starts
     * collapsed, and only top-level groups go into reportList, with deeper levels reachable
     * through subClass.
     */
    public List<ReportItemData> changeTestReportDate(List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> lst){
        reportList.clear();
        for (int i=0;i<lst.size();i++){
            TestReportBean.InfoBean.LstTSpecialExamGroupBean  infoBean = lst.get(i);
            ReportItemData reportItemData=new ReportItemData();
            reportItemData.setLevel(infoBean.getLevel());
            reportItemData.setExpand(false);
            reportItemData.setSpecialID(infoBean.getSpecialID());
            reportItemData.setSpecialName(infoBean.getSpecialName());
            reportItemData.setTotalNum(infoBean.getTotalNum());
            reportItemData.setParentSpecialID(infoBean.getParentSpecialID());
                 reportItemData.setRightNum(infoBean.getRightNum());
                 reportItemData.setRightPer(infoBean.getRightPer());
                 reportItemData.setUseTime(infoBean.getUseTime());

            List<TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX> subClass = infoBean.getSubClass();
            if(subClass!=null&&subClass.size()>0){
                List<ReportItemData> lstSubClass = new ArrayList<>();
                for (int j=0;j<subClass.size();j++){
                    TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX subClassBeanX = subClass.get(j);
                    ReportItemData itemDataSubClass = new ReportItemData();

                    itemDataSubClass.setLevel(subClassBeanX.getLevel());
                    itemDataSubClass.setExpand(false);
                    itemDataSubClass.setSpecialID(subClassBeanX.getSpecialID());
                    itemDataSubClass.setSpecialName(subClassBeanX.getSpecialName());
                    itemDataSubClass.setTotalNum(subClassBeanX.getTotalNum());
                    itemDataSubClass.setParentSpecialID(subClassBeanX.getParentSpecialID());
                    itemDataSubClass.setRightNum(subClassBeanX.getRightNum());
                    itemDataSubClass.setRightPer(subClassBeanX.getRightPer());
                    itemDataSubClass.setUseTime(subClassBeanX.getUseTime());

                        List<TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX.SubClassBean> subClassBeans = subClassBeanX.getSubClass();
                        // A null or empty third-level list leaves subClass unset on the
                        // second-level item, as at the other levels.
                        if(subClassBeans!=null&& subClassBeans.size()>0){
                            List<ReportItemData> lstSubClass1 = new ArrayList<>();
                            for (int k=0;k<subClassBeans.size();k++){
                                TestReportBean.InfoBean.LstTSpecialExamGroupBean.SubClassBeanX.SubClassBean subClassBean = subClassBeans.get(k);
                                ReportItemData itemDataSubClass1 = new ReportItemData();
                                itemDataSubClass1.setLevel(subClassBean.getLevel());
                                itemDataSubClass1.setExpand(false);
                                itemDataSubClass1.setSpecialID(subClassBean.getSpecialID());
                                itemDataSubClass1.setSpecialName(subClassBean.getSpecialName());
                                itemDataSubClass1.setTotalNum(subClassBean.getTotalNum());
                                itemDataSubClass1.setParentSpecialID(subClassBean.getParentSpecialID());
                                itemDataSubClass1.setRightNum(subClassBean.getRightNum());
                                itemDataSubClass1.setRightPer(subClassBean.getRightPer());
                                itemDataSubClass1.setUseTime(subClassBean.getUseTime());
                                lstSubClass1.add(itemDataSubClass1);
                            }
                            itemDataSubClass.setSubClass(lstSubClass1);
                        }
                        lstSubClass.add(itemDataSubClass);

                }
                reportItemData.setSubClass(lstSubClass);
            }
            // Each top group is added only after its whole subtree has been built.
            reportList.add(reportItemData);
        }
        return reportList;
    }

}
