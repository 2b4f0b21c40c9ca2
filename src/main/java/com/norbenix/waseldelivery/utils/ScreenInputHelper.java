/*
 * Supplies screen dimensions and a set of EditText input filters. The display metrics are read
 * once in the constructor, so both size getters return values from that moment. Each filter scans
 * the characters being inserted and rejects the whole insertion, returning an empty string, as
 * soon as one character falls outside its allowed set; otherwise it returns null, which keeps the
 * input unchanged. appendFilter adds one of these filters to an array a view already uses without
 * dropping the existing ones.
 */
package com.norbenix.waseldelivery.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * MAIN SCREEN INPUT HELPER
 **/
public class ScreenInputHelper {
    /**
     * Kept from construction; only the constructor uses it.
     */
    Context context;
    DisplayMetrics displayMetrics;

    /**
     * CONSTRUCTOR FOR SCREEN INPUT HELPER
     **/
    public ScreenInputHelper(Context context) {
        this.context = context;
        // Metrics of the default display are copied once; later rotation or resizing is not
        // reflected in the getters.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
    }

    /**
     * GET CURRENT SCREEN HEIGHT OF THE DEVICE
     **/
    public int getScreenHeight() {
        // Height in pixels, not density-independent units.
        return displayMetrics.heightPixels;
    }

    /**
     * GET CURRENT SCREEN WIDTH OF THE DEVICE
     **/
    public int getScreenWidth() {
        // Width in pixels, as measured at construction.
        return displayMetrics.widthPixels;
    }

    /**
     * ONLY NUMBERS WILL BE ACCEPTED IN FILTER OF EDIT TEXT
     **/
    public InputFilter digitsFilter = new InputFilter() {
        // Character.isDigit also accepts non-ASCII Unicode digits, not only 0 to 9.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // start is the parameter itself, advanced over the inserted range; a pure deletion
                // has start equal to end, skips the loop and is accepted.
                while (start < end) {
                    Character character = Character.valueOf(source.charAt(start));
                    // One bad character rejects the whole chunk: typing "7" is kept, but pasting
                    // "12a" inserts nothing, not "12".
                    if (!Character.isDigit(character))
                        return "";
                    start++;
                }
            } catch (Exception e) {
            }
            // Reached when every character passed, or when the loop threw, since the empty catch
            // falls through here too.
            return null;
        }
    };

    /**
     * ONLY ALPHABETS, NUMBERS AND SOME SYMBOLS WILL BE ACCEPTED IN FILTER OF EDIT TEXT
     **/
    public InputFilter symbolFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                while (start < end) {
                    Character character = Character.valueOf(source.charAt(start));
                    // Allows letters, digits and the listed symbols only; space is absent, so "a
                    // b" is refused while "a_b@c" passes. equalsIgnoreCase acts as plain equality
                    // for these case-less symbols.
                    if (!Character.isLetter(character) &&
                            !Character.isDigit(character) &&
                            !character.toString().equalsIgnoreCase("^") &&
                            !character.toString().equalsIgnoreCase(".") &&
                            !character.toString().equalsIgnoreCase("-") &&
                            !character.toString().equalsIgnoreCase(",") &&
                            !character.toString().equalsIgnoreCase("_") &&
                            !character.toString().equalsIgnoreCase("@") &&
                            !character.toString().equalsIgnoreCase("#") &&
                            !character.toString().equalsIgnoreCase("~") &&
                            !character.toString().equalsIgnoreCase("!") &&
                            !character.toString().equalsIgnoreCase("$") &&
                            !character.toString().equalsIgnoreCase("(") &&
                            !character.toString().equalsIgnoreCase(")") &&
                            !character.toString().equalsIgnoreCase("?") &&
                            !character.toString().equalsIgnoreCase("+") &&
                            !character.toString().equalsIgnoreCase("{") &&
                            !character.toString().equalsIgnoreCase("}") &&
                            !character.toString().equalsIgnoreCase(":") &&
                            !character.toString().equalsIgnoreCase("%") &&
                            !character.toString().equalsIgnoreCase("[") &&
                            !character.toString().equalsIgnoreCase("]"))
                        return "";
                    start++;
                }
            } catch (Exception e) {
            }
            return null;
        }
    };

    /**
     * ONLY ALPHABETS AND NUMBERS WILL BE ACCEPTED IN FILTER OF EDIT TEXT
     **/
    public InputFilter alphanumericFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                while (start < end) {
                    Character character = Character.valueOf(source.charAt(start));
                    // Example: "Ab3" is kept, while "Ab-3" inserts nothing because of the hyphen.
                    if (!Character.isLetter(character) && !Character.isDigit(character)) {
                        return "";
                    }
                    start++;
                }
            } catch (Exception e) {
            }
            return null;
        }
    };

    /**
     * ONLY ALPHABETS, SPACE AND UNDERSCORE WILL BE ACCEPTED IN FILTER OF EDIT TEXT
     **/
    public InputFilter letterSpaceFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                while (start < end) {
                    Character character = Character.valueOf(source.charAt(start));
                    // Digits are refused here: "John_Doe" or "Ann Lee" passes, "R2" does not.
                    if (!Character.isLetter(character) && !character.toString().equalsIgnoreCase(" ")
                            && !character.toString().equalsIgnoreCase("_")) {
                        return "";
                    }
                    start++;
                }
            } catch (Exception e) {
            }
            return null;
        }
    };

    /**
     * NAME FILTER TO ACCEPT ALPHABETS, NUMBERS, SPACE AND A FEW SYMBOLS
     **/
    public InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                while (start < end) {
                    Character character = Character.valueOf(source.charAt(start));
                    // Adds space, apostrophe and ampersand to letters and digits; "O'Neil & Sons,
                    // Jr." passes, "a@b" does not.
                    if (!Character.isLetter(character) &&
                            !Character.isDigit(character) &&
                            !character.toString().equalsIgnoreCase(" ") && !character.toString().equalsIgnoreCase(".") &&
                            !character.toString().equalsIgnoreCase("-") && !character.toString().equalsIgnoreCase(",") &&
                            !character.toString().equalsIgnoreCase("_") && !character.toString().equalsIgnoreCase("'") &&
                            !character.toString().equalsIgnoreCase("&")) {
                        return "";
                    }
                    start++;
                }
            } catch (Exception e) {
            }
            return null;
        }
    };


    /**
     * ADDRESS FILTER TO ACCEPT ALPHABETS, NUMBERS, SPACE AND MANY SYMBOLS
     **/
    public InputFilter addressFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                while (start < end) {
                    Character character = Character.valueOf(source.charAt(start));
                    // Broadest set, yet not a superset of symbolFilter: "^", "?", "{" and "}" are
                    // missing, and so is "/", so pasting "12/B Street" is refused as a whole.
                    if (
                            !Character.isLetter(character) && !Character.isDigit(character)
                                    && !character.toString().equalsIgnoreCase(" ")
                                    && !character.toString().equalsIgnoreCase(".") && !character.toString().equalsIgnoreCase("-")
                                    && !character.toString().equalsIgnoreCase(",") && !character.toString().equalsIgnoreCase("_")
                                    && !character.toString().equalsIgnoreCase("'") && !character.toString().equalsIgnoreCase("&")
                                    && !character.toString().equalsIgnoreCase("@") && !character.toString().equalsIgnoreCase("#")
                                    && !character.toString().equalsIgnoreCase("~") && !character.toString().equalsIgnoreCase("!")
                                    && !character.toString().equalsIgnoreCase("$") && !character.toString().equalsIgnoreCase("(")
                                    && !character.toString().equalsIgnoreCase(")") && !character.toString().equalsIgnoreCase("*")
                                    && !character.toString().equalsIgnoreCase("+") && !character.toString().equalsIgnoreCase(";")
                                    && !character.toString().equalsIgnoreCase("=") && !character.toString().equalsIgnoreCase(":")
                                    && !character.toString().equalsIgnoreCase("%") && !character.toString().equalsIgnoreCase("\"")
                                    && !character.toString().equalsIgnoreCase("[") && !character.toString().equalsIgnoreCase("]")
                                    && !character.toString().equalsIgnoreCase("<") && !character.toString().equalsIgnoreCase(">")
                    ) {
                        return "";
                    }
                    start++;
                }
            } catch (Exception e) {
            }
            return null;
        }
    };

    /**
     * APPEND A FILTER TO THE END OF THE FILTERS ARRAY
     **/
    public InputFilter[] appendFilter(InputFilter[] originalFilters, InputFilter filter) {
        // A null filter returns the original array itself, which may be null; a null array yields
        // a one-element array.
        if (filter == null) return originalFilters;
        if (originalFilters == null) return new InputFilter[]{filter};
        // The original array is left untouched: two existing filters give a new array of three
        // with the added filter at index 2.
        InputFilter[] combinedFilters = new InputFilter[originalFilters.length + 1];
        System.arraycopy(originalFilters, 0, combinedFilters, 0, originalFilters.length);
        combinedFilters[originalFilters.length] = filter;
        return combinedFilters;
    }

}
