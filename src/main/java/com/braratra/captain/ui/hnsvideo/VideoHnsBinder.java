/*
 * Renders each VideoRecord as a list row through data binding. The row background comes from a
 * shared selected position, and the button text, refresh icon and progress bar come from the
 * record's upload status and progress. A full bind also rewires the row's click listeners, while a
 * bind with payloads refreshes only the progress bar. All clicks go to one OnItemClickListener
 * with the clicked view, the record and the current adapter position.
 */
package com.braratra.captain.ui.hnsvideo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.databinding.ItemVideoHnsBinding;
import com.braratra.captain.utils.OnItemClickListener;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.renrovik.bean.VideoRecord;

public class VideoHnsBinder extends ItemViewBinder<VideoRecord,VideoHnsBinder.ViewHolder> {

  /**
   * Both fields are static, so every VideoHnsBinder instance shares them; index is the adapter
   * position drawn with the selected background, and it defaults to 0, the first row.
   */
  public static boolean IsFirstLoad =true;
  public static int index=0;

  /**
   * May be null, in which case all three click targets do nothing.
   */
  private OnItemClickListener mItemClickListener;

  public VideoHnsBinder(OnItemClickListener itemClickListener) {
    this.mItemClickListener = itemClickListener;
  }

  @Override protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    ItemVideoHnsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_video_hns, parent, false);
    ViewHolder holder = new ViewHolder(binding.getRoot());
    // The holder has no binding until this call, so getBinding before it returns null.
    holder.setBinding(binding);
    return holder;
  }
  @Override protected void onBindViewHolder(ViewHolder holder, VideoRecord videoRecord) {
    ItemVideoHnsBinding binding = holder.getBinding();
    // data binding variable id 2 holds the record
    binding.setVariable(2,videoRecord);
    // Read from the holder rather than passed in, so the row's current adapter position is what
    // gets compared with index.
    int position = holder.getAdapterPosition();
    if (position==index){
      holder.getBinding().llItem.setBackgroundResource(R.drawable.bg_line_bottom_select);
      if(IsFirstLoad){
        holder.getBinding().ivSelcect.setVisibility(View.GONE);
      } else {
        holder.getBinding().ivSelcect.setVisibility(View.GONE);
      }
    }else {
      holder.getBinding().llItem.setBackgroundResource(R.drawable.bg_line_bottom);
      holder.getBinding().ivSelcect.setVisibility(View.GONE);
    }
    // A record that is upload_completed but has an empty file path falls through to the upload
    // prompt, the same as any other status.
    if ("not_upload".equals(videoRecord.getStatus())){
      holder.getBinding().btnDownload.setText("车载视频上传中");
    } else if ("upload_completed".equals(videoRecord.getStatus())&&!TextUtils.isEmpty(videoRecord.getFilepath())){
      holder.getBinding().btnDownload.setText("上传完成，点击保存到相册");
    }else {
      holder.getBinding().btnDownload.setText("点击上传至云平台");
    }
    holder.getBinding().ivRefresh.setVisibility( "not_upload".equals(videoRecord.getStatus())?View.VISIBLE:View.GONE);
    // A negative progress hides the bar: -1 hides it, while 40 shows it filled to 40.
    holder.getBinding().progessbar.setVisibility(videoRecord.getProgess()>=0? View.VISIBLE:View.GONE);
    holder.getBinding().progessbar.setProgress(videoRecord.getProgess());
    initListener(holder,binding,videoRecord);
  }

  @Override protected void onBindViewHolder(ViewHolder holder, VideoRecord videoRecord, List<Object> payloads) {
    // No payloads means a full rebind; any payload, whatever it holds, refreshes only the progress
    // bar.
    if(payloads.isEmpty()){
      onBindViewHolder(holder,videoRecord);
    }else {
      holder.getBinding().progessbar.setVisibility(videoRecord.getProgess()>=0? View.VISIBLE:View.GONE);
      holder.getBinding().progessbar.setProgress(videoRecord.getProgess());
    }
  }

  /**
   * Called on every full bind, so each new listener replaces the one left by the previous record
   * bound to this holder. Position is read at click time and can be RecyclerView.NO_POSITION if
   * the row has been removed.
   */
  private void initListener(ViewHolder holder, ItemVideoHnsBinding messageBinding, VideoRecord filesBean) {
    messageBinding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mItemClickListener != null) {
          mItemClickListener.OnItemClick(messageBinding.getRoot(), filesBean, holder.getAdapterPosition());
        }
      }
    });
    messageBinding.btnDownload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mItemClickListener != null) {
          mItemClickListener.OnItemClick(messageBinding.btnDownload, filesBean, holder.getAdapterPosition());
        }
      }
    });
    messageBinding.ivRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mItemClickListener != null) {
          mItemClickListener.OnItemClick(messageBinding.ivRefresh, filesBean, holder.getAdapterPosition());
        }
      }
    });
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    private ItemVideoHnsBinding binding;

    ViewHolder(View itemView) {
      super(itemView);
    }

    public ItemVideoHnsBinding getBinding() {
      return binding;
    }

    public void setBinding(ItemVideoHnsBinding binding) {
      this.binding = binding;
    }
  }
}
