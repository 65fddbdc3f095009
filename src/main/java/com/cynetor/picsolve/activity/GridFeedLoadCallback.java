/*
 * Success handler for the album photos request that fills the grid. It parses the album and its
 * photo list, updates the media count, and creates the adapter on page 1 or appends to it on later
 * pages. It then judges from the page size and the album count whether more pages remain, and
 * swaps the footer views to match. The progress dialog is dismissed in every case, including when
 * parsing returns nothing.
 */
package com.cynetor.picsolve.activity;

import com.cynetor.picsolve.utils.DialogUtils;

final class GridFeedLoadCallback implements com.android.volley.Response.Listener<String> {

    final GridFeedActivity activity;

    GridFeedLoadCallback(GridFeedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResponse(String response) {
        this.activity.albumResult = this.activity.apiService.parseAlbumWithPhotos(this.activity.sessionData.getUserId(), response);

        // A null parse result or a null photo list leaves the grid unchanged.
        if (this.activity.albumResult != null) {
            this.activity.album = this.activity.albumResult.album;
            this.activity.feedItems = this.activity.albumResult.photos;

            if (this.activity.feedItems != null) {
                this.activity.countView.setText(Integer.toString(this.activity.album.mediaCount));

                // Page 1 replaces the adapter and sets the scroll listener. Later pages append to
                // the existing adapter, which must already have been created by page 1.
                if (this.activity.page == 1) {
                    this.activity.adapter = new GridFeedAdapter(this.activity, this.activity,
                            GridFeedActivity.toFeedItems(this.activity, this.activity.feedItems));
                    this.activity.gridView.setAdapter(this.activity.adapter);
                    this.activity.gridView.setOnScrollListener(this.activity);
                    GridFeedActivity.updateEmptyState(this.activity);
                } else {
                    for (FeedItem feedItem : GridFeedActivity.toFeedItems(this.activity, this.activity.feedItems)) {
                        this.activity.adapter.add(feedItem);
                    }
                    this.activity.adapter.notifyDataSetChanged();
                    GridFeedActivity.updateEmptyState(this.activity);
                }

                // More pages are assumed when this page holds at least 1000 items and three times
                // the adapter count is still below mediaCount. For example, 1000 shown of 5000
                // gives 3000 < 5000, so loading continues.
                if ((this.activity.feedItems.size() >= 1000)
                        && ((3 * this.activity.adapter.getCount()) < this.activity.album.mediaCount)) {
                    this.activity.loadingMore = true;
                    this.activity.gridView.removeFooterView(this.activity.moreFooter);
                } else {
                    this.activity.loadingMore = false;

                    // The more-footer is added only when the loading footer was present and
                    // removed, so it is not added twice.
                    if (this.activity.gridView.removeFooterView(this.activity.loadingFooter)) {
                        this.activity.gridView.addFooterView(this.activity.moreFooter);
                    }
                }
            }
        }

        DialogUtils.dismissDialog(this.activity.progressDialog);
    }
}
