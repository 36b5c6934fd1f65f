/*
 * Gson target for one post: the author's avatar, name and message, plus the comment list that
 * FZDongTaiDetailListAdapter shows.
 */
package com.zendelix.huashe.apks.bean;

import java.util.List;

public class FZDongTaiDetailBean {
    public DataBean data;

    public static class DataBean {
        public String avatar;
        public String username;
        public String message;
        public List<ListBean> list;

        public static class ListBean {
            public String author;
            public String message;
            public String dateline;
        }
    }
}
