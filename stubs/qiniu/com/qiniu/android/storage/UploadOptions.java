// Stand-in for the Qiniu Android SDK's UploadOptions (not served); no options are used by this stand-in.
package com.qiniu.android.storage;

public final class UploadOptions {
}
