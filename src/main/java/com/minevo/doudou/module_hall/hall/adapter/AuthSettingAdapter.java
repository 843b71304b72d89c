/*
 * Inflates one permission row from item_auth_setting and shows the AuthInfo's name, its
 * description when there is one, and a switch preset from the ownership flag. Callers read the
 * switch back either as the permission's code or as 1/0.
 */
package com.minevo.doudou.module_hall.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.minevo.xchat_android_library.widget.IOSSwitchView;

public class AuthSettingAdapter {

    @BindView(R.id.tv_auth_name)
    TextView tvAuthName;
    @BindView(R.id.tv_auth_desc)
    TextView tvAuthDesc;
    @BindView(R.id.isv_check)
    IOSSwitchView isvCheck;

    private View itemView;
    private AuthInfo authInfo;

    public AuthSettingAdapter(Context context, ViewGroup parent, AuthInfo authInfo) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_auth_setting, parent, false);
        ButterKnife.bind(this, itemView);
        this.authInfo = authInfo;
        if (authInfo != null) {
            tvAuthName.setText(authInfo.getName());
            String desc = this.authInfo.getDescription();
            // A null or empty description hides its view, so the row shows no blank line.
            if (!TextUtils.isEmpty(desc)) {
                tvAuthDesc.setText(desc);
                tvAuthDesc.setVisibility(View.VISIBLE);
            } else {
                tvAuthDesc.setVisibility(View.GONE);
            }
            isvCheck.setOn(this.authInfo.isOwnAuth());
            // The listener does nothing; the getters read the switch's current state each time
            // they are called.
            isvCheck.setOnSwitchStateChangeListener(isOn -> {
            });
        }
    }

    public String getAuthCode() {
        return authInfo.getCode();
    }

    public String getCheckedCode() {
        // Gives the code while the switch is on and an empty string while it is off.
        return isvCheck.isOn() ? authInfo.getCode() : "";
    }

    public View getItemView() {
        return itemView;
    }

    public int getCheckedState() {
        // Gives 1 for on and 0 for off.
        return isvCheck.isOn() ? 1 : 0;
    }
}
