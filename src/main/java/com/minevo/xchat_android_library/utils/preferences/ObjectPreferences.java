/*
 * Persists values in a SharedPreferences file in two ways. getValue and putValue use the
 * platform's native typed entries and pick the type from the runtime class of the value or the
 * default. putObject and getObject store any object as Java serialization bytes written as an
 * uppercase hex string. Native writes go through EditorCompat, while object writes call apply
 * directly, and a key reads back meaningfully only through the same pair of methods that wrote it.
 */
package com.minevo.xchat_android_library.utils.preferences;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectPreferences {
    protected final SharedPreferences preferences;

    public ObjectPreferences(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    /**
     * Turns each pair of hex digits into one byte, uppercasing first so lowercase input works; odd
     * length or any non-hex character gives null. Example "0A1F": '0','A' give 0*16+10=10 in
     * bytes[0], then '1','F' give 16+15=31 in bytes[1].
     */
    private static byte[] hexToBytes(String hex) {
        hex = hex.toUpperCase().trim();
        byte[] bytes = new byte[hex.length() / 2];
        if ((hex.length() % 2) != 0)
            return null;
        for (int i = 0; i < hex.length(); i++) {
            int value;
            int ch = hex.charAt(i);
            if (ch < 48 || ch > 57)
                if (ch < 65 || ch > 70)
                    return null;
                else
                    value = (ch - 55) * 16;
            else
                value = (ch - 48) * 16;
            // The second digit of each pair is consumed here, so i is odd below and i / 2 is the
            // pair's index.
            i++;
            ch = hex.charAt(i);
            if (ch < 48 || ch > 57)
                if (ch < 65 || ch > 70)
                    return null;
                else
                    value += ch - 55;
            else
                value += ch - 48;
            bytes[i / 2] = (byte) value;
        }
        return bytes;
    }

    /**
     * Each byte becomes exactly two uppercase hex digits: masking with 0xff turns -1 into 255,
     * written "FF", and 5 gives "5", padded to "05". A null array gives null and an empty one
     * gives "".
     */
    private static String bytesToHex(byte in[]) {
        StringBuffer buffer;
        int i;
        if (in == null) {
            return null;    // Nothing to do
        }
        if (in.length == 0) {
            return ""; // no value
        }
        buffer = new StringBuffer(in.length);

        for (i = 0; i < in.length; i++) {
            String tmp = Integer.toHexString(in[i] & 0xff);
            if (tmp.length() < 2) {
                buffer.append(0);
            }
            buffer.append(tmp.toUpperCase());
        }
        return buffer.toString();
    }

    /**
     * The runtime type of defValue picks the typed getter; a null default or any other type
     * returns null without reading. If the stored type differs from the default's, the platform
     * getter throws ClassCastException.
     */
    public Object getValue(String key, Object defValue) {
        if (defValue instanceof String) {
            return preferences.getString(key, (String) defValue);
        }
        if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        }
        if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        }
        if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        }
        if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        } else {
            return null;
        }
    }

    /**
     * Values other than the five native types are stored as their toString text, so they read back
     * as String, not as the original type.
     */
    public void putValue(String key, Object value) {
        final Editor edit = preferences.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            // put toString()
            edit.putString(key, value.toString());
        }
        EditorCompat.applyOrCommit(edit);
    }

    /**
     * The object and everything it references must be Serializable; otherwise writeObject throws
     * an IOException subclass, which is logged and nothing is stored.
     */
    public void putObject(String key, Object object) {
        try {
            SharedPreferences.Editor edit = preferences.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            edit.putString(key, bytesToHex(baos.toByteArray()));
            edit.apply();

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
    }

    // Decodes the hex string written by putObject and deserializes it
    public Object getObject(String key) {
        try {
            // Returns null when the key is absent, the stored text is empty, or decoding fails
            // with one of the caught exceptions.
            if (preferences.contains(key)) {

                String qwe = preferences.getString(key, "");
                if (TextUtils.isEmpty(qwe)) {
                    return null;
                }

                byte[] base64Bytes = hexToBytes(qwe);

                ByteArrayInputStream bais = new ByteArrayInputStream(
                        base64Bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                return ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static class EditorCompat {
        /**
         * Looked up once when the class loads; null means apply was not found, so every call
         * commits.
         */
        private static final Method applyMethod = findApplyMethod();

        /**
         * Commit or apply the given {@code editor}.
         *
         * @param editor the editor to commit or apply.
         * @see Editor#apply()
         * @see Editor#commit()
         */
        public static void applyOrCommit(Editor editor) {
            // If invoking apply fails through reflection, control falls through to commit so the
            // edit is still written, synchronously.
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            editor.commit();
        }

        private static Method findApplyMethod() {
            try {
                return Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
            }
            return null;
        }
    }

}
