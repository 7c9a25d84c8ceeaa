/*
 * Contact picker: reads phone numbers and display names from the contacts provider, sorts them by
 * the pinyin of the first character, and shows them with a letter side bar and a name search.
 * Tapping an entry returns its number with result code 259 and finishes. mList holds the full
 * sorted list that the adapter starts with. mShowList points at whichever list is on screen, so
 * onItemClick's position indexes the list the adapter shows.
 */
package com.braratra.captain.ui.user.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.ui.main.adapter.PhoneAdapter;
import com.braratra.captain.ui.main.entity.PhoneData;
import com.braratra.captain.view.SideBar;
import com.braratra.captain.view.navigation.Navigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhoneActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Projection column names; they equal the ContactsContract column names for the display name
     * and the phone number.
     */
    public static final String NAME = "display_name";
    public static final String NUM = "data1";
    @BindView(com.braratra.cloud.captain.R.id.listView)
    ListView mListView;
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.tv_letter_show)
    TextView mTvLetterShow;
    @BindView(R.id.sidebar)
    SideBar mSidrbar;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Filled by getPhoneData, which appends on each call, so calling it twice would duplicate
     * every contact.
     */
    private List<PhoneData> mDataList = new ArrayList<>();
    private List<PhoneData> mList = new ArrayList<>();
    // 当前列表显示的数据
    private List<PhoneData> mShowList = mList;
    private PhoneAdapter mAdapter;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        edtSearch.setHint("请输入姓名");
        initNavi();
        initListView();
        initEvents();
    }

    @Override
    protected void initData() {

    }

    private void initEvents() {

        // Jumps to the first contact under the touched letter; -1 means there is none, and the
        // list stays where it is. The letter overlay hides after one second, and the null check
        // covers views that are cleared once the screen is gone.
        mSidrbar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mListView.setSelection(position);
            }
            mTvLetterShow.setText(s);
            mTvLetterShow.setVisibility(View.VISIBLE);
            mTvLetterShow.postDelayed(() -> {
                if (mTvLetterShow != null) {
                    mTvLetterShow.setVisibility(View.GONE);
                }
            }, 1000);


        });

        // Only Enter on key-up hides the keyboard and filters. Returning false lets the EditText
        // still handle every key.
        edtSearch.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //隐藏键盘
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //过滤数据
                    filterData(edtSearch.getText().toString());
                }

            }


            return false;
        });
    }

    /**
     * An empty query shows the full mList. Otherwise a name matches on a case-insensitive
     * substring, or when the pinyin of its first character starts with the query: for "张三" and the
     * query "zh", "ZHANG" starts with "ZH". Only the first character is converted, so "san"
     * matches only as a literal substring.
     */
    private void filterData(String substring) {
        List<PhoneData> list = new ArrayList<>();
        if (TextUtils.isEmpty(substring)) {
            // Assigns mList itself, so the adapter and mShowList then share the full list.
            list = mList;
        } else {
            list.clear();
            for (PhoneData data : mList) {
                String name = data.getName();
                if (name.toUpperCase().contains(substring.toUpperCase())) {
                    list.add(data);
                } else if (Pinyin.toPinyin(name.charAt(0)).toUpperCase().startsWith(substring.toUpperCase())) {
                    list.add(data);
                }
            }
        }
        mShowList = list;
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化列表
     */
    private void initListView() {

        // The adapter wraps mList, which is still empty here; sortByFirstLetter fills it and
        // notifies the adapter.
        List<PhoneData> dataList = getPhoneData();
        mAdapter = new PhoneAdapter(PhoneActivity.this, mList);

        mListView.setAdapter(mAdapter);
        sortByFirstLetter(dataList);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Sorts the given list in place and copies it into mList, then shows the empty view when the
     * list is null or empty. Collections.sort is stable, so names with the same first syllable
     * keep their query order; "李" (LI) comes before "王" (WANG).
     */
    private void sortByFirstLetter(List<PhoneData> list) {
        if (list != null) {
            mList.clear();
            //返回给定通讯录中根据名字首字母进行排序后的全部联系人信息的集合
            Collections.sort(list, new Comparator<PhoneData>() {
                @Override
                public int compare(PhoneData lhs, PhoneData rhs) {
                    String first = Pinyin.toPinyin(lhs.getName().charAt(0));//提取关键字段
                    String second = Pinyin.toPinyin(rhs.getName().charAt(0));
                    // Compares pinyin strings, so contacts are grouped by sound and not by
                    // character code.
                    return first.compareTo(second);//按拼音进行排序
                }
            });
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            if (list.size() == 0) {
                mLlEmpty.setVisibility(View.VISIBLE);
            } else {
                mLlEmpty.setVisibility(View.GONE);
            }

        } else {
            mLlEmpty.setVisibility(View.VISIBLE);
        }

    }

    private void initNavi() {
        mNavigation.setTitle("通讯录");
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setListener(this);
    }

    @Override
    public void leftImageOnClick() {
        super.leftImageOnClick();
        finish();
    }

    /**
     * Each returned row is one phone number, so a contact with two numbers gives two entries.
     * Hyphens are first turned into spaces, and then all spaces are removed: "138-0013 8000"
     * becomes "13800138000". A null number is kept as null.
     */
    private List<PhoneData> getPhoneData() {
        ContentResolver resolver = getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(phoneUri, new String[]{NUM, NAME}, null, null, null);
        while (phoneCursor.moveToNext()) {
            String name = phoneCursor.getString(phoneCursor.getColumnIndex(NAME));
            String num = phoneCursor.getString(phoneCursor.getColumnIndex(NUM));
            //去掉空格和-
            if (num != null)
                num = num.replaceAll("-", " ").replaceAll(" ", "");
            PhoneData data = new PhoneData(name, num);
            mDataList.add(data);
        }
        phoneCursor.close();
        return mDataList;
    }


    @OnClick(R.id.btnSearch)
    public void onViewClicked() {
        filterData(edtSearch.getText().toString());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Reads from mShowList, so after filtering the position points at the entry that was
        // tapped. The caller has to expect result code 259.
        intent.putExtra("phone", mShowList.get(position).getTelPhone());
        setResult(259, intent);
        finish();
    }
}
