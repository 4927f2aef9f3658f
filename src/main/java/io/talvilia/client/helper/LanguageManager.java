/*
 * Keeps the chosen app language as an int code in a private preferences file and applies it to a
 * Resources configuration. When nothing is stored, the system locale decides: Chinese gives the CN
 * code and anything else gives the US code. switchLanguage stores the new code, applies it to the
 * application resources, then relaunches from the welcome screen so every screen is rebuilt in
 * that language.
 */
package io.talvilia.client.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.LanguageSettings;
import io.talvilia.client.module.main.activity.WelcomePageActivity;

/**
 * The app language the user chose (by default the system's), kept in preferences and applied to
 * the application's resources.
 */
public class LanguageManager {
    private static LanguageManager instance;
    private final SharedPreferences preferences;

    private LanguageManager() {
        preferences = CustomerApplication.getContext().getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    public static synchronized LanguageManager getInstance() {
        if (instance == null) instance = new LanguageManager();
        return instance;
    }

    public int getLanguage() {
        boolean chinese = "zh".equals(Locale.getDefault().getLanguage());
        // With no stored value, a device set to zh, e.g. zh_CN, yields code 1, and one set to
        // en_GB yields 2.
        return preferences.getInt("language", (chinese ? LanguageType.LANGUAGE_CN : LanguageType.LANGUAGE_US).code);
    }

    public List<LanguageSettings> getLanguageSettings() {
        List<LanguageSettings> list = new ArrayList<>();
        list.add(new LanguageSettings("简体中文", LanguageType.LANGUAGE_CN.code, getLanguage() == LanguageType.LANGUAGE_CN.code));
        list.add(new LanguageSettings("English", LanguageType.LANGUAGE_US.code, getLanguage() == LanguageType.LANGUAGE_US.code));
        return list;
    }

    /** Stores the choice and restarts the app from its launch screen in that language. */
    public void switchLanguage(int language, Activity activity) {
        // apply() updates the in-memory preferences at once, so the apply call below already reads
        // the new code while the disk write finishes in the background.
        preferences.edit().putInt("language", language).apply();
        apply(CustomerApplication.getContext().getResources());
        // Clearing the task drops every open activity, since each one still carries the old
        // locale.
        activity.startActivity(new Intent(activity, WelcomePageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void apply(Resources resources) {
        Configuration config = resources.getConfiguration();
        // Only the CN code gives Simplified Chinese; any other code, including an unknown one,
        // falls back to English.
        config.setLocale(getLanguage() == LanguageType.LANGUAGE_CN.code ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
