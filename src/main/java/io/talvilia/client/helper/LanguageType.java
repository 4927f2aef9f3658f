package io.talvilia.client.helper;

/**
 * The app languages, by the code stored in the settings.
 */
public enum LanguageType {
    /**
     * These codes are stored in preferences, so changing them would misread choices already saved.
     */
    LANGUAGE_CN(1), LANGUAGE_US(2);

    public final int code;

    LanguageType(int code) {
        this.code = code;
    }
}
