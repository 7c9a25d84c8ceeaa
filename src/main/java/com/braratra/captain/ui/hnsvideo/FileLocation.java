/*
 * Names where a file is stored, either the terminal disk (1) or the server (2), and resolves that
 * either from the code or from the display name.
 */
package com.braratra.captain.ui.hnsvideo;

public enum FileLocation {
    TERMINAL(1, "终端磁盘"), SERVER(2, "服务器");
    /**
     * 存储位置
     1：终端
     2：服务器
     */
    int LOC;
    String Name = "";

    FileLocation(int loc, String name) {
        this.LOC = loc;
        Name = name;
    }

    /**
     * Any code other than 1 or 2 resolves to TERMINAL, for example 0 or 3.
     */
    public static FileLocation getFileLocationEnumByLOC(int val) {
        for (FileLocation type : FileLocation.values()) {
            if (type.LOC == val) {
                return type;
            }
        }
        return TERMINAL;
    }

    /**
     * Compares against the display name exactly; null or an unknown name returns TERMINAL.
     */
    public static FileLocation getFileLocationEnumByName(String val) {
        for (FileLocation type : FileLocation.values()) {
            if (val != null && val.equals(type.Name)) {
                return type;
            }
        }
        return TERMINAL;
    }

    public int getLOC() {
        return LOC;
    }

    public void setLOC(int LOC) {
        this.LOC = LOC;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
