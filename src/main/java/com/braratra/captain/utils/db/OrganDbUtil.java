/*
 * Wraps the greenDAO DAO for OrganizationEntity rows behind a lazily created singleton. The DAO is
 * taken from DaoManager's session in the constructor, so the first getInstance call must come
 * after DaoManager.initGreenDao. The bulk methods report failure by returning false or null
 * instead of throwing. updateCar writes rows on an RxJava io thread and tells the caller nothing
 * about the outcome.
 */
package com.braratra.captain.utils.db;

import android.util.Log;

import com.braratra.captain.greendao.gen.OrganizationEntityDao;
import com.braratra.captain.ui.main.entity.OrganizationEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrganDbUtil {
    private final OrganizationEntityDao mDao;
    private static OrganDbUtil instance;

    public static OrganDbUtil getInstance() {
        if (instance == null) {
            synchronized (OrganDbUtil.class) {
                if (instance == null) {
                    instance = new OrganDbUtil();
                }
            }
        }
        return instance;
    }

    private OrganDbUtil() {
        // Throws a NullPointerException if initGreenDao has not run, because getDaoSession still
        // returns null.
        mDao = DaoManager.getInstance().getDaoSession().getOrganizationEntityDao();
    }

    /**
     * Writes the whole list in one transaction, replacing rows with the same key; any exception
     * yields false.
     */
    public boolean addALLOrganization(List<OrganizationEntity> list) {
        try {
            mDao.insertOrReplaceInTx(list);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null, not an empty list, when loading fails, so callers must check for it.
     */
    public List<OrganizationEntity> FindALLOrganization() {
        List<OrganizationEntity> list = null;
        try {
            list = mDao.loadAll();
        } catch (Exception e) {
            Log.e("OrganDb", e.toString());
        }
        return list;
    }

    public boolean delALLOrganization() {
        try {
            mDao.deleteAll();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike the other methods, exceptions here reach the caller.
     */
    public long count() {
        return mDao.queryBuilder().count();
    }

    //插入或更新车信息
    public void updateCar(final List<OrganizationEntity> cars) {
        ObservableOnSubscribe<Object> onSubscribe = new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                try {
                    // Each entity is written on its own, not in one transaction. An exception
                    // stops the loop, leaves the earlier rows written and is only printed, so the
                    // stream never terminates.
                    for (OrganizationEntity model : cars) {
                        mDao.insertOrReplace(model);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        Observer<Object> observer = new Observer<Object>() {

            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable s) {
                disposable = s;
            }

            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Disposes the subscription once all writes finish.
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        };
        // Returns at once; the inserts run later on an io scheduler thread.
        Observable.create(onSubscribe).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
