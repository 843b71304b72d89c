/*
 * Face list data: the faces, a version number, the zip download URL and an MD5 string for that
 * zip, all read-only.
 */
package com.minevo.xchat_android_core.room.face;


import java.util.List;

public class FaceListInfo {
    private String zipMd5;
    private List<FaceInfo> faces;
    private int version;
    private String zipUrl;

    public String getZipMd5() {
        return zipMd5;
    }

    public List<FaceInfo> getFaces() {
        return faces;
    }

    public int getVersion() {
        return version;
    }

    public String getZipUrl() {
        return zipUrl;
    }
}
