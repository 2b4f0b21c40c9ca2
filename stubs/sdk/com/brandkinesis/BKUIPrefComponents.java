/*
 * Stand-in for the BrandKinesis (upShot) SDK: BKUIPrefComponents, the hooks that style a campaign's
 * views. The SDK is not served here and needs the vendor's servers. The stand-in never shows a
 * campaign, so these hooks are never called; the member types are the ones the app's hooks name.
 */
package com.brandkinesis;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brandkinesis.activitymanager.BKActivityTypes;

import java.util.List;

/**
 * Declares the hooks an app implements to style campaign views. Apart from
 * BKActivityImageButtonTypes, every nested enum has no constants here, so null is the only value
 * those parameters can take, unlike the SDK, whose enums list the kinds of each view.
 */
public interface BKUIPrefComponents {

    class BKBGColors { }

    class BKUICheckBox { }

    enum BKActivityColorTypes { }

    enum BKActivityButtonTypes { }

    enum BKActivityTextViewTypes { }

    enum BKActivityImageViewType { }

    enum BKActivitySeekBarTypes { }

    enum BKActivityEditTextTypes { }

    enum BKActivityLinearLayoutTypes { }

    enum BKActivityRelativeLayoutTypes { }

    enum BKActivityRatingTypes { }

    enum BKActivityImageButtonTypes {
        BKACTIVITY_SKIP_BUTTON
    }

    enum BKGraphType { }

    enum BKViewType { }

    void setPreferencesForUIColor(BKBGColors bgColors, BKActivityTypes activityType, BKActivityColorTypes colorType);

    void setPreferencesForButton(Button button, BKActivityTypes activityType, BKActivityButtonTypes buttonType);

    void setPreferencesForTextView(TextView textView, BKActivityTypes activityType, BKActivityTextViewTypes textViewType);

    void setPreferencesForImageView(ImageView imageView, BKActivityTypes activityType, BKActivityImageViewType imageViewType);

    void setPreferencesForSeekBar(SeekBar seekBar, BKActivityTypes activityType, BKActivitySeekBarTypes seekBarType);

    void setPreferencesForEditText(EditText editText, BKActivityTypes activityType, BKActivityEditTextTypes editTextType);

    void setPreferencesForLinearLayout(LinearLayout linearLayout, BKActivityTypes activityType, BKActivityLinearLayoutTypes layoutType);

    void setPreferencesForRelativeLayout(RelativeLayout relativeLayout, BKActivityTypes activityType, BKActivityRelativeLayoutTypes layoutType, boolean isFullScreen);

    void setRatingSelectorResource(List<Bitmap> selected, List<Bitmap> unselected, BKActivityTypes activityType, BKActivityRatingTypes ratingType);

    void setCheckBoxRadioSelectorResource(BKUICheckBox checkBox, BKActivityTypes activityType, boolean isCheckBox);

    void setPreferencesForImageButton(ImageButton imageButton, BKActivityTypes activityType, BKActivityImageButtonTypes imageButtonType);

    void setPreferencesForGraphColor(BKGraphType graphType, List<Integer> colors, BKActivityTypes activityType);

    int getPositionPercentageFromBottom(BKActivityTypes activityType, BKViewType viewType);

    void setPreferencesForOptionsSeparatorView(View separatorView, BKActivityTypes activityType);
}
