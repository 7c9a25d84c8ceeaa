/*
 * Holds one driving-behavior level: a level code, its display name and a list of option beans,
 * each pairing a description with a value plus a local selection flag. Both classes implement
 * Serializable, so a whole level with its options can pass through Java serialization.
 */
package com.braratra.captain.entity;

import java.io.Serializable;
import java.util.List;

public class BehaviorType implements Serializable {

    /**
     * phoneLevelBhvDscVos : [{"fieldCodeDsc":"2S","fieldCodeValue":"S"},{"fieldCodeDsc":"1","fieldCodeValue":"A"}]
     * bhvLevel : L
     * bhvLevelName : 疲劳
     */

    private String bhvLevel;
    private String bhvLevelName;
    /**
     * The list is stored and returned as the same reference, so edits to the returned list change
     * this object; it stays null until set.
     */
    private List<BhvDscVosBean> phoneLevelBhvDscVos;

    public String getBhvLevel() {
        return bhvLevel;
    }

    public void setBhvLevel(String bhvLevel) {
        this.bhvLevel = bhvLevel;
    }

    public String getBhvLevelName() {
        return bhvLevelName;
    }

    public void setBhvLevelName(String bhvLevelName) {
        this.bhvLevelName = bhvLevelName;
    }

    public List<BhvDscVosBean> getPhoneLevelBhvDscVos() {
        return phoneLevelBhvDscVos;
    }

    public void setPhoneLevelBhvDscVos(List<BhvDscVosBean> phoneLevelBhvDscVos) {
        this.phoneLevelBhvDscVos = phoneLevelBhvDscVos;
    }

    public static class BhvDscVosBean implements Serializable {
        /**
         * fieldCodeDsc : 2S
         * fieldCodeValue : S
         */

        private String fieldCodeDsc;
        private String fieldCodeValue;
        /**
         * Not part of the sample payload above; it defaults to false and changes only through
         * setSelect.
         */
        private boolean isSelect;

        public String getFieldCodeDsc() {
            return fieldCodeDsc;
        }

        public void setFieldCodeDsc(String fieldCodeDsc) {
            this.fieldCodeDsc = fieldCodeDsc;
        }

        public String getFieldCodeValue() {
            return fieldCodeValue;
        }

        public void setFieldCodeValue(String fieldCodeValue) {
            this.fieldCodeValue = fieldCodeValue;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
