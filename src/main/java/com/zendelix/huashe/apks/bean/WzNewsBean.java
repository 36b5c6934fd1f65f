/*
 * Gson target for the news list; commentCount is numeric and the other three fields are text.
 */
package com.zendelix.huashe.apks.bean;

import java.util.List;

public class WzNewsBean {
    public List<DataBean> data;

    public static class DataBean {
        public String posterScreenName;
        public String title;
        public int commentCount;
        public String content;
    }
}
