/*
 * Starts GalleryPreview for the tapped grid cell, then shows the activity's interstitial if one is
 * ready.
 */
package album;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import belsara.hdvideoplayer.player.videoplayer.photo.activity.AlbumActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.GalleryPreview;

/**
 * A tap on an album's grid opens the preview at that image, and shows the album's interstitial
 * when one is loaded.
 */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final AlbumActivity.LoadImagesTask task;

    public AlbumItemClickListener(AlbumActivity.LoadImagesTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = view.getContext();
        Intent intent = new Intent(context, GalleryPreview.class);
        // The grid position is sent as "id", the index the preview opens at.
        intent.putExtra("id", position);
        context.startActivity(intent);
        AlbumActivity activity = (AlbumActivity) context;
        // The null check and isLoaded together keep a missing or still loading ad from being
        // shown; the preview has already been started either way.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.ad.show();
        }
    }
}
