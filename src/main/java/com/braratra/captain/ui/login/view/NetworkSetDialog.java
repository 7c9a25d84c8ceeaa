/*
 * Shows a dialog listing the servers from ServerManage and marks the current one. Tapping a row
 * writes that server's platform, websocket, organization, video and BaiDu addresses and its
 * description into ServerManage, clears the shared Retrofit manager reference and closes the
 * dialog. A failed server read gives an empty list and a toast instead of an error.
 */
package com.braratra.captain.ui.login.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.base.ServerManage;
import com.braratra.captain.entity.Server;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.retrofit.RetrofitManager;
import com.braratra.captain.view.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NetworkSetDialog extends DialogFragment {


    /**
     * 打印日志的TAG
     */
    public static final String TAG = "NetworkSetDialog";

    /**
     * Reuses row views and shows the check image only on the row whose position equals index,
     * which starts at 0.
     */
    public static class NetworkAdapter extends BaseListAdapter<Server> {
        private int index = 0;

        public NetworkAdapter(Context context, List<Server> list) {
            super(context, list);
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public View bindView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_network, null);
            }
            TextView txvDesc = ViewHolder.get(view, R.id.txv_desc);
            ImageView imgCheck = ViewHolder.get(view, R.id.img_check);
            Server item = list.get(position);
            if (item != null) {
                txvDesc.setText(item.getDesc());
            }
            // The check mark follows list position, and it is compared against whatever index
            // setIndex received.
            if (position == index) {
                imgCheck.setVisibility(View.VISIBLE);
            } else {
                imgCheck.setVisibility(View.GONE);
            }
            return view;
        }

    }

    public static NetworkSetDialog newInstance() {
        NetworkSetDialog dialog = new NetworkSetDialog();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the LoadingDialog style with no title and can be closed by a tap outside
        // or by back.
        Dialog dialog = new Dialog(getActivity(), R.style.LoadingDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_network_set, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ListView listView = ViewHolder.get(v, com.braratra.cloud.captain.R.id.listView);

        List<Server> list = null;
        // On IOException the list becomes empty, so the dialog opens with no rows.
        try {
            list = ServerManage.getServers(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
            ToastTools.showCustom(getActivity(), "获取服务器地址失败");
            list = new ArrayList<>();
        }

        final NetworkAdapter adapter = new NetworkAdapter(getActivity(), list);
        // Marks the row whose position equals the index ServerManage currently stores.
        adapter.setIndex(ServerManage.getIndex());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Every address is taken from the tapped item, so one tap switches all of the
                // stored addresses together.
                Server item = adapter.getList().get(position);
                ServerManage.setIndex(item.getIndex());
                ServerManage.setServer(item.getPlatform());
                ServerManage.setWs(item.getWebSocket());
                ServerManage.setOrganServer(item.getOrgan());
                ServerManage.setVideoServer(item.getVideo());
                ServerManage.setBaiDuServer(item.getBaiDu());

                ServerManage.setDesc(item.getDesc());
                ToastTools.showCustom(getActivity(), "切换地址为\"" + item.getDesc() + "\"");
                // The shared Retrofit manager reference is cleared after the switch, as login also
                // does after a response.
                RetrofitManager.mRetrofitManager = null;

                dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //此处可以设置dialog显示的位置为居中
        lp.gravity = Gravity.CENTER;
        // Centered and sized to its content.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Adds nothing beyond the default dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
