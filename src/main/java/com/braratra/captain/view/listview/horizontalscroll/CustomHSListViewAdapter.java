/*
 * Abstract list adapter holding the column layout that every row of a horizontally scrolling table
 * shares: column names, how many leading columns stay fixed and their widths, and how many columns
 * fit on screen. getListViewHeader builds a header row from these settings, so setColumnNames and
 * setFixColumnParam must be called before it. Each row registers its scroll view through
 * addHorizontalScrollView. onAllTouchEvent replays one touch on every registered scroll view so
 * all rows scroll together, and InitScroll moves them all back to the left edge.
 */
package com.braratra.captain.view.listview.horizontalscroll;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平ListView最外层的适配器
 *
 */
public abstract class CustomHSListViewAdapter<E> extends BaseListAdapter<E> {

	/** 每一列的名称 */
	protected String[] columnNames;
	/** 默认单元列的宽 */
	public static final int DEFAULT_COLUMN_WIDTH = -1;
	/** 固定列的个数 */
	protected int fixColumnNumber = 1;// 默认为固定第一列
	/** 固定列的宽度 */
	protected int[] fixColumnWidth = new int[] { DEFAULT_COLUMN_WIDTH };// 默认为固定第一列宽度为DEFAULT_COLUMN_WIDTH
	/** 在屏幕内完整显示列的个数 */
	public int showItemInScreen = CustomHSListViewCell.DEFAULT_SHOW_COLUMN;// 默认显示列的最大值
	/* 使水平scrollView能够联动 */
	private List<HorizontalScrollView> horizontalScrollViewList = new ArrayList<HorizontalScrollView>();

	protected CustomHSListViewAdapter(Context context, List<E> dataList) {
		super(context, dataList);
	}

	/**
	 * 设置每一列的列名
	 *
	 * @param columnNames
	 *            ;column names
	 */
	public void setColumnNames(String[] columnNames) {
		this.columnNames = columnNames;
	}

	/**
	 * 创建HSListViewCell头布局
	 *
	 * @param showScrollBar
	 *            :true：显示水平滚动条；false：不额外开启滚动条。
	 * @return HSListViewCell
	 */
	public CustomHSListViewCell getListViewHeader(boolean showScrollBar) {
		// The column count comes from columnNames; with no names it is 0, which is not more than
		// the fixed count, so the header gets no columns.
		CustomHSListViewCell hSListViewCell = new CustomHSListViewCell(this, getColumnNumber(), fixColumnNumber, fixColumnWidth, showItemInScreen);
		hSListViewCell.setColumnValues(columnNames);
		hSListViewCell.setCellItemTextSize(R.dimen.sp_14);
		if (showScrollBar) {
			hSListViewCell.showScrollBar();
		}
		hSListViewCell.setRightDirectionImageVisible(true);
		return hSListViewCell;
	}

	/**
	 * 创建HSListViewCell头布局
	 *
	 * @return HSListViewCell
	 */
	public CustomHSListViewCell getListViewHeader() {
		return getListViewHeader(false);
	}

	/**
	 * 获取列的个数
	 *
	 * @return 列的个数
	 */
	public int getColumnNumber() {
		return columnNames != null ? columnNames.length : 0;
	}

	/**
	 * 设置固定列的参数
	 *
	 * @param fixColumnNumber
	 *            :固定列的个数
	 * @param fixColumnWidth
	 *            :固定列的宽度，数组的元素个数必须等于固定列的个数，默认宽用DEFAULT_COLUMN_WIDTH表示
	 */
	public void setFixColumnParam(int fixColumnNumber, int[] fixColumnWidth) {
		// The widths array needs one entry per fixed column. For example, (2, {120, -1}) is
		// accepted, but (2, {120}) or a null array is ignored, and the previous settings stay.
		if (fixColumnWidth != null && fixColumnWidth.length == fixColumnNumber) {
			this.fixColumnNumber = fixColumnNumber;
			this.fixColumnWidth = fixColumnWidth;
		}
	}
	public void addHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
		// The list only grows, one entry per row built with scrolling columns.
		horizontalScrollViewList.add(horizontalScrollView);
	}

	public void onAllTouchEvent(MotionEvent ev) {
		// 子View分发touch事件
		for (HorizontalScrollView hsv : horizontalScrollViewList) {
			// The same event goes to each scroll view in the order they were registered, so
			// dragging any row moves all of them.
			hsv.onTouchEvent(ev);
		}
	}

	public void InitScroll(){
		for (HorizontalScrollView hsv : horizontalScrollViewList) {
			hsv.scrollTo(0, 0);
		}
	}
}
