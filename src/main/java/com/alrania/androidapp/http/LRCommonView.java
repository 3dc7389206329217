/*
 * Contract a screen implements so shared request code can show or hide progress, show a message,
 * and exit login.
 */
package com.alrania.androidapp.http;

public interface LRCommonView {
    void showProgress();

    void hideProgress();

    void showInfo(String toastMsg);

    void exitLogin(String toastMsg);
}
