/*
 * Extracts a zip archive into a directory on a background thread and reports through a shared
 * ResourceManager observable. After each file it notifies with the storage mode, after all entries
 * with the entry count, and on the UI thread it sets a final storage mode and notifies once more.
 * An entry whose path resolves outside the target directory, or any other failure, stops
 * extraction and leaves already written files in place.
 */
package com.callevex.galaxy.card.game.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class UnzipTask extends AsyncTask {
    /**
     * Receives every notification and each newly created directory path.
     */
    final ResourceManager observable;

	UnzipTask(ResourceManager observable) {
         this.observable =observable;
	}

    /**
     * params must be a String array holding the archive path, then the destination directory.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return unzip((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        reportResult((Boolean) o);
    }

    protected Boolean unzip(String... params) {
        String filePath = params[0];
        String destinationPath = params[1];

        File archive = new File(filePath);
        try {
            ZipFile zipfile = new ZipFile(archive);
            for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                extractEntry(zipfile, entry, destinationPath);
            }
            observable.setChanged();
            observable.notifyObservers(zipfile.size());
        } catch (Exception e) {
            Log.e("UnZip", "Error while extracting file " + archive, e);
            return false;
        }

        return true;
    }


    /**
     * -3 becomes -4 and every other mode becomes -2, then observers receive the new mode.
     */
    protected void reportResult(Boolean result) {
        // the final state depends on the current storage mode, not on the result
        if (observable.getStorageMode() == -3) {
            observable.setStorageMode(-4);
        } else {
            observable.setStorageMode(-2);
        }

        observable.setChanged();
        observable.notifyObservers(observable.getStorageMode());
    }

    /**
     * 解压缩一个文件
     *
     * @param zipfile  压缩文件
     * @param entry    压缩的元素
     * @param location 解压缩的目标目录
     * @throws IOException 当解压缩过程出错时抛出
     */
    private void extractEntry(ZipFile zipfile, ZipEntry entry, String location) throws IOException {
        if (entry.isDirectory()) {
            makeDir(resolveEntry(location, entry.getName()));
        } else {
            File destFile = resolveEntry(location, entry.getName());
            if (!destFile.getParentFile().exists())
                makeDir(destFile.getParentFile());

            Log.v("UnZip", "Extracting: " + entry);
            Log.v("UnZip", "Name: " + destFile.getAbsolutePath() + "  " + destFile.getName());
            BufferedInputStream is = new BufferedInputStream(zipfile.getInputStream(entry));
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(destFile));
            try {
                copyStream(is, os);
            } finally {
                // Closing in finally releases both streams even if the copy throws; observers are
                // notified for the entry after both closes, even when the copy threw.
                os.close();
                is.close();

                observable.setChanged();
                observable.notifyObservers(observable.getStorageMode());
            }
        }
    }

    /**
     * Rejects zip-slip names by comparing canonical paths: with location /data/x, the name ../y
     * resolves to /data/y, which fails the prefix check and throws.
     */
    private File resolveEntry(String location, String name) throws IOException {
        File base = new File(location, ".").getCanonicalFile();
        File target = new File(location, name);
        String targetPath = target.getCanonicalPath();
        String basePath = base.getPath();
        // The trailing separator stops a sibling like /data/xy from passing as a child of /data/x.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return target;
    }

    /**
     * 创建一个文件夹
     *
     * @param dir 需要创建的文件夹
     */
    private void makeDir(File dir) {
        if (!dir.exists()) {
            Log.v("UnZip", "Creating dir " + dir.getName() + "  " + dir.getAbsolutePath());
            // Runs before mkdirs, so the path is recorded even if creation then fails.
            observable.saveSoundPath(dir.getAbsolutePath());
            if (!dir.mkdirs())
                throw new RuntimeException("Can not create dir " + dir);
        }
    }

    private long copyStream(InputStream is, OutputStream os) throws IOException {
        int bufferSize = 4096;
        byte[] bytes = new byte[bufferSize];
        long count = 0;
        while (true) {
            int read = is.read(bytes);
            if (-1 == read)
                return count;
            os.write(bytes, 0, read);
            count += read;
        }
    }
}
