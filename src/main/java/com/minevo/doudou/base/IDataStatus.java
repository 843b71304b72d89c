/*
 * Status pages a screen can show over its content: no data, reload, loading, network error, no
 * login, plus paging error and paging loading states. The overloads add an image resource, a text
 * or a target View. The three getters supply the click handlers that status pages attach to their
 * retry actions.
 */
package com.minevo.doudou.base;

import android.view.View;

/**
 * The status views a screen shows over its content: loading, no data, reload, network error,
 * paging states.
 */
public interface IDataStatus {

    void showNoData();

    void showNoData(CharSequence msg);

    void showNoData(int imgResId, CharSequence description);

    void showNoData(View statusLayout, int imgResId, CharSequence description);

    void showReload();

    void showReload(int imgResId, int contentRes);

    void showReload(View statusLayout, int imgResId, int contentRes);

    void showLoading();

    void showLoading(int imgResId, int progRes);

    void showLoading(View statusLayout);

    void showLoading(View statusLayout, int imgResId, int progRes);

    void showNetworkErr();

    void showNoLogin();

    void showPageError(int tips);

    void showPageError(View view, int tips);

    void showPageLoading();

    void hideStatus();

    /**
     * BaseFragment returns a handler that calls onReloadData.
     */
    View.OnClickListener getLoadListener();

    /**
     * BaseFragment returns null, so its paging retry does nothing unless overridden.
     */
    View.OnClickListener getLoadMoreListener();

    View.OnClickListener getNoMobileLiveDataListener();
}
