/*
 * Models one organization node that holds its parent's id as a string plus a direct parent link,
 * which starts null and is set from outside.
 */
package com.braratra.captain.entity;

import java.util.ArrayList;
import java.util.List;

public class Organ {
    private String corpId;
    private String organId;
    private String organName;
    private String parentOrganId;
    private Organ parent = null;
    private String cityName;//市



    public String getCorpId(){
        return corpId;
    }
    public void setCorpId(String str){
        this.corpId = str;
    }

    /**
     * 获取所有上级组织，由顶层到直接上级
     */
    public List<Organ> getParents() {
        // Each ancestor is inserted at index 0 while climbing, so for A above B above C, calling
        // this on C gives [A, B]; a root gives an empty list, and a looping parent chain would
        // recurse forever.
        List<Organ> parents = new ArrayList<>();
        if (!IsRoot()) {
            parents.add(0, parent);
            parent.getParents(parents);
        }
        return parents;
    }

    private void getParents(List<Organ> list) {
        if (!IsRoot()) {
            list.add(0, parent);
            parent.getParents(list);
        }
    }

    public Organ getParent() {
        return parent;
    }
    /**
     * Checks only the object link, so an organ with a parentOrganId but no assigned parent still
     * counts as a root.
     */
    public boolean IsRoot() {
        return parent == null;
    }

    public void setParent(Organ parent) {
        this.parent = parent;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getParentOrganId() {
        return parentOrganId;
    }

    public void setParentOrganId(String parentOrganId) {
        this.parentOrganId = parentOrganId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
