// Stand-in for the NIM UIKit's OnlineStateContentProvider (not served; in-process).
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
