/*
 * Declares the hall and clan operations that HallModel implements; each returns an RxJava Single
 * that emits one value or an error. Action methods emit a status string, and query methods emit
 * parsed data. Unlike IHallNameModel, this interface does not extend IModel.
 */
package com.minevo.xchat_android_core.module_hall.hall;

import com.minevo.xchat_android_core.module_hall.hall.bean.ApplyResult;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.OptionInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IHallModel {

    /**
     * HallModel passes page and pageSize to the server unchanged.
     */
    Single<ListMemberInfo> getHallAllMembers(long hallId, int page, int pageSize);

    Single<String> removeFromHall(long targetUid);

    Single<String> inviteMember(long targetUid);

    Single<OwnerHallInfo> getOwnerHallInfo(long targetUid);

    Single<HallInfo> getHallInfo(long uid, long hallId);

    Single<String> quit(long uid);

    Single<String> applyJoinHall(long hallId);

    Single<ListMemberInfo> queryHallMembers(long hallId, String queryStr, int page, int pageSize);

    /**
     * HallModel uses applyId as the request URL, not as a numeric id.
     */
    Single<ApplyResult> dealApply(String applyId, int type);

    Single<String> setManager(long targetUid, long hallId);

    Single<String> removeManager(long targetUid, long hallId);

    Single<List<AuthInfo>> getHallAuths(long uid, int roleType);

    Single<List<AuthInfo>> getHallManagerAuths(long managerUid);

    /**
     * authStr is forwarded as is; neither this contract nor HallModel defines or checks its
     * format.
     */
    Single<String> setHallManagerAuths(long managerUid,long hallId, String authStr);

    Single<ListMemberInfo> getHallManager(long hallId);

    Single<List<OptionInfo>> getHallMenusByUid(long uid);

    /**
     * Clan member listing is keyed by uid, not by a clan id.
     */
    Single<ListMemberInfo> getClanAllMembers(long uid, int page, int pageSize);

    Single<ListMemberInfo> queryClanMembers(long uid, String queryStr, int page, int pageSize);

    Single<List<HallInfo>> getClanHallList(long clanId);

    Single<ClanAndHallInfo> getUserHallAndClan(long uid);

    Single<List<ClanInfo>> getClanRankList();
}
