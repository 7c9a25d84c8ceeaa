/*
 * Shows similar drivers as a ranked table. Each row gets its rank, the driver's name and a
 * similarity grade of 高, 中 or 低. Backgrounds alternate, white on even positions and color_ebf7ff
 * on odd ones. Rows are recycled through a Viewholder kept as the view's tag, so every text and
 * the background are set again on each bind.
 */
package com.braratra.captain.ui.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.enumerate.Similarity;
import com.braratra.captain.ui.driver.entity.SimilarDriver;

import java.util.List;

public class SimilarDriverAdapter extends BaseListAdapter<SimilarDriver> {

    public SimilarDriverAdapter(Context mContext, List<SimilarDriver> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View bindView(int i, View convertView, ViewGroup parent) {
        Viewholder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_similar_driver_rank, null);
            holder = new Viewholder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        // The rank comes from the position, not from the data: position 0 reads 1 and position 4
        // reads 5. The list order must therefore already be the ranking.
        holder.tvRank.setText("" + (i + 1));
        SimilarDriver similarDriver = (SimilarDriver) getList().get(i);
        holder.tvDriverName.setText(similarDriver.getDrvName());
        // The driver's label is compared with the labels of Similarity.MOST and MIDDLE. Any label
        // that matches neither one shows 低.
        if (Similarity.MOST.getSimilarityLabel().equals(similarDriver.getSimilarityLabel())) {
            holder.tvSimilarScore.setText("高");
        } else if (Similarity.MIDDLE.getSimilarityLabel().equals(similarDriver.getSimilarityLabel())) {
            holder.tvSimilarScore.setText("中");
        } else {
            holder.tvSimilarScore.setText("低");
        }
        //双色列表
        if (i % 2 == 0)
            convertView.setBackgroundResource(R.color.white);
        else
            convertView.setBackgroundResource(R.color.color_ebf7ff);
        return convertView;
    }


    class Viewholder {
        @BindView(R.id.tv_Rank)
        TextView tvRank;
        @BindView(R.id.tv_DriverName)
        TextView tvDriverName;
        @BindView(R.id.tv_similarScore)
        TextView tvSimilarScore;

        public Viewholder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
