package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the EasyImage library (not served by any registry here): receives the picked
 * pictures.
 */
public abstract class DefaultCallback {

    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);
}
