/*
 * Full-screen dialog that lists albums from SelectAlbumAdapter and reports the user's choice to a
 * Listener. SelectAlbumItemClickListener turns the chosen album into a folder path and calls back,
 * and back-press reports a cancel. setListener3 installs the listener along with a position that
 * every callback returns unchanged. The heading stored by setHeadingText is applied in onStart.
 */
package com.fennomex.camera.lite.gallery.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.select.adapter.SelectAlbumAdapter;

public class SelectAlbumDialog extends Dialog {

    /**
     * Package-private so the item click listener can reach it; it stays null until setListener3 is
     * called.
     */
    Listener listener = null;
    SelectAlbumAdapter adapter = null;
    private ListView listView = null;
    /**
     * Written by the item click listener with the chosen folder, ending in a slash, or null.
     */
    String path = null;
    private String heading2 = null;
    /**
     * Defaults to -1 and is passed back unchanged in every onAlbumSelected call.
     */
    int selectedPosition = -1;

    public interface Listener {
        boolean onAlbumSelected(boolean cancel, String path, int position);
    }

    public SelectAlbumDialog(Context context, Listener listener, int theme) {
        super(context, theme);
    }

    /**
     * The cancel reports a null path together with the stored position.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (listener != null) {
            listener.onAlbumSelected(true, null, selectedPosition);
        }
        
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.select_album_dialog);

        adapter = new SelectAlbumAdapter(getContext());

        listView = (ListView) findViewById(R.id.album_list);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        }

        ImageView close = (ImageView) findViewById(R.id.album_cancel);
        close.setOnClickListener(cancelClickListener);

        // The close icon gets negative top and right margins of half the named drawable's size so
        // that it overhangs the corner; a 48 by 48 bitmap gives -24 and -24.
        RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) close.getLayoutParams();
        ApplicationInfo info = getContext().getApplicationInfo();
        int resID = getContext().getResources().getIdentifier("gallery_popup_close", "drawable", info.packageName);

        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resID);
        margins.setMargins(0, (bitmap.getHeight() * -1 / 2), (bitmap.getWidth() * -1 / 2), 0);
        close.setLayoutParams(margins);
    }

    @Override
    public void onStart() {
        super.onStart();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window fills the width and takes its height from the system display's heightPixels.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        Resources resources = Resources.getSystem();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        params.height = displayMetrics.heightPixels;

        getWindow().setAttributes(params);
        // The heading is set on each start, so setHeadingText called before show takes effect, and
        // a null heading shows empty text.
        TextView list = (TextView) findViewById(R.id.heading);
        list.setText(heading2);
    }

    private View.OnClickListener cancelClickListener = new SelectAlbumDismissClickListener(this);

    public void setHeadingText(String title) {
        // The adapter exists only after onCreate, so a reset happens only when the dialog has
        // already been created.
        if (adapter != null) {
            adapter.reset();
        }
        
        heading2 = title;
    }

    private AdapterView.OnItemClickListener itemClickListener = new SelectAlbumItemClickListener(this);

    public void setListener3(Listener listener, int actualPosition) {
        this.selectedPosition = actualPosition;
        this.listener = listener;
    }
}
