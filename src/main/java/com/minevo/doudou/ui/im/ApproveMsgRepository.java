package com.minevo.doudou.ui.im;

import OooO0o0.OooO00o.OooO00o.OooO0O0.OooOOO;

import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.msg.sys.ApproveMsgInfo;
import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgModel;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.o00oO0o;
import io.reactivex.rxjava3.core.o0OO00O;

import java.util.Map;

public class ApproveMsgRepository {
    private ErbanSysMsgModel.Api api;

    public ApproveMsgRepository() {
        api = RxNet.create(ErbanSysMsgModel.Api.class);
    }

    public o00oO0o<ApproveMsgInfo> requestApproveMsg(String action, int clickType,
                                                            Map<String, String> params) {
        String uid = String.valueOf(UserUtils.getUserUid());
        return api.requestUrl(action, clickType, uid, params)
                .OooOOoo(new OooOOO<ServiceResult<ApproveMsgInfo>, o0OO00O<ApproveMsgInfo>>() {
                    @Override
                    public o0OO00O<ApproveMsgInfo> apply(ServiceResult<ApproveMsgInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            return o00oO0o.OooOo00(result.getData());
                        } else {
                            return o00oO0o.OooOOo0(new Throwable(result.getMessage()));
                        }
                    }
                })
                .OooOoo(OooO0o0.OooO00o.OooO00o.OooO0o.OooO00o.OooO0O0())
                .OooOo0O(AndroidSchedulers.mainThread());
    }
}
