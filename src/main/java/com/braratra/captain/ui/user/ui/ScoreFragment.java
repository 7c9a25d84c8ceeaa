/*
 * Loads a comprehensive score comparison for one interview, keyed by drvId and interview time, and
 * shows it as before/after scores, ranks, evaluations and three pairs of horizontal bars. initData
 * builds the request from the InterviewInfo passed to newInstance. On success, checkMax finds the
 * largest of the six bar counts and writes it to the scale label. It then waits for that label to
 * be laid out so it can read its width, and only then calls setData to fill the texts and size the
 * bars. maxCount and Standardwidth are fields written by checkMax and read by setData, so setData
 * relies on checkMax having run first, and the data is requested again each time the fragment
 * becomes visible.
 */
package com.braratra.captain.ui.user.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.ui.main.entity.ScoreCompare;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 综合评分fragment
 */

public class ScoreFragment extends BaseFragment {
    public static final String TAG = "ScoreFragment";
    @BindView(R.id.relative)
    RelativeLayout mRelative;
    Unbinder unbinder;
    private InterviewInfo mTalk;

    @BindView(com.braratra.cloud.captain.R.id.text1)
    TextView mText1;
    @BindView(R.id.danger_behavior_before)
    TextView mDangerBehaviorBefore;
    @BindView(R.id.tv_danger_count_before)
    TextView mTvDangerCountBefore;

    @BindView(R.id.danger_behavior_after)
    TextView mDangerBehaviorAfter;
    @BindView(R.id.tv_danger_count_after)
    TextView mTvDangerCountAfter;
    @BindView(R.id.text2)
    TextView mText2;
    @BindView(R.id.danger_nonstandard_before)
    TextView mDangerNonstandardBefore;
    @BindView(R.id.tv_nonstandard_count_before)
    TextView mTvNonstandardCountBefore;

    @BindView(R.id.tv_nonstandard_count_after)
    TextView mTvNonstandardCountAfter;
    @BindView(R.id.danger_nonstandard_after)
    TextView mDangerNonstandardAfter;
    @BindView(R.id.text3)
    TextView mText3;
    @BindView(R.id.unusual_behavior_before)
    TextView mUnusualBehaviorBefore;

    @BindView(R.id.tv_unusual_count_before)
    TextView mTvUnusualCountBefore;
    @BindView(R.id.unusual_behavior_after)
    TextView mUnusualBehaviorAfter;

    @BindView(R.id.tv_unusual_count_after)
    TextView mTvUnusualCountAfter;
    @BindView(R.id.score_before)
    TextView mScoreBefore;

    @BindView(R.id.score_after)
    TextView mScoreAfter;

    @BindView(R.id.score_compare)
    TextView mScoreCompare;
    @BindView(R.id.rank_before)
    TextView mRankBefore;
    @BindView(R.id.rank_after)
    TextView mRankAfter;
    @BindView(R.id.rank_compare)
    TextView mRankCompare;
    @BindView(R.id.evaluate_before)
    TextView mEvaluateBefore;
    @BindView(R.id.evaluate_after)
    TextView mEvaluateAfter;
    @BindView(R.id.behavior_compare3)
    TextView mBehaviorCompare3;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    /**
     * Reused scratch list of the non-empty bar counts from one response; it is cleared at the
     * start of every checkMax call.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Largest bar count from the latest response with counts; setData divides each count by it to
     * get that bar's share, and it keeps its previous value when a response has no counts.
     */
    private double maxCount;//危险行为数量 最大值
    /**
     * Pixel width of the scale label mTvStandard, read after layout in checkMax's posted runnable;
     * it is 0 until that runnable first runs.
     */
    private int Standardwidth;//危险行为刻度

    @Override
    protected void initView(View view) {
    }

    /**
     * Each time the fragment becomes visible again a fresh request is made; hiding it triggers
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    /**
     * mTalk is set through newInstance; when it is missing nothing is loaded.
     */
    @Override
    public void initData() {
        if (mTalk == null) {
            return;
        }
        // The dialog opened here is closed in the observer's onFinished below.
        showProgressDialog();
        String dateTime = "";
        // occurTime is preferred; when it is empty or null, rcrdTime is sent as interviewTime
        // instead, without any check of its own.
        if (TextUtils.isEmpty(mTalk.getOccurTime())) {
            dateTime = mTalk.getRcrdTime();
        } else {
            dateTime = mTalk.getOccurTime();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("interviewTime", dateTime);
        map.put("drvId", mTalk.getDrvId());

        // The ScoreCompare from the response goes to checkMax, which is the only way setData is
        // reached.
        RequestMethod.getInstance().getComprehensiveScore(this, map, new RxObserver<ObjectResponse<ScoreCompare>>() {

            @Override
            protected void onSuccess(ObjectResponse<ScoreCompare> data) {
                ScoreCompare mScoreCompare = data.getData();
                checkMax(mScoreCompare);
            }

            @Override
            protected void onFinished() {
                dismssProgressDialog();
            }
        });
    }

    /**
     * 判断最大值
     *
     * @param compare
     */
    private void checkMax(ScoreCompare compare) {
        // Cleared first so counts from an earlier load don't take part in this maximum.
        dataList.clear();
        // A null payload leaves every view as it was.
        if (null != compare) {
            // Only the six bar counts (three kinds, before and after) feed the maximum; empty ones
            // are skipped so Double.valueOf only sees non-empty strings.
            if (!TextUtils.isEmpty(compare.getBefBhv1()) && compare.getBefBhv1() != null) {
                dataList.add(compare.getBefBhv1());
            }
            if (!TextUtils.isEmpty(compare.getBefBhv2()) && compare.getBefBhv2() != null) {
                dataList.add(compare.getBefBhv2());
            }
            if (!TextUtils.isEmpty(compare.getBefBhv3()) && compare.getBefBhv3() != null) {
                dataList.add(compare.getBefBhv3());
            }
            if (!TextUtils.isEmpty(compare.getAftBhv1()) && compare.getAftBhv1() != null) {
                dataList.add(compare.getAftBhv1());
            }
            if (!TextUtils.isEmpty(compare.getAftBhv2()) && compare.getAftBhv2() != null) {
                dataList.add(compare.getAftBhv2());
            }
            if (!TextUtils.isEmpty(compare.getAftBhv3()) && compare.getAftBhv3() != null) {
                dataList.add(compare.getAftBhv3());
            }
            if (dataList.size() > 0) {
                // Starts from the first entry and replaces it with any later one that is greater
                // or equal, e.g. counts 3, 7, 5 give maxCount 7.0.
                maxCount = Double.valueOf(dataList.get(0));
                for (int i = 1; i < dataList.size(); i++) {
                    if (!TextUtils.isEmpty(dataList.get(i)) && dataList.get(i) != null && Double.valueOf(dataList.get(i)) >= maxCount) {
                        maxCount = Double.valueOf(dataList.get(i));
                    }
                }
                // Values divisible by 2 go through DecimalFormat("#.##"), so 4.0 shows as "4";
                // every other value uses Double's own text, so 7.0 shows as "7.0" and 2.5 as
                // "2.5".
                if (maxCount % 2 == 0.0) {
                    String m = new DecimalFormat("#.##").format(maxCount);
                    mTvStandard.setText(m);
                } else {
                    mTvStandard.setText("" + maxCount);
                }
                // getWidth is 0 before layout, so the label's width is read in a posted runnable
                // after it has been measured with its new text; setData waits for it because the
                // room left for bars depends on that width.
                mTvStandard.post(() -> {
                    Standardwidth = mTvStandard.getWidth();
                    setData(compare);
                });

            } else {
                // With no counts no bar is sized, so setData can run at once using whatever
                // Standardwidth already holds.
                setData(compare);
            }
        }
    }

    /**
     * 显示数据
     *
     * @param compare
     */
    private void setData(ScoreCompare compare) {
        // Each of these six text fields shows the server string, or "-" when it is empty or null.
        if (!TextUtils.isEmpty(compare.getBeforeScore()) && compare.getBeforeScore() != null) {
            mScoreBefore.setText(compare.getBeforeScore());
        } else {
            mScoreBefore.setText("-");
        }
        if (!TextUtils.isEmpty(compare.getAfterScore()) && compare.getAfterScore() != null) {
            mScoreAfter.setText(compare.getAfterScore());
        } else {
            mScoreAfter.setText("-");
        }
        if (!TextUtils.isEmpty(compare.getBeforeRank()) && compare.getBeforeRank() != null) {
            mRankBefore.setText(compare.getBeforeRank());
        } else {
            mRankBefore.setText("-");
        }
        if (!TextUtils.isEmpty(compare.getAfterRank()) && compare.getAfterRank() != null) {
            mRankAfter.setText(compare.getAfterRank());
        } else {
            mRankAfter.setText("-");
        }
        if (!TextUtils.isEmpty(compare.getEvaluation()) && compare.getEvaluation() != null) {
            mEvaluateBefore.setText(compare.getEvaluation());
        } else {
            mEvaluateBefore.setText("-");
        }
        if (!TextUtils.isEmpty(compare.getAfterEvaluation()) && compare.getAfterEvaluation() != null) {
            mEvaluateAfter.setText(compare.getAfterEvaluation());
        } else {
            mEvaluateAfter.setText("-");
        }


        // The score change is shown only when both scores are present; equal scores also give "-".
        if (TextUtils.isEmpty(compare.getBeforeScore()) || compare.getBeforeScore() == null || TextUtils.isEmpty(compare.getAfterScore()) || compare.getAfterScore() == null) {
            mScoreCompare.setText("-");
        } else {
            // before > after gets the down icon and a positive difference; before < after gets the
            // up icon, and reduce then returns a negative value, e.g. 80 and 85.5 show "-5.5".
            if (Double.valueOf(compare.getBeforeScore()) - Double.valueOf(compare.getAfterScore()) > 0) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_down);
                mScoreCompare.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mScoreCompare.setText("" + reduce(Double.valueOf(compare.getBeforeScore()), Double.valueOf(compare.getAfterScore())));
            } else if (Double.valueOf(compare.getBeforeScore()) - Double.valueOf(compare.getAfterScore()) < 0) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_up);
                mScoreCompare.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mScoreCompare.setText("" + reduce(Double.valueOf(compare.getBeforeScore()), Double.valueOf(compare.getAfterScore())));
            } else {
                mScoreCompare.setText("-");
            }

        }
        // RisingRank is parsed as an integer: positive shows the down icon with the raw text,
        // negative shows the up icon with the absolute value (e.g. "-3" shows "3"), and zero shows
        // "-".
        if (TextUtils.isEmpty(compare.getRisingRank()) || compare.getRisingRank() == null) {
            mRankCompare.setText("-");
        } else {
            if (Integer.valueOf(compare.getRisingRank()) > 0) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_down);
                mRankCompare.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mRankCompare.setText(compare.getRisingRank());
            } else if (Integer.valueOf(compare.getRisingRank()) < 0) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_track_rank_up);
                mRankCompare.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mRankCompare.setText("" + Math.abs(Integer.valueOf(compare.getRisingRank())));
            } else {
                mRankCompare.setText("-");
            }
        }

        //text1的宽度
        int text1Width = mText1.getWidth();
        // Room for a bar is half the screen width minus half of text1's width, minus half the
        // scale label's width and a 35 dp margin. For example, screen 1080 px and text1 200 px
        // give mleft 440, and if the two dip2Px terms come to 90 and 105 px, alllength is 245.
        int totalWidth = 0;
        totalWidth = ScreenHelper.getScreenWidthPix(getActivity()) / 2;
        //屏幕中心点减去text1宽度的一半
        int translationX = text1Width / 2;
        int mleft = totalWidth - translationX;
        // Standardwidth is halved with integer division before conversion, so 61 becomes 30.
        int width = ScreenHelper.dip2Px(getActivity(), Standardwidth / 2);//标尺宽度的一半
        int alllength = mleft - width - ScreenHelper.dip2Px(getActivity(), 35.0F);//柱状图可用的最大长度
        // Each bar's share is count / maxCount rounded to two decimals by div, then scaled to
        // alllength: 3 of 7 gives 0.43 × 245 = 105.35, cast to 105 px. A positive count never gets
        // less than 1 px, and a zero count gets width 0. div is only reached for counts above 0,
        // so maxCount is above 0 there as well.
        if (!TextUtils.isEmpty(compare.getBefBhv1()) && compare.getBefBhv1() != null) {
            mTvDangerCountBefore.setText("" + compare.getBefBhv1());
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mDangerBehaviorBefore.getLayoutParams();
            if (Double.valueOf(compare.getBefBhv1()) > 0) {
                double length = div(Double.valueOf(compare.getBefBhv1()), maxCount, 2);//柱状图所占的比例
                double a = length * alllength;
                double b = a < 1 ? 1 : a;//杜绝0的情况
                mParams.width = (int) b;
            } else {
                mParams.width = 0;
            }
            mDangerBehaviorBefore.setLayoutParams(mParams);
        } else {
            // A missing count shows "0" but leaves the bar at its current layout width.
            mTvDangerCountBefore.setText("0");
        }
        // Same sizing for the "after" bar of the first kind; its count label is set after the
        // width.
        if (!TextUtils.isEmpty(compare.getAftBhv1()) && compare.getAftBhv1() != null) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mDangerBehaviorAfter.getLayoutParams();
            if (Double.valueOf(compare.getAftBhv1()) > 0) {
                double length = div(Double.valueOf(compare.getAftBhv1()), maxCount, 2);
                double a = length * alllength;
                double b = a < 1 ? 1 : a;//杜绝0的情况
                mParams.width = (int) b;
            } else {
                mParams.width = 0;
            }
            mDangerBehaviorAfter.setLayoutParams(mParams);
            mTvDangerCountAfter.setText(compare.getAftBhv1());
        } else {
            mTvDangerCountAfter.setText("0");
        }

        // Second kind, "before" side, sized against the same maxCount so all six bars share one
        // scale.
        if (!TextUtils.isEmpty(compare.getBefBhv2()) && compare.getBefBhv2() != null) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mDangerNonstandardBefore.getLayoutParams();
            if (Double.valueOf(compare.getBefBhv2()) > 0) {
                double length = div(Double.valueOf(compare.getBefBhv2()), maxCount, 2);//柱状图所占的比例
                double a = length * alllength;
                double b = a < 1 ? 1 : a;//杜绝0的情况
                mParams.width = (int) b;
            } else {
                mParams.width = 0;
            }
            mDangerNonstandardBefore.setLayoutParams(mParams);
            mTvNonstandardCountBefore.setText(compare.getBefBhv2());
        } else {
            mTvNonstandardCountBefore.setText("0");
        }
        // Second kind, "after" side; a missing value again shows "0" without touching the bar.
        if (!TextUtils.isEmpty(compare.getAftBhv2()) && compare.getAftBhv2() != null) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mDangerNonstandardAfter.getLayoutParams();
            if (Double.valueOf(compare.getAftBhv2()) > 0) {
                double length = div(Double.valueOf(compare.getAftBhv2()), maxCount, 2);//柱状图所占的比例
                double a = length * alllength;
                double b = a < 1 ? 1 : a;//杜绝0的情况
                mParams.width = (int) b;
            } else {
                mParams.width = 0;
            }
            mDangerNonstandardAfter.setLayoutParams(mParams);
            mTvNonstandardCountAfter.setText(compare.getAftBhv2());
        } else {
            mTvNonstandardCountAfter.setText("0");
        }
        // Third kind, "before" side, same rule of a 1 px floor for positive counts.
        if (!TextUtils.isEmpty(compare.getBefBhv3()) && compare.getBefBhv3() != null) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mUnusualBehaviorBefore.getLayoutParams();
            if (Double.valueOf(compare.getBefBhv3()) > 0) {
                double length = div(Double.valueOf(compare.getBefBhv3()), maxCount, 2);//柱状图所占的比例
                double a = length * alllength;
                double b = a < 1 ? 1 : a;//杜绝0的情况
                mParams.width = (int) b;
            } else {
                mParams.width = 0;
            }
            mUnusualBehaviorBefore.setLayoutParams(mParams);
            mTvUnusualCountBefore.setText(compare.getBefBhv3());
        } else {
            mTvUnusualCountBefore.setText("0");
        }
        // Third kind, "after" side, the last bar sized from this response.
        if (!TextUtils.isEmpty(compare.getAftBhv3()) && compare.getAftBhv3() != null) {
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mUnusualBehaviorAfter.getLayoutParams();
            if (Double.valueOf(compare.getAftBhv3()) > 0) {
                double length = div(Double.valueOf(compare.getAftBhv3()), maxCount, 2);//柱状图所占的比例
                double a = length * alllength;
                double b = a < 1 ? 1 : a;//杜绝0的情况
                mParams.width = (int) b;
            } else {
                mParams.width = 0;
            }
            mUnusualBehaviorAfter.setLayoutParams(mParams);
            mTvUnusualCountAfter.setText(compare.getAftBhv3());
        } else {
            mTvUnusualCountAfter.setText("0");
        }

    }

    /**
     * 提供精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public double div(double v1, double v2, int scale) {
        // A negative scale is rejected before any division.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString gives BigDecimal the short decimal form, so 0.1 becomes
        // exactly 0.1 rather than its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at scale digits, e.g. 3/7 at scale 2 is 0.43 and 5/8 is 0.63; a zero
        // divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //两个double相减
    public double reduce(double v1, double v2) {
        // Subtracting the decimal forms makes, for example, 85.3 minus 80.1 come out as 5.2
        // instead of a value with a long binary tail.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * @return fragment
     */
    public static ScoreFragment newInstance(InterviewInfo talk) {
        // The interview is kept in mTalk on this instance; initData returns early while it is
        // unset.
        ScoreFragment fragment = new ScoreFragment();
        fragment.setTalk(talk);
        return fragment;
    }

    private void setTalk(InterviewInfo talk) {
        this.mTalk = talk;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }


}
