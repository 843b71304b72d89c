/*
 * Shows a bottom-anchored ranking dialog whose ViewPager pages depend on the room type. A single
 * room gets an anchor tab page plus an anchor data page, and any other room gets half-hour,
 * week-star and in-room pages. The dialog passes itself to each page as its tab listener, and as a
 * dismiss listener where one is set, so a page can switch the visible page through onIndexChanged
 * or close the whole dialog through onDismiss. The room owner uid comes from the arguments in
 * onAttach and is used only by the half-hour page.
 */
package com.minevo.doudou.avroom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.FragmentListPagerAdapter;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Room ranking dialog
 */
public class RoomRankDialogFragment extends AppCompatDialogFragment implements OnDismissListener, IndexListener {

    /**
     * Assigned in onCreateView, so onIndexChanged must not be called before the view exists.
     */
    private ViewPager viewPager;
    /**
     * owner id
     */
    private long roomOwnerUid;

    /**
     * @param roomOwnerUid room owner id
     * @return The fragment instance
     */
    public static RoomRankDialogFragment newInstance(long roomOwnerUid) {
        // The uid is stored under "room_owner_uid" and read back with the same key in onAttach.
        Bundle bundle = new Bundle();
        bundle.putLong("room_owner_uid", roomOwnerUid);
        RoomRankDialogFragment roomRankDialogFragment = new RoomRankDialogFragment();
        roomRankDialogFragment.setArguments(bundle);
        return roomRankDialogFragment;
    }

    @Override
    public void onIndexChanged(int index) {
        // Passing false skips the smooth-scroll animation, so the chosen page appears at once.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Reading this in onAttach means the uid is set before onCreateView builds the pages
            // that use it.
            roomOwnerUid = getArguments().getLong("room_owner_uid");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A custom dialog is returned only when both the activity and its window are present.
        // Otherwise the superclass builds a default dialog.
        if (getActivity() != null) {
            Dialog dialog = new Dialog(getActivity(), R.style.room_rank_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_fragment_room_rank);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = window.getAttributes();
                // Bottom gravity with full width and wrapped height makes the dialog sit along the
                // lower edge like a sheet.
                wl.gravity = Gravity.BOTTOM;
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wl);
                window.setBackgroundDrawableResource(R.drawable.bg_room_rank);
                return dialog;
            }
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This view replaces the content set in onCreateDialog, because DialogFragment puts the
        // view returned here into the dialog.
        View view = inflater.inflate(R.layout.dialog_fragment_room_rank, container, false);
        viewPager = view.findViewById(R.id.vp_room_rank);
        List<Fragment> fragments = new ArrayList<>();
        // The room type is checked once, when the view is created, so the set of pages is fixed
        // until the view is rebuilt.
        if (AvRoomDataManager.get().isSingleRoom()) {
            RoomRankAnchorTabFragment roomRankAnchorTabFragment = RoomRankAnchorTabFragment.newInstance(this);
            roomRankAnchorTabFragment.setTabListener(this);
            fragments.add(roomRankAnchorTabFragment);

            // The anchor data page always opens on the contribution list for the week period.
            RoomRankAnchorDataFragment roomRankAnchorDataFragment = RoomRankAnchorDataFragment.newInstance("TYPE_CONTRIBUTE", "week", this);
            roomRankAnchorDataFragment.setTabListener(this);
            fragments.add(roomRankAnchorDataFragment);
        } else {
            RoomRankHalfHourFragment roomRankHalfHourFragment = RoomRankHalfHourFragment.newInstance(roomOwnerUid);
            roomRankHalfHourFragment.setDismissListener(this);
            roomRankHalfHourFragment.setTabListener(this);
            fragments.add(roomRankHalfHourFragment);

            RoomRankWeekStarFragment roomRankWeekStarFragment = new RoomRankWeekStarFragment();
            roomRankWeekStarFragment.setDismissListener(this);
            roomRankWeekStarFragment.setTabListener(this);
            fragments.add(roomRankWeekStarFragment);

            RoomRankRoomInsideFragment roomRankRoomInsideFragment = new RoomRankRoomInsideFragment();
            roomRankRoomInsideFragment.setDismissListener(this);
            roomRankRoomInsideFragment.setTabListener(this);
            fragments.add(roomRankRoomInsideFragment);
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With at most three pages, a limit of 3 keeps every page alive, so switching pages does
        // not reload them.
        viewPager.setOffscreenPageLimit(3);
        // The first page is shown without animation each time the view is created.
        viewPager.setCurrentItem(0, false);
        return view;
    }

    @Override
    public void onDismiss() {
        dismiss();
    }
}
