/*
 * Plain holder with getters and setters only. Which fields are filled depends on the use:
 * questions for the offered prompts, or menuId with name for a screen jump. Every field stays null
 * until its setter is called.
 */
package com.braratra.captain.ui.main.entity;

import java.util.List;

/**
 * An AI-assistant entry: the questions offered for a function, or (from
 * AIProcessUtil.initJumpInfo) the menu id mapped to the activity class name it opens.
 */
public class AIQuestions {

    private String funcName;//功能名称
    private List<String> questions;//示例问题，* 为待替换的对象名
    private String menuId;//菜单id
    private String type;//line/car/driver
    private String name;//要打开的页面类名

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this entry.
     */
    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
