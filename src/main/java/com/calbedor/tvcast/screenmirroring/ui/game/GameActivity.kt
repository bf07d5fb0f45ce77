/*
 * Hosts a web game screen: it inflates its layout, puts an H5GameFragment for a fixed game address
 * into the game container, and closes when the back button is pressed.
 */
package com.calbedor.tvcast.screenmirroring.ui.game

import android.os.Bundle
import com.galtano.bqsdk.h5game.acitivty.H5GameFragment
import com.calbedor.tvcast.screenmirroring.R
import com.calbedor.tvcast.screenmirroring.databinding.ActivityGameBinding
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity

class GameActivity : BaseActivity() {
    lateinit var binding: ActivityGameBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val gameFragment = H5GameFragment.newInstance("https://static.h5games.example/sc-for-car/")
        // The fragment is added only on a fresh start because after recreation the fragment
        // manager restores the earlier one, and adding again would stack a second game.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.gameLayout, gameFragment).commit()

        binding.btnBack.setOnClickListener {
            finish()
        }
    }
}
