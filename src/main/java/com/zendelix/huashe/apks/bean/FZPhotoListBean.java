/*
 * Gson target for a photo list, where each entry is a filepath for Glide plus a title.
 */
package com.zendelix.huashe.apks.bean;

import java.util.List;

public class FZPhotoListBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String filepath;
            public String title;
        }
    }
}
