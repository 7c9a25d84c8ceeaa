/*
 * Aggregates an interview record for a driver: scalar details plus separate lists of driving
 * behaviours, complaints, violations, accidents and other reasons behind it. getTalkReason and
 * IsMutriReson inspect the same five lists in the same order, and the has* methods test them one
 * at a time; a list counts as present only when it is non-null and non-empty. Unlike DrvComplaint
 * and IllegalPeccancy it is not Parcelable, so it has no Parcel sequence to keep in step.
 */
package com.braratra.captain.ui.user.entity;

import com.braratra.captain.ui.line.entity.Behavior;
import com.braratra.captain.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class InterviewDetail {

    /**
     * Each element is itself a list of Behavior, so bhvList.size() counts groups rather than
     * individual entries; one outer element is enough for the behaviour label even if every inner
     * list is empty.
     */
    private List<List<Behavior>> bhvList;//行为信息列表
    private String crtUser;//创建人
    private String ctcway;//联系信息
    private String deadline;//有效截至时间
    private List<DrvAccident> drvAccidentList;//司机事故列表
    private List<DrvComplaint> drvComplaintsList;//司机投诉列表
    private String drvId;//司机ID
    private String drvName;//司机姓名
    private String interviewId;//约谈记录ID
    private List<IllegalPeccancy> illegalPeccancyList;//违章记录列表
    private String occurTime;
    private String operator;//约谈人
    private List<OtherReason> otherList;//其他原因列表
    private String reason;//约谈原因
    private String recType;//违章类型
    public  List<List<Behavior>> getBhvList(){
         return bhvList;
    }
    public void  setBhvList(List<List<Behavior>> list){
        this.bhvList=list;
    }
    public String getCrtUser(){
        return  crtUser;
    }
    public void setCrtUser(String crtUser){
        this.crtUser=crtUser;
    }
    public String getCtcway(){
        return ctcway;
    }
       public void setCtcway(String ctcWay){
        this.ctcway=ctcWay;
       }
    public String getDeadline(){
        return  deadline;

       }
    /**
     * Collects one label per non-empty list in the fixed order behaviour, complaint, violation,
     * accident, other, and hands them to CommonUtil.strListToStr with "/" as separator; for
     * example, with only illegalPeccancyList and otherList non-empty, the labels passed are "违章"
     * and "其他", in that order. When every list is null or empty, an empty list is passed.
     */
    public  String getTalkReason(){
        List<String>list=new ArrayList<>();
        if(bhvList!=null&&bhvList.size()>0){
            list.add("驾驶行为");
        }
        if(drvComplaintsList!=null&&drvComplaintsList.size()>0){
            list.add("客诉");
        }
        if(illegalPeccancyList!=null&&illegalPeccancyList.size()>0){
            list.add("违章");
        }
        if(drvAccidentList!=null&&drvAccidentList.size()>0){
            list.add("事故");
        }
        if(otherList!=null&&otherList.size()>0){
            list.add("其他");
        }
        return CommonUtil.strListToStr(list,"/");
       }
    /**
     * Repeats the checks of getTalkReason and returns true only when at least two of the five
     * lists are non-empty; one non-empty list, or none, gives false. Changing which lists count in
     * one method without the other makes the label and this flag disagree.
     */
    public  boolean  IsMutriReson(){
        List<String>list=new ArrayList<>();
        if(bhvList!=null&&bhvList.size()>0){
            list.add("驾驶行为");
        }
        if(drvComplaintsList!=null&&drvComplaintsList.size()>0){
            list.add("客诉");
        }
        if(illegalPeccancyList!=null&&illegalPeccancyList.size()>0){
            list.add("违章");
        }
        if(drvAccidentList!=null&&drvAccidentList.size()>0){
            list.add("事故");
        }
        if(otherList!=null&&otherList.size()>0){
            list.add("其他");
        }
        return list.size()>1;

    }
    /**
     * Equivalent to the first check in getTalkReason; the other has* methods mirror the remaining
     * checks, each on its own list.
     */
    public boolean  hasBhv(){
        if(bhvList!=null&&bhvList.size()>0){
            return true;
        }
        else  return  false;

    }
    public boolean  hasDrvC(){
        if(drvComplaintsList!=null&&drvComplaintsList.size()>0){
            return true;
        }
        else  return  false;

    }
    public boolean  hasDrvA(){
        if(drvAccidentList!=null&&drvAccidentList.size()>0){
            return true;
        }
        else  return  false;

    }
    public boolean  hasOther(){
        if(otherList!=null&&otherList.size()>0){
            return true;
        }
        else  return  false;

    }
    public boolean hasIllgeal(){
        if(illegalPeccancyList!=null&&illegalPeccancyList.size()>0){
            return true;
        }
        else  return  false;
    }
    public void  setDeadline(String deadline){
        this.deadline=deadline;

    }
    public String getDrvId(){
        return  drvId;
    }
    public void setDrvId(String drvId){
        this.drvId=drvId;
    }
    public String getDrvName(){
        return drvName;
    }
    public void setDrvName(String drvName){
        this.drvName=drvName;
    }
    public String getInterviewId(){
        return  interviewId;
    }
    public void  setInterviewId(String interviewId){
        this.interviewId=interviewId;
    }
    public  String getOccurTime(){
        return occurTime;
    }
      public void setOccurTime(String occurTime){
        this.occurTime=occurTime;
      }
      public String getOperator(){
        return  operator;
      }
    public  void  setOperator(String operator){
        this.operator=operator;
    }
    public String getReason(){
        return reason;
    }
    public void setReason(String reason){
        this.reason=reason;
    }
    public String getRecType(){
        return  recType;
    }
    public  void setRecType(String recType){
        this.recType=recType;
    }
    public List<DrvAccident> getDrvAccidentList(){
        return  drvAccidentList;
    }
      public void setDrvAccidentList(List<DrvAccident> list){
        this.drvAccidentList=list;
      }
      public  List<DrvComplaint> getDrvComplaintsList(){
        return  drvComplaintsList;
      }
      public  void setDrvComplaintsList(List<DrvComplaint> list){
        this.drvComplaintsList=list;

      }
      public  List<IllegalPeccancy> getIllegalPeccancyList(){
        return  illegalPeccancyList;
      }
      public  void setIllegalPeccancyList(List<IllegalPeccancy> list){
        this.illegalPeccancyList=list;

      }
      public  List<OtherReason> getOtherList(){
        return otherList;
      }
      public void setOtherList(List<OtherReason> list){
        this.otherList=list;
      }

}
