/*
 * Shows the personal information and permissions menu, routing each tapped entry to a screen. The
 * layout is set through data binding, and the activity passes itself as the binding's click
 * listener. Every click then arrives in onClick, which picks the target by view id. One entry
 * opens GrantedPermissionsActivity, one opens the system permission settings, and the rest open
 * CommonWebViewActivity with a URL from UriProvider.
 */
package com.minevo.doudou.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.minevo.doudou.R
import com.minevo.doudou.databinding.ActivityPermissionGuideBinding
import com.minevo.doudou.base.BaseActivity
import com.minevo.doudou.ui.webview.CommonWebViewActivity
import com.minevo.doudou.utils.PermissionUtils
import com.minevo.xchat_android_core.UriProvider

class PermissionGuideActivity : BaseActivity(), View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view or an id not listed here does nothing.
        when (view?.id) {
            R.id.tv_system_permission -> GrantedPermissionsActivity.start(this)
            R.id.tv_jump_setting -> PermissionUtils.getInstance().openPermissionSettings(this)
            R.id.tv_privacy_guide -> CommonWebViewActivity.start(this, UriProvider.getPrivacyStatement())
            R.id.tv_sdk_permission -> CommonWebViewActivity.start(this, UriProvider.getSDKPrivacy())
            R.id.tv_device_permission -> CommonWebViewActivity.start(this, UriProvider.getDeviceUrl())
            R.id.tv_personal_permission -> CommonWebViewActivity.start(this, UriProvider.getPersonalPrivacy())
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setClickListener, and it replaces a plain setContentView
        // call.
        val binding = DataBindingUtil.setContentView<ActivityPermissionGuideBinding>(this, R.layout.activity_permission_guide)
        binding.setClickListener(this)
        initTitleBar("个人信息与权限")
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PermissionGuideActivity::class.java)
            context.startActivity(intent)
        }
    }
}
