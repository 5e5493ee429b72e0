/*
 * Each call opens the store, creating it on first use, and scans its records for one starting
 * "key=". get returns the text after that prefix. put overwrites the found record or adds a new
 * one. Failures are printed, and get then gives "".
 */
package com.belvelio.essentials;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keys and values kept in a RecordStore, one "key=value" record each, so they outlive a restart.
 */
public final class Settings
{
    private static final String STORE_NAME = "settings";

    // Returns "" for a key that was never stored.
    public static String get(String key)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // Record ids start at 1, so find can use 0 for a missing key.
            int id = find(store, key);
            // For the record "SOUND=off" and key "SOUND", substring(6) gives "off".
            String value = id == 0 ? "" : record(store, id).substring(key.length() + 1);
            store.closeRecordStore();
            return value;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return "";
        }
    }

    public static void put(String key, String value)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            byte[] data = (key + "=" + value).getBytes("UTF-8");
            int id = find(store, key);
            if(id == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(id, data, 0, data.length);
            store.closeRecordStore();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // The id of the key's record, or 0 when it has none.
    private static int find(RecordStore store, String key) throws Exception
    {
        // No filter or order: each record is visited once, in whatever order the store returns.
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        while(records.hasNextElement())
        {
            int id = records.nextRecordId();
            // The '=' in the prefix keeps "SOUND" from matching a record such as "SOUNDX=on".
            if(record(store, id).startsWith(key + "="))
                return id;
        }
        return 0;
    }

    private static String record(RecordStore store, int id) throws Exception
    {
        return new String(store.getRecord(id), "UTF-8");
    }
}
