/*
 * Keeps serializable objects on disk between runs. get builds one shared instance over an ACache
 * folder inside the context's cache directory, put writes an object with Java serialization to a
 * file named after the key, and getAsObject reads it back, so every caller works on the same
 * folder.
 */
package com.garvavan.woodpersons.common.commonutils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache: each key is one file under the app's cache folder holding a serialized
 * object. Entries stay until the system clears the cache folder.
 */
public class ACache {
    /**
     * Created by the first get and reused afterwards; get is synchronized so two threads cannot
     * each build one.
     */
    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            File dir = new File(context.getCacheDir(), "ACache");
            dir.mkdirs();
            instance = new ACache(dir);
        }
        return instance;
    }

    private File fileOf(String key) {
        // The file name is the decimal hash code of the key, so "a" becomes file 97; a null key
        // throws here.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 保存对象，写入失败时不保存
     */
    public void put(String key, Serializable value) {
        File file = fileOf(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so a later read finds no entry rather than a broken
            // stream.
            file.delete();
        }
    }

    /**
     * 读取对象，没有或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
