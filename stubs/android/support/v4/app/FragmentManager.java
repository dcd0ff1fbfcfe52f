/*
 * Stand-in for the Android support library (android.support.v4.app), which no registry serves. Glide 3.7.0 links
 * against these members only; the app's activities are androidx ones, so Glide takes its android.app path and
 * these classes are only loaded, never used.
 */
package android.support.v4.app;

public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();

    public abstract Fragment findFragmentByTag(String tag);
}
