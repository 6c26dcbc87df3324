/*
 * Shows the images of one album, meaning the media bucket whose display name arrives in the "name"
 * intent extra, in a grid under the album title. onCreate loads a native and an interstitial ad
 * and asks the media scanner to rescan two fixed paths. It then calls loadGallery, which sizes the
 * grid columns and starts a LoadImagesTask. The task queries the external and internal image
 * stores for that bucket off the main thread and sorts the rows. Back on the main thread, it
 * copies them into the static imageList that the grid adapter uses. Pull-to-refresh reruns
 * loadGallery, and an album that comes back empty closes the screen.
 */
package belsara.hdvideoplayer.player.videoplayer.photo.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.SingleAlbumAdapter;

import album.AdCloseListener;
import album.AlbumItemClickListener;

import media.MediaPaths;
import util.TimestampComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.ui.LauncherActivity;
import belsara.hdvideoplayer.player.videoplayer.ui.util.OwnApplication;

import helper.DateFormatter;

import ads.AdLoadRequest;
import ads.InterstitialAdHelper;

public class AlbumActivity extends AppCompatActivity {


    /**
     * Bucket display name matched by the query; it stays empty until onCreate reads the intent, so
     * loadGallery must not run before that.
     */
    public String albumName = "";

    /**
     * Holds the most recently started load; a new task is created on every loadGallery call.
     */
    public LoadImagesTask loadTask = null;

    public GridView galleryGrid;
    public ImageView backButton;
    public TextView titleView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Static and shared by every load. Each load fills its own list in the background, and
     * onPostExecute replaces the whole contents with it on the main thread.
     */
    public static ArrayList<HashMap<String, String>> imageList = new ArrayList<>();

    public InterstitialAdHelper interstitialAd;
    public static int lastPosition = 0;

    /**
     * Static entry point that reloads the ad through the given instance, for callers holding only
     * a reference to it.
     */
    public static void reloadAd(AlbumActivity adActivity) {
        adActivity.loadInterstitialAd();
    }
    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * Appends a and then b to sb itself and returns the builder's whole text, so sb keeps the
     * additions: with sb "x", a "/" and b "y", the result is "x/y" and sb now holds it too.
     */
    public static String appendPath(StringBuilder sb , String a,String b) {
        return sb.append(a).append(b).toString();
    }

    public final void loadInterstitialAd() {
        // Loads only when a helper exists and no ad is ready, so a ready ad is not replaced.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdLoadRequest adRequest = new AdLoadRequest.AdRequestBuilder().build();
            interstitialAd.ad.loadAd(adRequest.data);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        OwnApplication.loadNativeAd(this, (FrameLayout) findViewById(R.id.adMobnative));
        interstitialAd = new InterstitialAdHelper(this);
        // The unit id is read through LauncherActivity.adConfig, so that object must be non-null
        // when this screen is created.
        interstitialAd.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        interstitialAd.setAdListener(new AdCloseListener(this));
        loadInterstitialAd();

        titleView = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.bk);
        Intent i = getIntent();
        int position = i.getIntExtra("int", 0);
        // The "name" extra becomes the bucket filter for the query and is also shown unchanged as
        // the title.
        albumName = i.getStringExtra("name");
        // A rescan of the two fixed paths is requested before the first load; sendBroadcast
        // returns without waiting for the scan to finish.
        scanMediaFiles();
        titleView.setText(albumName);

        swipeRefresh = findViewById(R.id.re);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGallery();
                // The spinner is hidden at once, while the reload itself keeps running in the
                // background task.
                swipeRefresh.setRefreshing(false);
            }
        });

        loadGallery();
    }

    public void scanMediaFiles() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Intent mediaScanIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        final File file = new File(MediaPaths.primaryPath);
        final File file1 = new File(MediaPaths.secondaryPath);

        Uri contentUri = Uri.fromFile(file);
        Uri contentUri1 = Uri.fromFile(file1);

        mediaScanIntent1.setData(contentUri1);
        mediaScanIntent.setData(contentUri);
        // One broadcast per path, each carrying a file URI built from a path in MediaPaths.
        AlbumActivity.this.sendBroadcast(mediaScanIntent);
        AlbumActivity.this.sendBroadcast(mediaScanIntent1);
    }


    public class LoadImagesTask extends AsyncTask {
        /**
         * Filled only on the background thread and handed over to imageList in onPostExecute, so
         * the shared list is changed on the main thread and not here.
         */
        public ArrayList<HashMap<String, String>> loaded = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
            final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            final Uri uri1 = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            final String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
            // The album name is passed as a bind argument rather than spliced into the selection,
            // so a name containing quotes still matches exactly.
            final String[] selectionArgs = {String.valueOf(albumName)};


            // MergeCursor walks the external rows first and then the internal ones, as one
            // sequence.
            final MergeCursor mergeCursor = new MergeCursor(new Cursor[]{getContentResolver().query(uri, columns, selection, selectionArgs, null), getContentResolver().query(uri1, columns, selection, selectionArgs, null)});


            while (mergeCursor.moveToNext()) {
                final String path = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                final String folder = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                final String datetime = mergeCursor.getString(mergeCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
                final String timestamp = DateFormatter.convertToTime(datetime);
                // Each row's bucket, path and raw modification date become one map, together with
                // the "timestamp" value that DateFormatter derives from the raw date.
                loaded.add(DateFormatter.createMediaMap(folder, path, datetime, timestamp, null));


            }
            mergeCursor.close();
            // Sorted on the "timestamp" entry with the "dsc" order flag before returning, so the
            // main thread receives a list that is already ordered.
            Collections.sort(loaded, new TimestampComparator("timestamp", "dsc"));


            // The return value carries nothing; the results travel through the loaded field.
            return "";
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((String) o);
            imageList.clear();
            // Replacing the whole contents instead of appending keeps repeated refreshes from
            // duplicating rows.
            imageList.addAll(loaded);

            if (imageList.size() == 0) {
                // An album with no matching images closes this screen through the activity's back
                // handling.
                onBackPressed();
            } else {
                //Set the GridView adapter
                galleryGrid.setAdapter(new SingleAlbumAdapter(AlbumActivity.this, imageList));
            }

            // The click listener is attached whether or not the grid got an adapter, and it
            // receives this task instance.
            galleryGrid.setOnItemClickListener(new AlbumItemClickListener(this));
        }
    }

    public final void loadGallery() {

        galleryGrid = findViewById(R.id.galleryGridView);
        // Screen width in dp is the width in pixels divided by densityDpi/160: 480 px at 240 dpi
        // gives 480 / 1.5 = 320 dp.
        float dpi = getResources().getDisplayMetrics().widthPixels / (getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160F);
        // Only screens narrower than 360 dp get an explicit column width: 17 dp is subtracted and
        // the rest halved, so 320 dp gives (320 - 17) / 2 = 151.5 dp, which is converted to pixels
        // and rounded. Wider screens keep the width set in the layout.
        if (dpi < 360) {
            dpi -= 17;
            dpi /= 2;
            galleryGrid.setColumnWidth(Math.round(DateFormatter.convertDpToPixel(dpi, getApplicationContext())));
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A new task is created for each call because an AsyncTask instance can be executed only
        // once.
        loadTask = new LoadImagesTask();
        loadTask.execute(new String[0]);


    }

}
