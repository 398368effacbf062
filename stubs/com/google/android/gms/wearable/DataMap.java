// Stand-in for the Wearable Data Layer API of play-services-wearable (see WearableNetwork: one phone
// node and one paired watch node in this process).
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A map of typed values carried by a data item (serialized with toByteArray/fromByteArray). */
public class DataMap {
    /**
     * Holds only strings, ints and assets, where the library's DataMap also takes longs, booleans,
     * floats, doubles, byte arrays, string arrays, nested maps and lists; the byte layout
     * toByteArray writes is this class's own, not the library's.
     */
    private static final byte STRING = 1;
    private static final byte INT = 2;
    private static final byte ASSET = 4;

    private final Map<String, Object> map = new LinkedHashMap<>();

    public DataMap() {
    }

    public void putString(String key, String value) {
        map.put(key, value);
    }

    public void putInt(String key, int value) {
        map.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        map.put(key, value);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object v = map.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object v = map.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public Asset getAsset(String key) {
        Object v = map.get(key);
        return v instanceof Asset ? (Asset) v : null;
    }

    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    public Set<String> keySet() {
        return map.keySet();
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    List<Map.Entry<String, Asset>> assets() {
        List<Map.Entry<String, Asset>> list = new ArrayList<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            if (e.getValue() instanceof Asset) {
                list.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), (Asset) e.getValue()));
            }
        }
        return list;
    }

    /** Assets are written as their digest; the bytes travel beside the item. */
    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(map.size());
            for (Map.Entry<String, Object> e : map.entrySet()) {
                writeString(out, e.getKey());
                Object v = e.getValue();
                if (v instanceof String) {
                    out.writeByte(STRING);
                    writeString(out, (String) v);
                } else if (v instanceof Integer) {
                    out.writeByte(INT);
                    out.writeInt((Integer) v);
                } else {
                    out.writeByte(ASSET);
                    writeString(out, ((Asset) v).getDigest());
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DataMap fromByteArray(byte[] bytes) {
        DataMap dataMap = new DataMap();
        if (bytes == null || bytes.length == 0) {
            return dataMap;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = readString(in);
                byte type = in.readByte();
                if (type == STRING) {
                    dataMap.map.put(key, readString(in));
                } else if (type == INT) {
                    dataMap.map.put(key, in.readInt());
                } else if (type == ASSET) {
                    dataMap.map.put(key, Asset.createFromRef(readString(in)));
                } else {
                    throw new IllegalArgumentException("Unable to parse datamap from dataItem: type " + type);
                }
            }
            return dataMap;
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to parse datamap from dataItem", e);
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
