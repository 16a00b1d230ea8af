/*
 * Static helpers for the app's uid, list and array formatting, and closing streams while ignoring
 * errors.
 */
package com.raltatia;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

public final class ObjectUtils {

  /**
   * Returns 0 for a null context or when the package lookup throws.
   */
  public static int getAppUid(Context context) {
    try {
      ApplicationInfo applicationInfo = null;
      if (context != null) {
        applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
      }
      if (applicationInfo != null) {
        return applicationInfo.uid;
      }
      return 0;
    } catch (Exception ignored) {
      return 0;
    }
  }

  /**
   * Null or empty lists give "-32768", and null elements are written as "-32768" too. For example,
   * [a, null] becomes "[a,-32768]".
   */
  public static String listToString(List<?> list) {
    if (list == null || list.size() == 0) {
      return "-32768";
    }
    StringBuilder sb = new StringBuilder("[");
    Iterator<?> it = list.iterator();
    String str = "";
    while (it.hasNext()) {
      sb.append(str);
      Object next = it.next();
      sb.append(next != null ? next.toString() : "-32768");
      str = ",";
    }
    sb.append("]");
    return sb.toString();
  }

  /**
   * objArr must not be null. An empty array gives null, and so does an array whose every element
   * is blanked. Otherwise blanked elements leave empty slots, e.g. {"x", null} gives "[x,]" while
   * {null, "a,b"} gives null.
   */
  public static String arrayToString(Object[] objArr) {
    if (objArr.length == 0) {
      return null;
    }
    StringBuilder sb = new StringBuilder("[");
    int i = 1;
    String str = "";
    for (Object obj : objArr) {
      sb.append(str);
      String text;
      // Elements that are null or contain list delimiters are written as empty
      if (obj != null && !(text = obj.toString()).equals("null") && !text.matches("(?s).*[\\[,\\]].*")) {
        i = 0;
      } else {
        text = "";
      }
      sb.append(text);
      str = ",";
    }
    sb.append("]");
    if (i != 0) {
      return null;
    }
    return sb.toString();
  }

  /**
   * Closes only an InputStream, OutputStream, Writer or Reader; any other object, and any
   * exception from close, is ignored.
   */
  public static void closeQuietly(Object obj) {
    try {
      if (obj != null) {
        if (obj instanceof InputStream) {
          ((InputStream) obj).close();
        } else if (obj instanceof OutputStream) {
          ((OutputStream) obj).close();
        } else if (obj instanceof Writer) {
          ((Writer) obj).close();
        } else if (obj instanceof Reader) {
          ((Reader) obj).close();
        }
      }
    } catch (Exception ignored) {
    }
  }
}
