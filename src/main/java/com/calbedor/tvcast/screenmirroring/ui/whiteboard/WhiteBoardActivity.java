/*
 * Runs a drawing screen with a draw view from the drawing library, an image view the user can fill
 * with a picked picture, and a toolbar of pen, colour, eraser and pen-size buttons. onCreate
 * inflates the binding first. Then initialize registers the image picker and sets the starting
 * brush, and handleButton wires every click listener. Tool and option state lives only in the
 * views themselves (card colours, icons, visibility) and in the draw view's line type, brush
 * colour and sizes, with no separate fields. Each handler resets every sibling in its group, so
 * after any tap exactly one member of that group shows as selected.
 */
package com.calbedor.tvcast.screenmirroring.ui.whiteboard;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityWhiteBoardBinding;
import com.bumptech.glide.Glide;
import com.welvelin.draw.draw_option.data.LineType;

public class WhiteBoardActivity extends AppCompatActivity {
    /**
     * Generated view binding for the layout. It is assigned in onCreate before initialize and
     * handleButton, which reach every view through it, so it is non-null by the time any listener
     * can run.
     */
    public ActivityWhiteBoardBinding binding;
    /**
     * Picker launcher for the GetContent contract. It is registered during onCreate, which the
     * Activity Result API requires to happen before the activity reaches STARTED, and it is
     * launched only by the pick-image button.
     */
    public ActivityResultLauncher<String> launcher;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWhiteBoardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners read launcher and the draw view only when clicked, so both calls have finished
        // by then. The starting brush from initialize stays until a colour or size button is
        // tapped.
        initialize();
        handleButton();
    }
    private void initialize(){

        // The callback receives the chosen content Uri, or null when the user backs out of the
        // picker. Null leaves the current image unchanged.
        launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                // Glide loads the picture asynchronously and ties the request to this activity's
                // lifecycle, so a load still running when the activity is destroyed is dropped.
                Glide.with(WhiteBoardActivity.this).load(uri).into(binding.imageView);
            }
        });


        // The starting brush is color353535 at size 5, the same values the black swatch and small
        // pen-size handlers set, so tapping those two buttons reproduces the initial brush.
        binding.drawView.setBrushColor(ResourcesCompat.getColor(getResources(), R.color.color353535,null));
        binding.drawView.setBrushSize(5);
    }
    private void handleButton() {
        // finish closes this activity; nothing here saves the drawing or the picked image first.
        binding.backButton.setOnClickListener(view -> finish());
        binding.fullScreen.setOnClickListener(view -> {
            // Full-screen mode has no flag of its own; the bottom layout's visibility is the
            // state. VISIBLE means normal mode, so a tap hides it and shows the exit icon. Any
            // other visibility, including INVISIBLE, counts as full screen, and the tap restores
            // the layout.
            if (binding.bottomLayout.getVisibility() == View.VISIBLE) {
                binding.fullScreenImageView.setImageResource(R.drawable.ic_exit_full_screen);
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                binding.fullScreenImageView.setImageResource(R.drawable.ic_full_screen);
                binding.bottomLayout.setVisibility(View.VISIBLE);
            }
        });
        // The four tool handlers share one pattern: the tapped tool gets a colorWhite card and its
        // active icon, and the other three get colorPrimary cards and inactive icons. Changing one
        // handler means changing all four, or two tools can look active at once.
        binding.penButton.setOnClickListener(view -> {
            // Pen has no option panel, so both panels are closed.
            binding.penSizeOptionLayout.setVisibility(View.GONE);
            binding.colorOptionLayout.setVisibility(View.GONE);
            binding.penButton.setCardBackgroundColor(getResources().getColor(R.color.colorWhite, null));
            binding.penImageView.setImageResource(R.drawable.ic_pen_active);
            binding.colorButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.colorImageView.setImageResource(R.drawable.ic_color_inactive);
            binding.eraserButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.eraserImageView.setImageResource(R.drawable.ic_eraser_inactive);
            binding.penSizeButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.penSizeImageView.setImageResource(R.drawable.ic_pen_size_inactive);
            // This handler switches back to SOLID. The colour and pen-size handlers do the same,
            // so after the eraser the next stroke paints with the chosen settings.
            binding.drawView.setLineType(LineType.SOLID);
        });
        binding.colorButton.setOnClickListener(view -> {
            binding.penSizeOptionLayout.setVisibility(View.GONE);
            // Colour is the only tool that opens the colour panel. The pen, eraser and pen-size
            // handlers all hide it, so the swatches inside can only be reached after this handler
            // has set SOLID.
            binding.colorOptionLayout.setVisibility(View.VISIBLE);
            binding.penButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.penImageView.setImageResource(R.drawable.ic_pen_inactive);
            binding.colorButton.setCardBackgroundColor(getResources().getColor(R.color.colorWhite, null));
            binding.colorImageView.setImageResource(R.drawable.ic_color_active);
            binding.eraserButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.eraserImageView.setImageResource(R.drawable.ic_eraser_inactive);
            binding.penSizeButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.penSizeImageView.setImageResource(R.drawable.ic_pen_size_inactive);
            binding.drawView.setLineType(LineType.SOLID);
        });
        binding.eraserButton.setOnClickListener(view -> {
            binding.penSizeOptionLayout.setVisibility(View.GONE);
            binding.colorOptionLayout.setVisibility(View.GONE);
            binding.penButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.penImageView.setImageResource(R.drawable.ic_pen_inactive);
            binding.colorButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.colorImageView.setImageResource(R.drawable.ic_color_inactive);
            binding.eraserButton.setCardBackgroundColor(getResources().getColor(R.color.colorWhite, null));
            binding.eraserImageView.setImageResource(R.drawable.ic_eraser_active);
            binding.penSizeButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.penSizeImageView.setImageResource(R.drawable.ic_pen_size_inactive);
            // Brush colour and size are not touched here, so they survive eraser use unchanged.
            binding.drawView.setLineType(LineType.ERASER);
            // The eraser size is set again on every tap rather than once in initialize. It is
            // independent of the 5, 10 and 15 brush sizes chosen in the pen-size panel.
            binding.drawView.setEraserSize(100);

        });
        binding.penSizeButton.setOnClickListener(view -> {
            // Opens the pen-size panel and closes the colour panel, so at most one option panel is
            // visible at a time.
            binding.penSizeOptionLayout.setVisibility(View.VISIBLE);
            binding.colorOptionLayout.setVisibility(View.GONE);
            binding.penButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.penImageView.setImageResource(R.drawable.ic_pen_inactive);
            binding.colorButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.colorImageView.setImageResource(R.drawable.ic_color_inactive);
            binding.eraserButton.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
            binding.eraserImageView.setImageResource(R.drawable.ic_eraser_inactive);
            binding.penSizeButton.setCardBackgroundColor(getResources().getColor(R.color.colorWhite, null));
            binding.penSizeImageView.setImageResource(R.drawable.ic_pen_size_active);
            binding.drawView.setLineType(LineType.SOLID);

        });
        binding.pickImageButton.setOnClickListener(view -> launcher.launch("image/*"));
        // Undo is delegated entirely to the draw view; this activity keeps no stroke history of
        // its own.
        binding.undoButton.setOnClickListener(b -> binding.drawView.undo());
        // Each swatch handler gives itself a colorPrimary stroke and the five others colorWhite,
        // then sets the brush colour. The swatches leave the line type alone because they sit in
        // the colour panel, which only the colour handler shows after it has set SOLID.
        binding.blackColorButton.setOnClickListener(view -> {
            binding.blackColorButton.setStrokeColor(getResources().getColor(R.color.colorPrimary, null));
            binding.blueColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.redColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.purpleColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.yellowColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.greenColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.drawView.setBrushColor(getResources().getColor(R.color.color353535, null));

        });
        // Same pattern as the black swatch; only the highlighted swatch and the colorBlue brush
        // colour differ.
        binding.blueColorButton.setOnClickListener(view -> {
            binding.blackColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.blueColorButton.setStrokeColor(getResources().getColor(R.color.colorPrimary, null));
            binding.redColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.purpleColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.yellowColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.greenColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.drawView.setBrushColor(getResources().getColor(R.color.colorBlue, null));

        });
        binding.redColorButton.setOnClickListener(view -> {
            binding.blackColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.blueColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.redColorButton.setStrokeColor(getResources().getColor(R.color.colorPrimary, null));
            binding.purpleColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.yellowColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.greenColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.drawView.setBrushColor(getResources().getColor(R.color.colorRed, null));

        });
        binding.purpleColorButton.setOnClickListener(view -> {
            binding.blackColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.blueColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.redColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.purpleColorButton.setStrokeColor(getResources().getColor(R.color.colorPrimary, null));
            binding.yellowColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.greenColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.drawView.setBrushColor(getResources().getColor(R.color.colorPurple, null));

        });
        binding.yellowColorButton.setOnClickListener(view -> {
            binding.blackColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.blueColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.redColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.purpleColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.yellowColorButton.setStrokeColor(getResources().getColor(R.color.colorPrimary, null));
            binding.greenColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.drawView.setBrushColor(getResources().getColor(R.color.colorYellow, null));

        });
        // Last of the six swatches. A seventh colour would need its stroke reset added to all six
        // existing handlers as well as its own.
        binding.greenColorButton.setOnClickListener(view -> {
            binding.blackColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.blueColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.redColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.purpleColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.yellowColorButton.setStrokeColor(getResources().getColor(R.color.colorWhite, null));
            binding.greenColorButton.setStrokeColor(getResources().getColor(R.color.colorPrimary, null));
            binding.drawView.setBrushColor(getResources().getColor(R.color.colorGreen, null));

        });
        // Each pen-size handler swaps the three size icons so only the tapped one shows active,
        // then sets the brush size: 5 for small, 10 for medium and 15 for large. The eraser size
        // is separate, so these buttons never change it.
        binding.smallPenSizeButton.setOnClickListener(view -> {
            binding.smallPenSizeImageView.setImageResource(R.drawable.ic_pen_size_small_active);
            binding.mediumPenSizeImageView.setImageResource(R.drawable.ic_pen_size_medium_inactive);
            binding.largePenSizeImageView.setImageResource(R.drawable.ic_pen_size_large_inactive);
            // Small size 5 matches the value set in initialize, so this button restores the
            // starting width.
            binding.drawView.setBrushSize(5);
        });
        binding.mediumPenSizeButton.setOnClickListener(view -> {
            binding.smallPenSizeImageView.setImageResource(R.drawable.ic_pen_size_small_inactive);
            binding.mediumPenSizeImageView.setImageResource(R.drawable.ic_pen_size_medium_active);
            binding.largePenSizeImageView.setImageResource(R.drawable.ic_pen_size_large_inactive);
            binding.drawView.setBrushSize(10);
        });
        // Largest brush size is 15, three times the starting size of 5 set in initialize.
        binding.largePenSizeButton.setOnClickListener(view -> {
            binding.smallPenSizeImageView.setImageResource(R.drawable.ic_pen_size_small_inactive);
            binding.mediumPenSizeImageView.setImageResource(R.drawable.ic_pen_size_medium_inactive);
            binding.largePenSizeImageView.setImageResource(R.drawable.ic_pen_size_large_active);
            binding.drawView.setBrushSize(15);
        });

    }
}
