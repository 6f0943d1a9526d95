/*
 * Static targets taking an OcrView and an OCR payload; both bodies are empty, and the list
 * parameter is raw.
 */
package app.view.ocr;

import com.calmeren.school.entity.ali.SubjectOcr;

import java.util.List;

/**
 * No-op handlers for {@link OcrView} callbacks.
 */
public final class OcrHelper {

    public static void showOcrResult( OcrView ocrView, SubjectOcr subjectOcr ) {
    }

    public static void showOcrList( OcrView ocrView, List wordResults ) {
    }
}
