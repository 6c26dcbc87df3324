/*
 * Caches one album row's child views for AlbumAdapter to rebind.
 */
package app.gallery;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumViewHolder {
    public ImageView badge;
    public TextView count;
    public TextView title;
    public ImageView thumbnail;
}
