/*
 * Loads the system build.prop file from the Android root directory into a Properties table and
 * answers lookups with a default supplied by the caller. Each getInstance call reads the file
 * again, and an unreadable file raises IOException.
 */
package io.talvilia.client.helper;

import java.io.IOException;

public class BuildPropReader {

    private final java.util.Properties properties;

    private BuildPropReader() throws IOException {
        properties = new java.util.Properties();
        properties.load(new java.io.FileInputStream(new java.io.File(android.os.Environment.getRootDirectory(), "build.prop")));
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }
}
