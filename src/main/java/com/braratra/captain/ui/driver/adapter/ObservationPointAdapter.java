/*
 * Lists groups of observation points, one row per group showing its name, and lets at most one row
 * at a time expand to show its points in a grid. The index of the expanded row is kept in
 * selecepoint. bindView reads it to choose the toggle text and whether the points area is visible.
 * The toggle's click handler rewrites it through setSelecepoint, which calls notifyDataSetChanged
 * so the rows redraw against the new index.
 */
package com.braratra.captain.ui.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.ui.driver.entity.ObservationPoint;
import com.braratra.captain.utils.OnItemClickListener;
import com.braratra.captain.view.NoScrollGridView;

import java.util.List;

public class ObservationPointAdapter extends BaseListAdapter<ObservationPoint> {


    /**
     * Index of the expanded row. -1 means none, and it matches no position because positions start
     * at 0.
     */
    int selecepoint = -1;

    public int getSelecepoint() {
        return selecepoint;
    }

    /**
     * Stores the new index and then notifies the list. Passing -1 collapses every row.
     */
    public void setSelecepoint(int selecepoint) {
        this.selecepoint = selecepoint;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    public ObservationPointAdapter(Context mContext, List<ObservationPoint> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_observation_point, null);
            holder = new Viewholder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        // The item is cast to ObservationPoint, so the list must hold only that type.
        ObservationPoint observationPoint = (ObservationPoint) getList().get(position);
        holder.tvContent.setText(observationPoint.getName());
        // The expanded row's toggle reads 收起. Every other row shows its point count, so a group
        // with 3 points reads 3个观察点.
        if (selecepoint == position) {
            holder.tvDifference.setText("收起");
        } else {
            holder.tvDifference.setText(observationPoint.getList().size() + "个观察点");
        }
        // A new PointsAdapter is made on each bind because a recycled row may still hold another
        // group's points.
        holder.pointsAdapter = new PointsAdapter(parent.getContext(), observationPoint.getList());
        holder.gridview.setAdapter(holder.pointsAdapter);
        // The handler captures this bind's position and replaces the one left by an earlier bind
        // of the same row. Tapping the open row sets -1. Tapping row 3 while row 1 is open sets 3,
        // which collapses row 1.
        holder.tvDifference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSelecepoint() == position) {
                    setSelecepoint(-1);
                } else {
                    setSelecepoint(position);
                }
                // The outside listener is told after the toggle and gets the clicked view, null
                // and the position.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, null, position);
                }
            }
        });
        // Visibility is set on every bind so that a recycled row that was open elsewhere does not
        // stay open.
        holder.llPoints.setVisibility(selecepoint == position ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class Viewholder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_difference)
        TextView tvDifference;
        @BindView(R.id.gridview)
        NoScrollGridView gridview;
        @BindView(R.id.ll_points)
        LinearLayout llPoints;

        PointsAdapter pointsAdapter;

        public Viewholder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
