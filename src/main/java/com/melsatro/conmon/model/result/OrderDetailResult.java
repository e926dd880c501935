/*
 * Carries one order as the backend describes it, read field by field through getters, and can turn
 * it back into a CreateOrderRequest with the same places and type. Every field is a text, even
 * numeric ones such as price, sizes, distance, score and wait time, so callers must parse them
 * before any arithmetic. The class is Serializable, so an instance can be serialized whole.
 */
package com.melsatro.conmon.model.result;

import com.melsatro.conmon.model.request.CreateOrderRequest;

import java.io.Serializable;

/**
 * An order as the backend describes it, for every order type ("1" designated driving, "2" flash delivery, "3" road,
 * "4" byway). Times are "yyyy-MM-dd HH:mm:ss" texts, coordinates decimal texts.
 */
public class OrderDetailResult implements Serializable {
    /**
     * Both id and orderId are kept as sent; neither is derived from the other here.
     */
    private String id;
    private String orderId;
    private String status;
    /**
     * "1" unpaid or "2" paid, the same codes OrderListRequest filters by.
     */
    private String payStatus;
    private String driverPhone;
    private String customerPhone;
    /**
     * The masked number as the backend sends it, kept apart from customerPhone; nothing here masks
     * it.
     */
    private String hideCustomerPhone;
    private String senderAddress;
    private String receiverAddress;
    private String orderTimeLabel;
    /**
     * Length, width and height are texts with no unit stated here.
     */
    private String length;
    private String width;
    private String height;
    private String price;
    private String type;
    private String startLatitude;
    private String startLongitude;
    private String endLatitude;
    private String endLongitude;
    private String areaCode;
    private String sid;
    private String driverSid;
    private String driverId;
    private String driveSelfImg;
    private String driverName;
    private String driverLevel;
    /**
     * A text here, unlike the Double score in DriverScoreResult, so it must be parsed before any
     * comparison.
     */
    private String driveScore;
    private String orderDistance;
    private String waitTime;
    private String cancelReason;
    private String createTime;
    private String arrivedTime;
    private String arrivePickTime;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getHideCustomerPhone() {
        return hideCustomerPhone;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getOrderTimeLabel() {
        return orderTimeLabel;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getSid() {
        return sid;
    }

    public String getDriverSid() {
        return driverSid;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriveSelfImg() {
        return driveSelfImg;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverLevel() {
        return driverLevel;
    }

    public String getDriveScore() {
        return driveScore;
    }

    public String getOrderDistance() {
        return orderDistance;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public String getArrivePickTime() {
        return arrivePickTime;
    }

    /** The order's places and type, as a new order of the same kind would be created with them. */
    public static CreateOrderRequest convert2CreateOrderRequest(OrderDetailResult order) {
        // Builds a fresh request on each call and leaves the order unchanged; order must not be
        // null, because its fields are read directly.
        CreateOrderRequest request = new CreateOrderRequest();
        // Only area, places and type are copied. Status, price, driver, payment and times are left
        // out, so none of the old order's state carries over, and null fields stay null.
        request.setAreaCode(order.areaCode);
        request.setStartLatitude(order.startLatitude);
        request.setStartLongitude(order.startLongitude);
        request.setSenderAddress(order.senderAddress);
        request.setEndLatitude(order.endLatitude);
        request.setEndLongitude(order.endLongitude);
        request.setReceiverAddress(order.receiverAddress);
        // Copies the same type text, so the new order is of the same kind, "1" to "4".
        request.setType(order.type);
        return request;
    }
}
