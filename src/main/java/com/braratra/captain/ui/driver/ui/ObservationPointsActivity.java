/*
 * Dialog-style activity that lists a driver's observation points for a date range and can swap
 * that list for a rule explanation rendered from an inline HTML string. The driver and range
 * arrive as the "Driver" and "DateRange" intent extras, which initView reads before setting up the
 * list. initData then renders the rules and requests the points. The response refills the list
 * held by the adapter, sums the entries under each point into the count label, and shows the empty
 * layout when nothing came back. The close icon and the rule-description link share one onClick
 * handler.
 */
package com.braratra.captain.ui.driver.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.driver.adapter.ObservationPointAdapter;
import com.braratra.captain.ui.driver.entity.ObservationPoint;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.OnItemClickListener;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察点位置弹窗
 *
 */
public class ObservationPointsActivity extends BaseActivity {
    @BindView(R.id.tv_rule_description)
    TextView tvRuleDescription;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.dialogseven_title)
    LinearLayout dialogsevenTitle;
    @BindView(R.id.dialog_delete)
    ImageView dialogDelete;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_rule_content)
    TextView tvRuleContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    private ObservationPointAdapter adapter;
    /**
     * This list object is the one passed to the adapter in initListView. The request callback
     * refills it in place rather than replacing it.
     */
    private List<ObservationPoint> list = new ArrayList<>();
    private OrganizationEntity driver;
    /**
     * Sent in the request as it is, even when null; a null driver is the only thing that stops the
     * request.
     */
    private String dateRange;

    /**
     * Rendered once by Html.fromHtml into tvRuleContent in initData. The font tags set the
     * colours, and each p block holds one rule's name and definition.
     */
    String html = "<p>\n" +
            "<strong><font color=\"#1DA7FF\">停车前:</font></strong><font color=\"#333333\">车速为0，往前推5s。</font> \n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">急停:</font></strong><font color=\"#333333\">车速在500ms内车速变化率≥12且当前车速≤3km/h。</font>\n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">起步:</font></strong> <font color=\"#333333\">车速为0，往后推5s</font> \n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">急加:</font></strong><font color=\"#333333\">当前车速比前1s车速≥13km/h。</font>\n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">超速:</font></strong><font color=\"#333333\">当车速超过限速值并持续时长>10s时，发生报警（分路段限速和全局限速）。可设定超速严重度，默认0-10%警告超速，10-20%一般超速，20-30%以上为严重超速。</font>\n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">最高车速:</font></strong> <font color=\"#333333\">持续时长≥2s的最高速度。</font> \n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">斑马线不文明礼让:</font></strong> <font color=\"#333333\">在斑马线站点范围内，连续3次每700ms判断车速，车速持续降低则文明礼让，反之则为不文明不礼让。</font> \n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">不规范进站:</font></strong><font color=\"#333333\">在进站到出站时间内，车速>25km/h或车速持续>3km/h或右转向灯未打开或车门未开。</font> \n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">不规范出站:</font></strong><font color=\"#333333\">在进站后，识别进站到出站过程中有车速>5km/h且门未关或左转向灯未打开为不规范出站。</font> \n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">不文明鸣笛:</font></strong><font color=\"#333333\">在速度≥5km/h且转速(发动机转速或电机转速)>300rpm时，喇叭持续2s以上或5s内喇叭次数≥1次，则为不文明鸣笛。</font> \n" +
            "</p><p>\n" +
            "<strong><font color=\"#1DA7FF\">驾驶员未系安全带:</font></strong><font color=\"#333333\">速度≥5km/h且转速(发动机转速或电机转速)≥300rpm时，驾驶员未系安全带。</font> \n" +
            "</p>";

    private void getIntentData() {
        Intent intent = getIntent();
        // Cast from a Serializable extra, so the caller must put an OrganizationEntity under this
        // key. A missing extra leaves driver null, and getObservationPoints then sends nothing.
        driver = (OrganizationEntity) intent.getSerializableExtra("Driver");
        dateRange = intent.getStringExtra("DateRange");
    }

    @Override
    protected void initView() {
        getIntentData();

        initListView();

        // setFlags replaces all of the paint's flags with the underline alone, so anti-aliasing is
        // switched back on in the next line.
        tvRuleDescription.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRuleDescription.getPaint().setAntiAlias(true);
    }

    private void initListView() {
        adapter = new ObservationPointAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setChoiceMode(ListView.CHOICE_MODE_NONE);
        // The ListView's own item listener does nothing; row taps are handled through the
        // adapter's listener below.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Object item, int position) {
                // Moves the list so the tapped row becomes the selected position.
                listview.setSelection(position);
            }

            @Override
            public void OnItemClick(View view, int position) {
            }
        });
    }


    @Override
    protected void initData() {
        tvRuleContent.setText(Html.fromHtml(html));
        getObservationPoints();

    }


    @OnClick({R.id.dialog_delete, R.id.tv_rule_description})
    public void onClick(View view) {
        // Both ids route to this one method, so the clicked view is compared with the bound
        // fields.
        if (view == dialogDelete) {
            leftImageOnClick();
        } else if (view == tvRuleDescription) {
            // The scroll view's visibility holds the toggle state. Hidden means the list is
            // showing, so this branch swaps in the rules and relabels the link to collapse them.
            if (scrollView.getVisibility() == View.GONE) {
                tvRuleDescription.setText("收起规则说明");
                tvRuleContent.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
            } else {
                tvRuleDescription.setText("规则说明");
                tvRuleContent.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_observation_points_dialog;
    }

    private void getObservationPoints() {
        if (driver != null) {
            // The base-class parameter map is emptied first so keys from an earlier request do not
            // travel with this one.
            clearParamsMap();
            httpParamsMap.put("drvId", driver.getId());
            httpParamsMap.put("dateRange", dateRange);
            RequestMethod.getInstance().getDriverObservationPoint(this, httpParamsMap,
                    new RxObserver<ListResponse<ObservationPoint>>() {
                        @Override
                        protected void onSuccess(ListResponse<ObservationPoint> response) {
                            // Cleared before the null check, so a null data field empties the list
                            // while tvCount keeps its old text.
                            list.clear();
                            if (response.getData() != null) {
                                list.addAll(response.getData());
                                // Totals the inner lists. For example, two points holding 3 and 2
                                // entries give a count of 5.
                                int count = 0;
                                for (ObservationPoint observationPoint : list) {
                                    count += observationPoint.getList().size();
                                }
                                tvCount.setText(count + "");
                            }

                        }

                        @Override
                        protected void onFinished() {
                            // A non-empty list only needs a redraw. An empty one swaps the
                            // ListView for the empty layout instead.
                            if (!list.isEmpty())
                                adapter.notifyDataSetChanged();
                            else {
                                listview.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }


    }
}
