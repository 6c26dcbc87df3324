/*
 * Base activity that requests runtime permissions and shows an explanation dialog first when the
 * system says a rationale is due. The last dialog it shows is kept in openDialog so that onStop
 * can dismiss it when the activity stops.
 */
package belsara.hdvideoplayer.player.videoplayer.photo.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import belsara.hdvideoplayer.player.videoplayer.R;

public class BaseActivity extends AppCompatActivity {

    public AlertDialog openDialog;

    public void showDialog(String title, String msg,
                           DialogInterface.OnClickListener onPositiveButtonClick,
                           String positiveButtonTxt,
                           DialogInterface.OnClickListener onNegativeButtonClick,
                           String negativeButtonTxt) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveButtonTxt, onPositiveButtonClick);
        builder.setNegativeButton(negativeButtonTxt, onNegativeButtonClick);

        // Only the latest dialog is kept; showing another one replaces the reference, so onStop
        // dismisses just that one.
        openDialog = builder.show();


    }

    public void requestPermission(final String permission, String rationale, final int requestCode) {
        // When a rationale is due, the request waits for OK, while Cancel has no listener and only
        // closes the dialog. In either branch, the outcome arrives in onRequestPermissionsResult
        // under requestCode.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                }
            }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {

            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps the dialog from outliving the visible activity.
        if (openDialog != null && openDialog.isShowing()) {
            openDialog.dismiss();
        }
    }

}
