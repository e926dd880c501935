/*
 * Collects a driver's offered trip as text fields that are set one by one. There are no getters
 * and no checks, so each value must already be in the form the class comment names.
 */
package com.melsatro.conmon.model.request;

/**
 * A trip a driver offers: orderType "3" road (with a travel tool) or "4" byway (with a seat count), from the start
 * to the end, leaving at senderTime ("yyyy-MM-dd HH:mm:ss").
 */
public class CreateRouteOrderRequest {
    /**
     * Coordinates are decimal texts. The start pair is where the trip leaves from, and the end
     * pair is where it goes.
     */
    private String startLatitude;
    private String startLongitude;
    private String endLatitude;
    private String endLongitude;
    /**
     * Use "3" for road or "4" for byway. The type decides which of travelTool and num carries
     * meaning.
     */
    private String orderType;
    /**
     * Only meaningful for a road trip (orderType "3").
     */
    private String travelTool;
    /**
     * Must follow "yyyy-MM-dd HH:mm:ss" exactly, since it is a plain text with no parsing or check
     * here.
     */
    private String senderTime;
    /**
     * The seat count for a byway trip (orderType "4"), as text, such as "3".
     */
    private String num;
    private String senderAddress;
    /**
     * Only the start place carries a city code and name; the end place has just its address.
     */
    private String senderCityCode;
    private String senderCityName;
    private String receiverAddress;

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setTravelTool(String travelTool) {
        this.travelTool = travelTool;
    }

    public void setSenderTime(String senderTime) {
        this.senderTime = senderTime;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setSenderCityCode(String senderCityCode) {
        this.senderCityCode = senderCityCode;
    }

    public void setSenderCityName(String senderCityName) {
        this.senderCityName = senderCityName;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
}
