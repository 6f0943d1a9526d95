/*
 * View contract for two OCR result shapes, a SubjectOcr and a list of WordResult. Both methods are
 * abstract, so implementations supply them.
 */
package app.view.ocr;

import com.calmeren.school.entity.ali.SubjectOcr;
import com.calmeren.school.entity.baidu.ocr.WordResult;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

import java.util.List;

public interface OcrView extends BaseView, ViewLifecycle, DialogCallback {

    void showSubjectOcr( SubjectOcr subjectOcr );

    void showWordResults( List<WordResult> wordResults );

}
