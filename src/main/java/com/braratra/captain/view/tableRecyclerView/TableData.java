/*
 * Plain mutable holder for one table row; nothing is copied or checked, so the array and object
 * are shared with whoever set them and stay null until set.
 */
package com.braratra.captain.view.tableRecyclerView;

/**
 * 表格的一行：首列名称、其余各列的文字，以及这一行对应的数据对象（供颜色回调判断）
 */
public class TableData {
    private String name;
    private String[] array;
    private Object object;

    public TableData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getArray() {
        return array;
    }

    public void setArray(String[] array) {
        this.array = array;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
