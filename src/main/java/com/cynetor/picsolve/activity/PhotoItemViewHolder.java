package com.cynetor.picsolve.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain holder for the views of one photo row, grouped into body, footer and action areas.
 */
final class PhotoItemViewHolder {

    LinearLayout bodyLayout;
    TextView titleView;
    ImageView thumbView;
    ImageView overlayView;
    ProgressBar progressBar;

    LinearLayout footerLayout;

    TextView subtitleView;
    ImageView avatarView;
    ImageView badgeView;

    LinearLayout actionsLayout;
    ImageView likeButton;
    ImageView bookmarkView;
    ImageView flagView;
    ImageView shareButton;

} // end class
