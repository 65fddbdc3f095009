/*
 * Holds the views of one photo row as fields only: caption, date, image, progress bar, a buttons
 * panel, a More button and panel, and the share button images. Nothing in this class assigns them,
 * so each stays null until its user fills it.
 */
package com.cynetor.picsolve.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class PhotoItemViewHolder {

    LinearLayout buttonsPanel;
    TextView caption;
    ImageView image;
    ImageView facebookButton;
    ProgressBar progress;

    LinearLayout morePanel;

    TextView date;
    ImageView twitterButton;
    ImageView gmailButton;

    LinearLayout moreButton;
    ImageView googlePlusButton;
    ImageView pinterestButton;
    ImageView flickrButton;
    ImageView instagramButton;

} // end class
