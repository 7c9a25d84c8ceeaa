/*
 * Unlike OrganizationEntity, this class is Parcelable, so the parcel constructor and writeToParcel
 * must agree on the exact field order. The index-bar tag and full pinyin held by BaseIndexBean are
 * parcelled too, so a node arrives already grouped and needs no new index pass.
 */
package com.braratra.captain.ui.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.braratra.captain.view.indexbar.BaseIndexBean;

/**
 * A node of the role-user tree (getRoleUser): an organisation (type "2") or a user who can carry
 * out a talk (type "1"), linked to its parent organisation by pId. Travels as a Parcelable under
 * the "organ" extra.
 */
public class RoleUser extends BaseIndexBean implements Parcelable {

    private String id;//机构或人员id
    private String name;//名称
    private String pId;//上级机构id
    private String type;//1 人员，2 机构
    private String ctcTel;//联系电话

    public RoleUser() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the five own fields, then tag, then full
     * pinyin. A new field must be added at the same position in both methods.
     */
    protected RoleUser(Parcel in) {
        id = in.readString();
        name = in.readString();
        pId = in.readString();
        type = in.readString();
        ctcTel = in.readString();
        // Restored through setters, because these two values live in BaseIndexBean rather than
        // here.
        setTag(in.readString());
        setFullPinYin(in.readString());
    }

    public static final Creator<RoleUser> CREATOR = new Creator<RoleUser>() {
        @Override
        public RoleUser createFromParcel(Parcel in) {
            return new RoleUser(in);
        }

        @Override
        public RoleUser[] newArray(int size) {
            return new RoleUser[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pId);
        dest.writeString(type);
        dest.writeString(ctcTel);
        dest.writeString(getTag());
        dest.writeString(getFullPinYin());
    }

    /**
     * The index letter comes from the name.
     */
    @Override
    protected String getTargetData() {
        return name == null ? "" : name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCtcTel() {
        return ctcTel;
    }

    public void setCtcTel(String ctcTel) {
        this.ctcTel = ctcTel;
    }
}
