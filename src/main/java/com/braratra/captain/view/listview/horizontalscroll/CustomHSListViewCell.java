/*
 * A row of a horizontally scrolling table. It inflates a layout with a fixed area, a scrolling
 * area and two arrow images, then fills the areas with CustomHSListViewCellItem columns whose
 * widths are worked out from the screen width. Items are kept in one list in display order, fixed
 * columns first, so the indexes the setters take match column positions. The row registers its
 * scroll view with the adapter and intercepts every touch, handing it to the adapter, which
 * replays it on all registered scroll views so the rows move together.
 */
package com.braratra.captain.view.listview.horizontalscroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braratra.captain.R;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.scrollview.MyHorizontalScrollView;

import java.util.LinkedList;
import java.util.List;

/**
 * A single row item of the horizontal scroll ListView
 *
 */
public class CustomHSListViewCell extends LinearLayout {
	private Context context;
	private CustomHSListViewAdapter customHSListViewAdapter;

	/**
	 * Holds every column in display order: fixed columns first, then scrolling ones.
	 */
	private List<CustomHSListViewCellItem> customHSListViewCellItems;
	private int totalItemNumber;// The total number of display list items
	private int fixItemNumber;// Number of fixed list items
	private int[] fixItemWidth;// List items are fixed width
	/**
	 * Used as a divisor when column widths are computed, so it must be at least 1.
	 */
	private int showItemInScreen;//In the screen to complete the number of columns

	private ImageView leftDirectionImage;// leftDirectionImage
	private ImageView rightDirectionImage;// rightDirectionImage
	private LinearLayout hslist_viewcell;
	private MyHorizontalScrollView scrollView;

	/** Specify the number of display columns in a screen */
	public static int DEFAULT_SHOW_COLUMN = 4;
	
	/**
	 * False unless the six-argument constructor sets it. initView applies it to the scroll view.
	 */
	private boolean IsShowScrollbars=false;
	
	/**
	 * initView is not called here, so the item list, scroll view and arrow images stay null.
	 */
	public CustomHSListViewCell(Context context) {
		super(context);
		this.context=context;
	}

	/**
	 * 
	 * @param adapter : 当前CustomHSListViewCell的适配器
	 * @param totalItemNumber :显示列表项的总个数
	 * @param fixItemNumber :固定列表项个数
	 * @param fixItemWidth:固定列表项的宽，若为默认宽，则为-1
	 * @param showItemInScreen:在屏幕内完整显示的列表项个数
	 *            可选范围为1~CustomHSListViewCell.DEFAULT_SHOW_COLUMN
	 *            ,当为默认宽时，此参数必须为有效值。
	 */
	public CustomHSListViewCell(CustomHSListViewAdapter adapter,
			int totalItemNumber, int fixItemNumber, int[] fixItemWidth,
			int showItemInScreen) {
		super(adapter.context);
		this.context=adapter.context;
		this.customHSListViewAdapter = adapter;
		this.totalItemNumber = totalItemNumber;
		this.fixItemNumber = fixItemNumber;
		customHSListViewCellItems = new LinkedList<CustomHSListViewCellItem>();
		this.fixItemWidth = fixItemWidth;
		this.showItemInScreen = showItemInScreen;
		// Called last because it reads every field set above.
		initView();
	}
	
	public CustomHSListViewCell(CustomHSListViewAdapter adapter,
			int totalItemNumber, int fixItemNumber, int[] fixItemWidth,
			int showItemInScreen,boolean isShowScrollbars) {
		super(adapter.context);
		this.context=adapter.context;
		this.customHSListViewAdapter = adapter;
		this.totalItemNumber = totalItemNumber;
		this.fixItemNumber = fixItemNumber;
		customHSListViewCellItems = new LinkedList<CustomHSListViewCellItem>();
		this.fixItemWidth = fixItemWidth;
		this.showItemInScreen = showItemInScreen;
		this.IsShowScrollbars=isShowScrollbars;
		initView();
	}

	private void initView() {
		// Passing this as the root attaches the inflated children directly to this row.
		LayoutInflater.from(context).inflate(R.layout.item_horizontal_scroll_list, this);
		
		// Columns are only built when some columns scroll. Otherwise no items are added and
		// scrollView stays null, while showScrollBar and setDynamicShowArrow rely on it.
		if (totalItemNumber > fixItemNumber) {
			// Build the fixed and the scrolling columns
			LinearLayout fixViewGroup = (LinearLayout) findViewById(R.id.hsList_fix_item);
			int fixItemTotalWidth = 0;
			int fixItemWidthNumber = 0;
			// Counts and sums the fixed columns that have an explicit width; entries equal to
			// DEFAULT_COLUMN_WIDTH get the computed width instead. The loop below reads
			// fixItemWidth up to fixItemNumber, so the array needs at least that many entries.
			for (int widthIndex = 0; widthIndex < fixItemWidth.length; widthIndex++) {
				if (fixItemWidth[widthIndex] != CustomHSListViewAdapter.DEFAULT_COLUMN_WIDTH) {
					fixItemWidthNumber++;
					fixItemTotalWidth += fixItemWidth[widthIndex];
				}
			}
			int columnWidth;
			int horizontalScrollScreenWidth = ScreenHelper.getScreenWidthPix(context);
			boolean isDefaultColumnWidth = false;
			// Example with a 1080 px screen and showItemInScreen 4. Widths {200} give (1080 - 200)
			// / (4 - 1) = 293 px, after integer division. If four or more fixed columns have
			// explicit widths, every column gets 1080 / 4 = 270 px and the explicit widths are
			// ignored.
			if (fixItemWidthNumber >= showItemInScreen) {
				columnWidth = (horizontalScrollScreenWidth / showItemInScreen);
				isDefaultColumnWidth = true;
			} else {
				columnWidth = ((horizontalScrollScreenWidth - fixItemTotalWidth) / (showItemInScreen - fixItemWidthNumber));
			}
			// Add fixed column
			for (int ncolumn = 0; ncolumn < fixItemNumber; ncolumn++) {
				CustomHSListViewCellItem child;
				// A fixed column keeps its own width only when explicit widths are not overridden
				// and its entry is not -1.
				if (isDefaultColumnWidth || fixItemWidth[ncolumn] == CustomHSListViewAdapter.DEFAULT_COLUMN_WIDTH) {
					child = new CustomHSListViewCellItem(context, columnWidth);
				} else {
					child = new CustomHSListViewCellItem(context, fixItemWidth[ncolumn]);
				}
				fixViewGroup.addView(child);
				customHSListViewCellItems.add(child);
			}
			LinearLayout scrollViewGroup = (LinearLayout) findViewById(R.id.hsList_scroll_item);
			// Add scrolling columns
			for (int i = 0; i < totalItemNumber - fixItemNumber; i++) {
				CustomHSListViewCellItem child = new CustomHSListViewCellItem(context, columnWidth);
				scrollViewGroup.addView(child);
				customHSListViewCellItems.add(child);
			}
			scrollView = (MyHorizontalScrollView) findViewById(R.id.hsList_scrollView);
			scrollView.setHorizontalScrollBarEnabled(IsShowScrollbars);
			// Registering lets the adapter replay touches on this row and reset its position.
			customHSListViewAdapter.addHorizontalScrollView(scrollView);
		}
		// The arrows and container are looked up for every row, including rows without scrolling
		// columns.
		leftDirectionImage = (ImageView) findViewById(R.id.hsList_left_direction);
		rightDirectionImage = (ImageView) findViewById(R.id.hsList_right_direction);
		hslist_viewcell=(LinearLayout) findViewById(R.id.hslist_viewcell);
	}

	/**
	 * 赋值单元列的列值
	 *
	 * @param columnValues
	 *            :存储单元列各列的值
	 */
	public void setColumnValues(String[] columnValues) {
		// The number of values must equal the number of items exactly; otherwise nothing is set.
		if (columnValues == null
				|| columnValues.length != customHSListViewCellItems.size()) {
			return;
		}
		for (int i = 0; i < customHSListViewCellItems.size(); i++) {
			customHSListViewCellItems.get(i).setItemName(columnValues[i]);
		}
	}

	/**
	 * 设置CustomHSListViewCellItems列对应的文字颜色
	 *
	 * @param cellItemIndex
	 *            ：文字颜色对应的列
	 * @param resourceId
	 *            ：文字的颜色值
	 */
	public void setCellItemTextColor(int cellItemIndex, int resourceId) {
		// Indexes at or past the item count are ignored. A negative index is not checked here, so
		// LinkedList.get throws for it.
		if (cellItemIndex < customHSListViewCellItems.size()) {
			customHSListViewCellItems.get(cellItemIndex).setItemTextColor(
					resourceId);
		}
	}

	/**
	 * 设置CustomHSListViewCellItems列的背景资源
	 *
	 * @param cellItemIndex
	 *            ：CustomHSListViewCellItems列
	 * @param resourceId
	 *            ：背景资源Id
	 */
	public void setCellItemBackgroundResource(int cellItemIndex, int resourceId) {
		if (cellItemIndex < customHSListViewCellItems.size()) {
			customHSListViewCellItems.get(cellItemIndex)
					.setItemBackgroundResource(resourceId);
		}
	}

	/**
	 * 设置CustomHSListViewCell的背景资源
	 *
	 * @param resourceId
	 *            ：背景资源Id
	 */
	public void setCellBackgroundResource(int resourceId) {
		this.setBackgroundResource(resourceId);
	}

	/**
	 * 设置单元列文字的大小
	 *
	 * @param size
	 *            ：文字大小的资源Id
	 */
	public void setCellItemTextSize(int size) {
		// size is a dimension resource id that each item resolves. Calling this replaces the
		// item's 12sp default.
		for (int i = 0; i < customHSListViewCellItems.size(); i++) {
			customHSListViewCellItems.get(i).setItemNameSize(size);
		}
	}

	/**
	 * 设置CustomHSListViewCellItems列的文字
	 *
	 * @param cellItemIndex
	 *            ：CustomHSListViewCellItems列
	 * @param name
	 *            ：文字
	 */
	public void setCellItemName(int cellItemIndex, String name) {
		// Both bounds are checked; an out-of-range index does nothing.
		if (cellItemIndex < 0 || cellItemIndex >= customHSListViewCellItems.size()) {
			return;
		}
		customHSListViewCellItems.get(cellItemIndex).setItemName(name);
	}

	/**
	 * 设置CustomHSListViewCellItems列的宽度
	 *
	 * @param cellItemIndex
	 *            ：CustomHSListViewCellItems列
	 * @param cellwidth
	 *            ：列的宽度
	 */
	public void setCellItemWidth(int cellItemIndex, int cellwidth) {
		if (cellItemIndex < 0
				|| cellItemIndex >= customHSListViewCellItems.size()) {
			return;
		}
		// Items sit in LinearLayouts, so LinearLayout.LayoutParams are used. The height still
		// matches the parent.
		LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(
				cellwidth, LayoutParams.MATCH_PARENT);
		customHSListViewCellItems.get(cellItemIndex).setLayoutParams(
				item_params);
	}

	/**
	 * 设置单元列左面的指示图片的可见性
	 *
	 * @param isVisible
	 *            :true：可见；false：不可见
	 */
	public void setLeftDirectionImageVisible(boolean isVisible) {
		if (isVisible) {
			leftDirectionImage.setVisibility(View.VISIBLE);
		} else {
			leftDirectionImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置单元列右面的指示图片的可见性
	 *
	 * @param isVisible
	 *            :true：可见；false：不可见
	 */
	public void setRightDirectionImageVisible(boolean isVisible) {
		if (isVisible) {
			rightDirectionImage.setVisibility(View.VISIBLE);
		} else {
			rightDirectionImage.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据单元列的整体的有移动的实际位置，动态显示方向图标的可见性
	 */
	public void setDynamicShowArrow() {
		// onScrollToRight shows only the left arrow, and onScrollToLeft shows only the right
		// arrow.
		scrollView.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {

			@Override
			public void onScrollToRight() {
				setLeftDirectionImageVisible(true);
				setRightDirectionImageVisible(false);
			}

			@Override
			public void onScrollToLeft() {
				setLeftDirectionImageVisible(false);
				setRightDirectionImageVisible(true);
			}
		});
	}

	/**
	 * Returning true means child views never get touches directly. This row's own scroll view also
	 * moves only through the adapter's replay.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//拦截触摸事件，由onTouchEvent统一分发
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		customHSListViewAdapter.onAllTouchEvent(ev);
		// Consuming the event keeps this row as the target for the rest of the gesture.
		return true;
	}

	public void showScrollBar(){
        // Overrides the scrollbar choice made at construction.
        scrollView.setHorizontalScrollBarEnabled(true);
    }

    /**
     * 设置列的可见
     * */
    public void setlistcellVisible(){
		// Toggles the inner container; the row view itself keeps its visibility.
		hslist_viewcell.setVisibility(View.VISIBLE);
	}

    /**
     * 设置为不可见
     * */
	public void setlistcellGone(){
		hslist_viewcell.setVisibility(View.GONE);
	}

	public ImageView getLeftDirectionImage() {
		return leftDirectionImage;
	}

	/**
	 * Only the reference changes. The visibility setters then act on the view given here, not on
	 * the inflated one.
	 */
	public void setLeftDirectionImage(ImageView leftDirectionImage) {
		this.leftDirectionImage = leftDirectionImage;
	}

	public ImageView getRightDirectionImage() {
		return rightDirectionImage;
	}

	public void setRightDirectionImage(ImageView rightDirectionImage) {
		this.rightDirectionImage = rightDirectionImage;
	}
}
