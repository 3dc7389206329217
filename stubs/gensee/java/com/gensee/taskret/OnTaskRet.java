// Stand-in for the Gensee live SDK (not served, no servers here). Written from the callers only, not recalled from the real SDK.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean ok, int code, String message);
}
