/*
 * AsyncTask that copies the resource archive into the app's private file resource.zip, then starts
 * unzipping it. The archive comes from a URL or, when GameConfig.bundledResources is set, from the
 * raw resource drawable_xxhdpi. onPreExecute resets the loading bar on the UI thread. The
 * background copy publishes percent strings that showProgress parses back into the bar.
 * onDownloadDone then calls unzipResources on the same file name.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.game.MyGame;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import winplay.gamevipdoithuong.thecao.R;

class ResourceDownloadTask extends AsyncTask {
    final SplashActivity activity;

    ResourceDownloadTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadResource((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadDone((String) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        showProgress((String[]) values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingBar.setProgress(0);
        activity.loadingBar.setMax(100);
        activity.loadingHint.setText(activity.getString(R.string.firstloading));
    }

    /**
     * f_url[0] is read only when downloading. Any exception is logged and the method still returns
     * null, so unzipping starts regardless.
     */
    protected String downloadResource(String... f_url) {
        int count;
        try {
            URL url = null;
            URLConnection conection = null;
            InputStream input = null;
            FileOutputStream output = null;
            String path = "resource.zip";
            int len = 0;
            long total = 0;
            // The content length is -1 when the server sends none. The bundled branch uses a fixed
            // nominal length instead of the real resource size.
            if(!GameConfig.bundledResources) {
                url = new URL(f_url[0]);
                conection = url.openConnection();
                conection.connect();
                len = conection.getContentLength();
            } else
                len = 10240 * 4;
            if(!GameConfig.bundledResources)
                input = new BufferedInputStream(url.openStream(), 8192);
            else
                input = MyGame.getContext().getResources().openRawResource(R.raw.drawable_xxhdpi);
            // MODE_PRIVATE overwrites any earlier resource.zip.
            output = activity.openFileOutput(path, Context.MODE_PRIVATE);
            byte data[] = new byte[1024];
            while ((count = input.read(data)) != -1) {
                total += count;
                // total is a long, so total * 100 does not overflow. With the bundled length
                // 40960, after 20 reads of 1024 bytes total is 20480 and the published value is
                // 50.
                publishProgress(new String[]{"" + (int) ((total * 100) / len)});
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            Log.e("Error: ", "download failed", e);
        }

        // Every path returns null, so onPostExecute always receives null.
        return null;
    }

    protected void showProgress(String... progress) {
        activity.loadingBar.setProgress(Integer.parseInt(progress[0]));
    }

    /**
     * file_url is not read. The name passed to unzipResources must match the path written in
     * downloadResource.
     */
    protected void onDownloadDone(String file_url) {
        activity.loadingHint.setText(activity.getString(R.string.unzip));
        activity.loadingBar.setProgress(0);
        activity.unzipResources("resource.zip");
    }
}
