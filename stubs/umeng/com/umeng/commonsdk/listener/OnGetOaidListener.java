// Stand-in for Umeng common's OnGetOaidListener (not served).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
