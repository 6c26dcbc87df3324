/*
 * A mutable holder with no logic; every field, count included, is a String and starts as null.
 */
package model;

/**
 * One MediaStore video bucket as a grid cell shows it: its name, the path of its newest video, its
 * bucket id and its video count as text.
 */
public class VideoFolder {
    public String name;
    public String path;
    public String id;
    public String count;
}
