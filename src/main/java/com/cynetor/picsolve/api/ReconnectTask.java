package com.cynetor.picsolve.api;

/**
 * Posted with a delay on the main-thread handler as the retry step. connect() ignores it while a
 * socket exists or a handshake is pending.
 */
final class ReconnectTask implements Runnable {

    private final TweetStream idleTimer;

    ReconnectTask(TweetStream idleTimer) {
        this.idleTimer = idleTimer;
    }

    @Override
    public final void run() {
        idleTimer.connect();
    }
}
