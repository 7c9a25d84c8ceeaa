/*
 * Base class for fragments, with hooks parallel to BaseActivity's. onCreateView inflates the
 * layout, binds ButterKnife, applies the immersion bar and calls initView(View). onViewCreated
 * then calls initView() and setListener, and onActivityCreated calls initData, so data loading
 * follows the view hooks. Activity starts add FLAG_ACTIVITY_CLEAR_TOP and, when the host is a
 * BaseActivity, arm its touch guard. Bindings and Rx subscriptions are released in onDestroyView,
 * and the host reference is dropped in onDetach.
 */
package com.braratra.captain.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.view.navigation.NavigationListener;
import com.braratra.captain.view.progress.LoadProgress;

import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements NavigationListener {

    /**
     * Set in onAttach and nulled in onDetach, so the start and progress-dialog helpers that use it
     * work only while attached.
     */
    protected Activity mActivity;
    public Unbinder bind;
    /**
     * A separate static map from BaseActivity's, shared by every fragment instance until
     * clearParamsMap empties it.
     */
    protected static LinkedHashMap<String, String> httpParamsMap = new LinkedHashMap<>();

    public CompositeDisposable mDisposable = new CompositeDisposable();
    private LoadProgress mLoadProgress;

    protected OrganizationEntity selectedOrgan;//选中组织
    protected DateEntity selectedDate;// 选中日期

    protected int pageSize = 15;
    protected int page = 1;

    private LinearLayout mLinearNavigation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Assumes the host context is an Activity; any other context makes this cast throw.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bind = ButterKnife.bind(this, view);
        mLinearNavigation = view.findViewById(R.id.linear_navi);
        fitsLayoutOverlap();
        initView(view);
        return view;
    }

    private void fitsLayoutOverlap() {
        if(mLinearNavigation!=null){
            ImmersionBar.with(this).titleBar(mLinearNavigation).navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 1.0F)
                    .init();
        }else{
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 1.0F)
                    .init();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onViewCreated in the fragment lifecycle, so initData runs
        // once the view-level hooks have finished.
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
    }

    protected abstract int getLayoutId();

    protected void initView() {

    }

    protected abstract void initView(View view);

    protected abstract void initData();

    protected void setListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {

    }

    protected void clearParamsMap() {
        if (!httpParamsMap.isEmpty()) {
            httpParamsMap.clear();
        }
    }

    /**
     * 跳转页面无参数
     *
     * @param cls
     */
    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 跳转页面
     *
     * @param cls
     * @param bundle
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mActivity, cls);
        // If the target activity is already in the task, the activities above it are finished and
        // it is brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转页面
     *
     * @param cls
     * @param bundle
     */
    protected void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mActivity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        // Only a BaseActivity host has the touch guard; other hosts start the activity unguarded.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).eventIntercept();
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).eventIntercept();
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void showProgressDialog(boolean isCancel) {
        mLoadProgress = new LoadProgress(mActivity, R.style.custom_dialog);
        mLoadProgress.setCancelable(isCancel);

        try {
            mLoadProgress.show();
        } catch (Exception e) {
        }
    }

    public void showProgressDialog() {
        mLoadProgress = new LoadProgress(mActivity, R.style.custom_dialog);
        mLoadProgress.show();
    }

    /**
     * Dismisses without clearing the reference, and each show call replaces it with a new dialog.
     */
    public void dismssProgressDialog() {
        if (mLoadProgress != null && mLoadProgress.isShowing()) {
            mLoadProgress.dismiss();
        }
    }

    @Override
    public void leftImageOnClick() {

    }

    @Override
    public void leftTextOnClick() {

    }

    @Override
    public void middleDropDownOnClick() {

    }

    @Override
    public void rightImageOnClick() {

    }

    @Override
    public void rightTextOnClick() {

    }

    @Override
    public void rightCustomViewOnClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (bind != null) {
            bind.unbind();
        }
        // Subscriptions are cleared with the view, and the container stays reusable when the view
        // is created again.
        mDisposable.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
