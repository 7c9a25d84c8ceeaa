/*
 * One page of a paged list response: the items, the overall item count and whether another page
 * exists, plus a display type and date range for lists that use them.
 */
package com.braratra.captain.utils.network.json;

import java.util.ArrayList;
import java.util.List;

/**
 * description：分页数据：当前页的列表、总条数、是否还有下一页。
 * Some lists (the line black spot list) also carry a display type and the date range they cover.
 */
public class ListPager<T> {
    private List<T> list;
    /**
     * Count across all pages, not the size of this page's list.
     */
    private int total;
    private boolean hasNextPage;
    /**
     * 1 列表, 2 图表 (black spot list only).
     */
    private int type;
    /**
     * Null when the server omits it; no default is substituted here, unlike getList.
     */
    private String dateRange;

    public ListPager() {
    }

    /**
     * Never returns null: a missing list yields a new empty list on each call, and it is not
     * stored back.
     */
    public List<T> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getType() {
        return type;
    }

    public String getDateRange() {
        return dateRange;
    }
}
