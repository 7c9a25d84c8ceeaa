/*
 * Plain holder filled by JSON parsing, with no logic of its own. Each tile sets only one of its
 * two field groups, so code showing a tile must read funcId, funcName and icon or id, name and css
 * depending on which list it came from. Being Serializable, a tile can be put into an Intent or
 * Bundle as it is.
 */
package com.braratra.captain.ui.main.entity;

import java.io.Serializable;

/**
 * One function tile. The user's own list (userFunc/getUserFuncList) fills funcId, funcName and
 * icon; the full list (userFunc/getAllFuncList) fills id, name, css and addFlag. funcId "0" marks
 * the trailing "更多"/add placeholder.
 */
public class FunctionInfo implements Serializable {

    /**
     * Left null on tiles from the user's own list, which carry funcId instead.
     */
    private String id;//功能id（全部功能列表）
    private String name;//功能名称（全部功能列表）
    private String css;//图标名（全部功能列表）
    private String funcId;//功能id（我的功能）
    private String funcName;//功能名称（我的功能）
    private String icon;//图标名（我的功能）
    /**
     * An int, so a tile parsed without this field reads 0, the same as "not added".
     */
    private int addFlag;//1 已加入我的功能，0 未加入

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

    public String getCss() {
        return css;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(int addFlag) {
        this.addFlag = addFlag;
    }
}
