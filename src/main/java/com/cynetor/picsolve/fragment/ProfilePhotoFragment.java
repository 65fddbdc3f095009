/*
 * Profile screen that shows the user's name, points and a locally stored photo, and lets the user
 * remove, import, take or pick a new photo. onOptionSelected starts one of these four flows. The
 * camera and gallery flows both put the image in tempPhotoFile and then go through startCrop; the
 * crop result is copied to photoFile and its path is saved in app state. Request codes 1 (camera),
 * 2 (gallery) and 3 (crop) tie each started activity to its case in onActivityResult. The sign-out
 * button posts the logout request through SubmitClickListener, and onDestroy cancels any download
 * or request still pending.
 */
package com.cynetor.picsolve.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.callback.OptionSelectionListener;
import com.cynetor.picsolve.widget.CustomButton;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProfilePhotoFragment extends BaseFragment implements OptionSelectionListener {

    /**
     * Scratch image shared by the camera, gallery and crop flows. Each new pick overwrites it, and
     * it is copied to photoFile only after a crop returns.
     */
    File tempPhotoFile;
    /**
     * Set by SubmitClickListener so that onDestroy can cancel the logout request.
     */
    com.android.volley.toolbox.StringRequest submitRequest;
    private TextView nameView;
    private TextView pointsView;
    private ImageView badgeView;
    private ImageView photoView;
    /**
     * Final photo location in the app's external pictures folder. It is named after the user id,
     * or uses a fixed name when no profile is loaded.
     */
    private File photoFile;
    private com.android.volley.toolbox.StringRequest pendingRequest;
    private View rootView;
    private Button submitButton;
    private ProfilePhotoDownloadTask downloadTask;

    /**
     * Opens the crop screen on tempPhotoFile and asks for a 1:1 circle crop scaled to 250 by 250.
     * Request code 3 routes the result to the copy step in onActivityResult. Does nothing when
     * activity is null.
     */
    final void startCrop() {
        if (this.activity != null) {
            Intent i = new Intent(this.activity, CropImage.class);
            i.putExtra("image-path", this.tempPhotoFile.getPath());
            i.putExtra("scale", true);
            i.putExtra("aspectX", 1);
            i.putExtra("aspectY", 1);
            i.putExtra("circleCrop", "true");
            i.putExtra("outputX", 250);
            i.putExtra("outputY", 250);
            startActivityForResult(i, 3);
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1, writing only the bytes actually
     * read. Neither stream is closed here, so callers must close both.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead != -1) {
                output.write(buffer, 0, bytesRead);
            } else {
                return;
            }
        }
    }

    /**
     * The button is disabled while the logout request is in flight and re-enabled by the error
     * callback.
     */
    public final void setSubmitEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
    }

    @Override
    public final void onOptionSelected(int position) {
        // Positions: 0 removes, 1 imports from the stored photo URL, 2 uses the camera, 3 picks
        // from the gallery. Any other value is ignored.
        switch (position) {
            case 0:
                // Removal clears the view and the stored path before deleting the file. With no
                // stored path, a message is shown instead.
                if (this.app.appState.getPhotoPath() != null) {
                    this.photoView.setImageDrawable(null);
                    this.app.appState.setPhotoPath(null);
                    this.photoFile.delete();
                    return;
                }
                showMessage("nothing to remove");
                return;
            case 1:
                // Import needs a photo URL in app state; without one, a message string is shown.
                if (this.app.appState.hasPhotoUrl()) {
                    // The task is kept in downloadTask so onDestroy can cancel it.
                    downloadTask = (ProfilePhotoDownloadTask) new ProfilePhotoDownloadTask(this, (byte) 0).execute(new String[]{this.app.appState.getPhotoUrl()});
                    return;
                } else {
                    showMessage(getResources().getString(R.string.api_fb_import_photo));
                    return;
                }
            case 2:
                // The camera writes its full image straight to tempPhotoFile through EXTRA_OUTPUT.
                // That is why case 1 in onActivityResult reads no data and goes directly to
                // cropping.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.tempPhotoFile));
                intent.putExtra("return-data", false);
                startActivityForResult(intent, 1);
                return;
            case 3:
                // The gallery returns only a content URI, so case 2 copies it into tempPhotoFile
                // before cropping.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    startCrop();
                    break;
                case 2:
                    try {
                        // A null intent or URI, or any failure to open or copy the picked image,
                        // ends in the empty catch, and the crop is not started.
                        InputStream inputStream = this.activity.getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile);
                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        startCrop();
                    } catch (Exception e) {
                    }
                    break;
                case 3:
                    // tempPhotoFile is copied to photoFile. The view and the model path are
                    // updated only when the copy succeeds.
                    if (data.getStringExtra("image-path") != null) {
                        try {
                            // Copying to photoFile keeps the result safe from the next camera or
                            // gallery pick, which overwrites tempPhotoFile.
                            FileInputStream in = new FileInputStream(this.tempPhotoFile);
                            FileOutputStream out = new FileOutputStream(this.photoFile);
                            copyStream(in, out);
                            out.close();
                            in.close();
                            this.photoView.setImageBitmap(BitmapFactory.decodeFile(this.photoFile.getPath()));
                            this.app.appState.setPhotoPath(this.photoFile.getPath());
                        } catch (Exception e2) {
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // super runs for every request code and result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_profile_photo, container, false);

        this.nameView = (TextView) this.rootView.findViewById(R.id.nameView);
        this.nameView.setTypeface(this.app.robotoBold);

        this.pointsView = (TextView) this.rootView.findViewById(R.id.pointsView);
        this.pointsView.setTypeface(this.app.robotoBold);

        this.badgeView = (ImageView) this.rootView.findViewById(R.id.badgeView);

        this.photoView = (ImageView) this.rootView.findViewById(R.id.photoView);
        this.photoView.setOnClickListener(new ProfilePhotoClickListener(this));
        this.rootView.findViewById(R.id.accountDetailsButton).setOnClickListener(new AccountSettingsClickListener(this));

        // Without a loaded profile, name and points keep their layout defaults and the photo uses
        // a shared fallback file name.
        if (this.model.profile != null) {
            this.nameView.setText(this.model.profile.getName());
            this.pointsView.setText(Integer.toString(this.model.profile.points));
            this.photoFile = new File(this.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), this.model.profile.userId + ".jpg");
        } else {
            this.photoFile = new File(this.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "profile_photo.jpg");
        }
        // All three files sit in the app's external pictures folder.
        this.tempPhotoFile = new File(this.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_photo.jpg");

        // A stored path takes priority. Otherwise an existing photo file from an earlier session
        // is adopted and its path saved, so a later remove finds something to delete.
        if (this.app.appState.getPhotoPath() == null) {
            if (this.photoFile.exists()) {
                this.app.appState.setPhotoPath(this.photoFile.getAbsolutePath());
                this.photoView.setImageBitmap(BitmapFactory.decodeFile(this.app.appState.getPhotoPath()));
            }
        } else {
            this.photoView.setImageBitmap(BitmapFactory.decodeFile(this.app.appState.getPhotoPath()));
        }
        // This is the button that setSubmitEnabled acts on, so setSubmitEnabled must not be called
        // before this line runs.
        this.submitButton = (CustomButton) this.rootView.findViewById(R.id.signOutButton);
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        this.tracker.sendView("PROFILE_SCREEN");
        // Each pending item is cancelled only if it exists and is not already cancelled. A
        // cancelled AsyncTask skips onPostExecute, and a cancelled Volley request delivers no
        // response.
        if (this.downloadTask != null && !this.downloadTask.isCancelled()) {
            this.downloadTask.cancel(true);
        }
        if (this.pendingRequest != null && !this.pendingRequest.isCanceled()) {
            this.pendingRequest.cancel();
        }
        if (this.submitRequest != null && !this.submitRequest.isCanceled()) {
            this.submitRequest.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Name and points are refreshed on each resume, so values changed while another screen was
        // on top are shown.
        if (this.model.profile != null) {
            this.nameView.setText(this.model.profile.getName());
            this.pointsView.setText(Integer.toString(this.model.profile.points));
        }
    }
}
