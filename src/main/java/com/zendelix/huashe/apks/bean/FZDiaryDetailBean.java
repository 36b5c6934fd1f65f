/*
 * Gson target for a diary detail, whose data carries only the message text.
 */
package com.zendelix.huashe.apks.bean;

public class FZDiaryDetailBean {
    public DataBean data;

    public static class DataBean {
        public String message;
    }
}
