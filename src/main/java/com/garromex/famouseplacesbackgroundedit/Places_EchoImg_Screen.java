/*
 * Displays one cut-out bitmap across 76 image views grouped into twelve switchable layers, and
 * hands a cropped render of them back to the screen that opened it. onCreate copies
 * Places_FreeHandCut_Screen.sourceBitmap into the static sourceBitmap, inflates a content layout
 * into an EchoView, caches every view in fields and calls refreshStickerBitmaps to show the bitmap
 * everywhere. Later edits change that static field and then refresh again: the flip case mirrors
 * it, and onActivityResult takes the erase screen's cachedBitmap after the erase case launches
 * that screen. Saving renders the canvas, trims it to its non-zero pixels, leaves the trimmed
 * bitmap in sourceBitmap and finishes with RESULT_OK. Any method that touches the view fields
 * needs onCreate to have finished first.
 */
package com.garromex.famouseplacesbackgroundedit;

import ui.ScreenBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ActivityHolder;

import com.garromex.famouseplacesbackgroundedit.Library.EchoView;
import com.garromex.famouseplacesbackgroundedit.Library.MyLato_RegularTextView;
import com.google.android.gms.internal.ads.ScreenHelpers;

import app.sticker.StickerActionHandler;

import androidx.appcompat.app.AppCompatActivity;

import app.files.FontFileMapper;

import app.imaging.BitmapConsumer;

import launch.ActivityLauncher;

import popup.InstructionPopup;

/**
 * Clicks from the six tool views registered in onCreate arrive in onClick. The twelve shape button
 * ids are handled separately in OnClickmirror, which takes a View and switches on those ids.
 */
public class Places_EchoImg_Screen extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity and is shared. onCreate fills it from
     * Places_FreeHandCut_Screen.sourceBitmap, and the erase result, flip and save each replace it.
     * Every image view reads it through refreshStickerBitmaps. Code that changes it must call
     * refreshStickerBitmaps for the views to follow, as onActivityResult and the flip case do.
     */
    public static Bitmap sourceBitmap;
    /**
     * Starts false and flips on each lock button tap in onClick. While it is false, the next tap
     * attaches touch handling to every sticker and frame view. While it is true, the next tap
     * clears their listeners.
     */
    public boolean isLocked = false;
    /**
     * Static flag set true just before the erase screen is launched. It is cleared on an OK or
     * cancelled result for request 302 and on save. Any other result code leaves it true.
     */
    public static boolean awaitingEraseResult;
    /**
     * Root of the inflated content layout. Save renders it to a bitmap, and both lock branches
     * clear its touch listener.
     */
    public RelativeLayout canvasLayout;
    /**
     * Twelve layer containers, layerP through layerLowerA0. onCreate shows only layerP.
     * OnClickmirror hides all twelve before showing the one mapped to the tapped button.
     */
    public RelativeLayout layerP;
    public RelativeLayout layerQ;
    public RelativeLayout layerR;
    public RelativeLayout layerS;
    public RelativeLayout layerT;
    public RelativeLayout layerU;
    public RelativeLayout layerV;
    public RelativeLayout layerW;
    public RelativeLayout layerX;
    public RelativeLayout layerY;
    public RelativeLayout layerZ;
    public RelativeLayout layerLowerA0;
    /**
     * Twelve shape buttons. OnClickmirror gives the tapped one its _selected drawable and resets
     * the other eleven to their plain drawables.
     */
    public ImageView btnA1;
    public ImageView btnE1;
    public ImageView btnF1;
    public ImageView btnG1;
    public ImageView btnH1;
    public ImageView btnI1;
    public ImageView btnJ1;
    public ImageView btnK1;
    public ImageView btnL1;
    public ImageView btnB1;
    public ImageView btnC1;
    public ImageView btnD1;
    /**
     * Twenty-six image views that all show sourceBitmap. refreshStickerBitmaps fills them and
     * gives most of them a fixed alpha, and the lock branches add or clear their touch listeners.
     */
    public ImageView stickerA0;
    public ImageView stickerB0;
    public ImageView stickerC0;
    public ImageView stickerD0;
    public ImageView stickerE0;
    public ImageView stickerF0;
    public ImageView stickerG0;
    public ImageView stickerH0;
    public ImageView stickerI0;
    public ImageView stickerJ0;
    public ImageView stickerK0;
    public ImageView stickerL0;
    public ImageView stickerM0;
    public ImageView stickerN0;
    public ImageView stickerO0;
    public ImageView stickerP0;
    public ImageView stickerQ0;
    public ImageView stickerR0;
    public ImageView stickerS0;
    public ImageView stickerT0;
    public ImageView stickerU0;
    public ImageView stickerV0;
    public ImageView stickerW0;
    public ImageView stickerX0;
    public ImageView stickerY0;
    public ImageView stickerZ0;
    /**
     * Built in onCreate from the root view and the back and save buttons. onCreate later registers
     * this activity as click listener on its backButton and saveButton fields.
     */
    public ScreenBinding binding;
    /**
     * Obtained in onCreate through ActivityLauncher.getInstance(this). The only caller is the
     * erase case, which uses it to start the erase screen.
     */
    public ActivityLauncher activityLauncher;
    /**
     * Fifty more image views, declared in alternating sticker and frame order: 26 frameLower views
     * and 24 stickerLower views. They are handled exactly like stickerA0 to stickerZ0 in
     * refreshStickerBitmaps and in both lock branches.
     */
    public ImageView frameLowerA1;
    public ImageView frameLowerB1;
    public ImageView stickerLowerC0;
    public ImageView frameLowerC1;
    public ImageView stickerLowerD0;
    public ImageView frameLowerD1;
    public ImageView stickerLowerE0;
    public ImageView frameLowerE1;
    public ImageView stickerLowerF0;
    public ImageView frameLowerF1;
    public ImageView stickerLowerG0;
    public ImageView frameLowerG1;
    public ImageView stickerLowerH0;
    public ImageView frameLowerH1;
    public ImageView stickerLowerI0;
    public ImageView frameLowerI1;
    public ImageView stickerLowerJ0;
    public ImageView frameLowerJ1;
    public ImageView stickerLowerK0;
    public ImageView frameLowerK1;
    public ImageView stickerLowerL0;
    public ImageView frameLowerL1;
    public ImageView stickerLowerM0;
    public ImageView frameLowerM1;
    public ImageView stickerLowerN0;
    public ImageView frameLowerN1;
    public ImageView stickerLowerO0;
    public ImageView frameLowerO1;
    public ImageView stickerLowerP0;
    public ImageView frameLowerP1;
    public ImageView stickerLowerQ0;
    public ImageView frameLowerQ1;
    public ImageView stickerLowerR0;
    public ImageView frameLowerR1;
    public ImageView stickerLowerS0;
    public ImageView frameLowerS1;
    public ImageView stickerLowerT0;
    public ImageView frameLowerT1;
    public ImageView stickerLowerU0;
    public ImageView frameLowerU1;
    public ImageView stickerLowerV0;
    public ImageView frameLowerV1;
    public ImageView stickerLowerW0;
    public ImageView frameLowerW1;
    public ImageView stickerLowerX0;
    public ImageView frameLowerX1;
    public ImageView stickerLowerY0;
    public ImageView frameLowerY1;
    public ImageView stickerLowerZ0;
    public ImageView frameLowerZ1;
    /**
     * Tool button for ivAction2. Its icon and background show whether toolScroll is currently
     * visible.
     */
    public ImageView scrollToggleButton;
    public ImageView flipButton;
    public ImageView eraseButton;
    /**
     * Lock toggle. The highlight colour and ic_lock_active are set when isLocked becomes true, and
     * transparent with ic_lock when it becomes false. It is also the anchor for the instruction
     * popup built in onCreate.
     */
    public ImageView lockButton;

    /**
     * The layer made visible by the last OnClickmirror call. It stays null until that first call,
     * even though onCreate shows layerP directly.
     */
    public RelativeLayout selectedLayer;
    /**
     * Host view found in the activity layout. onCreate adds the whole inflated content layout to
     * it as a child.
     */
    public EchoView echoView;
    /**
     * Tool strip switched between VISIBLE and GONE by the ivAction2 case. Because GONE is used,
     * the hidden strip takes no layout space.
     */
    public HorizontalScrollView toolScroll;
    /**
     * Created with the activity itself at construction and registered with the back dispatcher in
     * onCreate. The ivback click reaches the same dispatcher.
     */
    public final ActivityHolder backCallback = new ActivityHolder(this, 6);

    /**
     * Pushes the current sourceBitmap into all 76 sticker and frame views, then reapplies fixed
     * alpha values to a subset of them. Every view field is dereferenced, so onCreate must have
     * assigned them first. The flip and erase paths update the screen by calling this again after
     * changing sourceBitmap.
     */
    public final void refreshStickerBitmaps() {
        // The same Bitmap reference goes to every view, so all views show one shared bitmap rather
        // than separate copies made here.
        stickerA0.setImageBitmap(sourceBitmap);
        stickerB0.setImageBitmap(sourceBitmap);
        stickerC0.setImageBitmap(sourceBitmap);
        stickerD0.setImageBitmap(sourceBitmap);
        stickerE0.setImageBitmap(sourceBitmap);
        stickerF0.setImageBitmap(sourceBitmap);
        stickerG0.setImageBitmap(sourceBitmap);
        stickerH0.setImageBitmap(sourceBitmap);
        stickerI0.setImageBitmap(sourceBitmap);
        stickerJ0.setImageBitmap(sourceBitmap);
        stickerK0.setImageBitmap(sourceBitmap);
        stickerL0.setImageBitmap(sourceBitmap);
        stickerM0.setImageBitmap(sourceBitmap);
        stickerN0.setImageBitmap(sourceBitmap);
        stickerO0.setImageBitmap(sourceBitmap);
        stickerP0.setImageBitmap(sourceBitmap);
        stickerQ0.setImageBitmap(sourceBitmap);
        stickerR0.setImageBitmap(sourceBitmap);
        stickerS0.setImageBitmap(sourceBitmap);
        stickerT0.setImageBitmap(sourceBitmap);
        stickerU0.setImageBitmap(sourceBitmap);
        stickerV0.setImageBitmap(sourceBitmap);
        stickerW0.setImageBitmap(sourceBitmap);
        stickerX0.setImageBitmap(sourceBitmap);
        stickerY0.setImageBitmap(sourceBitmap);
        stickerZ0.setImageBitmap(sourceBitmap);
        frameLowerA1.setImageBitmap(sourceBitmap);
        frameLowerB1.setImageBitmap(sourceBitmap);
        frameLowerC1.setImageBitmap(sourceBitmap);
        frameLowerD1.setImageBitmap(sourceBitmap);
        frameLowerE1.setImageBitmap(sourceBitmap);
        frameLowerE1.setImageBitmap(sourceBitmap);
        frameLowerF1.setImageBitmap(sourceBitmap);
        frameLowerG1.setImageBitmap(sourceBitmap);
        frameLowerH1.setImageBitmap(sourceBitmap);
        frameLowerI1.setImageBitmap(sourceBitmap);
        frameLowerJ1.setImageBitmap(sourceBitmap);
        frameLowerK1.setImageBitmap(sourceBitmap);
        frameLowerL1.setImageBitmap(sourceBitmap);
        frameLowerM1.setImageBitmap(sourceBitmap);
        frameLowerN1.setImageBitmap(sourceBitmap);
        frameLowerO1.setImageBitmap(sourceBitmap);
        frameLowerP1.setImageBitmap(sourceBitmap);
        frameLowerQ1.setImageBitmap(sourceBitmap);
        frameLowerR1.setImageBitmap(sourceBitmap);
        frameLowerS1.setImageBitmap(sourceBitmap);
        frameLowerT1.setImageBitmap(sourceBitmap);
        frameLowerT1.setImageBitmap(sourceBitmap);
        frameLowerU1.setImageBitmap(sourceBitmap);
        frameLowerV1.setImageBitmap(sourceBitmap);
        frameLowerW1.setImageBitmap(sourceBitmap);
        frameLowerX1.setImageBitmap(sourceBitmap);
        frameLowerY1.setImageBitmap(sourceBitmap);
        frameLowerZ1.setImageBitmap(sourceBitmap);
        stickerLowerC0.setImageBitmap(sourceBitmap);
        stickerLowerD0.setImageBitmap(sourceBitmap);
        stickerLowerE0.setImageBitmap(sourceBitmap);
        stickerLowerF0.setImageBitmap(sourceBitmap);
        stickerLowerG0.setImageBitmap(sourceBitmap);
        stickerLowerH0.setImageBitmap(sourceBitmap);
        stickerLowerI0.setImageBitmap(sourceBitmap);
        stickerLowerJ0.setImageBitmap(sourceBitmap);
        stickerLowerK0.setImageBitmap(sourceBitmap);
        stickerLowerL0.setImageBitmap(sourceBitmap);
        stickerLowerM0.setImageBitmap(sourceBitmap);
        stickerLowerN0.setImageBitmap(sourceBitmap);
        stickerLowerO0.setImageBitmap(sourceBitmap);
        stickerLowerP0.setImageBitmap(sourceBitmap);
        stickerLowerQ0.setImageBitmap(sourceBitmap);
        stickerLowerR0.setImageBitmap(sourceBitmap);
        stickerLowerS0.setImageBitmap(sourceBitmap);
        stickerLowerT0.setImageBitmap(sourceBitmap);
        stickerLowerU0.setImageBitmap(sourceBitmap);
        stickerLowerV0.setImageBitmap(sourceBitmap);
        stickerLowerW0.setImageBitmap(sourceBitmap);
        stickerLowerX0.setImageBitmap(sourceBitmap);
        stickerLowerY0.setImageBitmap(sourceBitmap);
        stickerLowerZ0.setImageBitmap(sourceBitmap);

        // RECREATE transparency state
        stickerC0.setAlpha(210);
        // ImageView.setAlpha(int) takes 0 to 255. So 210 is about 82% opaque, 167 about 65%, 127
        // about 50% and 100 about 39%. Together with stickerC0 above, stickerC0 to stickerF0 fade
        // out in four steps.
        stickerD0.setAlpha(167);
        stickerE0.setAlpha(127);
        stickerF0.setAlpha(100);
        // stickerI0 to stickerK0 repeat the 210, 167, 127 steps. stickerL0 stays at 127, like
        // stickerK0, instead of dropping to 100.
        stickerI0.setAlpha(210);
        stickerJ0.setAlpha(167);
        stickerK0.setAlpha(127);
        stickerL0.setAlpha(127);
        stickerO0.setAlpha(210);
        stickerP0.setAlpha(127);
        stickerQ0.setAlpha(100);
        stickerT0.setAlpha(210);
        stickerU0.setAlpha(127);
        stickerV0.setAlpha(100);
        stickerW0.setAlpha(127);
        // 180 is about 71% opaque, between the 210 and 127 levels used above.
        stickerX0.setAlpha(180);
        stickerY0.setAlpha(180);
        stickerZ0.setAlpha(210);
        // Views not set here keep whatever alpha they already have. These include stickerA0,
        // stickerB0, stickerG0, stickerH0, stickerM0, stickerN0, stickerR0, stickerS0,
        // frameLowerB1 to frameLowerN1, frameLowerU1 to frameLowerZ1 and every stickerLower view.
        // 220 is about 86% opaque.
        frameLowerA1.setAlpha(210);
        frameLowerO1.setAlpha(220);
        frameLowerP1.setAlpha(220);
        frameLowerQ1.setAlpha(180);
        frameLowerR1.setAlpha(180);
        frameLowerS1.setAlpha(127);
        frameLowerT1.setAlpha(127);
    }

    /**
     * Shows exactly one of the twelve layers for the tapped shape button and marks that button as
     * selected. All layers are hidden first, so the final setVisibility leaves only the chosen one
     * visible. The mapping is not alphabetical: btnA1 shows layerP, btnB1 layerY, btnC1 layerZ and
     * btnD1 layerLowerA0, while btnE1 through btnL1 show layerQ through layerX in order.
     */
    public void OnClickmirror(View view) {
        layerP.setVisibility(View.INVISIBLE);
        layerQ.setVisibility(View.INVISIBLE);
        layerR.setVisibility(View.INVISIBLE);
        layerS.setVisibility(View.INVISIBLE);
        layerT.setVisibility(View.INVISIBLE);
        layerU.setVisibility(View.INVISIBLE);
        layerV.setVisibility(View.INVISIBLE);
        layerW.setVisibility(View.INVISIBLE);
        layerX.setVisibility(View.INVISIBLE);
        layerY.setVisibility(View.INVISIBLE);
        layerZ.setVisibility(View.INVISIBLE);
        layerLowerA0.setVisibility(View.INVISIBLE);

        // highlight the chosen shape button and show its layer
        switch (view.getId()) {
            // Every case resets all twelve button drawables, so no earlier highlight survives.
            // Only the tapped button receives its _selected drawable.
            case R.id.btnA1:
                btnA1.setImageResource(R.drawable.echo_btn_a1_selected);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerP;
                break;
            case R.id.btnB1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1_selected);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerY;
                break;

            case R.id.btnC1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1_selected);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerZ;
                break;

            case R.id.btnD1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1_selected);
                selectedLayer = layerLowerA0;
                break;

            case R.id.btnE1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1_selected);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerQ;
                break;

            case R.id.btnF1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1_selected);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerR;
                break;

            case R.id.btnG1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1_selected);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerS;
                break;

            case R.id.btnH1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1_selected);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerT;
                break;

            case R.id.btnI1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1_selected);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerU;
                break;

            case R.id.btnJ1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1_selected);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerV;
                break;

            case R.id.btnK1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1_selected);
                btnL1.setImageResource(R.drawable.echo_btn_l1);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerW;
                break;
            case R.id.btnL1:
                btnA1.setImageResource(R.drawable.echo_btn_a1);
                btnE1.setImageResource(R.drawable.echo_btn_e1);
                btnF1.setImageResource(R.drawable.echo_btn_f1);
                btnG1.setImageResource(R.drawable.echo_btn_g1);
                btnH1.setImageResource(R.drawable.echo_btn_h1);
                btnI1.setImageResource(R.drawable.echo_btn_i1);
                btnJ1.setImageResource(R.drawable.echo_btn_j1);
                btnK1.setImageResource(R.drawable.echo_btn_k1);
                btnL1.setImageResource(R.drawable.echo_btn_l1_selected);
                btnB1.setImageResource(R.drawable.echo_btn_b1);
                btnC1.setImageResource(R.drawable.echo_btn_c1);
                btnD1.setImageResource(R.drawable.echo_btn_d1);
                selectedLayer = layerX;
                break;
        }
        // For an id outside the twelve cases, no case assigns selectedLayer, so the previously
        // chosen layer is shown again. If there was no earlier selection, the field is still null
        // and this call throws NullPointerException.
        selectedLayer.setVisibility(View.VISIBLE);
    }


    /**
     * Receives the erase screen's outcome; only request code 302 is acted on. On RESULT_OK, the
     * bitmap the erase screen left in its static cachedBitmap becomes sourceBitmap and every view
     * is refreshed. On RESULT_CANCELED only the flag is cleared. Other request codes get nothing
     * beyond the superclass call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the local handling, so the superclass can still dispatch the result to any
        // callbacks it tracks.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 302) {
            if (Activity.RESULT_OK == resultCode) {

                // update the working bitmap
                sourceBitmap = Places_EraseImg_Screen.cachedBitmap;

                // Refresh ALL stickers
                refreshStickerBitmaps();

                // Cleared only after refreshStickerBitmaps has put the erased bitmap into every
                // view.
                awaitingEraseResult = false;

            } else if (Activity.RESULT_CANCELED == resultCode) {
                // A cancelled erase leaves sourceBitmap and every view exactly as they were before
                // the erase screen opened.
                awaitingEraseResult = false;
            }
        }
    }

    /**
     * Dispatches by id for the six tool views registered in onCreate. The erase and lock cases and
     * the default return, and the others break. Nothing follows the switch, so both end the
     * method. Any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAction1:
                // Set before launching, so the flag is already true while the erase screen runs.
                // onActivityResult clears it on OK or cancel.
                awaitingEraseResult = true;
                Intent eraseIntent = new Intent(this, Places_EraseImg_Screen.class);
                // The launch goes through activityLauncher with a BitmapConsumer bound to this
                // activity. The intent itself carries no extras.
                activityLauncher.launch(eraseIntent, new BitmapConsumer(3, this));
                return;

            case R.id.ivAction2:
                // When the strip is VISIBLE, it is hidden with GONE and the button loses its
                // highlight. In any other state, including INVISIBLE, it is shown and highlighted.
                // The break inside the if keeps the show branch from also running after a hide.
                if (toolScroll.getVisibility() == View.VISIBLE) {
                    scrollToggleButton.setImageResource(R.drawable.ic_tools);
                    scrollToggleButton.setBackgroundColor(Color.TRANSPARENT);
                    toolScroll.setVisibility(View.GONE);
                    break;
                }
                scrollToggleButton.setImageResource(R.drawable.ic_tools_active);
                scrollToggleButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
                toolScroll.setVisibility(View.VISIBLE);
                break;

            case R.id.ivback:
                // Routed through the dispatcher rather than calling finish, so backCallback,
                // registered in onCreate, gets the same chance to handle the tap as it gets for
                // the system back key.
                getOnBackPressedDispatcher().onBackPressed();
                break;

            // Renders canvasLayout to a bitmap, crops it to the bounding box of its non-zero
            // pixels, stores the crop in sourceBitmap and finishes with RESULT_OK.
            case R.id.ivSave:
                // Cleared before the snapshot; the cropped bitmap assigned below becomes its final
                // value.
                sourceBitmap = null;

                // Clear erase state
                awaitingEraseResult = false;

                // The drawing cache is built, read and then destroyed. The snapshot is created
                // from the cache before destroyDrawingCache runs, so its pixels are taken while
                // the cache still exists.
                canvasLayout.postInvalidate();
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache();
                Bitmap snapshot = Bitmap.createBitmap(canvasLayout.getDrawingCache());
                canvasLayout.destroyDrawingCache();

                // crop the snapshot to its non-transparent bounds
                int firstX = 0, firstY = 0;
                // The last bounds start at the far edge and the first bounds at 0. A scan that
                // never breaks therefore leaves the widest extent in place.
                int lastX = snapshot.getWidth() - 1;
                int lastY = snapshot.getHeight() - 1;
                // One int per pixel, so a 1080x1920 snapshot needs 2,073,600 ints, about 8.3 MB.
                // getPixels with a stride equal to the width stores row by row. The pixel at
                // column i, row j is at index i + j * width, so in a 100-wide image (3, 2) is
                // index 203.
                int[] pixels = new int[(snapshot.getWidth()) * (snapshot.getHeight())];
                snapshot.getPixels(pixels, 0, snapshot.getWidth(), 0, 0, snapshot.getWidth(), snapshot.getHeight());

                // Scan 1 walks columns left to right and every row in each column. The first
                // column holding any pixel whose ARGB int is not 0 becomes firstX, and the
                // labelled break leaves both loops at once. Only fully transparent black is
                // treated as empty, so opaque black 0xFF000000 counts as content.
                Outerloop:
                for (int i = 0; i < snapshot.getWidth(); i++) {

                    for (int j = 0; j < snapshot.getHeight(); j++) {
                        if (pixels[i + (j * snapshot.getWidth())] != 0) {
                            firstX = i;
                            break Outerloop;
                        }
                    }
                }

                // Scan 2 walks rows top to bottom, starting each row at firstX. Columns left of
                // firstX were already found empty, so skipping them cannot miss content. Reusing
                // the Outerloop label is legal Java because each labelled statement ends before
                // the next begins.
                Outerloop:
                for (int j = 0; j < snapshot.getHeight(); j++) {
                    for (int i = firstX; i < snapshot.getWidth(); i++) {
                        if (pixels[i + (j * snapshot.getWidth())] != 0) {
                            firstY = j;
                            break Outerloop;
                        }
                    }
                }

                // Scan 3 walks columns right to left down to firstX, and rows bottom up to firstY.
                // The first content pixel it meets gives the rightmost content column, lastX.
                Outerloop:
                for (int i = snapshot.getWidth() - 1; i >= firstX; i--) {
                    for (int j = snapshot.getHeight() - 1; j >= firstY; j--) {
                        if (pixels[i + (j * snapshot.getWidth())] != 0) {
                            lastX = i;
                            break Outerloop;
                        }
                    }
                }

                // Worked example: a 100x80 snapshot with content in columns 10..59 and rows 5..44
                // gives firstX=10, firstY=5, lastX=59 and lastY=44. The crop is then 50x40.
                Outerloop:
                for (int j = snapshot.getHeight() - 1; j >= firstY; j--) {
                    // Scan 4 walks rows bottom up to firstY, and columns right to left to firstX.
                    // The first content pixel it meets gives the lowest content row, lastY.
                    for (int i = snapshot.getWidth() - 1; i >= firstX; i--) {
                        if (pixels[i + (j * snapshot.getWidth())] != 0) {
                            lastY = j;
                            break Outerloop;
                        }
                    }
                }
                // If every pixel is 0, no scan breaks early. The bounds stay at 0, 0, width - 1 and
                // height - 1, and the crop is the whole snapshot. The result replaces sourceBitmap, so
                // the calling screen sees it after finish().
                sourceBitmap = Bitmap.createBitmap(snapshot, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);
                // The result Intent is empty; the RESULT_OK code alone tells the caller the save
                // succeeded.
                setResult(RESULT_OK, new Intent());
                // Ends the screen right after the result is set, so no later click can change
                // sourceBitmap before the caller reads it.
                finish();

                break;
            // Mirrors sourceBitmap left to right. preScale(-1, 1) negates x, and createBitmap
            // applies the matrix over the full width and height. A 300x200 bitmap stays 300x200,
            // with column 0 moved to column 299. The true argument turns on filtering.
            // sourceBitmap must be non-null here, because its width and height are read.
            case R.id.flip:
                Bitmap bmp = sourceBitmap;
                Matrix matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                sourceBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                // The mirrored bitmap has replaced the static field, so the refresh shows it in
                // every view, and a later flip or save starts from it.
                refreshStickerBitmaps();
                break;

            case R.id.ivLock:
                // Locking calls ScreenHelpers.n on every sticker and frame view and clears the canvas touch
                // listener. Unlocking clears every view's touch listener. Both paths return rather
                // than break.
                if (!isLocked) {
                    // Set first, so the next tap on the lock button takes the other branch below.
                    isLocked = true;
                    ScreenHelpers.attachStickerTouch(stickerA0);
                    ScreenHelpers.attachStickerTouch(stickerB0);
                    ScreenHelpers.attachStickerTouch(stickerC0);
                    ScreenHelpers.attachStickerTouch(stickerD0);
                    ScreenHelpers.attachStickerTouch(stickerE0);
                    ScreenHelpers.attachStickerTouch(stickerF0);
                    ScreenHelpers.attachStickerTouch(stickerG0);
                    ScreenHelpers.attachStickerTouch(stickerH0);
                    ScreenHelpers.attachStickerTouch(stickerI0);
                    ScreenHelpers.attachStickerTouch(stickerJ0);
                    ScreenHelpers.attachStickerTouch(stickerK0);
                    ScreenHelpers.attachStickerTouch(stickerL0);
                    ScreenHelpers.attachStickerTouch(stickerM0);
                    ScreenHelpers.attachStickerTouch(stickerN0);
                    ScreenHelpers.attachStickerTouch(stickerO0);
                    ScreenHelpers.attachStickerTouch(stickerP0);
                    ScreenHelpers.attachStickerTouch(stickerQ0);
                    ScreenHelpers.attachStickerTouch(stickerR0);
                    ScreenHelpers.attachStickerTouch(stickerS0);
                    ScreenHelpers.attachStickerTouch(stickerT0);
                    ScreenHelpers.attachStickerTouch(stickerU0);
                    ScreenHelpers.attachStickerTouch(stickerV0);
                    ScreenHelpers.attachStickerTouch(stickerW0);
                    ScreenHelpers.attachStickerTouch(stickerX0);
                    ScreenHelpers.attachStickerTouch(stickerY0);
                    ScreenHelpers.attachStickerTouch(stickerZ0);
                    ScreenHelpers.attachStickerTouch(frameLowerA1);
                    ScreenHelpers.attachStickerTouch(frameLowerB1);
                    ScreenHelpers.attachStickerTouch(frameLowerC1);
                    ScreenHelpers.attachStickerTouch(frameLowerD1);
                    ScreenHelpers.attachStickerTouch(frameLowerE1);
                    ScreenHelpers.attachStickerTouch(frameLowerE1);
                    ScreenHelpers.attachStickerTouch(frameLowerF1);
                    ScreenHelpers.attachStickerTouch(frameLowerG1);
                    ScreenHelpers.attachStickerTouch(frameLowerH1);
                    ScreenHelpers.attachStickerTouch(frameLowerI1);
                    ScreenHelpers.attachStickerTouch(frameLowerJ1);
                    ScreenHelpers.attachStickerTouch(frameLowerK1);
                    ScreenHelpers.attachStickerTouch(frameLowerL1);
                    ScreenHelpers.attachStickerTouch(frameLowerM1);
                    ScreenHelpers.attachStickerTouch(frameLowerN1);
                    ScreenHelpers.attachStickerTouch(frameLowerO1);
                    ScreenHelpers.attachStickerTouch(frameLowerP1);
                    ScreenHelpers.attachStickerTouch(frameLowerQ1);
                    ScreenHelpers.attachStickerTouch(frameLowerR1);
                    ScreenHelpers.attachStickerTouch(frameLowerS1);
                    ScreenHelpers.attachStickerTouch(frameLowerT1);
                    ScreenHelpers.attachStickerTouch(frameLowerT1);
                    ScreenHelpers.attachStickerTouch(frameLowerU1);
                    ScreenHelpers.attachStickerTouch(frameLowerV1);
                    ScreenHelpers.attachStickerTouch(frameLowerW1);
                    ScreenHelpers.attachStickerTouch(frameLowerX1);
                    ScreenHelpers.attachStickerTouch(frameLowerY1);
                    ScreenHelpers.attachStickerTouch(frameLowerZ1);
                    ScreenHelpers.attachStickerTouch(stickerLowerC0);
                    ScreenHelpers.attachStickerTouch(stickerLowerD0);
                    ScreenHelpers.attachStickerTouch(stickerLowerE0);
                    ScreenHelpers.attachStickerTouch(stickerLowerF0);
                    ScreenHelpers.attachStickerTouch(stickerLowerG0);
                    ScreenHelpers.attachStickerTouch(stickerLowerH0);
                    ScreenHelpers.attachStickerTouch(stickerLowerI0);
                    ScreenHelpers.attachStickerTouch(stickerLowerJ0);
                    ScreenHelpers.attachStickerTouch(stickerLowerK0);
                    ScreenHelpers.attachStickerTouch(stickerLowerL0);
                    ScreenHelpers.attachStickerTouch(stickerLowerM0);
                    ScreenHelpers.attachStickerTouch(stickerLowerN0);
                    ScreenHelpers.attachStickerTouch(stickerLowerO0);
                    ScreenHelpers.attachStickerTouch(stickerLowerP0);
                    ScreenHelpers.attachStickerTouch(stickerLowerQ0);
                    ScreenHelpers.attachStickerTouch(stickerLowerR0);
                    ScreenHelpers.attachStickerTouch(stickerLowerS0);
                    ScreenHelpers.attachStickerTouch(stickerLowerT0);
                    ScreenHelpers.attachStickerTouch(stickerLowerU0);
                    ScreenHelpers.attachStickerTouch(stickerLowerV0);
                    ScreenHelpers.attachStickerTouch(stickerLowerW0);
                    ScreenHelpers.attachStickerTouch(stickerLowerX0);
                    ScreenHelpers.attachStickerTouch(stickerLowerY0);
                    ScreenHelpers.attachStickerTouch(stickerLowerZ0);
                    // The canvas listener is cleared in both branches. After either tap,
                    // canvasLayout has no touch listener.
                    canvasLayout.setOnTouchListener(null);
                    lockButton.setBackgroundColor(getResources().getColor(R.color.tool_highlight_color));
                    lockButton.setImageResource(R.drawable.ic_lock_active);
                    return;
                }
                // Reached only when isLocked was true. The view list here matches the lock branch
                // one for one, so no view keeps a listener attached by that branch.
                this.isLocked = false;
                stickerA0.setOnTouchListener(null);
                stickerB0.setOnTouchListener(null);
                stickerC0.setOnTouchListener(null);
                stickerD0.setOnTouchListener(null);
                stickerE0.setOnTouchListener(null);
                stickerF0.setOnTouchListener(null);
                stickerG0.setOnTouchListener(null);
                stickerH0.setOnTouchListener(null);
                stickerI0.setOnTouchListener(null);
                stickerJ0.setOnTouchListener(null);
                stickerK0.setOnTouchListener(null);
                stickerL0.setOnTouchListener(null);
                stickerM0.setOnTouchListener(null);
                stickerN0.setOnTouchListener(null);
                stickerO0.setOnTouchListener(null);
                stickerP0.setOnTouchListener(null);
                stickerQ0.setOnTouchListener(null);
                stickerR0.setOnTouchListener(null);
                stickerS0.setOnTouchListener(null);
                stickerT0.setOnTouchListener(null);
                stickerU0.setOnTouchListener(null);
                stickerV0.setOnTouchListener(null);
                stickerW0.setOnTouchListener(null);
                stickerX0.setOnTouchListener(null);
                stickerY0.setOnTouchListener(null);
                stickerZ0.setOnTouchListener(null);
                frameLowerA1.setOnTouchListener(null);
                frameLowerB1.setOnTouchListener(null);
                frameLowerC1.setOnTouchListener(null);
                frameLowerD1.setOnTouchListener(null);
                frameLowerE1.setOnTouchListener(null);
                frameLowerE1.setOnTouchListener(null);
                frameLowerF1.setOnTouchListener(null);
                frameLowerG1.setOnTouchListener(null);
                frameLowerH1.setOnTouchListener(null);
                frameLowerI1.setOnTouchListener(null);
                frameLowerJ1.setOnTouchListener(null);
                frameLowerK1.setOnTouchListener(null);
                frameLowerL1.setOnTouchListener(null);
                frameLowerM1.setOnTouchListener(null);
                frameLowerN1.setOnTouchListener(null);
                frameLowerO1.setOnTouchListener(null);
                frameLowerP1.setOnTouchListener(null);
                frameLowerQ1.setOnTouchListener(null);
                frameLowerR1.setOnTouchListener(null);
                frameLowerS1.setOnTouchListener(null);
                frameLowerT1.setOnTouchListener(null);
                frameLowerT1.setOnTouchListener(null);
                frameLowerU1.setOnTouchListener(null);
                frameLowerV1.setOnTouchListener(null);
                frameLowerW1.setOnTouchListener(null);
                frameLowerX1.setOnTouchListener(null);
                frameLowerY1.setOnTouchListener(null);
                frameLowerZ1.setOnTouchListener(null);
                stickerLowerC0.setOnTouchListener(null);
                stickerLowerD0.setOnTouchListener(null);
                stickerLowerE0.setOnTouchListener(null);
                stickerLowerF0.setOnTouchListener(null);
                stickerLowerG0.setOnTouchListener(null);
                stickerLowerH0.setOnTouchListener(null);
                stickerLowerI0.setOnTouchListener(null);
                stickerLowerJ0.setOnTouchListener(null);
                stickerLowerK0.setOnTouchListener(null);
                stickerLowerL0.setOnTouchListener(null);
                stickerLowerM0.setOnTouchListener(null);
                stickerLowerN0.setOnTouchListener(null);
                stickerLowerO0.setOnTouchListener(null);
                stickerLowerP0.setOnTouchListener(null);
                stickerLowerQ0.setOnTouchListener(null);
                stickerLowerR0.setOnTouchListener(null);
                stickerLowerS0.setOnTouchListener(null);
                stickerLowerT0.setOnTouchListener(null);
                stickerLowerU0.setOnTouchListener(null);
                stickerLowerV0.setOnTouchListener(null);
                stickerLowerW0.setOnTouchListener(null);
                stickerLowerX0.setOnTouchListener(null);
                stickerLowerY0.setOnTouchListener(null);
                stickerLowerZ0.setOnTouchListener(null);
                canvasLayout.setOnTouchListener(null);
                // Restores the plain look set up by the lock branch: transparent background and
                // the ic_lock drawable.
                lockButton.setBackgroundColor(Color.TRANSPARENT);
                lockButton.setImageResource(R.drawable.ic_lock);
                return;

            // Any id not listed above returns with no effect.
            default:
                return;
        }
    }

    /**
     * Binds the activity layout and checks that five required views exist. It then inflates the
     * content layout into the EchoView, caches every view field, fills the image views from
     * sourceBitmap, wires click listeners and fades in an instruction popup over the whole window.
     * Each nested check writes the id it is about to look up into id. If any lookup returns null,
     * control falls through to the throw with id naming that view; for example, a layout without
     * ivSave leaves id at R.id.ivSave.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_echo_img, null, false);
        int id = R.id.ivback;
        // A null result from FontFileMapper.findChildViewById skips everything inside and reaches
        // the throw at the end.
        ImageView backButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.ivback);
        if (backButton != null) {
            id = R.id.ivSave;
            ImageView saveButton = (ImageView) FontFileMapper.findChildViewById(view, R.id.ivSave);
            if (saveButton != null) {
                id = R.id.main_placeImgEchoView;
                EchoView boundEchoView = (EchoView) FontFileMapper.findChildViewById(view, R.id.main_placeImgEchoView);
                if (boundEchoView != null) {
                    id = R.id.rlBottomPlaceTools;
                    RelativeLayout layoutBottomTools = (RelativeLayout) FontFileMapper.findChildViewById(view, R.id.rlBottomPlaceTools);
                    if (layoutBottomTools != null) {
                        id = R.id.tvHeader;
                        // tvHeader and rlBottomPlaceTools are only checked for presence. Neither
                        // reference is kept after this block.
                        MyLato_RegularTextView headerText = (MyLato_RegularTextView) FontFileMapper.findChildViewById(view, R.id.tvHeader);
                        if (headerText != null) {
                            // The binding holds the root and the back and save buttons. onCreate
                            // registers this activity as their click listener further down.
                            binding = new ScreenBinding((ConstraintLayout) view, backButton, saveButton, 0);
                            // Must run before the findViewById call below, because
                            // Activity.findViewById searches only the current content view.
                            setContentView((ConstraintLayout) view);
                            activityLauncher = ActivityLauncher.getInstance(this);
                            // Added once per activity instance. Because the ivback click also goes
                            // through this dispatcher, it reaches the same callback.
                            getOnBackPressedDispatcher().addCallback(backCallback);
                            // Copies the reference from the previous screen's static field, not
                            // its pixels. refreshStickerBitmaps below then shows it in every view.
                            sourceBitmap = Places_FreeHandCut_Screen.sourceBitmap;
                            echoView = (EchoView) findViewById(R.id.main_placeImgEchoView);
                            // Inflated without a parent, so its views are looked up through
                            // echoLayoutView until echoView.addView attaches it. Calling
                            // this.findViewById for them before that point would return null.
                            View echoLayoutView = getLayoutInflater().inflate(R.layout.layout_echo_content, null, false);

                            canvasLayout = (RelativeLayout) echoLayoutView.findViewById(R.id.mainImageCanvasLayout);
                            RelativeLayout rlLayer = (RelativeLayout) echoLayoutView.findViewById(R.id.rlLayer);
                            toolScroll = (HorizontalScrollView) echoLayoutView.findViewById(R.id.rlToolsContainer);
                            RelativeLayout addLayerToCanvas = (RelativeLayout) echoLayoutView.findViewById(R.id.rlAddLayerTo_Canvas);

                            layerP = (RelativeLayout) echoLayoutView.findViewById(R.id.layerP);
                            layerQ = (RelativeLayout) echoLayoutView.findViewById(R.id.layerQ);
                            layerR = (RelativeLayout) echoLayoutView.findViewById(R.id.layerR);
                            layerS = (RelativeLayout) echoLayoutView.findViewById(R.id.layerS);
                            layerT = (RelativeLayout) echoLayoutView.findViewById(R.id.layerT);
                            layerU = (RelativeLayout) echoLayoutView.findViewById(R.id.layerU);
                            layerV = (RelativeLayout) echoLayoutView.findViewById(R.id.layerV);
                            layerW = (RelativeLayout) echoLayoutView.findViewById(R.id.layerW);
                            layerX = (RelativeLayout) echoLayoutView.findViewById(R.id.layerX);

                            layerY = (RelativeLayout) echoLayoutView.findViewById(R.id.layerY);
                            layerZ = (RelativeLayout) echoLayoutView.findViewById(R.id.layerZ);
                            layerLowerA0 = (RelativeLayout) echoLayoutView.findViewById(R.id.layerLowerA0);

                            btnA1 = (ImageView) echoLayoutView.findViewById(R.id.btnA1);
                            btnE1 = (ImageView) echoLayoutView.findViewById(R.id.btnE1);
                            btnF1 = (ImageView) echoLayoutView.findViewById(R.id.btnF1);
                            btnG1 = (ImageView) echoLayoutView.findViewById(R.id.btnG1);
                            btnH1 = (ImageView) echoLayoutView.findViewById(R.id.btnH1);
                            btnI1 = (ImageView) echoLayoutView.findViewById(R.id.btnI1);
                            btnJ1 = (ImageView) echoLayoutView.findViewById(R.id.btnJ1);
                            btnK1 = (ImageView) echoLayoutView.findViewById(R.id.btnK1);
                            btnL1 = (ImageView) echoLayoutView.findViewById(R.id.btnL1);
                            btnB1 = (ImageView) echoLayoutView.findViewById(R.id.btnB1);
                            btnC1 = (ImageView) echoLayoutView.findViewById(R.id.btnC1);
                            btnD1 = (ImageView) echoLayoutView.findViewById(R.id.btnD1);

                            scrollToggleButton = (ImageView) echoLayoutView.findViewById(R.id.ivAction2);
                            flipButton = (ImageView) echoLayoutView.findViewById(R.id.flip);
                            eraseButton = (ImageView) echoLayoutView.findViewById(R.id.ivAction1);
                            lockButton = (ImageView) echoLayoutView.findViewById(R.id.ivLock);


                            // Only layerP starts visible. selectedLayer is not set here, and the
                            // shape button drawables stay as the layout defines them.
                            layerY.setVisibility(View.INVISIBLE);
                            layerZ.setVisibility(View.INVISIBLE);
                            layerLowerA0.setVisibility(View.INVISIBLE);
                            layerP.setVisibility(View.VISIBLE);
                            layerQ.setVisibility(View.INVISIBLE);
                            layerR.setVisibility(View.INVISIBLE);
                            layerS.setVisibility(View.INVISIBLE);
                            layerT.setVisibility(View.INVISIBLE);
                            layerU.setVisibility(View.INVISIBLE);
                            layerV.setVisibility(View.INVISIBLE);
                            layerW.setVisibility(View.INVISIBLE);
                            layerX.setVisibility(View.INVISIBLE);
                            // Every sticker and frame field must be assigned before
                            // refreshStickerBitmaps runs, because that method dereferences each
                            // one.
                            stickerA0 = (ImageView) echoLayoutView.findViewById(R.id.stickerA0);
                            stickerB0 = (ImageView) echoLayoutView.findViewById(R.id.stickerB0);
                            stickerC0 = (ImageView) echoLayoutView.findViewById(R.id.stickerC0);
                            stickerD0 = (ImageView) echoLayoutView.findViewById(R.id.stickerD0);
                            stickerE0 = (ImageView) echoLayoutView.findViewById(R.id.stickerE0);
                            stickerF0 = (ImageView) echoLayoutView.findViewById(R.id.stickerF0);
                            stickerG0 = (ImageView) echoLayoutView.findViewById(R.id.stickerG0);
                            stickerH0 = (ImageView) echoLayoutView.findViewById(R.id.stickerH0);
                            stickerI0 = (ImageView) echoLayoutView.findViewById(R.id.stickerI0);
                            stickerJ0 = (ImageView) echoLayoutView.findViewById(R.id.stickerJ0);
                            stickerK0 = (ImageView) echoLayoutView.findViewById(R.id.stickerK0);
                            stickerL0 = (ImageView) echoLayoutView.findViewById(R.id.stickerL0);
                            stickerM0 = (ImageView) echoLayoutView.findViewById(R.id.stickerM0);
                            stickerN0 = (ImageView) echoLayoutView.findViewById(R.id.stickerN0);
                            stickerO0 = (ImageView) echoLayoutView.findViewById(R.id.stickerO0);
                            stickerP0 = (ImageView) echoLayoutView.findViewById(R.id.stickerP0);
                            stickerQ0 = (ImageView) echoLayoutView.findViewById(R.id.stickerQ0);
                            stickerR0 = (ImageView) echoLayoutView.findViewById(R.id.stickerR0);
                            stickerS0 = (ImageView) echoLayoutView.findViewById(R.id.stickerS0);
                            stickerT0 = (ImageView) echoLayoutView.findViewById(R.id.stickerT0);
                            stickerU0 = (ImageView) echoLayoutView.findViewById(R.id.stickerU0);
                            stickerV0 = (ImageView) echoLayoutView.findViewById(R.id.stickerV0);
                            stickerW0 = (ImageView) echoLayoutView.findViewById(R.id.stickerW0);
                            stickerX0 = (ImageView) echoLayoutView.findViewById(R.id.stickerX0);
                            stickerY0 = (ImageView) echoLayoutView.findViewById(R.id.stickerY0);
                            stickerZ0 = (ImageView) echoLayoutView.findViewById(R.id.stickerZ0);
                            frameLowerA1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerA1);
                            frameLowerB1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerB1);
                            stickerLowerC0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerC0);
                            frameLowerC1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerC1);
                            stickerLowerD0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerD0);
                            frameLowerD1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerD1);
                            stickerLowerE0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerE0);
                            frameLowerE1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerE1);
                            stickerLowerF0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerF0);
                            frameLowerF1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerF1);
                            stickerLowerG0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerG0);
                            frameLowerG1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerG1);
                            stickerLowerH0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerH0);
                            frameLowerH1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerH1);
                            stickerLowerI0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerI0);
                            frameLowerI1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerI1);
                            stickerLowerJ0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerJ0);
                            frameLowerJ1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerJ1);
                            stickerLowerK0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerK0);
                            frameLowerK1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerK1);
                            stickerLowerL0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerL0);
                            frameLowerL1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerL1);
                            stickerLowerM0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerM0);
                            frameLowerM1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerM1);
                            stickerLowerN0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerN0);
                            frameLowerN1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerN1);
                            stickerLowerO0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerO0);
                            frameLowerO1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerO1);
                            stickerLowerP0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerP0);
                            frameLowerP1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerP1);
                            stickerLowerQ0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerQ0);
                            frameLowerQ1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerQ1);
                            stickerLowerR0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerR0);
                            frameLowerR1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerR1);
                            stickerLowerS0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerS0);
                            frameLowerS1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerS1);
                            stickerLowerT0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerT0);
                            frameLowerT1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerT1);
                            stickerLowerU0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerU0);
                            frameLowerU1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerU1);
                            stickerLowerV0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerV0);
                            frameLowerV1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerV1);
                            stickerLowerW0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerW0);
                            frameLowerW1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerW1);
                            stickerLowerX0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerX0);
                            frameLowerX1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerX1);
                            stickerLowerY0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerY0);
                            frameLowerY1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerY1);
                            stickerLowerZ0 = (ImageView) echoLayoutView.findViewById(R.id.stickerLowerZ0);
                            frameLowerZ1 = (ImageView) echoLayoutView.findViewById(R.id.frameLowerZ1);
                            ImageView imgIconDel = (ImageView) echoLayoutView.findViewById(R.id.iconDel);
                            ImageView imgIconEdit = (ImageView) echoLayoutView.findViewById(R.id.iconEdit);
                            ImageView imgIconRotate = (ImageView) echoLayoutView.findViewById(R.id.iconRotate);
                            ImageView imgIconResizeFlip = (ImageView) echoLayoutView.findViewById(R.id.iconResizeFlip);
                            ImageView imgResizeLine = (ImageView) echoLayoutView.findViewById(R.id.resizeLine);


                            //set image to all image view
                            refreshStickerBitmaps();

                            // Attaching the content layout here puts it into the activity's view
                            // tree, under the EchoView found earlier.
                            echoView.addView(echoLayoutView);
                            // Only these six views route to onClick. The twelve shape buttons get
                            // no listener in this method.
                            scrollToggleButton.setOnClickListener(this);
                            flipButton.setOnClickListener(this);
                            eraseButton.setOnClickListener(this);
                            binding.saveButton.setOnClickListener(this);
                            binding.backButton.setOnClickListener(this);
                            lockButton.setOnClickListener(this);

                            {
                                StickerActionHandler listener = new StickerActionHandler(17);
                                // Anchored to lockButton. Its position, style, alignment, texts
                                // and listener are all set before it is added to the window.
                                InstructionPopup popUp = new InstructionPopup(this, lockButton);
                                popUp.popupPosition = 1;
                                popUp.popupStyle = 2;
                                popUp.popupAlign = 1;

                                popUp.setTitle("Instruction");

                                popUp.setContentText("Lock : Don't move image. \nUnlock : Move image.");

                                popUp.setTitleTextSize(18);
                                popUp.setContentTextSize(16);

                                popUp.listener = listener;
                                // The popup covers the whole decor view.
                                popUp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                // Unless InstructionPopup overrides touch handling, a
                                // non-clickable view does not consume taps, so they can reach the
                                // views beneath it.
                                popUp.setClickable(false);

                                ((ViewGroup) ((Activity) popUp.getContext()).getWindow().getDecorView()).addView(popUp);

                                // fade the popup in
                                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                                // A 400 ms fade from fully transparent to opaque.
                                // setFillAfter(true) keeps the final alpha of 1.0 after the
                                // animation ends instead of snapping back.
                                fadeIn.setDuration(400L);
                                fadeIn.setFillAfter(true);
                                popUp.startAnimation(fadeIn);
                                // The only way past the throw below; every successful bind ends
                                // here.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the five checks failed. getResourceName turns the stored id
        // into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        // Thrown directly with that message, so the activity fails during creation rather than
        // running with a required view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
