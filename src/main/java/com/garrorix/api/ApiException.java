/*
 * Checked Throwable for API errors whose getMessage returns the class's own message field rather
 * than Throwable's.
 */
package com.garrorix.api;

/**
 * API exception
 * API错误及异常信息
 */
public final class ApiException extends Throwable {

    private static final long serialVersionUID = 3631692294019244014L;
    
    private String message;

    @Override
    public final String getMessage() {
        return message;
    }
}
