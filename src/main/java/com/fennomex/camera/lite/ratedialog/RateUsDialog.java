/*
 * Builds a bottom-anchored rating dialog fragment whose close icon, like and dislike views and
 * back key are wired to listeners that read the source field when logging events. Callers create
 * it with newInstance, which stores the fragment manager, set the source and then call showDialog.
 * Without a stored manager showDialog does nothing.
 */
package com.fennomex.camera.lite.ratedialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.photoeditor.cutpaste.R;

public class RateUsDialog extends DialogFragment {
    private FragmentManager fragmentManager;
    /**
     * Read directly by all four listeners; it stays null unless setSource is called before they
     * fire.
     */
    String source;

    private void setFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
    }

    public void showDialog() {
        if (fragmentManager != null) {
            show(fragmentManager, "RateUsFragmentDialog");
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE.
        setStyle(1, R.style.BottomDialog);
        // Keeps the fragment, with its source and manager fields, across configuration changes.
        setRetainInstance(true);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before content is added,
        // so it runs here before the view is returned.
        getDialog().getWindow().requestFeature(1);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_dialog_rate_us, viewGroup, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.rate_us_title, new Object[]{getResources().getString(R.string.app_name)}));
        view.findViewById(R.id.img_cancel).setOnClickListener(new CloseClickListener(this));
        view.findViewById(R.id.tv_like).setOnClickListener(new LikeClickListener(this));
        view.findViewById(R.id.tv_dislike).setOnClickListener(new DislikeClickListener(this));
        getDialog().setOnKeyListener(new BackKeyListener(this));
        return view;
    }

    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.5f;
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT, giving a full-width sheet at its natural height;
        // gravity 80 is Gravity.BOTTOM.
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = 80;
        window.setAttributes(attributes);
    }

    /**
     * FragmentManager throws IllegalStateException when showing after the activity saved its
     * state; swallowing it means the dialog simply does not appear then.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public static RateUsDialog newInstance(FragmentManager fragmentManager) {
        RateUsDialog rateUsDialog = new RateUsDialog();
        rateUsDialog.setCancelable(true);
        rateUsDialog.setFragmentManager(fragmentManager);
        return rateUsDialog;
    }
}
