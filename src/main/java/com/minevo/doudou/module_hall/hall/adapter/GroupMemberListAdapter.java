/*
 * Binds each member row: the hall name tag, the cleaned and shortened nickname, the avatar, a role
 * badge, the ID, a gender icon and the experience and charm level images. The mode field, changed
 * through setMode, picks the trailing control (remove button, arrow, check mark or none) and
 * decides which child views report clicks. In mode 1, the member's role type is compared with
 * HallManager's current role to decide who gets a remove button.
 */
package com.minevo.doudou.module_hall.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.R;
import com.minevo.doudou.utils.InvisibleCharUtils;
import com.minevo.xchat_android_core.level.UserLevelVo;
import com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo;

public class GroupMemberListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    // 显示移除按钮 = 1，显示箭头 = 2, 显示选择按钮 = 3, 隐藏所有按钮 = 4 或其他
    private int mode = 0;
    private Context context;

    public GroupMemberListAdapter(Context context) {
        super(R.layout.item_member);
        this.context = context;
    }

    private void setArrowVisible(BaseViewHolder helper, boolean visible) {
        helper.setVisible(R.id.iv_arrow, visible);
    }

    private void setCheckView(BaseViewHolder helper, boolean visible, boolean selected) {
        helper.setVisible(R.id.iv_check, visible);
        if (visible) {
            helper.addOnClickListener(R.id.iv_check);
            helper.setImageResource(R.id.iv_check, selected
                    ? R.drawable.ic_hall_member_checked : R.drawable.ic_hall_member_unchecked);
        }
    }

    private void setRemoveView(BaseViewHolder helper, boolean visible) {
        helper.setVisible(R.id.iv_remove, visible);
        if (visible) {
            helper.addOnClickListener(R.id.iv_remove);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {

        // setGone is given true when the hall name is non-empty, so rows without a hall hide the
        // tag.
        helper.setGone(R.id.tv_in_hall_name,!TextUtils.isEmpty(item.getHallName()))
                .setText(R.id.tv_in_hall_name,item.getHallName());

        // Characters that match the invisible pattern become '?', and a null nick becomes an empty
        // string.
        String nick = item.getNick() != null ? item.getNick().replaceAll(InvisibleCharUtils.getInvisiblePattern(), "?") : "";
        // Names longer than eight characters keep their first eight plus "...", e.g. a
        // ten-character name shows eight characters and then the ellipsis; names of eight or fewer
        // are left whole.
        nick = !TextUtils.isEmpty(nick) && nick.length() > 8 ? nick.substring(0, 8) + "..." : nick;
        helper.setText(R.id.user_name, nick);

        ImageView ivAvatar = (ImageView)helper.getView(R.id.iv_avatar);
        ImageLoader.loadImage(mContext, item.getAvatar(), ivAvatar, true);

        // Role types 1, 2, 4 and 5 each get their own badge drawable; any other value hides the
        // badge.
        if (item.getRoleType() == 1){
            helper.setVisible(R.id.iv_type,true);
            helper.setImageResource(R.id.iv_type,R.drawable.bg_hall_owner);
        }else if (item.getRoleType() == 2){
            helper.setVisible(R.id.iv_type,true);
            helper.setImageResource(R.id.iv_type,R.drawable.bg_hall_manager);
        }else if (item.getRoleType() == 4 ){
            helper.setVisible(R.id.iv_type,true);
            helper.setImageResource(R.id.iv_type,R.drawable.bg_clan_owner);
        }else if (item.getRoleType() == 5){
            helper.setVisible(R.id.iv_type,true);
            helper.setImageResource(R.id.iv_type,R.drawable.bg_clan_and_hall_owner);
        }else{
            helper.setVisible(R.id.iv_type,false);
        }

        helper.setText(R.id.erban_no,context.getString(R.string.label_id_format, item.getErbanNo()));

        // Gender 1 selects the man icon and gender 2 the woman icon; any other value hides the
        // icon.
        if (item.getGender() == 1) {
            helper.setVisible(R.id.sex,true);
            helper.setImageResource(R.id.sex,R.drawable.icon_man);
        } else if (item.getGender() == 2) {
            helper.setVisible(R.id.sex,true);
            helper.setImageResource(R.id.sex,R.drawable.icon_women);
        }else {
            helper.setVisible(R.id.sex,false);
        }

        // Hidden first, and shown again below only when an experience URL exists.
        helper.setVisible(R.id.iv_user_level,false);

        UserLevelVo userLevelVo = item.getUserLevelVo();
        // The charm image is considered only when the experience image exists; without an
        // experience URL, both images are hidden.
        if(userLevelVo != null && !TextUtils.isEmpty(userLevelVo.getExperUrl())){
            helper.setVisible(R.id.iv_user_level,true);
            ImageView ivUserLevel = (ImageView)helper.getView(R.id.iv_user_level);
            ImageLoader.loadUrl(context,userLevelVo.getExperUrl(),ivUserLevel);

            if (!TextUtils.isEmpty(userLevelVo.getCharmUrl())) {
                helper.setVisible(R.id.iv_user_charm_level,true);
                ImageView ivUserLevelCharm = (ImageView)helper.getView(R.id.iv_user_charm_level);
                ImageLoader.loadUrl(context,userLevelVo.getCharmUrl(),ivUserLevelCharm);
            }else {
                helper.setVisible(R.id.iv_user_charm_level,false);
            }
        }else {
            helper.setVisible(R.id.iv_user_level,false);
            helper.setVisible(R.id.iv_user_charm_level,false);
        }

        // These two lines run in every mode, so the remove button is visible only in mode 1 while
        // its click is always registered; mode 1 then narrows visibility member by member.
        helper.setVisible(R.id.iv_remove,mode == 1);
        helper.addOnClickListener(R.id.iv_remove);

        if (mode == 1) { // 可点击，显示移除按钮
            // A remove button appears only when the member's role type number is greater than the
            // current user's, e.g. with a current role of 2 it shows for role 4 but not for role
            // 1.
            setRemoveView(helper, item.getRoleType() > HallManager.getInstance().getRoleType());
            helper.addOnClickListener(R.id.container);

        } else if (mode == 2) { // 显示箭头
            setArrowVisible(helper, true);

        } else if (mode == 3) { // 显示选择按钮
            // Every member except role type 1 gets a check mark, which starts selected for role
            // type 2.
            setCheckView(helper, item.getRoleType() != 1, item.getRoleType() == 2);

        }else if (mode == 4){ // 仅仅显示用户信息
            helper.addOnClickListener(R.id.container);
            setRemoveView(helper, false);
            setArrowVisible(helper, false);
            setCheckView(helper, false, false);
        } else { // 默认模式，隐藏移除按钮
            helper.addOnClickListener(R.id.container);
            setRemoveView(helper, false);
            setArrowVisible(helper, false);
            setCheckView(helper, false, false);
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * @param mode 显示移除按钮 = 1，显示箭头 = 2, 显示选择按钮 = 3, 隐藏所有按钮 = 4 或其他
     */
    public void setMode(int mode) {
        // convert reads this on each bind, so rows that are already bound keep their controls
        // until they are bound again.
        this.mode = mode;
    }
}
