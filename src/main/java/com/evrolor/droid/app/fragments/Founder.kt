/*
 * Shows the founder's photo and HTML biography from the admin response, plus a share action in the
 * options menu. onAttach injects the dependencies, and onCreateView then builds the Api from the
 * injected Retrofit and starts the fetch. Its result arrives on the main thread, where Glide loads
 * the image and the WebView shows the biography. Network errors and other failures become toasts,
 * and the request's Disposable is kept so onDestroyView can drop it from cd.
 */
package com.evrolor.droid.app.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.ShareCompat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.evrolor.droid.app.App
import com.evrolor.droid.app.R
import com.evrolor.droid.app.api.Api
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

class Founder : Fragment(), AnkoLogger {

    /**
     * Built from retrofit and api on each onCreateView; as a lateinit, any use before that throws.
     */
    lateinit var myapi: Api

    lateinit var myView: View
    /**
     * Refers to the most recent request only, and is null before getAdminInfo first runs.
     */
    var request: Disposable? = null

    @Inject lateinit var mcontext: Context
    @Inject lateinit var cd: CompositeDisposable
    @Inject lateinit var sp: SharedPreferences
    @Inject lateinit var spe: SharedPreferences.Editor
    @Inject lateinit var api:Class<Api>
    @Inject @Named("retrofit") lateinit var retrofit: Retrofit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.fragment_founder, container, false)
        myapi = retrofit.create(api)

        setHasOptionsMenu(true)
        // A new request runs on every view creation, and its Disposable is added to cd until the
        // view is destroyed.
        getAdminInfo()
        return myView
    }

    fun getAdminInfo() {
        // Work is subscribed on the io scheduler while results and errors are observed on the main
        // thread, so Glide, the WebView and the toasts are all called on the UI thread.
        cd.add(myapi.getAdminResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->

                    Glide.with(myView.context)
                            .load("https://media.melodyapp.example/app/public/founder_image/${response.admininfo?.founder_image}")
                            .into(myView.findViewById<ImageView>(R.id.founderimage))

                    // Both fields are read through admininfo's safe call, so if admininfo or a
                    // field is null, the image URL ends in the literal text null and loadData
                    // receives null.
                    myView.findViewById<WebView>(R.id.founderwebview)
                            .loadData(response.admininfo?.founder_info,
                                    "text/html", "UTF-8")

                }, { throwable ->
                    when (throwable) {
                        is UnknownHostException -> Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        is SocketTimeoutException -> Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        else -> {
                            // Anything other than an unknown host or a timeout is printed to the
                            // log, and its own localized message is shown.
                            throwable.printStackTrace()
                            Toast.makeText(mcontext, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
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
        // Injecting on attach means every @Inject field is set before onCreateView creates the Api
        // and starts the request.
        App.component.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_menu,menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share -> {
                ShareCompat.IntentBuilder
                        .from(activity)
                        .setType("text/plain")
                        .setText("Download Melody App https://play.google.com/store/apps/details?id=com.example.melodyapp")
                        .createChooserIntent()
                        .apply {
                            // The chooser starts only when the package manager finds an activity
                            // to handle it; if none is found, a short toast says so instead.
                            if (resolveActivity(context?.packageManager) != null) {
                                startActivity(this)
                            } else {
                                context?.run {
                                    Toast.makeText(this, "No client support this content",
                                            Toast.LENGTH_SHORT)
                                            .show()
                                }
                            }
                        }

                // Returning true tells the menu system the share tap was consumed.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
