/*
 * Shows a single-choice list of time options in a RecyclerView, marks the one matching the given
 * starting value, and reports each tapped item through onTimeSelectListener. The three-argument
 * constructor stores its inputs and then builds the view, creating the adapter before the data and
 * the selection are handed to it.
 */
package com.braratra.captain.view.organization.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.MonitorTimeEntity;
import com.braratra.captain.view.organization.adapter.OrgTreeAdapter;
import com.braratra.captain.view.organization.util.CloudTime;

import java.util.ArrayList;
import java.util.List;

public class TimeSelectLayoutChange extends LinearLayout {
    private onTimeSelectListener listener;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private OrgTreeAdapter mAdapter;
    private Object mOriginTime;
    private List dates = new ArrayList<>();
    private List<Object> dataList = new ArrayList<>();

    public TimeSelectLayoutChange(Context context) {
        // Builds no content; only the other constructor inflates the layout and creates the
        // adapter.
        super(context);
    }

    public TimeSelectLayoutChange(Context context, Object originTime, List dates) {
        super(context);
        this.mContext = context;
        this.mOriginTime = originTime;
        this.dates = dates;
        initView();
    }

    private void initView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_time_select_change, this);
        mRecyclerView = layout.findViewById(R.id.recyclerview);
        // The adapter must exist before setData and setSelectItem are called on it below.
        initRecyclerView();
        dataList.addAll(dates);
        mAdapter.setData(dataList);

        if (mOriginTime != null) {
            // How the match is found depends on the starting value's type. The two entity types
            // are located by CloudTime, and a String by List.indexOf, which gives -1 when absent.
            // Any other type keeps index 0.
            int index = 0;
            if (mOriginTime instanceof DateEntity) {
                index = CloudTime.getInstance().indexOf(dates, (DateEntity) mOriginTime);
            } else if (mOriginTime instanceof MonitorTimeEntity) {
                index = CloudTime.getInstance().indexOf(dates, (MonitorTimeEntity) mOriginTime);
            } else if (mOriginTime instanceof String) {
                index = dates.indexOf(mOriginTime);
            }
            mAdapter.setSelectItem(index);
            mAdapter.notifyDataSetChanged();
        } else {
            // Without a starting value the first row is selected and only that row is redrawn.
            mAdapter.setSelectItem(0);
            mAdapter.notifyItemChanged(0);
        }
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new OrgTreeAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OrgTreeAdapter.OnItemClick() {
            @Override
            public void OnClickListener(View view, int pos) {
                // A tap moves the selection, redraws all rows so the old mark clears, and passes
                // the tapped item to the listener if one is set.
                mAdapter.setSelectItem(pos);
                mAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onTimeSelect(mAdapter.getItem(pos));
                }
            }
        });
    }

    public void setListener(onTimeSelectListener listener) {
        this.listener = listener;
    }

    public interface onTimeSelectListener {
        void onTimeSelect(Object dateEntity);
    }
}
