/*
 * Callbacks reporting whether removing or adding a blacklist account succeeded.
 */
package com.minevo.doudou.ui.im.avtivity;

import com.minevo.xchat_android_library.base.MvpView;

public interface BlackListView extends MvpView {

    void showRemoveResult(boolean success);

    void showAddResult(boolean success);
}
