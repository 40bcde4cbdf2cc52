package com.evrolor.droid.app

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.bumptech.glide.Glide
import com.evrolor.droid.app.models.homemodel.TracksItem

import kotlinx.android.synthetic.main.activity_album_view.*

/**
 * Shows the track passed as the "album" extra: its cover image, title and details.
 */
class AlbumView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album_view)
        setSupportActionBar(toolbar)
        val album = intent.getParcelableExtra<TracksItem>("album")!!
        supportActionBar?.title = album.title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The same public media path the adapters use, in the coverimage folder.
        Glide.with(this).load("https://www.media-host.example/app/public/coverimage/" + album.coverimage)
                .into(coverimage)
        details.text = "Singers: ${album.singers}\nMusic: ${album.music}\nRagam: ${album.ragam}\n" +
                "Timings: ${album.timings}\nDuration: ${album.duration}\n\n${album.description}"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
