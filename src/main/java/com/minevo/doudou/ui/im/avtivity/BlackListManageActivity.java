/*
 * Lists the users on the blacklist. onCreate binds the layout, shows a loading state and asks the
 * presenter to load, and the presenter answers through showBlackList or showLoadError. A null or
 * empty result shows the no-data state; otherwise the adapter receives the list. The reload hook
 * shows loading again and repeats the same request.
 */
package com.minevo.doudou.ui.im.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.minevo.doudou.databinding.ActivityFriendBlackListManageBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.util.List;

@CreatePresenter(BlackListManagePresenter.class)
public class BlackListManageActivity extends BaseMvpActivity<BlackListLoadView, BlackListManagePresenter> implements BlackListLoadView, View.OnClickListener{
    private ActivityFriendBlackListManageBinding binding;

    private BlackListAdapter adapter;


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BlackListManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void initView() {
        // The loading state is shown before the request so it covers the wait until a callback
        // replaces it with data, no-data or a network error.
        showLoading();
        binding.ivBack.setOnClickListener(this);
        binding.rvBlackList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter(binding.rvBlackList);
        binding.rvBlackList.setAdapter(adapter);
        getMvpPresenter().loadBlackList();
    }

    @Override
    public void showBlackList(List<NimUserInfo> blackList) {
        if(ListUtils.isEmpty(blackList)){
            showNoData();
        }else{
            hideStatus();
            adapter.setNewData(blackList);
        }
    }

    @Override
    public void showLoadError(Throwable err) {
        showNetworkErr();
        toast("获取黑名单失败");
    }

    /**
     * Only the back icon is registered with this listener, so any click that reaches it closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friend_black_list_manage);
        initView();
    }

    @Override
    public void onReloadDate() {
        // Repeats the request from initView, so a retry after showNetworkErr reloads the whole
        // list.
        super.onReloadDate();
        showLoading();
        getMvpPresenter().loadBlackList();
    }
}
