/*
 * Gson target for the amount/term table; only the "500" amount and its "7" term are mapped, and
 * Gson skips any other keys when parsing.
 */
package com.zaldavia.huajiao.progress;

import com.google.gson.annotations.SerializedName;

/**
 * 首页金额/期限的利息表（home_data），键为金额，值里的键为期限
 */
public class HomeBean {

    @SerializedName("500")
    private _$500Bean _$500;

    public _$500Bean get_$500() {
        return _$500;
    }

    public static class _$500Bean {
        @SerializedName("7")
        private String _$7;

        public String get_$7() {
            return _$7;
        }
    }
}
