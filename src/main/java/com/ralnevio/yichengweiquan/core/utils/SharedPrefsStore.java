/*
 * Keeps objects in a private preferences file by serializing them with Java object streams and
 * storing the bytes as a Base64 string under the key. Reads reverse this, so only Serializable
 * values, including every field they reach, round-trip.
 */
package com.ralnevio.yichengweiquan.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 以序列化形式保存对象的SharedPreferences
 */
public class SharedPrefsStore {

    private final SharedPreferences prefs;

    public SharedPrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Object getObject(String key) {
        String value = prefs.getString(key, null);
        // A missing key and an unreadable value both return null, so callers can't tell them
        // apart.
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.log("SharedPrefsStore", "读取失败: " + key);
            return null;
        }
    }

    public void putObject(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // A null value is written as a serialized null and reads back as null.
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // commit writes synchronously, so a read right after sees the new value.
        prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
    }
}
