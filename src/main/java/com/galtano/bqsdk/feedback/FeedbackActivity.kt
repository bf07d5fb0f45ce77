/*
 * Collects user feedback, made of category tags, a description and up to two picked images, then
 * asks for a name and email in a dialog and submits everything through FeedbackViewModel. A
 * non-empty crash text passed in the intent pre-fills the description and preselects the crash
 * tag. The submit click copies the tags and description into the feedback fields, and the dialog's
 * Send or Skip button later reads them. With images attached, each one goes through
 * uploadFeedbackImage first, and setFeedback runs once every upload has reported back; without
 * images, setFeedback runs at once. A success dialog then closes the activity after two seconds.
 */
package com.galtano.bqsdk.feedback

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.BgsdkActivityFeedbackBinding
import com.galtano.bqsdk.databinding.BgsdkDialogInformationBinding
import com.galtano.bqsdk.network.NetworkDataSetting
import com.galtano.bqsdk.share.SharePreferenceManager
import com.google.android.material.textfield.TextInputLayout
import io.sentry.android.core.SentryLogcatAdapter

class FeedbackActivity : AppCompatActivity() {

    lateinit var binding : BgsdkActivityFeedbackBinding
    /**
     * Re-inflated on every call to showInformationDialog; the email watcher reads etName through
     * it, so it must be inflated before addEmailValidationWatcher is attached.
     */
    lateinit var dialogBinding : BgsdkDialogInformationBinding

    private lateinit var feedbackViewModel: FeedbackViewModel

    /**
     * Holds at most maxImages URIs in display order: index 0 feeds the first preview and index 1
     * the second.
     */
    private val selectedImages = mutableListOf<Uri>()
    private val maxImages = 2

    // Register launcher for picking multiple images
    private val pickImages =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            uris?.let {
                // take caps what is added: with one image already held and three picked, take(1)
                // keeps only the first new one. With none held, take(2) applies. The add button
                // launches the picker only while fewer than maxImages are held, so the count
                // passed here is at least 1.
                selectedImages.addAll(it.take(maxImages - selectedImages.size)) // Limit to maxImages
                updateImageViews()
                updateImageViews()
            }
        }

    /**
     * These are filled by the submit click and the dialog buttons, and read when setFeedback is
     * finally called from a dialog handler.
     */
    private var feedbackType = ""
    private var feedbackDescription= ""
    private var feedbackImageUrl : List<String> = emptyList()
    private var feedbackFullname = ""
    private var feedbackEmail = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        // Hides the navigation bar for the edge-to-edge layout; a swipe shows it again for a
        // moment.
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Access the error basic data
        val error = intent.getStringExtra("bqqsk_crash_bug")

        // Built with a plain constructor call, so each onCreate gets a new instance.
        feedbackViewModel =
            FeedbackViewModel(
                NetworkDataSetting.getInstance(this),
                contentResolver
            )
        binding = BgsdkActivityFeedbackBinding.inflate(layoutInflater)
        Log.d("FeedbackActivity", "onCreate: $error")
        when {
            // A null extra yields false through the elvis. The description watcher is attached
            // only after this block, so the submit button has to be enabled by hand for the
            // pre-filled crash text.
            error?.isNotEmpty()?: false -> {
                binding.crashes.isSelected = true
                binding.etFeedbackDesription.setText(error)
                binding.btnSubmit.isEnabled = true
            }
        }

        setContentView(binding.root)
        setupClickListeners()

        binding.etFeedbackDesription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // isNullOrBlank keeps submit disabled for text made only of whitespace.
                val hasText = !s.isNullOrBlank()
                binding.btnSubmit.isEnabled = hasText
            }

            override fun afterTextChanged(s: Editable?) {
                // No action needed
            }
        })


        // Close button click listener
        binding.btnClose.setOnClickListener {
            finish()
        }

        // Add Image button click listener
        binding.btnAddImage.setOnClickListener {
            if (selectedImages.size < maxImages) {
                pickImages.launch("image/*")
            }
        }

        // Remove Image button click listeners
        binding.removeImage1.setOnClickListener {
            // With two images, the second moves into slot 0 and slot 1 is dropped, so [A, B]
            // becomes [B] and B now shows in the first preview.
            if (selectedImages.size > 1) {
                selectedImages[0] = selectedImages[1] // Promote second image to first
                selectedImages.removeAt(1)
                binding.viewImage2.visibility = View.GONE
            } else {
                binding.viewImage1.visibility = View.GONE
                selectedImages.clear()
            }
            // updateImageViews derives both previews from the list, so it settles whatever
            // visibility was set just above.
            updateImageViews()
        }

        binding.removeImage2.setOnClickListener {
            if (selectedImages.size > 1) {
                // Dropping index 1 turns [A, B] into [A].
                selectedImages.removeAt(1)
                binding.viewImage2.visibility = View.GONE
            } else {
                binding.viewImage2.visibility = View.GONE
            }
            updateImageViews()
        }

        binding.btnSubmit.setOnClickListener {
            // Capture the selected type(s), description, and selected images
            feedbackType = getSelectedTags()
            // The description and tags are captured here, before the dialog opens, because the
            // dialog handlers send these fields rather than re-reading the views.
            feedbackDescription = binding.etFeedbackDesription.text.toString()
            feedbackImageUrl = selectedImages.map { it.toString() }
            // The live selectedImages list is passed, so the dialog works on the same list object.
            showInformationDialog(selectedImages)
        }
    }

    /**
     * Builds one string from the tag views whose selected state is on, in a fixed order. With
     * crashes and others selected the result is "Crashes & Bugs, Others"; with none selected it is
     * an empty string.
     */
    private fun getSelectedTags(): String {
        val selectedTags = mutableListOf<String>()

        if (binding.notwork.isSelected) selectedTags.add("Is not working")
        if (binding.crashes.isSelected) selectedTags.add("Crashes & Bugs")
        if (binding.respond.isSelected) selectedTags.add("Is not respond")
        if (binding.others.isSelected) selectedTags.add("Others")

        // Return a string with all selected tags
        return selectedTags.joinToString(", ")
    }

    /**
     * Validation runs only when this email field changes, and the name is read at that moment, so
     * the Send button's state reflects the last email edit.
     */
    private fun addEmailValidationWatcher(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val email = s.toString()  // Get the entered email
                val name = dialogBinding.etName.text

                // Check if both fields are filled and email is valid
                val isNameFilled = isFieldNotEmpty(name)
                val isEmailValid = isValidEmail(email)

                if (isEmailValid && isNameFilled) {
                    // Set primary stroke color if both fields are valid
                    setStrokeColor(dialogBinding.edittxtEmail, R.color.feedback_primary_01)
                    // This value is overwritten from the field again when Send is clicked.
                    feedbackEmail = email

                    // Enable Send button and update text color
                    dialogBinding.btnSend.isEnabled = true
                    dialogBinding.btnSend.setTextColor(ContextCompat.getColor(this@FeedbackActivity, R.color.feedback_neutral_09))  // Active color
                } else {
                    // Set error stroke color if any field is invalid
                    setStrokeColor(dialogBinding.edittxtEmail, R.color.feedback_error_01)

                    // Disable Send button and update text color
                    dialogBinding.btnSend.isEnabled = false
                    dialogBinding.btnSend.setTextColor(ContextCompat.getColor(this@FeedbackActivity, R.color.feedback_neutral_03))  // Disabled color
                }
            }
        })
    }

    private fun isFieldNotEmpty(field: Editable?): Boolean {
        return !field.isNullOrEmpty()
    }

    private fun isValidEmail(email: CharSequence?): Boolean {
        // matches() requires the whole string to fit Patterns.EMAIL_ADDRESS, not just a part of
        // it.
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun setStrokeColor(textInputLayout: TextInputLayout, colorResId: Int) {
        // Set the stroke color of the TextInputLayout
        textInputLayout.setBoxStrokeColor(ContextCompat.getColor(this, colorResId))
    }


    /**
     * Each tag layout flips only its own selected state, so several tags can be chosen at once;
     * getSelectedTags reads those states.
     */
    private fun setupClickListeners() {
        binding.notwork.setOnClickListener { toggleSelection(it as RelativeLayout) }
        binding.crashes.setOnClickListener { toggleSelection(it as RelativeLayout) }
        binding.respond.setOnClickListener { toggleSelection(it as RelativeLayout) }
        binding.others.setOnClickListener { toggleSelection(it as RelativeLayout) }
    }

    // Show a dialog for additional user information
    private fun showInformationDialog(imageUris: List<Uri>) {
        // A new dialog and binding are made on every submit click, and each gets its own watcher
        // and button handlers.
        dialogBinding = BgsdkDialogInformationBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogBinding.root)
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.bg_feedback_rounded_button_dialog)

        addEmailValidationWatcher(dialogBinding.etEmail)

        dialogBinding.btnSend.setOnClickListener {
            feedbackFullname = dialogBinding.etName.text.toString()
            feedbackEmail = dialogBinding.etEmail.text.toString()

            // With images, dismissing and showing success are left to the upload callbacks.
            // Without images, feedback is sent with an empty image list and the dialog closes at
            // once.
            if (imageUris.isNotEmpty()) {
                uploadImagesAndSubmitFeedback(
                    imageUris,
                    feedbackFullname,
                    feedbackEmail,
                    alertDialog
                )
            } else {
                feedbackViewModel.setFeedback(
                    feedbackFullname,
                    feedbackEmail,
                    feedbackType,
                    feedbackDescription,
                    emptyList(),
                    SharePreferenceManager.getInstance(this).getAppPackage(),
                    SharePreferenceManager.getInstance(this).getAppVersion(),
                    SharePreferenceManager.getInstance(this).getAppPackage(),
                    SharePreferenceManager.getInstance(this).getFirebaseId()
                )
                alertDialog.dismiss()
                showSuccessDialog()
            }
        }

        dialogBinding.btnSkip.setOnClickListener {
            // Without images, Skip sends empty strings for name and email.
            if (imageUris.isNotEmpty()) {
                uploadImagesAndSubmitFeedback(imageUris, feedbackFullname, feedbackEmail, alertDialog)
            } else {
                feedbackViewModel.setFeedback(
                    "",
                    "",
                    feedbackType,
                    feedbackDescription,
                    emptyList(),
                    SharePreferenceManager.getInstance(this).getAppPackage(),
                    SharePreferenceManager.getInstance(this).getAppVersion(),
                    SharePreferenceManager.getInstance(this).getAppPackage(),
                    SharePreferenceManager.getInstance(this).getFirebaseId()
                )
                alertDialog.dismiss()
                showSuccessDialog()
            }
        }

        alertDialog.show()
    }

    private fun showSuccessDialog() {
        val successDialog = AlertDialog.Builder(this)
            .setView(R.layout.bgsdk_dialog_feedback_successfully)
            .create()
        successDialog.window?.setBackgroundDrawableResource(R.drawable.bg_feedback_rounded_button_dialog)

        successDialog.show()

        // Finishes the activity 2000 ms after the success dialog appears, posting on the main
        // looper.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 2000)
    }

    /**
     * The selected state is what getSelectedTags checks, and it also lets the layout's
     * state-dependent drawables show the choice.
     */
    private fun toggleSelection(view: RelativeLayout) {
        view.isSelected =
            !view.isSelected // Toggle selection state
    }

    // Update visibility of image views based on selected images
    private fun updateImageViews() {
        // With zero images both previews are hidden, with one only the first shows, and with two
        // both show. setImageURI(null) clears a preview that is being hidden.
        if (selectedImages.isNotEmpty()) {
            binding.viewImage1.visibility = View.VISIBLE
            binding.imagePreview1.setImageURI(selectedImages[0])
        } else {
            binding.viewImage1.visibility = View.GONE
            binding.imagePreview1.setImageURI(null)
        }

        if (selectedImages.size > 1) {
            binding.viewImage2.visibility = View.VISIBLE
            binding.imagePreview2.setImageURI(selectedImages[1])
        } else {
            binding.viewImage2.visibility = View.GONE
            binding.imagePreview2.setImageURI(null)
        }
    }

    // Upload images and submit feedback
    private fun uploadImagesAndSubmitFeedback(
        imageUris: List<Uri>,
        feedbackFullname: String,
        feedbackEmail: String,
        alertDialog: AlertDialog
    ) {
        // Each URI's callback writes one entry, whether the upload succeeded or failed, so once
        // the map's size equals imageUris.size every upload has reported. For example, with two
        // images the first result gives size 1 and nothing happens, and the second gives size 2.
        // The callback that arrives last decides the outcome: a success submits and shows the
        // success dialog, while a failure only dismisses the dialog.
        val uploadedImages = mutableMapOf<Uri, Boolean>()
        imageUris.forEach { uri ->
            feedbackViewModel.uploadFeedbackImage(uri, { imageUrl ->
                // Mark this image as uploaded
                uploadedImages[uri] = true
                if (uploadedImages.size == imageUris.size) {
                    feedbackViewModel.setFeedback(
                        feedbackFullname, feedbackEmail, feedbackType, feedbackDescription,
                        imageUris.map { it.toString() },
                        SharePreferenceManager.getInstance(this).getAppPackage(),
                        SharePreferenceManager.getInstance(this).getAppVersion(),
                        SharePreferenceManager.getInstance(this).getAppPackage(),
                        SharePreferenceManager.getInstance(this).getFirebaseId()
                    )
                    alertDialog.dismiss()
                    showSuccessDialog()
                }
            }, { exception ->
                SentryLogcatAdapter.e("FeedbackActivity", "Image upload failed: ${exception.message}")
                // Recording the failure still counts toward completion, so the dialog is dismissed
                // once all uploads have reported even though nothing is submitted from this
                // branch.
                uploadedImages[uri] = false
                if (uploadedImages.size == imageUris.size) {
                    alertDialog.dismiss()
                }
            })
        }
    }
}
