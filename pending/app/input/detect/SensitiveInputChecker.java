/*
 * Decides whether a view is a text field whose content should be treated as sensitive. The static
 * entry point accepts only TextView instances and runs a chain of private checks on the shared
 * instance: password, card-number checksum, person name, postal address, phone and e-mail. The
 * first check that returns true settles the answer. Every method uses the same crash-shield
 * pattern, so a check that throws reports the throwable and answers false instead of propagating.
 */
package app.input.detect;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.text.Regex;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class SensitiveInputChecker {
    /**
     * Single shared instance; the static entry point reaches the private checks through it, and
     * the crash-shield guards inside those checks key on this object.
     */
    public static final SensitiveInputChecker instance = new SensitiveInputChecker();

    /**
     * Null or any non-TextView view fails the instanceof test and yields false. The checks
     * short-circuit left to right, so later checks run only when every earlier one returned false.
     */
    public static boolean isSensitive(View view) {
        boolean z = false;
        // Once the crash shield has flagged this class, detection is skipped and every view is
        // reported as not sensitive.
        if (CrashShieldHandler.isObjectCrashing(SensitiveInputChecker.class)) {
            return false;
        }
        try {
            if (view instanceof TextView) {
                SensitiveInputChecker sensitiveInputChecker = instance;
                TextView textView = (TextView) view;
                // Assumed sensitive here and reset to false below only when all six checks fail.
                z = true;
                if (!sensitiveInputChecker.isPasswordInput(textView) && !sensitiveInputChecker.isLuhnValid((TextView) view) && !sensitiveInputChecker.isPersonNameInput((TextView) view) && !sensitiveInputChecker.isPostalAddressInput((TextView) view) && !sensitiveInputChecker.isPhoneInput((TextView) view) && !sensitiveInputChecker.isEmailInput((TextView) view)) {
                    z = false;
                }
            }
            return z;
        } catch (Throwable th) {
            // Any throwable from the checks goes to the crash shield, which may flag the class for
            // the guard above; the view is then reported as not sensitive.
            CrashShieldHandler.handleThrowable(th, SensitiveInputChecker.class);
            return false;
        }
    }

    // 128: password text variation
    private boolean isPasswordInput(TextView view) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // getInputType packs class, variation and flags into one int and the comparison is
            // exact, so only a value equal to 128 counts. The transformation-method test matches a
            // field masked with a password transformation whatever its input type.
            return view.getInputType() == 128 || view.getTransformationMethod() instanceof PasswordTransformationMethod;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    // 96: person name text variation
    private boolean isPersonNameInput(TextView view) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            return view.getInputType() == 96;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    // 112: postal address text variation
    private boolean isPostalAddressInput(TextView view) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            return view.getInputType() == 112;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    // 3: phone input class
    private boolean isPhoneInput(TextView view) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // Like the other type checks, this compares the whole input-type value for exact
            // equality.
            return view.getInputType() == 3;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    // 32: e-mail text variation, otherwise the text itself is matched as an e-mail address
    private boolean isEmailInput(TextView view) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // A field declared with this input type counts as sensitive even while empty; any
            // other field has its current text tested instead.
            if (view.getInputType() == 32) {
                return true;
            }
            String text = TextViewUtils.getText(view);
            // Null or empty text cannot match an address, so return before running the pattern.
            if (text == null || text.length() == 0) {
                return false;
            }
            // matches() requires the whole text to be an address; a sentence that merely contains
            // one returns false.
            return Patterns.EMAIL_ADDRESS.matcher(text).matches();
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

    // Luhn checksum over the text with whitespace removed, 12 to 19 digits
    public final boolean isLuhnValid(TextView target) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            String s = TextViewUtils.getText(target);
            // Removes every whitespace character, so grouped input like "4111 1111 1111 1111"
            // becomes 16 digits before the length check.
            Regex regex = new Regex("\\s");
            String text = regex.replace(s, "");
            int length = text.length();
            // The bounds count characters after whitespace removal; anything outside 12 to 19
            // fails before any digit is read.
            if (length < 12 || length > 19) {
                return false;
            }
            int sum = 0;
            boolean alternate = false;
            // Walks from the rightmost digit, adding it as is and doubling every second digit to
            // its left. For 4111111111111111 the eight undoubled 1s give 8, seven doubled 1s give
            // 14 and the doubled leading 4 gives 8, a total of 30, which is divisible by 10, so it
            // passes.
            for (int i = length - 1; -1 < i; i--) {
                char c = text.charAt(i);
                // A non-digit character such as a hyphen makes the whole text fail rather than
                // being skipped.
                if (!Character.isDigit(c)) {
                    return false;
                }
                int digit = Character.digit(c, 10);
                if (digit < 0) {
                    // The exception is caught below and turns into false.
                    throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
                }
                if (alternate && (digit *= 2) > 9) {
                    // Equals the digit sum of the doubled value: 7 doubles to 14, and 14 % 10 + 1
                    // = 5, the same as 1 + 4.
                    digit = (digit % 10) + 1;
                }
                sum += digit;
                alternate = !alternate;
            }
            return sum % 10 == 0;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
    }

}
