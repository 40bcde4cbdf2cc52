/*
 * Shows a list of TracksItem entries as album cards in a RecyclerView, where each card only shows
 * the item's thumbnail image, loaded through Glide. RecyclerView creates holders through
 * onCreateViewHolder, then onBindViewHolder hands the position to the holder's binder, which reads
 * mainList at that index.
 */
package com.evrolor.droid.app.adapters

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.evrolor.droid.app.R
import com.evrolor.droid.app.models.homemodel.TracksItem

import java.util.ArrayList

class AlbumAdapter(val mcontext: Activity, val mainList: ArrayList<TracksItem>) : RecyclerView.Adapter<AlbumAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.album_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.binder(position)
    }

    override fun getItemCount(): Int {
        return mainList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Builds the image URL by appending thumbnailimage to a fixed host path; Glide replaces
         * any earlier load aimed at the same ImageView, so a recycled card drops its old image.
         */
        fun binder(position: Int) {
            val item = mainList.get(position)
            Glide.with(itemView.context).load("https://www.media-host.example/app/public/thumbnailimage/" + item.thumbnailimage)
                    .into(itemView.findViewById<ImageView>(R.id.albumArt))
        }
    }
}
