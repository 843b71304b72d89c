/*
 * Lets the user type a search term, looks up matching users through AvRoomModel.roomSearch, and
 * shows them in a list. Tapping a result returns its uid to the caller, but only if that user is a
 * chat room member who is not on a mic. A TextWatcher starts a new search on every edit, cancels
 * the previous one, and feeds results or errors into a RecyclerDataHelper. initView must run after
 * ButterKnife.bind because it uses the bound views, and it creates the adapter and helper that the
 * watcher later relies on.
 */
package com.minevo.doudou.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.image.RecyclerDataHelper;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_library.utils.ToastUtils;

import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public class InviteSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The watcher holds the only reference to the running search, and each edit disposes the
     * earlier one first, so at most one request is live at a time.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        private Disposable searchDisposable;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("CheckResult")
        @Override
        public void afterTextChanged(Editable s) {
            // Disposing the earlier request keeps a slower reply for older text from replacing the
            // results for newer text.
            if (searchDisposable != null) {
                searchDisposable.dispose();
            }
            // Clearing the field empties the list instead of sending a search for an empty term.
            if (TextUtils.isEmpty(s)) {
                recyclerHelper.replaceData(null);
                return;
            }

            // Failures reach onSearchError through doOnError, and successful lists go to
            // onSearchResult.
            searchDisposable = AvRoomModel.get()
                    .roomSearch(s.toString())
                    .compose(bindToLifecycle())
                    .doOnError(this::onSearchError)
                    .subscribe(this::onSearchResult);
        }

        private void onSearchResult(List<SearchRoomInfo> searchRoomInfos) throws Throwable {
            recyclerHelper.replaceData(searchRoomInfos);
        }

        // Reports the failure to the helper through onLoadResult(true) and leaves the list data
        // unchanged here.
        private void onSearchError(Throwable throwable) throws Throwable {
            recyclerHelper.onLoadResult(true);
        }
    };

    private InviteSearchAdapter adapter;
    private RecyclerDataHelper<SearchRoomInfo> recyclerHelper;


    private void initView() {
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setHint("搜索昵称/音宝号");
        adapter = new InviteSearchAdapter();


        recyclerHelper = new RecyclerDataHelper.Builder<SearchRoomInfo>()
                .setAdapter(adapter)
                .setLayoutManager(new LinearLayoutManager(this))
                .setDataStatus(this)
                .setRecyclerView(recyclerView)
                .build();
        adapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(adapter,view,position));
    }

    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter field, not from the lambda parameter of the same name.
        SearchRoomInfo info = this.adapter.getItem(position);
        if (info == null) {
            return;
        }
        // The user must be in the chat room and not on a mic; otherwise a toast explains why and
        // the screen stays open.
        if (AvRoomDataManager.get().getChatRoomMember(String.valueOf(info.getUid())) != null) {
            if (AvRoomDataManager.get().isOnMic(info.getUid())) {
                ToastUtils.showToast("该用户已经在麦上了!");
            } else {
                // The uid goes back as the String extra "account" with result code 100, delivered
                // to the caller that started this screen with request code 200.
                Intent intent = new Intent();
                intent.putExtra("account", String.valueOf(info.getUid()));
                setResult(100, intent);
                finish();
            }
        } else {
            ToastUtils.showToast("该用户不在房间内!");
        }
    }

    /**
     * Opens the screen with request code 200; the calling activity receives the chosen uid in its
     * own onActivityResult.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, InviteSearchActivity.class), 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_search);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        finish();
    }
}
