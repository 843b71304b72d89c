/*
 * Builds one constant directory path, the external storage root followed by tbrpsdk/model/, fixed
 * at class load.
 */
package com.alibaba.security.realidentity.bridge;

import android.os.Environment;

public final class ModelPaths extends BridgeMarker {

    /**
     * 核身模型存放的目录.
     */
    public static final String MODEL_DIR = Environment.getExternalStorageDirectory().getPath()
            + "/tbrpsdk/model/";

}
