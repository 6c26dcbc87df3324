/*
 * Both fields are plain mutable strings: path is what the popup player turns into a media URI, and
 * title is what list rows show.
 */
package model;

import java.io.Serializable;

/**
 * One video of a playlist. Serializable, so a list of them travels in an intent's "list" extra.
 */
public class Video implements Serializable {
    public String path;
    public String title;

    public Video(String path, String title) {
        this.path = path;
        this.title = title;
    }
}
