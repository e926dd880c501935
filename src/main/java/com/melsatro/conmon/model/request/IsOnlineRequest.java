package com.melsatro.conmon.model.request;

/** Asks whether the driver takes orders in the role {@code type} (as in StartPickOrderRequest). */
public class IsOnlineRequest {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
