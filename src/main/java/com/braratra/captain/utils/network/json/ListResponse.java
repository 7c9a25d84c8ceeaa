/*
 * Response carrying a list; getData never returns null, but the empty ArrayList it creates for an
 * unset obj is not stored back.
 */
package com.braratra.captain.utils.network.json;

import java.util.ArrayList;
import java.util.List;

/**
 * description：响应 data 为集合对象的基类
 */
public class ListResponse<T> extends BaseResponse {
    private List<T> obj;

    public List<T> getData() {
        return obj == null ? new ArrayList<>() : obj;
    }

    public void setData(List<T> list) {
        this.obj = list;
    }
}
