/*
 * Binds a decoration detail layout to three variables: a locked flag, a selected flag and a click
 * listener. Each of those setters stores its value, sets its bit in mDirtyFlags under the object's
 * lock and requests a rebind. executeBindings later takes and clears the bits and updates only the
 * views whose bits are set. Locked drives the visibility of detailLayout, selected drives three
 * text views, and the listener goes on five views. The selected index and the presenter are stored
 * but never reach any view.
 */
package com.minevo.doudou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.minevo.doudou.R;
import com.minevo.doudou.decoration.DecorationItemViewModel;

public class CarDetailBindingImpl extends com.minevo.doudou.databinding.ActivityDecorationStoreBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * The slot count of 25 is the highest slot used, 24, plus one; viewsWithIds supplies slots 7
     * through 24 to mapBindings.
     */
    public CarDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }

    private CarDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the parent in the order its constructor expects; each cast
        // must match the view type in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (com.minevo.doudou.common.widget.CircleImageView) bindings[8]
                , (ImageView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[22]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[16]
                , (SVGAImageView) bindings[18]
                , (TextView) bindings[5]
                , (TextView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[20]
                , (com.minevo.doudou.ui.widget.DMTextView) bindings[21]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (com.minevo.doudou.ui.widget.DMTextView) bindings[12]
                , (com.minevo.doudou.ui.widget.DMTextView) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[17]
                , (com.tencent.qgame.animplayer.AnimView) bindings[19]
                , (com.minevo.doudou.ui.widget.magicindicator.MagicIndicator) bindings[10]
                , (androidx.viewpager.widget.ViewPager) bindings[11]
        );
        // Tags are cleared only after mapBindings has run. Slot 0 is the root and slot 3 is
        // detailLayout, and neither slot is in viewsWithIds.
        this.badgeIcon.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailLayout = (RelativeLayout) bindings[3];
        this.detailLayout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.extraText.setTag(null);
        this.tipText.setTag(null);

        // invalidateAll comes last so the first executeBindings sees every view already assigned;
        // it also replaces the all-ones starting value of mDirtyFlags with 0x20.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigns rather than ORs: 0x20 falls inside masks 0x22, 0x24 and 0x28, so the
                    // next pass refreshes all three groups of views.
                    mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter that sets a bit, or invalidateAll, until executeBindings
            // zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id; an id not listed returns false so the caller can tell this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        if (11 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else if (14 == variableId) {
            setLocked((Boolean) variable);
        }
        else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (17 == variableId) {
            setPresenter((DecorationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads mDecorationItem.
     */
    public void setPresenter(@Nullable DecorationItemViewModel Presenter) {
        this.mDecorationItem = Presenter;
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        // Bit 0x8 marks selected; notifyPropertyChanged uses the same id, 9, that setVariable
        // routes to this setter.
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x4 marks the listener; the id 3 matches the one setVariable routes here.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSelectedIndex(@Nullable java.lang.Integer SelectedIndex) {
        // Stores only: no dirty bit, no rebind, and executeBindings never reads mSelectedIndex.
        this.mSelectedIndex = SelectedIndex;
    }
    @Override
    public void setLocked(@Nullable Boolean locked) {
        // Bit 0x2 marks locked; the id 14 matches the one setVariable routes here.
        this.mLocked = locked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside a bound object never triggers a
        // rebind; only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step, so a setter that runs during this
        // pass sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the bits are taken, so a pass never uses values older than
        // the bits it handles.
        java.lang.Boolean locked = mLocked;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean selected = mSelected;
        int selectedViewVISIBLEViewINVISIBLE = 0;
        int lockedViewGONEViewVISIBLE = 0;
        int selectedViewVISIBLEViewGONE = 0;

        // Mask 0x22 means locked changed or a full refresh. safeUnbox turns a null locked into
        // false, so detailLayout becomes VISIBLE.
        if ((dirtyFlags & 0x22L) != 0) {
                // read (locked) ? View.GONE : View.VISIBLE
                lockedViewGONEViewVISIBLE = (androidx.databinding.ViewDataBinding.safeUnbox(locked)) ? android.view.View.GONE : android.view.View.VISIBLE;
            if ((dirtyFlags & 0x22L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(locked)) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // Mask 0x28 means selected changed or a full refresh. Example: selected false gives GONE
        // for nameText and extraText but INVISIBLE for statusText, which keeps its space in the
        // layout; a null selected counts as false.
        if ((dirtyFlags & 0x28L) != 0) {
                // read (selected) ? View.VISIBLE : View.INVISIBLE
                selectedViewVISIBLEViewINVISIBLE = (androidx.databinding.ViewDataBinding.safeUnbox(selected)) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read (selected) ? View.VISIBLE : View.GONE
                selectedViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(selected)) ? android.view.View.VISIBLE : android.view.View.GONE;
            if ((dirtyFlags & 0x28L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(selected)) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.detailLayout.setVisibility(lockedViewGONEViewVISIBLE);
        }
        // Mask 0x24 means the listener changed or a full refresh. All five views get the same
        // listener, and a null listener removes their click handler.
        if ((dirtyFlags & 0x24L) != 0) {

            this.badgeIcon.setOnClickListener(clickListener);
            this.nameText.setOnClickListener(clickListener);
            this.statusText.setOnClickListener(clickListener);
            this.extraText.setOnClickListener(clickListener);
            this.tipText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.nameText.setVisibility(selectedViewVISIBLEViewGONE);
            this.statusText.setVisibility(selectedViewVISIBLEViewINVISIBLE);
            this.extraText.setVisibility(selectedViewVISIBLEViewGONE);
        }
    }
    // dirty flag: 0x2 locked, 0x4 clickListener, 0x8 selected, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Maps layout ids to binding slots 7 to 24; the slot decides which parent constructor
        // argument receives the view, for example R.id.iv_avatar goes to slot 8, the first
        // argument.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.iv_bg, 7);
        viewsWithIds.put(R.id.iv_avatar, 8);
        viewsWithIds.put(R.id.iv_head_wear, 9);
        viewsWithIds.put(R.id.view_indicator, 10);
        viewsWithIds.put(R.id.viewpager, 11);
        viewsWithIds.put(R.id.tv_old_price, 12);
        viewsWithIds.put(R.id.tv_price, 13);
        viewsWithIds.put(R.id.tv_day, 14);
        viewsWithIds.put(R.id.tv_description, 15);
        viewsWithIds.put(R.id.rl_car_detail, 16);
        viewsWithIds.put(R.id.tv_title, 17);
        viewsWithIds.put(R.id.svga_car_play, 18);
        viewsWithIds.put(R.id.vap_car_play, 19);
        viewsWithIds.put(R.id.tv_car_name, 20);
        viewsWithIds.put(R.id.tv_car_price, 21);
        viewsWithIds.put(R.id.iv_close, 22);
        viewsWithIds.put(R.id.tv_buy_now, 23);
        viewsWithIds.put(R.id.tv_buy_cancel, 24);
    }
    /**
     * Filled from slot 3 in the constructor; its visibility follows locked.
     */
    @NonNull
    private final android.widget.RelativeLayout detailLayout;
}
