package com.cynetor.picsolve.activity;

final class ListFeedFinishCallback implements com.a.a.w {
	
	ListFeedFinishCallback(ListFeedActivity listfeedactivity) {
        activity = listfeedactivity;
    }

    /**
     * On error the feed still loads, with false instead of the true used after a successful album
     * load.
     */
    public final void a(com.a.a.ac volleyerror) {
    	activity.loadFeed(false);
    }

    final ListFeedActivity activity;
}
