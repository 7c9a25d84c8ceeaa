/*
 * Keeps one shared registry of organizations. initTop stores the flat list, links each organ to
 * its parent by matching parentOrganId against organId, and collects the roots; lookups, child
 * queries and conversion to OrganizationEntity all scan that flat list, and clean empties it.
 */
package com.braratra.captain.entity;

import com.braratra.captain.ui.main.entity.OrganizationEntity;

import java.util.ArrayList;
import java.util.List;

public class OrganManage {
    private static OrganManage instance;
    private List<Organ> allTopOrgans = new ArrayList<>();//初始顶层
    private List<Organ> firstTopOrganList = new ArrayList<>();
    private Organ topOrgan=null;

    public static OrganManage getInstance() {
        if (instance == null) {
            instance = new OrganManage();
        }
        return instance;
    }
    public List<Organ> getFirstTopOrganList(){
        return firstTopOrganList;
    }
    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes show up here,
     * and clean clears the caller's list too.
     */
    public void initTop(List<Organ> organList){
        allTopOrgans = new ArrayList<>();
        this.allTopOrgans = organList;
        firstTopOrganList = getfirstTopOrganList();
    }
    // 首次调用时链接各组织的上级，并收集没有上级的根组织
    private List<Organ> getfirstTopOrganList(){
        // Runs only while the root list is empty, so later initTop calls keep the old roots until
        // clean empties the list; each organ needs a non-null parentOrganId, or the equals call
        // throws.
        if (firstTopOrganList == null||firstTopOrganList.size()==0){
            if (allTopOrgans.size() > 0) {
                for (int i = 0; i < allTopOrgans.size(); i++) {
                    Organ organ = allTopOrgans.get(i);
                    for (Organ item : allTopOrgans) {
                        if (organ.getParentOrganId().equals(item.getOrganId())) {
                            organ.setParent(item);
                        }
                    }
                }
            }
            for (Organ organ: allTopOrgans){
                if (organ.IsRoot()){
                    firstTopOrganList.add(organ);
                }
            }
        }
        return firstTopOrganList;
    }
    public List<Organ> getAllTopOrgans() {
        return allTopOrgans;
    }

    /**
     * Builds a fresh OrganizationEntity for each organ, copying id, name and parent id; returns an
     * empty list when no organs are stored.
     */
    public List<OrganizationEntity> getTopOrgans(){
        List<OrganizationEntity> organs = new ArrayList<>();
        if (allTopOrgans!=null){
            for (Organ organ:allTopOrgans){
                OrganizationEntity organizationEntity = new OrganizationEntity();
                organizationEntity.setId(organ.getOrganId());
                organizationEntity.setName(organ.getOrganName());
                organizationEntity.setParentId(organ.getParentOrganId());
                organizationEntity.setType("COM");
                organs.add(organizationEntity);
            }
        }
        return organs;
    }
    public void setAllTopOrgans(List<Organ> organs) {
        allTopOrgans = organs;
    }

    /**
     * Returns only direct children, found by string match on parentOrganId; a null parent gives an
     * empty list.
     */
    public List<Organ> getChildensByParent(Organ parent) {
        List<Organ> list = new ArrayList<>();
        if (parent != null) {
            for (Organ organ : allTopOrgans) {
                if (organ.getParentOrganId().equals(parent.getOrganId())) {
                    list.add(organ);
                }
            }
        }
        return list;
    }

    /**
     * 通过机构id查询所在机构
     * @param id
     * @return
     */
    public Organ getOrganById(String id) {
        for (Organ organ : allTopOrgans) {
            if (organ.getOrganId().equals(id)) {
                return organ;
            }
        }
        return null;
    }
    /**
     * With no stored organs it returns a new Organ whose fields are all null, rather than null
     * itself.
     */
    public Organ getDefaultOrg(){
        if (allTopOrgans!=null&&allTopOrgans.size()>0){
            return allTopOrgans.get(0);
        }
        Organ organ = new Organ();
        return organ;
    }

    /**
     * Compares by organId, not identity; returns -1 when either argument is null, when o has no
     * id, or when nothing matches.
     */
    public int indexOf(List<Organ> organs, Organ o) {
        int i;
        if (organs != null && o != null) {
            for (i = 0; i < organs.size(); i++) {
                if (o.getOrganId() != null && o.getOrganId().equals(organs.get(i).getOrganId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void clean() {
        if (allTopOrgans != null) {
            allTopOrgans.clear();
        }
        topOrgan = null;
        firstTopOrganList.clear();
    }
}
