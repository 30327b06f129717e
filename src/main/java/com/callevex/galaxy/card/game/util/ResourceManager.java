package com.callevex.galaxy.card.game.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import java.io.File;
import java.util.Observable;

/**
 * The class load resource
 */
public class ResourceManager extends Observable {
    /**
     * Process-wide instance; its unzip settings must be set before unzipResources is called.
     */
    private static ResourceManager instance;
    private String fileName;
    private String sourcePath;
    private String destinationPath;
    private int storageMode;

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    /**
     * Public, so that UnzipTask can mark a change before it notifies the observers.
     */
    @Override
    public synchronized void setChanged() {
        super.setChanged();
    }

    /**
     * Returns the drawable whose resource field has the given name.
     * 
     * @param name the resource field name
     * @return the drawable, or null if it is not found
     */
    public Drawable getDrawableByName(String name) {
        int resourceId;
        Drawable drawable = null;
        try {
            // Looks up a static field by name through reflection, so a renamed resource returns
            // null rather than failing to compile.
            resourceId = com.callevex.galaxy.card.game.DrawableIds.class.getField(name).getInt(null);
            drawable = MyGame.getContext().getResources().getDrawable(resourceId);
        }
        catch (Exception e) {
            Log.e("MyTag", "Failure to get drawable id.", e);
        }
        
        return drawable;
    }

    /**
     * Return a path to the audio file in system.
     * 
     * @param file the sound name without extension
     * @return the path, or null if the name is empty
     */

    public String buildSoundFilePath(String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }

        // Gives "null/name.mp3" if no sound path has been saved.
        return loadSoundPath()
                + File.separatorChar + file + ".mp3";
    }

    /**
     * Returns the drawable with the given name, or null if the name is empty.
     * 
     * @param res unused
     * @param name the resource field name
     * @return Drawable
     */
    public Drawable getDrawableByName(Resources res, String name) {
        return TextUtils.isEmpty(name) ? null : getDrawableByName(name);
    }

    public String loadSoundPath() {
        return SettingPrefs.getString3(MyGame.getContext(), "save_file_rs_sound");
    }
    
    public void saveSoundPath(String path) {
        // Only storage mode -3 writes the key that loadSoundPath reads; other modes save under a
        // different key.
        if (getStorageMode() == -3) {
            SettingPrefs.putString(MyGame.getContext(), "save_file_rs_sound", path);
        } else {
            SettingPrefs.putString(MyGame.getContext(), "save_file_rs", path);
        }
    }

    public int getStorageMode() {
        return storageMode;
    }

    public void setStorageMode(int storageMode) {
        this.storageMode = storageMode;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    /**
     * Unzips asynchronously; the unzip task receives this instance, and completion is not waited
     * for here.
     */
    public void unzipResources() {
        String src = sourcePath + "/" + fileName;
        String dest = destinationPath;
        Log.e("UnZip", "unzipping " + src + " to " + dest);
        new UnzipTask(this).execute(new String[]{src, dest});
    }


}
