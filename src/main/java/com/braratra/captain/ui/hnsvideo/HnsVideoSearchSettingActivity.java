/*
 * Lets the user set search criteria for recorded video playback and passes them on to the video
 * list screen. getIntentData reads the starting location, record type, date, begin/end seconds,
 * channel list and device id from the launching Intent. register then turns these values into
 * TabColumn rows plus a search footer. Row clicks reach mItemClickListener, which opens a time
 * picker, date picker or single-choice dialog; each dialog callback writes both the row's remark
 * text and the matching numeric field, then refreshes the adapter. The footer click copies the
 * numeric fields into extras for HnsNmVideoListActivity.
 */
package com.braratra.captain.ui.hnsvideo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.OnItemClickListener;
import com.braratra.captain.view.progress.LoadProgress;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.renrovik.util.HnsDateHelper;

//视频回放列表
public class HnsVideoSearchSettingActivity
    extends BaseListActivity {

  /**
   * Tags passed to dialogChoice, so its one shared click handler knows which field a choice
   * updates.
   */
  public static final int SELECT_FILE_LOCATION = 1;
  public static final int SELECT_CHANNEL = 2;
  public static final int SELECT_RECTYPE = 3;
  TimePickerView pvTime;
  private String carNo;
  /**
   * Date parts of the search. MON is 1-based (1 to 12), matching what the date picker stores.
   */
  private int YEAR;
  private int MON;
  private int DAY;
  /**
   * BEG and END are seconds since midnight; for example, 13:05:30 is stored as 47130.
   */
  private int BEG;
  private int END;
  private int LOC;
  /**
   * Number of entries the channel dialog builds. It defaults to 4 when the extra is absent and
   * must not exceed the length of channelsList.
   */
  private int SIZE;
  /**
   * Selected channel number. It starts as the first entry of channelsList and stays 0 when that
   * list is null or empty.
   */
  private int CHN;
  private int RECTYPE;
  private String DID;
  private String channels;
  private List<String> channelsList;
  private TabColumn column1;
  private TabColumn column2;
  private TabColumn column3;
  private TabColumn column4;
  private TabColumn column5;
  private TabColumn column6;
  FileLocation fileLocation;
  ChannelHnsEnum channelEnum;
  RectypeEnum rectypeEnum;
  private LoadProgress mLoadProgress;
  private boolean m_Login;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The extras are read before super.onCreate, so the fields register builds rows from are set
    // before the base class is created.
    getIntentData();
    super.onCreate(savedInstanceState);
  }

  private void getIntentData() {
    Intent intent = getIntent();
    // Any missing int extra defaults to 0, except SIZE.
    LOC = intent.getIntExtra("LOC", 0);
    RECTYPE = intent.getIntExtra("RECTYPE", 0);
    YEAR = intent.getIntExtra("YEAR", 0);
    MON = intent.getIntExtra("MON", 0);
    DAY = intent.getIntExtra("DAY", 0);
    BEG = intent.getIntExtra("BEG", 0);
    END = intent.getIntExtra("END", 0);
    SIZE = intent.getIntExtra("SIZE", 4);
    carNo = intent.getStringExtra("carNo");
    channels = intent.getStringExtra("channels");
    // channels arrives as one joined string (TestActivity joins it with commas) and is split into
    // a list of channel strings.
    channelsList = CommonUtil.Arrays2List(channels);
    if (channelsList != null && channelsList.size() > 0) {
      // parseInt throws NumberFormatException if the first entry is not numeric.
      CHN = Integer.parseInt(channelsList.get(0));
    }
    DID = intent.getStringExtra("DID");
    // The enums are resolved from the numeric values here, so register can show their display
    // names.
    fileLocation = FileLocation.getFileLocationEnumByLOC(LOC);
    channelEnum = ChannelHnsEnum.getChannelEnumByChn(CHN);
    rectypeEnum = RectypeEnum.getRectypeEnumByRectype(RECTYPE);
  }

  @Override protected void register(RecyclerView recyclerView,
      MultiTypeAdapter adapter, Items items) {
    // Each row's remark shows its current value. The date is zero-padded, so a MON of 5 and a DAY
    // of 7 appear as 05 and 07.
    column1 = new TabColumn(-1,
        getResources().getString(R.string.tab_column_file_locatuon),
        fileLocation.getName(), true);
    column2 =
        new TabColumn(-1, getResources().getString(R.string.tab_column_channel),
            channelEnum.getName(), true);
    column4 =
        new TabColumn(-1, getResources().getString(R.string.tab_column_date),
            String.format("%04d-%02d-%02d", YEAR, MON, DAY));
    column5 =
        new TabColumn(-1, getResources().getString(R.string.tab_column_begin),
            HnsDateHelper.secondSwitchHourString(BEG));
    column6 =
        new TabColumn(-1, getResources().getString(R.string.tab_column_end),
            HnsDateHelper.secondSwitchHourString(END));
    FootColumn footColumn = new FootColumn();
    footColumn.setDrawableId(R.drawable.s_radius_primary_bg);
    footColumn.setColumnName(getResources().getString(R.string.tab_column_search));
    // Rows appear in this order: channel, date, begin, end, then the search footer.
    items.add(column2);
    items.add(column4);
    items.add(column5);
    items.add(column6);
    items.add(footColumn);
    // Both binders share mItemClickListener, so row and footer clicks reach one dispatcher.
    mMultiTypeAdapter.register(TabColumn.class,
        new TabmeColumnViewProvider(mItemClickListener));
    mMultiTypeAdapter.register(FootColumn.class,
        new FootColumnViewProvider(mItemClickListener));
    // The rows are built locally, so pull-to-refresh is closed and then disabled.
    dataBinding.smartRefreshLayout.finishRefresh();
    dataBinding.smartRefreshLayout.setEnableRefresh(false);
  }

  @Override public void initToolBar() {
    super.initToolBar();
    dataBinding.navigation.setTitle("视频回放");
    dataBinding.navigation.setLeftImage(R.mipmap.icon_back);
    dataBinding.navigation.setListener(this);
  }
  /**
   * 开始/结束时间
   */
  private void ShowSelectStartTimeDialog(final boolean IsStartTime) {
    // Shared by the begin and end rows: IsStartTime picks which row and which field (BEG or END)
    // are read and written. The picker opens at today's date joined with the row's text, parsed as
    // yyyy-MM-dd HH:mm:ss, so the remark must stay in HH:mm:ss form.
    showProgressDialog();
    Calendar selectedDate = Calendar.getInstance();
    if (IsStartTime) {
      selectedDate.setTime(DateHelper
          .stringToDate(DateHelper.getTodaySimpleDate()+" "+column5.getRemark(), "yyyy-MM-dd HH:mm:ss"));
    } else {
      selectedDate.setTime(DateHelper
          .stringToDate(DateHelper.getTodaySimpleDate()+" "+column6.getRemark(), "yyyy-MM-dd HH:mm:ss"));
    }
    Calendar startDate = Calendar.getInstance();
    startDate.set(2018, 0, 1);
    // The selectable range ends at today's end time.
    Calendar endDate = Calendar.getInstance();
    endDate.setTime(
        DateHelper.stringToDate(DateHelper.getTodayEndTime(), "yyyy-MM-dd HH:mm:ss"));
    pvTime = new TimePickerBuilder(HnsVideoSearchSettingActivity.this,
        new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {

            // The chosen time is written to the row as text, then parsed back as HH:mm:ss to get
            // seconds since midnight; 13:05:30 gives 13*3600 + 5*60 + 30 = 47130.
            Calendar selectDateTmp = Calendar.getInstance();
            if (IsStartTime) {
              column5.setRemark(HnsDateHelper.dateSwitchTimeString(date));
              selectDateTmp.setTime(
                  DateHelper.stringToDate(column5.getRemark(), "HH:mm:ss"));
              BEG = selectDateTmp.get(Calendar.HOUR_OF_DAY)*60*60+selectDateTmp.get(Calendar.MINUTE)*60+selectDateTmp.get(Calendar.SECOND);
            } else {
              column6.setRemark(HnsDateHelper.dateSwitchTimeString(date));
              selectDateTmp.setTime(
                  DateHelper.stringToDate(column6.getRemark(), "HH:mm:ss"));
              END = selectDateTmp.get(Calendar.HOUR_OF_DAY)*60*60+selectDateTmp.get(Calendar.MINUTE)*60+selectDateTmp.get(Calendar.SECOND);
            }

            // Redraws the rows so the new remark is shown.
            mMultiTypeAdapter.notifyDataSetChanged();
          }
        })
        .setType(new boolean[] { false, false, false, true, true, true })// 只显示时分秒
        .setCancelText("取消")//取消按钮文字
        .setSubmitText("确定")//确认按钮文字
        .setTitleSize(20)//标题文字大小
        .setTitleText(IsStartTime ? "请选择开始时间" : "请选择结束时间")//标题文字
        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(true)//是否循环滚动
        .setTitleColor(Color.BLACK)//标题文字颜色
        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .isCenterLabel(false)
        .isDialog(true)//是否显示为对话框样式
        .build();
    // With isDialog(true) the picker sits inside a Dialog, which can be null. The container is
    // widened to full width with no side margins, and the window is set to bottom gravity with a
    // slide animation.
    Dialog mDialog = pvTime.getDialog();
    if (mDialog != null) {

      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

      params.leftMargin = 0;
      params.rightMargin = 0;
      pvTime.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(
            R.style.picker_view_slide_anim);//修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

      }
    }
    // The progress dialog covers only the time spent building the picker and is closed right after
    // the picker is shown.
    pvTime.show();
    dismissProgressDialog();
  }

  /**
   * 日期
   */
  private void showSelectDateDialog() {
    showProgressDialog();
    // Opens at the date held in the date row, which must be yyyy-MM-dd. The range ends at the
    // current day.
    Calendar selectedDate = Calendar.getInstance();
    selectedDate.setTime(
        DateHelper.stringToDate(column4.getRemark(), "yyyy-MM-dd"));
    Calendar startDate = Calendar.getInstance();
    startDate.set(2018, 0, 1);
    final Calendar endDate = Calendar.getInstance();
    endDate.setTime(
        DateHelper.stringToDate(DateHelper.getCurrentTime(), "yyyy-MM-dd"));
    pvTime = new TimePickerBuilder(HnsVideoSearchSettingActivity.this,
        new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {//选中事件回调

            column4.setRemark(HnsDateHelper.dateToStrLong(date, "yyyy-MM-dd"));
            Calendar selectTime = Calendar.getInstance();
            selectTime.setTime(DateHelper
                .stringToDate(column4.getRemark(), "yyyy-MM-dd"));
            // Calendar.MONTH is zero-based, so March reads as 2 and is stored as 3.
            YEAR = selectTime.get(Calendar.YEAR);
            MON = selectTime.get(Calendar.MONTH) + 1;
            DAY = selectTime.get(Calendar.DAY_OF_MONTH);
            mMultiTypeAdapter.notifyDataSetChanged();

          }
        })
        .setType(new boolean[] { true, true, true, false, false, false })// 只显示年月日
        .setCancelText("取消")//取消按钮文字
        .setSubmitText("确定")//确认按钮文字
        .setTitleSize(20)//标题文字大小
        .setTitleText("请选择日期")//标题文字
        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
        .isCyclic(false)//是否循环滚动
        .setTitleColor(Color.BLACK)//标题文字颜色
        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .isCenterLabel(false)
        .isDialog(true)//是否显示为对话框样式
        .build();
    Dialog mDialog = pvTime.getDialog();
    if (mDialog != null) {

      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

      params.leftMargin = 0;
      params.rightMargin = 0;
      pvTime.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(
            R.style.picker_view_slide_anim);//修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示

      }
    }
    pvTime.show();
    dismissProgressDialog();
  }

  /**
   * 视频回放类型
   */
  private void showSelectType() {
    // The entry order matches the index RECTYPE+1: ALL (-1) is index 0, CONVENTIONAL (0) is 1,
    // ALARM (1) is 2.
    String[] strings = new String[] {
        RectypeEnum.ALL.getName(), RectypeEnum.CONVENTIONAL.getName(),
        RectypeEnum.ALARM.getName()
    };
    dialogChoice(getResources().getString(R.string.tab_column_type),
        RECTYPE+1, SELECT_RECTYPE, strings);
  }

  /**
   * 通道选择
   */
  private void ShowSelectChannelDialog() {
    // Each label is CH plus a channel string. temp stays 0 unless a label equals the channel row's
    // text, which makes the current channel preselected. channelsList is read at indexes 0 to
    // SIZE-1.
    int temp = 0;
    String[] channel_names = new String[SIZE];
    for (int i = 0; i < channel_names.length; i++) {
      channel_names[i] = "CH" + channelsList.get(i);
      if (channel_names[i].equals(column2.getRemark()))
        temp = i;
    }
    dialogChoice(getResources().getString(R.string.tab_column_channel),
        temp, SELECT_CHANNEL, channel_names);
  }

  /**
   * 文件位置选择对话框
   */
  private void ShowSelectLocDialog() {
    String[] locations = new String[] {
        FileLocation.TERMINAL.getName(), FileLocation.SERVER.getName()
    };
    // The preselected index is LOC-1, so a LOC of 1 checks TERMINAL. With the default LOC of 0 the
    // index is -1, and AlertDialog then checks nothing.
    dialogChoice(getResources().getString(R.string.tab_column_file_locatuon),
        LOC-1, SELECT_FILE_LOCATION, locations);
  }

  /**
   * 弹出选择Dialog
   */
  private void dialogChoice(String message, int checkedItem, final int Tag,
      final String[] items) {
    // Each tap commits at once and closes the dialog. A choice is mapped back from its label text,
    // not its index: location and record type by enum name, and channel by stripping CH, so CH2
    // gives a CHN of 2.
    final AlertDialog.Builder alertDialog =
        new AlertDialog.Builder(HnsVideoSearchSettingActivity.this,
            AlertDialog.THEME_HOLO_LIGHT);
    alertDialog.setTitle(message);
    alertDialog.setSingleChoiceItems(items, checkedItem,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (Tag == SELECT_FILE_LOCATION) {
              fileLocation =
                  FileLocation.getFileLocationEnumByName(items[which]);
              column1.setRemark(fileLocation.getName());
              LOC = fileLocation.getLOC();
            } else if (Tag == SELECT_CHANNEL) {
              column2.setRemark(items[which]);
              String string = items[which].replace("CH", "");
              CHN = Integer.parseInt(string);
            } else if (Tag == SELECT_RECTYPE) {
              rectypeEnum =
                  RectypeEnum.getRectypeEnumByName(items[which]);
              column3.setRemark(rectypeEnum.getName());
              RECTYPE = rectypeEnum.getRectype();
            }
            mMultiTypeAdapter.notifyDataSetChanged();
            dialog.dismiss();

          }
        });
    alertDialog.create().show();
  }

  /**
   * Rows are told apart by their column name, compared with the same string resources used when
   * the rows were built.
   */
  private OnItemClickListener mItemClickListener = new OnItemClickListener() {
    @Override public void OnItemClick(View view, int layoutPosition) {

    }

    @Override public void OnItemClick(View view, Object object,
        int position) {

      if (object instanceof TabColumn) {
        TabColumn tabColumn = (TabColumn) object;
        if (getResources().getString(R.string.tab_column_file_locatuon)
            .equals(tabColumn.getColumnName())) {
          ShowSelectLocDialog();
        } else if (
            getResources().getString(R.string.tab_column_channel).equals(tabColumn.getColumnName())){
          ShowSelectChannelDialog();
        } else if (
            getResources().getString(R.string.tab_column_type).equals(tabColumn.getColumnName())){
          showSelectType();
        } else if (
            getResources().getString(R.string.tab_column_date).equals(tabColumn.getColumnName())){
          showSelectDateDialog();
        } else if (
            getResources().getString(R.string.tab_column_begin).equals(tabColumn.getColumnName())){
          ShowSelectStartTimeDialog(true);
        } else if (
            getResources().getString(R.string.tab_column_end).equals(tabColumn.getColumnName())){
          ShowSelectStartTimeDialog(false);
        }
      } else if (object instanceof FootColumn) {
        // Only the single selected channel CHN is passed on, not the whole channel list; every
        // other value is the current field.
        Intent intent = new Intent(HnsVideoSearchSettingActivity.this,
            HnsNmVideoListActivity.class);
        intent.putExtra("LOC", LOC);
        intent.putExtra("CHN", CHN);
        intent.putExtra("RECTYPE", RECTYPE);
        intent.putExtra("YEAR", YEAR);
        intent.putExtra("MON", MON);
        intent.putExtra("DAY", DAY);
        intent.putExtra("BEG", BEG);
        intent.putExtra("END", END);
        intent.putExtra("SIZE", SIZE);
        intent.putExtra("DID", DID);
        intent.putExtra("carNo", carNo);
        startActivity(intent);
      }

    }
  };

  private void showProgressDialog() {
    // Closes any earlier progress dialog first, so mLoadProgress holds at most one.
    dismissProgressDialog();
    mLoadProgress =
        new LoadProgress(HnsVideoSearchSettingActivity.this, R.style.custom_dialog);
    mLoadProgress.show();
  }

  private void dismissProgressDialog() {
    // mLoadProgress is cleared only when it was showing.
    if (mLoadProgress != null && mLoadProgress.isShowing()) {
      mLoadProgress.dismiss();
      mLoadProgress = null;
    }
  }

}
