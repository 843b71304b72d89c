/*
 * Lets the user choose between two environments, stored as the integer preference "enviroment": 0
 * for the product button and 1 for the test button. On open, the stored value checks the matching
 * button. Any later change writes the new value, shows a toast, starts a logout and closes the
 * screen.
 */
package com.minevo.doudou.ui.setting;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_library.utils.ToastUtils;
import com.minevo.xchat_android_library.utils.preferences.AppPreferences;

public class LabActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab);
        int currentEnv = AppPreferences.getInstance().getInt("enviroment");
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        RadioButton product = (RadioButton) findViewById(R.id.product);
        RadioButton test = (RadioButton) findViewById(R.id.test);
        // Any stored value other than 0 checks the test button.
        if (currentEnv == 0) {
            product.setChecked(true);
        } else {
            test.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the test button writes 1; any other checked id writes 0.
                if (i == R.id.test) {
                    AppPreferences.getInstance().putInt("enviroment", 1);
                } else {
                    AppPreferences.getInstance().putInt("enviroment", 0);
                }
                ToastUtils.showToast("大退后完成实验室切换~");
                // 登出
                AuthModel.get().logout().subscribe();
                finish();
            }
        });
    }
}
