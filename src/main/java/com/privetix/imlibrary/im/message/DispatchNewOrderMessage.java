/*
 * Carries the fields of a dispatched-order command as public fields. DispatchCenterActivity
 * formats the category, service, prices, quantity and remark into one line.
 */
package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A new order from the dispatch center.
 */
public class DispatchNewOrderMessage extends CocoMessage {
    public String categoryName;
    public String categoryIcon;
    public String serviceTypeName;
    public String serviceModeDesc;
    /**
     * The unit and total prices are strings shown as they arrive; purchaseNum is the only numeric
     * amount.
     */
    public String unitPrice;
    public int purchaseNum;
    public String totalPrice;
    public String remark;
    public String demandsLogId;
    public int roomId;
    public String cocosRoomId;
}
