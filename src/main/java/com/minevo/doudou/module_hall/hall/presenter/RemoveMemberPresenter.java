/*
 * Builds the confirmation text for removing a hall member, sends the removal request and reports
 * to a HallSettingView. The text builder colors the nick with appColor and the rest with
 * color_333333, depending on the role. removeMember sends only the member uid through HallModel,
 * bound to the presenter's lifecycle.
 */
package com.minevo.doudou.module_hall.hall.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.minevo.doudou.R;
import com.minevo.doudou.clan.hall.HallSettingView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class RemoveMemberPresenter extends BaseMvpPresenter<HallSettingView> {



    /**
     * 获取移除成员提示内容.
     */
    public SpannableString buildRemoveText(Context context, int hallRole, String nick) {
        // Roles other than 2 and 3 yield an empty, unstyled string. For those two roles nick must
        // be non-null, since its length sets the span ends.
        String removeText = "";
        if (hallRole == 2) {
            removeText = nick + "为高管，移除将清除数据和权限，确认移除吗?";
        } else if (hallRole == 3) {
            removeText = "移除" + nick + "将清除数据，\n确认移除吗?";
        }
        SpannableString ss = new SpannableString(removeText);
        ForegroundColorSpan dark = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333));
        int blue = ContextCompat.getColor(context, R.color.appColor);

        ForegroundColorSpan blueSpan = new ForegroundColorSpan(blue);
        if (hallRole == 2) {
            ss.setSpan(blueSpan, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(dark,  nick.length(), removeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (hallRole == 3) {
            // For role 3 and nick "abc", the ranges are 0–2 dark, 2–5 appColor and 5–end dark. The
            // first range gets its own span object because reusing dark would move it rather than
            // add a second range.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(blueSpan, 2, nick.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(dark, nick.length()+2, removeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 删除用户
     * @param uid 用户uid
     */
    public void removeMember(long uid) {
        HallModel.get().removeFromHall(uid)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // A successful reply string is shown through showError, and a failure
                        // message through showHallName.
                        getMvpView().showError(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showHallName(e.getMessage());
                    }
                });
    }
}
