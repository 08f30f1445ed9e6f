package unnamed;

import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Response object with a type, a binary payload and parameters.
 * Also offers a utility method to send an SMS.
 */
public class SmsMessage {

    private int type;
    private byte[] payload;

    /** Hashtable of message parameters */
    private Hashtable params = null;

    SmsMessage(int type, String address, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Add a parameter to this message
     * @param key parameter key
     * @param value parameter value
     */
    final void putParam(String key, String value) {
        String fmtValue = value;
        if (params == null) {
            params = new Hashtable();
        }
        // A repeated key keeps both values, newest first, joined by a comma. Keys are stored
        // lower-cased; values keep their case. Example: putParam("K", "A") then putParam("k", "B")
        // leaves "B,A" under "k".
        key = key.toLowerCase();
        if (params.containsKey(key)) {
            fmtValue = new StringBuffer().append(value).append(",")
                    .append((String) params.get(key)).toString();
            params.remove(key);
        }
        params.put(key, fmtValue);
    }

    /**
     * Get a parameter value
     * @param name parameter name
     * @return value or empty string
     */
    public final String getParam(String name) {
        // params is null until the first putParam. The lookup is exact, and stored keys are
        // lower-case.
        if (params != null && params.containsKey(name)) {
            return (String) params.get(name);
        }
        return "";
    }

    /**
     * Message type
     */
    public final int getType() {
        return type;
    }

    /**
     * Binary payload
     */
    public final byte[] getPayload() {
        return payload;
    }

    public SmsMessage() {
    }

    /**
     * Utility method to send SMS
     * @param dest destination number
     * @param text message text
     * @return true if sent successfully
     */
    public static boolean sendSms(String dest, String text) {
        // Any failure, including opening the connection or the casts, is reported only as false.
        // True means send returned without throwing. The connection is closed either way.
        MessageConnection conn = null;
        try {
            System.out.print(new StringBuffer().append("Trying to send SMS to:")
                    .append(dest).append(". The SMS Message: ").append(text).toString());
            String addr = new StringBuffer().append("sms://").append(dest).toString();
            conn = (MessageConnection) Connector.open(addr);
            TextMessage tm = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            tm.setPayloadText(text);
            conn.send(tm);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try { if (conn != null) { conn.close(); } } catch (Exception e) { }
        }
    }
}
