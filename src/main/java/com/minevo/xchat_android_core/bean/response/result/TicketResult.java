/*
 * A ServiceResult whose data is the TicketInfo that holds the ticket list.
 */
package com.minevo.xchat_android_core.bean.response.result;

import com.minevo.xchat_android_core.auth.entity.TicketInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;

public class TicketResult extends ServiceResult<TicketInfo> {
}
