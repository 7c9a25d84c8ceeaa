/*
 * Keeps the app's persisted state (login details and tokens, first-run and agreement flags, and
 * the chosen organ, line, car and driver) as strings, read and written through
 * BaseSharedPreferences' getCache and updateCache. Objects are stored as Gson JSON and read back
 * by the same Gson, with an empty string meaning "no value", so saving null and calling a Clear
 * method leave the same state. While the organ tree has defaults, the four selection getters never
 * report "nothing chosen": they fall back to a fresh copy of OrganizationManage's default entity.
 * All access goes through the single getInstance object.
 */
package com.braratra.captain.utils;

import android.text.TextUtils;

import com.braratra.captain.base.BaseSharedPreferences;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.upush.PushPage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 缓存管理：用户、登录历史、选中的机构/线路/车辆/驾驶员等，保存在 SharedPreferences 中
 */
public class CacheManage extends BaseSharedPreferences {

    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_PWD = "userPwd";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_BOUND_PHONE = "boundPhone";
    private static final String KEY_LAST_LOGIN_USER = "lastLoginUser";
    private static final String KEY_USER_TOKEN_ID = "userTokenId";
    private static final String KEY_DEVICE_TOKEN_ID = "deviceTokenId";
    private static final String KEY_AI_INIT_VOICE = "aiInitVoice";
    private static final String KEY_LOGIN_HISTORY = "loginHistory";
    private static final String KEY_IS_FIRST_RUN = "isFirstRun";
    private static final String KEY_IS_AGREEMENT = "isAgreement";
    private static final String KEY_IS_CACHE_ORGAN = "isCacheOrgan";
    private static final String KEY_IS_LOGIN_OUT = "isLoginOut";
    private static final String KEY_TOP_ORGAN = "topOrgan";
    private static final String KEY_ORGAN = "organ";
    private static final String KEY_CAR = "car";
    private static final String KEY_LINE = "line";
    private static final String KEY_DRIVER = "driver";
    private static final String KEY_DATE = "date";
    private static final String KEY_LINE_BEV_SELECTED = "lineBevSelected";
    private static final String KEY_CAR_BEV_SELECTED = "carBevSelected";
    private static final String KEY_DRIVER_BEV_SELECTED = "driverBevSelected";
    private static final String KEY_PUSH_PAGE = "pushPage";
    private static final String KEY_WHERE_APPEAR = "whereAppear";
    private static final String KEY_VIDEO_TOKEN = "videoToken";
    private static final String KEY_BAIDU_ACCESS_TOKEN = "baiDuAccessToken";
    private static final String KEY_BAIDU_TOKEN_EXPIRES = "baiDuTokenExpires";

    /**
     * Created lazily by getInstance, which is synchronized so two threads starting at once still
     * share one instance and one Gson.
     */
    private static CacheManage instance;
    /**
     * Shared by saveObject, getObject and copy, so stored JSON and in-memory copies use the same
     * field mapping.
     */
    private final Gson gson = new Gson();

    public static synchronized CacheManage getInstance() {
        if (instance == null) {
            instance = new CacheManage();
        }
        return instance;
    }

    /**
     * Overrides the base class's store name; every key in this class is read and written through
     * the base's getCache and updateCache.
     */
    @Override
    protected String getName() {
        return "cacheManage";
    }

    @Override
    protected String getVersion() {
        return "1";
    }

    /**
     * A null value is written as an empty string rather than JSON text, so getObject treats it the
     * same as a key that was never written.
     */
    private void saveObject(String key, Object value) {
        updateCache(key, value == null ? "" : gson.toJson(value));
    }

    /**
     * Returns null both for a missing key and for one cleared to an empty string; otherwise Gson
     * builds a new object on every call, so callers never share the instance they get.
     */
    private <T> T getObject(String key, Type type) {
        String json = getCache(key);
        return TextUtils.isEmpty(json) ? null : gson.<T>fromJson(json, type);
    }

    /** A copy of the organ tree's entity, as a saved choice is: screens change what they get. */
    private OrganizationEntity copy(OrganizationEntity entity) {
        // A round trip through JSON; a null entity serializes to "null" and comes back as null.
        return gson.fromJson(gson.toJson(entity), OrganizationEntity.class);
    }

    private void saveBoolean(String key, boolean value) {
        updateCache(key, String.valueOf(value));
    }

    /**
     * Once a value exists, anything but "true" (case ignored) reads as false; only a missing or
     * empty entry yields defValue. For example, isFirstRun that was never written gives true.
     */
    private boolean getBoolean(String key, boolean defValue) {
        String value = getCache(key);
        return TextUtils.isEmpty(value) ? defValue : Boolean.parseBoolean(value);
    }

    /* 用户 */
    public String getUserName() {
        return getCache(KEY_USER_NAME);
    }

    public void saveUserName(String userName) {
        updateCache(KEY_USER_NAME, userName);
    }

    public String getUserPwd() {
        return getCache(KEY_USER_PWD);
    }

    public void saveUserPwd(String userPwd) {
        updateCache(KEY_USER_PWD, userPwd);
    }

    public UserInfo getUserInfo() {
        return getObject(KEY_USER_INFO, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        saveObject(KEY_USER_INFO, userInfo);
    }

    public String getBoundPhone() {
        return getCache(KEY_BOUND_PHONE);
    }

    public void saveBoundPhone(String phone) {
        updateCache(KEY_BOUND_PHONE, phone);
    }

    public String getLastLoginUser() {
        return getCache(KEY_LAST_LOGIN_USER);
    }

    public void saveLastLoginUser(String userName) {
        updateCache(KEY_LAST_LOGIN_USER, userName);
    }

    public String getUserTokenId() {
        return getCache(KEY_USER_TOKEN_ID);
    }

    public void saveUserTokenId(String tokenId) {
        updateCache(KEY_USER_TOKEN_ID, tokenId);
    }

    public String getDeviceTokenId() {
        return getCache(KEY_DEVICE_TOKEN_ID);
    }

    public void saveDeviceTokenId(String deviceToken) {
        updateCache(KEY_DEVICE_TOKEN_ID, deviceToken);
    }

    public String getAIInitVoice() {
        return getCache(KEY_AI_INIT_VOICE);
    }

    public void saveAIInitVoice(String voice) {
        updateCache(KEY_AI_INIT_VOICE, voice);
    }

    /**
     * TypeToken keeps the List<UserInfo> element type that erasure would lose; without it Gson
     * would fill the list with maps instead of UserInfo objects. Returns null, not an empty list,
     * when no history is saved.
     */
    public List<UserInfo> getLoginHistory() {
        return getObject(KEY_LOGIN_HISTORY, new TypeToken<List<UserInfo>>() {
        }.getType());
    }

    public void saveLoginHistory(List<UserInfo> history) {
        saveObject(KEY_LOGIN_HISTORY, history);
    }

    /* 标志 */
    public boolean getIsFirstRun() {
        return getBoolean(KEY_IS_FIRST_RUN, true);
    }

    public void saveIsFirstRun(boolean isFirstRun) {
        saveBoolean(KEY_IS_FIRST_RUN, isFirstRun);
    }

    public boolean getIsAgreement() {
        return getBoolean(KEY_IS_AGREEMENT, false);
    }

    public void saveIsAgreement(boolean isAgreement) {
        saveBoolean(KEY_IS_AGREEMENT, isAgreement);
    }

    public boolean getIsCacheOrgan() {
        return getBoolean(KEY_IS_CACHE_ORGAN, false);
    }

    public void saveIsCacheOrgan(boolean isCacheOrgan) {
        saveBoolean(KEY_IS_CACHE_ORGAN, isCacheOrgan);
    }

    public void saveIsLoginOut(boolean isLoginOut) {
        saveBoolean(KEY_IS_LOGIN_OUT, isLoginOut);
    }

    /* 选中的机构、线路、车辆、驾驶员 */
    public Organ getTopOrgan() {
        return getObject(KEY_TOP_ORGAN, Organ.class);
    }

    public void saveTopOrgan(Organ organ) {
        saveObject(KEY_TOP_ORGAN, organ);
    }

    public OrganizationEntity getOrgan() {
        // nothing chosen yet: the organ tree's default, as the screens expect one
        OrganizationEntity saved = getObject(KEY_ORGAN, OrganizationEntity.class);
        // The fallback copy is not saved, so each call before saveOrgan makes a new one, and a
        // null default from OrganizationManage yields null.
        return saved != null ? saved : copy(OrganizationManage.getInstance().getDefaultOrg());
    }

    public void saveOrgan(OrganizationEntity organ) {
        saveObject(KEY_ORGAN, organ);
    }

    /**
     * Same fallback as getOrgan, using the default car; getLine and getDriver below do the same
     * with their own defaults.
     */
    public OrganizationEntity getCar() {
        OrganizationEntity saved = getObject(KEY_CAR, OrganizationEntity.class);
        return saved != null ? saved : copy(OrganizationManage.getInstance().getDefaultCar());
    }

    public void saveCar(OrganizationEntity car) {
        saveObject(KEY_CAR, car);
    }

    public OrganizationEntity getLine() {
        OrganizationEntity saved = getObject(KEY_LINE, OrganizationEntity.class);
        return saved != null ? saved : copy(OrganizationManage.getInstance().getDefaultLine());
    }

    public void saveLine(OrganizationEntity line) {
        saveObject(KEY_LINE, line);
    }

    public OrganizationEntity getDriver() {
        OrganizationEntity saved = getObject(KEY_DRIVER, OrganizationEntity.class);
        return saved != null ? saved : copy(OrganizationManage.getInstance().getDefaultDriver());
    }

    public void saveDriver(OrganizationEntity driver) {
        saveObject(KEY_DRIVER, driver);
    }

    /**
     * Looks the id up in OrganizationManage's full list and saves the match. When nothing matches,
     * null is saved, which clears the stored car so getCar returns the default again. The line and
     * driver variants below behave the same way.
     */
    public void saveCarById(String carId) {
        saveCar(findById(carId));
    }

    public void saveLineById(String lineId) {
        saveLine(findById(lineId));
    }

    public void saveDriverById(String driverId) {
        saveDriver(findById(driverId));
    }

    /**
     * A linear scan that returns the first entity whose non-null id equals id; a null id never
     * matches, because equals(null) is false. It returns the tree's own entity, but saving turns
     * it into JSON, so later reads give separate objects.
     */
    private OrganizationEntity findById(String id) {
        for (OrganizationEntity entity : OrganizationManage.getInstance().getAll()) {
            if (entity.getId() != null && entity.getId().equals(id)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * getObject reads an empty string as no value, so this matches saveCar(null), and getCar then
     * falls back to the default car.
     */
    public void ClearCar() {
        updateCache(KEY_CAR, "");
    }

    public void ClearLine() {
        updateCache(KEY_LINE, "");
    }

    public void ClearDriver() {
        updateCache(KEY_DRIVER, "");
    }

    public void ClearOrgan() {
        updateCache(KEY_ORGAN, "");
    }

    public void ClearTopOrgan() {
        updateCache(KEY_TOP_ORGAN, "");
    }

    public DateEntity getDate() {
        return getObject(KEY_DATE, DateEntity.class);
    }

    /**
     * Raw strings are stored as given; nothing here splits or checks the codes, so their joined
     * format is whatever the caller wrote.
     */
    public String getLineBevSelected() {
        return getCache(KEY_LINE_BEV_SELECTED);
    }

    public void saveLineBevSelected(String codes) {
        updateCache(KEY_LINE_BEV_SELECTED, codes);
    }

    public String getCarBevSelected() {
        return getCache(KEY_CAR_BEV_SELECTED);
    }

    public void saveCarBevSelected(String codes) {
        updateCache(KEY_CAR_BEV_SELECTED, codes);
    }

    public String getDriverBevSelected() {
        return getCache(KEY_DRIVER_BEV_SELECTED);
    }

    public void saveDriverBevSelected(String codes) {
        updateCache(KEY_DRIVER_BEV_SELECTED, codes);
    }

    /* 其他 */
    public PushPage getPushPage() {
        return getObject(KEY_PUSH_PAGE, PushPage.class);
    }

    public void savePushPage(PushPage page) {
        saveObject(KEY_PUSH_PAGE, page);
    }

    /**
     * Same empty-string clear as the selection Clear methods; getPushPage then returns null.
     */
    public void ClearPushPage() {
        updateCache(KEY_PUSH_PAGE, "");
    }

    public String getWhereAppear() {
        return getCache(KEY_WHERE_APPEAR);
    }

    public void saveWhereAppear(String whereAppear) {
        updateCache(KEY_WHERE_APPEAR, whereAppear);
    }

    public String getVideoToken() {
        return getCache(KEY_VIDEO_TOKEN);
    }

    public void saveVideoToken(String token) {
        updateCache(KEY_VIDEO_TOKEN, token);
    }

    public String getBaiDuAccessToken() {
        return getCache(KEY_BAIDU_ACCESS_TOKEN);
    }

    public void saveBaiDuAccessToken(String token) {
        updateCache(KEY_BAIDU_ACCESS_TOKEN, token);
    }

    /**
     * Zero when nothing is stored; a value written by saveBaiDuTokenExpires always parses back,
     * because String.valueOf(long) produces text that Long.parseLong accepts.
     */
    public long getBaiDuTokenExpires() {
        String value = getCache(KEY_BAIDU_TOKEN_EXPIRES);
        return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
    }

    public void saveBaiDuTokenExpires(long expires) {
        updateCache(KEY_BAIDU_TOKEN_EXPIRES, String.valueOf(expires));
    }
}
