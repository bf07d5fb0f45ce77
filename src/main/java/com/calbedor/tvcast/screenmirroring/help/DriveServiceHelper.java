/*
 * Wraps a Drive client and runs each request as a Task on a single-thread executor. Requests
 * therefore execute one at a time, in the order they were submitted. The constructor may swap in a
 * client built on a root URL taken from a system property. Results arrive through the returned
 * Tasks, which fail with any IOException the call throws.
 */
package com.calbedor.tvcast.screenmirroring.help;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DriveServiceHelper {
    /**
     * A single thread serializes every download and query issued through this helper.
     */
    public final Executor mExecutor = Executors.newSingleThreadExecutor();
    public final Drive mDriveService;


    public DriveServiceHelper(Drive mDriveService) {
        // Setting drive.root.url (default the library's root URL): the same client, rebuilt on that root.
        String rootUrl = System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL);
        // A client that already uses the chosen root is kept as is. Otherwise a new one is built
        // from its transport, JSON factory, request initializer and application name.
        this.mDriveService = rootUrl.equals(mDriveService.getRootUrl()) ? mDriveService : new Drive.Builder(
                mDriveService.getRequestFactory().getTransport(), mDriveService.getJsonFactory(),
                mDriveService.getRequestFactory().getInitializer())
                .setApplicationName(mDriveService.getApplicationName()).setRootUrl(rootUrl).build();
    }

    public Task<ByteArrayOutputStream> downloadFile(final String fileId) {
        return Tasks.call(mExecutor, new Callable<ByteArrayOutputStream>() {
            @Override
            public ByteArrayOutputStream call() throws IOException {
                // The whole file is buffered in memory, and the task completes with the stream
                // holding every byte.
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                mDriveService.files().get(fileId).executeMediaAndDownloadTo(outputStream);

                return outputStream;

            }
        });
    }

    public Task<FileList> queryFiles(String id) {
        return Tasks.call(mExecutor, new Callable<FileList>() {
            @Override
            public FileList call() throws IOException {
                // Only one page of up to 1000 entries is returned. nextPageToken is requested in
                // the fields but is not followed here.
                Integer pageSize = 1000;
                // A non-empty id lists the untrashed direct children of that folder, while an
                // empty id lists every untrashed file visible to the client.
                if (id.length() > 0) {
                    return mDriveService.files().list()
                            .setFields("kind,nextPageToken,files(mimeType,id,kind,name,webViewLink," +
                                    "trashed,thumbnailLink,ownedByMe,webContentLink)")
                            .setPageSize(pageSize)
                            .setQ("'" + id + "' In parents and trashed=false")
                            .setSpaces("drive").execute();
                }
                return mDriveService.files().list()
                        .setFields("kind,nextPageToken,files(mimeType,id,kind,name,webViewLink," +
                                "trashed,thumbnailLink,ownedByMe,webContentLink)")
                        .setPageSize(pageSize)
                        .setQ("trashed = false")
                        .setSpaces("drive").execute();

            }
        });
    }
}
