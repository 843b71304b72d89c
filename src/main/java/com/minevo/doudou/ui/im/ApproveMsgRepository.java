package com.minevo.doudou.ui.im;

import io.reactivex.rxjava3.functions.Function;

import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.msg.sys.ApproveMsgInfo;
import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgModel;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.Map;

public class ApproveMsgRepository {
    private ErbanSysMsgModel.Api api;

    public ApproveMsgRepository() {
        api = RxNet.create(ErbanSysMsgModel.Api.class);
    }

    public Single<ApproveMsgInfo> requestApproveMsg(String action, int clickType,
                                                            Map<String, String> params) {
        String uid = String.valueOf(UserUtils.getUserUid());
        return api.requestUrl(action, clickType, uid, params)
                .flatMap(new Function<ServiceResult<ApproveMsgInfo>, SingleSource<ApproveMsgInfo>>() {
                    @Override
                    public SingleSource<ApproveMsgInfo> apply(ServiceResult<ApproveMsgInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
