/*
 * Shows the admin's about-us HTML in a WebView and offers a share action in the options menu.
 * Dependencies are injected in onAttach, before onCreateView builds the Api from the injected
 * Retrofit and starts the fetch. The response arrives on the main thread and is loaded into the
 * WebView, while failures become toasts. The request's Disposable is kept in request so
 * onDestroyView can drop it from cd.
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
import android.widget.Toast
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

class About : Fragment(), AnkoLogger {

    /**
     * Created per view in onCreateView from the injected Retrofit and Api class; as a lateinit,
     * reading it before then throws.
     */
    lateinit var myapi: Api

    lateinit var myView: View
    /**
     * Holds only the latest request's Disposable; it is null until getAdminInfo first subscribes.
     */
    var request: Disposable? = null

    @Inject lateinit var mcontext: Context
    @Inject lateinit var cd: CompositeDisposable
    @Inject lateinit var sp: SharedPreferences
    @Inject lateinit var spe: SharedPreferences.Editor
    @Inject lateinit var api: Class<Api>
    @Inject @Named("retrofit") lateinit var retrofit: Retrofit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.fragment_about, container, false)
        myapi = retrofit.create(api)

        setHasOptionsMenu(true)
        // A fresh request starts every time the view is created, and its Disposable is collected
        // in cd until the view is destroyed.
        getAdminInfo()
        return myView
    }

    fun getAdminInfo() {
        // subscribeOn runs the call on the io scheduler and observeOn delivers both callbacks on
        // the main thread, so the WebView and the toasts are touched on the UI thread.
        cd.add(myapi.getAdminResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    myView.findViewById<WebView>(R.id.mwebview).loadData(response.admininfo?.admin_aboutus,
                            "text/html", "UTF-8")
                }, { throwable ->
                    when (throwable) {
                        is UnknownHostException -> Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        is SocketTimeoutException -> Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        else -> {
                            // Errors other than an unknown host or a timeout are printed to the
                            // log, and their own localized message is shown.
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
        // Injecting here, not in onCreateView, ensures every @Inject field is set before the view,
        // the Api and the request are built.
        App.component.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_menu, menu)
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
                            // The chooser starts only if the package manager resolves an activity
                            // for it; otherwise a short toast reports that no app can handle it.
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

                // Returning true marks the share tap as handled; any other item falls through to
                // the superclass.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
