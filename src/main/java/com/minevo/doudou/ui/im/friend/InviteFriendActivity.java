/*
 * Invite screen that shares a download page for the app to the platform chosen by the tapped view.
 * The page link is the host URL plus a fixed path, with the current user's uid as the shareUid
 * parameter. The host URL starts as a fixed default and is replaced in onCreate by the cached init
 * info's web host name when that is non-empty. Each share runs through ShareModel, bound to the
 * activity lifecycle, and its result is shown as a toast.
 */
package com.minevo.doudou.ui.im.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.minevo.doudou.databinding.InviteFriendActivityBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.share.ShareModel;
import com.minevo.xchat_android_core.web.bean.WebJsBeanInfo;

public class InviteFriendActivity extends BaseActivity {

    private InviteFriendActivityBinding binding;
    private String hostUrl = "https://www.app-site.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_friend);
        initTitleBar("邀请好友");
        binding.setClickListener(this);

        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        if (initInfo != null && !TextUtils.isEmpty(initInfo.getWebHostName())) {
            hostUrl = initInfo.getWebHostName();
        }
    }

    /**
     * Shows the error message on failure, or the platform name on success.
     */
    private void onShareResult(String platform, Throwable throwable) throws Throwable {
        toast(null != throwable ? throwable.getMessage() : platform);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, such as the title bar; the share data is
        // then built for every click.
        super.onClick(v);

        WebJsBeanInfo.DataBean dataBean = new WebJsBeanInfo.DataBean();
        // The uid is read at click time, so the link always carries the currently signed-in user.
        dataBean.setShowUrl(hostUrl + "/haitang/activity/msInvite/download.html?shareUid="
                + AuthModel.get().getCurrentUid());
        dataBean.setTitle("音宝");
        dataBean.setDesc("音宝,随意分享甜美“声”活！");
        dataBean.setImgUrl("http://www.app-assets.example/home/images/logo.png");
        // Stays empty when the view id matches none of the four share buttons, and is still passed
        // to ShareSDK.getPlatform.
        String platform = "";
        switch (v.getId()) {
            case R.id.tv_weixin:
                platform = Wechat.NAME;
                break;
            case R.id.tv_weixinpy:
                platform = WechatMoments.NAME;
                break;
            case R.id.tv_qq:
                platform = QQ.NAME;
                break;
            case R.id.tv_qq_zone:
                platform = QZone.NAME;
                break;
        }

        ShareModel.get().shareH5(dataBean, ShareSDK.getPlatform(platform))
                .compose(bindToLifecycle())
                .subscribe(this::onShareResult);
    }
}
