/*
 * Gson target for a draw list; each entry holds its issue number, open code and open time as
 * strings.
 */
package com.zendelix.huashe.apks.bean;

import java.util.List;

public class AllInfoBean {
    public List<DataBean> data;

    public static class DataBean {
        public String expect;
        public String opencode;
        public String opentime;
    }
}
