/*
 * Plain mutable holder for one image entry: a flag string, a local path, a local Uri, and an int
 * type that Net_PIC is meant to be compared against.
 */
package com.braratra.captain.ui.user.entity;

import android.net.Uri;

public class TalkImage {
    private String flag;
    private String localImg;
    private Uri localImgUri;
    private int type;//1显示网路图片

    /**
     * A new instance has type 0, so it only counts as Net_PIC after setType(1) is called.
     */
    public static final int Net_PIC = 1;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLocalImg() {
        return localImg;
    }

    public void setLocalImg(String localImg) {
        this.localImg = localImg;
    }

    public Uri getLocalImgUri() {
        return localImgUri;
    }

    public void setLocalImgUri(Uri localImgUri) {
        this.localImgUri = localImgUri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
