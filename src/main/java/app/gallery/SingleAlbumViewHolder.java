/*
 * Caches a single-album cell's thumbnail view for SingleAlbumAdapter.
 */
package app.gallery;

import android.widget.ImageView;

public class SingleAlbumViewHolder {
    public ImageView thumbnail;
}
