/*
 * Drives an ordered list of business types one at a time and holds the params object created for
 * each. prepare() stores the type list, resets the cursor and loads the configured params classes.
 * Each deliverNext() advances the cursor, builds that type's params reflectively from the first
 * configured class matching its base type, stores it in the matching public field and calls its
 * onDelivering with this flow. skipToBiometrics() moves the cursor so that later delivery
 * continues from the biometric entry.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.base.chain.BusinessHeadParams;
import com.alibaba.security.realidentity.business.base.chain.BusinessType;
import com.alibaba.security.realidentity.business.biometrics.AbsBiometricsBucketParams;
import com.alibaba.security.realidentity.business.biometrics.BiometricsBucketParams;
import com.alibaba.security.realidentity.business.bucket.BucketParams;
import com.alibaba.security.realidentity.business.start.AbsStartHttpParams;
import com.alibaba.security.realidentity.business.start.StartHttpParams;
import com.alibaba.security.realidentity.business.submit.AbsSubmitHttpParams;
import com.alibaba.security.realidentity.business.submit.SubmitHttpParams;
import com.alibaba.security.realidentity.business.upload.AbsUploadFileParams;
import com.alibaba.security.realidentity.business.upload.UploadFileParams;
import com.alibaba.security.realidentity.business.upload.UploadResultParams;
import com.alibaba.security.realidentity.business.uploadresult.AbsUploadResultParams;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import rp.verify.log.Logger2;

/**
 * 业务流程
 */
public class BusinessFlow {
    private static final String TAG = "BusinessFlow";

    /**
     * 初始化实体
     */
    public BusinessHeadParams headParams;

    /**
     * 开始业务对象
     */
    public StartHttpParams startParams;
    /**
     * 上传文件对象
     */
    public UploadFileParams uploadFileParams;
    /**
     * 上传结果对象
     */
    public UploadResultParams uploadResultParams;
    /**
     * 提交业务对象
     */
    public SubmitHttpParams submitParams;

    /**
     * 生物识别对象
     */
    public BiometricsBucketParams biometricsParams;

    /**
     * Cursor into types, where -1 means nothing has been delivered yet. It is incremented before
     * each read, so after prepare() the first deliverNext() delivers types.get(0).
     */
    private int index = -1;

    /**
     * Configured params classes, loaded in prepare(). While this is null, createParams() fails for
     * every type.
     */
    private Class<? extends BucketParams>[] bucketClasses = null;

    /**
     * Ordered business types to deliver. It starts empty, so a deliverNext() before prepare()
     * returns at once.
     */
    private List<BusinessType> types = new ArrayList<>();

    public BusinessFlow(BusinessHeadParams headParams) {
        this.headParams = headParams;
    }

    /**
     * 根据bucket类型创建bucketParams实例
     */
    private boolean createParams(BusinessType businessType) {
        // Scans bucketClasses in array order and takes the first class assignable to the type's
        // abstract base, so with two matching classes the earlier one wins. The class needs a
        // public no-argument constructor, because getConstructor() only finds public ones.
        // Reflection failures are printed and give false, as do types with no matching class or no
        // case.
        try {
            if (null == bucketClasses) {
                Logger2.error(TAG, "createParams classes is null");
                return false;
            }

            switch (businessType) {
                case START:
                    for (Class<? extends BucketParams> clazz : bucketClasses) {
                        if (AbsStartHttpParams.class.isAssignableFrom(clazz)) {
                            startParams = (StartHttpParams) clazz.getConstructor().newInstance();
                            return true;
                        }
                    }
                    break;
                case UPLOADFILE:
                    for (Class<? extends BucketParams> clazz : bucketClasses) {
                        if (AbsUploadFileParams.class.isAssignableFrom(clazz)) {
                            uploadFileParams = (UploadFileParams) clazz.getConstructor().newInstance();
                            return true;
                        }
                    }
                    break;
                case UPLOADRESULT:
                    for (Class<? extends BucketParams> clazz : bucketClasses) {
                        if (AbsUploadResultParams.class.isAssignableFrom(clazz)) {
                            uploadResultParams = (UploadResultParams) clazz.getConstructor().newInstance();
                            return true;
                        }
                    }
                    break;
                case SUBMIT:
                    for (Class<? extends BucketParams> clazz : bucketClasses) {
                        if (AbsSubmitHttpParams.class.isAssignableFrom(clazz)) {
                            submitParams = (SubmitHttpParams) clazz.getConstructor().newInstance();
                            return true;
                        }
                    }
                    break;
                case ALBIOMETERICS:
                    for (Class<? extends BucketParams> clazz : bucketClasses) {
                        if (AbsBiometricsBucketParams.class.isAssignableFrom(clazz)) {
                            biometricsParams = (BiometricsBucketParams) clazz.getConstructor().newInstance();
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 业务流程交付，按照bucket的顺序链式交付
     */
    public final void deliverNext() {
        // The cursor is incremented even when creation below fails, so the failed type is passed
        // over and the next call moves on to the following type.
        index++;
        // Past the end the call does nothing, and index keeps growing on repeated calls.
        if (index >= types.size()) {
            return;
        }

        BusinessType businessType = types.get(index);
        boolean isCreateSuccessful = createParams(businessType);
        if (!isCreateSuccessful) {
            Logger2.error(TAG, "isCreateSuccessful params error businessType:" + businessType.name());
            return;
        }

        // The params were just stored in the field for this type, so each case dispatches to a
        // freshly created object.
        switch (businessType) {
            case START:
                startParams.onDelivering(this);
                break;
            case UPLOADFILE:
                uploadFileParams.onDelivering(this);
                break;
            case UPLOADRESULT:
                uploadResultParams.onDelivering(this);
                break;
            case SUBMIT:
                submitParams.onDelivering(this);
                break;
            case ALBIOMETERICS:
                biometricsParams.onDelivering(this);
                break;
            default:
                break;
        }
    }

    /**
     * 准备流程，设置流程相关配置
     */
    public final void prepare(List<BusinessType> types) {
        this.types = types;
        index = -1;
        // The classes are fetched again on each prepare() call.
        bucketClasses = DelegatingConfigProvider.getInstance().getBucketParamsClasses();
    }

    public final void skipToBiometrics() {

        if (types == null || types.isEmpty()) {
            return;
        }
        // deliverNext() increments before reading, so the next call delivers the type after
        // ALBIOMETERICS. With [START, ALBIOMETERICS, SUBMIT], index becomes 1 and SUBMIT is
        // delivered. If ALBIOMETERICS is absent, indexOf gives -1 and delivery restarts at the
        // first type.
        index = types.indexOf(BusinessType.ALBIOMETERICS);
    }
}
