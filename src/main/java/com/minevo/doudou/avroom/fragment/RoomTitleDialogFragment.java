/*
 * Dialog that shows a room's introduction and topic, with an edit button only for the room owner
 * or an admin. newInstance stores both strings as arguments, onCreate reads them into fields, and
 * onCreateView binds the views and fills them. Edit opens RoomTitleEditActivity with the two
 * stored strings. A result with request code 9999 writes the returned texts back into the views.
 */
package com.minevo.doudou.avroom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.activity.RoomTitleEditActivity;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;

public class RoomTitleDialogFragment extends DialogFragment {

    @BindView(R.id.tv_dialog_desc)
    TextView tvDialogDesc;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    Unbinder unbinder;
    /**
     * Topic text shown in tvTopic; it is assigned only in onCreate, never from an edit result.
     */
    String desc;
    /**
     * Introduction text shown in tvDialogDesc; like desc, it is assigned only in onCreate.
     */
    String introduction;

    public static RoomTitleDialogFragment newInstance(String desc, String introduction) {
        RoomTitleDialogFragment fragment = new RoomTitleDialogFragment();
        Bundle args = new Bundle();
        args.putString("desc", desc);
        args.putString("introduction", introduction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the views change here; desc and introduction keep their argument values, so a
        // second edit starts from the original strings.
        if (requestCode == 9999) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String roomTitle = data.getStringExtra("introduction");
                tvDialogDesc.setText(roomTitle);

                String roomDesc = data.getStringExtra("room_desc");
                tvTopic.setText(roomDesc);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys become empty strings; with no arguments at all both fields stay null,
            // which TextUtils.isEmpty also treats as empty.
            desc = args.getString("desc", "");
            introduction = args.getString("introduction", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_room_title, container);
        unbinder = ButterKnife.bind(this, view);

        // 只有房主和管理员可以编辑
        tvEdit.setVisibility(AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin() ? View.VISIBLE : View.GONE);
        // Uses the same owner-or-admin check as the edit button: editors see a close label, and
        // everyone else sees an acknowledgement label.
        tvCancel.setText(AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin() ? "关闭" : "我知道了");
        // Lets a long introduction scroll inside the text view.
        tvDialogDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // An empty introduction is shown as a placeholder. The field itself keeps the empty value,
        // so the edit button passes that on.
        if (TextUtils.isEmpty(introduction)) {
            tvDialogDesc.setText("这个房主很懒哟...");
        } else {
            tvDialogDesc.setText(introduction);
        }

        // 主题
        if (!TextUtils.isEmpty(desc)) {
            // An empty topic leaves whatever text the layout sets.
            tvTopic.setText(desc);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on that method having run.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_edit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Passes the stored strings, not any text that onActivityResult has written into
                // the views.
                RoomTitleEditActivity.start(getActivity(), desc, introduction);
                break;

            case R.id.tv_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }
}
