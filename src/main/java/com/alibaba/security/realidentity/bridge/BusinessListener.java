package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.base.chain.BusinessType;

/**
 * Receives the outcome of a business step: success, failure or next dispatch.
 */
public interface BusinessListener {
    void onSuccess();

    void onFailure(String message);

    void dispatch(BusinessType businessType, BusinessFlow businessFlow);
}
