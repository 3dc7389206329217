/*
 * Collects ordered key/value pairs in two parallel lists and turns them into JSON request data.
 * Each add and remove changes both lists together, so a key and its value always share an index.
 * Duplicate keys are allowed, and lookup or removal by key acts on the first match. The three
 * conversion methods read the pairs of the instance passed in, not the receiver's: getJson and
 * getJsonArray hand GBK-encoded JSON bytes to TGHttpBase64, while getKaoShiJson returns the plain
 * JSONObject.
 */
package com.alrania.androidapp.http;

import android.text.TextUtils;

import com.alrania.androidapp.utils.DebugUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TGHttpParameters {
  /**
   * Index i of this list and of mValues together form one pair.
   */
  private ArrayList<String> mKeys = new ArrayList<>();
  private ArrayList<Object> mValues = new ArrayList<Object>();

  /**
   * An empty or null key is dropped silently; a null value is kept, but JSONObject.put with null
   * removes the key, so it never appears in the JSON.
   */
  public void add(String key, String value) {
    if (!TextUtils.isEmpty(key)) {
      mKeys.add(key);
      mValues.add(value);
    }
  }

  public void add(String key, JSONArray array) {
    if (!TextUtils.isEmpty(key) && array != null) {
      mKeys.add(key);
      mValues.add(array);
    }
  }

  /**
   * When keys repeat, the later value overwrites the earlier one: a=1 then a=2 yields {"a":"2"}.
   * After a JSONException, body stays empty and its encoding is returned; any other exception
   * leaves the result "".
   */
  public String getJson(TGHttpParameters parameters) {
    String json = "";
    try {
      JSONObject jsonObject = new JSONObject();

      byte[] body = new byte[0];
      try {
        for (int i = 0; i < parameters.size(); i++) {
          jsonObject.put(parameters.getKey(i), parameters.getValue(i));
        }
        DebugUtil.i("okHttp--req=", jsonObject.toString());
        body = jsonObject.toString().getBytes("GBK");
      } catch (JSONException e) {
      }
      json = TGHttpBase64.encodeToString(body);
      DebugUtil.i("okHttp--req--base64=", json);
    } catch (Exception e) {
    }
    return json;
  }

  public JSONObject getKaoShiJson(TGHttpParameters parameters) {
    JSONObject jsonObject = new JSONObject();
    try {
      for (int i = 0; i < parameters.size(); i++) {
        jsonObject.put(parameters.getKey(i), parameters.getValue(i));
      }
    } catch (Exception e) {
    }
    return jsonObject;
  }

  /**
   * Wraps each pair in its own one-key object, so order and duplicates survive: a=1, a=2 becomes
   * [{"a":"1"},{"a":"2"}].
   */
  public String getJsonArray(TGHttpParameters parameters) {
    String json = "";
    try {
      JSONArray jsonArray = new JSONArray();

      byte[] body = new byte[0];
      try {
        JSONObject jsonObject = null;
        for (int i = 0; i < parameters.size(); i++) {
          jsonObject = new JSONObject();
          jsonObject.put(parameters.getKey(i), parameters.getValue(i));
          jsonArray.put(jsonObject);
        }
        body = jsonArray.toString().getBytes("GBK");
      } catch (JSONException e) {
      }
      json = TGHttpBase64.encodeToUrlEncodeString(body);
    } catch (Exception e) {
    }
    return json;
  }
  /**
   * The String overload's empty-key check does not apply here; the number is stored as its decimal
   * text, so getValue(String) can return it.
   */
  public void add(String key, int value) {
    mKeys.add(key);
    mValues.add(String.valueOf(value));
  }

  public void add(String key, long value) {
    mKeys.add(key);
    mValues.add(String.valueOf(value));
  }

  public void remove(String key) {
    int location = mKeys.indexOf(key);
    if (location >= 0) {
      mKeys.remove(location);
      mValues.remove(location);
    }

  }

  /**
   * Only the upper bound is checked, so location must not be negative: ArrayList.remove throws
   * IndexOutOfBoundsException for it.
   */
  public void remove(int location) {
    if (location < mKeys.size()) {
      mKeys.remove(location);
      mValues.remove(location);
    }
  }

  private int getLocation(String key) {
    if (mKeys.contains(key)) {
      return mKeys.indexOf(key);
    } else
      return -1;
  }

  /**
   * An index out of range yields an empty key instead of an exception.
   */
  private String getKey(int location) {
    if (location < 0 || location >= mKeys.size())
      return "";
    return mKeys.get(location);
  }

  /**
   * Returns null for an unknown key; the cast means it only suits keys added as text or numbers,
   * because a JSONArray value would throw ClassCastException.
   */
  public String getValue(String key) {
    int location = getLocation(key);
    if (location < 0 || location >= mKeys.size())
      return null;
    return (String) mValues.get(location);
  }

  private Object getValue(int location) {
    if (location < 0 || location >= mKeys.size())
      return null;
    return mValues.get(location);
  }

  public int size() {
    return mKeys.size();
  }

  public void clear() {
    mKeys.clear();
    mValues.clear();
  }
}
