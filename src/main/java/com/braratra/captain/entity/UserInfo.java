/*
 * Holds the signed-in user's profile, session token and account settings as a Serializable bean;
 * every instance field is reached through a getter and setter with no checks, and nearly all
 * values, yes/no flags included, are stored as strings.
 */
package com.braratra.captain.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible edits to the class; change it
     * only when old serialized forms must be rejected.
     */
    private static final long serialVersionUID = -4480424893157454933L;
    /**
     * Session token; like every non-transient field here, including password, oldPass and
     * confirmPass, it is part of the serialized form.
     */
    private String tokenId;

    private String organId;
    /**
     * Dates and createTs are strings; no parsing, and no check that startDate comes before
     * endDate, happens here.
     */
    private String startDate;
    private String remark;
    private String cityId;
    private String createTs;
    private String organCd;
    private String endDate;
    private String type;
    private String password;
    private String corpShrtnm;
    private String userType;
    private String id;
    private String codeName;
    private String corpName;
    private String acctName;
    private String name;
    private String isClosed;
    private String organName;
    private String corpId;
    private String officename;
    private String code;
    private String pId;
    private String ctcTel;
    private String oldPass;
    private String confirmPass;
    private String userAvatar;//头像路径
    /**
     * Stored as a long and 0 until set; the unit is not fixed by this class.
     */
    private long lastLoginTime;//上次登录时间
    /**
     * The field name differs from the spelling of getSafetyVerification and setSafetyVerification;
     * Java serialization keys on the field name, so renaming it drops the value from copies saved
     * earlier.
     */
    private int safetyVerifiction;//登录验证设置
    private String assistantProp;//ai助手属性
    private String allowMobileLogin;//是否允许手机登录
    private String provinceName;//省名称
    private String provinceId;//省id

    /**
     * loginType and isAdminRole are plain strings like the other flags; whoever fills them decides
     * the accepted values, and nothing here checks them.
     */
    private String loginType;
    private String isAdminRole;
    private String assistantInitVoice;//是否助手初始化播放语音
    private String forceSecondVerification;//强制二次验证
    private String whetherDefaultPassword;// 是否初始密码
    private String forceBindCtcTel;//是否强制绑定电话

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Reads userAvatar; the accessor name differs from the field, so bean-style property lookup
     * sees pic_url while Java serialization records userAvatar.
     */
    public String getPic_url() {
        return userAvatar;
    }

    /**
     * Writes the same userAvatar field that getPic_url reads.
     */
    public void setPic_url(String pic_url) {
        this.userAvatar = pic_url;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getSafetyVerification() {
        return safetyVerifiction;
    }

    public void setSafetyVerification(int safetyVerification) {
        this.safetyVerifiction = safetyVerification;
    }

    public String getAssistantProp() {
        return assistantProp;
    }

    public void setAssistantProp(String assistantProp) {
        this.assistantProp = assistantProp;
    }
    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Setters from here on store their argument unchanged, with no trimming or null checks.
     */
    public void setOrganId(String organId) {
        this.organId = organId;
    }

    /**
     * Province id and name are set independently, so keeping them consistent is up to the caller.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setOrganCd(String organCd) {
        this.organCd = organCd;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * type and userType are separate fields; setting one leaves the other untouched.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the given password text as is; nothing here compares it with oldPass or confirmPass.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setCorpShrtnm(String corpShrtnm) {
        this.corpShrtnm = corpShrtnm;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setOfficename(String officename) {
        this.officename = officename;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * This accessor pair keeps the capital P, so JavaBeans introspection sees the property as PId
     * rather than pId.
     */
    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setCtcTel(String ctcTel) {
        this.ctcTel = ctcTel;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public void setConfirmPass(String confirmPass) {
        this.confirmPass = confirmPass;
    }

    /**
     * Getters return the stored reference directly; each is null until its setter runs, except
     * lastLoginTime and safetyVerifiction, which start at 0.
     */
    public String getOrganId() {
        return organId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getStartDate() {
        return startDate;
    }


    public String getRemark() {
        return remark;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCreateTs() {
        return createTs;
    }

    public String getOrganCd() {
        return organCd;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getType() {
        return type;
    }

    public String getPassword() {
        return password;
    }

    public String getCorpShrtnm() {
        return corpShrtnm;
    }


    public String getUserType() {
        return userType;
    }

    public String getId() {
        return id;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getAcctName() {
        return acctName;
    }

    public String getName() {
        return name;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public String getOrganName() {
        return organName;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getOfficename() {
        return officename;
    }

    public String getCode() {
        return code;
    }

    public String getPId() {
        return pId;
    }

    public String getCtcTel() {
        return ctcTel;
    }

    public String getOldPass() {
        return oldPass;
    }

    public String getConfirmPass() {
        return confirmPass;
    }

    public String getAllowMobileLogin() {
        return allowMobileLogin;
    }

    public void setAllowMobileLogin(String allowMobileLogin) {
        this.allowMobileLogin = allowMobileLogin;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getIsAdminRole() {
        return isAdminRole;
    }

    public void setIsAdminRole(String isAdminRole) {
        this.isAdminRole = isAdminRole;
    }

    public String getAssistantInitVoice() {
        return assistantInitVoice;
    }

    public void setAssistantInitVoice(String assistantInitVoice) {
        this.assistantInitVoice = assistantInitVoice;
    }

    public String getForceSecondVerification() {
        return forceSecondVerification;
    }

    public void setForceSecondVerification(String forceSecondVerification) {
        this.forceSecondVerification = forceSecondVerification;
    }

    public String getWhetherDefaultPassword() {
        return whetherDefaultPassword;
    }

    public void setWhetherDefaultPassword(String whetherDefaultPassword) {
        this.whetherDefaultPassword = whetherDefaultPassword;
    }

    public String getForceBindCtcTel() {
        return forceBindCtcTel;
    }

    public void setForceBindCtcTel(String forceBindCtcTel) {
        this.forceBindCtcTel = forceBindCtcTel;
    }
}
