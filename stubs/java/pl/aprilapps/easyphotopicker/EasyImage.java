package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Stand-in for the EasyImage library (not served by any registry here): opens a chooser of the
 * gallery and the camera, and hands the picture that comes back to the callback as a file in the
 * app's cache.
 */
public class EasyImage {

    public enum ImageSource { GALLERY, CAMERA }

    private static final int REQUEST_PICK = 0x3A00;

    public static void openChooserWithGallery(Activity activity, String title, int type) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, title);
        // The camera is given no output file, so it returns only a thumbnail bitmap, where
        // EasyImage passes a file and gets the full photo.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        activity.startActivityForResult(chooser, REQUEST_PICK + type);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callback) {
        if ((requestCode & ~0xFF) != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        ImageSource source;
        try (OutputStream out = new FileOutputStream(file)) {
            if (data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                source = ImageSource.GALLERY;
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                source = ImageSource.CAMERA;
            } else {
                source = null;
            }
        } catch (Exception e) {
            source = null;
        }
        // A failed copy is dropped silently, with no error callback as EasyImage gives.
        if (source == null) {
            file.delete();
            return;
        }
        callback.onImagesPicked(Collections.singletonList(file), source, requestCode - REQUEST_PICK);
    }
}
