/*
 * Declares only a callback type, so the colour chooser can return its result without knowing which
 * fragment class opened it.
 */
package colorpicker;

/**
 * Callback of the colour chooser: a setting fragment that opens the chooser implements it and gets
 * the chosen colour (as an ARGB int) with its request code and the result code.
 */
public interface SettingLayoutProvider {
    void onActivityResult(int requestCode, int resultCode, int color);
}
