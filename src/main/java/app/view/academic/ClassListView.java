/*
 * View contract for displaying class information. Its single abstract method has no default, so
 * every implementation must supply it.
 */
package app.view.academic;

import com.calmeren.school.entity.server.ClassInformation;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

import java.util.List;

public interface ClassListView extends BaseView, ViewLifecycle, DialogCallback {

    void showClassList(List<ClassInformation> classInformations );

}
