// Stand-in for JPush (not served): no push service behind it; the receiver callbacks are only called by app code or tests.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
