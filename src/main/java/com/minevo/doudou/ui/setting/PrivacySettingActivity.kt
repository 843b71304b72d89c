/*
 * Shows one switch for the user's privacy flag and saves each change to the server through
 * UserModel.
 */
package com.minevo.doudou.ui.setting

import android.os.Bundle
import android.widget.Switch
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseActivity
import com.minevo.xchat_android_core.user.UserModel
import com.minevo.xchat_android_core.user.bean.UserInfo
import com.minevo.xchat_android_library.utils.ToastUtils

class PrivacySettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setting)
        initTitleBar(getString(R.string.privacy_setting))
        val userInfo = UserModel.get().cacheLoginUserInfo
        val privacySwitch = findViewById<Switch>(R.id.switch_privacy)
        // When no cached login user exists, the switch starts off.
        privacySwitch.isChecked = userInfo?.isPrivacy ?: false
        // The listener is attached after the initial isChecked is set, so loading the stored value
        // does not send a request. Each later toggle sends setPrivacy with the new state.
        privacySwitch.setOnCheckedChangeListener { v, isChecked ->
            UserModel.get().setPrivacy(isChecked).subscribe { result, error -> onPrivacyUpdated(userInfo, isChecked, result, error) }
        }
    }

    /**
     * The result string is not used. On error, only a toast is shown and the cached flag keeps its
     * old value. On success, the same cached userInfo object captured in onCreate is updated.
     */
    private fun onPrivacyUpdated(userInfo: UserInfo?, isChecked: Boolean, result: String?, error: Throwable?) {
        if (error != null) {
            ToastUtils.showError(error)
            return
        }
        ToastUtils.showToast("设置成功！")
        userInfo?.isPrivacy = isChecked
    }
}
