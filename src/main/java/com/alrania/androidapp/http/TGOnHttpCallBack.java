/*
 * Receives an HTTP outcome: onSuccessful takes the typed result, onFaild an error message.
 */
package com.alrania.androidapp.http;

public interface TGOnHttpCallBack<T> {
  public void onSuccessful(T result);

  public void onFaild(String error);
}
