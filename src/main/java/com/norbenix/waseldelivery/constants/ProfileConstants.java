/*
 * Holds values for the profile screens: request codes, camera and gallery source names, image
 * upload settings, field labels and tags for where the user came from.
 */
package com.norbenix.waseldelivery.constants;

public class ProfileConstants {

    public static final int EDIT_PROFILE_FRAGMENT = 103;
    public static final int CAMERA_RESULT = 100;
    public static final int GALLERY_RESULT = 101;

    public static final String CAMERA = "camera";
    public static final String GALLERY = "gallery";

    public static final String PROFILE_PIC_UPLOAD_TYPE = "upload_type";
    /**
     * A media type code, separate from the camera and gallery request codes above.
     */
    public static final int MEDIA_TYPE_IMAGE = 11;
    public static final String IMAGE_DIRECTORY_NAME = "WaselImages";

    /**
     * A MIME type with a wildcard subtype, so any image type matches.
     */
    public static final String IMAGE_STR = "image/*";

    public static final String NAME = "Name";
    public static final String PHONE_NO = "PhoneNo";
    public static final String EMAIL = "Email";

    /**
     * Values stored under the FROM key to say which screen led to the profile screen.
     */
    public static final String FROM_ORDER = "order";
    public static final String FROM_COUPON = "coupon";
    public static final String FROM_SP_ORDER = "specialOrder";
    public static final String FROM_PROFILE = "profile";
    public static final String FROM = "from";
}
