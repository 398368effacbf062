// Alias of Gson (com.google.code.gson) under the short name the first commit calls: b and g hand on
// to fromJson and toJson.
package x.c.c;

import com.google.gson.Gson;

public final class i {
    private final Gson gson = new Gson();

    public <T> T b(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public String g(Object src) {
        return gson.toJson(src);
    }
}
