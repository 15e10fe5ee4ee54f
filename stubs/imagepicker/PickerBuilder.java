// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker.Builder: a gallery pick intent (crop and compress are not done).
package imagepicker;

import android.app.Activity;
import android.content.Intent;

import imagesource.ImageSource;

public class PickerBuilder {
    public ImageSource source = ImageSource.GALLERY;
    public String[] mimeTypes = new String[0];
    public boolean cropEnabled;
    public boolean compressEnabled;

    /**
     * Ignores the activity, which the library keeps to launch its picker.
     */
    public PickerBuilder(Activity activity) {
    }

    public Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        return intent;
    }
}
