/*
 * Plain data holder filled through setters after construction. The playlist fields hold a
 * playlist's id, size and videos. Identity is by video id first, then playlist id, and equals and
 * hashCode follow that same order.
 */
package com.zenlavex.floatingyoutube.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A video, or a playlist entry holding its videos (isPlaylist, arrVideoPlaylist). Lists of it are
 * stored by Hawk and passed in intents. Two models are equal when they name the same video id; a
 * playlist entry has no video id and equals an entry of the same playlist id.
 */
public class VideoModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized lists readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String videoId;
    private String title;
    private String thumbUrl;
    private String channelTitle;
    private boolean isPlaylist;
    private String playlistId;
    private String indexPlaylist;
    private int sizePlaylist;
    /**
     * Starts as an empty list, so getArrVideoPlaylist returns non-null unless setArrVideoPlaylist
     * was given null. The getter returns the live list, so callers that change it change this
     * model.
     */
    private ArrayList<VideoModel> arrVideoPlaylist = new ArrayList<>();

    public VideoModel() {
    }

    public VideoModel(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public boolean isPlaylist() {
        return isPlaylist;
    }

    public void setIsPlaylist(boolean isPlaylist) {
        this.isPlaylist = isPlaylist;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    /** The item's position in its playlist page ("data-index"). */
    public void setIndexPlaylist(String indexPlaylist) {
        this.indexPlaylist = indexPlaylist;
    }

    public int getSizePlaylist() {
        return sizePlaylist;
    }

    public void setSizePlaylist(int sizePlaylist) {
        this.sizePlaylist = sizePlaylist;
    }

    public ArrayList<VideoModel> getArrVideoPlaylist() {
        return arrVideoPlaylist;
    }

    public void setArrVideoPlaylist(ArrayList<VideoModel> arrVideoPlaylist) {
        this.arrVideoPlaylist = arrVideoPlaylist;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoModel)) return false;
        // A playlist entry has no video id: it is the same entry as another of its playlist id.
        if (videoId == null) return playlistId != null && playlistId.equals(((VideoModel) o).playlistId);
        return videoId.equals(((VideoModel) o).videoId);
    }

    @Override
    public int hashCode() {
        // The hash uses the same key order as equals. With videoId "abc" the hash is
        // "abc".hashCode(). A model with neither id falls back to its identity hash, and since
        // equals then returns false for every other object, it equals only itself.
        return videoId != null ? videoId.hashCode() : playlistId != null ? playlistId.hashCode() : System.identityHashCode(this);
    }
}
