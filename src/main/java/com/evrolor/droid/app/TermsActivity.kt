/*
 * Shows the admin terms as HTML in a web view under a toolbar, and offers a share menu item.
 * onCreate sets up the toolbar, runs injection, builds myapi from the injected Retrofit and Api
 * class, prepares the progress dialog, then starts getAdminInfo. The request runs on an io thread
 * and delivers on the main thread, where it either fills the web view or shows a toast, hiding the
 * dialog in both cases. onDestroy removes that one request from the injected container and hides
 * the dialog.
 */
package com.evrolor.droid.app

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.ShareCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.Toast

import com.evrolor.droid.app.api.Api
import com.evrolor.droid.app.models.admin.AdminModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Named

import retrofit2.Retrofit

class TermsActivity : AppCompatActivity() {

    @Inject
    lateinit var sp: SharedPreferences
    @Inject
    lateinit var mcontext:Context
    @Inject
    lateinit var cd:CompositeDisposable
    @Inject
    @Named("retrofit")
    lateinit var retrofit: Retrofit
    @Inject
    lateinit var api:Class<Api>
    @Inject
    lateinit var spe: SharedPreferences.Editor
    /**
     * Set only after injection and retrofit.create in onCreate; getAdminInfo depends on it.
     */
    lateinit var myapi: Api
    lateinit var progressDialog: ProgressDialog
    /**
     * Null until getAdminInfo runs; kept so onDestroy can remove just this subscription.
     */
    var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Must come before the next line, since retrofit and api are lateinit and reading them
        // earlier throws.
        App.component.inject(this)
        myapi = retrofit.create(api)
        // The dialog has to exist before getAdminInfo shows it and before onDestroy hides it.
        setProgressDialog(this)
        supportActionBar?.title = "Terms"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        getAdminInfo()
    }

    fun getAdminInfo()
    {
        showProgressDialog("Loading")
        // subscribeOn puts the network call on the io scheduler, and observeOn runs both callbacks
        // on the main thread so they can touch views and the dialog.
        val disposable = myapi.getAdminResponse().observeOn(AndroidSchedulers.mainThread()).subscribeOn(
            Schedulers.io()
        )
            .subscribe(
                {
                    model: AdminModel ->
                    hideProgressDialog()
                    val mwebview = findViewById<WebView>(R.id.mwebview)
                    // The safe call passes the terms string, or null when admininfo is absent.
                    mwebview.loadData(model.admininfo?.admin_terms, "text/html", "UTF-8")

                },
                {
                    throwable: Throwable ->
                    hideProgressDialog()
                    // Unknown host and timeout give the same connectivity message; any other error
                    // prints its stack trace and shows its localized message.
                    if(throwable is UnknownHostException)
                    {
                        Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    else if(throwable is SocketTimeoutException)
                    {
                        Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                    }
                    else
                    {
                        throwable.printStackTrace()
                        Toast.makeText(mcontext, throwable.localizedMessage, Toast.LENGTH_SHORT).show()

                    }
                }

            )

        // Adding the subscription to cd lets it be disposed together with the container, or
        // alone by onDestroy.
        cd.add(disposable)
        request = disposable
    }

    override fun onDestroy() {
        // cd is shared by every screen: remove (and so dispose) this screen's own request alone.
        request?.let { cd.remove(it) }
        hideProgressDialog()
        super.onDestroy()
    }

    /**
     * Indeterminate and not cancelable, so only hideProgressDialog closes it.
     */
    fun setProgressDialog(context:Context){
        progressDialog = ProgressDialog(context)
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
    }

    fun showProgressDialog(message:String){
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    fun hideProgressDialog(){
        // The isShowing check makes a second hide, such as in onDestroy after the request has
        // ended, do nothing.
        if(progressDialog.isShowing)
            progressDialog.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_menu, menu)
        // Returning true displays the inflated share menu.
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Home finishes the activity; share opens a chooser for plain text.
        when(item.itemId){
            android.R.id.home->finish()
            R.id.share->{
                var link = "Download Raga Miracle https://play.google.com/store/apps/details?id=com.evrolor.droid.app"

                val intent = ShareCompat.IntentBuilder.from(this) .setType("text/plain") .setText(link) .createChooserIntent()
                // When no activity resolves the chooser intent, a toast is shown instead of
                // starting it.
                if (intent.resolveActivity(this.getPackageManager()) != null)
                {
                    startActivity(intent)
                }
                else
                {
                    Toast.makeText(this, "No client support this content", Toast.LENGTH_SHORT).show()
                }
                return true
            }
            else->super.onOptionsItemSelected(item)
        }

        // Home and other items end here with the superclass result; only share returns true early.
        return super.onOptionsItemSelected(item)
    }

}
