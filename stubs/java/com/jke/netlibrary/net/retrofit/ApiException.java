// Stand-in for the unserved com.jke.netlibrary helper: an answer whose envelope code is not 200.
package com.jke.netlibrary.net.retrofit;

public class ApiException extends RuntimeException {
    public final int code;
    public final String body;

    public ApiException(int code, String msg, String body) {
        super(msg);
        this.code = code;
        this.body = body;
    }
}
