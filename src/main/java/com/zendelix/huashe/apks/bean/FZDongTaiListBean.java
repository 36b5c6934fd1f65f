/*
 * Gson target for a feed or diary list; each entry's id is what FourthFragment passes to the
 * detail screen.
 */
package com.zendelix.huashe.apks.bean;

import java.util.List;

public class FZDongTaiListBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String avatar;
            public String username;
            public String message;
        }
    }
}
