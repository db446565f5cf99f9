package model;

/**
 * One sticker of a pack: its file name inside the pack's folder and that file's size in bytes.
 */
public class Sticker {
    public String imageFileName;
    public long size;

    public Sticker(String imageFileName) {
        this.imageFileName = imageFileName;
    }
}
