package com.zaltavia.frame.api.bean;

import java.util.List;

/**
 * 每日签到模块：七天的规则与连续签到天数
 */
public class SignInfoData {
    public BusData busData;

    public static class BusData {
        public String continuitySevenDayAmount;
        public int continuity_day;
        public int balance_day;
        public List<Rules> rules;
    }

    /**
     * status: 0 not yet, 1 signed, 2 signed in advance, 3 can be made up, 4 can be signed today.
     */
    public static class Rules {
        /**
         * An unset status reads as 0, the same code as "not yet", so a missing value cannot be
         * told from a real one.
         */
        public int status;
        public int is_coin;
        public String amount;
        public String note;
    }
}
