/*
 * The text message made by the device stand-in Connection in this package.
 */
package org.microemu.cldc.sms;

import java.util.Date;

import javax.wireless.messaging.TextMessage;

public class TextMessageImpl implements TextMessage {

    private String address;
    private String payload;

    public TextMessageImpl(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Always null here, while the messaging API gives a received message the time it was sent.
     */
    public Date getTimestamp() {
        return null;
    }

    public String getPayloadText() {
        return payload;
    }

    public void setPayloadText(String payload) {
        this.payload = payload;
    }
}
