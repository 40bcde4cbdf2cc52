/*
 * Binds ArtistItem entries to artist cards in a RecyclerView: the name and description go into two
 * TextViews, and Glide fetches the picture. The adapter reads mainList directly, so a caller that
 * changes the list must notify the adapter itself.
 */
package com.evrolor.droid.app.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evrolor.droid.app.R
import com.evrolor.droid.app.models.ArtistItem

import java.util.ArrayList

class ArtistAdapter(val mainList: ArrayList<ArtistItem>) : RecyclerView.Adapter<ArtistAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.artist_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.binder(position)
    }

    override fun getItemCount(): Int {
        return mainList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binder(position: Int) {
            // The position comes straight from onBindViewHolder, so it lies within 0 until
            // getItemCount() as long as mainList has not shrunk since the last notify.
            val item = mainList.get(position)

            itemView.findViewById<TextView>(R.id.artistname).text = item.artist_name
            itemView.findViewById<TextView>(R.id.artistdesc).text = item.artist_description

            // The URL is the artist_image path appended to a fixed host path; Glide cancels any
            // earlier request on this ImageView when a holder is reused.
            Glide.with(itemView.context).load("https://www.media-host.example/app/public/artist_image/" + item.artist_image)
                    .into(itemView.findViewById<ImageView>(R.id.artistimg))
        }
    }
}
