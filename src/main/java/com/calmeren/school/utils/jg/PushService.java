package com.calmeren.school.utils.jg;

import cn.jpush.android.service.JCommonService;

/**
 * JPush通用的Service
 */

public class PushService extends JCommonService {

}
