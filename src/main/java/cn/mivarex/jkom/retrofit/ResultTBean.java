package cn.mivarex.jkom.retrofit;

import cn.mivarex.jkom.common.ServerErrorCode;

/**
 * Every answer of the server: a code, a message and the data.
 */
public class ResultTBean<T> {
    private String code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return ServerErrorCode.SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
