/*
 * Builds the album grid from MediaStore. loadAlbums queries images on both storage volumes, sorts
 * them newest first and folds them into one map per bucket name, and the grid's AlbumAdapter reads
 * the shared albumList. A tap passes the bucket name and grid index to AlbumActivity. onResume
 * rebuilds the list only when the REFRESH_FOLDER_LIST preference is 1, then resets it to 0, so the
 * scan runs again only after another screen asked for it.
 */
package belsara.hdvideoplayer.player.videoplayer.photo.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.gallery.AlbumAdapter;

import helper.DateFormatter;

import util.TimestampComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.AlbumActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.GalleryPreview;

/**
 * One grid cell per MediaStore image bucket of both volumes, with its newest image and its image
 * count; a tap opens the album.
 */
public class ImageFolderFragment extends Fragment {
    public GridView gridView;
    /**
     * Shared with the AlbumAdapter by reference; loadAlbums clears and refills this same list, so
     * the adapter sees the new rows after notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> albumList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videofolder, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView);
        // Loaded before setAdapter, so the grid's first layout already has the albums.
        loadAlbums();
        gridView.setAdapter(new AlbumAdapter(getActivity(), albumList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                // i is the index in albumList, which follows newest-image order, so the same album
                // can get a different index after a reload.
                intent.putExtra("name", albumList.get(i).get("album_name"));
                intent.putExtra("int", i);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Reloads the albums when the preview has changed them, as its REFRESH_FOLDER_LIST flag tells,
     * and clears the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The preference file is named after the package, and a missing key reads as 0, so nothing
        // reloads until the flag has been set to 1.
        if (getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getInt("REFRESH_FOLDER_LIST", 0) == 1) {
            loadAlbums();
            ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
            GalleryPreview.saveIntPreference(getActivity(), "REFRESH_FOLDER_LIST", 0);
        }
    }

    /**
     * Newest images first, so each album's first image is its newest and the albums follow the
     * date of their newest image.
     */
    public final void loadAlbums() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        // MergeCursor walks the external results, then the internal ones, as one sequence; no sort
        // order is requested, so the order comes only from the sort that follows.
        MergeCursor cursor = new MergeCursor(new Cursor[]{
                getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null),
                getActivity().getContentResolver().query(MediaStore.Images.Media.INTERNAL_CONTENT_URI, columns, null, null, null)});
        ArrayList<HashMap<String, String>> images = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Indexes follow the columns array: 0 is DATA, 1 the bucket name, 2 DATE_MODIFIED;
            // time and count are null at this stage.
            images.add(DateFormatter.createMediaMap(cursor.getString(1), cursor.getString(0), cursor.getString(2), null, null));
        }
        cursor.close();
        // The descending sort on "timestamp" is what makes the first image met for each album its
        // newest.
        Collections.sort(images, new TimestampComparator("timestamp", "dsc"));

        // LinkedHashMap keeps albums in first-insertion order, so the albums come out ordered by
        // their newest image. Albums are keyed by bucket name, so buckets with the same name on
        // either volume merge into one cell.
        LinkedHashMap<String, HashMap<String, String>> newest = new LinkedHashMap<>();
        HashMap<String, Integer> counts = new HashMap<>();
        for (HashMap<String, String> image : images) {
            String album = image.get("album_name");
            Integer count = counts.get(album);
            // A missing count marks the album's first, and so newest, image. Example: images
            // A(300), B(200), A(100) give newest A→300 and B→200, with counts A=2 and B=1.
            if (count == null) {
                newest.put(album, image);
            }
            counts.put(album, count == null ? 1 : count + 1);
        }
        // Cleared only after the new data is fully built, then refilled in one pass on the list
        // the adapter holds.
        albumList.clear();
        for (HashMap<String, String> image : newest.values()) {
            String album = image.get("album_name");
            // The count goes in as text in createMediaMap's count slot, where it takes the place
            // of the date in the cell.
            albumList.add(DateFormatter.createMediaMap(album, image.get("path"), image.get("timestamp"), null, String.valueOf(counts.get(album))));
        }
    }
}
