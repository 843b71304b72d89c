/*
 * Fills a profile screen from a UserInfo and wires one click listener across it. The constructor
 * maps 37 view slots, passes them to MeBinding, keeps seven more views in private fields, clears
 * binding tags and calls invalidateAll. setUserInfo raises dirty bit 0x1, setClickListener raises
 * 0x2 and invalidateAll sets 0x4. executeBindings reads the flags under the lock and applies user
 * data when 0x1 or 0x4 is set, and the listener when 0x2 or 0x4 is set. All user values are read
 * inside the binding pass, so later changes to the same UserInfo object show only after
 * setUserInfo or invalidateAll runs again.
 */
package com.minevo.doudou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.minevo.doudou.R;

public class MeBindingImpl extends MeBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps views that have an id but no binding expression to array slots 30 to 34, above the
     * bound slots, and the constructor reads them at those indexes.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.ll_level, 30);
        viewsWithIds.put(R.id.tv_gender, 31);
        viewsWithIds.put(R.id.ll_wallet, 32);
        viewsWithIds.put(R.id.ll_setting_first, 33);
        viewsWithIds.put(R.id.ll_setting_family, 34);
    }

    /**
     * Dirty bits: 0x1 user info, 0x2 listener, 0x4 everything. The initial -1 marks the binding as
     * pending until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    /**
     * These seven views are bound here but have no public field in MeBinding, so they are
     * reachable only through this class.
     */
    private final android.widget.FrameLayout levelContainer;
    private final android.widget.TextView friendCountText;
    private final android.widget.TextView followCountText;
    private final android.widget.TextView fansCountText;
    private final android.widget.ImageView prettyNumberIcon;
    private final android.widget.TextView walletEntry;
    private final android.widget.TextView helpEntry;

    public MeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 37 slots: 35 and 36 are the wallet and help entries, which carry the click listener.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, includes, viewsWithIds));
    }

    private MeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
        // Each index picks the view for the matching MeBinding parameter. For example, slot 2 is
        // the avatar CircleImageView and slot 1 the edit panel RelativeLayout, so reordering the
        // arguments changes which view each field points at.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindingObjects[4]
                , (android.widget.ImageView) bindingObjects[3]
                , (android.widget.ImageView) bindingObjects[9]
                , (android.widget.ImageView) bindingObjects[8]
                , (com.minevo.doudou.common.widget.CircleImageView) bindingObjects[2]
                , (android.widget.LinearLayout) bindingObjects[10]
                , (android.widget.LinearLayout) bindingObjects[30]
                , (android.widget.LinearLayout) bindingObjects[34]
                , (android.widget.LinearLayout) bindingObjects[33]
                , (android.widget.LinearLayout) bindingObjects[12]
                , (android.widget.LinearLayout) bindingObjects[14]
                , (android.widget.LinearLayout) bindingObjects[32]
                , (android.widget.TextView) bindingObjects[21]
                , (com.minevo.xchat_android_library.widget.DrawableCenterTextView) bindingObjects[17]
                , (android.widget.TextView) bindingObjects[19]
                , (android.widget.TextView) bindingObjects[27]
                , (android.widget.TextView) bindingObjects[20]
                , (android.widget.TextView) bindingObjects[24]
                , (android.widget.TextView) bindingObjects[25]
                , (android.widget.TextView) bindingObjects[23]
                , (android.widget.TextView) bindingObjects[28]
                , (android.widget.TextView) bindingObjects[26]
                , (android.widget.TextView) bindingObjects[18]
                , (android.widget.TextView) bindingObjects[29]
                , (android.widget.TextView) bindingObjects[22]
                , (com.minevo.xchat_android_library.widget.DrawableCenterTextView) bindingObjects[16]
                , (android.widget.RelativeLayout) bindingObjects[1]
                , (android.widget.TextView) bindingObjects[31]
                , (android.widget.TextView) bindingObjects[6]
                , (android.widget.TextView) bindingObjects[5]
        );
        this.reViewImage.setTag(null);
        this.headWearImage.setTag(null);
        this.charmImage.setTag(null);
        this.experImage.setTag(null);
        this.avatarImage.setTag(null);
        this.followLayout.setTag(null);
        this.settingLayout.setTag(null);
        this.levelLayout.setTag(null);
        // Slot 0 is the layout root, which mapBindings always places first.
        this.levelContainer = (android.widget.FrameLayout) bindingObjects[0];
        this.levelContainer.setTag(null);
        this.friendCountText = (android.widget.TextView) bindingObjects[11];
        this.friendCountText.setTag(null);
        this.followCountText = (android.widget.TextView) bindingObjects[13];
        this.followCountText.setTag(null);
        this.fansCountText = (android.widget.TextView) bindingObjects[15];
        this.fansCountText.setTag(null);
        this.prettyNumberIcon = (android.widget.ImageView) bindingObjects[7];
        this.prettyNumberIcon.setTag(null);
        this.walletEntry = (android.widget.TextView) bindingObjects[35];
        this.walletEntry.setTag(null);
        this.helpEntry = (android.widget.TextView) bindingObjects[36];
        this.helpEntry.setTag(null);
        this.nickText.setTag(null);
        this.signText.setTag(null);
        this.ageText.setTag(null);
        this.idText.setTag(null);
        this.followText.setTag(null);
        this.fansText.setTag(null);
        this.friendText.setTag(null);
        this.walletText.setTag(null);
        this.settingText.setTag(null);
        this.levelText.setTag(null);
        this.genderText.setTag(null);
        this.charmText.setTag(null);
        this.experText.setTag(null);
        this.vipNameText.setTag(null);
        this.editPanel.setTag(null);
        this.prettyNumberText.setTag(null);
        this.nickNameText.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass fills every view even before any setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which still selects both binding groups because 0x4 is
                // in masks 0x5 and 0x6.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the derived bits that executeBindings
            // adds only to its local copy, which never reach this field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are tracked, since localFieldCount is 0, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 15 routes to the user info and id 3 to the listener. Any other id returns false, and
        // a value of the wrong type fails the cast with a ClassCastException.
        if (15 == variableId) {
            setUserInfo((com.minevo.xchat_android_core.user.bean.UserInfo) variable);
        }
        else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(com.minevo.xchat_android_core.user.bean.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 15 first, then schedules the rebind that will apply the new user.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field, so the branch bits ORed in below stay in this pass and
        // are never written back.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs later in
            // this method sets its bit again and triggers another pass, so no update is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.minevo.xchat_android_core.user.bean.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoAvatar = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo userInfoUserHeadwear = null;
        java.lang.String userInfoErbanNoText = null;
        int userInfoDefUser = 0;
        int userInfoIsReViewViewVISIBLEViewGONE = 0;
        boolean userInfoIsReView = false;
        long userInfoErbanNo = 0;

        java.lang.String userInfoUserLevelVoExperUrl = null;
        java.lang.String userInfoUserLevelVoCharmUrl = null;
        android.graphics.drawable.Drawable prettyNumberDrawable = null;
        long userInfoFollowNum = 0;

        java.lang.String userInfoNick = null;
        long userInfoFansNum = 0;

        boolean userInfoIsHasPrettyErbanNo = false;
        java.lang.String userInfoNewAvatar = null;
        java.lang.String userInfoFriendNumText = null;
        boolean userInfoDefUserEquals2 = false;
        com.minevo.xchat_android_core.level.UserLevelVo userInfoUserLevelVo = null;

        java.lang.String userInfoFollowNumText = null;
        java.lang.String userInfoFansNumText = null;
        long userInfoFriendNum = 0;
        java.lang.String avatarUrl = null;

        // Mask 0x5 means a new user (0x1) or a full invalidation (0x4), and only then are user
        // values read and the user views written.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null user every local keeps its default. The counts and number text then
                // become "0", the nickname null, both flag-driven views GONE, and the drawable and
                // level icon URLs null.
                if (userInfo != null) {
                    // read userInfo.isReView
                    userInfoIsReView = userInfo.isReView();
                    // read userInfo.defUser
                    userInfoDefUser = userInfo.getDefUser();
                    // read userInfo.followNum
                    userInfoFollowNum = userInfo.getFollowNum();
                    // read userInfo.userHeadwear
                    userInfoUserHeadwear = userInfo.getUserHeadwear();
                    // read userInfo.fansNum
                    userInfoFansNum = userInfo.getFansNum();
                    // read userInfo.friendNum
                    userInfoFriendNum = userInfo.getFriendNum();
                    // read userInfo.nick
                    userInfoNick = userInfo.getNick();
                    // read userInfo.erbanNo
                    userInfoErbanNo = userInfo.getErbanNo();
                    // read userInfo.isHasPrettyErbanNo
                    userInfoIsHasPrettyErbanNo = userInfo.isHasPrettyErbanNo();
                    // read userInfo.UserLevelVo
                    userInfoUserLevelVo = userInfo.getUserLevelVo();
                }


                // Records which branch of isReView applies. For example, with isReView true and
                // flags 0x1, the local becomes 0x1 | 0x10 | 0x400 = 0x411, so the 0x10 block below
                // reads newAvatar and the 0x8 block is skipped.
                if((dirtyFlags & 0x5L) != 0) {
                    if(userInfoIsReView) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // Records the isHasPrettyErbanNo branch as 0x100 or 0x80. Neither bit is tested
                // later in this method.
                if((dirtyFlags & 0x5L) != 0) {
                    if(userInfoIsHasPrettyErbanNo) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read userInfo.isReView ? android.view.View.VISIBLE : android.view.View.GONE
                userInfoIsReViewViewVISIBLEViewGONE = ((userInfoIsReView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read userInfo.defUser == 2
                userInfoDefUserEquals2 = userInfoDefUser == 2;
                // read String.valueOf(userInfo.followNum)
                userInfoFollowNumText = java.lang.String.valueOf(userInfoFollowNum);
                // read String.valueOf(userInfo.fansNum)
                userInfoFansNumText = java.lang.String.valueOf(userInfoFansNum);
                // read String.valueOf(userInfo.friendNum)
                userInfoFriendNumText = java.lang.String.valueOf(userInfoFriendNum);
                // read String.valueOf(userInfo.erbanNo)
                userInfoErbanNoText = java.lang.String.valueOf(userInfoErbanNo);
                // read userInfo.isHasPrettyErbanNo ? AppCompatResources.getDrawable(prettyNumberText.getContext(), R.drawable.ic_beautiful_number) : null
                prettyNumberDrawable = ((userInfoIsHasPrettyErbanNo) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.prettyNumberText.getContext(), R.drawable.ic_beautiful_number)) : (null));
                // defUser equal to 2 sets 0x40 and any other value 0x20. Neither bit is tested
                // later, and the comparison itself drives prettyNumberIcon's visibility.
                if((dirtyFlags & 0x5L) != 0) {
                    if(userInfoDefUserEquals2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The level object can be null even when the user is not, and then both level icon
                // URLs stay null.
                if (userInfoUserLevelVo != null) {
                    // read userInfo.UserLevelVo.experUrl
                    userInfoUserLevelVoExperUrl = userInfoUserLevelVo.getExperUrl();
                    // read userInfo.UserLevelVo.charmUrl
                    userInfoUserLevelVoCharmUrl = userInfoUserLevelVo.getCharmUrl();
                }
        }
        // Bit 0x8 is set only when isReView is false, so avatar is fetched only in the case where
        // it is used.
        if ((dirtyFlags & 0x8L) != 0) {
                // read userInfo.avatar
                if (userInfo != null) {
                    userInfoAvatar = userInfo.getAvatar();
                }
        }
        // Bit 0x10 is set only when isReView is true, so newAvatar is fetched only when it will be
        // shown.
        if ((dirtyFlags & 0x10L) != 0) {
                // read userInfo.newAvatar
                if (userInfo != null) {
                    userInfoNewAvatar = userInfo.getNewAvatar();
                }
        }
        // Picks one of the two URLs fetched above, and the unpicked one stays null. For example,
        // with isReView false the avatar URL is used and reViewImage is GONE.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isReView ? newAvatar : avatar
                avatarUrl = ((userInfoIsReView) ? (userInfoNewAvatar) : (userInfoAvatar));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.reViewImage.setVisibility(userInfoIsReViewViewVISIBLEViewGONE);
            // The head wear object and level URLs go to project adapters in ViewAdapter, and may
            // be null here.
            com.minevo.doudou.bindadapter.ViewAdapter.headWearUrl(this.headWearImage, userInfoUserHeadwear);
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.charmImage, userInfoUserLevelVoCharmUrl);
            com.minevo.doudou.bindadapter.ViewAdapter.setNomalUrl(this.experImage, userInfoUserLevelVoExperUrl);
            com.minevo.doudou.bindadapter.ViewAdapter.setAvatarUrl(this.avatarImage, avatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendCountText, userInfoFriendNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followCountText, userInfoFollowNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansCountText, userInfoFansNumText);
            // Shown only when defUser is exactly 2. Every other value, including the 0 default for
            // a null user, hides it.
            this.prettyNumberIcon.setVisibility(((userInfoDefUserEquals2)?android.view.View.VISIBLE:android.view.View.GONE));
            // The right-hand drawable is loaded from resources on each pass where
            // isHasPrettyErbanNo is true, and is null otherwise, which clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.prettyNumberText, prettyNumberDrawable);
            // The number is shown as its decimal string, so a null user or an unset number shows
            // "0" rather than blank.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prettyNumberText, userInfoErbanNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, userInfoNick);
        }
        // Mask 0x6 means a new listener (0x2) or a full invalidation (0x4), and the same listener,
        // even null, goes to all twenty views below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.followLayout.setOnClickListener(clickListener);
            this.settingLayout.setOnClickListener(clickListener);
            this.levelLayout.setOnClickListener(clickListener);
            this.nickText.setOnClickListener(clickListener);
            this.signText.setOnClickListener(clickListener);
            this.ageText.setOnClickListener(clickListener);
            this.idText.setOnClickListener(clickListener);
            this.followText.setOnClickListener(clickListener);
            this.fansText.setOnClickListener(clickListener);
            this.friendText.setOnClickListener(clickListener);
            this.walletText.setOnClickListener(clickListener);
            this.settingText.setOnClickListener(clickListener);
            this.levelText.setOnClickListener(clickListener);
            this.genderText.setOnClickListener(clickListener);
            this.charmText.setOnClickListener(clickListener);
            this.experText.setOnClickListener(clickListener);
            this.vipNameText.setOnClickListener(clickListener);
            this.editPanel.setOnClickListener(clickListener);
            this.walletEntry.setOnClickListener(clickListener);
            this.helpEntry.setOnClickListener(clickListener);
        }
    }
}
