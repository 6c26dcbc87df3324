/*
 * Stand-in for the crop library, which no registry serves: the request code, result code and
 * extra names that GalleryPreview uses with UCropActivity.
 */
package com.yalantis.ucrop;

import android.app.Activity;

public class UCrop {
    public static final String EXTRA_INPUT_URI = "input_uri";
    public static final String EXTRA_OUTPUT_URI = "output_uri";
    public static final String EXTRA_ERROR = "error";
    public static final int REQUEST_CROP = 69;
    /**
     * uCrop's own RESULT_ERROR is 96, not RESULT_FIRST_USER.
     */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;
}
