/*
 * Abstract data-binding holder for the activity_add_music_list layout, keeping final references to
 * thirteen views. These are six image views, two text views, a recycler view, three containers and
 * one plain View. The subclass resolves these views and passes them to the constructor, which only
 * stores them. inflate supplies the default binding component, and inflateWithOwner inflates the
 * layout detached from any parent. One click-listener slot, filled through setClickListener, is
 * left for the subclass to apply to views when it rebinds.
 */
package com.minevo.doudou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;

public abstract class AddMusicListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView artistName;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout emptyBg;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout musicBoxLayout;

    @NonNull
    public final ImageView ivSong;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView songName;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final View transparentView;

    /**
     * Holds the listener last passed to setClickListener. It is null until then.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Every argument is positional, so this parameter order must match the order of the casts in
     * the subclass's super call.
     */
    protected AddMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
            TextView artistName, ImageView ivCover, LinearLayout emptyBg, ImageView ivMore,
            ImageView ivPlay, ImageView ivShare, LinearLayout musicBoxLayout, ImageView ivSong,
            RecyclerView recyclerView, TextView songName, RelativeLayout titleLayout, View transparentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.artistName = artistName;
        this.ivCover = ivCover;
        this.emptyBg = emptyBg;
        this.ivMore = ivMore;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.musicBoxLayout = musicBoxLayout;
        this.ivSong = ivSong;
        this.recyclerView = recyclerView;
        this.songName = songName;
        this.titleLayout = titleLayout;
        this.transparentView = transparentView;
    }

    /**
     * Implementations record the listener and schedule a rebind instead of touching views
     * directly.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    @Deprecated
    public static AddMusicListBinding inflateWithOwner(@NonNull LayoutInflater inflater, @Nullable Object viewModel) {
        // No parent and no attachment, so the caller adds the returned binding's root to a window
        // or container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_music_list, null, false, viewModel);
    }

    @NonNull
    public static AddMusicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithOwner(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
