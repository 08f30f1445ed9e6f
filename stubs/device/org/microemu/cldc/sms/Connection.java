/*
 * Device stand-in for the phone's SMS connection, since the emulator's own sms connection
 * (org.microemu.cldc.sms.Connection in microemu-jsr-120) opens nothing. Put this class on the
 * classpath ahead of that jar. A sent text message is printed to stdout and kept in SENT.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

    /** Every message sent, as "address payload", for an in-process test to read. */
    public static final Vector<String> SENT = new Vector<String>();

    /** How many connections open() gave that are not closed yet. */
    public static int openCount;

    private String address;

    public Connection() {
    }

    /** name is "sms://<number>"; the number is kept as the address. */
    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection connection = new Connection();
        connection.address = name.startsWith("sms://") ? name.substring(6) : name;
        openCount++;
        return connection;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String address) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages are supported");
        }
        return new TextMessageImpl(address);
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("not supported");
    }

    public void send(Message message) throws IOException {
        if (!(message instanceof TextMessage)) {
            throw new IllegalArgumentException("only text messages are supported");
        }
        String to = message.getAddress();
        if (to == null) {
            throw new IllegalArgumentException("no address");
        }
        if (to.startsWith("sms://")) {
            to = to.substring(6);
        }
        String payload = ((TextMessage) message).getPayloadText();
        SENT.addElement(to + " " + payload);
        System.out.println("SMS sent to " + to + ": " + payload);
    }

    public void setMessageListener(MessageListener listener) throws IOException {
        throw new IOException("not supported");
    }

    public void close() throws IOException {
        openCount--;
    }
}
