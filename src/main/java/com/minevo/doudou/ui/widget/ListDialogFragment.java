/*
 * Shows a wrap-content dialog with a transparent background whose body is a child fragment chosen
 * by a type string. A factory packs the title and type into the arguments Bundle, and onCreate
 * reads them back, turning a missing value into an empty string. onCreateView inflates the frame
 * and wires the close icon. onViewCreated then puts OnlineUserFragment or
 * RoomContributeTabFragment into fl_container. Callers build it through newInstance or
 * newOnlineUserInstance and show it with showDialog, whose add transaction is committed with state
 * loss allowed.
 */
package com.minevo.doudou.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.fragment.OnlineUserFragment;
import com.minevo.doudou.avroom.fragment.RoomContributeTabFragment;

/**
 * @文件介绍: 列表数据显示
 */
public class ListDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private String type;
    private String title;

    /**
     * Stores both values under fixed keys so they survive recreation; onCreate reads them back
     * with the same keys.
     */
    public static ListDialogFragment newInstance(String title, String type) {

        Bundle args = new Bundle();
        ListDialogFragment fragment = new ListDialogFragment();
        args.putString("KEY_TITLE", title);
        args.putString("KEY_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Passes the "ONLINE_USER" type, which onViewCreated maps to OnlineUserFragment.
     */
    public  static ListDialogFragment newOnlineUserInstance(Context context){
        return newInstance(context.getString(R.string.online_user_text), "ONLINE_USER");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_dialog) {
            dismissAllowingStateLoss();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("KEY_TITLE");
            // Defaults to empty so a Bundle without the key does not leave null in the field.
            if (title == null) {
                title = "";
            }
            type = arguments.getString("KEY_TYPE");
            // An empty type matches no case in onViewCreated, so fl_container is left empty.
            if (type == null) {
                type ="";
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow() ;
        // The window's content view is given only so the layout params resolve; attachToRoot is
        // false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_list_data, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // WRAP_CONTENT sizing plus the transparent background leaves the layout's own drawable to
        // define the visible shape.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips adding a child fragment once the host activity is finishing.
        if (getActivity().isFinishing()){
            return;
        }
        // The tag repeats the type, so the child can be found by tag in the child fragment
        // manager; any other type adds nothing.
        switch (type){
            case "ONLINE_USER":
                OnlineUserFragment onlineUserFragment = new OnlineUserFragment();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container,onlineUserFragment,"ONLINE_USER")
                        .commitAllowingStateLoss();
                break;
            case "ROOM_CONTRIBUTION":
                RoomContributeTabFragment contributeTabFragment = new RoomContributeTabFragment();
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_container,contributeTabFragment,"ROOM_CONTRIBUTION")
                        .commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    public void showDialog(FragmentManager fragmentManager){
        show(fragmentManager,type);
    }
    /**
     * Adds the dialog through a transaction committed with state loss allowed, so showing after
     * state is saved does not throw, but the dialog may not be restored.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        fragmentManager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
