/*
 * Copies the string extras "fragmentRoute", "title" and "data" from the target AppActivity's
 * launching intent into its matching public fields, after looking up ARouter's
 * SerializationService.
 */
package com.calmeren.school.ui.app;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppActivity substitute = (AppActivity)target;
    // getStringExtra returns null for an absent key, so a missing extra replaces the field's
    // initial value with null.
    substitute.fragmentRoute = substitute.getIntent().getStringExtra("fragmentRoute");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.data = substitute.getIntent().getStringExtra("data");
  }
}
