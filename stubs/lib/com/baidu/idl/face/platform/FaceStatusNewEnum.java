// Stand-in for Baidu Face SDK (not served): no detection engine; the licence check always fails.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout,
    DetectRemindCodeImageBlured
}
