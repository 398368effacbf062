/*
 * Gson type token that keeps the ArrayList<String> generic type past erasure.
 */
package app.config;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class WatchConfigListType extends TypeToken<ArrayList<String>> {}
