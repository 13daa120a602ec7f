// Stand-in for xUtils3's entry class org.xutils.x, written small from the app's one caller (utils/HttpUtil).
package org.xutils;

public final class x {
    private static final HttpManager HTTP = new HttpManager();

    public static HttpManager http() {
        return HTTP;
    }
}
