/*
 * Contact screen that loads an admin email address from the API and offers a form for sending a
 * name, mobile number, query type and message back to it. When the screen is created, dependencies
 * are injected, the API client is built from Retrofit and the admin request starts. Pressing
 * submit runs validata, which copies the inputs into fields, and then sendInfo, which reads those
 * fields. Each subscription goes into the shared CompositeDisposable and into the local requests
 * list, so onDestroy can remove only this screen's own calls. setProgressDialog must run before
 * any show or hide call, because progressDialog is lateinit.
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
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import com.evrolor.droid.app.api.Api

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.activity_contact.*

import org.jetbrains.anko.email

import retrofit2.Retrofit

/**
 * The activity is its own spinner listener, so choosing a query type updates qtype directly.
 */
class ContactActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {


    @Inject
    lateinit var cd: CompositeDisposable
    @Inject
    lateinit var api:Class<Api>
    @Inject
    @Named("retrofit")
    lateinit var retrofit: Retrofit
    /**
     * Built in onCreate from the injected retrofit and api, so it is only usable after injection.
     */
    lateinit var myapi: Api
    @Inject
    lateinit var mcontext:Context
    lateinit var progressDialog: ProgressDialog
    @Inject
    lateinit var sp:SharedPreferences
    @Inject
    lateinit var spe:SharedPreferences.Editor
    /**
     * nametxt, mobiletxt and querytext are filled by validata and then read by sendInfo.
     */
    var nametxt:String=""
    var mobiletxt:String=""
    var querytext:String=""
    /**
     * The default matches the spinner's first entry, so qtype is valid even before onItemSelected
     * fires.
     */
    var qtype:String="Query"
    val queries=arrayOf("Query","Feedback","Other")
    var emailId=""
    val requests = ArrayList<Disposable>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        setSupportActionBar(toolbar)
        // Must come before myapi is built and before getAdminInfo, since both read injected
        // lateinit fields.
        App.getComponent().inject(this)
        // Created before any request, because both network callbacks call hideProgressDialog.
        setProgressDialog(this)
        supportActionBar?.title="Contact Us"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        myapi=retrofit.create(api)
        getAdminInfo()
        val adapter= ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,queries)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        squery.onItemSelectedListener=this
        squery.adapter=adapter
        submit.setOnClickListener {
            if(validata())
            sendInfo()
        }
        sendEmail.setOnClickListener {
            email(emailId)
        }

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Reads the selected item's text, not the position; for example, position 1 gives
        // "Feedback".
        qtype=squery.selectedItem.toString()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
    fun sendInfo()
    {
        showProgressDialog("Submitting")
        // subscribeOn runs the network call on an IO thread, and observeOn delivers both callbacks
        // on the main thread, where Toasts and the dialog can be touched.
        cd.add(myapi.sendInfo(nametxt,mobiletxt,qtype,querytext)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            hideProgressDialog()
                            // When status is false, the dialog closes but the screen stays open
                            // with no message.
                            if (it.status) {
                                Toast.makeText(this, "Submitted Successfully", Toast.LENGTH_SHORT).show()
                                finish() }

                        },
                        {
                            hideProgressDialog()
                            // Unknown host and socket timeout both show the same connectivity
                            // message, and any other error shows its localized message.
                            when (it) {
                                is UnknownHostException -> Toast.makeText(mcontext,"Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                is SocketTimeoutException -> Toast.makeText(mcontext,"Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                else ->
                                {
                                    it.printStackTrace()
                                    Toast.makeText(mcontext,it.localizedMessage, Toast.LENGTH_SHORT).show()}
                            }

                        }

                ).also { requests.add(it) }
        )
    }

    /**
     * Checks run in order: mobile, then name, then query, and only the first failing check shows
     * its toast. For example, mobile "98765" has length 5 and fails whatever the other fields
     * hold. Any 10 or more characters pass, because the content is not checked.
     */
    fun validata(): Boolean {
        mobiletxt=mobile.text.toString()
        nametxt=name.text.toString()
        querytext=query.text.toString()
        if(!mobiletxt.isEmpty()&&mobiletxt.length>=10)
        {
            if(!nametxt.isEmpty()) {
                if(!querytext.isEmpty())
                return true
                else
                {
                    Toast.makeText(this, "Enter valid query", Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            else
            {
                Toast.makeText(this, "Enter valid Name", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        else
        {
            Toast.makeText(this, "Enter valid mobile number", Toast.LENGTH_SHORT).show()
            return false
        }

    }
    fun getAdminInfo(){
        cd.add(myapi.getAdminResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {


                            // The button shows the address, and emailId keeps it for the email
                            // composer opened by the sendEmail click.
                            sendEmail.text=it.admininfo?.admin_email
                            emailId=it.admininfo?.admin_email!!
                        },
                        {
                            when (it) {
                                is UnknownHostException -> Toast.makeText(mcontext,"Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                is SocketTimeoutException -> Toast.makeText(mcontext,"Check Your Internet Connection", Toast.LENGTH_SHORT).show()
                                else ->
                                {
                                    it.printStackTrace()
                                    // Falls back to toString when the throwable has no localized
                                    // message.
                                    Toast.makeText(mcontext,it.localizedMessage ?: it.toString(), Toast.LENGTH_SHORT).show()}
                            }

                        }

                ).also { requests.add(it) }
        )
    }
    override fun onDestroy() {
        // cd is shared by every screen: remove (and so dispose) this screen's own requests alone.
        requests.forEach { cd.remove(it) }
        // Closes a dialog that is still showing so it does not outlive the destroyed window.
        hideProgressDialog()
        super.onDestroy()
    }
    fun setProgressDialog(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog.isIndeterminate = true
        // Not cancelable, so the user cannot close it with back; only hideProgressDialog closes
        // it.
        progressDialog.setCancelable(false)
    }

    fun showProgressDialog(message: String) {
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    fun hideProgressDialog() {
        // The isShowing check makes hiding harmless when nothing is shown, as in onDestroy.
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem):
            Boolean {
        when (item.itemId) {
            // The action bar's up arrow closes the screen.
            android.R.id.home -> finish()
            R.id.share -> {
                val shareIntent =
                        ShareCompat.IntentBuilder.from(this).setType("text/plain").setText("Download Raga Miracle " +
                                "https://play.google.com/store/apps/details?id=com.evrolor.droid.app").createChooserIntent()
                // resolveActivity is checked first so startActivity is not called when nothing can
                // handle the chooser intent.
                if (shareIntent.resolveActivity(packageManager) != null) {
                    startActivity(shareIntent)
                } else {
                    Toast.makeText(this, "No client support this content", Toast.LENGTH_SHORT).show()
                }
                // Share consumes the event, while home and other items fall through to the
                // superclass result.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }
}
