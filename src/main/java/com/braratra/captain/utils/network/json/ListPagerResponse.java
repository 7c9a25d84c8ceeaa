/*
 * Response carrying a paged list; getData never returns null, substituting a fresh empty ListPager
 * when obj is unset.
 */
package com.braratra.captain.utils.network.json;

/**
 * description：响应 data 为列表分页对象的基类
 */
public class ListPagerResponse<T> extends BaseResponse {
    private ListPager<T> obj;

    public ListPager<T> getData() {
        return obj == null ? new ListPager<>() : obj;
    }

    public void setData(ListPager<T> obj) {
        this.obj = obj;
    }
}
