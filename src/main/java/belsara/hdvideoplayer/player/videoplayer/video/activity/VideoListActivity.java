/*
 * Lists the videos of the bucket whose id arrives in the "id" extra, queried once in onCreate from
 * external MediaStore and sorted by title. A BaseAdapter over the videos field draws each row with
 * its title and a Glide image from the file path. A tap sends the whole list and the tapped index
 * to VideoPlayerActivity, so playback can move through the bucket in this same title order.
 */
package belsara.hdvideoplayer.player.videoplayer.video.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import belsara.hdvideoplayer.player.videoplayer.R;

import model.Video;

/**
 * The videos of one MediaStore bucket ("id", titled "name"); a tap plays the whole list from the
 * tapped video.
 */
public class VideoListActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate and then read by both the adapter and the click handler; as an
     * ArrayList of Serializable videos it can travel in the intent.
     */
    public ArrayList<Video> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.bk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE};
        // The bucket id is bound as a selection argument instead of being joined into the SQL
        // text, and TITLE as the sort order fixes the sequence the player receives.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.BUCKET_ID + " =?", new String[]{getIntent().getStringExtra("id")},
                MediaStore.Video.Media.TITLE);
        while (cursor.moveToNext()) {
            // Index 0 is DATA, the file path, and 1 is TITLE, following the projection.
            videos.add(new Video(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();

        ListView listView = (ListView) findViewById(R.id.video_list);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return videos.size();
            }

            @Override
            public Object getItem(int i) {
                return videos.get(i);
            }

            @Override
            public long getItemId(int i) {
                // The row index doubles as the id, since the videos have no stable ids.
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Rows are reused: only a null view inflates album_row, and the title and image
                // are set on every call, so a reused row never keeps the previous video's content.
                if (view == null) {
                    view = LayoutInflater.from(VideoListActivity.this).inflate(R.layout.album_row, viewGroup, false);
                }
                ((TextView) view.findViewById(R.id.gallery_title)).setText(videos.get(i).title);
                // Glide loads the image from the file at the video's path; a new into() on a
                // reused ImageView replaces that view's earlier request.
                Glide.with(VideoListActivity.this).load(new File(videos.get(i).path)).into((ImageView) view.findViewById(R.id.galleryImage));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(VideoListActivity.this, VideoPlayerActivity.class);
                // position is an index into the list sent alongside it, so the receiver can start
                // at the tapped video.
                intent.putExtra("position", i);
                intent.putExtra("list", videos);
                startActivity(intent);
            }
        });
    }
}
