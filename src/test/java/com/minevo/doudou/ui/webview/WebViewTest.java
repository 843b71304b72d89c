package com.minevo.doudou.ui.webview;

import static com.minevo.doudou.StandIn.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J70 in-app web pages and their JS bridge; J69 the bridge's face check. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    static CommonWebViewActivity levelPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_me_tab).performClick();
        StandIn.await(() -> main.findViewById(R.id.me_item_level) != null);
        main.findViewById(R.id.me_item_level).performClick();
        return Robolectric.buildActivity(CommonWebViewActivity.class, next(main, CommonWebViewActivity.class)).setup().get();
    }

    /** The page the web view was given, fetched as the web view would: the server answers it with an HTML page. */
    public static String page(WebView view) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** J70: the help and contact pages the settings and Me screens open (joined to the server's address with a double slash) are pages the server serves. */
    @Test
    public void theHelpAndContactPagesAreTheServersPages() throws Exception {
        StandIn.login("13955550003", "secret3");
        com.minevo.doudou.ui.setting.SettingActivity settings = Robolectric.buildActivity(com.minevo.doudou.ui.setting.SettingActivity.class).setup().get();
        Thread.sleep(600); // pages opened within half a second of the last are dropped
        com.minevo.doudou.UserProfileLauncher.openHelp(settings);
        CommonWebViewActivity help = Robolectric.buildActivity(CommonWebViewActivity.class, next(settings, CommonWebViewActivity.class)).setup().get();
        assertTrue(page(help.findViewById(R.id.webview)).contains("<title>帮助中心</title>"));
        Thread.sleep(600);
        com.minevo.doudou.UserProfileLauncher.openContactUs(settings);
        CommonWebViewActivity contact = Robolectric.buildActivity(CommonWebViewActivity.class, next(settings, CommonWebViewActivity.class)).setup().get();
        assertTrue(page(contact.findViewById(R.id.webview)).contains("<title>联系我们</title>"));
    }

    /** J70: the Me tab's level item opens the server's page, and the page's bridge reads the session and jumps to a room. */
    @Test
    public void theLevelPageLoadsTheServersPageAndItsBridgeReachesTheApp() throws Exception {
        StandIn.login("13955550001", "secret1");
        long me = StubServer.store().userByPhone("13955550001").getUid();
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        CommonWebViewActivity web = levelPage();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(UriProvider.JAVA_WEB_URL + "haitang/modules/level/index.html?uid=" + me, shadowOf(view).getLastLoadedUrl());
        assertTrue(page(view).contains("财富等级 Lv.1"));

        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(view).getJavascriptInterface("androidJsObj");
        assertEquals(String.valueOf(me), bridge.getUid());
        assertEquals(AuthModel.get().getTicket(), bridge.getTicket());
        bridge.initNav("{\"type\":3,\"data\":{\"title\":\"去房间\",\"routerType\":1,\"routerVal\":\"" + owner + "\"}}");
        TextView right = web.findViewById(R.id.tv_title_right);
        StandIn.await(() -> right.getVisibility() == View.VISIBLE && "去房间".contentEquals(right.getText()));
        right.performClick();
        assertEquals(owner, next(web, AVRoomActivity.class).getLongExtra("ROOM_UID", 0));
    }

    /** J70: the refresh event (posted at a lottery message) loads the open page again, also after the page moved on. */
    @Test
    public void aRefreshEventLoadsTheOpenPageAgain() throws Exception {
        StandIn.login("13955550005", "secret5");
        CommonWebViewActivity web = levelPage();
        WebView view = web.findViewById(R.id.webview);
        String level = shadowOf(view).getLastLoadedUrl();
        String rule = UriProvider.JAVA_WEB_URL + "haitang/modules/level/rule.html";
        ((WebViewJsBridge) shadowOf(view).getJavascriptInterface("androidJsObj"))
                .initNav("{\"type\":1,\"data\":{\"title\":\"规则\",\"link\":\"" + rule + "\"}}");
        TextView right = web.findViewById(R.id.tv_title_right);
        StandIn.await(() -> right.getVisibility() == View.VISIBLE);
        right.performClick();
        assertEquals(rule, shadowOf(view).getLastLoadedUrl());

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.minevo.xchat_android_core.web.event.WebViewRefreshEvent());
        StandIn.await(() -> level.equals(shadowOf(view).getLastLoadedUrl()));
    }

    /** J70: a page's dialog web page closes at its close button, also after moving on to a second page. */
    @Test
    public void theDialogPageClosesAtItsCloseButtonAfterMovingOn() throws Exception {
        StandIn.login("13955550004", "secret4");
        CommonWebViewActivity web = levelPage();
        Thread.sleep(600); // pages opened within half a second of the last are dropped
        ((WebViewJsBridge) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("androidJsObj"))
                .openDialogWebview(UriProvider.JAVA_WEB_URL + "haitang/activity/ball-box/index.html");
        DialogWebViewActivity dialog = Robolectric.buildActivity(DialogWebViewActivity.class, next(web, DialogWebViewActivity.class)).setup().get();
        WebView view = dialog.findViewById(R.id.webview);
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(UriProvider.JAVA_WEB_URL + "haitang/activity/ball-box/ball-box-rule.html");
        dialog.findViewById(R.id.iv_close).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** J69: the certification page's face check runs through the real-identity entry, which reports it unavailable here; the page is told. */
    @Test
    public void theFaceCheckReportsItsResultBackToTheCertificationPage() throws Exception {
        StandIn.login("13955550002", "secret2");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_me_tab).performClick();
        StandIn.await(() -> main.findViewById(R.id.me_item_certification) != null);
        main.findViewById(R.id.me_item_certification).performClick();
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, next(main, CommonWebViewActivity.class)).setup().get();
        WebView view = web.findViewById(R.id.webview);
        assertEquals(UriProvider.getMengshengRealNamePage(), shadowOf(view).getLastLoadedUrl());
        assertTrue(page(view).contains("<title>实名认证</title>"));
        ((WebViewJsBridge) shadowOf(view).getJavascriptInterface("androidJsObj")).openFaceLiveness("verify-token");
        StandIn.await(() -> "renderByStatus(-1)".equals(shadowOf(view).getLastEvaluatedJavascript()));
    }
}
