// Stand-in for the support library's FileProvider (replaced here by AndroidX): the TBS file reader (QbSdk.openFileReader) looks up a provider of this class name and calls its own getUriForFile; this is androidx's FileProvider under that name.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider extends androidx.core.content.FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, authority, file);
    }
}
