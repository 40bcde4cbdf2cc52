/*
 * Shows the tracks for the id passed in the launching intent as a three-column grid, opens a
 * detail screen when a track is tapped and offers a share action in the toolbar. onCreate injects
 * dependencies, builds the progress dialog and API client, starts the load and wires the grid to
 * mainlist. getAlbums fetches on an IO thread and appends results to mainlist on the main thread,
 * which the adapter and click listener both read. onDestroy removes only this screen's request
 * from the injected disposable container and closes the dialog.
 */
package com.evrolor.droid.app

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.ShareCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.evrolor.droid.app.adapters.AlbumAdapter
import com.evrolor.droid.app.api.Api
import com.evrolor.droid.app.models.homemodel.TracksItem
import com.evrolor.droid.app.utils.RecyclerItemClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.activity_tracks.*

import org.jetbrains.anko.startActivity

import retrofit2.Retrofit

class TracksActivity : AppCompatActivity() {

    @Inject
    lateinit var spe: SharedPreferences.Editor
    @Inject
    lateinit var sp: SharedPreferences
    @Inject
    lateinit var api: Class<Api>

    @Inject
    lateinit var cd: CompositeDisposable
    @Inject
    lateinit var mcontext: Context
    @Inject
    @Named("retrofit")
    lateinit var retrofit: Retrofit
    /**
     * Built in onCreate from the injected retrofit and api, and must exist before getAlbums runs.
     */
    lateinit var myapi: Api
    /**
     * The same list instance is handed to the adapter and read by the click listener, so appending
     * to it and notifying keeps grid positions and tapped items in step.
     */
    lateinit var mainlist: ArrayList<TracksItem>
    lateinit var myadapter: AlbumAdapter

    lateinit var progressDialog: ProgressDialog

    lateinit var id:String
    /**
     * Holds this screen's subscription so onDestroy can remove it without touching other entries
     * in cd.
     */
    var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracks)
        setSupportActionBar(toolbar)
        App.component.inject(this)
        setProgressDialog(this)
        myapi = retrofit.create<Api>(api)
        mainlist = ArrayList<TracksItem>()

        id = intent.extras.getString("id")

        getAlbums()

        supportActionBar?.title = intent.extras.getString("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Span count 3 lays out three items per row; seven tracks fill rows of 3, 3 and 1.
        val layoutManager = GridLayoutManager(this,3)
        myadapter = AlbumAdapter(this,mainlist)
        rview.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = myadapter
            addOnItemTouchListener(RecyclerItemClickListener(context, rview, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Passes the TracksItem at the tapped position to AlbumView under the extra
                    // "album".
                    context.startActivity<AlbumView>("album" to mainlist[position])
                }
                override fun onLongItemClick(view: View, position: Int) {}
            }))
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_menu,menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.share -> {
                val shareIntent =ShareCompat.IntentBuilder
                        .from(this)
                        .setType("text/plain")
                        .setText("Download Raga Miracle https://play.google.com/store/apps/details?id=com.evrolor.droid.app")
                        .createChooserIntent()
                // resolveActivity gives null when no app can take the intent, and the elvis branch
                // then shows a toast instead.
                shareIntent.resolveActivity(packageManager)?.let {
                    startActivity(shareIntent)
                } ?: run{
                    Toast.makeText(this,"No client support this content",Toast.LENGTH_SHORT).show()
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Items are appended and the list is never cleared, so each call adds to what is already
     * shown.
     */
    fun getAlbums() {
        showProgressDialog("Loading")
        cd.add(myapi.getTracks(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ model ->
                    hideProgressDialog()
                    for (item in model.tracks!!) {
                        mainlist.add(item!!)
                    }
                    rview.adapter.notifyDataSetChanged()
                },{ throwable ->
                    hideProgressDialog()
                    // Unknown host and timeout both map to the same connectivity message; any
                    // other error prints its stack trace and shows its own message.
                    when (throwable) {
                        is UnknownHostException -> {
                            Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        }
                        is SocketTimeoutException -> {
                            Toast.makeText(mcontext, "Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            throwable.printStackTrace()
                            // localizedMessage can be null, so toString is the fallback text.
                            Toast.makeText(mcontext, throwable.localizedMessage ?: throwable.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                }).also { request = it })
    }
    override fun onDestroy() {
        // cd is shared by every screen: remove (and so dispose) this screen's own request alone.
        request?.let { cd.remove(it) }
        // Closes the dialog if still open so it does not outlive the activity's window.
        hideProgressDialog()
        super.onDestroy()
    }
    fun setProgressDialog(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog.setIndeterminate(true)
        // Not cancelable, so only hideProgressDialog can close it once a load starts.
        progressDialog.setCancelable(false)
    }
    /**
     * Needs setProgressDialog to have run first, since progressDialog is lateinit.
     */
    fun showProgressDialog(message: String) {
        progressDialog.setMessage(message)
        progressDialog.show()
    }
    fun hideProgressDialog() {
        // The isShowing check makes hiding a no-op when already closed, so both callbacks and
        // onDestroy can call it.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
