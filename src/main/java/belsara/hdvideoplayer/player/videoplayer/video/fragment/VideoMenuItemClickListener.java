/*
 * The popup's single item handler. It reads the folder at itemListener.position from
 * itemListener.adapter.folders, and uses the activity and fragment that adapter holds. Delete and
 * properties build AlertDialogs whose button listeners receive this object, so they reach the same
 * row. Play starts VideoListActivity from the fragment and shows MainActivity's interstitial on
 * every second play. The position is the one captured at bind time, so the folder list must not
 * change between opening the menu and choosing an item.
 */
package belsara.hdvideoplayer.player.videoplayer.video.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;
import belsara.hdvideoplayer.player.videoplayer.video.activity.VideoListActivity;

/**
 * Handles the delete, properties and play choices of a row's popup menu, always for the folder at
 * itemListener.position.
 */
public class VideoMenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener {
    public final VideoItemMenuClickListener itemListener;

    public VideoMenuItemClickListener(
            VideoItemMenuClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Ids not listed fall through. The method returns true in every case, so each click counts
        // as handled.
        switch (item.getItemId()) {


            // Only builds and shows the confirmation. Removal happens in DeleteConfirmListener and
            // only on the DELETE button.
            case R.id.delete: {
                // Built on the adapter's activity, so the dialog shows over that screen.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(itemListener.adapter.activity);
                alertDialogBuilder.setTitle("Delete video from device?");
                alertDialogBuilder.setMessage("Video will be deleted permanently from device.");
                // Both button listeners receive this object; only DeleteConfirmListener keeps it,
                // and it uses it to find the row.
                alertDialogBuilder.setPositiveButton("DELETE", new DeleteConfirmListener(this));
                alertDialogBuilder.setNegativeButton("CANCEL", new DeleteCancelListener(this));
                alertDialogBuilder.show();
            }
            break;

            case R.id.properties: {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(itemListener.adapter.activity);
                LayoutInflater li = LayoutInflater.from(itemListener.adapter.activity);
                alertDialogBuilder.setTitle("Properties");
                // set custom properties_dialog1.xml to alertdialog builder
                View propertiesView = li.inflate(R.layout.properties_dialog1, null);
                TextView tv1 = (TextView) propertiesView.findViewById(R.id.fsize);
                // The count is shown in the fsize view. The location is the path of the bucket's
                // most recently modified video, not a folder path.
                tv1.setText(itemListener.adapter.folders.get(itemListener.position).count);
                TextView tv2 = (TextView) propertiesView.findViewById(R.id.location);
                tv2.setText(itemListener.adapter.folders.get(itemListener.position).path);
                alertDialogBuilder.setView(propertiesView);
                // The builder's dialog closes itself after a button click, so this listener only
                // has to exist.
                alertDialogBuilder.setPositiveButton("OK", new PropertiesOkListener(this));
                alertDialogBuilder.show();
            }
            break;

            // Sends the same "id" and "name" extras as a grid tap, so VideoListActivity gets the
            // same input either way.
            case R.id.play: {
                Intent intent = new Intent(itemListener.adapter.activity, VideoListActivity.class);
                intent.putExtra("id", itemListener.adapter.folders.get(itemListener.position).id);
                intent.putExtra("name", itemListener.adapter.folders.get(itemListener.position).name);
                // Started through the fragment the adapter holds, which must still be attached to
                // its activity for startActivity to work.
                itemListener.adapter.fragment.startActivity(intent);
                // Shares navToggle with the grid tap, but here the ad is shown on state 0, which
                // then flips to 1.
                if (itemListener.adapter.fragment.navToggle == 0) {
                    // Example: with navToggle at 0, a play shows the ad and sets it to 1; the next
                    // play skips the ad and sets it back to 0.
                    MainActivity.showInterstitialAd();
                    itemListener.adapter.fragment.navToggle = 1;
                } else {
                    itemListener.adapter.fragment.navToggle = 0;
                }
            }
            break;
        }
        return true;
    }
}
