package app.ads2;

public abstract class GsonHolder {
    /**
     * One shared instance, created once when the class loads.
     */
    public static final com.google.gson.j gson = new com.google.gson.j();
}
