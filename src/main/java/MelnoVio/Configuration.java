/*
 * Stores string values under string keys in one RMS record store. Each record holds the key and
 * then the value, written as two writeUTF strings. Set and Get each open the store, find the key's
 * record through findRecord and close the store in finally, so no store handle is held between
 * calls. Any exception is printed and swallowed, and a Get that fails or finds nothing returns the
 * empty string.
 */
package MelnoVio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Key and value pairs kept in a RecordStore, one record a key, so that a value outlives the
 * MIDlet.
 */
public class Configuration {

    /**
     * Both Set and Get open the store with create set to true, so whichever runs first creates it,
     * and a Get on a new store finds nothing.
     */
    private static final String STORE_NAME = "Configuration";

    /**
     * Writes the key first so that findRecord can match on it. An existing record for the key is
     * overwritten in place and otherwise a new one is added, so Set keeps one record per key. For
     * example, Set("key", "one") followed by Set("key", "three") leaves one record whose value is
     * three.
     */
    public static void Set(String key, String value) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            out.writeUTF(value);
            byte[] record = bytes.toByteArray();
            int id = findRecord(store, key);
            if (id < 0) {
                store.addRecord(record, 0, record.length);
            } else {
                store.setRecord(id, record, 0, record.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    /**
     * The value stored under key, or "" when none was ever set.
     */
    public static String Get(String key) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            int id = findRecord(store, key);
            if (id >= 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                // Reads past the key string at the head of the record to reach the value.
                in.readUTF();
                return in.readUTF();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
        return "";
    }

    /**
     * Scans every record and reads only its leading string. It returns the id of the first record
     * whose key matches, or -1 if none does. The enumeration is destroyed in finally, even when a
     * read throws to the caller's catch.
     */
    private static int findRecord(RecordStore store, String key) throws Exception {
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                if (key.equals(in.readUTF())) {
                    return id;
                }
            }
        } finally {
            records.destroy();
        }
        return -1;
    }

    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
