/*
 * Pairs a record date string with a count and compares that date with a day supplied by the
 * caller.
 */
package com.braratra.captain.ui.user.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DrvBhv {
    private String rcrdDate;

    private int bhvCount;

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }

    public int getBhvCount() {
        return bhvCount;
    }

    public void setBhvCount(int bhvCount) {
        this.bhvCount = bhvCount;
    }

    /**
     * Parses both strings with a fresh yyyy-MM-dd formatter and returns true only when rcrdDate is
     * an earlier day. Equal days, a null argument, or text that fails to parse all give false.
     */
    public boolean IsPreTalk(String sCurDate) {
        if(sCurDate!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dCurDate = sdf.parse(sCurDate);
                Date dTalkDate = sdf.parse(rcrdDate);
                if (dTalkDate.getTime()<dCurDate.getTime())
                    return true;
                else
                    return false;
            }catch (ParseException e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Uses the same parsing as IsPreTalk with the comparison reversed, so on the same day both
     * methods return false.
     */
    public boolean IsAfterTalk(String sCurDate) {
        if(sCurDate!=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date dCurDate = sdf.parse(sCurDate);
                Date dTalkDate = sdf.parse(rcrdDate);
                if (dTalkDate.getTime()>dCurDate.getTime())
                    return true;
                else
                    return false;
            }catch (ParseException e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A plain substring test, not a date comparison: a longer timestamp whose text contains
     * rcrdDate counts as a match.
     */
    public boolean IsTalk(String sCurDate) {
        if(sCurDate!=null){
            return sCurDate.contains(rcrdDate);
        }
        return false;
    }
}
