/*
 * Popup menu dialog placed at the top end of the window that lists only the AuthInfo entries the
 * user owns and reports the code of the tapped entry. The constructor runs initWindow, which
 * offsets the window using an anchor view's size, inflates the layout and builds one row per owned
 * entry in addMenuItems. Each row carries its code as a tag; onClick passes that tag to the
 * OnItemSelectListener and dismisses. setItemIcon picks each row's icon by code and, for two
 * codes, also moves the arrow image to the end.
 */
package com.minevo.doudou.hall.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import app.common.util.DisplayUtils;

import java.util.List;

public class AuthMenuDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private List<AuthInfo> authList;
    private ImageView arrowView;
    private LinearLayout menuLayout;
    private OnItemSelectListener itemListener;
    private boolean alignRight;

    /**
     * alignRight only chooses the menu background drawable; taps reach code only after
     * setOnItemSelectListener has been called.
     */
    public AuthMenuDialog(Context context, View view, List<AuthInfo> authList, boolean alignRight) {
        super(context, R.style.hall_dialog);
        this.context = context;
        this.alignRight = alignRight;
        initWindow(view, authList);
    }

    private void addMenuItems(List<AuthInfo> authList) {
        // A null or empty list leaves the layout untouched; otherwise old rows are removed first
        // so a rebuild does not duplicate them. Example: three entries with one not owned yields
        // two rows.
        if (authList != null && authList.size() > 0) {
            if (menuLayout != null) {
                menuLayout.removeAllViews();
                for (AuthInfo authInfo : authList) {
                    if (authInfo.isOwnAuth()) {
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_auth_menu, menuLayout, false);
                        TextView itemTv = itemView.findViewById(R.id.tv_menu);
                        itemTv.setText(authInfo.getName());
                        ImageView itemImg = itemView.findViewById(R.id.iv_menu);
                        // Called for every row before it is added, so a row whose code moves the
                        // arrow does so while the list is being built.
                        setItemIcon(itemImg, arrowView, authInfo.getCode());
                        menuLayout.addView(itemView);
                        // onClick casts this tag back to String and hands it to the listener.
                        itemView.setTag(authInfo.getCode());
                        itemView.setOnClickListener(this);
                    }
                }
            }
        }
    }

    private void initWindow(View view, List<AuthInfo> authList) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With END gravity, x is measured inward from the right edge and y down from the top.
        lp.gravity = Gravity.TOP | Gravity.END;
        if (null != view) {
            // x is half the anchor's width minus 4dp and y is its height plus 15dp; only the
            // anchor's size is used, not its position on screen.
            lp.x = view.getWidth() / 2 - DisplayUtils.dp2px(context, 4.0f);
            lp.y = view.getHeight() +  DisplayUtils.dp2px(context, 15.0f);
        }
        dialogWindow.setAttributes(lp);
        setContentView(R.layout.dialog_hall_menu);
        setCanceledOnTouchOutside(true);
        // These lookups only find views because setContentView ran just before.
        arrowView = this.findViewById(R.id.iv_top_arrow);
        menuLayout = findViewById(R.id.ll_menu);
        this.authList = authList;
        addMenuItems(authList);
        if (menuLayout != null) {
            // The background is applied after the rows are built and depends only on alignRight.
            menuLayout.setBackgroundResource(alignRight ? R.drawable.bg_hall_menu_img_righ : R.drawable.bg_hall_menu_img);
        }
    }

    private void setItemIcon(ImageView itemImg, ImageView arrowView, String code) {
        // A switch on a null String throws NullPointerException, so each owned entry needs a
        // non-null code; an unknown code leaves the icon as the row layout defines it.
        switch (code) {
            case "hall_name_set":
                // hall_name_set and hall_exit both give the arrow end gravity and a 15dp right
                // margin; other codes leave the arrow where the layout puts it.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DisplayUtils.dp2px(context,15), 0);
                lp.gravity = Gravity.END;
                arrowView.setLayoutParams(lp);
                itemImg.setImageResource(R.drawable.ic_hall_name_set);
                break;
            case "hall_manager_set":
                itemImg.setImageResource(R.drawable.ic_set_admin);
                break;
            case "member_join_manager":
                itemImg.setImageResource(R.drawable.ic_add_member);
                break;
            case "member_exit_manager":
                itemImg.setImageResource(R.drawable.ic_remove_member);
                break;
            case "hall_exit":
                LinearLayout.LayoutParams exitArrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                exitArrowParams.setMargins(0, 0, DisplayUtils.dp2px(context,15), 0);
                exitArrowParams.gravity = Gravity.END;
                arrowView.setLayoutParams(exitArrowParams);
                itemImg.setImageResource(R.drawable.ic_exit);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing, not even dismiss, so the dialog then closes only
        // by an outside touch or cancel.
        if (itemListener == null) return;
        itemListener.onItemSelected((String) v.getTag());
        dismiss();
    }

    public void setOnItemSelectListener(OnItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(String type);
    }
}
