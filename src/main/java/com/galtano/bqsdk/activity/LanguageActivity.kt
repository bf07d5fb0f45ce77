/*
 * Shows the supported languages in a list and lets the user pick one. The pick is held in a state
 * flow that this activity shares with the list adapter. Taps only change that flow. Pressing save
 * writes the current value to AppLanguageManager and closes the screen.
 */
package com.galtano.bqsdk.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.galtano.bqsdk.adapter.LanguageItemAdapter
import com.galtano.bqsdk.databinding.ActivityLanguageBinding
import com.galtano.bqsdk.manager.AppLanguageManager
import com.galtano.bqsdk.manager.LanguageId
import kotlinx.coroutines.flow.MutableStateFlow

abstract class LanguageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLanguageBinding
    /**
     * Starts from the stored app language, or English when none is stored. The adapter writes row
     * taps into this flow, so it always holds the pending choice.
     */
    private val selectedLanguage = MutableStateFlow(AppLanguageManager.getAppLanguage() ?: LanguageId.ENGLISH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge lets content draw under the system bars, so the root is padded by their
        // insets to keep the list and button visible.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.rcvLanguages.adapter = LanguageItemAdapter(AppLanguageManager.supportedLanguages, selectedLanguage)
        binding.btnSave.setOnClickListener {
            // Persists only what is in the flow at the moment of the press; leaving any other way
            // keeps the old language.
            AppLanguageManager.setAppLanguage(selectedLanguage.value)
            finish()
        }
    }
}
