/*
 * Shows the device's video folders in a grid, built from MediaStore video buckets once storage
 * permission is granted. onCreateView sizes the columns and either loads folders right away or
 * asks for permission, and onResume retries the load later. loadFolders makes one query to collect
 * bucket ids and then one query per bucket to fill a VideoFolder. It then installs
 * VideoFolderAdapter and a click handler that opens VideoListActivity for the tapped folder. The
 * navToggle field carries over between clicks, so that every second folder opened also shows an
 * interstitial ad.
 */
package belsara.hdvideoplayer.player.videoplayer.video.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.gallery.AlbumViewHolder;

import model.VideoFolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;
import belsara.hdvideoplayer.player.videoplayer.video.activity.VideoListActivity;

import helper.DateFormatter;

public class VideoFolderFragment extends Fragment {
    public GridView gridView;

    // alternates between 0 and 1 each time a folder is opened; decides when the interstitial ad is shown
    public int navToggle = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videofolder, container, false);
        this.gridView = (GridView) view.findViewById(R.id.gridView);
        // Scale factor from dpi to dp, for example 480 dpi / 160 = 3.0.
        float density = (float) this.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        // Screen width in dp, for example 1080 px / 3.0 = 360 dp.
        float width = (float) this.getResources().getDisplayMetrics().widthPixels / density;
        // Only screens narrower than 360 dp override the layout's column width. A 320 dp screen
        // gives (320 - 17) / 2 = 151.5 dp, which is passed through DateFormatter.convertDpToPixel
        // and rounded.
        if (width < 360) {
            float col = (width - 17) / 2;
            this.gridView.setColumnWidth(Math.round(DateFormatter.convertDpToPixel(col, getActivity())));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Folders load in this call only on the granted path. Otherwise the grid is left
            // without an adapter until onResume finds storage allowed.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                //要求权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //提示补充说明
                    showPermissionDialog();
                } else {
                    //要求接受权限
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

                }

            } else {
                loadFolders();
            }
        } else {
            loadFolders();
        }
        return view;
    }

    /**
     * Storage allowed at the prompt or in settings after onCreateView: the folders load once the
     * user is back on this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gridView.getAdapter() == null && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    /**
     * Needs the fragment attached, because getActivity() supplies the ContentResolver, and needs
     * storage permission for the queries. Calling it again rebuilds the list and replaces both the
     * adapter and the click listener.
     */
    public final void loadFolders() {
        Context context = getActivity();
        ContentResolver cr = context.getContentResolver();
        // The LinkedHashSet keeps each bucket id once, in the order the first query returns them,
        // so every folder appears a single time.
        Set<String> folderIds = new LinkedHashSet<>();
        Uri videosURI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.BUCKET_ID};
        // Reads only the bucket id of every external video, with no filter and no sort order.
        Cursor allVideoCursor = cr.query(videosURI, projection, null, null, null);
        while (allVideoCursor.moveToNext()) {
            folderIds.add(allVideoCursor.getString(0));
        }
        allVideoCursor.close();

        // Copied into a list so the loop can fetch ids by index.
        List<String> folderIdList = new ArrayList<>(folderIds);
        String[] PROJECTION_BUCKET = {
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.BUCKET_ID,
        };
        final List<VideoFolder> folderList = new ArrayList<>();
        for (int i = 0; i < folderIdList.size(); i++) {
            // Newest-modified first, so row 0 holds the most recently modified video in the
            // bucket, and its DATA column becomes folder.path.
            String BUCKET_ORDER_BY = MediaStore.Video.Media.DATE_MODIFIED + " DESC";
            // Filters by bucket id, with the id passed as a bound argument.
            String BUCKET_SELECTION = MediaStore.Video.Media.BUCKET_ID + " =?";
            Cursor videoCursor = cr.query(videosURI, PROJECTION_BUCKET, BUCKET_SELECTION,
                    new String[]{folderIdList.get(i)}, BUCKET_ORDER_BY);
            // A bucket whose query returns no rows is skipped, so folderList can end up shorter
            // than folderIdList.
            if (videoCursor.moveToNext()) {
                VideoFolder folder = new VideoFolder();
                folder.name = videoCursor.getString(0);
                folder.path = videoCursor.getString(1);
                folder.id = videoCursor.getString(2);
                // The count is the number of rows in this bucket's query, stored as text, for
                // example "12".
                folder.count = String.valueOf(videoCursor.getCount());
                folderList.add(folder);
            }
            videoCursor.close();
        }
        // The adapter and the click listener share folderList, so grid position i is the same
        // folder in both.
        VideoFolderFragment.VideoFolderAdapter gridAdapter = new VideoFolderFragment.VideoFolderAdapter(getActivity(), folderList);
        this.gridView.setAdapter(gridAdapter);

        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(VideoFolderFragment.this.getActivity().getApplicationContext(), VideoListActivity.class);
                // VideoListActivity receives the bucket id under "id" and the display name under
                // "name".
                intent.putExtra("id", folderList.get(i).id);
                intent.putExtra("name", folderList.get(i).name);
                VideoFolderFragment.this.startActivity(intent);

                // The first open sets the toggle to 1 with no ad; the next one shows the ad and
                // resets it to 0, so folder opens 2, 4, 6 and so on show an ad.
                if (navToggle == 0) {
                    VideoFolderFragment.this.navToggle = 1;
                } else {
                    MainActivity.showInterstitialAd();
                    VideoFolderFragment.this.navToggle = 0;
                }
            }
        });
    }

    /**
     * Binds each VideoFolder to a video_row cell; its position in folders is also its grid
     * position.
     */
    public class VideoFolderAdapter extends BaseAdapter {
        public List<VideoFolder> folders;
        public Activity activity;
        // outer fragment, used by the popup menu listeners to start activities
        final VideoFolderFragment fragment = VideoFolderFragment.this;

        public VideoFolderAdapter(Activity activity, List<VideoFolder> folders) {
            this.activity = activity;
            this.folders = folders;
        }

        @Override
        public int getCount() {
            return this.folders.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, boxed, rather than the folder; callers read folders by
            // position instead.
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            AlbumViewHolder holder;
            // Recycled rows reuse the AlbumViewHolder stored in the view's tag, so inflation and
            // findViewById run only for new rows.
            if (view == null) {
                holder = new AlbumViewHolder();
                LayoutInflater inflater = LayoutInflater.from(activity);
                view = inflater.inflate(R.layout.video_row, viewGroup, false);
                holder.thumbnail = (ImageView) view.findViewById(R.id.galleryImage);
                holder.count = (TextView) view.findViewById(R.id.gallery_count);
                holder.title = (TextView) view.findViewById(R.id.gallery_title);
                holder.badge = (ImageView) view.findViewById(R.id.iv_more);
                view.setTag(holder);
            } else {
                holder = (AlbumViewHolder) view.getTag();
            }
            // The thumbnail, count and title views are re-tagged with the current position on
            // every bind, because recycled rows may have carried an older one.
            holder.thumbnail.setId(i);
            holder.count.setId(i);
            holder.title.setId(i);
            holder.title.setText(folders.get(i).name);
            // Shows, for example, "12 Videos".
            holder.count.setText(folders.get(i).count + " Videos");
            // A fresh listener is attached on each bind so that the menu of a recycled row acts on
            // the current position i and not the one it had before.
            holder.badge.setOnClickListener(
                    new VideoItemMenuClickListener(this, holder, i));
            return view;
        }
    }

    /**
     * Shown when the system reports that a rationale is due, instead of requesting permission
     * again. Both buttons only close the dialog, and the positive one also opens the app settings.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public final void openAppSettings() {
        // Opens this app's own details page in system settings, addressed by a "package:" URI
        // built from the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

}
