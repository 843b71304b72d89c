/*
 * Exposes the room-more dialog layout's views as public final fields: a frame, a list container, a
 * recycler view and five item text views. It also inflates that layout. A subclass maps the views
 * and passes them to the protected constructor, which stores each one in its matching field.
 * inflate supplies the default binding component and hands off to inflateInternal, which inflates
 * without a parent and without attaching.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;

public abstract class DialogRoomMoreBinding extends ViewDataBinding {
    public final FrameLayout mainLayout;
    public final LinearLayout roomMoreList;
    public final RecyclerView recyclerView;
    public final android.widget.TextView tvItem1;
    public final android.widget.TextView tvItem2;
    public final android.widget.TextView tvItem3;
    public final android.widget.TextView tvItem4;
    public final android.widget.TextView tvItem5;
    /**
     * _localFieldCount tells the base class how many observable fields to track. The view
     * arguments must be given in field order.
     */
    protected DialogRoomMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout mainLayout
        , android.widget.LinearLayout roomMoreList
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvItem1
        , android.widget.TextView tvItem2
        , android.widget.TextView tvItem3
        , android.widget.TextView tvItem4
        , android.widget.TextView tvItem5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.roomMoreList = roomMoreList;
        this.recyclerView = recyclerView;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvItem4 = tvItem4;
        this.tvItem5 = tvItem5;
    }
    //binding inflate
    @Deprecated
    public static DialogRoomMoreBinding inflateInternal(LayoutInflater inflater, Object component) {
        // The root is not attached, so whatever shows this dialog must set binding.getRoot() as
        // its content itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_room_more, null, false, component);
    }
    public static DialogRoomMoreBinding inflate(LayoutInflater inflater) {
        // getDefaultComponent returns the component set app-wide, or null if none was set.
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
