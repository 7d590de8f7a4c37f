/*
 * Holds an order's time, id and payer bid and passes them between Android components as a
 * Parcelable, written and read back in the order orderTime, orderId, payBid.
 */
package com.privetix.skeleton.modules.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order as the pay layer reads it.
 */
public class OrderEntity implements Parcelable {
    /**
     * Boxed Long, so it stays null until set; only readable through getOrderTime.
     */
    private Long orderTime;
    public String orderId;
    /** The bid of the user who pays for the order. */
    public String payBid;

    public OrderEntity() {
    }

    protected OrderEntity(Parcel in) {
        orderTime = (Long) in.readValue(Long.class.getClassLoader());
        orderId = in.readString();
        payBid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, so a null orderTime survives and readValue in the
        // constructor returns null again.
        dest.writeValue(orderTime);
        dest.writeString(orderId);
        dest.writeString(payBid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel in) {
            return new OrderEntity(in);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };

    public Long getOrderTime() {
        return orderTime;
    }
}
