/*
 * Drives the hall management screen. It applies to join a hall, leaves the current hall, removes
 * members, pages through member lists, builds confirmation texts and loads the current user's
 * permission menu. Network calls go through HallModel, are bound to the presenter's lifecycle and
 * report to a HallManageView. The current user id comes from AuthModel, and the hall id and role
 * come from HallManager. The two text builders make no request and touch no view; they only need a
 * Context to resolve colors.
 */
package com.minevo.doudou.module_hall.hall.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.widget.MessageView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.doudou.clan.hall.HallManageView;
import com.minevo.doudou.hall.HallManager;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ModuleHallPresenter extends BaseMvpPresenter<HallManageView> {

    /**
     * 申請加入
     */
    public void applyToJoinHall(long hallId) {
        // Here the hall id is supplied by the caller rather than read from HallManager.
        HallModel.get().applyJoinHall(hallId)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        getMvpView().showNotice(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is delivered through showMemberCount, not showError.
                        getMvpView().showMemberCount(e.getMessage());
                    }
                });
    }

    /**
     * 该用户所有部落成员列表
     */
    public void loadClanMembers(long userId, int page, int pageSize, boolean show) {
        // Loads one page of a user's clan members. page and pageSize go to HallModel as given, and
        // show is carried unchanged into showMemberInfo alongside the result.
        HallModel.get().getClanAllMembers(userId, page, pageSize)
                .compose(this.<ListMemberInfo>bindToLifecycle())
                .doOnError(e -> showClanMembersError(e))
                .subscribe(listMemberInfo -> showClanMembers(show, listMemberInfo));
    }

    /**
     * 内部人员管理列表请求异常
     */
    private void showClanMembersError(Throwable e) throws Throwable {
        // The helpers declare throws Throwable so they can be called from RxJava 3 lambdas, whose
        // Consumer.accept is itself declared to throw Throwable.
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showJoinResult(e.getMessage());
    }

    /**
     * 内部人员管理列表请求
     */
    private void showClanMembers(boolean show, ListMemberInfo listMemberInfo) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showMemberInfo(listMemberInfo, show);
    }

    /**
     * 该用户所有部落成员列表
     */
    public void loadHallMembers(long hallId, int page, int pageSize, boolean show) {
        // Follows the same flow as loadClanMembers, but is keyed by hall id and uses
        // getHallAllMembers. Both loads report errors through showJoinResult and data through
        // showMemberInfo.
        HallModel.get().getHallAllMembers(hallId, page, pageSize)
                .compose(this.<ListMemberInfo>bindToLifecycle())
                .doOnError(e -> showHallMembersError(e))
                .subscribe(listMemberInfo -> showHallMembers(show, listMemberInfo));
    }

    /**
     * 内部人员管理列表请求异常
     */
    private void showHallMembersError(Throwable e) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showJoinResult(e.getMessage());
    }

    /**
     * 内部人员管理列表请求
     */
    private void showHallMembers(boolean show, ListMemberInfo listMemberInfo) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        getMvpView().showMemberInfo(listMemberInfo, show);
    }


    /**
     * 退出部落
     */
    public void quitHall() {
        // Leaving uses the current user's id from AuthModel. The reply goes to showExitResult, and
        // a failure message goes to showToast.
        HallModel.get().quit(AuthModel.get().getCurrentUid())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        getMvpView().showExitResult(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 删除用户
     *
     * @param uid 用户uid
     */
    public void removeMember(long uid) {
        // Only the member uid is sent, with no hall id. The reply is handed to showClanName, and
        // an error message to showHallName.
        HallModel.get().removeFromHall(uid)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        getMvpView().showClanName(s);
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


    /**
     * 获取退出消息标题内容.
     */
    public CharSequence buildQuitConfirmText(Context context) {
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(null);
        // Three pieces are joined in order, and only the middle phrase is colored with appColor
        // from the given Context.
        spanBuilder.append("退出将解除关系, 此操作")
                .appendSpan("需要会长审核", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.appColor)))
                .append(", 你真的要退出吗?");
        return spanBuilder.build();
    }

    /**
     * 获取移除成员提示内容.
     */
    public SpannableString buildRemoveMemberText(Context context, int hallRole, String nick) {
        // Only roles 2 and 3 produce text; any other role gives an empty string with no spans. For
        // roles 2 and 3, nick must be non-null because its length fixes the span bounds.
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
            // Role 2 example: with nick "abc" the text starts with the nick, so appColor covers 0
            // to 3 and the dark color covers 3 to the end.
            ss.setSpan(blueSpan, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(dark, nick.length(), removeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (hallRole == 3) {
            // Role 3 example: the text begins with the two characters 移除, so with nick "abc" dark
            // covers 0 to 2, appColor covers 2 to 5, and dark covers 5 to the end. The first range
            // gets its own span object because setting an already attached span again moves it
            // instead of adding a range.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_333333)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(blueSpan, 2, nick.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(dark, nick.length() + 2, removeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 部落权限
     */
    public void loadOwnAuths() {
        // Asks for the permissions that go with the current user's role in the hall.
        HallModel.get().getHallAuths(AuthModel.get().getCurrentUid(), HallManager.getInstance().getRoleType())
                .compose(this.<List<AuthInfo>>bindToLifecycle())
                .subscribe(new SingleObserver<List<AuthInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AuthInfo> authInfos) {
                        // An entry is kept only when it is non-null, its code is in
                        // canHandleAuth() and isOwnAuth() is true. Example: from a reply holding a
                        // null entry, an owned entry with an unlisted code and an owned entry with
                        // a listed code, only the last one reaches showAuthMenu.
                        List<AuthInfo> ownAuthInfo = new ArrayList<>();
                        List<String> handleAuths = AuthInfo.canHandleAuth();
                        for (AuthInfo authInfo : authInfos) {
                            if (authInfo == null) {
                                continue;
                            }
                            if (handleAuths.contains(authInfo.getCode())) {
                                if (authInfo.isOwnAuth()) {
                                    ownAuthInfo.add(authInfo);
                                }
                            }
                        }

                        getMvpView().showAuthMenu(ownAuthInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showError(e.getMessage());
                    }
                });
    }

}
