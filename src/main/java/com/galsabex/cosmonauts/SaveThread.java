/*
 * Saves game data on a background thread. With saveAll it writes ItemRegistry settings to the
 * cosmonautsSave preferences, then four ItemRegistry objects to their own files. Otherwise it
 * writes only the given object to the given file.
 */
package com.galsabex.cosmonauts;

import android.content.SharedPreferences;

import java.io.FileNotFoundException;

final class SaveThread extends Thread
{
    private final boolean saveAll;
    private final Object data;
    /**
     * data and fileName are read only when saveAll is false.
     */
    private final String fileName;
    
    SaveThread(final boolean saveAll, final Object data, final String fileName) {
        super();
        this.saveAll = saveAll;
        this.data = data;
        this.fileName = fileName;
    }
    
    @Override
    public final void run() {
        if (this.saveAll) {
            final SharedPreferences settings = Triton.activity.getSharedPreferences("cosmonautsSave", 0);
            ItemRegistry.save(settings);
            writeFile(ItemRegistry.cacheStore, "cosmonautsGameList");
            writeFile(ItemRegistry.inventory, "cosmonautsItemList");
            writeFile(ItemRegistry.social, "cosmonautsFriendList");
            writeFile(ItemRegistry.profiles, "cosmonautsPersistentObjectList");
        }
        else {
            writeFile(this.data, this.fileName);
        }
    }
    
    /**
     * openFileOutput mode 0 is private and replaces any existing file; every exception is caught,
     * so run() moves on to the next write.
     */
    private static void writeFile(final Object value, final String objectFileName) {
        try {
            ItemRegistry.writeObject(Triton.activity.openFileOutput(objectFileName, 0), value);
        }
        catch (FileNotFoundException e) {
        }
        catch (Exception e2) {
        }
    }
}
