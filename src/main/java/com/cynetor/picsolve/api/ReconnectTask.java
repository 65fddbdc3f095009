/*
 * Runnable that retries the stream connection by calling TweetStream.connect whenever the handler
 * runs it.
 */
package com.cynetor.picsolve.api;

final class ReconnectTask implements Runnable {

    private final TweetStream tweetStream;

    ReconnectTask(TweetStream tweetStream) {
        this.tweetStream = tweetStream;
    }

    @Override
    public final void run() {
        tweetStream.connect();
    }
}
