/*
 * Dialog bound to the audit-hint layout whose confirm text dismisses it, allowing state loss.
 */
package com.minevo.doudou.community.ui

import com.minevo.doudou.base.BaseDialog
import com.minevo.doudou.databinding.DynamicAuditHintBinding

open class ClosableDialog : BaseDialog<DynamicAuditHintBinding>() {

    override fun init() {
        binding.confirmText.setOnClickListener { dismissAllowingStateLoss() }
    }
}
