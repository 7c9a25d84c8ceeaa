/*
 * Turns a latitude and longitude into a readable address through the AMap reverse-geocoding
 * service. A caller registers an AddressSearchListener, then calls either searchAddressName
 * overload, which clears the stored name and sends an asynchronous query. The service later calls
 * onRegeocodeSearched on this object, which passes the formatted address to the listener, or the
 * cleared name when the lookup fails.
 */
package com.braratra.captain.ui.line.view;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 类描述：反地理编码
 */
public class AddressSearch implements GeocodeSearch.OnGeocodeSearchListener {
    private GeocodeSearch mGeocodeSearch = null;
    private Context mContext;

    private Handler mHandler;
    private int curPos;
    private String mAddressName;

    public AddressSearch(Context ctx) {
        mContext = ctx;
        try {
            // The search client is created once and this object registers itself as its callback;
            // if creation throws, the error is only printed and mGeocodeSearch stays null.
            mGeocodeSearch = new GeocodeSearch(ctx);
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索请求回调 接口
     */
    public interface AddressSearchListener {
        void searchResult(String regeocodeResult);
    }

    private AddressSearchListener listener;

    public void setListener(AddressSearchListener listener) {
        this.listener = listener;
    }

    /**
     * //根据坐标点获取详细地址描述
     */
    public void searchAddressName(Handler mHandler, int pos, double lati, double longi) {
        this.mHandler = mHandler;
        this.curPos = pos;

        if ("".equals(lati) && "".equals(longi)) {
            return;
        }
        // Cleared before each query so that a failed lookup reports an empty name rather than the
        // address from an earlier query.
        mAddressName = "";
        LatLonPoint latLonPoint = new LatLonPoint(lati, longi);
        // Searches within 100 metres of the point, reading the point in AMap's own coordinate
        // system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * //根据坐标点获取详细地址描述
     */
    public void searchAddressName(double lati, double longi) {
        // Unlike the overload above, this one stores no handler or position and swallows any
        // exception raised while building or sending the query.
        try {
            mAddressName = "";
            LatLonPoint latLonPoint = new LatLonPoint(lati, longi);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
        } catch (Exception e) {
        }
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                mAddressName = result.getRegeocodeAddress().getFormatAddress();
            }
        }
        if (null != listener)
            listener.searchResult(mAddressName);
    }

    /**
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }
}
