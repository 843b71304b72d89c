/*
 * A report dialog that lists the reasons from cached init info as checkboxes and submits the
 * checked ones for the dynamic id given to newInstance. init inflates one CheckBox per reason into
 * errorsLayout. submitReport walks those children in order, joins the checked labels with commas
 * and sends them through CommunityModel.reportDynamic. Success shows a toast and dismisses, and an
 * empty selection only shows a prompt.
 */
package com.minevo.doudou.community.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.LinearLayout
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.minevo.doudou.R
import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DialogDynamicReportBinding
import com.minevo.xchat_android_core.community.CommunityModel
import com.minevo.xchat_android_core.initial.InitialModel
import com.minevo.xchat_android_library.utils.ToastUtils

class ReportDynamicDialog: BaseDialog<DialogDynamicReportBinding>() {

    /**
     * Read when the dialog object is constructed, so the list reflects the cache at that moment.
     */
    private val reportReasons = InitialModel.get().cacheInitInfo.pyqReportReasons

    companion object {

        fun newInstance(dynamicId: String): ReportDynamicDialog {
            return ReportDynamicDialog().apply {
                arguments = Bundle().apply {
                    putString("dynamic_id", dynamicId)
                }
            }
        }
    }

    override fun init() {
        for (title in reportReasons) {
            // Inflated without a parent, so the margins come only from the params passed to
            // addView.
            val item = layoutInflater.inflate(R.layout.item_ktv_err, null) as CheckBox
            item.text = title
            val layoutParams = createItemLayoutParams()
            binding.errorsLayout.addView(item, layoutParams)
        }

        binding.reportText.setOnClickListener {
            submitReport()
        }
    }

    private fun createItemLayoutParams(): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        // Twenty-five dp of horizontal margin on each side, converted to pixels.
        lp.setMargins(ScreenUtil.dip2px(25f), 0, ScreenUtil.dip2px(25f), 0)
        return lp
    }

    @SuppressLint("CheckResult")
    private fun submitReport() {
        val builder = StringBuilder()
        for (i in 0 until binding.errorsLayout.childCount) {
            // The cast requires errorsLayout to contain only the CheckBoxes added in init.
            val item = binding.errorsLayout.getChildAt(i) as CheckBox
            if (item.isChecked) {
                // A comma goes only between entries; checking A and C gives "A,C".
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(item.text.toString())
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {

            // A missing id is sent as an empty string. A failure without a message shows a generic
            // "report failed" toast.
            CommunityModel.reportDynamic(arguments?.getString("dynamic_id") ?: "", builder.toString())
                    .subscribe({ onReportSuccess() }, { ToastUtils.showToast(it.message ?: "举报失败!") })
        } else {
            ToastUtils.showToast("请至少选择一种理由!")
        }
    }

    private fun onReportSuccess() {
        ToastUtils.showToast("举报成功!")
        dismissAllowingStateLoss()
    }


}
