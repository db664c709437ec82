/*
 * Checked exception pairing a string code with a display message that is kept apart from the
 * detail message inherited from Exception. The two-argument constructor sets no detail message, so
 * getMessage() returns null for such instances, and toString shows only the code and the display
 * message.
 */
package com.torrafen.elf.http.Exception;

public class ApiException extends Exception {

    private String code;

    private String displayMessage;

    public ApiException(String code, String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public ApiException(String code, String message, String displayMessage) {
        super(message);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "code='" + code + '\'' +
                ", displayMessage='" + displayMessage + '\'' +
                '}';
    }
}
