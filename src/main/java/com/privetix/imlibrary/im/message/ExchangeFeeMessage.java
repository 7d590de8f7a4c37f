package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A fee to pay by exchange code, for example at an internet bar.
 */
public class ExchangeFeeMessage extends CocoMessage {
    public String conversionCode;
    public Double conversionMoney;
    public Long cutOffTime;
    public String internetBarName;
    public String internetBarAddress;
    public int conversionMode;
}
