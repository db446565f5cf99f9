package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack: identifier (its folder's name), name, publisher, tray file and stickers.
 */
public class StickerPack {
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String imageDataVersion;
    public boolean avoidCache;
    public boolean animated;
    public List<Sticker> stickers = new ArrayList<>();
    public long totalSize;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile,
                       String imageDataVersion, boolean avoidCache, boolean animated) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.animated = animated;
    }

    /** Sets the stickers, and totalSize to the sum of their sizes. */
    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
        long total = 0;
        for (Sticker sticker : stickers) {
            total += sticker.size;
        }
        this.totalSize = total;
    }
}
