/*
 * Wraps a single DynamicInfo in a holder with one read-only property.
 */
package com.minevo.doudou.community

import com.minevo.xchat_android_core.community.DynamicInfo

class DynamicInfoHolder(val dynamicInfo: DynamicInfo)
