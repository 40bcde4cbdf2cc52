/*
 * Fetches a list of vocalists through a Retrofit API and shows them in a RecyclerView, with a
 * share action in the options menu. onAttach injects the Retrofit instance, the API interface
 * class, a context and a shared CompositeDisposable. onCreateView then builds the API proxy,
 * creates the backing list and adapter, and starts the request. The response is appended to
 * mainlist, which the adapter holds, and the adapter is notified. onDestroyView removes only this
 * fragment's subscription from the shared container.
 */
package com.evrolor.droid.app.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.ShareCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.evrolor.droid.app.App
import com.evrolor.droid.app.R
import com.evrolor.droid.app.adapters.ArtistAdapter
import com.evrolor.droid.app.api.Api
import com.evrolor.droid.app.models.ArtistItem
import com.evrolor.droid.app.models.ArtistsModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Named

import org.jetbrains.anko.AnkoLogger

import retrofit2.Retrofit

/**
 * A simple [Fragment] subclass.
 */
class Vocalists : Fragment(), AnkoLogger {

    @Inject
    lateinit var sp: SharedPreferences
    @Inject
    lateinit var spe: SharedPreferences.Editor

    lateinit var myView: View
    /**
     * Keeps this view's subscription so onDestroyView can remove just this one from cd.
     */
    var request: Disposable? = null

    lateinit var myadapter: ArtistAdapter
    /**
     * The adapter is handed this same list object, so adding to it and then calling
     * notifyDataSetChanged is how fetched rows reach the screen.
     */
    lateinit var mainlist: ArrayList<ArtistItem>

    @Inject
    lateinit var mcontext: Context


    @Inject
    lateinit var cd: CompositeDisposable

    @Inject
    lateinit var api: Class<Api>

    @Inject
    @Named("retrofit")
    lateinit var retrofit: Retrofit

    lateinit var myapi: Api

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myView = inflater.inflate(R.layout.fragment_vocalists, container, false)
        // Creates the callable proxy from the injected interface class. This must happen before
        // getVocalistsInfo, which calls myapi.
        myapi = retrofit.create(api)

        // A fresh list is made each time the view is created, so a rebuilt view starts empty and
        // is filled by a new request.
        mainlist = ArrayList()
        myadapter = ArtistAdapter(mainlist)

        // Without this call onCreateOptionsMenu is never invoked and the share item does not
        // appear.
        setHasOptionsMenu(true)

        myView.findViewById<RecyclerView>(R.id.rvartists).adapter = myadapter

        getVocalistsInfo()

        return myView
    }

    fun getVocalistsInfo() {
        // subscribeOn runs the network call on the io scheduler, while observeOn delivers the
        // result and errors on the main thread, so the list, the adapter and the toasts are only
        // touched from the UI thread.
        cd.add(myapi.getVocalists()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ it: ArtistsModel ->

                    for (art in it.artist!!) {
                        // Items are appended to what the list already holds, so calling
                        // getVocalistsInfo twice on one view adds the same vocalists again.
                        mainlist.add(art!!)
                    }
                    // This is the same adapter set in onCreateView, fetched back through the
                    // RecyclerView.
                    myView.findViewById<RecyclerView>(R.id.rvartists).adapter.notifyDataSetChanged()

                }, {
                    // An unknown host or a socket timeout counts as a connectivity problem and
                    // gets a fixed message. Any other error is printed and its text is shown.
                    when (it) {
                        is UnknownHostException,
                        is SocketTimeoutException -> {
                            Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            it.printStackTrace()
                            // Errors without a message (e.g. null pointer errors) fall back to their description
                            Toast.makeText(mcontext, it.localizedMessage ?: it.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                }).also { request = it })
    }

    override fun onDestroyView() {
        // cd is shared by every screen: remove (and so dispose) this view's own request alone.
        request?.let { cd.remove(it) }
        super.onDestroyView()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Done in onAttach so mcontext, cd, api and retrofit are set before onCreateView uses
        // them.
        App.component.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the share id is handled and returns true to consume the event. Any other item falls
     * through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                val msgMimeType = "text/plain"

                val share = ShareCompat.IntentBuilder.from(activity)
                        .setType(msgMimeType)
                        .setText("Download Raga Miracle " + "https://play.google.com/store/apps/details?id=com.evrolor.droid.app")

                // The chooser is started only when the package manager finds a handler for it.
                // Otherwise a toast is shown, but only while the fragment still has a context.
                if (share.createChooserIntent().resolveActivity(context?.packageManager) !== null) {
                    startActivity(share.createChooserIntent())

                } else {
                    context?.run { Toast.makeText(this, "No client support this content", Toast.LENGTH_SHORT).show() }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
