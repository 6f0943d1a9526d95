// Stand-in for Baidu Face SDK (not served): no detection engine; the licence check always fails.
package com.baidu.idl.face.platform.model;

public class ImageInfo {

    private String base64;

    public ImageInfo(String base64) {
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }
}
