/*
 * Record-type choices for playback search. Each constant pairs the numeric code carried in the
 * RECTYPE extra with the name shown in the selection dialog.
 */
package com.braratra.captain.ui.hnsvideo;

public enum  RectypeEnum {

    ALL(-1,"所有"),
    CONVENTIONAL(0, "常规录像"),
    ALARM(1, "报警录像");

    int Rectype;
    String Name = "";
    RectypeEnum(int mRectype, String mName) {
        Rectype = mRectype;
        Name = mName;
    }

    /**
     * Scans values() in order. An unknown code, for example 5, returns ALL.
     */
    public static RectypeEnum getRectypeEnumByRectype(int RectypeTmp) {
        for (RectypeEnum Rectype : RectypeEnum.values())
            if (Rectype.getRectype() ==  RectypeTmp)
                return Rectype;
        return ALL;
    }

    /**
     * The name must match exactly; any other text returns ALL.
     */
    public static RectypeEnum getRectypeEnumByName(String NameTmp) {
        for (RectypeEnum Rectype : RectypeEnum.values())
            if (Rectype.getName().equals(NameTmp))
                return Rectype;
        return ALL;
    }

    public  int getRectype() {
        return Rectype;
    }

    public  void setRectype(int rectype) {
        Rectype = rectype;
    }

    public  String getName() {
        return Name;
    }

    public  void setName(String name) {
        Name = name;
    }


}
