/*
 * Shows a mudras page fetched from the API as HTML in a WebView, with an up arrow and a share
 * action in the toolbar. onCreate injects dependencies, builds the Api from the injected Retrofit,
 * creates the progress dialog, then calls getAdminInfo. That call shows the dialog and subscribes
 * to adminResponse on an IO thread, with results delivered on the main thread. On the main thread
 * the HTML is loaded or an error toast is shown, and either way the dialog is hidden. The
 * subscription is held in the injected CompositeDisposable until onDestroy removes it.
 */
package com.evrolor.droid.app

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.ShareCompat
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.evrolor.droid.app.api.Api
import com.evrolor.droid.app.models.admin.AdminModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.activity_mudra.*

import retrofit2.Retrofit

class MudraActivity : AppCompatActivity() {

    @Inject
    lateinit var mcontext: Context

    @Inject
    lateinit var spe: SharedPreferences.Editor

    @Inject
    lateinit var sp: SharedPreferences

    @Inject
    lateinit var api: Class<Api>

    @Inject
    @Named("retrofit")
    lateinit var retrofit: Retrofit

    @Inject
    lateinit var cd: CompositeDisposable

    /**
     * Created in setProgressDialog; showProgressDialog and hideProgressDialog depend on it being
     * set first.
     */
    lateinit var progressDialog: ProgressDialog

    lateinit var myapi: Api
    var request: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mudra)

        setSupportActionBar(toolbar)


        App.component.inject(this)
        myapi = retrofit.create(api)

        // Has to run before getAdminInfo, which shows the dialog straight away.
        setProgressDialog(this@MudraActivity)

        supportActionBar?.title="Mudras"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        getAdminInfo()
    }

    /**
     * Opens the dialog once, and both the success and the error consumer close it again, so the
     * non-cancelable dialog is cleared whichever way the request ends.
     */
    fun getAdminInfo() {
        showProgressDialog("Loading")
        cd.add(myapi.getAdminResponse().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<AdminModel> {
                    // Loads the mudras field of admininfo as HTML; if admininfo is null, null is
                    // what reaches loadData.
                    mudrawebview.loadData(it.admininfo?.mudras,"text/html","UTF-8")

                    hideProgressDialog()
                },
                        Consumer<Throwable> { throwable ->
                            hideProgressDialog()
                            // A failed host lookup and a timeout both mean no usable connection,
                            // so they share one toast; any other error prints its stack trace and
                            // shows its localized message.
                            when (throwable) {
                                is UnknownHostException -> {
                                    Toast.makeText(mcontext,
                                            "Check Your Internet Connection",
                                            Toast.LENGTH_SHORT)
                                            .show()
                                }
                                is SocketTimeoutException -> {
                                    Toast.makeText(mcontext,
                                            "Check Your Internet Connection",
                                            Toast.LENGTH_SHORT)
                                            .show()
                                }
                                else -> {
                                    throwable.printStackTrace()
                                    Toast.makeText(mcontext,
                                            throwable.localizedMessage,
                                            Toast.LENGTH_SHORT)
                                            .show()
                                }
                            }
                        }
                ).also { request = it })
    }

    override fun onDestroy() {
        // cd is shared by every screen: remove (and so dispose) this screen's own request alone.
        request?.let { cd.remove(it) }
        hideProgressDialog()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.share_menu, menu)
        // Returning true makes the inflated share menu visible.
        return true
    }

    /**
     * The home (up) arrow closes this activity and returns to the screen below it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()

            R.id.share -> {
                val intent=ShareCompat.IntentBuilder.from(this)
                intent.setType("text/plain")
                intent.setText("Download Raga Miracle https://play.google.com/store/apps/details?id=com.evrolor.droid.app")
                val chooser=intent.createChooserIntent()

                // Starts the chooser only if some activity can resolve it; otherwise a toast tells
                // the user that nothing can handle the share.
                if (chooser.resolveActivity(packageManager) != null) {
                    startActivity(chooser)
                } else {
                    Toast.makeText(this, "No client support this content", Toast.LENGTH_SHORT).show()
                }

                // Marks the share item as handled, so the fallback call below is skipped.
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Indeterminate and not cancelable, so the user cannot dismiss it while loading; only
     * hideProgressDialog removes it.
     */
    fun setProgressDialog(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
    }

    fun showProgressDialog(message: String) {
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    fun hideProgressDialog() {
        // The isShowing check lets this be called when the dialog is already gone without
        // dismissing twice.
        if (progressDialog.isShowing) progressDialog.dismiss()
    }
}
