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
        // A repeated key keeps both values, newest first, joined by a comma. Keys and values are
        // stored lower-cased. Example: putParam("k", "A") then putParam("k", "B") leaves "b,a".
        if (params.containsKey(key)) {
            fmtValue = new StringBuffer().append(value).append(",")
                    .append((String) params.get(key)).toString();
            params.remove(key);
        }
        params.put(key.toLowerCase(), fmtValue.toLowerCase());
    }

    /**
     * Get a parameter value
     * @param name parameter name
     * @return value or empty string
     */
    public final String getParam(String name) {
        // params is created only by putParam, so at least one putParam call must come first. The
        // lookup is exact, and stored keys are lower-case.
        if (params.containsKey(name)) {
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
        // True means send returned without throwing.
        try {
            System.out.print(new StringBuffer().append("Trying to send SMS to:")
                    .append(dest).append(". The SMS Message: ").append(text).toString());
            String addr = new StringBuffer().append("sms://").append(dest).toString();
            MessageConnection conn = (MessageConnection) Connector.open(addr);
            TextMessage tm = (TextMessage) conn.newMessage("text");
            tm.setPayloadText(text);
            conn.send(tm);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
