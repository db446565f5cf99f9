/*
 * Answers WhatsApp's queries by rescanning the packs root on each call; nothing is cached between
 * calls. query and openAssetFile both go through readPacks, which lists the pack folders and loads
 * each with StickerDetailsActivity.loadPack. packsCursor then turns the packs into metadata rows.
 * The matcher is filled in onCreate, so every path lookup depends on onCreate having run first. An
 * unknown path makes query and getType throw IllegalArgumentException and makes openAssetFile
 * throw FileNotFoundException.
 */
package urdu.stickermaker.kdtechnotech.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Sticker;
import model.StickerPack;

import urdu.stickermaker.kdtechnotech.activity.MyStickerApp;
import urdu.stickermaker.kdtechnotech.activity.StickerDetailsActivity;

/**
 * Hands the packs under MyStickerApp.cacheDir (one folder a pack, bundled and created alike) to
 * WhatsApp, on the paths and columns of its sticker contract: metadata (every pack),
 * metadata/<identifier>, stickers/<identifier> (file names) and
 * stickers_asset/<identifier>/<file> (a sticker's or the tray's bytes). Read only.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Serves as the host the matcher checks and also as part of each cursor MIME type that getType
     * builds.
     */
    public static final String AUTHORITY = "urdu.stickermaker.kdtechnotech.stickercontentprovider";

    /**
     * Match codes returned by matcher; each one selects a branch in query, openAssetFile and
     * getType.
     */
    public static final int METADATA = 1;
    public static final int METADATA_SINGLE_PACK = 2;
    public static final int STICKERS = 3;
    public static final int STICKERS_ASSET = 4;

    /**
     * Starts empty and answers NO_MATCH for any Uri until onCreate registers the four paths.
     */
    public UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        // Packs are read on each call, so stickers added or deleted since show at once.
        matcher.addURI(AUTHORITY, "metadata", METADATA);
        // "*" matches exactly one segment, so metadata/a/b matches neither this path nor metadata.
        matcher.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        matcher.addURI(AUTHORITY, "stickers/*", STICKERS);
        // The two wildcards are the pack identifier and the file name, read back by position in
        // openAssetFile.
        matcher.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case METADATA:
                // A null identifier makes readPacks return every pack folder.
                return packsCursor(readPacks(null));
            case METADATA_SINGLE_PACK:
                // An identifier with no folder gives an empty cursor, not an error.
                return packsCursor(readPacks(uri.getLastPathSegment()));
            case STICKERS:
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                for (StickerPack stickerPack : readPacks(uri.getLastPathSegment())) {
                    for (Sticker sticker : stickerPack.stickers) {
                        // The emoji column is filled with an empty string for each sticker.
                        cursor.addRow(new Object[]{sticker.imageFileName, ""});
                    }
                }
                return cursor;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) == STICKERS_ASSET) {
            List<String> segments = uri.getPathSegments();
            // Path segments are ordered as stickers_asset, identifier, file name; for example,
            // stickers_asset/Urdu-Greetings/a.webp gives identifier "Urdu-Greetings" and file
            // "a.webp".
            String fileName = segments.get(2);
            // Only a file the pack lists, its tray or one of its stickers, is served.
            for (StickerPack stickerPack : readPacks(segments.get(1))) {
                // The flag starts from the tray and is OR-ed with each sticker, so it is set if
                // any listed name equals fileName.
                boolean listed = fileName.equals(stickerPack.trayImageFile);
                for (Sticker sticker : stickerPack.stickers) {
                    listed |= fileName.equals(sticker.imageFileName);
                }
                if (listed) {
                    // The pack's folder under cacheDir, plus the requested name; a listed name
                    // whose file is gone makes ParcelFileDescriptor.open throw
                    // FileNotFoundException.
                    File file = new File(MyStickerApp.cacheDir + "/" + stickerPack.identifier, fileName);
                    // Offset 0 with UNKNOWN_LENGTH exposes the whole file.
                    return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
                }
            }
        }
        // Reached for a non-asset path, an unknown pack, or a name the pack does not list.
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Chosen only by extension: a name ending in ".png" (the tray) is PNG, and
                // anything else is reported as WebP.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /** The pack folders under the packs root, all of them or the one of this identifier. */
    public List<StickerPack> readPacks(String identifier) {
        List<StickerPack> packs = new ArrayList<>();
        // listFiles returns null when the root is missing or unreadable; that case leaves the list
        // empty.
        File[] folders = new File(MyStickerApp.cacheDir).listFiles();
        if (folders != null) {
            // Sorting by path keeps the metadata rows in the same order from call to call.
            Arrays.sort(folders);
            for (File folder : folders) {
                // Plain files are skipped, and the identifier must equal the folder name exactly.
                if (folder.isDirectory() && (identifier == null || identifier.equals(folder.getName()))) {
                    packs.add(StickerDetailsActivity.loadPack(folder.getName()));
                }
            }
        }
        return packs;
    }

    /** One row a pack, in the columns WhatsApp reads; the optional links are left empty. */
    public MatrixCursor packsCursor(List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(new String[]{
                "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
                "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
                "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version",
                "whatsapp_will_not_cache_stickers", "animated_sticker_pack"});
        for (StickerPack stickerPack : packs) {
            // The icon column carries the tray's file name, which WhatsApp then fetches through
            // stickers_asset; the two flags are written as 1 or 0.
            cursor.addRow(new Object[]{stickerPack.identifier, stickerPack.name, stickerPack.publisher,
                    stickerPack.trayImageFile, "", "", "", "", "", "", stickerPack.imageDataVersion,
                    stickerPack.avoidCache ? 1 : 0, stickerPack.animated ? 1 : 0});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read only, so insert, delete and update all throw.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
