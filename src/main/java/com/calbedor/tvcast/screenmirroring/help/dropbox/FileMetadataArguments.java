/*
 * Converts a list of Dropbox file metadata to a Bundle and back. of stores each file as a Bundle
 * of its fields under "files", and files rebuilds FileMetadata objects from those Bundles in the
 * same order.
 */
package com.calbedor.tvcast.screenmirroring.help.dropbox;

import android.os.Bundle;

import com.dropbox.core.v2.files.FileMetadata;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps a tab's Dropbox files in a fragment's arguments. The SDK's metadata is neither Parcelable
 * nor Serializable, so each file is kept as the fields that build it again.
 */
public class FileMetadataArguments {

    public static Bundle of(List files) {
        ArrayList<Bundle> saved = new ArrayList<>();
        // Every element must be a FileMetadata, or the cast throws ClassCastException.
        for (FileMetadata file : (List<? extends FileMetadata>) files) {
            Bundle fields = new Bundle();
            fields.putString("name", file.getName());
            fields.putString("id", file.getId());
            // Dates are stored as epoch milliseconds and become Date objects again in files.
            fields.putLong("clientModified", file.getClientModified().getTime());
            fields.putLong("serverModified", file.getServerModified().getTime());
            fields.putString("rev", file.getRev());
            fields.putLong("size", file.getSize());
            fields.putString("pathLower", file.getPathLower());
            fields.putString("pathDisplay", file.getPathDisplay());
            saved.add(fields);
        }
        Bundle args = new Bundle();
        // A Bundle is Parcelable, so the list of per-file Bundles can be stored directly.
        args.putParcelableArrayList("files", saved);
        return args;
    }

    /**
     * args must come from of; the returned list holds FileMetadata in the saved order.
     */
    public static List files(Bundle args) {
        List files = new ArrayList<>();
        for (Bundle fields : args.<Bundle>getParcelableArrayList("files")) {
            // The builder takes the required fields; the two path fields are added through its
            // optional setters.
            files.add(FileMetadata.newBuilder(fields.getString("name"), fields.getString("id"),
                            new Date(fields.getLong("clientModified")), new Date(fields.getLong("serverModified")),
                            fields.getString("rev"), fields.getLong("size"))
                    .withPathLower(fields.getString("pathLower"))
                    .withPathDisplay(fields.getString("pathDisplay"))
                    .build());
        }
        return files;
    }
}
