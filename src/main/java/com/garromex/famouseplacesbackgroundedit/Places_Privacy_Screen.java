/*
 * Shows a privacy policy page loaded from the app's bundled assets into a WebView, with a back
 * icon. onCreate looks up the back button, header and web view, throwing if any is missing, stores
 * them in an ArchiveHelper, registers backCallback and loads the asset page.
 */
package com.garromex.famouseplacesbackgroundedit;

import app.ui.ArchiveHelper;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ActivityHolder;

import androidx.appcompat.app.AppCompatActivity;

import app.files.FontFileMapper;

public class Places_Privacy_Screen extends AppCompatActivity implements View.OnClickListener {
    public ArchiveHelper binding;
    public final ActivityHolder backCallback = new ActivityHolder(this, 13);

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() != R.id.privacyBackButton) {
            return;
        }
        // Routed through the dispatcher so the icon and system back both reach backCallback.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(R.layout.activity_privacy, null, false);
        int missingId = R.id.privacyBackButton;
        ImageView backButton = (ImageView) FontFileMapper.findChildViewById(rootView, R.id.privacyBackButton);
        if (backButton != null) {
            missingId = R.id.headerLayout;
            // The header is only checked for presence and is not kept.
            if (((RelativeLayout) FontFileMapper.findChildViewById(rootView, R.id.headerLayout)) != null) {
                missingId = R.id.privacyWebView;
                WebView webView = (WebView) FontFileMapper.findChildViewById(rootView, R.id.privacyWebView);
                if (webView != null) {
                    // The back button and web view are later read back as first and second with
                    // casts, so this argument order must stay as it is.
                    this.binding = new ArchiveHelper((ConstraintLayout) rootView, backButton, webView, 1);
                    setContentView(rootView);
                    getOnBackPressedDispatcher().addCallback(this.backCallback);
                    ((WebView) this.binding.second).loadUrl("file:///android_asset/JIT_privacypolicy.html");
                    ((ImageView) this.binding.first).setOnClickListener(this);
                    return;
                }
            }
        }
        // missingId names the first view that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
