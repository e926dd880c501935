package com.melsatro.conmon.model.request;

/** A withdrawal of the available balance: withdrawType "1" to WeChat, "2" to Alipay. */
public class WithdrawRequest {
    private String withdrawType;
    private String price;

    public String getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(String withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
