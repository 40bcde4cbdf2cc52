/*
 * Shows a home screen with a list of categories and a banner slider, both filled from one network
 * response. onAttach injects the dependencies and requires the host to implement MainInterface;
 * onCreate builds the API from the injected Retrofit instance. onCreateView then inflates the
 * layout, binds the category adapter to mainlist, prepares the progress dialog and calls
 * getAlbums. Its success callback appends into mainlist and sliderImage in place and then calls
 * sliderData, which turns each banner into a slide. Category taps open a track list, and banner
 * taps are routed by the banner's index.
 */
package com.evrolor.droid.app.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.ShareCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.SliderTypes.BaseSliderView
import com.glide.slider.library.SliderTypes.DefaultSliderView
import com.glide.slider.library.Tricks.ViewPagerEx
import com.evrolor.droid.app.App
import com.evrolor.droid.app.CategoryActivtiy
import com.evrolor.droid.app.MainInterface
import com.evrolor.droid.app.MudraActivity
import com.evrolor.droid.app.R
import com.evrolor.droid.app.TracksActivity
import com.evrolor.droid.app.adapters.CategoryAdapter
import com.evrolor.droid.app.api.Api
import com.evrolor.droid.app.models.CategoryItem
import com.evrolor.droid.app.models.homemodel.BannerImageItem
import com.evrolor.droid.app.utils.RecyclerItemClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Random

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_home.view.*

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import retrofit2.Retrofit

class Home : Fragment(), AnkoLogger, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    /**
     * Handed to retrofit.create in onCreate to produce myapi.
     */
    @Inject
    lateinit var api: Class<Api>
    @Inject
    lateinit var sp: SharedPreferences
    @Inject
    lateinit var spe: SharedPreferences.Editor
    @Inject
    lateinit var cd: CompositeDisposable
    @Inject
    @Named("retrofit")
    lateinit var retrofit: Retrofit
    @Inject
    lateinit var mcontext: Context

    /**
     * The adapter holds this same list instance, so appending to it and notifying the adapter is
     * what makes rows appear; assigning a new list would leave the adapter showing the old one.
     */
    lateinit var mainlist: ArrayList<CategoryItem>
    /**
     * An item's index here becomes its slide's "index" bundle value, which onSliderClick turns
     * into an action.
     */
    lateinit var sliderImage:ArrayList<BannerImageItem>
    lateinit var myadapter: CategoryAdapter
    lateinit var progressDialog: ProgressDialog
    lateinit var myapi: Api
    lateinit var myView: View
    /**
     * Kept apart from cd so onDestroyView can remove just this subscription.
     */
    var request: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Works only because onAttach has already run the injection, and onAttach comes before
        // onCreate.
        myapi = retrofit.create(api)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myView = inflater.inflate(R.layout.fragment_home, container, false)
        // The lists are recreated with each new view, so a recreated view starts empty and loads
        // its data again.
        mainlist = arrayListOf()
        sliderImage= arrayListOf()
        val layoutmanager = LinearLayoutManager(context)
        myadapter = CategoryAdapter(mainlist)
        // context!! throws if the fragment is detached; the dialog must exist before getAlbums
        // calls showProgressDialog.
        setProgressDialog(context!!)


        myView.rvtracks.apply {
            layoutManager = layoutmanager
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = myadapter

            addOnItemTouchListener(RecyclerItemClickListener(context, rvtracks, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onLongItemClick(view: View, position: Int) {
                }

                // position indexes mainlist directly; id and category are passed as string extras
                // built by interpolation.
                override fun onItemClick(view: View, position: Int) {
                    context.startActivity<TracksActivity>("id" to "${mainlist.get(position).id}","title" to "${mainlist.get(position).category}")
                }
            }))
        }


        setHasOptionsMenu(true)
       // Runs after the adapter is attached, so the notifyDataSetChanged in the success callback
       // reaches it.
       getAlbums()
        return myView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when(itemId){
            R.id.share -> {
               val intent =ShareCompat.IntentBuilder.from(activity)
               .setType("text/plain")
               .setText("Download Tune Garden https://play.google.com/store/apps/details?id=com.evrolor.droid.app")
               .createChooserIntent()

                // If no app on the device can handle the share chooser, a toast is shown instead
                // of starting it.
                if (intent.resolveActivity(context?.packageManager) != null) {
                    startActivity(intent)
                } else {
                    context?.let { Toast.makeText(it,"No client support this content",Toast.LENGTH_SHORT).show() }
                }
                // Returning true consumes the share item; every other id falls through to super.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    fun sliderData(){
        val requestOption= RequestOptions()
        requestOption.centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // With an empty sliderImage the range is 0..-1, which is empty, so no slides are added;
        // with 3 banners, i runs over 0, 1 and 2.
        for (i in 0..(sliderImage.size-1)){

            val sliderView=DefaultSliderView(context)
            sliderView.image("https://cdn.example/app/public/banner_image/${sliderImage[i].banner_image}")
                .setRequestOption(requestOption)
                .setBackgroundColor(Color.WHITE)
                .setProgressBarVisible(true)
                .setOnSliderClickListener(this)

            // the banner position, read back in onSliderClick
            sliderView.bundle(Bundle())
            // For the third banner this stores 2, and onSliderClick then calls goToActivity(2).
            sliderView.bundle.putInt("index",i)
            myView.slider.setCustomIndicator(myView.custom_indicator)
            myView.slider.addSlider(sliderView)


        }
        myView.slider.setPresetTransformer(SliderLayout.Transformer.Default)
        // Sets the slider's duration to 10000; the auto-cycle itself is started in onResume and
        // stopped in onStop.
        myView.slider.setDuration(10000)
        myView.slider.addOnPageChangeListener(this)
    }
     /**
      * Shows the dialog, runs the request on the io scheduler and handles the result on the main
      * thread. Both callbacks hide the dialog first.
      */
     fun getAlbums() {
        showProgressDialog("Loading")
        cd.add(
            myapi.getHomeResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        hideProgressDialog()
                        // A null list or null element makes !! throw inside this callback.
                        // Categories are added and the adapter notified before any banners are
                        // read.
                        for (i in it.category!!) {
                            mainlist.add(i!!)
                        }
                        myView.rvtracks.adapter.notifyDataSetChanged()
                        for(i in it.banner_image!!){
                            sliderImage.add(i!!)
                        }
                        sliderData()

                    },
                    {
                        hideProgressDialog()
                        // UnknownHostException and SocketTimeoutException get the same connection
                        // message. Any other error prints its stack trace and shows its localized
                        // message, or toString() when that is null.
                        when (it) {
                            is UnknownHostException -> mcontext.toast("Check Your Internet Connection")
                            is SocketTimeoutException -> mcontext.toast("Check Your Internet Connection")
                            else -> {
                                it.printStackTrace()
                                mcontext.toast(it.localizedMessage ?: it.toString())
                            }
                        }
                    }
                ).also { request = it })
    }
    val random = Random()

    /**
     * Returns a value from from up to to-1, for example rand(0,10) gives 0..9. to must be greater
     * than from, because nextInt throws IllegalArgumentException when its bound is not positive.
     */
    fun rand(from: Int, to: Int) : Int {
        return random.nextInt(to - from) + from
    }

    fun setSliderAnimartion() {
        when(rand(0,10)){
            0-> myView.slider.setPresetTransformer(SliderLayout.Transformer.Accordion)
            1-> myView.slider.setPresetTransformer(SliderLayout.Transformer.Stack)
            2-> myView.slider.setPresetTransformer(SliderLayout.Transformer.CubeIn)
            3-> myView.slider.setPresetTransformer(SliderLayout.Transformer.Default)
            4-> myView.slider.setPresetTransformer(SliderLayout.Transformer.DepthPage)
            5-> myView.slider.setPresetTransformer(SliderLayout.Transformer.Fade)
            6-> myView.slider.setPresetTransformer(SliderLayout.Transformer.FlipPage)
            7-> myView.slider.setPresetTransformer(SliderLayout.Transformer.Tablet)
            8-> myView.slider.setPresetTransformer(SliderLayout.Transformer.ZoomIn)
            9-> myView.slider.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide)
            10-> myView.slider.setPresetTransformer(SliderLayout.Transformer.Foreground2Background)
        }
    }
    override fun onSliderClick(slider: BaseSliderView?) {
        // Reads back the index stored in sliderData.
        val position=slider!!.bundle.getInt("index")
        // Indexes 0 to 2 go through the host's goToActivity, and 3 and 4 start activities
        // directly. Any other index does nothing.
        when(position){
            0 -> mainInterface?.goToActivity(0)
            1 -> mainInterface?.goToActivity(1)
            2 -> mainInterface?.goToActivity(2)
            3 -> activity?.startActivity<CategoryActivtiy>()
            4 -> activity?.startActivity<MudraActivity>()

        }
    }



    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
    var mainInterface: MainInterface? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        App.component.inject(this)

        if (context is MainInterface) {
            mainInterface = context
        } else {
            throw ClassCastException()
        }
    }

    /**
     * The dialog is indeterminate and cannot be cancelled, so it stays up until a callback or
     * onDestroyView dismisses it.
     */
    fun setProgressDialog(context: Context){
        progressDialog= ProgressDialog(context)
        progressDialog?.isIndeterminate = true
        progressDialog?.setCancelable(false)
    }

    fun showProgressDialog(message:String){
        progressDialog?.setMessage(message)
        progressDialog?.show()
    }

    fun hideProgressDialog(){
        // Dismisses only when the dialog is showing, so both callbacks and onDestroyView can call
        // this without checking first.
        if(progressDialog?.isShowing!!){
            progressDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The slides cycle only while the fragment is resumed. They are started here and stopped
        // again in onStop.
        myView.slider.startAutoCycle()
    }

    override fun onStop() {
        super.onStop()
        myView.slider.stopAutoCycle()
    }

    override fun onDestroyView() {
        // cd is shared by every screen: remove (and so dispose) this view's own request alone.
        request?.let { cd.remove(it) }
        // Dismissed here so the dialog does not stay on screen after the view is gone.
        hideProgressDialog()
        super.onDestroyView()
    }

}
