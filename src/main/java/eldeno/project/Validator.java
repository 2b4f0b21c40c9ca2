/*
 * Both checks reject null and need the whole string, not just part of it, to match Android's email
 * or phone pattern.
 */
package eldeno.project;

import android.util.Patterns;

/**
 * Checks the receipt form's inputs.
 */
public class Validator {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && Patterns.PHONE.matcher(mobile).matches();
    }
}
