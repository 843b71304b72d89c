/*
 * Fetches the newest version from the server. If the activity can still show a dialog, it starts
 * the download and update prompt for forced updates, or for optional ones that pass the cache
 * check. The subscription is bound to the activity's DESTROY event, so results that arrive after
 * destruction are dropped. With toast true, used for a manual check, the cache is bypassed and
 * errors appear as a toast; checkUpdate passes false.
 */
package app.upgrade.cache;

import android.annotation.SuppressLint;

import app.upgrade.model.UpgradeModel;
import com.mango.core.upgrade.bean.UpgradeRecord;
import com.tongdaxing.erban.upgrade.manager.DownloadManager;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.utils.ActivityUtil;
import com.minevo.xchat_android_library.utils.ToastUtils;

public class UpgradeDialogHelper {

    public static void checkUpdate(RxAppCompatActivity activity) {
        checkUpdateWithToast(activity, false);
    }

    @SuppressLint("CheckResult")
    public static void checkUpdateWithToast(RxAppCompatActivity activity, boolean toast) {
        UpgradeModel.get().getNewestVersion()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSuccess(serverInfo -> {
                    if (!ActivityUtil.isCanShowAppCompatDialog(activity)) return;

                    // versionType 3: force update
                    boolean force = serverInfo.getVersionType() == 3;
                    boolean suggestion = false;

                    // Forced updates skip the cache entirely, so they neither consult nor
                    // increment the stored show count.
                    if (!force) {//非强制，检查缓存
                        if (toast) {
                            suggestion = true;
                        } else {
                            UpgradeRecord cache = UpgradeDialogCache.getCache();
                            suggestion = UpgradeDialogCache.shouldShowUpdate(cache, serverInfo.getVersion(), serverInfo.getRemindDays());
                            if (suggestion) {
                                // The show is recorded before the download builder runs, so it is
                                // counted whatever happens after that.
                                UpgradeDialogCache.recordShow(cache, serverInfo.getVersion());
                            }
                        }
                    }

                    //非强制更新，才检查缓存
                    if (force || suggestion) {// 弹窗alert
                        // The file name embeds the server version, and Integer.MAX_VALUE is passed
                        // as the retry limit.
                        new DownloadManager.DownloadBuilder(activity)
                                .setUrl(serverInfo.getUrl())
                                .setFileName("yinbao_v" + serverInfo.getVersion() + ".apk")
                                .setMd5(serverInfo.getPackageMd5())
                                .setVersion(serverInfo.getVersion())
                                .setIcon(R.drawable.app_logo)
                                .setForceUpdate(force)
                                .setMaxRetry(Integer.MAX_VALUE)
                                .setDescription(serverInfo.getDescText())
                                .build()
                                .download();
                    }

                })
                .doOnError(error -> {
                    // Errors are reported only for manual checks, and automatic checks stay
                    // silent.
                    if (toast)
                        ToastUtils.showToast(error.getMessage());
                })
                .subscribe();
    }

}
