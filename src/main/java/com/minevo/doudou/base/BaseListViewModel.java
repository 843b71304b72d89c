package com.minevo.doudou.base;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.minevo.xchat_android_core.bean.response.ServiceResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A paged list bound to a layout: getSingle() fetches the page numbered {@link #page}, and the
 * observables feed the layout's refresh indicator and list (see RvAdapter.bindRvData).
 */
public abstract class BaseListViewModel<B extends ViewDataBinding, T> extends BaseViewModel {

    protected B binding;
    protected int page = 1;
    public int pageSize = 20;

    /** True while a request runs. */
    public final ObservableBoolean loading = new ObservableBoolean();
    /** The error of the last request, or null. */
    public final ObservableField<Throwable> throwable = new ObservableField<>();
    /** Whether the last request loaded a next page. */
    public final ObservableBoolean isLode = new ObservableBoolean();
    /** Every item loaded so far. */
    public final ObservableArrayList<T> data = new ObservableArrayList<>();
    /** The items of the last page loaded. */
    public final ObservableArrayList<T> loadData = new ObservableArrayList<>();

    public BaseListViewModel(B binding) {
        this.binding = binding;
    }

    public abstract Single<ServiceResult<List<T>>> getSingle();

    /**
     * Loads the first page, or the next one when isLoadMore; emits the page's items.
     */
    public Single<List<T>> loadData(boolean isLoadMore) {
        page = isLoadMore ? page + 1 : 1;
        loading.set(true);
        return getSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result == null || !result.isSuccess()) {
                        throw new Exception(result == null ? "" : result.getMessage());
                    }
                    List<T> list = result.getData();
                    return list == null ? new ArrayList<T>() : list;
                })
                .doOnSuccess(list -> {
                    if (!isLoadMore) {
                        data.clear();
                    }
                    data.addAll(list);
                    throwable.set(null);
                    isLode.set(isLoadMore);
                    loadData.clear();
                    loadData.addAll(list);
                })
                .doOnError(e -> {
                    if (isLoadMore) {
                        page--;
                    }
                    isLode.set(isLoadMore);
                    throwable.set(e);
                })
                .doFinally(() -> loading.set(false));
    }
}
