/*
 * Pairs the text shown for a language choice with its int code and whether it is currently
 * selected.
 */
package io.talvilia.client.model;

public class LanguageSettings {
    public String cities;      // 展示内容 例:上海
    public int     language; // 语言

    public boolean isChoose; // 是否选中 true = 选中状态

    public LanguageSettings(String cities, int language, boolean isChoose) {
        this.cities = cities;
        this.language = language;
        this.isChoose = isChoose;
    }
}
