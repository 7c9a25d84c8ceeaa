/*
 * Fetches organization data from the server and reports progress to a caller-supplied Handler as
 * what codes. Each query sends QUERY_ORGAN_START first, then QUERY_ORGAN_SUCCESS after its results
 * are stored, or QUERY_ORGAN_FAIL on error. queryOrgan loads the full tree, scoped to the cached
 * top organ when one exists, and replaces the local database copy before loading it into
 * OrganizationManage. queryTopOrgan loads only the top-level organs into OrganManage. Both queries
 * set the cached-organ flag on success.
 */
package com.braratra.captain.ui.main.utils;

import android.os.Handler;
import android.util.Log;

import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.entity.OrganManage;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.db.OrganDbUtil;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class QueryOrgan {

    //开始
    public static final int QUERY_ORGAN_START = 1;

    /**
     * Sent only after the fetched organs are stored and the cache flag is set, so a handler can
     * read them as soon as this arrives.
     */
    public static final int QUERY_ORGAN_SUCCESS = 2;

    public static final int QUERY_ORGAN_FAIL = 3;

    public static final int QUERY_ORGAN_FINISH = 4;

    /**
     * Lazily created shared instance; the class keeps no per-call state, so one instance serves
     * every caller.
     */
    private static QueryOrgan instance;

    public static QueryOrgan getInstance() {
        if (instance == null) {
            instance = new QueryOrgan();
        }
        return instance;
    }

    /**
     * 查询所有组织机构数据
     *
     * @param handler 接收网络请求返回
     */
    public void queryOrgan(Handler handler, BaseActivity baseActivity) {
        //开始时间
        Calendar calendarStart = Calendar.getInstance();
        // Logs the minute and second of the request start; paired with the end log in onSuccess to
        // time the request by eye, e.g. 12:05 to 12:09 is about four seconds.
        Log.e("111", "开始时间ddd= " + calendarStart.get(Calendar.MINUTE) + ":" + calendarStart.get(Calendar.SECOND));

        HashMap<String, String> params = new HashMap<>();
        // organId is sent only when a top organ is cached; otherwise the request goes out with
        // empty params.
        if (CacheManage.getInstance().getTopOrgan() != null) {
            params.put("organId", CacheManage.getInstance().getTopOrgan().getOrganId());
        }
        // Sent before the request is made, so the handler can show loading before any callback
        // arrives.
        handler.sendEmptyMessage(QUERY_ORGAN_START);
        RequestMethod.getInstance().getOrganTree(baseActivity, params, new RxObserver<ListResponse<OrganizationEntity>>() {
            @Override
            protected void onSuccess(ListResponse<OrganizationEntity> response) {

                //结束时间
                Calendar calendarEnd = Calendar.getInstance();
                Log.e("111", "结束时间ddd= " + calendarEnd.get(Calendar.MINUTE) + ":" + calendarEnd.get(Calendar.SECOND));

                List<OrganizationEntity> organizations = response.getData();
                //将数据保存到缓存
                if (OrganDbUtil.getInstance() != null) {
                    // Delete first, then insert, so the table holds exactly this response;
                    // reversing the order would wipe the new rows.
                    OrganDbUtil.getInstance().delALLOrganization();
                    OrganDbUtil.getInstance().addALLOrganization(organizations);
                }

                OrganizationManage.getInstance().init(organizations);
                CacheManage.getInstance().saveIsCacheOrgan(true);
                handler.sendEmptyMessage(QUERY_ORGAN_SUCCESS);
            }

            @Override
            protected void onFailure(Throwable tr) {
                // On failure only the message is sent; the database, memory and cache flag keep
                // their earlier contents.
                handler.sendEmptyMessage(QUERY_ORGAN_FAIL);
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    /**
     * 查询顶级组织机构数据
     *
     * @param handler 接收网络请求返回
     */
    public void queryTopOrgan(Handler handler, BaseActivity baseActivity) {
        //开始时间
        Calendar calendarStart = Calendar.getInstance();
        Log.e("111", "开始时间ddd= " + calendarStart.get(Calendar.MINUTE) + ":" + calendarStart.get(Calendar.SECOND));

        handler.sendEmptyMessage(QUERY_ORGAN_START);
        RequestMethod.getInstance().getOrganTreeTop(baseActivity, new RxObserver<ListResponse<Organ>>() {
            @Override
            protected void onSuccess(ListResponse<Organ> response) {

                //结束时间
                Calendar calendarEnd = Calendar.getInstance();
                Log.e("111", "结束时间ddd= " + calendarEnd.get(Calendar.MINUTE) + ":" + calendarEnd.get(Calendar.SECOND));

                List<Organ> organizations = response.getData();
                // Top organs go only to OrganManage; the database is not touched on this path.
                OrganManage.getInstance().initTop(organizations);
                CacheManage.getInstance().saveIsCacheOrgan(true);
                handler.sendEmptyMessage(QUERY_ORGAN_SUCCESS);
            }

            @Override
            protected void onFailure(Throwable tr) {
                handler.sendEmptyMessage(QUERY_ORGAN_FAIL);
            }

            @Override
            protected void onFinished() {
            }
        });
    }

}
