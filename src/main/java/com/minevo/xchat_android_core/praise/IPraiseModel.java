/*
 * Declares the like operations (remove a like, page a user's fans, check whether one user likes
 * another, like or unlike), each returning a Single.
 */
package com.minevo.xchat_android_core.praise;

import com.minevo.xchat_android_core.base.IModel;

import io.reactivex.rxjava3.core.Single;

public interface IPraiseModel extends IModel {
    Single<String> deleteLike(long likedUid);

    Single<String> getAllFans(long uid, int pageSize, int pageNo);

    Single<Boolean> isPraised(long uid, long isLikeUid);

    Single<String> praise(long likedUid, boolean isPraise);
}
