/*
 * Shows drivers similar to the selected driver as markers on a radar view and as a list filtered
 * by similarity tier. setDateRange sends a request with the driver id and date range, and a
 * successful reply goes to updateRadarViewAndRv. That method sorts the drivers into three tiers,
 * puts at most shownum per tier on the radar plus a "more" marker that holds the rest, and selects
 * the most-similar tab. Tab clicks and radar clicks both go through setSelect, which refills the
 * datas list shared with the list adapter. The overflow popup and its adapter exist only after a
 * reply has arrived, so onRadarItemClick depends on updateRadarViewAndRv having run first.
 */
package com.braratra.captain.ui.driver.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.enumerate.Similarity;
import com.braratra.captain.ui.driver.adapter.SimilarDriverAdapter;
import com.braratra.captain.ui.driver.adapter.SimilarListAdapter;
import com.braratra.captain.ui.driver.entity.SimilarDriver;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.RadarScan.Info;
import com.braratra.captain.view.RadarScan.RadarView;
import com.braratra.captain.view.RadarScan.RadarViewGroup;
import com.braratra.captain.view.listview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相似司机
 */
public class SimilarDriverFragment extends BaseFragment implements RadarViewGroup.IRadarClickListener {

    /**
     * Radar markers keyed by position; updateRadarViewAndRv always inserts with key size(), so
     * keys run 0..n-1 and match the position passed to onRadarItemClick.
     */
    private SparseArray<Info> mDatas = new SparseArray<>();
    /**
     * Overflow drivers beyond shownum for the most-similar, middle and lowest tiers, shown in the
     * popup when that tier's "more" marker is clicked.
     */
    private List<Info> mDatahList = new ArrayList<>();
    private List<Info> mDatamList = new ArrayList<>();
    private List<Info> mDatalList = new ArrayList<>();

    @BindView(R.id.id_scan_circle)
    RadarView idScanCircle;
    @BindView(R.id.radar)
    RadarViewGroup radar;
    @BindView(R.id.tv_most_similar)
    TextView tvMostSimilar;
    @BindView(R.id.tv_more_similar)
    TextView tvMoreSimilar;
    @BindView(R.id.tv_similar)
    TextView tvSimilar;
    @BindView(R.id.lv)
    ListViewForScrollView lv;
    @BindView(R.id.tv_emptyHint)
    TextView tvEmptyHint;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.bottom)
    TextView mBottom;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private SimilarListAdapter mSimilarListAdapter;
    private String dateRange;
    /**
     * Per-tier buckets, rebuilt on every reply before being split into radar markers and overflow.
     */
    private List<Info> hlist;
    private List<Info> mlist;
    private List<Info> llist;
    /**
     * Last successful reply; null until the first one, and setSelect filters from it.
     */
    private List<SimilarDriver> similarDriverList;

    OrganizationEntity mdriver;
    /**
     * Backing list for the adapter on lv; cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<SimilarDriver> datas = new ArrayList<>();
    public static final String TAG = SimilarDriverFragment.class.getSimpleName();
    private SimilarDriverAdapter adapter;
    /**
     * Maximum number of drivers per tier placed directly on the radar.
     */
    int shownum = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_similar_driver;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView(View view) {

        // Tapping the container, a list row or closing the popup all hide the host activity's
        // evaluation layout if it is showing.
        mLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DriverAnalysisActivity.instance.llEvaluation.getVisibility() == View.VISIBLE) {
                    DriverAnalysisActivity.instance.llEvaluation.setVisibility(View.GONE);
                }
            }
        });
        initRadarView();

        initListView();
    }

    private void initListView() {

        adapter = new SimilarDriverAdapter(getActivity(), datas);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (DriverAnalysisActivity.instance.llEvaluation.getVisibility() == View.VISIBLE) {
                    DriverAnalysisActivity.instance.llEvaluation.setVisibility(View.GONE);
                }
            }
        });
        lv.setAdapter(adapter);
    }

    private void initRadarView() {

        // newInstance stores the driver before any views exist, so the name is applied to the
        // centre view here once they are bound.
        if (mdriver != null) {
            idScanCircle.setText(mdriver.getName());
        }

        radar.setiRadarClickListener(this);

    }

    /**
     * The driver is held only in a field, not in the arguments Bundle.
     */
    public static SimilarDriverFragment newInstance(OrganizationEntity param1) {
        SimilarDriverFragment fragment = new SimilarDriverFragment();
        fragment.setDriver(param1);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class; binding must happen before the bound fields are
        // used.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields, so code that runs later, such as a reply arriving, must
        // not rely on them.
        unbinder.unbind();
    }

    @Override
    public void onRadarItemClick(int position, View v) {
        // Guards against clicks arriving before markers exist or after the map has shrunk.
        if (position >= mDatas.size()) return;
        Info info = mDatas.get(position);
        // Switches the tab only when the marker's age field matches a tier label; ordinary driver
        // markers built in updateRadarViewAndRv never set age.
        if (Similarity.MOST.getSimilarityLabel().equals(info.getAge())) {
            setSelect((TextView) tvMostSimilar);
        } else if (Similarity.MIDDLE.getSimilarityLabel().equals(info.getAge())) {
            setSelect((TextView) tvMoreSimilar);
        } else if (Similarity.LOWEST.getSimilarityLabel().equals(info.getAge())) {
            setSelect((TextView) tvSimilar);
        }

        // Only "more" markers carry both an age and a name starting with "更多", so this branch
        // opens the overflow popup for their tier.
        if (!TextUtils.isEmpty(info.getAge()) && info.getName().contains("更多")) {
            if (DriverAnalysisActivity.instance.llEvaluation.getVisibility() == View.VISIBLE) {
                DriverAnalysisActivity.instance.llEvaluation.setVisibility(View.GONE);
            }
            // Age "1", "2" and "3" are set on the most-similar, middle and lowest overflow
            // markers, selecting the matching overflow list.
            if (info.getAge().equals("1")) {
                mSimilarListAdapter.setData(mDatahList);
            } else if (info.getAge().equals("2")) {
                mSimilarListAdapter.setData(mDatamList);
            } else if (info.getAge().equals("3")) {
                mSimilarListAdapter.setData(mDatalList);
            }
            mSimilarListAdapter.notifyDataSetChanged();
            // Shows the popup under the clicked marker, shifted up by 13 dp converted to pixels.
            mPopupWindow.showAsDropDown(v, 0, -ScreenHelper.dip2Px(getActivity(), 13.0F), Gravity.BOTTOM);

        }
    }

    /**
     * 获取PopupWindow实例
     */
    private PopupWindow getPopWindow() {

        // Inflated without a parent, so the popup's own size settings apply.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_similar_list, null);
        mListView = contentView.findViewById(R.id.listview);
        // Width is 120 pixels and the height wraps the content; the final argument makes the popup
        // focusable.
        final PopupWindow window = new PopupWindow(contentView, 120,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置背景
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOutsideTouchable(true);
        // Any ACTION_DOWN delivered to the popup dismisses it and is consumed; other actions pass
        // through.
        window.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    window.dismiss();
                    return true;
                }

                return false;
            }
        });
        // A fresh adapter is created each time; updateRadarViewAndRv attaches it to mListView.
        mSimilarListAdapter = new SimilarListAdapter(getActivity());
        return window;
    }


    /**
     * The tier tabs only change the selection; the same filtering runs when a radar marker picks a
     * tier.
     */
    @OnClick({R.id.tv_most_similar, R.id.tv_more_similar, R.id.tv_similar})
    public void onClick(View view) {

        if (view instanceof TextView) {
            setSelect((TextView) view);
        }


    }

    private void setSelect(TextView v) {
        // Exactly one tab ends up selected, or none if v is not one of the three.
        tvMostSimilar.setSelected(v == tvMostSimilar);
        tvMoreSimilar.setSelected(v == tvMoreSimilar);
        tvSimilar.setSelected(v == tvSimilar);
        // With no reply yet, datas keeps its current contents and only the empty or list
        // visibility is updated.
        if (similarDriverList != null) {
            datas.clear();
            for (SimilarDriver driver : similarDriverList) {
                // Keeps only drivers whose label matches the chosen tab's tier; for example,
                // choosing tvMoreSimilar keeps only MIDDLE drivers.
                if (v == tvMostSimilar && driver.getSimilarityLabel().equals(Similarity.MOST.getSimilarityLabel())) {
                    datas.add(driver);
                } else if (v == tvMoreSimilar && driver.getSimilarityLabel().equals(Similarity.MIDDLE.getSimilarityLabel())) {
                    datas.add(driver);
                } else if (v == tvSimilar && driver.getSimilarityLabel().equals(Similarity.LOWEST.getSimilarityLabel())) {
                    datas.add(driver);
                }
            }

        }
        // An empty result shows the empty hint instead of the list.
        if (datas.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);

        }
        adapter.notifyDataSetChanged();
    }

    public void setDriver(OrganizationEntity driver) {
        mdriver = driver;
        // Before the views are bound, idScanCircle is null, and initRadarView applies the name
        // later.
        if (mdriver != null && idScanCircle != null) {
            idScanCircle.setText(mdriver.getName());
        }

    }

    /**
     * Every call sends a new request, even when the range has not changed.
     */
    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
        getDrvGoodClusters();
    }

    private void getDrvGoodClusters() {
        // Without a driver or a date range, no request is made and the current data stays as it
        // is.
        if (mdriver == null) {
            return;
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("drvId", mdriver.getId());
        if (dateRange != null) {
            map.put("dateRange", dateRange);
            RequestMethod.getInstance().getDriverGoodCluster(this, map, new RxObserver<ListResponse<SimilarDriver>>() {
                @Override
                protected void onSuccess(ListResponse<SimilarDriver> t) {
                    // A reply with null data leaves the previous radar and list unchanged.
                    if (t.getData() != null) {
                        similarDriverList = t.getData();
                        updateRadarViewAndRv();
                    }
                }

                @Override
                protected void onFinished() {

                }
            });
        }
    }

    private void updateRadarViewAndRv() {
        // Clears all radar and overflow state so a new reply fully replaces the previous one.
        mDatas.clear();
        mDatahList.clear();
        mDatamList.clear();
        mDatalList.clear();
        datas.clear();
        // This full list is replaced straight away by the setSelect call at the end, which leaves
        // only the most-similar tier.
        datas.addAll(similarDriverList);
        hlist = new ArrayList<>();
        mlist = new ArrayList<>();
        llist = new ArrayList<>();
        for (int j = 0; j < similarDriverList.size(); j++) {
            SimilarDriver similarDriver = similarDriverList.get(j);
            Info info = new Info();
            info.setName(similarDriver.getDrvName());
            info.setColorId(R.color.color_1491ff);

            // A driver whose label is neither MOST nor MIDDLE, including an unknown label, goes
            // into the lowest tier.
            if (Similarity.MOST.getSimilarityLabel().equals(similarDriver.getSimilarityLabel())) {
                // Each tier uses one fixed distance value, and its "more" marker repeats it.
                info.setDistance((float) 0.28);
                hlist.add(info);
            } else if (Similarity.MIDDLE.getSimilarityLabel().equals(similarDriver.getSimilarityLabel())) {
                info.setDistance((float) 0.55);
                mlist.add(info);
            } else {
                info.setDistance((float) 0.75);
                llist.add(info);
            }
        }
        // Example: with 5 most-similar drivers, 3 go to keys 0 to 2, a marker "更多(2)" goes to key
        // 3, and drivers 4 and 5 go to mDatahList.
        int num = hlist.size() > shownum ? shownum : hlist.size();
        for (int i = 0; i < num; i++) {
            mDatas.put(mDatas.size(), hlist.get(i));
        }
        if (hlist.size() > shownum) {
            Info infop = new Info();
            infop.setName("更多" + "(" + (hlist.size() - shownum) + ")");
            infop.setAge("1");
            infop.setColorId(R.color.color_1491ff);
            infop.setDistance((float) 0.28);
            mDatas.put(mDatas.size(), infop);
            for (int i = shownum; i < hlist.size(); i++) {
                mDatahList.add(hlist.get(i));
            }
        }


        // Middle-tier markers continue from the next free key after the most-similar markers.
        int num2 = mlist.size() > shownum ? shownum : mlist.size();
        for (int i = 0; i < num2; i++) {
            mDatas.put(mDatas.size(), mlist.get(i));
        }
        if (mlist.size() > shownum) {
            Info infop = new Info();
            infop.setName("更多" + "(" + (mlist.size() - shownum) + ")");
            infop.setAge("2");
            infop.setColorId(R.color.color_1491ff);
            mDatas.put(mDatas.size(), infop);
            infop.setDistance((float) 0.55);
            for (int i = shownum; i < mlist.size(); i++) {
                mDatamList.add(mlist.get(i));
            }
        }
        // Lowest-tier markers follow last, so marker order on the radar is always most, middle,
        // lowest.
        int num3 = llist.size() > shownum ? shownum : llist.size();
        for (int i = 0; i < num3; i++) {
            mDatas.put(mDatas.size(), llist.get(i));

        }

        if (llist.size() > shownum) {
            Info infop = new Info();
            infop.setName("更多" + "(" + (llist.size() - shownum) + ")");
            infop.setAge("3");
            infop.setColorId(R.color.color_1491ff);
            infop.setDistance((float) 0.75);
            mDatas.put(mDatas.size(), infop);
            for (int i = shownum; i < llist.size(); i++) {
                mDatalList.add(llist.get(i));
            }
        }

        adapter.notifyDataSetChanged();
        // Removes the previous markers while putting back the centre view before the new data is
        // handed over.
        radar.removeAllViews();
        radar.addView(idScanCircle);
        radar.setDatas(mDatas);
        setSelect((TextView) tvMostSimilar);
        // A new popup replaces any previous one on each reply; its dismiss listener hides the
        // evaluation layout as the other handlers do.
        mPopupWindow = getPopWindow();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (DriverAnalysisActivity.instance.llEvaluation.getVisibility() == View.VISIBLE) {
                    DriverAnalysisActivity.instance.llEvaluation.setVisibility(View.GONE);
                }
            }
        });
        mListView.setAdapter(mSimilarListAdapter);

    }
}
