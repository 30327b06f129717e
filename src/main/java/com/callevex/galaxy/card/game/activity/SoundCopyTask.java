/*
 * AsyncTask that copies the bundled raw_all archive into the private file souund.zip, reporting
 * percent progress to the loading bar. It then calls unzipResourcesFallback on that file. Its
 * shape matches ResourceDownloadTask, but it has no download branch.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;

import java.io.FileOutputStream;
import java.io.InputStream;

import winplay.gamevipdoithuong.thecao.R;

class SoundCopyTask extends AsyncTask {
    final SplashActivity activity;

    SoundCopyTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return copySoundZip((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCopyDone((String) result);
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
        activity.loadingHint.setText(activity.getString(R.string.unzip));
    }

    /**
     * The parameters are not read; the copy uses only the raw resource.
     */
    protected String copySoundZip(String... f_url) {
        int count;
        try {
            InputStream input = null;
            FileOutputStream output = null;
            // The same spelling is passed to unzipResourcesFallback in onCopyDone, and the two
            // must stay identical.
            String path = "souund.zip";
            int len = 0;
            long total = 0;
            // The sounds are always bundled, whether or not the other resources are downloaded.
            input = MyGame.getContext().getResources().openRawResource(R.raw.raw_all);
            // This is a fixed nominal length, not the resource's real size. With 40960, after 10
            // reads of 1024 bytes total is 10240 and the published value is 25.
            len = 10240 * 4;
            output = activity.openFileOutput(path, Context.MODE_PRIVATE);
            byte data[] = new byte[1024];
            while ((count = input.read(data)) != -1) {
                total += count;
                publishProgress(new String[]{"" + (int) ((total * 100) / len)});
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            // Failures are only logged, and onCopyDone still runs, because the method returns null
            // on every path.
            Log.e("Error: ", e.getMessage());
        }

        return null;
    }

    protected void showProgress(String... progress) {
        activity.loadingBar.setProgress(Integer.parseInt(progress[0]));
    }

    /**
     * Sets the same unzip hint as onPreExecute and resets the bar before extraction.
     */
    protected void onCopyDone(String file_url) {
        activity.loadingHint.setText(activity.getString(R.string.unzip));
        activity.loadingBar.setProgress(0);
        activity.unzipResourcesFallback("souund.zip");
    }
}
