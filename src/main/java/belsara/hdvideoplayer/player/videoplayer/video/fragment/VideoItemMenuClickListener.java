/*
 * Built per row at bind time with the adapter, the row's holder and its position. A click opens a
 * popup menu whose handler wraps this listener, so the menu and its dialogs all reach the same
 * adapter and position through it.
 */
package belsara.hdvideoplayer.player.videoplayer.video.fragment;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.gallery.AlbumViewHolder;

import belsara.hdvideoplayer.player.videoplayer.R;

/**
 * Click handler for a row's badge. It opens the popup_video menu anchored to that badge.
 */
public class VideoItemMenuClickListener implements View.OnClickListener {
    public final VideoFolderFragment.VideoFolderAdapter adapter;
    public final AlbumViewHolder holder;
    /**
     * Fixed at bind time. It stays correct only until the list changes and the row is rebound.
     */
    public final int position;

    public VideoItemMenuClickListener(VideoFolderFragment.VideoFolderAdapter adapter, AlbumViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The popup takes its context from the adapter's activity and is anchored to the row's
        // badge view.
        PopupMenu popupMenu = new PopupMenu(adapter.activity, holder.badge);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.popup_video, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(
                new VideoMenuItemClickListener(this));
        popupMenu.show();
    }
}
