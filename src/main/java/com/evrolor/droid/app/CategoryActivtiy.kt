/*
 * Shows a list of categories fetched from a remote API and opens a track list for whichever row is
 * tapped. onCreate injects dependencies, builds the Retrofit service and binds an empty list to
 * the adapter, then getAlbums starts the request. The response is appended into that same list and
 * the adapter is told to redraw. setProgressDialog must run before getAlbums shows the dialog. The
 * options menu offers a share chooser and up navigation.
 */
package com.evrolor.droid.app

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.ShareCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.evrolor.droid.app.adapters.CategoryAdapter
import com.evrolor.droid.app.api.Api
import com.evrolor.droid.app.models.CategoryItem
import com.evrolor.droid.app.utils.RecyclerItemClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.activity_category_activtiy.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import retrofit2.Retrofit

class CategoryActivtiy : AppCompatActivity() {


    @Inject
    @Named("retrofit")
    lateinit var retrofit: Retrofit

    @Inject
    lateinit var api: Class<Api>

    @Inject
    lateinit var mcontext: Context

    @Inject
    lateinit var cd: CompositeDisposable
    lateinit var myapi: Api
    var request: Disposable? = null

    lateinit var progressDialog: ProgressDialog

    lateinit var myadapter: CategoryAdapter
    lateinit var mainlist: ArrayList<CategoryItem>

    @Inject
    lateinit var spe: SharedPreferences.Editor

    @Inject
    lateinit var sp: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_activtiy)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        // Injection has to precede the next line, which reads retrofit and api; touching an unset
        // lateinit field throws UninitializedPropertyAccessException.
        App.component.inject(this)
        myapi=retrofit.create(api)
        setProgressDialog(this)
        supportActionBar?.setTitle("Categories")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Starts empty; rows appear only after getAlbums appends the response and calls
        // notifyDataSetChanged.
        mainlist= ArrayList()
        val linearLayoutManager = LinearLayoutManager(this)
        myadapter = CategoryAdapter(mainlist)
        rvtracks.layoutManager = linearLayoutManager
        rvtracks.setHasFixedSize(true)

        rvtracks.adapter = myadapter

        rvtracks.addOnItemTouchListener(RecyclerItemClickListener(rvtracks.context,rvtracks, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The tapped row's id and category go to TracksActivity as string extras "id" and
                // "title"; a null value becomes the text "null" instead of failing.
                rvtracks.context.startActivity<TracksActivity>("id" to mainlist[position].id.toString(),"title" to mainlist[position].category.toString())
            }

            override fun onLongItemClick(view: View, position: Int) {

            }
            }
        ))
        getAlbums()
    }
    /**
     * Appends rather than replaces, so calling this twice would duplicate rows. The call runs on
     * the IO scheduler and results arrive on the main thread, where the dialog and RecyclerView
     * may be touched.
     */
    fun getAlbums(){
        showProgressDialog("Loading")
        cd.add(myapi.getHomeResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        Consumer {
                            hideProgressDialog()
                            // The !! operators throw if the response has no category list or holds
                            // a null entry; RxJava routes a throw from this success consumer to
                            // the error consumer below, which shows its message.
                            for (i in it.category!!){
                                mainlist.add(i!!)
                            }
                            rvtracks.adapter.notifyDataSetChanged()
                        },
                        Consumer {
                            hideProgressDialog()
                            // Unknown-host and timeout failures get the same connectivity toast;
                            // any other error is printed, and its localized message is shown,
                            // falling back to toString when that message is null.
                            when (it) {
                                is UnknownHostException -> mcontext.toast("Check Your Internet Connection")
                                is SocketTimeoutException -> mcontext.toast("Check Your Internet Connection")
                                else -> {
                                    it.printStackTrace()
                                    mcontext.toast(it.localizedMessage ?: it.toString())
                                }
                            }
                        }
                ).also { request = it }

        )
    }
    override fun onDestroy() {
        // cd is shared by every screen: remove (and so dispose) this screen's own request alone.
        request?.let { cd.remove(it) }
        // Dismisses a dialog still showing from an unfinished request so its window is not left
        // attached to a destroyed activity.
        hideProgressDialog()
        super.onDestroy()
    }
    fun setProgressDialog(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog.isIndeterminate = true
        // Back cannot dismiss it, so only hideProgressDialog closes it.
        progressDialog.setCancelable(false)
    }

    fun showProgressDialog(message: String) {
        progressDialog.setMessage(message)
        progressDialog.show()
    }
    fun hideProgressDialog() {
        // The isShowing check lets this run more than once, for example from the error consumer
        // and again from onDestroy.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.share_menu, menu)
        return true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share-> {
                val shareIntent = ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setText("Download Raga Miracle https://play.google.com/store/apps/details?id=com.evrolor.droid.app")
                        .createChooserIntent()
                // resolveActivity is null when no installed app handles the intent, and starting
                // it then would throw ActivityNotFoundException.
                if (shareIntent.resolveActivity(packageManager) != null) {
                    startActivity(shareIntent)
                }else toast("No client support this content")

                return true
            }
            // Since when is used as a statement here, the else value is discarded; home and every
            // other item reach the final return of the superclass result, and only share returns
            // true itself.
            android.R.id.home -> {
                finish()
            }
            else -> super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

}
