/*
 * Starts with an empty mutable list, so getList is non-null for a new object. setList replaces
 * that list, and passing null there makes getList return null.
 */
package com.braratra.captain.ui.driver.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One observation item of a driver (name) with its observation points (list, one text each).
 */
public class ObservationPoint {
    private String name;
    private List<String> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
