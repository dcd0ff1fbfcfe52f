// Stand-in for OkGo 3.x model.Response: the outcome of a request, its body (none after an error).
package com.lzy.okgo.model;

public class Response<T> {

    private T body;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    /**
     * Unlike OkGo, the stub's error response keeps no exception or raw response.
     */
    public static <T> Response<T> error() {
        return new Response<>();
    }

    public T body() {
        return body;
    }
}
