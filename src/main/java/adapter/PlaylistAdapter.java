/*
 * Binds a list of Video entries to one-line RecyclerView rows and, on a tap, seeks the shared
 * player to that row's index at time zero. The row index is passed as the player's item index, so
 * a row plays the right video only while the list has the same order as the items in the player.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

import model.Video;

/**
 * The player's playlist sheet: a row per video title; a tap plays that video from its start. A
 * video opened without a list leaves the sheet empty.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    public final Activity activity;
    public final List<Video> videos;
    public final SimpleExoPlayer player;

    public PlaylistAdapter(Activity activity, List<Video> videos, SimpleExoPlayer player) {
        this.activity = activity;
        this.videos = videos;
        this.player = player;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View view) {
            super(view);
            // android.R.id.text1 is the single TextView inside the platform's simple_list_item_1
            // layout inflated below.
            title = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(videos.get(position).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder when the tap happens, not captured at bind
                // time, so a row that has moved since binding still seeks to its current index.
                player.seekTo(holder.getAdapterPosition(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the sheet draws no rows instead of failing.
        return videos == null ? 0 : videos.size();
    }
}
