/*
 * One shared Gson with default settings, created on first use of the class.
 */
package app.ads2;

import com.google.gson.Gson;

public abstract class GsonHolder {
    public static final Gson gson = new Gson();
}
