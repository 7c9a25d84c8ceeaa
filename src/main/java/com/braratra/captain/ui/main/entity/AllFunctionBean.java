/*
 * Groups function entries under a category title. functions holds FunctionInfo items and is
 * returned as the stored list, not a copy.
 */
package com.braratra.captain.ui.main.entity;

import java.util.List;

/**
 * One section of the function list screen: a category title and its functions.
 */
public class AllFunctionBean {

    private String title;//分类名称
    private List<FunctionInfo> functions;//分类下的功能

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FunctionInfo> getFunctions() {
        return functions;
    }

    public void setFunctions(List<FunctionInfo> functions) {
        this.functions = functions;
    }
}
