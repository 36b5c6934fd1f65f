/*
 * Gson target for one detail object. When the JSON omits them, the int fields read 0 and the boxed
 * resttime reads null.
 */
package com.zendelix.huashe.apks.bean;

public class JuEDetailBean {
    public ObjBean obj;

    public static class ObjBean {
        public String logoName;
        public String appname;
        public String showMoney;
        public Long resttime;
        public int total;
        public String guidedesc;
        public String content;
        public String description;
        public int tasktotal;
    }
}
