// Stand-in for the unserved com.jke.netlibrary helper: unwraps {"code","msg","data"} into the payload T.
package com.jke.netlibrary.net.retrofit.converter.factory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jke.netlibrary.net.retrofit.ApiException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class DefaultConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static DefaultConverterFactory create() {
        return new DefaultConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return value -> {
            String body;
            try {
                body = value.string();
            } finally {
                value.close();
            }
            JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
            int code = envelope.has("code") ? envelope.get("code").getAsInt() : 200;
            if (code != 200) {
                JsonElement msg = envelope.get("msg");
                throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString(), body);
            }
            JsonElement data = envelope.get("data");
            if (data == null || data.isJsonNull()) {
                return null;
            }
            if (type == String.class) {
                return data.isJsonPrimitive() ? data.getAsString() : data.toString();
            }
            return gson.fromJson(data, type);
        };
    }
}
