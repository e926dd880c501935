package com.melsatro.conmon.model.result;

import android.text.TextUtils;

import com.melsatro.conmon.Constants;

/**
 * The logged-in user as the backend describes it. The check statuses are those of the driver, flash-rider and
 * free-ride registrations (6 = approved).
 */
public class UserInfo {
    private String id;
    private String username;
    private String token;
    private String name;
    private String selfImg;
    private double balance;
    private double availableBalance;
    private int driverCheckStatus;
    private int deliveryCheckStatus;
    private int freerideCheckStatus;
    private String driverQrCode;
    private String sid;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getSelfImg() {
        return selfImg;
    }

    public double getBalance() {
        return balance;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    public int getDriverCheckStatus() {
        return driverCheckStatus;
    }

    public int getDeliveryCheckStatus() {
        return deliveryCheckStatus;
    }

    public int getFreerideCheckStatus() {
        return freerideCheckStatus;
    }

    public String getDriverQrCode() {
        return driverQrCode;
    }

    public String getSid() {
        return sid;
    }

    /** Logged in while the app holds a token too (a logout clears it, and keeps the stored user). */
    public boolean isLogin() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(Constants.INSTANCE.getTOKEN());
    }
}
