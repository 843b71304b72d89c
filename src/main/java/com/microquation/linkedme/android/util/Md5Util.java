/*
 * Produces lowercase hex MD5 digests of strings and a request signature built from the sorted
 * values of a JSON object followed by a secret. Both public methods go through digestString, which
 * turns the text into bytes, hashes them with a per-thread MessageDigest and hex-encodes the
 * result. Empty or null input yields an empty string rather than a hash.
 */
package com.microquation.linkedme.android.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Md5Util
 */
public class Md5Util {

  /**
   * One MD5 instance per thread, because MessageDigest keeps internal state and is not
   * thread-safe; each use resets it first.
   */
  private static ThreadLocal<MessageDigest> digestHolder =
      new ThreadLocal<MessageDigest>() {
        @Override
        protected MessageDigest initialValue() {
          return createDigest();
        }

        private MessageDigest createDigest() {
          try {
            return MessageDigest.getInstance("MD5");
          } catch (Exception e) {
            return null;
          }
        }
      };

  public static String md5(String str) {
    return digestString(str);
  }

  /**
   * Calculates the signature as the md5 of all values, sorted and joined with "&",
   * followed by the secret.
   *
   * @param params parameters in json format
   * @param signSecret sign secret
   * @return signature signature
   */
  public static String getSignature(JSONObject params, String signSecret) {
    try {
      List<String> list = new ArrayList<>();
      // Only values are collected, not keys, so {"a":"2","b":"1"} with secret "s" sorts to
      // ["1","2"] and hashes "1&2s".
      Iterator iterator = params.keys();
      while (iterator.hasNext()) {
        list.add(params.opt((String) iterator.next()).toString());
      }
      Collections.sort(list);
      return digestString(TextUtils.join("&", list) + signSecret);
    } catch (Exception e) {
    }
    // Reached only when an exception was swallowed above, so callers get "" instead of a
    // signature.
    return "";
  }

  private static String digestBytes(byte[] bytes) {
    // An empty byte array returns "" instead of the MD5 of no data.
    if (bytes.length == 0) {
      return "";
    }

    MessageDigest digester = digestHolder.get();
    digester.reset();
    digester.update(bytes);
    return toHex(digester.digest());
  }

  /**
   * 转换成md5值
   *
   * @param input String字符
   * @return 32位的md5值
   */
  private static String digestString(String input) {
    if (null == input) {
      return "";
    }
    // getBytes uses the platform default charset, so the hash depends on it for non-ASCII text.
    return digestBytes(input.getBytes());
  }

  private static String toHex(byte[] bytes) {
    StringBuilder buffer = new StringBuilder(bytes.length + bytes.length);
    for (byte aByte : bytes) {
      int i = aByte & 0xff;
      // Pads single-digit values so each byte gives exactly two hex characters, e.g. 0x0a becomes
      // "0a" and an MD5 becomes 32 characters.
      if (i < 0x10) {
        buffer.append("0");
      }
      buffer.append(Long.toString(i, 16));
    }
    return buffer.toString();
  }
}
