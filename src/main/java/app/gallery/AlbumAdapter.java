/*
 * Binds a list of album maps to rows of a list or grid, showing each album's "album_name", its
 * "date" text and a thumbnail that Glide loads from its "path" file. getView reuses recycled rows
 * through an AlbumViewHolder stored as the row's tag, so child views are looked up only when a row
 * is first inflated.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import belsara.hdvideoplayer.player.videoplayer.R;

public class AlbumAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<HashMap<String, String>> galleryList;

    public AlbumAdapter(Activity activity, ArrayList<HashMap<String, String>> galleryList) {
        this.activity = activity;
        this.galleryList = galleryList;
    }

    @Override
    public int getCount() {
        return this.galleryList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the map, and getItemId returns the same number.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        AlbumViewHolder albumViewHolder;
        // A null view means there is no row to recycle, so one is inflated and its children are
        // cached in a new holder; otherwise the holder from that earlier inflate is reused.
        if (view == null) {
            albumViewHolder = new AlbumViewHolder();
            view2 = LayoutInflater.from(activity).inflate(R.layout.album_row, viewGroup, false);
            albumViewHolder.thumbnail = (ImageView) view2.findViewById(R.id.galleryImage);
            albumViewHolder.count = (TextView) view2.findViewById(R.id.gallery_count);
            albumViewHolder.title = (TextView) view2.findViewById(R.id.gallery_title);
            view2.setTag(albumViewHolder);
        } else {
            albumViewHolder = (AlbumViewHolder) view.getTag();
            view2 = view;
        }
        // Each child's id is replaced with the position, so findViewById with the layout ids no
        // longer finds them on a recycled row; the holder references still work.
        albumViewHolder.thumbnail.setId(i);
        albumViewHolder.count.setId(i);
        albumViewHolder.title.setId(i);
        HashMap<String, String> hashMap = this.galleryList.get(i);
        // Any exception is swallowed and the row keeps what was set before it; with no "path"
        // entry, new File(null) throws NullPointerException after title and count are filled, so
        // the old thumbnail stays.
        try {
            albumViewHolder.title.setText(hashMap.get("album_name"));
            albumViewHolder.count.setText(hashMap.get("date"));
            Glide.with(this.activity).load(new File(hashMap.get("path"))).into(albumViewHolder.thumbnail);
        } catch (Exception e) {
        }
        return view2;
    }
}
