/*
 * One shared instance, made on first get() from the application context, maps each key to a file
 * named by the key's hashCode in cacheDir/ACache. Texts and booleans are stored as UTF-8 bytes;
 * lists use Java serialization. Read failures come back as null and write failures are logged, so
 * callers never see these exceptions.
 */
package io.talvilia.client.util.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A small key-value file cache in the app's cache dir ("ACache"): one file per key, holding a text
 * or, for lists, the serialized list (whose items must be Serializable).
 */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Synchronized so two threads cannot each create an instance; the application context keeps no
     * activity alive.
     */
    public static synchronized ACache get(Context context) {
        if (instance == null) instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        return instance;
    }

    private File file(String key) {
        // The file name is the hash as decimal text, e.g. "-1234567" for a negative hash.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // Storing null deletes the entry, so a later getAsString returns null.
        if (value == null) {
            remove(key);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "cache write failed: " + key);
        }
    }

    public void put(String key, boolean value) {
        // Stored as "true" or "false".
        put(key, String.valueOf(value));
    }

    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            // Reads the whole file; read may return fewer bytes than asked, so it loops until the
            // buffer is full.
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) n += in.read(data, n, data.length - n);
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public boolean getAsBoolean(String key) {
        // A missing entry gives null, which parseBoolean turns into false.
        return Boolean.parseBoolean(getAsString(key));
    }

    public void put(Context context, String key, List<?> list) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            // A list that is not itself Serializable is copied into an ArrayList; items that are
            // not Serializable still make writeObject fail, and the error is logged.
            out.writeObject(list instanceof Serializable ? list : new ArrayList<>(list));
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e, "cache write failed: " + key);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getAsList(Context context, String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // The cast is unchecked: a wrong element type shows up only when the caller reads
            // items. A file written by put(String) fails here and gives null.
            return (List<T>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        file(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and then nothing is deleted.
        if (files != null) for (File f : files) f.delete();
    }
}
