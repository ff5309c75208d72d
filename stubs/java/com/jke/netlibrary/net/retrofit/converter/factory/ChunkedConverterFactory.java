// Stand-in for the unserved com.jke.netlibrary helper: the app sends no chunked bodies, so it declines every type.
package com.jke.netlibrary.net.retrofit.converter.factory;

import retrofit2.Converter;

public class ChunkedConverterFactory extends Converter.Factory {

    public static ChunkedConverterFactory create() {
        return new ChunkedConverterFactory();
    }
}
