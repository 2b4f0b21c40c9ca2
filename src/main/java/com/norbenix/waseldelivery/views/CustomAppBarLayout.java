/*
 * Animates a collapsing header from the app bar's scroll offset. As the bar collapses, the
 * sub-header and shift timing fade out, the title shrinks and slides sideways and down, a
 * background view fades in, and the title and icon colours move through HSV space. Colours are
 * read from attributes in the constructor. Child views, their layout params and the icon drawables
 * are looked up in a one-shot pre-draw listener, which also registers this view as its own offset
 * listener, so onOffsetChanged runs only after those fields are set.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.utils.DisplayUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CustomAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {
    /**
     * HSV endpoints of the colour transition, converted once in initColorsAndViews and read on
     * every offset change.
     */
    final float startHsv[] = new float[3];
    final float endHsv[] = new float[3];
    final float darkHsv[] = new float[3];
    private CollapsingToolbarLayout.LayoutParams headerLayoutParams;
    private LinearLayout.LayoutParams subHeaderLayoutParams;

    int startColor;
    int endColor;
    int darkColor;

    /**
     * Scratch arrays rewritten on each offset change: one holds the search icon colour, the other
     * the colour shared by the title and the back icon.
     */
    private float[] searchIconHsv;
    private float[] titleHsv;

    private View headerLayout;
    private View headerSubLayout;
    private View headerTransitionBg;

    private TextView headerTitle;
    private TextView shiftTimingText;
    private ImageView backButton;
    private ImageView searchButton;

    private int titleWidth;

    private float titleTextSizeDp;


    private VectorDrawable backIconDrawable;
    private VectorDrawable searchIconDrawable;

    private VectorDrawableCompat backIconCompat;
    private VectorDrawableCompat searchIconCompat;

    public CustomAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.ToolBarAttrs, 0, 0);
        // Index 1 gives the expanded colour and index 0 the collapsed one; darkColor reads index 0
        // as well, falling back to black only when that attribute is absent.
        startColor = styledAttributes.getColor(1, Color.WHITE);
        endColor = styledAttributes.getColor(0, ContextCompat.getColor(context, R.color.colorPrimary));
        darkColor = styledAttributes.getColor(0, Color.BLACK);
        styledAttributes.recycle();
        initColorsAndViews();
    }

    public void initColorsAndViews() {
        searchIconHsv = new float[3];
        titleHsv = new float[3];
        Color.colorToHSV(startColor, startHsv);
        Color.colorToHSV(endColor, endHsv);
        Color.colorToHSV(darkColor, darkHsv);
        //When the view is ready, find the child views
        final ViewTreeObserver observer = getViewTreeObserver();
        // Children cannot be found while this view is being constructed, so the lookups wait for
        // the first pre-draw, when the hierarchy is inflated and sizes such as the title width are
        // known.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing the listener makes this setup run once; a captured observer that is no
                // longer alive cannot be used, so the current one is asked instead.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                } else {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
                headerLayout = findViewById(R.id.header_layout);
                headerSubLayout = findViewById(R.id.header_sub_layout);
                headerTransitionBg = findViewById(R.id.header_transition_bg);
                headerTitle = findViewById(R.id.header_title);
                backButton = findViewById(R.id.back_btn);
                searchButton = findViewById(R.id.search_btn);
                searchButton = findViewById(R.id.search_btn);
                shiftTimingText = findViewById(R.id.shift_timing);
                headerLayoutParams = (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
                subHeaderLayoutParams = (LinearLayout.LayoutParams) headerSubLayout.getLayoutParams();
                titleWidth = headerTitle.getWidth();
                // Registered only after every field that the offset callback reads has been
                // assigned.
                CustomAppBarLayout.this.addOnOffsetChangedListener(CustomAppBarLayout.this);
                // The API level decides which drawable pair is cast and filled; onOffsetChanged
                // repeats the same check so it uses that same pair.
                if (Build.VERSION.SDK_INT >= 24) {
                    backIconDrawable = (VectorDrawable) backButton.getDrawable();
                    searchIconDrawable = (VectorDrawable) searchButton.getDrawable();
                } else {
                    backIconCompat = (VectorDrawableCompat) backButton.getDrawable();
                    searchIconCompat = (VectorDrawableCompat) searchButton.getDrawable();
                }
                titleTextSizeDp = DisplayUtils.pxToSp(headerTitle.getTextSize());
                return false;
            }
        });
    }



    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Progress runs from 0 when expanded to 1 when collapsed, because verticalOffset goes from
        // 0 down to minus the scroll range: an offset of -150 over a range of 300 gives 0.5.
        int totalScrollRange = getTotalScrollRange();     //the maximum amount of scroll where CURRENT_SCROLL_Y = TOTAL_SCROLL_RANGE
        float offsetProgress = Math.abs(verticalOffset) / (float) totalScrollRange;

        headerSubLayout.setAlpha(1f - offsetProgress);    //create a fading effect for the elements in the sub-header
        shiftTimingText.setAlpha(1f - offsetProgress);

        // The title shrinks by at most 2 sp: a 20 sp title at progress 0.5 becomes 19 sp.
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeDp - (offsetProgress * 2)); //change the title size accordingly

        // Each HSV channel is interpolated linearly: a start hue of 0 and an end hue of 200 give
        // 50 at progress 0.25. Hue moves along its numeric range, not the shorter way round the
        // colour wheel.
        searchIconHsv[0] = startHsv[0] + (endHsv[0] - startHsv[0]) * offsetProgress;               //A linear function to transition colors from top color to bottom color
        searchIconHsv[1] = startHsv[1] + (endHsv[1] - startHsv[1]) * offsetProgress;
        searchIconHsv[2] = startHsv[2] + (endHsv[2] - startHsv[2]) * offsetProgress;

        // The title and back icon head toward darkColor instead of endColor.
        titleHsv[0] = startHsv[0] + (darkHsv[0] - startHsv[0]) * offsetProgress;
        titleHsv[1] = startHsv[1] + (darkHsv[1] - startHsv[1]) * offsetProgress;
        titleHsv[2] = startHsv[2] + (darkHsv[2] - startHsv[2]) * offsetProgress;
        headerTitle.setTextColor(Color.HSVToColor(titleHsv));


        // toLeft is the shift that centres the title in the bar: a bar width of 1080, a title of
        // 400 and a left margin of 40 give 540 - 200 - 40 = 300.
        int fromLeft = headerLayoutParams.leftMargin;
        int toLeft = getWidth() / 2 - headerTitle.getWidth() / 2 - fromLeft;
        // If centring would reach the back button, the title stops just right of it instead; a
        // multi-line title is then narrowed by the same distance it moves, so it still fits.
        if (toLeft < backButton.getWidth() + headerLayoutParams.leftMargin) {
            toLeft = backButton.getWidth() + headerLayoutParams.leftMargin - fromLeft; //Align the header to the left of the back button
            if (headerTitle.getLineCount() > 1) {
                LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) headerTitle.getLayoutParams());
                params.width = titleWidth - (int) (offsetProgress * toLeft);
            }
        }
        headerLayout.setTranslationX(offsetProgress * toLeft);                            //Shift the current position of header horizontally
        // The drop equals the sub-header's height plus its vertical margins and is reached at full
        // collapse.
        headerLayout.setTranslationY(offsetProgress * (headerSubLayout.getHeight()
                + subHeaderLayoutParams.bottomMargin + subHeaderLayoutParams.topMargin)); //Shift the current position of header vertically
        headerTransitionBg.setAlpha(offsetProgress);                                      //Increase the alpha of the background view to make it visible


        if (Build.VERSION.SDK_INT >= 24) {
            backIconDrawable.setColorFilter(Color.HSVToColor(titleHsv), PorterDuff.Mode.SRC_ATOP);
            searchIconDrawable.setColorFilter(Color.HSVToColor(searchIconHsv), PorterDuff.Mode.SRC_ATOP);
        } else {
            backIconCompat.setColorFilter(Color.HSVToColor(titleHsv), PorterDuff.Mode.SRC_ATOP);
            searchIconCompat.setColorFilter(Color.HSVToColor(searchIconHsv), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
