/*
 * Payload of a record list response.
 */
package org.renrovik.bean;

import java.util.List;

/**
 * 录像查询结果: the recordings found on the terminal.
 */
public class PlayBackData {
    private List<VideoRecord> data;

    public List<VideoRecord> getData() {
        return data;
    }
}
