/*
 * Browses a Dropbox account and sends chosen media to the connected TV through ConnectManager.
 * onCreate starts OAuth when no token is saved; onResume stores a token from the finished sign-in
 * and loads the folder at currentPath into the adapter. Folder taps push onto pathStack and back
 * presses pop it, so currentPath and the header title follow the stack. File taps resolve a shared
 * link through a chain of background tasks, and then playMedia picks image, video or audio
 * playback from the final url. Each task callback dismisses the shared progressDialog.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import b.b.k.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

import d.d.a.a.e.ConnectManager;
import d.d.a.a.e.l.CreateSharedLinkTask;
import d.d.a.a.e.l.DropboxSession;
import d.d.a.a.e.l.GetSharedLinkTask;
import d.d.a.a.e.l.ListFolderTask;
import d.d.a.a.e.l.ListSharedLinksTask;
import d.d.a.a.e.l.TokenStore;
import d.d.a.a.e.l.UnlinkTask;
import d.d.a.a.g.FileClickListener;
import d.d.a.a.i.d.FileListAdapter;
import d.h.a.a0.Auth;
import d.h.a.g0.i.FileMetadata;
import d.h.a.g0.i.ListFolderResult;
import d.h.a.g0.i.Metadata;
import d.h.a.g0.j.ListSharedLinksResult;
import d.h.a.g0.j.SharedLinkMetadata;

import java.util.ArrayList;

public class SMDropBoxActivity extends AppCompatActivity implements FileClickListener {

    /**
     * Folder paths opened from the root, with the newest last; when it is empty, the root is shown
     * and back leaves the activity.
     */
    public ArrayList<String> pathStack = new ArrayList<>();
    /**
     * Path passed to ListFolderTask; it is set back to the empty string when back returns to the
     * root listing.
     */
    public String currentPath = "";
    /**
     * Only one dialog is tracked: showProgressDialog replaces it, and dismissProgressDialog closes
     * and clears it.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.btnBack)
    public RippleView btnBack;
    @BindView(R.id.btnSignOut)
    public RippleView btnSignOut;
    @BindView(R.id.rvFile)
    public RecyclerView rvFile;
    @BindView(R.id.headerTitle)
    public TextView headerTitle;

    public FileListAdapter fileAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_box);
        ButterKnife.bind(this);

        this.setupViews();

        this.setupFileList();

        // Only the prefs key is checked here; a token arriving from the sign-in flow is picked up
        // later in onResume.
        if (!this.hasAccessToken()) {
            Auth.startOAuth2Authentication(SMDropBoxActivity.this, "YOUR_DROPBOX_APP_KEY");
        }
    }

    public final void setupViews() {

    }

    public final void setupFileList() {
        fileAdapter = new FileListAdapter(this, this);
        rvFile.setAdapter(fileAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the listing. A saved token is used directly; otherwise the sign-in
        // result from Auth is saved first. With neither, nothing loads.
        SharedPreferences prefs = getSharedPreferences("dropbox-smartcast", Context.MODE_PRIVATE);
        String accessToken = prefs.getString("access-token", null);
        if (accessToken == null) {
            accessToken = Auth.getOAuth2Token();
            if (accessToken != null) {
                prefs.edit().putString("access-token", accessToken).apply();
                this.saveTokenAndLoad(accessToken);
            }
        } else {
            this.saveTokenAndLoad(accessToken);
        }
    }

    /**
     * Sets the token in DropboxSession, persists it through TokenStore and then loads currentPath;
     * loadFiles reads the token back from DropboxSession, so it must be set first.
     */
    public final void saveTokenAndLoad(String accessToken) {
        DropboxSession.setAccessToken(accessToken);
        TokenStore.save(getApplicationContext(), DropboxSession.getAccessToken());
        this.loadFiles();
    }

    public final boolean hasAccessToken() {
        SharedPreferences prefs = SMDropBoxActivity.this.getSharedPreferences("dropbox-smartcast", Context.MODE_PRIVATE);
        String accessToken = prefs.getString("access-token", null);
        return accessToken != null;
    }

    public final void clearSavedToken() {
        // Writing null removes the key in SharedPreferences, so hasAccessToken returns false
        // afterwards; commit writes synchronously.
        SMDropBoxActivity.this.getSharedPreferences("dropbox-smartcast", Context.MODE_PRIVATE).edit().putString("access-token", null).commit();
        DropboxSession.accessToken = null;
    }

    /**
     * Acts only on a showing dialog and nulls the field, so repeated calls from several callbacks
     * do nothing further.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The dialog is non-cancelable, so the user waits until a task callback dismisses it.
     */
    public final void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(SMDropBoxActivity.this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Lists currentPath in the background. On success it keeps every entry that is not
     * FileMetadata, such as folders, and keeps only those files whose lowercased name ends with a
     * known image, video or audio extension; for example, Clip.MP4 is kept and notes.txt is
     * dropped.
     */
    public final void loadFiles() {
        this.showProgressDialog("Loading files...");
        new ListFolderTask(DropboxSession.getAccessToken(), new ListFolderTask.Callback() {
            @Override
            public void onDataLoaded(ListFolderResult result) {
                dismissProgressDialog();
                ArrayList<Metadata> items = new ArrayList<>();
                for (Metadata item : result.getEntries()) {
                    if (item instanceof FileMetadata) {
                        String fileName = item.getName();
                        if (fileName.toLowerCase().endsWith(".png") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpg") || fileName.toLowerCase().endsWith(".jpeg") || fileName.toLowerCase().endsWith(".gif")) {
                            items.add(item);
                        } else if (fileName.toLowerCase().endsWith(".mov") || fileName.toLowerCase().endsWith(".mp4")) {
                            items.add(item);
                        } else if (fileName.toLowerCase().endsWith(".mp3") || fileName.toLowerCase().endsWith(".wav")) {
                            items.add(item);
                        }
                    } else {
                        items.add(item);
                    }
                }
                fileAdapter.setItems(items);
            }

            @Override
            public void onError(Exception e) {
                dismissProgressDialog();
                // An error only closes the dialog and shows a toast; the adapter keeps its
                // previous items.
                Toast.makeText(SMDropBoxActivity.this, "An error has occurred", Toast.LENGTH_SHORT).show();
            }
        }).execute(currentPath);
    }


    @OnClick(R.id.btnBack)
    public void btnBackClicked() {
        // The tap only registers a ripple-complete listener; the back logic runs once the ripple
        // finishes.
        btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                SMDropBoxActivity.this.onBackPressed();
            }
        });
    }

    @OnClick(R.id.btnSignOut)
    public void btnSignOutClicked() {
        btnSignOut.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // pathStack is cleared first so that each onBackPressed below leaves the activity
                // instead of popping a folder.
                pathStack.clear();
                if (DropboxSession.getAccessToken() != null) {
                    if (DropboxSession.isLinked()) {
                        // Unlink runs only for a linked session. On success or error the saved
                        // token is cleared and the screen closes, so a failed unlink still signs
                        // out locally.
                        new UnlinkTask(DropboxSession.getAccessToken(), new UnlinkTask.Callback() {
                            @Override
                            public void onDataLoaded() {
                                clearSavedToken();
                                onBackPressed();
                            }

                            @Override
                            public void onError(Exception e) {
                                dismissProgressDialog();
                                clearSavedToken();
                                onBackPressed();
                            }
                        }).execute();
                    } else {
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Used to see there are folders on the stack to pop off
        // or if it takes us back to the main screen
        if (pathStack.isEmpty()) {
            super.onBackPressed();
        } else {
            // Pops the current folder and shows its parent. For example, stack [/a, /a/b] becomes
            // [/a], currentPath becomes /a, and split gives ["", "a"], so the title is a. A path
            // of / splits to an empty array, which falls back to the drop_box title.
            pathStack.remove(pathStack.size() - 1);
            if (pathStack.size() == 0) {
                currentPath = "";
                headerTitle.setText(getResources().getString(R.string.drop_box));
            } else {
                currentPath = pathStack.get(pathStack.size() - 1);
                String[] paths = currentPath.split("/");
                if (paths.length > 0) {
                    headerTitle.setText(paths[paths.length - 1]);
                } else {
                    headerTitle.setText(getResources().getString(R.string.drop_box));
                }
            }
            this.loadFiles();
        }
    }

    @Override
    public void onFileClicked(final Metadata file) {
        // Get file and link
        if (!ConnectManager.getInstance(SMDropBoxActivity.this).isConnected()) {
            // Without a connected TV, the tap opens SMConnectActivity instead of preparing the
            // file.
            Intent i = new Intent(SMDropBoxActivity.this, SMConnectActivity.class);
            startActivity(i);
        } else {
            showProgressDialog("Preparing file...");
            // The mime type comes from the text after the last dot, so clip.mp4 looks up mp4; with
            // no dot, index is -1 and the whole name is looked up.
            int index = file.getName().lastIndexOf(".");
            final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(index + 1));
            new ListSharedLinksTask(DropboxSession.getAccessToken(), new ListSharedLinksTask.Callback() {
                @Override
                public void onDataLoaded(ListSharedLinksResult result) {
                    // An existing shared link is reused: the first one gets &raw=1 appended and
                    // goes to playMedia, which later dismisses the dialog. With a null result or
                    // no links, fetchSharedLinkAndPlay asks for a link for file.b() instead.
                    if (result == null || result.getLinks().size() <= 0) {
                        SMDropBoxActivity.this.fetchSharedLinkAndPlay(file.getName(), file.b(), mimeType);
                    } else {
                        playMedia(file.getName(), result.getLinks().get(0).getUrl() + "&raw=1", mimeType);
                    }
                }

                @Override
                public void onError(Exception e) {
                    dismissProgressDialog();
                    Toast.makeText(SMDropBoxActivity.this, "An error has occurred", Toast.LENGTH_SHORT).show();
                }
            }).execute(file.b());
        }
    }

    @Override
    public void onFolderClicked(Metadata folder) {
        // Pushes folder.b() so that onBackPressed can pop back to the parent, then lists the
        // folder right away.
        headerTitle.setText(folder.getName());
        pathStack.add(folder.b());
        currentPath = folder.b();
        this.loadFiles();
    }

    public final void fetchSharedLinkAndPlay(final String filename, String filePath, final String mimeType) {
        // Runs GetSharedLinkTask on filePath; the returned url gets &raw=1 appended and is handed
        // to playMedia, which runs one more task before playback.
        new GetSharedLinkTask(DropboxSession.getAccessToken(), new GetSharedLinkTask.Callback() {
            @Override
            public void onSharedLinkCreated(SharedLinkMetadata metadata) {
                dismissProgressDialog();
                playMedia(filename, metadata.getUrl() + "&raw=1", mimeType);
            }

            @Override
            public void onError(Exception e) {
                dismissProgressDialog();
                Toast.makeText(SMDropBoxActivity.this, "An error has occurred", Toast.LENGTH_SHORT).show();
            }
        }).execute(filePath);
    }

    /**
     * Passes mediaLink to CreateSharedLinkTask and routes on the ending of the url it returns.
     * Image endings call showImage, .mov or .mp4 call playVideo, and .mp3 or .wav call playAudio.
     * A url with none of these endings sends nothing, though the dialog is still dismissed.
     */
    public final void playMedia(final String filename, String mediaLink, final String mimeType) {
        final String link = mediaLink;
        new CreateSharedLinkTask(new CreateSharedLinkTask.Callback() {
            @Override
            public void onSharedLinkCreated(String url) {
                dismissProgressDialog();
                if (url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".jpeg") || url.toLowerCase().endsWith(".gif")) {
                    ConnectManager.getInstance(SMDropBoxActivity.this).showImage(filename, mimeType, url);
                } else if (url.toLowerCase().endsWith(".mov") || url.toLowerCase().endsWith(".mp4")) {
                    ConnectManager.getInstance(SMDropBoxActivity.this).playVideo(filename, mimeType, url);
                } else if (url.toLowerCase().endsWith(".mp3") || url.toLowerCase().endsWith(".wav")) {
                    ConnectManager.getInstance(SMDropBoxActivity.this).playAudio(filename, mimeType, url);
                }
            }

            @Override
            public void onError(Exception e) {
                dismissProgressDialog();
                Toast.makeText(SMDropBoxActivity.this, "An error has occurred", Toast.LENGTH_SHORT).show();
            }
        }).execute(link);
    }
}
