/*
 * Renders CategoryItem entries as image-only category cards in a RecyclerView, using the same
 * create, bind and count flow as the other list adapters here: the holder looks up its item in
 * mainList and gives Glide a URL built from category_image.
 */
package com.evrolor.droid.app.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.evrolor.droid.app.R
import com.evrolor.droid.app.models.CategoryItem

import java.util.ArrayList

class CategoryAdapter(val mainList: ArrayList<CategoryItem>) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.category_card, parent, false)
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
            val item = mainList.get(position)
            // If category_image is null, Kotlin string concatenation adds the text null, so Glide
            // still receives a URL and tries the request.
            Glide.with(itemView.context).load("https://www.media-host.example/app/public/category_image/" + item.category_image)
                    .into(itemView.findViewById<ImageView>(R.id.catart))
        }
    }
}
