/*
 * Describes one entry in a home room list, extending RoomInfo with owner details and, for banner
 * rows, banner data. Lombok generates the accessors, and equals and hashCode ignore the inherited
 * RoomInfo fields because callSuper is false. getItemType lets a multi-type list adapter pick a
 * layout for each entry.
 */
package com.minevo.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.minevo.xchat_android_core.level.UserLevelVo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_library.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class HomeRoom extends RoomInfo implements Serializable, MultiItemEntity {
    /**
     * banner布局
     */
    public static final int BANNER = 1;
    /**
     * 普通布局
     */
    public static final int NORMAL = 2;

    private int gender;
    private int defUser;
    private long erbanNo;
    public String badge;
    private boolean hot;
    private String recommendTag;
    public boolean hasPrettyErbanNo;
    public UserLevelVo userLevelVo;
    public boolean newUser;
    /**
     * banner布局
     */
    private ArrayList<BannerInfo> bannerInfos;
    /**
     * 吸顶布局
     */
    private List<HomeRoom> topBannerList;
    /**
     * 是否需要吸顶
     */
    private boolean isFlowTop;
    /**
     * 具体banner的id
     */
    private int bannerId;
    /**
     * banner的name
     */
    private String bannerName;
    /**
     * banner的图片
     */
    private String bannerPic;
    /**
     * 调转类型
     */
    private int skipType;
    /**
     * 调转地址的显示类型
     */
    private int displayType;
    /**
     * 调转地址
     */
    private String skipUri;
    /**
     * banner的seq_no
     */
    private int seqNo;
    /**
     * banner的类型
     */
    private int bannerType;
    /**
     * 是否头部
     */
    private boolean isTop;

    @Override
    public int getItemType() {
        // An entry holding banners, e.g. three BannerInfo items, reports BANNER (1); one for which
        // ListUtils.isEmpty reports bannerInfos empty reports NORMAL (2).
        return ListUtils.isEmpty(bannerInfos) ? NORMAL : BANNER;
    }
}
