/*
 * Shows a menu screen built from the fragment_rate layout. Four of its links open other
 * activities, one opens this app's store page and one offers a plain-text share. Dependencies are
 * injected in onAttach, which runs before onCreateView, so the injected fields are filled by the
 * time the view is built. The inflated view is kept in myView so the click listeners can reach its
 * context.
 */
package com.evrolor.droid.app.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.ShareCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.evrolor.droid.app.App
import com.evrolor.droid.app.CategoryActivtiy
import com.evrolor.droid.app.ContactActivity
import com.evrolor.droid.app.MudraActivity
import com.evrolor.droid.app.R
import com.evrolor.droid.app.TermsActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_rate.view.*

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.startActivity

class More : Fragment(), AnkoLogger {

    @Inject
    lateinit var sp: SharedPreferences
    @Inject
    lateinit var spe: SharedPreferences.Editor

    /**
     * Assigned in onCreateView, and because it is lateinit, reading it before then throws.
     */
    lateinit var myView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myView = inflater.inflate(R.layout.fragment_rate, container, false)

        myView.category_link.setOnClickListener {
            myView.context.startActivity<CategoryActivtiy>()
        }
        myView.mudra_link.setOnClickListener {
            myView.context.startActivity<MudraActivity>()
        }
        myView.contact_link.setOnClickListener {
            myView.context.startActivity<ContactActivity>()
        }
        myView.terms_link.setOnClickListener {
            myView.context.startActivity<TermsActivity>()
        }

        myView.rate_link.setOnClickListener {
            // The market: scheme asks an installed store app to open the details page for the
            // hosting activity's package name.
            val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity?.packageName))
            // If no app handles the market: scheme, startActivity throws
            // ActivityNotFoundException. Catching it turns the tap into a short toast instead of a
            // crash.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toast.makeText(myView.context, "Can't Find Market App", Toast.LENGTH_SHORT).show()
            }
        }

        myView.share_link.setOnClickListener {
            val msgMimeType = "text/plain"

            val share = ShareCompat.IntentBuilder.from(activity)
                    .setType(msgMimeType)
                    .setText("Download Raga Miracle " + "https://play.google.com/store/apps/details?id=com.evrolor.droid.app")

            // The chooser intent is resolved against the package manager first, so startActivity
            // is only called when some activity can take it. Otherwise a toast is shown, and only
            // if the view still has a context.
            if (share.createChooserIntent().resolveActivity(myView.context?.packageManager) != null) {
                startActivity(share.createChooserIntent())

            } else {
                myView.context?.run { Toast.makeText(this, "No client support this content", Toast.LENGTH_SHORT).show() }
            }

        }

        return myView
    }


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Filling the fields here, before onCreateView, is what lets the view code rely on the
        // injected values.
        App.component.inject(this)
    }

}
