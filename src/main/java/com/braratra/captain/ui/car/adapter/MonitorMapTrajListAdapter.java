/*
 * Binds DriveTrajectory rows (time, direction, address, speed) and caches one inflated row per
 * position in the inherited map rather than recycling the passed-in view. bindView reuses or
 * builds the cached row, fills it from list and shades the row at selectItem. Tapping an
 * underlined address forwards only its position to the registered listener.
 */
package com.braratra.captain.ui.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.ui.car.entity.DriveTrajectory;
import com.braratra.captain.utils.CommonUtil;

import java.util.List;

public class MonitorMapTrajListAdapter extends BaseListAdapter{

	private ViewHolder holder;
	private onInternalClickListener internalClickListener;
	/**
	 * -1 matches no position, so no row is shaded until setSelectItem is called.
	 */
	private int selectItem = -1;

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public int getSelectItem() {
		return selectItem;
	}

	public View getView(int position) {
		return map.get(position);
	}

	/**
	 * Later binds inflate fresh rows, which restores the underline, colour and click listener that
	 * a present address strips.
	 */
	public void clearMap(){
		map.clear();
	}

	public MonitorMapTrajListAdapter(Context context, List<DriveTrajectory> list) {
		super(context, list);
	}

	public View bindView(final int positonTemp, View contentView, ViewGroup arg2) {
		// The contentView passed in is ignored; one row per position is kept in map, so the cache
		// grows with each position bound.
		if (map.get(positonTemp) == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.item_monitor_map_traj, null);
			holder = new ViewHolder();
			holder.timeTV = (TextView) contentView.findViewById(R.id.monitor_map_list_time);
			holder.directionTV = (TextView) contentView.findViewById(R.id.monitor_map_list_direction);
			holder.addressTV = (TextView) contentView.findViewById(R.id.monitor_map_list_address);
			holder.addressTV.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
			holder.addressTV.getPaint().setAntiAlias(true);// 抗锯齿
			holder.addressTV.setTextColor(Color.parseColor("#3CB9DE"));
			holder.addressTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(internalClickListener != null)	{
						// Only the position is meaningful; the other three arguments are always
						// null.
						internalClickListener.OnClickListener(null,null,positonTemp,null);
					}
				}
			});
			holder.speedTV = (TextView) contentView.findViewById(R.id.monitor_map_list_speed);
			contentView.setTag(holder);

			map.put(positonTemp, contentView);
		} else {
			contentView = map.get(positonTemp);
			holder = (MonitorMapTrajListAdapter.ViewHolder) contentView.getTag();
		}

		DriveTrajectory driveTrajectory = (DriveTrajectory) list.get(positonTemp);
		String address = driveTrajectory.getAddress();
		// An empty address shows placeholder text and keeps the clickable underlined style. A real
		// address turns the row grey, plain and unclickable, and because rows are cached, that
		// sticks for the position until clearMap.
		if(CommonUtil.checkStringEmpty(address))	{
			address = "查看详细地址";

		}else{
			holder.addressTV.setTextColor(CommonUtil.getResourceColor(context, R.color.color_666666));
			holder.addressTV.getPaint().setFlags(0);
			holder.addressTV.setOnClickListener(null);
		}

		holder.timeTV.setText(driveTrajectory.getRcrdTime());
		holder.directionTV.setText(driveTrajectory.getLoDrc()+"");
		holder.addressTV.setText(address);
		holder.speedTV.setText(driveTrajectory.getSpdOfMotVhi()+"");

		// Both branches set the background, so a cached row drops its shading once the selection
		// moves.
		if (getSelectItem() == positonTemp) {
			contentView.setBackgroundColor(CommonUtil.getResourceColor(context, R.color.color_F7F7F8));
		}else{
			contentView.setBackgroundColor(CommonUtil.getResourceColor(context, R.color.white));
		}
		return contentView;
	}


	class ViewHolder {
		TextView timeTV;
		TextView directionTV;
		TextView addressTV;
		TextView speedTV;
	}

	public void setOnInternalClickListener(onInternalClickListener internalClickListener)	{
		this.internalClickListener = internalClickListener;
	}

}
