/*
 * Launch screen that holds startup behind the privacy agreement, shows a cached splash picture
 * with a fade, and then moves on to the main screen. onCreate wires the skip and link buttons,
 * then runs checkAgreementAndInit and a channel-based version check. The init path registers for
 * splash-picture events, shows any cached picture and starts the fade, whose end action calls
 * skipToMain. The jumpedOrClicked flag, shared with onClick, stops that end action from opening
 * the main screen a second time.
 */
package com.minevo.doudou.other.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.umeng.commonsdk.UMConfigure;
import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.application.XChatApplication;
import com.minevo.xchat_android_core.PreferencesUtils;
import com.minevo.xchat_android_core.ad.ChannelPageModel;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.initial.SplashComponent;
import com.minevo.xchat_android_core.initial.event.SplashComponentPictEvent;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.utils.OaidUtil;
import com.minevo.xchat_android_core.version.VersionModel;
import com.minevo.xchat_android_library.utils.VersionUtil;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = SplashActivity.class.getSimpleName();

    private SplashComponent splashComponent;

    private ImageView splashImage;

    private TextView jumpView;
    private TextView goUrlView;

    /**
     * Set by the skip and link buttons so that the end action in skipToMain does nothing.
     */
    private boolean jumpedOrClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // 如果当前Activity不是任务栈的根Activity，则关闭当前Activity
        if (!isTaskRoot()) {
            finish();
            return;
        }

        StatusBarUtil.transparencyBar(getWindow());//设置透明状态栏
        StatusBarUtil.StatusBarLightMode(this);//这里设置为浅色主题

        splashImage = (ImageView) findViewById(R.id.iv_activity);
        jumpView = (TextView) findViewById(R.id.tv_jump);
        goUrlView = (TextView) findViewById(R.id.tv_go_url);
        jumpView.setOnClickListener(this);
        goUrlView.setOnClickListener(this);

        // After a state restore the launch intent is replaced by an empty one, so its old extras
        // are not read again.
        if (savedInstanceState != null) {
            Intent intent = new Intent();
            setIntent(intent);
        }

        checkAgreementAndInit(false);
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Fades the splash image from 40% to full opacity; the second animate() chain on the same
     * animator adds the end action that goes to the main screen.
     */
    private void startLogoAnimation() {
        splashImage.setAlpha(0.4f);
        splashImage.animate().alpha(1.0f)
                .setDuration(500).setStartDelay(0).start();
        splashImage.animate().setDuration(1000).withEndAction(() -> skipToMain()).setStartDelay(500).start();
    }

    /**
     * 初始化Application
     */
    private void initApplication() {
        XChatApplication.getInstance().setWebViewDataSuffix(XChatApplication.getInstance());
    }

    /**
     * 显示Splash
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSplash(SplashComponentPictEvent event) {
        // The event payload is ignored and the picture always comes from the locally stored splash
        // config, which is why init can call this with null.
        splashComponent = InitialModel.get().getLocalSplashVo();
        if (splashComponent != null && !TextUtils.isEmpty(splashComponent.getPict())) {
            jumpView.setVisibility(View.VISIBLE);
            goUrlView.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(splashComponent.getPict()).into(splashImage);
        }
    }

    /**
     * 功能描述：oppo、vivo渠道检查版本信息，状态为2时设置check标记
     */
    @SuppressLint("CheckResult")
    private void checkVersion() {
        String channel = BasicConfig.INSTANCE.getChannel();
        if ("oppo".equals(channel) || "vivo".equals(channel)) {
            VersionModel.get().getVersion(VersionUtil.getLocalVersion(this)).subscribe(versionInfo -> {
                AbsNimLog.e(versionInfo.toString());
                if (versionInfo.getStatus() == 2) {
                    BasicConfig.INSTANCE.setCheck(true);
                }
            });
        }
    }

    private void skipToMain() {
        // Returns when a button already opened the main screen, so the fade's end action cannot
        // open it a second time.
        if (jumpedOrClicked) {
            return;
        }
        MainActivity.start(this);
        finish();
    }

    protected void checkAgreementAndInit(boolean fromStarting) {
        //检查是否同意协议
        boolean agreement = PreferencesUtils.readAgreement();
        // A stored value of true shows the agreement overlay and defers all init; onAgreeClicked
        // later stores false, so the next launch goes straight to the init branch.
        if (agreement) {
            showPrivacyDialog();
        } else {
            // Registered here rather than in onCreate, so splash-picture events arrive only once
            // init runs; onDestroy unregisters.
            EventBus.getDefault().register(this);

            initApplication();
            // Shows any picture that is already cached right away; a later
            // SplashComponentPictEvent repeats the lookup.
            showSplash(null);
            startLogoAnimation();
            // 获取OAID
            UMConfigure.getOaid(this, (oaid) -> {
                OaidUtil.setOaid(oaid);
                // 如果是头条渠道，并且是同意协议后调用
                if (fromStarting && "toutiao".equals(BasicConfig.INSTANCE.getChannel())) {
                    ChannelPageModel.get().checkByteDanceAd("0");
                }
            });
            StatUtil.onEvent("app_launch", "应用启动");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go_url) {
            if (splashComponent == null) {
                return;
            }
            String url = splashComponent.getLink();
            int type = splashComponent.getType();
            // Both a link and a non-zero type are needed; otherwise the tap is ignored and the
            // timed jump still happens.
            if (!TextUtils.isEmpty(url) && type != 0) {

                // Set before leaving so the pending fade end action in skipToMain does nothing.
                jumpedOrClicked = true;

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("type", type);

                MainActivity.launch(this, intent);
                finish();
            }
        } else if (v.getId() == R.id.tv_jump) {
            jumpedOrClicked = true;
            MainActivity.start(this);
            finish();
        }
    }

    /**
     * Order matters: the flag is stored first, then init runs with fromStarting true, the latest
     * policy version is cached, and the overlay is removed from the content frame.
     */
    private void onAgreeClicked(FrameLayout frameLayout, View layoutView, View view) {
        // 同意协议
        PreferencesUtils.setAgreement(false);
        checkAgreementAndInit(true);
        saveLatestPrivacyVersion();
        frameLayout.removeView(layoutView);
    }

    /**
     * 如果不同意协议，退出
     *
     * @param view
     */
    private void onRefuseClicked(View view) {
        finish();
    }

    private void showPrivacyDialog() {
        // The overlay is added into the activity's content frame on top of the splash layout, not
        // shown as a separate dialog window.
        FrameLayout rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        View layoutView = LayoutInflater.from(this)
                .inflate(R.layout.layout_privacy_agreement, rootView, false);
        rootView.addView(layoutView);
        TextView textView = layoutView.findViewById(R.id.tv_agreement_text);
        String privacyStatement, userAgreement;
        // When isMangoChannel is true the text is replaced from a string resource; otherwise the
        // layout's own text is kept.
        if (BasicConfig.INSTANCE.isMangoChannel()) {
            privacyStatement = "《音宝隐私政策》";
            userAgreement = "《音宝用户协议》";
            textView.setText(R.string.privacy_agreement_mango);
        } else {
            privacyStatement = "《隐私政策》";
            userAgreement = "《用户协议》";
        }
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String agreementText = textView.getText().toString();
        SpannableString spannableString = new SpannableString(agreementText);
        // The prefix ends just before the last occurrence of the cut name, so the spans below mark
        // earlier occurrences; for "A《用户协议》B《隐私政策》C《用户协议》" in the default case, the links land on
        // the first 《用户协议》 and on 《隐私政策》.
        String subAgreementText;
        if (BasicConfig.INSTANCE.isMangoChannel()) {
            subAgreementText = agreementText.substring(0, agreementText.lastIndexOf(privacyStatement));
        } else {
            subAgreementText = agreementText.substring(0, agreementText.lastIndexOf(userAgreement));
        }
        // Each name must appear in the prefix: a -1 from lastIndexOf gives an invalid range and
        // setSpan throws, as substring does when the cut name is absent.
        spannableString.setSpan(new PrivacyStatementSpan("#9589FF"),
                subAgreementText.lastIndexOf(privacyStatement),
                subAgreementText.lastIndexOf(privacyStatement) + privacyStatement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UserAgreementSpan("#9589FF"),
                subAgreementText.lastIndexOf(userAgreement),
                subAgreementText.lastIndexOf(userAgreement) + userAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        layoutView.findViewById(R.id.tv_refuse).setOnClickListener(v -> onRefuseClicked(v));
        // Refusing only finishes the activity and stores nothing, so the overlay appears again on
        // the next launch.
        layoutView.findViewById(R.id.tv_agree).setOnClickListener(v -> onAgreeClicked(rootView, layoutView, v));
    }

    /**
     * 获取隐私政策最新版本，并缓存
     */
    public void saveLatestPrivacyVersion() {
        InitialModel.get().getLatestPrivacyPolicy().subscribe(it -> {
            PreferencesUtils.setNewAgreementVersion(it.getVer());
        });
    }

}
