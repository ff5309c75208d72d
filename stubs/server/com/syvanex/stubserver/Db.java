// Stand-in for the app's API server: its in-memory tables, loaded from the seed data file.
package com.syvanex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Db {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Loads the seed: $HOST is the server's URL, $DAY-n / $TIME-n a date / date-time n days ago. */
    synchronized void load(String json, String host) {
        tables.clear();
        Matcher m = Pattern.compile("\\$(DAY|TIME)([+-]\\d+)").matcher(json.replace("$HOST", host));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long t = System.currentTimeMillis() - 60000 + Long.parseLong(m.group(2).replace("+", "")) * 86400000L;
            String f = m.group(1).equals("DAY") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
            m.appendReplacement(sb, new SimpleDateFormat(f, Locale.CHINA).format(new Date(t)));
        }
        m.appendTail(sb);
        JsonObject root = JsonParser.parseString(sb.toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                rows.add(r.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject r : table(table)) {
            if (is(r, field, value)) {
                return r;
            }
        }
        return null;
    }

    synchronized List<JsonObject> all(String table, Object... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            boolean ok = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                ok &= is(r, (String) fieldValues[i], fieldValues[i + 1]);
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    synchronized JsonObject first(String table, Object... fieldValues) {
        List<JsonObject> l = all(table, fieldValues);
        return l.isEmpty() ? null : l.get(0);
    }

    synchronized int remove(String table, Object... fieldValues) {
        List<JsonObject> l = all(table, fieldValues);
        table(table).removeAll(l);
        return l.size();
    }

    /** Adds a row with a new id in idField (one more than the largest numeric id) and returns it. */
    synchronized JsonObject insert(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(r, idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        row.addProperty(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    static boolean is(JsonObject r, String field, Object value) {
        String v = str(r, field);
        return value == null ? v == null : String.valueOf(value).equals(v);
    }

    static String str(JsonObject r, String field) {
        JsonElement e = r == null ? null : r.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject r, String field) {
        String s = str(r, field);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject r, String field) {
        JsonElement e = r.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
