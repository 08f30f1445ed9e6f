package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Utilities to access the persistant storage in the device.
 */
public final class RmsStorage {

    /**
     * The Record Store name.
     */
    private static String storeName = "PaytmJava";

    /**
     * The record store last opened.
     */
    private static RecordStore recordStore;

    /**
     * Private constructor to restrict object creation.
     */
    private RmsStorage() {
    }

    /**
     * Reads the record store to look for value for key provided.
     * It returns the value associated with the last matching key.
     * @param key the key corresponding to which the value is to be read
     * @return the value corresponding to key
     */
    public static String readRecord(String key) {
        String matchedValue = "";
        try {
            // The store is opened, and created if absent, on every call, then closed before a
            // normal return.
            recordStore = RecordStore.openRecordStore(storeName, true);
            String marker = new StringBuffer().append("#").append(key).append("#").toString();
            // Record IDs start at 1, so this walks IDs 1 to getNumRecords in order.
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                byte[] data = recordStore.getRecord(i);
                String record = new String(data);
                int index = record.indexOf(marker);
                // Later matches overwrite earlier ones, and writeRecord appends rather than
                // replaces, so the newest value for a key wins. Example: writing "pin"="1" then
                // "pin"="2" reads back "2".
                if (index >= 0) {
                    matchedValue = record.substring(record.indexOf(marker) + marker.length());
                }
            }
            recordStore.closeRecordStore();
            return matchedValue;
        } catch (RecordStoreException e) {
            // Returns "" when no record matches and null when the store cannot be opened or read.
            return null;
        }
    }

    /**
     * Writes a record to the record store.
     * @param key record key
     * @param value record value
     * @return error message if any, else empty
     */
    public static String writeRecord(String key, String value) {
        try {
            recordStore = RecordStore.openRecordStore(storeName, true);
            try {
                // Records are stored as "#key#value", the format readRecord searches for.
                value = new StringBuffer().append("#").append(key).append("#").append(value).toString();
                recordStore.addRecord(value.getBytes(), 0, value.getBytes().length);
            } finally {
                // closed whether or not the record was added, e.g. with the store full
                recordStore.closeRecordStore();
            }
            return "";
        } catch (RecordStoreException rse) {
            return rse.getMessage();
        }
    }
}
