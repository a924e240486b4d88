/*
 * Pairs a video id with a float playback position in a mutable holder whose setters overwrite
 * fields without any checks.
 */
package com.zenlavex.floatingyoutube.models;

/**
 * Represents a video to replay and the second to replay it from.
 */
public class ReplayVideoModel {
    private String videoIdReplay;
    /**
     * Kept as a float, so fractional positions such as 12.5 seconds are preserved.
     */
    private float secondReplay;

    /**
     * Leaves the id null and the position at 0 until the setters are called.
     */
    public ReplayVideoModel() {
    }

    public ReplayVideoModel(String videoIdReplay, float secondReplay) {
        this.videoIdReplay = videoIdReplay;
        this.secondReplay = secondReplay;
    }

    public String getVideoIdReplay() {
        return videoIdReplay;
    }

    public void setVideoIdReplay(String videoIdReplay) {
        this.videoIdReplay = videoIdReplay;
    }

    public float getSecondReplay() {
        return secondReplay;
    }

    public void setSecondReplay(float secondReplay) {
        this.secondReplay = secondReplay;
    }
}
