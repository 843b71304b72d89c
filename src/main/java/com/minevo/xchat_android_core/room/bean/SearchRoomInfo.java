/*
 * Extends RoomInfo with user fields for a search result and an optional banner list, and reports
 * an item type so a multi-type list can tell banner rows from normal rows. Lombok's @Data
 * generates the accessors, equals, hashCode and toString for the private fields.
 */
package com.minevo.xchat_android_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.minevo.xchat_android_core.home.bean.BannerInfo;
import com.minevo.xchat_android_core.level.UserLevelVo;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SearchRoomInfo extends RoomInfo implements Serializable, MultiItemEntity {
    public final static int BANNER = 1;
    public final static int NORMAL = 2;
    private int gender;
    private int defUser;
    private long erbanNo;
    public String badge;
    public boolean hasPrettyErbanNo;
    public UserLevelVo userLevelVo;
    private ArrayList<BannerInfo> bannerInfos;
    public boolean newUser;
    private String userDesc;
    private List<String> userTagList;
    private long birth;

    @Override
    public int getItemType() {
        // The row type depends only on bannerInfos: if ListUtils reports it empty the item is
        // NORMAL (2), otherwise BANNER (1).
        return ListUtils.isEmpty(bannerInfos) ? NORMAL : BANNER;
    }

}
