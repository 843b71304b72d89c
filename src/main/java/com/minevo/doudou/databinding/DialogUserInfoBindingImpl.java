/*
 * Fills the user-info dialog from a UserInfo and a shared click listener. Setting either variable
 * stores it, ORs a dirty bit (0x1 for the user, 0x2 for the listener) and requests a rebind.
 * invalidateAll sets bit 0x4, which executeBindings treats as both having changed, because its
 * masks are 5 = 1|4 and 6 = 2|4. executeBindings snapshots and clears the flags under the lock,
 * derives display strings and visibilities from the user, then pushes them to the views through
 * ViewAdapter and TextViewBindingAdapter.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.minevo.doudou.R;
import com.minevo.doudou.bindadapter.ViewAdapter;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.level.UserLevelVo;
import com.minevo.xchat_android_core.user.bean.UserInfo;

public class DialogUserInfoBindingImpl extends DialogUserInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit set means the first executeBindings passes both the 5 and 6 masks even before any
     * setter has been called.
     */
    private long mDirtyFlags = -1L;


    public DialogUserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 24 slots; the id table in the static block places its views at slots 15 to
        // 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String charmUrl = null;
        String experUrl = null;
        String nick = null;
        HeadWearInfo headWearInfo = null;
        int specialUserVisible = 0;
        int defUser = 0;
        long erbanNo = 0;
        String strErbanNo = null;
        int erbanNoViewVisible = 0;
        long fansNum = 0;
        String strFansNum = null;
        String avatar = null;

        UserInfo userInfo;
        UserLevelVo belVo;
        boolean hasPrettyErbanNo;
        boolean isSpecialUser;

        final View.OnClickListener clickListener;
        synchronized (DialogUserInfoBindingImpl.this) {
            // Copying and zeroing under the lock means a setter called during this pass sets fresh
            // bits for the next rebind instead of having them wiped at the end.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }


        // Both variables are read once into locals so every branch below works with the same
        // values.
        userInfo = mUserInfo;
        clickListener = mClickListener;
        // Runs when the user changed (bit 1) or everything was invalidated (bit 4). With a null
        // user the defaults stay: erbanNo and fansNum are 0 so both strings become "0",
        // hasPrettyErbanNo is false so starIcon is GONE, defUser 0 hides coverIcon, and every
        // image URL stays null.
        if ((dirtyFlags & 5L) != 0) {
            if (userInfo != null) {
                // read userInfo.defUser
                defUser = userInfo.getDefUser();
                // read userInfo.erbanNo
                erbanNo = userInfo.getErbanNo();
                // read userInfo.userHeadwear
                headWearInfo = userInfo.getUserHeadwear();
                // read userInfo.userLevelVo
                belVo = userInfo.getUserLevelVo();
                // read userInfo.hasPrettyErbanNo
                hasPrettyErbanNo = userInfo.isHasPrettyErbanNo();
                // read userInfo.avatar
                avatar = userInfo.getAvatar();
                // read userInfo.fansNum
                fansNum = userInfo.getFansNum();
                // read userInfo.nick
                nick = userInfo.getNick();
            } else {
                // These two locals are declared without initial values and are read below, so the
                // null-user path must assign them here.
                belVo = null;
                hasPrettyErbanNo = false;
            }
            // Bits 16/8 and 64/32 record which side of each condition was taken; nothing later in
            // this method tests them, as only the 5 and 6 masks are checked.
            if ((dirtyFlags & 5L) != 0) {
                if (hasPrettyErbanNo) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // Only defUser 2 counts as a special user, for example defUser 1 leaves coverIcon GONE
            // while 2 makes it VISIBLE.
            if (defUser == 2) {
                isSpecialUser = true;
            } else {
                isSpecialUser = false;
            }
            // read String.valueOf(erbanNo)
            strErbanNo = String.valueOf(erbanNo);
            // read hasPrettyErbanNo ? View.VISIBLE : View.GONE
            erbanNoViewVisible = (hasPrettyErbanNo) ? View.VISIBLE : View.GONE;

            // read String.valueOf(fansNum)
            strFansNum = String.valueOf(fansNum);

            if ((dirtyFlags & 5L) != 0) {
                if (isSpecialUser) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // Without a level object charmUrl and experUrl stay null, and both level images
            // receive null URLs.
            if (belVo != null) {
                // read belVo.experUrl
                experUrl = belVo.getExperUrl();
                // read belVo.charmUrl
                charmUrl = belVo.getCharmUrl();
            }
            // read isSpecialUser ? View.VISIBLE : View.GONE
            specialUserVisible = (isSpecialUser) ? View.VISIBLE : View.GONE;
        }
        // Runs when the listener changed (bit 2) or on invalidateAll (bit 4). One listener serves
        // all five views, so it receives clicks from each of them and must tell them apart by the
        // view passed in.
        if ((dirtyFlags & 6L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.closeIcon.setOnClickListener(clickListener);
            this.backButton.setOnClickListener(clickListener);
            this.followingText.setOnClickListener(clickListener);
            this.nameText.setOnClickListener(clickListener);
        }
        // The pairings follow the code, not the view names: the fans count goes to ageText, nick
        // to idText, the erban number to fansText and the headwear to genderIcon.
        if ((dirtyFlags & 5L) != 0) {
            ViewAdapter.setAvatarUrl(this.avatarImage, avatar);
            TextViewBindingAdapter.setText(this.ageText, strFansNum);
            ViewAdapter.headWearUrl(this.genderIcon, headWearInfo);
            this.starIcon.setVisibility(erbanNoViewVisible);
            ViewAdapter.setNomalUrl(this.vipIcon, charmUrl);
            ViewAdapter.setNomalUrl(this.experImage, experUrl);
            this.coverIcon.setVisibility(specialUserVisible);
            TextViewBindingAdapter.setText(this.idText, nick);
            TextViewBindingAdapter.setText(this.fansText, strErbanNo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 15 and 3 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (15 == variableId) {
            // A value of the wrong type throws ClassCastException here.
            setUserInfo((UserInfo) variable);
        } else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(UserInfo UserInfo) {
        mUserInfo = UserInfo;
        // The setter ORs its bit rather than assigning, so bits already pending from the other
        // setter or from invalidateAll survive until the next executeBindings.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding are notified first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 4 alone passes both the 5 and 6 masks, so
            // everything is rebound anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    static {
        // The values 15 to 23 are slot indexes in the bindings array handed to the private
        // constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bg, 15);
        sViewsWithIds.put(R.id.ll_level, 16);
        sViewsWithIds.put(R.id.tv_gender, 17);
        sViewsWithIds.put(R.id.id_layout, 18);
        sViewsWithIds.put(R.id.fl_item, 19);
        sViewsWithIds.put(R.id.flexbox, 20);
        sViewsWithIds.put(R.id.line_2, 21);
        sViewsWithIds.put(R.id.lly_attention, 22);
        sViewsWithIds.put(R.id.tv_select_him, 23);
    }

    private DialogUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (com.minevo.doudou.common.widget.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[19]
            , (com.google.android.flexbox.FlexboxLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (com.coorchice.library.SuperTextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            );
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.closeIcon.setTag(null);
        this.backButton.setTag(null);
        this.ageText.setTag(null);
        this.headerLayout.setTag(null);
        this.genderIcon.setTag(null);
        this.starIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.experImage.setTag(null);
        this.coverIcon.setTag(null);
        this.idText.setTag(null);
        this.fansText.setTag(null);
        this.followingText.setTag(null);
        this.nameText.setTag(null);
        // Invalidating here forces the first bind to push the defaults (texts of "0" and hidden
        // icons) before any variable is set.
        setRootTag(root);
        invalidateAll();
    }

}
