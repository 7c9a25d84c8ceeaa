/*
 * One class serves every level of the tree. Callers tell a node's kind apart by its type string
 * and walk upward through parentId. The two constructors match the two ways a node is made: the
 * empty one for parsing, and the column-order one for reading a cached row. It extends
 * BaseIndexBean, so lists of nodes can be sorted and grouped by the letter index bar, which reads
 * the name through getTargetData.
 */
package com.braratra.captain.ui.main.entity;

import com.braratra.captain.view.indexbar.BaseIndexBean;

import java.io.Serializable;

/**
 * One node of the organisation tree: a company (type containing "COM"), a line, a car or a driver,
 * linked to its parent by parentId. Parsed from the server's organ tree and cached in the
 * ORGANIZATION_ENTITY table by OrganizationEntityDao, whose key is the String id.
 * <p>
 * Only the String fields up to lockCarSt are table columns. index, parentName, all and select are
 * screen state (not stored in the table) but still travel with the object in Intent extras and in
 * CacheManage.
 */
public class OrganizationEntity extends BaseIndexBean implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after fields change. Changing the value makes
     * objects serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Companies, lines, cars and drivers share one id space, because a single table keyed on this
     * field holds them all.
     */
    private String id;//机构/线路/车辆/驾驶员id
    private String corpId;//企业id
    private String cd;//编码
    private String name;//名称
    /**
     * Company types only contain "COM", so testing for a company needs contains, while LINE, CAR
     * and DRIVER are matched whole.
     */
    private String type;//类型：COM…/LINE/CAR/DRIVER
    private String typeDetail;//车辆类型，见 enumerate.CarType
    private String city;//市
    private String eqmtCd;//设备编码
    private String flOilType;//燃料类型
    private String sno;//序号
    private String parentId;//上级id
    private String province;//省
    private String remark;//备注
    private String status;//状态，车辆为运营状态
    private String lockCarSt;//锁车状态

    /**
     * Position of the search key in the name, -1 when it does not occur. Not stored in the table.
     */
    private Integer index = -1;
    /**
     * Name of the parent node, shown in search results. Not stored in the table.
     */
    private String parentName;
    /**
     * Marks the synthetic "全部" entry that stands for all nodes under this one. Not stored in
     * the table.
     */
    private boolean all;
    /**
     * Selected in a multi-select list. Not stored in the table.
     */
    private boolean select;

    /**
     * Leaves every String field null, index at -1 and both flags false.
     */
    public OrganizationEntity() {
    }

    /**
     * All table columns, in column order; used by OrganizationEntityDao.readEntity.
     */
    public OrganizationEntity(String id, String corpId, String cd, String name, String type,
            String typeDetail, String city, String eqmtCd, String flOilType, String sno,
            String parentId, String province, String remark, String status, String lockCarSt) {
        // The screen-state fields are not parameters here, so a node read from the table starts
        // with index -1, no parent name and both flags false.
        this.id = id;
        this.corpId = corpId;
        this.cd = cd;
        this.name = name;
        this.type = type;
        this.typeDetail = typeDetail;
        this.city = city;
        this.eqmtCd = eqmtCd;
        this.flOilType = flOilType;
        this.sno = sno;
        this.parentId = parentId;
        this.province = province;
        this.remark = remark;
        this.status = status;
        this.lockCarSt = lockCarSt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDetail() {
        return typeDetail;
    }

    public void setTypeDetail(String typeDetail) {
        this.typeDetail = typeDetail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEqmtCd() {
        return eqmtCd;
    }

    public void setEqmtCd(String eqmtCd) {
        this.eqmtCd = eqmtCd;
    }

    public String getFlOilType() {
        return flOilType;
    }

    public void setFlOilType(String flOilType) {
        this.flOilType = flOilType;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLockCarSt() {
        return lockCarSt;
    }

    public void setLockCarSt(String lockCarSt) {
        this.lockCarSt = lockCarSt;
    }

    /**
     * Returns -1 unless a search has set it, so a node that was never searched keeps -1.
     */
    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    /**
     * A non-transient field, so it is serialized with the node; a node passed to another screen
     * arrives still marked as selected.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The index bar sorts and groups by the name's pinyin. Never null.
     */
    @Override
    protected String getTargetData() {
        // A nameless node still yields a key, an empty one, instead of passing null to the base
        // class.
        return name == null ? "" : name;
    }
}
