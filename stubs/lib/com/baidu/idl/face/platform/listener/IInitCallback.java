// Stand-in for Baidu Face SDK (not served): no detection engine; the licence check always fails.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {

    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
