/*
 * Shows the driving rules of the currently cached line as two parallel lists, a title list and a
 * content list built from the same entries. The line is read from CacheManage at startup, after a
 * pick in the organ popup and after a result from the search screen. Each reload updates the
 * navigation text and header, then requests the specification by line id. On success both adapters
 * receive the same data and reset to the first entry. Tapping a title selects the same index in
 * both lists.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.line.adapter.LineDrivingCodeContentAdapter;
import com.braratra.captain.ui.line.adapter.LineDrivingCodeTitleAdapter;
import com.braratra.captain.ui.line.entity.LineDrivingCodeContent;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The inherited selectedOrgan field holds the current line; it is always re-read from the cache,
 * never taken from the popup's callback argument.
 */
public class LineDrivingCodeActivity extends BaseActivity {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.listview_title)
    ListView listview_title;
    @BindView(R.id.listview_detailcontent)
    ListView listview_detailcontent;
    @BindView(R.id.tv_line_name)
    TextView tv_line_name;

    private LineDrivingCodeTitleAdapter titleAdapter;
    private LineDrivingCodeContentAdapter contentAdapter;
    private DropdownButton mDropdownButton;
    private OrganSingleSelectPop mOrganPop;

    /**
     * Starts empty so both adapters can be built in initView before any request returns.
     */
    private List<LineDrivingCodeContent> mLDCodeList;

    public LineDrivingCodeActivity() {
        mLDCodeList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_driving_code;
    }

    @Override
    protected void initView() {
        // Read here so that selectedOrgan is set before initData runs; middleDropDownOnClick
        // passes it to the popup.
        selectedOrgan = CacheManage.getInstance().getLine();
        initNav();
        initListView();
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        mDropdownButton = navigation.getMiddleDropDown();
        // Registers the activity for navigation callbacks, which is how middleDropDownOnClick gets
        // called.
        navigation.setListener(this);
        initPop();
    }

    private void initPop() {
        // The popup is built once, anchored to the navigation bar, and reused for every dropdown
        // click.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(navigation)
                .asCustom(new OrganSingleSelectPop(this, mDropdownButton));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object object) {
                // The selected object is ignored; initData reloads the line from CacheManage
                // instead.
                initData();
            }
        });
        // Started for a result, so onActivityResult can reload the line when the search screen
        // returns.
        mOrganPop.setSearchClickListener(view -> {
            // The request code SEARCH_REQUESTCODE must match the check in onActivityResult.
            startActivityForResult(
                    new Intent(LineDrivingCodeActivity.this, OrganSearchActivity.class)
                            .putExtra("type", "LINE")
                            .putExtra("otherType", "DRIVINGCODE"), Constant.SEARCH_REQUESTCODE);
        });
    }

    private void initListView() {
        // Both adapters start on the same list, so index i in the title list refers to the same
        // entry as index i in the content list.
        titleAdapter = new LineDrivingCodeTitleAdapter(getBaseContext(), mLDCodeList);
        contentAdapter = new LineDrivingCodeContentAdapter(getBaseContext(), mLDCodeList);
        listview_title.setAdapter(titleAdapter);
        listview_detailcontent.setAdapter(contentAdapter);
        //左侧标题栏点击监听
        listview_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // set选中哪一个
                titleAdapter.setSelectedPosition(i);
                // The tapped index is applied to both adapters and scrolls the content list. For
                // example, tapping the third title (i = 2) marks entry 2 in both lists and moves
                // content row 2 into view.
                contentAdapter.setSelectedPosition(i);
                listview_detailcontent.setSelection(i);
            }
        });
    }

    @Override
    public void middleDropDownOnClick() {
        // selectedOrgan may be null here if no line is cached.
        mOrganPop.show(selectedOrgan);
    }

    @Override
    protected void initData() {
        selectedOrgan = CacheManage.getInstance().getLine();
        // With no cached line the text shows "-" and no request is sent, so the lists keep
        // whatever they last displayed.
        if (selectedOrgan != null) {
            navigation.setMiddleDropDownText(selectedOrgan.getName());
            // The header is the line name followed by a fixed label.
            tv_line_name.setText(selectedOrgan.getName() + " 线路驾驶规范");
            refreshViewData();
        } else {
            navigation.setMiddleDropDownText("-");
        }
    }

    private void refreshViewData() {
        // Paired with dismissProgressDialog in onFinished, which closes the dialog when the
        // request ends.
        showProgressDialog();
        RequestMethod.getInstance().getLineDrivingSpecification(this, selectedOrgan.getId(), new RxObserver<ListResponse<LineDrivingCodeContent>>() {
            @Override
            protected void onSuccess(ListResponse<LineDrivingCodeContent> entity) {
                // Scroll and selection are reset to the first entry before the new data is set, so
                // a newly chosen line does not open at the previous line's index.
                listview_title.smoothScrollToPosition(0);
                listview_detailcontent.smoothScrollToPosition(0);
                titleAdapter.setSelectedPosition(0);
                contentAdapter.setSelectedPosition(0);
                // Both adapters get the same response list, which keeps title and content
                // positions aligned.
                titleAdapter.setmList(entity.getData());
                contentAdapter.setmList(entity.getData());
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result SEARCH_RESULTCODE with a non-null intent reloads; the intent's extras are never read,
        // because the line comes from the cache.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null)
                initData();
        }
    }
}
