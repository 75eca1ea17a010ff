/*
 * Handles a tap on an entry of the overlay image list and records its position as the overlay
 * screen's current index. Position 0 clears the overlay image and hides the opacity controls. Any
 * other position decodes the file at that path and shows it at the screen's current alpha. The
 * adapter is refreshed afterwards.
 */
package app.editor.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garromex.famouseplacesbackgroundedit.Places_OverlayImg_Screen;

public final class OverlayClickListener implements View.OnClickListener {
    public final ImageListAdapter host;
    public final int position;

    public OverlayClickListener(ImageListAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((Places_OverlayImg_Screen) host.host).currentIndex = position;
        if(position == 0){
            ((ImageView)((Places_OverlayImg_Screen) host.host).binding.overlayImageView).setImageBitmap(null);
            ((LinearLayout)((Places_OverlayImg_Screen) host.host).binding.opacityLayout).setVisibility(View.GONE);
        }else {
            ((LinearLayout) ((Places_OverlayImg_Screen) host.host).binding.opacityLayout).setVisibility(View.VISIBLE);
            // decodeFile returns null for a file it cannot read, which leaves the overlay empty
            // while the opacity controls stay visible.
            Bitmap bitmap = BitmapFactory.decodeFile(((String) this.host.items.get(this.position)).toString());
            ((ImageView) ((Places_OverlayImg_Screen) host.host).binding.overlayImageView).setAlpha(((Places_OverlayImg_Screen) host.host).alphaValue);
            ((ImageView) ((Places_OverlayImg_Screen) host.host).binding.overlayImageView).setImageBitmap(bitmap);
        }
        this.host.notifyDataSetChanged();
    }
}
